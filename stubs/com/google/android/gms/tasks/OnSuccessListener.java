// Stand-in for com.google.android.gms.tasks.OnSuccessListener (play-services-tasks): the Play services artifacts
// can't be reached here.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {

    void onSuccess(TResult result);
}
