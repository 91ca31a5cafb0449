/*
 * Declares the one method a component implements to fill a ForgotPasswordActivity's dependencies.
 */
package app.di;

import nl.qualadex.parkeren.ui.passwordForgot.ForgotPasswordActivity;

public interface ForgotPasswordInjector {

    void injectForgotPassword(ForgotPasswordActivity instance);
}
