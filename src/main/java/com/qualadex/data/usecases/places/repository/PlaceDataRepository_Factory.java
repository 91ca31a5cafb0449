/*
 * Produces PlaceDataRepository objects from a Provider of the Places SDK PlacesClient. get()
 * resolves that Provider on every call and hands the client to newInstance, which calls the
 * repository constructor directly.
 */
package com.qualadex.data.usecases.places.repository;

import com.google.android.libraries.places.api.net.PlacesClient;

import javax.inject.Provider;

public final class PlaceDataRepository_Factory implements Provider {
    private final Provider<PlacesClient> placesClientProvider;

    public PlaceDataRepository_Factory(Provider<PlacesClient> placesClientProvider) {
        this.placesClientProvider = placesClientProvider;
    }

    public static PlaceDataRepository_Factory create(Provider<PlacesClient> placesClientProvider) {
        return new PlaceDataRepository_Factory(placesClientProvider);
    }

    public static PlaceDataRepository newInstance(PlacesClient placesClient) {
        return new PlaceDataRepository(placesClient);
    }

    @Override
    public PlaceDataRepository get() {
        return newInstance(placesClientProvider.get());
    }
}
