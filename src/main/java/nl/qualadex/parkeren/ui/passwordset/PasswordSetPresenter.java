/*
 * Contract for the password screen's presenter: attaching the view plus one password-setting
 * action.
 */
package nl.qualadex.parkeren.ui.passwordset;

import app.mvp.Listener;

/**
 * Presenter for PasswordSetView
 */
public interface PasswordSetPresenter extends Listener<PasswordSetView> {

    void setPassword(String cardNumber, String password, String repeatPassword);
}
