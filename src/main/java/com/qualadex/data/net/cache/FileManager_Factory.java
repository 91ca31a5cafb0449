package com.qualadex.data.net.cache;

import javax.inject.Provider;

/**
 * Provider that builds a new FileManager per get().
 */
public final class FileManager_Factory implements Provider<FileManager> {
  @Override
  public FileManager get() {
    return new FileManager();
  }

  public static FileManager_Factory create() {
    return new FileManager_Factory();
  }
}
