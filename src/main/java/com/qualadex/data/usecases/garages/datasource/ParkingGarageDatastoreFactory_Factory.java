/*
 * Supplies ParkingGarageDatastoreFactory objects through javax.inject. It resolves one Provider
 * for ApiSettingsDatastoreFactory and one for ServiceGenerator and hands the results to the
 * constructor. create wraps the two providers, get resolves them, and newInstance constructs
 * directly from ready objects, so this class adds no logic beyond wiring.
 */
package com.qualadex.data.usecases.garages.datasource;

import com.qualadex.data.net.ServiceGenerator;
import com.qualadex.data.usecases.apiSettings.datasource.ApiSettingsDatastoreFactory;

import javax.inject.Provider;

public final class ParkingGarageDatastoreFactory_Factory implements Provider<ParkingGarageDatastoreFactory> {
    private final Provider<ApiSettingsDatastoreFactory> apiSettingsDatastoreFactoryProvider;
    private final Provider<ServiceGenerator> serviceGeneratorProvider;

    public ParkingGarageDatastoreFactory_Factory(Provider<ApiSettingsDatastoreFactory> apiSettingsDatastoreFactoryProvider, Provider<ServiceGenerator> serviceGeneratorProvider) {
        this.apiSettingsDatastoreFactoryProvider = apiSettingsDatastoreFactoryProvider;
        this.serviceGeneratorProvider = serviceGeneratorProvider;
    }

    @Override
    public ParkingGarageDatastoreFactory get() {
        // A new ParkingGarageDatastoreFactory is built per call, and nothing here caches it. That
        // factory in turn requests a GaragesApi each time createCloudDataStore runs.
        return newInstance(apiSettingsDatastoreFactoryProvider.get(), serviceGeneratorProvider.get());
    }

    public static ParkingGarageDatastoreFactory_Factory create(Provider<ApiSettingsDatastoreFactory> apiSettingsDatastoreFactoryProvider, Provider<ServiceGenerator> serviceGeneratorProvider) {
        return new ParkingGarageDatastoreFactory_Factory(apiSettingsDatastoreFactoryProvider, serviceGeneratorProvider);
    }

    public static ParkingGarageDatastoreFactory newInstance(ApiSettingsDatastoreFactory apiSettingsDatastoreFactory, ServiceGenerator serviceGenerator) {
        return new ParkingGarageDatastoreFactory(apiSettingsDatastoreFactory, serviceGenerator);
    }
}
