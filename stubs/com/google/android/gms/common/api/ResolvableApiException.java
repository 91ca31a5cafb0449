// Stand-in for com.google.android.gms.common.api.ResolvableApiException (play-services-basement): the Play services
// runtime can't run under Robolectric and its artifacts can't be reached here. An ApiException whose Status carries
// a resolution the user can go through (the location settings check fails with it when location is off).
package com.google.android.gms.common.api;

public class ResolvableApiException extends ApiException {

    public ResolvableApiException(Status status) {
        super(status);
    }
}
