/*
 * Fetches the active vehicle and, only when its technical data reports it parked, routes it
 * through ActivateCardOnSelect built from the authentication service, state provider and
 * translator; otherwise the vehicle is emitted unchanged. The extra collaborators are used only on
 * that parked branch.
 */
package app.account;

import app.melvemex.BasePresenter;
import app.i18n.Translator;
import activation.ActivateCardOnSelect;
import parking3.ParkingService;
import rx.functions.Func1;
import rx.Observable;
import vehicle.VehicleStateProvider;
import api.model.Vehicle;
import executor.PostExecutionThread;
import executor.ThreadExecutor;

/**
 * Loads the active vehicle and, when it is parked, passes it through the card activation step.
 */
public class ActiveVehicleGuardAction extends BasePresenter {

  private final ParkingService vehicleService;
  /**
   * Kept apart from vehicleService though both are ParkingService; only the parked branch uses it.
   */
  private ParkingService authService;
  private VehicleStateProvider cardAuthorizer;
  private Translator sessionStore;

  public ActiveVehicleGuardAction(
      final ParkingService vehicleService,
      final ThreadExecutor threadExecutor,
      final PostExecutionThread postExecutionThread,
      final ParkingService authService,
      final VehicleStateProvider cardAuthorizer,
      final Translator sessionStore) {
    super(threadExecutor, postExecutionThread);

    this.vehicleService = vehicleService;
    this.authService = authService;
    this.cardAuthorizer = cardAuthorizer;
    this.sessionStore = sessionStore;
  }

  @Override
  protected Observable createObservable() {
    return vehicleService.getActiveVehicle()
        .flatMap(new Func1<Vehicle, Observable<?>>() {
          @Override public Observable<?> call(Vehicle activeVehicle) {
            // getTechnicalData() is dereferenced without a null check, so every vehicle reaching
            // this point must carry technical data.
            if (activeVehicle.getTechnicalData().isParked()) {
              // The active vehicle is parked.
              return Observable.just(activeVehicle)
                  .flatMap(ActivateCardOnSelect.create(authService, cardAuthorizer, sessionStore));
            }
            return Observable.just(activeVehicle);
          }
        });
  }
}
