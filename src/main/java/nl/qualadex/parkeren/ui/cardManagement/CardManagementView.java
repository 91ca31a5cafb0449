/*
 * Screen callbacks the presenter uses to show cards, report a rejected license, and signal vehicle
 * updates, deletes and end of loading.
 */
package nl.qualadex.parkeren.ui.cardManagement;

import java.util.List;

import app.mvp.FragmentUi;

public interface CardManagementView extends FragmentUi {
    void showCards(List<CardItem> cards);

    void showError(String license);

    void onVehicleUpdated();

    void hideLoading3();

    void onVehicleDeleted();
}
