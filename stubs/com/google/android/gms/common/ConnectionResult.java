// Stand-in for com.google.android.gms.common.ConnectionResult (play-services-basement): the Play services runtime
// can't run under Robolectric and its artifacts can't be reached here. Only the result code the app reads.
package com.google.android.gms.common;

public final class ConnectionResult {

    /** The connection (or availability check) succeeded. */
    public static final int SUCCESS = 0;

    private ConnectionResult() {
    }
}
