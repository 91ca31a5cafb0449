package app.mvp;

/**
 * A presenter's life cycle: it takes its view in attachView and lets go of it, and of its
 * running work, in onClear.
 */
public interface Listener<V> {

    void attachView(V view);

    default void onClear() {
    }
}
