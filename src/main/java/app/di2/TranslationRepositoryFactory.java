/*
 * Builds the app's Translator from a TranslationDataRepository, keeping the AppModule and one
 * provider as its fixed state.
 */
package app.di2;

import com.qualadex.data.usecases.translations.repository.TranslationDataRepository;
import javax.inject.Provider;
import app.i18n.Translator;
import dagger.internal.Preconditions;
import appmodule.AppModule;

/**
 * Supplies a Translator built from a TranslationDataRepository through
 * AppModule.provideTranslationRepository.
 */
public final class TranslationRepositoryFactory implements Provider {
  private final AppModule module;

  private final Provider<TranslationDataRepository> providerProvider;

  public TranslationRepositoryFactory(
      AppModule module,
      Provider<TranslationDataRepository> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public Translator get() {
    // Nothing is cached: the data repository is requested and the module is called on every get(),
    // and a null Translator throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.provideTranslationRepository(providerProvider.get()));
  }

  public static TranslationRepositoryFactory create(
      AppModule module,
      Provider<TranslationDataRepository> providerProvider) {
    return new TranslationRepositoryFactory(module, providerProvider);
  }

  /**
   * Static variant that takes the repository directly, with the same null check.
   */
  public static Translator proxyProviderTranslationRepository(
      AppModule instance, TranslationDataRepository provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideTranslationRepository(provider));
  }
}
