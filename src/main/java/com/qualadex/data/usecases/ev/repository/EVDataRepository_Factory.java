package com.qualadex.data.usecases.ev.repository;

import com.qualadex.data.net.ServiceGenerator;
import com.qualadex.data.usecases.apiSettings.datasource.ApiSettingsDatastoreFactory;

import dc.a_2;

/**
 * Builds a new EVDataRepository from two providers each time get() is called.
 */
public final class EVDataRepository_Factory implements a_2<EVDataRepository> {
    private final a_2<ApiSettingsDatastoreFactory> apiSettingsDataStoreFactoryProvider;
    private final a_2<ServiceGenerator> serviceGeneratorProvider;

    public EVDataRepository_Factory(a_2<ApiSettingsDatastoreFactory> apiSettingsDataStoreFactoryProvider, a_2<ServiceGenerator> serviceGeneratorProvider) {
        this.apiSettingsDataStoreFactoryProvider = apiSettingsDataStoreFactoryProvider;
        this.serviceGeneratorProvider = serviceGeneratorProvider;
    }

    @Override
    public EVDataRepository get() {
        // Providers are asked in the same order as the constructor: API settings factory first,
        // then service generator.
        return newInstance(apiSettingsDataStoreFactoryProvider.get(), serviceGeneratorProvider.get());
    }

    public static EVDataRepository_Factory create(a_2<ApiSettingsDatastoreFactory> apiSettingsDataStoreFactoryProvider, a_2<ServiceGenerator> serviceGeneratorProvider) {
        return new EVDataRepository_Factory(apiSettingsDataStoreFactoryProvider, serviceGeneratorProvider);
    }

    /**
     * Direct construction path for callers that already hold both values.
     */
    public static EVDataRepository newInstance(ApiSettingsDatastoreFactory apiSettingsDataStoreFactory, ServiceGenerator serviceGenerator) {
        return new EVDataRepository(apiSettingsDataStoreFactory, serviceGenerator);
    }
}
