// Stand-in for com.google.android.gms.maps.MapsInitializer (play-services-maps): Google Maps can't initialise under
// Robolectric (it needs the Play services runtime) and its artifacts can't be reached here. The stand-in map needs
// no set-up, so initialising always succeeds.
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static synchronized int initialize(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
