package nl.qualadex.parkeren.ui.passwordForgot;

import app.mvp.Listener;

/**
 * Gets its screen through attachView and drops it on onClear.
 */
public interface PasswordForgotPresenter extends Listener<PasswordForgotView> {

    /**
     * Request a new password for the given card number, including its prefix.
     */
    void sendNewPasswordRequest(String email);
}
