package app.di2;

import nl.qualadex.parkeren.ui.passwordForgot.PasswordForgotPresenter;
import nl.qualadex.parkeren.ui.passwordForgot.PasswordForgotPresenterImpl;

public class ForgotPasswordModule {
    /**
     * Returns the same object it receives, typed as PasswordForgotPresenter.
     */
    PasswordForgotPresenter bindForgotPasswordContract(PasswordForgotPresenterImpl presenter) {
        return presenter;
    }
}
