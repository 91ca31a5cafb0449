/*
 * Assigns a presenter straight into the activity's package-private field; the activity itself
 * calls attachView afterwards.
 */
package nl.qualadex.parkeren.ui.passwordForgot;

public final class PasswordPresenterInjector {

    /**
     * Injects the presenter into the activity.
     */
    public static void injectPresenter(
            final ForgotPasswordActivity instance,
            final PasswordForgotPresenter forgotPassword) {
        instance.presenter = forgotPassword;
    }

}
