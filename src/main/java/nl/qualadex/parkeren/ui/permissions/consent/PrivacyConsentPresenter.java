/*
 * Sends the acceptance of a consent text id through the use case and turns the outcome into view
 * calls. Loading is shown first and hidden on every outcome. A true result opens the splash
 * screen, while false or an error shows a confirmation. The view is held from attachView until
 * onClear, and each callback checks it for null, so results arriving after onClear change no UI.
 */
package nl.qualadex.parkeren.ui.permissions.consent;

import app.mvp.Listener;
import app.melvemex.ErrorSubscriber;

import usecase.ConsentUseCase;

class PrivacyConsentPresenter implements Listener<PrivacyConsentView> {
    private PrivacyConsentView view;
    private final ConsentUseCase useCase;

    public PrivacyConsentPresenter(ConsentUseCase useCase) {
        this.useCase = useCase;
    }

    /**
     * attachView must have been called first, because showLoading runs on the view without a null
     * check.
     */
    public void acceptConsent(String textId) {
        view.showLoading();

        useCase
            .accept(textId)
            .subscribe(
                new ErrorSubscriber<Boolean>() {
                    @Override
                    protected void showError(String message) {
                        super.showError(message);

                        // The message text supplied by ErrorSubscriber is shown unchanged as the
                        // confirmation text.
                        if (view != null) {
                            view.hideLoading();
                            view.showConfirm(null, message);
                        }
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);

                        if (view != null) {
                            view.hideLoading();

                            // A false result means the consent was not accepted, so the user stays
                            // on this screen and sees the same fixed key that onError uses.
                            if (aBoolean) {
                                view.openSplash();
                                return;
                            }

                            view.showConfirm(null, "MKB_GeneralLoadingMessage");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        if (view != null) {
                            view.hideLoading();
                            view.showConfirm(null, "MKB_GeneralLoadingMessage");
                        }
                    }

                }
            );
    }

    public void attachView(PrivacyConsentView fragmentUi) {
        view = fragmentUi;
    }

    @Override
    public void onClear() {
        // The use case is disposed before the view is dropped.
        useCase.dispose();
        view = null;
    }
}
