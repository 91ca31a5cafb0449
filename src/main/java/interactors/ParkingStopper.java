package interactors;

import org.joda.time.DateTime;

import api.model.Vehicle;
import app.melvemex.BasePresenter;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import park.ParkRepository;
import parking.StopParkModel;
import parking2.ParkingStatus;
import parking3.ParkingService;
import rx.Observable;

/**
 * Stops parking a vehicle, on the session of the card the vehicle belongs to: the active
 * vehicle's card when the plate is the active vehicle's, otherwise the first card that lists the
 * plate. Emits the parking.StopParkModel with the cost, the zone and the time parked.
 */
public class ParkingStopper extends BasePresenter {

    private final ParkRepository parkRepository;
    private final ParkingService parkingService;

    private String licensePlate;
    private double accuracy;

    public ParkingStopper(ParkRepository parkRepository, ParkingService parkingService,
                          PostExecutionThread postExecutionThread, ThreadExecutor threadExecutor) {
        super(threadExecutor, postExecutionThread);
        this.parkRepository = parkRepository;
        this.parkingService = parkingService;
    }

    /**
     * Returns this, so that subscribe can follow.
     */
    public ParkingStopper stop(String licensePlate, double accuracy) {
        this.licensePlate = licensePlate;
        this.accuracy = accuracy;
        return this;
    }

    @Override
    protected Observable createObservable() {
        final String licensePlate = this.licensePlate;
        final double accuracy = this.accuracy;
        return findVehicle(licensePlate)
                .flatMap(vehicle -> parkingService.getCardCookie(vehicle.getVehicleId())
                        .flatMap(cookie -> parkRepository.stopParking(cookie, licensePlate, accuracy))
                        .doOnNext(stopParkModel -> addSession(stopParkModel, vehicle.getTechnicalData())));
    }

    /**
     * The vehicle with its running action as the server lists it on its card; the vehicle id
     * is the card number.
     */
    private Observable<Vehicle> findVehicle(final String licensePlate) {
        return parkingService.getActiveVehicle()
                .flatMap(active -> licensePlate.equalsIgnoreCase(active.getLicensePlate())
                        ? Observable.just(active.getVehicleId())
                        : parkingService.getCards().flatMapIterable(cards -> cards).map(card -> card.getMessage()))
                .concatMap(cardNumber -> parkingService.getVehicles(cardNumber).flatMapIterable(vehicles -> vehicles))
                .filter(vehicle -> licensePlate.equalsIgnoreCase(vehicle.getLicensePlate()))
                .first();
    }

    /**
     * The zone is the area of the action; the time parked runs from its start to the stop the
     * server answered.
     */
    private static void addSession(StopParkModel stopParkModel, ParkingStatus status) {
        stopParkModel.setZone(status.getAreaId());
        DateTime start = status.getParkingStart();
        if (start != null && stopParkModel.getEndTimeMillis() > 0) {
            stopParkModel.setDurationMillis(stopParkModel.getEndTimeMillis() - start.getMillis());
        }
    }
}
