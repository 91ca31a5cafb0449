/*
 * Builds EVDataRepository objects for dependency injection from two Providers, one for
 * ApiSettingsDatastoreFactory and one for ServiceGenerator. create wraps the providers, get
 * resolves them, and newInstance passes the two objects to the repository constructor in that
 * order.
 */
package com.qualadex.data.usecases.ev.repository;

import com.qualadex.data.net.ServiceGenerator;
import com.qualadex.data.usecases.apiSettings.datasource.ApiSettingsDatastoreFactory;

import javax.inject.Provider;

public final class EVDataRepository_Factory implements Provider<EVDataRepository> {
    private final Provider<ApiSettingsDatastoreFactory> apiSettingsDataStoreFactoryProvider;
    private final Provider<ServiceGenerator> serviceGeneratorProvider;

    public EVDataRepository_Factory(Provider<ApiSettingsDatastoreFactory> apiSettingsDataStoreFactoryProvider, Provider<ServiceGenerator> serviceGeneratorProvider) {
        this.apiSettingsDataStoreFactoryProvider = apiSettingsDataStoreFactoryProvider;
        this.serviceGeneratorProvider = serviceGeneratorProvider;
    }

    @Override
    public EVDataRepository get() {
        // Resolves both providers on every call, so each get yields a separate repository holding
        // whatever instances the providers hand out at that moment.
        return newInstance(apiSettingsDataStoreFactoryProvider.get(), serviceGeneratorProvider.get());
    }

    public static EVDataRepository_Factory create(Provider<ApiSettingsDatastoreFactory> apiSettingsDataStoreFactoryProvider, Provider<ServiceGenerator> serviceGeneratorProvider) {
        return new EVDataRepository_Factory(apiSettingsDataStoreFactoryProvider, serviceGeneratorProvider);
    }

    public static EVDataRepository newInstance(ApiSettingsDatastoreFactory apiSettingsDataStoreFactory, ServiceGenerator serviceGenerator) {
        return new EVDataRepository(apiSettingsDataStoreFactory, serviceGenerator);
    }
}
