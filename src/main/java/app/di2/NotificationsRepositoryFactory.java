/*
 * Maps a NotificationsDataRepository onto the NotificationsRepository type by calling the
 * AppModule. The module and the data provider are its only state, and both are set once in the
 * constructor.
 */
package app.di2;

import com.qualadex.data.usecases.notifications.timeNotifications.repository.NotificationsDataRepository;
import javax.inject.Provider;
import notifications.NotificationsRepository;
import dagger.internal.Preconditions;
import appmodule.AppModule;

/**
 * Supplies a NotificationsRepository built from a NotificationsDataRepository through
 * AppModule.provideNotificationsRepository.
 */
public final class NotificationsRepositoryFactory implements Provider {
  private final AppModule module;

  private final Provider<NotificationsDataRepository> providerProvider;

  public NotificationsRepositoryFactory(
      AppModule module,
      Provider<NotificationsDataRepository> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public NotificationsRepository get() {
    // Resolving the provider inside get() rather than in the constructor defers obtaining the data
    // repository until a NotificationsRepository is requested. A null module result raises a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.provideNotificationsRepository(providerProvider.get()));
  }

  public static NotificationsRepositoryFactory create(
      AppModule module, Provider<NotificationsDataRepository> providerProvider) {
    return new NotificationsRepositoryFactory(module, providerProvider);
  }

  public static NotificationsRepository proxyProviderNotificationsRepository(
      AppModule instance, NotificationsDataRepository provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationsRepository(provider));
  }
}
