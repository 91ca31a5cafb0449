/*
 * Offers only a static helper that passes a PasswordSetPresenterImpl through
 * PresentationModule.bindPasswordSetContract and null-checks the result. The class is abstract and
 * defines no get() of its own.
 */
package app.di2;

import javax.inject.Provider;
import nl.qualadex.parkeren.ui.passwordset.PasswordSetPresenter;
import nl.qualadex.parkeren.ui.passwordset.PasswordSetPresenterImpl;
import dagger.internal.Preconditions;

public abstract class PasswordSetPresenterFactory implements Provider {

    public static PasswordSetPresenter proxyProviderPasswordSetContract(
            PresentationModule instance, PasswordSetPresenterImpl providerPasswordSetContract) {
        return Preconditions.checkNotNullFromProvides(instance.bindPasswordSetContract(providerPasswordSetContract));
    }
}
