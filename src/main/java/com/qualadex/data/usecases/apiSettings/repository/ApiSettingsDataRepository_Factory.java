/*
 * Builds ApiSettingsDataRepository instances for dependency injection from four providers, one for
 * each constructor argument. create and the constructor only store the providers. Each get call
 * then resolves all four and constructs a new repository through newInstance.
 */
package com.qualadex.data.usecases.apiSettings.repository;

import android.content.Context;

import com.qualadex.data.usecases.apiSettings.datasource.ApiSettingsDatastoreFactory;
import com.qualadex.data.usecases.apiSettings.mapper.ApiSettingsDataMapper;
import com.qualadex.data.usecases.cards.dataSource.CardDatastoreFactory;

import javax.inject.Provider;

public final class ApiSettingsDataRepository_Factory implements Provider<ApiSettingsDataRepository> {
    private final Provider<Context> contextProvider;
    private final Provider<ApiSettingsDatastoreFactory> datastoreFactoryProvider;
    private final Provider<ApiSettingsDataMapper> dataMapperProvider;
    private final Provider<CardDatastoreFactory> userDataFactoryProvider;

    /**
     * No provider is called here, so the dependencies are resolved only when get runs.
     */
    public ApiSettingsDataRepository_Factory(Provider<Context> contextProvider, Provider<ApiSettingsDatastoreFactory> datastoreFactoryProvider, Provider<ApiSettingsDataMapper> dataMapperProvider, Provider<CardDatastoreFactory> userDataFactoryProvider){
        this.contextProvider = contextProvider;
        this.datastoreFactoryProvider = datastoreFactoryProvider;
        this.dataMapperProvider = dataMapperProvider;
        this.userDataFactoryProvider = userDataFactoryProvider;
    }

    /**
     * Returns a new factory on each call, unlike the mapper factory's shared instance.
     */
    public static ApiSettingsDataRepository_Factory create(Provider<Context> contextProvider, Provider<ApiSettingsDatastoreFactory> datastoreFactoryProvider, Provider<ApiSettingsDataMapper> dataMapperProvider, Provider<CardDatastoreFactory> userDataFactoryProvider){
        return new ApiSettingsDataRepository_Factory(contextProvider, datastoreFactoryProvider, dataMapperProvider, userDataFactoryProvider);
    }

    /**
     * Static entry point that skips the providers, for callers that already hold the four
     * dependencies.
     */
    public static ApiSettingsDataRepository newInstance(Context context, ApiSettingsDatastoreFactory datastoreFactory, ApiSettingsDataMapper dataMapper, CardDatastoreFactory userDataFactory){
        return new ApiSettingsDataRepository(context, datastoreFactory, dataMapper, userDataFactory);
    }

    @Override
    public ApiSettingsDataRepository get() {
        // Each call yields a new repository, and whether its dependencies are shared depends on
        // how each provider is scoped.
        return newInstance(contextProvider.get(), datastoreFactoryProvider.get(), dataMapperProvider.get(), userDataFactoryProvider.get());
    }
}
