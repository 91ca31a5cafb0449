/*
 * Contract for filling a PasswordSetActivity, implemented by PasswordSetComponent.
 */
package app.di;

import nl.qualadex.parkeren.ui.passwordset.PasswordSetActivity;

public interface PasswordSetInjector {

    void injectPasswordSet(PasswordSetActivity instance);
}
