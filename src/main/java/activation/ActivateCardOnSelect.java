package activation;

import api.model.Vehicle;
import app.i18n.Translator;
import app.map.ParkingArea;
import app.map.ParkingAreaResponse;
import app.map.ParkingSellingPoint;
import app.parking.fare.AreaInfoMapper;
import info.AreaInfo;
import parking2.Cost;
import parking2.ParkingAction;
import parking2.ParkingStatus;
import parking3.ParkingService;
import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;
import vehicle.VehicleStateProvider;
import zones.ParkingZone;

/**
 * The step that completes a parked active vehicle with its running action: the current cost of
 * its transaction and the zone of its area at the parked position. Both lookups may fail or find
 * nothing; the vehicle is emitted all the same, with its action attached as the owner of its
 * technical data.
 */
public class ActivateCardOnSelect {

    public static Func1<Vehicle, Observable<Vehicle>> create(final ParkingService parkingService,
                                                            final VehicleStateProvider areas,
                                                            final Translator translator) {
        return new Func1<Vehicle, Observable<Vehicle>>() {
            @Override
            public Observable<Vehicle> call(final Vehicle vehicle) {
                final ParkingStatus status = vehicle.getTechnicalData();

                Observable<Cost> cost = parkingService
                        .getActiveTransaction(vehicle.getVehicleId(), status.getMessage())
                        .onErrorReturn(new Func1<Throwable, Cost>() {
                            @Override
                            public Cost call(Throwable throwable) {
                                return null;
                            }
                        })
                        .firstOrDefault(null);

                Observable<ParkingZone> zone = areas
                        .getParkingArea(status.getLatitude(), status.getLongitude())
                        .flatMap(new Func1<ParkingAreaResponse, Observable<ParkingZone>>() {
                            @Override
                            public Observable<ParkingZone> call(ParkingAreaResponse response) {
                                return zoneOf(response, status.getAreaId(), translator);
                            }
                        })
                        .onErrorReturn(new Func1<Throwable, ParkingZone>() {
                            @Override
                            public ParkingZone call(Throwable throwable) {
                                return null;
                            }
                        })
                        .firstOrDefault(null);

                return Observable.zip(cost, zone, new Func2<Cost, ParkingZone, Vehicle>() {
                    @Override
                    public Vehicle call(Cost runningCost, ParkingZone parkingZone) {
                        if (runningCost != null) {
                            status.setCost(runningCost);
                        }
                        status.setOwner(new ParkingAction(status, parkingZone));
                        return vehicle;
                    }
                });
            }
        };
    }

    /**
     * The zone of the area with the given id in the answer, with the area's fare summary as its
     * details and the area's default selling point; null when the answer has no such area.
     */
    private static Observable<ParkingZone> zoneOf(ParkingAreaResponse response, final String areaId,
                                                  Translator translator) {
        ParkingArea found = null;
        if (response != null && areaId != null) {
            for (ParkingArea area : response.getAreaList()) {
                if (areaId.equals(area.getId())) {
                    found = area;
                    break;
                }
            }
        }
        if (found == null) {
            return Observable.just(null);
        }
        final ParkingArea area = found;
        area.setTime(response.getServerTime());
        area.setCloseToBorder(response.getCloseToBorder());
        return new AreaInfoMapper(translator).call(area).map(new Func1<AreaInfo, ParkingZone>() {
            @Override
            public ParkingZone call(AreaInfo areaInfo) {
                ParkingZone parkingZone = new ParkingZone();
                for (ParkingSellingPoint sellingPoint : areaInfo.getSellingPoints()) {
                    if (sellingPoint.isDefault()) {
                        parkingZone.setSellingPoint(sellingPoint);
                        break;
                    }
                }
                parkingZone.setId(areaInfo.getId());
                // The area answer carries no name; the area id stands in for it.
                parkingZone.setName(areaInfo.getName() != null ? areaInfo.getName() : areaId);
                parkingZone.setDescription(areaInfo.getDescription());
                parkingZone.setCode(areaInfo.getCode());
                parkingZone.setCity(areaInfo.getCity());
                parkingZone.setTariff(areaInfo.getTariff());
                parkingZone.setColor(areaInfo.getColor());
                parkingZone.setDetails(areaInfo);
                return parkingZone;
            }
        });
    }
}
