// Stand-in for com.google.android.gms.location.Geofence (play-services-location): the Play services runtime can't
// run under Robolectric and its artifacts can't be reached here. A circular region with a request id; a geofence
// with the id of a registered one replaces it.
package com.google.android.gms.location;

public interface Geofence {

    long NEVER_EXPIRE = -1L;

    int GEOFENCE_TRANSITION_ENTER = 1;

    int GEOFENCE_TRANSITION_EXIT = 2;

    String getRequestId();

    final class Builder {

        private String requestId;
        private double latitude;
        private double longitude;
        private float radius;
        private boolean regionSet;
        private long expirationDuration;
        private boolean expirationSet;
        private int transitionTypes;

        public Builder setRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder setCircularRegion(double latitude, double longitude, float radius) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.radius = radius;
            this.regionSet = true;
            return this;
        }

        /** Milliseconds until the geofence is dropped, or NEVER_EXPIRE. */
        public Builder setExpirationDuration(long durationMillis) {
            this.expirationDuration = durationMillis;
            this.expirationSet = true;
            return this;
        }

        /** The transitions to report, a mask of enter (1), exit (2) and dwell (4). */
        public Builder setTransitionTypes(int transitionTypes) {
            this.transitionTypes = transitionTypes;
            return this;
        }

        /** Throws IllegalArgumentException when a value is missing or out of range. */
        public Geofence build() {
            if (requestId == null) {
                throw new IllegalArgumentException("geofence without a request id");
            }
            if (!regionSet || radius <= 0f) {
                throw new IllegalArgumentException("geofence without a region: " + requestId);
            }
            if (!expirationSet) {
                throw new IllegalArgumentException("geofence without an expiration: " + requestId);
            }
            if (transitionTypes == 0) {
                throw new IllegalArgumentException("geofence without transition types: " + requestId);
            }
            return new CircularGeofence(requestId, latitude, longitude, radius, expirationDuration, transitionTypes);
        }
    }
}
