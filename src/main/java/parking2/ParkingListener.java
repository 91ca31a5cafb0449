package parking2;

/**
 * A parked selling point as copied by CardDataMapper's private transformParkingSellingPoint, which
 * nothing calls. Each method stores the value it is given.
 */
public class ParkingListener {

    private String area;
    private int areaDomain;
    private String saleDescription;
    private String gebrDoelGeb;
    private float latitude;
    private float longitude;
    private int id;

    public void onAreaSelected(String area) {
        this.area = area;
    }

    public void onDurationSet(int areaDomain) {
        this.areaDomain = areaDomain;
    }

    public void onStartTimeChanged(String saleDescription) {
        this.saleDescription = saleDescription;
    }

    public void onStopSelected(String gebrDoelGeb) {
        this.gebrDoelGeb = gebrDoelGeb;
    }

    public void onLatitudeChanged(float latitude) {
        this.latitude = latitude;
    }

    public void onLongitudeChanged(float longitude) {
        this.longitude = longitude;
    }

    public void onNprChanged(int id) {
        this.id = id;
    }
}
