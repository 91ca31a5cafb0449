package interactors;

import app.melvemex.BasePresenter;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import park.ParkRepository;
import parking3.ParkingService;
import rx.Observable;

/**
 * Stops parking a vehicle, on the session of the card the vehicle belongs to: the active
 * vehicle's card when the plate is the active vehicle's, otherwise the first card that lists the
 * plate. Emits the parking.StopParkModel with the cost.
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
        return findCardNumber(licensePlate)
                .flatMap(cardNumber -> parkingService.getCardCookie(cardNumber))
                .flatMap(cookie -> parkRepository.stopParking(cookie, licensePlate, accuracy));
    }

    private Observable<String> findCardNumber(final String licensePlate) {
        return parkingService.getActiveVehicle()
                .flatMap(active -> licensePlate.equalsIgnoreCase(active.getLicensePlate())
                        ? Observable.just(active.getVehicleId())
                        : parkingService.getCards()
                                .flatMapIterable(cards -> cards)
                                .concatMap(card -> parkingService.getVehicles(card.getMessage())
                                        .flatMapIterable(vehicles -> vehicles)
                                        .filter(vehicle -> licensePlate.equalsIgnoreCase(vehicle.getLicensePlate()))
                                        .map(vehicle -> card.getMessage()))
                                .first());
    }
}
