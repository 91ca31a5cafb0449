package app.mvp;

/**
 * A presenter that is cleared when its view goes away.
 */
public interface Presenter {

    void onClear();
}
