package com.qualadex.data.location;

import com.google.android.gms.common.api.Status;

/**
 * Carries a location-settings status (e.g. RESOLUTION_REQUIRED) up to the screen that can resolve it.
 */
public class LocationException extends Exception {

    private final Status status;

    public LocationException(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
