/*
 * Supplies SplashPresenterImpl objects from six providers. newInstance takes five of the
 * dependencies and calls the constructor, while get() adds the ParkingService afterwards through
 * SplashPresenterInjector, because the presenter takes that one as a field rather than a
 * constructor argument. Every get() call pulls from each provider and returns a new presenter.
 */
package nl.qualadex.parkeren.ui.splash;

import appupdate.AppUpdateRepository;
import auth.AuthRepository;
import parking3.ParkingService;
import javax.inject.Provider;
import repositories.AppConfigRepository;
import repositories.ConsentRepository;
import repositories.SessionRepository;

public final class SplashPresenterFactory implements Provider<SplashPresenterImpl> {
  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<AppUpdateRepository> appUpdateRepositoryProvider;

  private final Provider<ConsentRepository> consentRepositoryProvider;

  /**
   * Provides the AuthRepository, which the presenter keeps as cookieRepository.
   */
  private final Provider<AuthRepository> cookieRepositoryProvider;

  /**
   * Kept apart from the others because its value goes into a field after construction, not into
   * newInstance.
   */
  private final Provider<ParkingService> parkingRepositoryProvider;

  public SplashPresenterFactory(
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<AppUpdateRepository> appUpdateRepositoryProvider,
      Provider<ConsentRepository> consentRepositoryProvider,
      Provider<AuthRepository> cookieRepositoryProvider,
      Provider<ParkingService> parkingRepositoryProvider) {
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.appUpdateRepositoryProvider = appUpdateRepositoryProvider;
    this.consentRepositoryProvider = consentRepositoryProvider;
    this.cookieRepositoryProvider = cookieRepositoryProvider;
    this.parkingRepositoryProvider = parkingRepositoryProvider;
  }

  public static SplashPresenterFactory create(
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<AppUpdateRepository> appUpdateRepositoryProvider,
      Provider<ConsentRepository> consentRepositoryProvider,
      Provider<AuthRepository> cookieRepositoryProvider,
      Provider<ParkingService> parkingRepositoryProvider) {
    return new SplashPresenterFactory(
        appConfigRepositoryProvider,
        sessionRepositoryProvider,
        appUpdateRepositoryProvider,
        consentRepositoryProvider,
        cookieRepositoryProvider,
        parkingRepositoryProvider);
  }

  /**
   * A presenter built only through this method has a null parkingRepository, and
   * checkParkedVehicles dereferences it, so the injector step in get() is required before startup
   * reaches that check.
   */
  public static SplashPresenterImpl newInstance(
      AppConfigRepository appConfigRepository,
      SessionRepository sessionRepository,
      AppUpdateRepository appUpdateRepository,
      ConsentRepository consentRepository,
      AuthRepository cookieRepository) {
    return new SplashPresenterImpl(
        appConfigRepository,
        sessionRepository,
        appUpdateRepository,
        consentRepository,
        cookieRepository);
  }

  @Override
  public SplashPresenterImpl get() {
    SplashPresenterImpl instance =
        newInstance(
            appConfigRepositoryProvider.get(),
            sessionRepositoryProvider.get(),
            appUpdateRepositoryProvider.get(),
            consentRepositoryProvider.get(),
            cookieRepositoryProvider.get());
    // Runs before the instance is returned, so the field is set before any caller can attach a
    // view and start the checks.
    SplashPresenterInjector.injectParkingRepository(instance, parkingRepositoryProvider.get());
    return instance;
  }
}
