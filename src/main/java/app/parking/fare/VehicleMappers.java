/*
 * Supplies RxJava Func1 mappers for list pipelines. One expands a list of areas into a flat list
 * of zones, one zone per selling point, copying the area's id, name, description, code, city,
 * tariff and colour onto each zone and keeping the area itself as its details. The other hands its
 * input list straight back.
 */
package app.parking.fare;

import app.map.ParkingArea;
import app.map.ParkingSellingPoint;
import java.util.ArrayList;
import java.util.List;
import rx.functions.Func1;
import info.AreaInfo;
import zones.ParkingZone;

public class VehicleMappers {

    public static Func1<List<AreaInfo>, List<ParkingZone>> flattenVehicles() {
        return new Func1<List<AreaInfo>, List<ParkingZone>>() {
            @Override
            public List<ParkingZone> call(List<AreaInfo> areaInfos) {
                // Zones keep area order and, within an area, selling-point order. An area with no
                // selling points adds nothing, an empty input gives an empty list, and a null
                // input throws NullPointerException in the for-each. Example: areas with 2 and 3
                // points give 5 zones, and the first two carry the first area's id.
                List<ParkingZone> parkingZones = new ArrayList<>();
                for (AreaInfo areaInfo : areaInfos) {
                    // one zone per selling point, carrying the area's attributes
                    for (ParkingSellingPoint parkingSellingPoint : areaInfo.getSellingPoints()) {
                        ParkingZone parkingZone = new ParkingZone();
                        parkingZone.setSellingPoint(parkingSellingPoint);
                        parkingZone.setId(areaInfo.getId());
                        parkingZone.setName(areaInfo.getName());
                        parkingZone.setDescription(areaInfo.getDescription());
                        parkingZone.setCode(areaInfo.getCode());
                        parkingZone.setCity(areaInfo.getCity());
                        parkingZone.setTariff(areaInfo.getTariff());
                        parkingZone.setColor(areaInfo.getColor());
                        parkingZone.setDetails(areaInfo);
                        parkingZones.add(parkingZone);
                    }
                }
                return parkingZones;
            }
        };
    }

    public static Func1<List<ParkingArea>, List<ParkingArea>> passThrough() {
        return new Func1<List<ParkingArea>, List<ParkingArea>>() {

            @Override
            public List<ParkingArea> call(List<ParkingArea> parkingAreas) {
                // Returns the same list instance, so later changes to it are seen through the
                // caller's reference too.
                return parkingAreas;
            }

        };
    }

}
