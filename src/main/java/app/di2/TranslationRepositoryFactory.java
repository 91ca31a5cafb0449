package app.di2;

import com.qualadex.data.usecases.translations.repository.TranslationDataRepository;
import dc.a_2;
import app.i18n.Translator;
import app.scope.b_2;

/**
 * Supplies a Translator built from a TranslationDataRepository through
 * AppComponent.provideTranslationRepository.
 */
public final class TranslationRepositoryFactory implements a_2 {
  private final AppComponent module;

  private final a_2<TranslationDataRepository> providerProvider;

  public TranslationRepositoryFactory(
      AppComponent module,
      a_2<TranslationDataRepository> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public Translator get() {
    // The data repository provider is asked on every call, and nothing is cached here.
    return b_2.d(
        module.provideTranslationRepository(providerProvider.get()));
  }

  public static TranslationRepositoryFactory create(
      AppComponent module,
      a_2<TranslationDataRepository> providerProvider) {
    return new TranslationRepositoryFactory(module, providerProvider);
  }

  /**
   * Static form that takes the data repository directly.
   */
  public static Translator proxyProviderTranslationRepository(
      AppComponent instance, TranslationDataRepository provider) {
    return b_2.d(instance.provideTranslationRepository(provider));
  }
}
