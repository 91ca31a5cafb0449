/*
 * Sends a card number and vehicle id through AddVehicleAction and passes the outcome to the
 * attached view. A returned vehicle list counts as success and triggers onVehicleAdded; an error
 * message is forwarded to showConfirm. The view is held in one nullable field, set by attachView
 * and cleared by onClear, and every callback checks it, so results that arrive after clearing are
 * dropped.
 */
package nl.qualadex.parkeren.ui.cardManagement.addVehicle;

import java.util.List;

import app.account.AddVehicleAction;
import app.log.ErrorLogger;
import api.model.Vehicle;
import app.melvemex.ErrorSubscriber;

public class ExtraVehiclePresenterImpl implements ExtraVehiclePresenter {

    private ExtraVehicleAddView view;

    private AddVehicleAction apiService;

    public ExtraVehiclePresenterImpl(AddVehicleAction apiService) {
        this.apiService = apiService;
    }

    @Override
    public void attachView(ExtraVehicleAddView view) {
        this.view = view;
    }

    @Override
    public void addVehicle(String gppNumber, String vehicleId) {
        // Each call subscribes again, so every tap in the activity leads to its own request.
        apiService.setVehicleDetails(gppNumber, vehicleId)
            .subscribe(new ErrorSubscriber<List<Vehicle>>() {
                @Override
                protected void showError(String errorMessage) {
                    super.showError(errorMessage);

                    // The view may already be gone if onClear ran before the response arrived.
                    if(view != null) {
                        view.showConfirm(null, errorMessage);
                    }
                }

                @Override
                public void onNext(List<Vehicle> vehicles) {
                    super.onNext(vehicles);

                    if(view != null) {
                        view.onVehicleAdded();
                    }
                }

                @Override
                public void onError(Throwable t) {
                    // The throwable is logged before the base subscriber handles it.
                    ErrorLogger.log(t);
                    super.onError(t);
                }
            });
    }

    @Override
    public void onClear() {
        // Unsubscribes first, then drops the view so no callback can reach it.
        apiService.unsubscribe();
        view = null;
    }
}
