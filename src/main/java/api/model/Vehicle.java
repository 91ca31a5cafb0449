package api.model;

import java.util.Locale;

import parking2.ParkingAction;
import parking2.ParkingStatus;

/**
 * A vehicle of a card, as CardDataMapper builds it from a stored vehicle. The vehicle id is the
 * card number.
 */
public class Vehicle {

    private String vehicleId;
    private String brand;
    private boolean electric;
    private String color;
    private String model;
    private String licensePlate;
    private String body;
    private boolean valid;
    private ParkingStatus technicalData;
    private boolean inspected;

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public boolean isElectric() {
        return electric;
    }

    public void setElectric(boolean electric) {
        this.electric = electric;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public boolean isInspected() {
        return inspected;
    }

    public void setInspected(boolean inspected) {
        this.inspected = inspected;
    }

    public void setTechnicalData(ParkingStatus technicalData) {
        this.technicalData = technicalData;
    }

    /**
     * Never null: a vehicle without a running action (the mapper stores null for it) gets an
     * empty status, which is not parked and not active.
     */
    public ParkingStatus getTechnicalData() {
        if (technicalData == null) {
            technicalData = new ParkingStatus();
        }
        technicalData.setVehicle(this);
        return technicalData;
    }

    /**
     * Another name of the technical data.
     */
    public ParkingStatus getParkingStatus() {
        return getTechnicalData();
    }

    /**
     * The running action of a parked vehicle, the same as its technical data's owner.
     */
    public ParkingAction getOwner() {
        return getTechnicalData().getOwner();
    }

    /**
     * The tag the vehicle is known by in push segments: its licence plate.
     */
    public String getTag() {
        return licensePlate;
    }

    /**
     * A Dutch plate with its dashes: the letter and digit groups are joined with "-" ("AB123C"
     * gives "AB-123-C"); six characters in fewer groups are split two by two ("AB1234" gives
     * "AB-12-34"). Anything else is returned in upper case as it is.
     */
    public String getFormattedLicensePlate() {
        if (licensePlate == null) {
            return null;
        }
        String plate = licensePlate.replaceAll("[^A-Za-z0-9]", "").toUpperCase(Locale.ROOT);
        String groups = plate.replaceAll("(?<=[A-Z])(?=[0-9])|(?<=[0-9])(?=[A-Z])", "-");
        if (groups.split("-").length == 3) {
            return groups;
        }
        if (plate.length() == 6) {
            return plate.substring(0, 2) + "-" + plate.substring(2, 4) + "-" + plate.substring(4);
        }
        return licensePlate.toUpperCase(Locale.ROOT);
    }

    /**
     * The colour as an opaque ARGB value, from the Dutch colour name of the registration ("Rood",
     * "GRIJS") or a "#RRGGBB" value; unknown colours give grey.
     */
    public int getColorArgb() {
        String name = color == null ? "" : color.trim().toUpperCase(Locale.ROOT);
        if (name.matches("#?[0-9A-F]{6}")) {
            return 0xFF000000 | Integer.parseInt(name.replace("#", ""), 16);
        }
        switch (name) {
            case "BEIGE": return 0xFFD8C8A8;
            case "BLAUW": return 0xFF1E4DB7;
            case "BRUIN": return 0xFF6B4226;
            case "CREME": return 0xFFF3E9D2;
            case "GEEL": return 0xFFF2C200;
            case "GROEN": return 0xFF2E7D32;
            case "ORANJE": return 0xFFF57C00;
            case "PAARS": return 0xFF6A1B9A;
            case "ROOD": return 0xFFC62828;
            case "ROZE": return 0xFFF06292;
            case "WIT": return 0xFFFFFFFF;
            case "ZWART": return 0xFF000000;
            default: return 0xFF9E9E9E;
        }
    }
}
