// Stand-in for com.google.android.gms.tasks.OnFailureListener (play-services-tasks): the Play services artifacts
// can't be reached here.
package com.google.android.gms.tasks;

public interface OnFailureListener {

    void onFailure(Exception e);
}
