/*
 * Loads vehicle lookups and picks an active vehicle on behalf of a VehicleListView. loadVehicles
 * flattens the loaded lookups into one list. onSessionSelected sends the chosen vehicle's id and
 * plate to SetActiveVehicleAction and passes the returned vehicle back. attachView must come
 * before these calls for results to reach a view; onClear unsubscribes both sources and drops the
 * view, after which callbacks are ignored.
 */
package app.obleria;

import java.util.ArrayList;
import java.util.List;

import api.model.Vehicle;
import api.model.VehicleLookupResult;
import app.account.LoadCardsUseCase;
import app.account.SetActiveVehicleAction;
import app.log.ErrorLogger;
import app.mvp.Presenter;
import app.rx.ListSubscriber;
import app.melvemex.ErrorSubscriber;

class VehicleListPresenter implements Presenter {

    private VehicleListView view;

    private LoadCardsUseCase sessionRepository;
    private SetActiveVehicleAction parkingRepository;

    public VehicleListPresenter(LoadCardsUseCase sessionRepository, SetActiveVehicleAction parkingRepository) {
        this.sessionRepository = sessionRepository;
        this.parkingRepository = parkingRepository;
    }

    public void loadVehicles(){
        if (view != null) {
            view.showLoading();
        }
        sessionRepository.subscribe(new ListSubscriber() {

            @Override
            protected void onListLoaded(List<VehicleLookupResult> lookups) {
                // Lookups that are null or have a null vehicle list are skipped; for example,
                // lookups holding 2, null and 1 vehicles give a list of 3.
                List<Vehicle> vehicles = new ArrayList<>();
                for (VehicleLookupResult lookup : lookups){
                    if (lookup != null && lookup.getVehicles() != null){
                        vehicles.addAll(lookup.getVehicles());
                    }
                }
                if (view != null) {
                    view.hideLoading();
                    view.showVehicles(vehicles);
                }
            }

            @Override
            protected void onEmpty() {
                super.onEmpty();
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    public void onSessionSelected(Vehicle vehicle){
        parkingRepository.setUserAndPlate(vehicle.getVehicleId(), vehicle.getLicensePlate())
                .subscribe(new ErrorSubscriber<Vehicle>() {
                    @Override
                    public void onNext(Vehicle vehicle) {
                        super.onNext(vehicle);
                        if (view != null) {
                            view.onSessionLoaded(vehicle);
                        }
                    }
                    @Override
                    public void onError(Throwable error) {
                        // Logs the error before the base class handles it.
                        ErrorLogger.log(error);
                        super.onError(error);
                    }
                });
    }

    public void attachView(VehicleListView view) {
        this.view = view;
    }

    @Override
    public void onClear() {
        parkingRepository.unsubscribe();
        sessionRepository.unsubscribe();
        // Every callback checks view for null, so results arriving after this point are dropped.
        view = null;
    }
}
