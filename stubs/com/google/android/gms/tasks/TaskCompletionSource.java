// Stand-in for com.google.android.gms.tasks.TaskCompletionSource (play-services-tasks): the Play services artifacts
// can't be reached here. The producer side of a Task: the location and Places stand-ins complete their tasks with it.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the Play services class, this stub has no trySetResult or trySetException and no
 * CancellationToken constructor, so its tasks can't be cancelled.
 */
public class TaskCompletionSource<TResult> {

    private final Completion<TResult> task = new Completion<>();

    public Task<TResult> getTask() {
        return task;
    }

    /** Completes the task with a result; throws IllegalStateException if it has completed already. */
    public void setResult(TResult result) {
        task.complete(result, null);
    }

    /** Fails the task; throws IllegalStateException if it has completed already. */
    public void setException(Exception e) {
        // A null exception is not rejected here, unlike the Play services class, which throws
        // NullPointerException; the task would then complete as successful with a null result.
        task.complete(null, e);
    }

    private static final class Completion<TResult> extends Task<TResult> {

        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final List<Runnable> waiting = new ArrayList<>();
        private boolean complete;
        private TResult result;
        private Exception exception;

        void complete(TResult result, Exception exception) {
            List<Runnable> toRun;
            synchronized (this) {
                if (complete) {
                    throw new IllegalStateException("Task is already complete");
                }
                this.complete = true;
                this.result = result;
                this.exception = exception;
                toRun = new ArrayList<>(waiting);
                waiting.clear();
            }
            for (Runnable r : toRun) {
                mainHandler.post(r);
            }
        }

        private void whenComplete(Runnable r) {
            synchronized (this) {
                if (!complete) {
                    waiting.add(r);
                    return;
                }
            }
            mainHandler.post(r);
        }

        @Override
        public synchronized boolean isComplete() {
            return complete;
        }

        @Override
        public synchronized boolean isSuccessful() {
            return complete && exception == null;
        }

        @Override
        public synchronized TResult getResult() {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            return result;
        }

        @Override
        public synchronized Exception getException() {
            return exception;
        }

        @Override
        public Task<TResult> addOnSuccessListener(final OnSuccessListener<? super TResult> listener) {
            whenComplete(new Runnable() {
                @Override
                public void run() {
                    if (isSuccessful()) {
                        listener.onSuccess(getResult());
                    }
                }
            });
            return this;
        }

        @Override
        public Task<TResult> addOnFailureListener(final OnFailureListener listener) {
            whenComplete(new Runnable() {
                @Override
                public void run() {
                    Exception e = getException();
                    if (e != null) {
                        listener.onFailure(e);
                    }
                }
            });
            return this;
        }

        @Override
        public Task<TResult> addOnCompleteListener(final OnCompleteListener<TResult> listener) {
            whenComplete(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(Completion.this);
                }
            });
            return this;
        }
    }
}
