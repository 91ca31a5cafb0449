package zones;

import app.map.ParkingSellingPoint;
import info.AreaInfo;

/**
 * One selling point of an area, with the area's data. Details and area info are two names of the
 * area's fare summary; the zone code is the area's code (its usage id).
 */
public class ParkingZone {

    private ParkingSellingPoint sellingPoint;
    private String id;
    private String name;
    private String description;
    private String code;
    private String city;
    private String tariff;
    private int color;
    private AreaInfo details;

    public ParkingSellingPoint getSellingPoint() {
        return sellingPoint;
    }

    public void setSellingPoint(ParkingSellingPoint sellingPoint) {
        this.sellingPoint = sellingPoint;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getZoneCode() {
        return code;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setTariff(String tariff) {
        this.tariff = tariff;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public AreaInfo getDetails() {
        return details;
    }

    public void setDetails(AreaInfo details) {
        this.details = details;
    }

    public AreaInfo getAreaInfo() {
        return details;
    }

    public boolean getHasVignette() {
        return details != null && details.isVignetteArea();
    }
}
