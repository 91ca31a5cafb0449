/*
 * Contract for filling a SplashActivity; SplashComponent implements it.
 */
package app.di;

import nl.qualadex.parkeren.ui.splash.SplashActivity;

public interface SplashInjector {

    void injectSplash(SplashActivity instance);
}
