/*
 * Callback through which the presenter reports a successful addition.
 */
package nl.qualadex.parkeren.ui.cardManagement.addVehicle;

import app.mvp.FragmentUi;

public interface ExtraVehicleAddView extends FragmentUi {

    void onVehicleAdded();

}
