/*
 * Supplies DiskApiSettingsDatastore objects through javax.inject.Provider. Each get() resolves the
 * Context and FileManager providers and builds a new store, so stores from separate calls don't
 * share their in-memory settings copy. newInstance builds one directly from ready instances, and
 * create wraps the providers.
 */
package com.qualadex.data.usecases.apiSettings.datasource;

import android.content.Context;

import com.qualadex.data.net.cache.FileManager;

import javax.inject.Provider;

public final class DiskApiSettingsDatastore_Factory implements Provider<DiskApiSettingsDatastore> {
  private final Provider<Context> contextProvider;
  private final Provider<FileManager> fileManagerProvider;

  public DiskApiSettingsDatastore_Factory(Provider<Context> contextProvider, Provider<FileManager> fileManagerProvider) {
    this.contextProvider = contextProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public DiskApiSettingsDatastore get() {
    return newInstance(contextProvider.get(), fileManagerProvider.get());
  }

  public static DiskApiSettingsDatastore_Factory create(Provider<Context> contextProvider, Provider<FileManager> fileManagerProvider) {
    return new DiskApiSettingsDatastore_Factory(contextProvider, fileManagerProvider);
  }

  public static DiskApiSettingsDatastore newInstance(Context context, FileManager fileManager) {
    return new DiskApiSettingsDatastore(context, fileManager);
  }
}
