/*
 * Supplies TransactionsDatastoreFactory objects through the javax.inject Provider interface,
 * holding one Provider for the API-settings factory and one for ServiceGenerator. Nothing is
 * resolved at construction. Each get() pulls both Providers and passes the results to newInstance,
 * which calls the constructor in argument order.
 */
package com.qualadex.data.usecases.transactions.datasource;

import com.qualadex.data.net.ServiceGenerator;
import com.qualadex.data.usecases.apiSettings.datasource.ApiSettingsDatastoreFactory;

import javax.inject.Provider;

/**
 * Implements the raw Provider type, so get() narrows its return type by a covariant override.
 */
public final class TransactionsDatastoreFactory_Factory implements Provider {
    private final Provider<ApiSettingsDatastoreFactory> apiSettingsDatastoreFactoryProvider;
    private final Provider<ServiceGenerator> serviceGeneratorProvider;

    public TransactionsDatastoreFactory_Factory(Provider<ApiSettingsDatastoreFactory> apiSettingsDatastoreFactoryProvider, Provider<ServiceGenerator> serviceGeneratorProvider) {
        this.apiSettingsDatastoreFactoryProvider = apiSettingsDatastoreFactoryProvider;
        this.serviceGeneratorProvider = serviceGeneratorProvider;
    }

    public static TransactionsDatastoreFactory_Factory create(Provider<ApiSettingsDatastoreFactory> apiSettingsDatastoreFactoryProvider, Provider<ServiceGenerator> serviceGeneratorProvider) {
        return new TransactionsDatastoreFactory_Factory(apiSettingsDatastoreFactoryProvider, serviceGeneratorProvider);
    }

    public static TransactionsDatastoreFactory newInstance(ApiSettingsDatastoreFactory apiSettingsDatastoreFactory, ServiceGenerator serviceGenerator) {
        return new TransactionsDatastoreFactory(apiSettingsDatastoreFactory, serviceGenerator);
    }

    /**
     * Every call builds a new TransactionsDatastoreFactory from freshly resolved Providers.
     */
    @Override
    public TransactionsDatastoreFactory get() {
        return newInstance(apiSettingsDatastoreFactoryProvider.get(), serviceGeneratorProvider.get());
    }
}
