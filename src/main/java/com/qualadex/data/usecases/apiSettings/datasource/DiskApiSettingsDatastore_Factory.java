package com.qualadex.data.usecases.apiSettings.datasource;

import android.content.Context;

import com.qualadex.data.net.cache.FileManager;

import dc.a_2;

/**
 * Each get() builds a new store with its own memory copy. Realm data and preferences are shared
 * between instances.
 */
public final class DiskApiSettingsDatastore_Factory implements a_2<DiskApiSettingsDatastore> {
  private final a_2<Context> contextProvider;
  private final a_2<FileManager> fileManagerProvider;

  public DiskApiSettingsDatastore_Factory(a_2<Context> contextProvider, a_2<FileManager> fileManagerProvider) {
    this.contextProvider = contextProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public DiskApiSettingsDatastore get() {
    return newInstance(contextProvider.get(), fileManagerProvider.get());
  }

  public static DiskApiSettingsDatastore_Factory create(a_2<Context> contextProvider, a_2<FileManager> fileManagerProvider) {
    return new DiskApiSettingsDatastore_Factory(contextProvider, fileManagerProvider);
  }

  /**
   * The constructor throws IllegalArgumentException when either argument is null.
   */
  public static DiskApiSettingsDatastore newInstance(Context context, FileManager fileManager) {
    return new DiskApiSettingsDatastore(context, fileManager);
  }
}
