// Stand-in for com.google.android.gms.tasks.Task (play-services-tasks): the Play services artifacts can't be reached
// here. The result of an asynchronous call of the location and Places stand-ins; listeners are called on the main
// looper, also when they are added after the task has completed.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    /** The result; throws IllegalStateException before completion and RuntimeExecutionException after a failure. */
    public abstract TResult getResult();

    /** The failure, or null when the task has not failed (yet). */
    public abstract Exception getException();

    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);

    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
