/*
 * Declares the one method a component implements to fill a MultiLoginActivity's dependencies.
 */
package app.di;

import nl.qualadex.parkeren.ui.login.multiLogin.MultiLoginActivity;

public interface MultiLoginInjector {

    void injectMultiLogin(MultiLoginActivity instance);
}
