package nl.qualadex.parkeren.ui.passwordForgot;

import app.mvp.FragmentUi;

/**
 * Interface for password forgot page elements.
 */
public interface PasswordForgotView extends FragmentUi {

    /**
     * Show popup to user to explain what happens with the forgot password request.
     * Dismiss/cancel of this popup finishes this screen
     */
    void showErrorDialog(String text);

    /**
     * Show an error message for invalid input.
     */
    void showNotification(String errorMessage);

}
