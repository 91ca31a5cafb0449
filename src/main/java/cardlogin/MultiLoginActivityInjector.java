package cardlogin;

import nl.qualadex.parkeren.ui.login.multiLogin.MultiLoginActivity;

/**
 * Sets the presenter of the login screen.
 */
public final class MultiLoginActivityInjector {
    public static void setPresenter(MultiLoginActivity instance, CardLoginPresenter value) {
        instance.presenter = value;
    }
}
