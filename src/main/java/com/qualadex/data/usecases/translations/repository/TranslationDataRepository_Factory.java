/*
 * Supplies TranslationDataRepository instances through the javax.inject Provider interface from a
 * Provider of TranslationDataStoreFactory. The static create builds this supplier, newInstance
 * builds a repository from a ready factory, and get combines the two by asking the stored provider
 * for a factory on each call.
 */
package com.qualadex.data.usecases.translations.repository;

import com.qualadex.data.usecases.translations.datasource.TranslationDataStoreFactory;

import javax.inject.Provider;

public final class TranslationDataRepository_Factory implements Provider<TranslationDataRepository> {
  private final Provider<TranslationDataStoreFactory> translationDataStoreFactoryProvider;

  public TranslationDataRepository_Factory(
      Provider<TranslationDataStoreFactory> translationDataStoreFactoryProvider) {
    this.translationDataStoreFactoryProvider = translationDataStoreFactoryProvider;
  }

  public static TranslationDataRepository_Factory create(
      Provider<TranslationDataStoreFactory> translationDataStoreFactoryProvider) {
    return new TranslationDataRepository_Factory(translationDataStoreFactoryProvider);
  }

  public static TranslationDataRepository newInstance(TranslationDataStoreFactory translationDataStoreFactory) {
    return new TranslationDataRepository(translationDataStoreFactory);
  }

  @Override
  public TranslationDataRepository get() {
    // A new repository is made on every call.
    return newInstance(translationDataStoreFactoryProvider.get());
  }
}
