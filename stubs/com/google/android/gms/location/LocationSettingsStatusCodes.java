// Stand-in for com.google.android.gms.location.LocationSettingsStatusCodes (play-services-location): the Play
// services runtime can't run under Robolectric and its artifacts can't be reached here. The status codes of a
// location settings check.
package com.google.android.gms.location;

public final class LocationSettingsStatusCodes {

    /** The settings allow the requests. */
    public static final int SUCCESS = 0;
    /** The settings don't allow the requests, and the user can change them through the status's resolution. */
    public static final int RESOLUTION_REQUIRED = 6;
    /** The settings don't allow the requests, and the device can't change that (no location hardware). */
    public static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;

    private LocationSettingsStatusCodes() {
    }
}
