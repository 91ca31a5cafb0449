package garages;

/**
 * A garage marker and the head of its detail sheet. House number is read under two spellings;
 * the address is street and house number. The garage list carries no image, so the image URL is
 * null; the spot count is the parking-possible flag (null when the garage did not say).
 */
public class ParkingGarage {

    private int id;
    private String city;
    private String name;
    private String street;
    private String parkingType;
    private String postalCode;
    private String housenumber;
    private double latitude;
    private double longitude;
    private Boolean parkingPossible;
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setParkingType(String parkingType) {
        this.parkingType = parkingType;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getHouseNumber() {
        return housenumber;
    }

    public void setHousenumber(String housenumber) {
        this.housenumber = housenumber;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setParkingPossible(Boolean parkingPossible) {
        this.parkingPossible = parkingPossible;
    }

    public Boolean getSpotCount() {
        return parkingPossible;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getImageUrl() {
        return null;
    }

    /**
     * Street and house number, e.g. "Damrak 12"; either alone when the other is missing, null
     * when both are.
     */
    public String getAddress() {
        String streetPart = street == null ? "" : street.trim();
        String numberPart = housenumber == null ? "" : housenumber.trim();
        String address = (streetPart + " " + numberPart).trim();
        return address.isEmpty() ? null : address;
    }
}
