// Stand-in for com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest (Google Places SDK):
// Google Places can't be reached here. The typed text, the point distances are measured from, and the area whose
// hits come first.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.LocationBias;

public final class FindAutocompletePredictionsRequest {

    private final String query;
    private final LatLng origin;
    private final LocationBias locationBias;

    private FindAutocompletePredictionsRequest(Builder builder) {
        this.query = builder.query;
        this.origin = builder.origin;
        this.locationBias = builder.locationBias;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getQuery() {
        return query;
    }

    public LatLng getOrigin() {
        return origin;
    }

    public LocationBias getLocationBias() {
        return locationBias;
    }

    /**
     * The real builder also takes countries, type filters, a session token and a location
     * restriction; this stub keeps only query, origin and location bias.
     */
    public static final class Builder {

        private String query;
        private LatLng origin;
        private LocationBias locationBias;

        private Builder() {
        }

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public Builder setOrigin(LatLng origin) {
            this.origin = origin;
            return this;
        }

        public Builder setLocationBias(LocationBias locationBias) {
            this.locationBias = locationBias;
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(this);
        }
    }
}
