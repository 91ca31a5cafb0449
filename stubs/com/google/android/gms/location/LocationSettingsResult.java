// Stand-in for com.google.android.gms.location.LocationSettingsResult (play-services-location): the Play services
// runtime can't run under Robolectric and its artifacts can't be reached here. The outcome of a settings check as a
// Status (code from LocationSettingsStatusCodes), as the app's location seam hands it to GeofenceManager.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Status;

public final class LocationSettingsResult {

    private final Status status;

    public LocationSettingsResult(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
