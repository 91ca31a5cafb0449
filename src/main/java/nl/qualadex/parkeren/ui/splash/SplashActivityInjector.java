/*
 * Gives SplashActivity its SplashPresenter by assigning the package-private field directly.
 */
package nl.qualadex.parkeren.ui.splash;

public final class SplashActivityInjector {
  public static void injectPresenter(SplashActivity instance, SplashPresenter presenter) {
    instance.presenter = presenter;
  }
}
