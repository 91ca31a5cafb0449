/*
 * Builds a reactive chain that fetches parking area data for the stored coordinates, expands and
 * maps it item by item, and emits one flattened list. Callers set the position through
 * setLocation, which returns this for chaining, before the base presenter asks for the observable.
 * Errors are printed, and on normal completion a registration action built from the parking
 * service and tag service runs.
 */
package app.location;

import app.i18n.Translator;
import app.melvemex.BasePresenter;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import rx.functions.Action1;
import app.parking.fare.AreaInfoMapper;
import app.parking.fare.VehicleMappers;
import parking.ParkingAreaLookup;
import rx.Observable;
import parking3.ParkingService;
import tagging.TagActions;
import tagging.TagService;
import vehicle.VehicleStateProvider;

public class NearbyParkingUseCase extends BasePresenter {

  /**
   * The coordinates start at 0,0 and are read only when createObservable builds the chain, so a
   * later setLocation affects only observables built afterwards.
   */
  private double latitude = 0;
  private double longitude = 0;

  private final VehicleStateProvider parkingAreaApi;
  private final ParkingService mapper;
  private final Translator scheduler;
  private final TagService tokenStore;

  public NearbyParkingUseCase(VehicleStateProvider parkingAreaApi, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, TagService tokenStore, ParkingService mapper, Translator scheduler) {
    super(threadExecutor, postExecutionThread);
    this.parkingAreaApi = parkingAreaApi;
    this.tokenStore = tokenStore;
    this.mapper = mapper;
    this.scheduler = scheduler;
  }

  @Override protected Observable createObservable() {
    return parkingAreaApi.getParkingArea(latitude, longitude)
        .flatMap(new ParkingAreaLookup(parkingAreaApi, latitude, longitude))
        .flatMapIterable(VehicleMappers.passThrough())
        .flatMap(new AreaInfoMapper(scheduler))
        .toList()
        . flatMapIterable(VehicleMappers.flattenVehicles())
        .toList()
        .doOnError(new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            throwable.printStackTrace();
          }
        })
        .doOnCompleted(TagActions.createRegistrationAction(mapper, tokenStore));
  }

  public NearbyParkingUseCase setLocation(double latitude, double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
    return this;
  }
}
