/*
 * Wraps a NotificareDataRepository into a TagService through the AppModule. The data repository
 * comes from a provider in get(), or from the caller in the static proxy method.
 */
package app.di2;

import com.qualadex.data.usecases.notificare.NotificareDataRepository;
import javax.inject.Provider;
import tagging.TagService;
import dagger.internal.Preconditions;
import appmodule.AppModule;

/**
 * Supplies a TagService built from a NotificareDataRepository through
 * AppModule.provideNotificareRepository.
 */
public final class NotificareRepositoryFactory implements Provider {
  private final AppModule module;

  private final Provider<NotificareDataRepository> providerProvider;

  public NotificareRepositoryFactory(
      AppModule module, Provider<NotificareDataRepository> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public TagService get() {
    // Nothing is cached: each call resolves the provider again, and a null TagService from the
    // module ends in a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(
        module.provideNotificareRepository(providerProvider.get()));
  }

  public static NotificareRepositoryFactory create(
      AppModule module, Provider<NotificareDataRepository> providerProvider) {
    return new NotificareRepositoryFactory(module, providerProvider);
  }

  public static TagService proxyProviderNotificareRepository(
      AppModule instance, NotificareDataRepository provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificareRepository(provider));
  }
}
