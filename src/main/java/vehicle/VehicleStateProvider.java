package vehicle;

import app.map.ParkingAreaResponse;
import rx.Observable;

/**
 * The parking areas (fares and selling points) around a position, and the report of a
 * municipality whose areas are not connected.
 */
public interface VehicleStateProvider {

    Observable<ParkingAreaResponse> getParkingArea(double latitude, double longitude);

    Observable<ParkingAreaResponse> getParkingArea(String apiUrl, String apiKey, double latitude, double longitude);

    Observable<Boolean> isCityReported(double latitude, double longitude);

    Observable<Boolean> reportParkingArea(double latitude, double longitude);
}
