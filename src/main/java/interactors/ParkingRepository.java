package interactors;

import app.melvemex.BasePresenter;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import park.ParkRepository;
import parking3.ParkingService;
import rx.Observable;

/**
 * Starts parking the active vehicle at a selling point, on the session of the vehicle's card.
 * Emits the parking.ParkModel of the started session.
 */
public class ParkingRepository extends BasePresenter {

    private final ParkRepository parkRepository;
    private final ParkingService parkingService;

    private double latitude;
    private double longitude;
    private String sellingPointId;
    private String suggestedSellingPointId;
    private String usageId;
    private double accuracy;

    public ParkingRepository(ParkRepository parkRepository, ParkingService parkingService,
                             ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.parkRepository = parkRepository;
        this.parkingService = parkingService;
    }

    /**
     * Returns this, so that subscribe can follow. The usage id is the zone code of the selling
     * point; without a suggested selling point "" is sent.
     */
    public ParkingRepository start(double latitude, double longitude, String sellingPointId,
                                   String suggestedSellingPointId, String usageId, double accuracy) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.sellingPointId = sellingPointId;
        this.suggestedSellingPointId = suggestedSellingPointId != null ? suggestedSellingPointId : "";
        this.usageId = usageId;
        this.accuracy = accuracy;
        return this;
    }

    @Override
    protected Observable createObservable() {
        final double latitude = this.latitude;
        final double longitude = this.longitude;
        final String sellingPointId = this.sellingPointId;
        final String suggestedSellingPointId = this.suggestedSellingPointId;
        final String usageId = this.usageId;
        final double accuracy = this.accuracy;
        return parkingService.getActiveVehicle()
                .flatMap(vehicle -> parkingService.getCardCookie(vehicle.getVehicleId())
                        .flatMap(cookie -> parkRepository.startParking(cookie, vehicle.getLicensePlate(),
                                sellingPointId, suggestedSellingPointId, latitude, longitude, usageId, accuracy)));
    }
}
