/*
 * Screen actions the splash presenter triggers: consent screen, main screen, update and exit
 * dialogs, and the run-count hand-off.
 */
package nl.qualadex.parkeren.ui.splash;

import app.mvp.FragmentUi;

public interface SplashView extends FragmentUi {
    void showPrivacyConsent(String title, String message, String buttonText);

    void openMainScreen();

    void showUpdateDialog(String title, String badge);

    void showErrorCode(int clickCount);

    void showExitDialog(String title, String message);
}
