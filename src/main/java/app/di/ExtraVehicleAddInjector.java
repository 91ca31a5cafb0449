/*
 * Declares the one entry point that fills an ExtraVehicleAddActivity's injected dependencies.
 */
package app.di;

import nl.qualadex.parkeren.ui.cardManagement.addVehicle.ExtraVehicleAddActivity;

public interface ExtraVehicleAddInjector {

    void injectExtraVehicleAdd(ExtraVehicleAddActivity instance);
}
