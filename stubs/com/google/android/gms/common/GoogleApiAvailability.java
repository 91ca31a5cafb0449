// Stand-in for com.google.android.gms.common.GoogleApiAvailability (play-services-base): the Play services runtime
// can't run under Robolectric and its artifacts can't be reached here. The stand-ins in stubs/ take the place of
// Play services, so they are always available: the check answers SUCCESS and there is never an error to resolve.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /** The stand-ins are the services, so they are present and up to date. */
    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    /** No error code of the stand-in can be fixed by the user (it reports none). */
    public boolean isUserResolvableError(int errorCode) {
        return false;
    }

    /** There is no dialog for an error the user can't resolve; returns null as for SUCCESS. */
    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
        return null;
    }
}
