/*
 * Startup presenter contract: attach a SplashView, then move on, react to connectivity, or check
 * consent.
 */
package nl.qualadex.parkeren.ui.splash;

import app.mvp.Listener;

public interface SplashPresenter extends Listener<SplashView> {
    void proceedToNextScreen();

    void onConnectivityChecked(boolean connected);

    void checkPrivacyConsent();
}
