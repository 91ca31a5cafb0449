// Stand-in for com.google.android.gms.location.LocationCallback (play-services-location): the Play services runtime
// can't run under Robolectric and its artifacts can't be reached here. Receives the fixes of
// FusedLocationProviderClient.requestLocationUpdates.
package com.google.android.gms.location;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
