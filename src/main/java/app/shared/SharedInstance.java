package app.shared;

import actions.Action;

import rx.h_2;

/**
 * Singleton whose methods return default results.
 */
public class SharedInstance {

    private static final SharedInstance INSTANCE = new SharedInstance();

    public static SharedInstance getInstance() {
        return INSTANCE;
    }

    /**
     * Always null; callers must handle it.
     */
    public h_2 load() {
        return null;
    }

    /**
     * Returns the same action, unchanged.
     */
    public Action wrap(Action action) {
        return action;
    }

}
