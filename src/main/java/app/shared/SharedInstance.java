/*
 * Eagerly created singleton whose load() gives back a null Scheduler and whose wrap() returns the
 * passed action itself.
 */
package app.shared;

import rx.functions.Action0;

import rx.Scheduler;

/**
 * Singleton whose methods return default results.
 */
public class SharedInstance {

    private static final SharedInstance INSTANCE = new SharedInstance();

    public static SharedInstance getInstance() {
        return INSTANCE;
    }

    public Scheduler load() {
        return null;
    }

    public Action0 wrap(Action0 action) {
        return action;
    }

}
