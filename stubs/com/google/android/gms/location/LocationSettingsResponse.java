// Stand-in for com.google.android.gms.location.LocationSettingsResponse (play-services-location): the Play services
// runtime can't run under Robolectric and its artifacts can't be reached here. The successful answer of
// SettingsClient.checkLocationSettings: the settings allow the requests.
package com.google.android.gms.location;

public final class LocationSettingsResponse {

    LocationSettingsResponse() {
    }
}
