/*
 * Binds the splash presenter interface by returning the given implementation unchanged.
 */
package app.di2;

import nl.qualadex.parkeren.ui.splash.SplashPresenter;
import nl.qualadex.parkeren.ui.splash.SplashPresenterImpl;

public class SplashModule {
    SplashPresenter bindSplashContract(SplashPresenterImpl presenter) {
        return presenter;
    }
}
