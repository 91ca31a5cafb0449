// Stand-in for com.google.android.gms.location.GeofencingRequest (play-services-location): the Play services runtime
// can't run under Robolectric and its artifacts can't be reached here. The geofences of one addGeofences call.
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GeofencingRequest {

    private final List<Geofence> geofences;

    private GeofencingRequest(List<Geofence> geofences) {
        this.geofences = Collections.unmodifiableList(new ArrayList<>(geofences));
    }

    public List<Geofence> getGeofences() {
        return geofences;
    }

    public static final class Builder {

        private final List<Geofence> geofences = new ArrayList<>();

        public Builder addGeofence(Geofence geofence) {
            if (geofence == null) {
                throw new NullPointerException("geofence can't be null");
            }
            geofences.add(geofence);
            return this;
        }

        /** Throws IllegalArgumentException when no geofence was added. */
        public GeofencingRequest build() {
            if (geofences.isEmpty()) {
                throw new IllegalArgumentException("a geofencing request needs a geofence");
            }
            return new GeofencingRequest(geofences);
        }
    }
}
