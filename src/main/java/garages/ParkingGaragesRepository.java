package garages;

import java.util.List;

import parking.ParkingGarageDetail;
import rx.Observable;

/**
 * Parking garages around a position, one garage's details and its free places.
 */
public interface ParkingGaragesRepository {

    Observable<List<ParkingGarage>> getGarages(double lat, double lng);

    Observable<ParkingGarageDetail> getGarage(String id);

    Observable<Integer> getGarageAvailability(String id);
}
