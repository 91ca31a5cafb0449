package park;

import parking.ParkModel;
import parking.StopParkModel;
import rx.Observable;

/**
 * Starts and stops parking. The arguments are: the card's cookie, the licence plate, the selling
 * point, the suggested selling point, the position (rounded to 4 places before sending), the usage
 * id and the GPS accuracy; stopping takes the cookie, the plate and the accuracy.
 */
public interface ParkRepository {

    Observable<ParkModel> startParking(String cookie, String licensePlate, String sellingPointId, String suggestedSellingPointId,
                                       double latitude, double longitude, String usageId, double gpsAccuracy);

    Observable<StopParkModel> stopParking(String cookie, String licensePlate, double gpsAccuracy);
}
