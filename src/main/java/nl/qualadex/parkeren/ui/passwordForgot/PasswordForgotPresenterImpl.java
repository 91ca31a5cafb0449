/*
 * Sends a password-reset request for a given string through ForgotPasswordAction and passes the
 * outcome to the attached view. attachView must come before sendNewPasswordRequest. onClear
 * unsubscribes the action and detaches the view. Every result callback checks the view for null,
 * so results that arrive after onClear are dropped.
 */
package nl.qualadex.parkeren.ui.passwordForgot;

import app.account.ForgotPasswordAction;
import app.rx.PasswordResetSubscriber;

public class PasswordForgotPresenterImpl implements PasswordForgotPresenter {
    private final ForgotPasswordAction api;

    private PasswordForgotView view;

    public PasswordForgotPresenterImpl(ForgotPasswordAction api) {
        this.api = api;
    }

    @Override
    public void sendNewPasswordRequest(String email) {
        // attachView must have been called first; this line does not check the view for null.
        view.hideLoading();
        // The subscriber callbacks may run after the screen is gone, which is why each one checks
        // the view for null first.
        api.setEmail(email).subscribe(new PasswordResetSubscriber() {

            @Override
            protected void showError(String message) {
                if (view != null) {
                    view.showLoading();
                    view.showConfirm("", message);
                }
            }

            @Override
            public void onPasswordResetError(String error) {
                if (view != null) {
                    view.showLoading();

                    view.showNotification(error);
                }
            }

            @Override
            public void onPasswordResetSuccess(String message) {
                if (view != null) {
                    view.showLoading();

                    // A successful reset message goes through showErrorDialog, whose dismissal
                    // finishes the activity.
                    view.showErrorDialog(message);
                }
            }
        });
    }

    @Override
    public void attachView(PasswordForgotView view) {
        this.view = view;
    }

    @Override
    public void onClear() {
        // Unsubscribes before dropping the view, so pending work stops as well.
        api.unsubscribe();
        view = null;
    }
}
