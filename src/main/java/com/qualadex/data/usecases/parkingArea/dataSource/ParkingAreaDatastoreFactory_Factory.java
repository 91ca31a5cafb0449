/*
 * Dependency-injection provider that builds a ParkingAreaDatastoreFactory from three javax.inject
 * Providers. create wraps the providers, and newInstance calls the constructor directly with ready
 * values. get pulls one value from each provider and passes them through newInstance in the
 * constructor's argument order.
 */
package com.qualadex.data.usecases.parkingArea.dataSource;

import com.qualadex.data.net.ServiceGenerator;
import com.qualadex.data.usecases.apiSettings.datasource.ApiSettingsDatastoreFactory;

import javax.inject.Provider;

public final class ParkingAreaDatastoreFactory_Factory implements Provider {
    private final Provider<ApiSettingsDatastoreFactory> apiSettingsDatastoreFactoryProvider;
    private final Provider<ServiceGenerator> serviceGeneratorProvider;
    private final Provider<DiskParkingAreaDatastore> mDiskParkginAreaDatastoreProvider;

    public ParkingAreaDatastoreFactory_Factory(Provider<ApiSettingsDatastoreFactory> apiSettingsDatastoreFactoryProvider,
                                               Provider<ServiceGenerator> serviceGeneratorProvider,
                                               Provider<DiskParkingAreaDatastore> diskParkingAreaDatastoreProvider) {
        this.apiSettingsDatastoreFactoryProvider = apiSettingsDatastoreFactoryProvider;
        this.serviceGeneratorProvider = serviceGeneratorProvider;
        this.mDiskParkginAreaDatastoreProvider = diskParkingAreaDatastoreProvider;
    }

    public static ParkingAreaDatastoreFactory_Factory create(Provider<ApiSettingsDatastoreFactory> apiSettingsDatastoreFactoryProvider,
                                                             Provider<ServiceGenerator> serviceGeneratorProvider,
                                                             Provider<DiskParkingAreaDatastore> diskParkingAreaDatastoreProvider) {
        // Only stores the providers; nothing is resolved until get is called.
        return new ParkingAreaDatastoreFactory_Factory(apiSettingsDatastoreFactoryProvider, serviceGeneratorProvider, diskParkingAreaDatastoreProvider);
    }

    /**
     * Lets callers build the factory without providers; the argument order matches the
     * ParkingAreaDatastoreFactory constructor.
     */
    public static ParkingAreaDatastoreFactory newInstance(ApiSettingsDatastoreFactory apiSettingsDatastoreFactory, ServiceGenerator serviceGenerator, DiskParkingAreaDatastore diskParkingAreaDatastore) {
        return new ParkingAreaDatastoreFactory(apiSettingsDatastoreFactory, serviceGenerator, diskParkingAreaDatastore);
    }

    @Override
    public ParkingAreaDatastoreFactory get() {
        // Each call to get asks every provider again and returns a new factory. Whether the three
        // dependencies are shared between factories depends on what the providers return.
        return newInstance(
                apiSettingsDatastoreFactoryProvider.get(),
                serviceGeneratorProvider.get(),
                mDiskParkginAreaDatastoreProvider.get());
    }
}
