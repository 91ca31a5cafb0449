/*
 * Binds two presenter interfaces to their implementations by returning the given instance
 * unchanged, so callers receive the same object typed as its interface.
 */
package app.di2;

import nl.qualadex.parkeren.ui.cardManagement.CardManagementPresenter;
import nl.qualadex.parkeren.ui.cardManagement.CardManagementPresenter2;
import nl.qualadex.parkeren.ui.cardManagement.addVehicle.ExtraVehiclePresenter;
import nl.qualadex.parkeren.ui.cardManagement.addVehicle.ExtraVehiclePresenterImpl;

public class CardManagementModule {
    CardManagementPresenter bindCardManagementContract(CardManagementPresenter2 presenter) {
        return presenter;
    }

    ExtraVehiclePresenter bindAddVehicleContract(ExtraVehiclePresenterImpl presenter) {
        return presenter;
    }
}
