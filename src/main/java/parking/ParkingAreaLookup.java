package parking;

import java.util.ArrayList;
import java.util.List;

import app.map.ParkingArea;
import app.map.ParkingAreaResponse;
import rx.Observable;
import rx.functions.Func1;
import vehicle.VehicleStateProvider;

/**
 * Turns the fare answer for a position into its list of areas, each stamped with the answer's
 * server time and border flag. An answer without areas (no fares here) becomes an empty list,
 * after the position's municipality has been reported as unconnected once; a report that fails
 * is dropped.
 */
public class ParkingAreaLookup implements Func1<ParkingAreaResponse, Observable<List<ParkingArea>>> {

    private final VehicleStateProvider provider;
    private final double latitude;
    private final double longitude;

    public ParkingAreaLookup(VehicleStateProvider provider, double latitude, double longitude) {
        this.provider = provider;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public Observable<List<ParkingArea>> call(ParkingAreaResponse response) {
        final List<ParkingArea> areas = new ArrayList<>();
        if (response != null) {
            for (ParkingArea area : response.getAreaList()) {
                area.setTime(response.getServerTime());
                area.setCloseToBorder(response.getCloseToBorder());
                areas.add(area);
            }
        }
        if (!areas.isEmpty()) {
            return Observable.just(areas);
        }
        return provider.isCityReported(latitude, longitude)
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean reported) {
                        return Boolean.TRUE.equals(reported)
                                ? Observable.just(true)
                                : provider.reportParkingArea(latitude, longitude);
                    }
                })
                .onErrorReturn(new Func1<Throwable, Boolean>() {
                    @Override
                    public Boolean call(Throwable throwable) {
                        return false;
                    }
                })
                .takeLast(1)
                .map(new Func1<Boolean, List<ParkingArea>>() {
                    @Override
                    public List<ParkingArea> call(Boolean ignored) {
                        return areas;
                    }
                })
                .defaultIfEmpty(areas);
    }
}
