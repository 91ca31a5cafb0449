/*
 * Supplies TranslationsDiskDataStore instances through the javax.inject Provider interface,
 * holding one Provider each for the Context and the FileManager the store needs. Each get() call
 * asks both providers for a value and passes them to newInstance, so whether the result is shared
 * depends on those providers.
 */
package com.qualadex.data.usecases.translations.datasource;

import android.content.Context;

import com.qualadex.data.net.cache.FileManager;

import javax.inject.Provider;

public final class TranslationsDiskDataStore_Factory implements Provider<TranslationsDiskDataStore> {
  private final Provider<Context> contextProvider;

  private final Provider<FileManager> fileManagerProvider;

  public TranslationsDiskDataStore_Factory(Provider<Context> contextProvider, Provider<FileManager> fileManagerProvider) {
    this.contextProvider = contextProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  public static TranslationsDiskDataStore_Factory create(Provider<Context> contextProvider,
      Provider<FileManager> fileManagerProvider) {
    return new TranslationsDiskDataStore_Factory(contextProvider, fileManagerProvider);
  }

  public static TranslationsDiskDataStore newInstance(Context context, FileManager fileManager) {
    return new TranslationsDiskDataStore(context, fileManager);
  }

  @Override
  public TranslationsDiskDataStore get() {
    // Context is fetched before FileManager, matching the constructor's argument order.
    return newInstance(contextProvider.get(), fileManagerProvider.get());
  }
}
