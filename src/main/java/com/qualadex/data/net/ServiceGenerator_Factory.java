/*
 * Dependency-injection provider: each get() asks the Context provider again and constructs a new
 * ServiceGenerator, so no two calls share an instance.
 */
package com.qualadex.data.net;

import android.content.Context;

import javax.inject.Provider;

/**
 * Provider that builds a new ServiceGenerator per get().
 */
public final class ServiceGenerator_Factory implements Provider<ServiceGenerator> {
  private final Provider<Context> contextProvider;

  public ServiceGenerator_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ServiceGenerator get() {
    return new ServiceGenerator(contextProvider.get());
  }

  /**
   * Static shorthand for the constructor.
   */
  public static ServiceGenerator_Factory create(Provider<Context> contextProvider) {
    return new ServiceGenerator_Factory(contextProvider);
  }
}
