/*
 * Holds one position reading: a type code, latitude, longitude, altitude, accuracy and timestamp,
 * all set once in the constructor and never changed after. The same object also serves as a
 * geofence, read through getRadius and getZone, which reuse the altitude and accuracy slots.
 */
package parking;

public class LocationFix {

    private int type;
    private double latitude;
    private double longitude;
    private double altitude;
    private int accuracy;
    private long timestamp;


    public LocationFix(int type,
                       double latitude,
                       double longitude,
                       double altitude,
                       int accuracy,
                       long timestamp) {
        this.type = type;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.accuracy = accuracy;
        this.timestamp = timestamp;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public int getType() {
        return type;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Read as a geofence (GeofenceManager): its radius in metres, the fourth value.
     */
    public double getRadius() {
        // Returns the altitude slot, so a geofence must pass its radius as the constructor's
        // altitude argument.
        return altitude;
    }

    /**
     * Read as a geofence (GeofenceManager): its transition, the fifth value (1 enter, 2 exit).
     */
    public int getZone() {
        // Returns the accuracy slot, so getZone and getAccuracy always give the same value.
        return accuracy;
    }
}
