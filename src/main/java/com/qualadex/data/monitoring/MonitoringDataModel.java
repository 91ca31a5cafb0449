/*
 * Holds the values reported with each request. Only code in this package can fill the main fields,
 * through the package-private constructor. Elsewhere the public constructor yields empty strings,
 * zeros and false. GPS accuracy is the one field set afterwards, through its setter.
 */
package com.qualadex.data.monitoring;

/**
 * Device and position data sent with every park and depart request. A new model holds empty
 * strings, zeros and false.
 */
public class MonitoringDataModel {

    /**
     * Starting as empty strings means the getters never return null for a default-constructed
     * model.
     */
    private String appVersion = "";
    private String platform = "";
    private String deviceName = "";
    private String osVersion = "";
    private String deviceToken = "";
    private String connectionType = "";
    private double userLatitude;
    private double userLongitude;
    /**
     * Not a constructor argument; it stays 0 until setGpsAccuracy is called.
     */
    private double gpsAccuracy;
    private double freeMemory;
    private double totalMemory;
    private boolean locationPermission;
    private boolean rooted;

    public MonitoringDataModel() {
    }

    /**
     * Eight of the arguments are doubles or booleans in a fixed order: latitude, longitude, free
     * memory, total memory, then permission and root flags. The compiler cannot catch a swapped
     * pair, so check the order at each call.
     */
    MonitoringDataModel(String appVersion, String platform, String deviceName, String osVersion,
                        String deviceToken, String connectionType, double userLatitude,
                        double userLongitude, double freeMemory, double totalMemory,
                        boolean locationPermission, boolean rooted) {
        this.appVersion = appVersion;
        this.platform = platform;
        this.deviceName = deviceName;
        this.osVersion = osVersion;
        this.deviceToken = deviceToken;
        this.connectionType = connectionType;
        this.userLatitude = userLatitude;
        this.userLongitude = userLongitude;
        this.freeMemory = freeMemory;
        this.totalMemory = totalMemory;
        this.locationPermission = locationPermission;
        this.rooted = rooted;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getPlatform() {
        return platform;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getConnectionType() {
        return connectionType;
    }

    public double getUserLatitude() {
        return userLatitude;
    }

    public double getUserLongitude() {
        return userLongitude;
    }

    public double getGpsAccuracy() {
        return gpsAccuracy;
    }

    /**
     * The only mutator, so accuracy can be added after the rest of the model is built.
     */
    public void setGpsAccuracy(double gpsAccuracy) {
        this.gpsAccuracy = gpsAccuracy;
    }

    /**
     * Available memory in megabytes.
     */
    public double getFreeMemory() {
        return freeMemory;
    }

    /**
     * Total memory in megabytes.
     */
    public double getTotalMemory() {
        return totalMemory;
    }

    public boolean isLocationPermission() {
        return locationPermission;
    }

    public boolean isRooted() {
        return rooted;
    }
}
