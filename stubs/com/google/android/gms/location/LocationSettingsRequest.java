// Stand-in for com.google.android.gms.location.LocationSettingsRequest (play-services-location): the Play services
// runtime can't run under Robolectric and its artifacts can't be reached here. The location requests that
// SettingsClient.checkLocationSettings checks the device's settings for.
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocationSettingsRequest {

    final List<LocationRequest> locationRequests;
    final boolean alwaysShow;

    private LocationSettingsRequest(List<LocationRequest> locationRequests, boolean alwaysShow) {
        this.locationRequests = Collections.unmodifiableList(new ArrayList<>(locationRequests));
        this.alwaysShow = alwaysShow;
    }

    public static final class Builder {

        private final List<LocationRequest> locationRequests = new ArrayList<>();
        private boolean alwaysShow;

        public Builder addLocationRequest(LocationRequest request) {
            if (request != null) {
                locationRequests.add(request);
            }
            return this;
        }

        /** Whether the resolution must be offered even when the user declined it before. */
        public Builder setAlwaysShow(boolean show) {
            this.alwaysShow = show;
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest(locationRequests, alwaysShow);
        }
    }
}
