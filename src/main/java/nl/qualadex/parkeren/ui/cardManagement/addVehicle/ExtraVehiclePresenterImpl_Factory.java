/*
 * Provider that builds a new presenter each time get is called, taking its AddVehicleAction from a
 * wrapped provider. create wraps a provider; newInstance builds directly from a given action.
 */
package nl.qualadex.parkeren.ui.cardManagement.addVehicle;

import app.account.AddVehicleAction;
import javax.inject.Provider;

public final class ExtraVehiclePresenterImpl_Factory implements Provider {

    private final Provider<AddVehicleAction> provider;

    public ExtraVehiclePresenterImpl_Factory(Provider<AddVehicleAction> apiService) {
        this.provider = apiService;
    }

    public static ExtraVehiclePresenterImpl_Factory create(Provider<AddVehicleAction> apiService) {
        return new ExtraVehiclePresenterImpl_Factory(apiService);
    }

    public static ExtraVehiclePresenterImpl newInstance(AddVehicleAction apiService) {
        return new ExtraVehiclePresenterImpl(apiService);
    }

    @Override
    public ExtraVehiclePresenterImpl get() {
        // The action provider is queried on every call, so each presenter gets whatever instance
        // that provider returns then.
        return newInstance(provider.get());
    }
}
