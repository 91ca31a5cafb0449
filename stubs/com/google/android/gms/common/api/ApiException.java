// Stand-in for com.google.android.gms.common.api.ApiException (play-services-basement): the Play services runtime
// can't run under Robolectric and its artifacts can't be reached here. The failure of a Task, carrying its Status.
package com.google.android.gms.common.api;

public class ApiException extends Exception {

    private final Status status;

    public ApiException(Status status) {
        super(status.getStatusCode() + ": " + status);
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }

    public int getStatusCode() {
        return status.getStatusCode();
    }
}
