package app.mvp;

import android.content.Context;

/**
 * What every presenter may ask of its view. A view shows only what it overrides; the others do
 * nothing. showAlert and getContext have no default, because the classes that views extend
 * already have them (BaseActivity, the base fragments of this package, Fragment.getContext), and
 * a default beside those would make every Kotlin view override them again.
 */
public interface FragmentUi {

    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void showToast(String message) {
    }

    default void showConfirm(String title, String message) {
    }

    void showAlert(String title, String message);

    Context getContext();

    /**
     * The context that presenters hand to services and intents.
     */
    default Context getViewContext() {
        return getContext();
    }
}
