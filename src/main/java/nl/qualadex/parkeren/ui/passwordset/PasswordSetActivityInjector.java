/*
 * Assigns the presenter field of a PasswordSetActivity from outside that class.
 */
package nl.qualadex.parkeren.ui.passwordset;

public final class PasswordSetActivityInjector {

    public static void injectPresenter(PasswordSetActivity fragment, PasswordSetPresenter presenter) {
        fragment.presenter = presenter;
    }
}
