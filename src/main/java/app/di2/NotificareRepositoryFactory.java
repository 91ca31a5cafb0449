package app.di2;

import com.qualadex.data.usecases.notificare.NotificareDataRepository;
import dc.a_2;
import tagging.TagService;
import app.scope.b_2;

/**
 * Supplies a TagService built from a NotificareDataRepository through
 * AppComponent.provideNotificareRepository.
 */
public final class NotificareRepositoryFactory implements a_2 {
  private final AppComponent module;

  private final a_2<NotificareDataRepository> providerProvider;

  public NotificareRepositoryFactory(
      AppComponent module, a_2<NotificareDataRepository> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public TagService get() {
    // The repository provider is asked on every call, so any reuse of an instance depends on that
    // provider.
    return b_2.d(
        module.provideNotificareRepository(providerProvider.get()));
  }

  public static NotificareRepositoryFactory create(
      AppComponent module, a_2<NotificareDataRepository> providerProvider) {
    return new NotificareRepositoryFactory(module, providerProvider);
  }

  /**
   * Static form that takes the repository directly.
   */
  public static TagService proxyProviderNotificareRepository(
      AppComponent instance, NotificareDataRepository provider) {
    return b_2.d(instance.provideNotificareRepository(provider));
  }
}
