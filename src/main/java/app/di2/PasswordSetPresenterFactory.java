package app.di2;

import dc.a_2;
import nl.qualadex.parkeren.ui.passwordset.PasswordSetPresenter;
import nl.qualadex.parkeren.ui.passwordset.PasswordSetPresenterImpl;
import app.scope.b_2;

/**
 * The class is abstract and holds no state, so only its static method is used.
 */
public abstract class PasswordSetPresenterFactory implements a_2 {

    public static PasswordSetPresenter proxyProviderPasswordSetContract(
            PresentationModule instance, PasswordSetPresenterImpl providerPasswordSetContract) {
        return b_2.d(instance.bindPasswordSetContract(providerPasswordSetContract));
    }
}
