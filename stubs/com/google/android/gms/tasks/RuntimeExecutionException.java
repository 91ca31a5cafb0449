// Stand-in for com.google.android.gms.tasks.RuntimeExecutionException (play-services-tasks): the Play services
// artifacts can't be reached here. Thrown by Task.getResult() of a failed task, wrapping its failure.
package com.google.android.gms.tasks;

public class RuntimeExecutionException extends RuntimeException {

    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
