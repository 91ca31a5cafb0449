/*
 * Presenter contract for registering a vehicle id against a card number.
 */
package nl.qualadex.parkeren.ui.cardManagement.addVehicle;

import app.mvp.Listener;

public interface ExtraVehiclePresenter extends Listener<ExtraVehicleAddView> {

    void addVehicle(String gppNumber, String vehicleId);
}
