package com.qualadex.data.usecases.translations.repository;

import com.qualadex.data.usecases.translations.datasource.TranslationDataStoreFactory;

import dc.a_2;

/**
 * Builds TranslationDataRepository objects from the TranslationDataStoreFactory returned by the
 * held source.
 */
public final class TranslationDataRepository_Factory implements a_2<TranslationDataRepository> {
  private final a_2<TranslationDataStoreFactory> translationDataStoreFactoryProvider;

  public TranslationDataRepository_Factory(
      a_2<TranslationDataStoreFactory> translationDataStoreFactoryProvider) {
    this.translationDataStoreFactoryProvider = translationDataStoreFactoryProvider;
  }

  public static TranslationDataRepository_Factory create(
      a_2<TranslationDataStoreFactory> translationDataStoreFactoryProvider) {
    return new TranslationDataRepository_Factory(translationDataStoreFactoryProvider);
  }

  /**
   * Static so callers holding a TranslationDataStoreFactory can build the repository without this
   * factory.
   */
  public static TranslationDataRepository newInstance(TranslationDataStoreFactory translationDataStoreFactory) {
    return new TranslationDataRepository(translationDataStoreFactory);
  }

  /**
   * Asks the source again and builds a new repository on every call.
   */
  @Override
  public TranslationDataRepository get() {
    return newInstance(translationDataStoreFactoryProvider.get());
  }
}
