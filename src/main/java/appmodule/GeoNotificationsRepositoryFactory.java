/*
 * Provides GeoNotificationsRepository. get() takes a GeoNotifitionsDataRepository from the inner
 * provider and passes it through AppModule.provideGeoNotificationsRepository. The result is
 * checked so that a null from the module fails at once with a NullPointerException.
 */
package appmodule;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.qualadex.data.usecases.notifications.geoNotifications.repositiory.GeoNotifitionsDataRepository;
import repository.GeoNotificationsRepository;

/**
 * The geo notification data repository, re-typed by AppModule.provideGeoNotificationsRepository.
 */
public final class GeoNotificationsRepositoryFactory implements Provider<GeoNotificationsRepository> {
  private final AppModule module;

  private final Provider<GeoNotifitionsDataRepository> repositoryProvider;

  public GeoNotificationsRepositoryFactory(AppModule module, Provider<GeoNotifitionsDataRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GeoNotificationsRepository get() {
    // Consults the inner provider on every call and stores nothing, so whether two callers share
    // one repository depends on that provider.
    return Preconditions.checkNotNullFromProvides(module.provideGeoNotificationsRepository(repositoryProvider.get()));
  }

  public static GeoNotificationsRepositoryFactory create(AppModule module, Provider<GeoNotifitionsDataRepository> repositoryProvider) {
    return new GeoNotificationsRepositoryFactory(module, repositoryProvider);
  }
}
