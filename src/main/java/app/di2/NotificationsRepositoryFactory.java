package app.di2;

import com.qualadex.data.usecases.notifications.timeNotifications.repository.NotificationsDataRepository;
import dc.a_2;
import notifications.NotificationsRepository;
import app.scope.b_2;

/**
 * Supplies a NotificationsRepository built from a NotificationsDataRepository through
 * AppComponent.provideNotificationsRepository.
 */
public final class NotificationsRepositoryFactory implements a_2 {
  private final AppComponent module;

  private final a_2<NotificationsDataRepository> providerProvider;

  public NotificationsRepositoryFactory(
      AppComponent module,
      a_2<NotificationsDataRepository> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public NotificationsRepository get() {
    // The data repository provider is asked on every call, and this class keeps nothing between
    // calls.
    return b_2.d(
        module.provideNotificationsRepository(providerProvider.get()));
  }

  public static NotificationsRepositoryFactory create(
      AppComponent module, a_2<NotificationsDataRepository> providerProvider) {
    return new NotificationsRepositoryFactory(module, providerProvider);
  }

  /**
   * Static form for callers that already hold the data repository.
   */
  public static NotificationsRepository proxyProviderNotificationsRepository(
      AppComponent instance, NotificationsDataRepository provider) {
    return b_2.d(instance.provideNotificationsRepository(provider));
  }
}
