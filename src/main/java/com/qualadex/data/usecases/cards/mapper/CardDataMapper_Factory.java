/*
 * Supplies CardDataMapper instances for dependency injection: one shared factory, created lazily
 * through a nested holder class, and each get call builds a new independent mapper.
 */
package com.qualadex.data.usecases.cards.mapper;

import javax.inject.Provider;

public final class CardDataMapper_Factory implements Provider {
  @Override
  public CardDataMapper get() {
    return newInstance();
  }

  public static CardDataMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CardDataMapper newInstance() {
    return new CardDataMapper();
  }

  private static final class InstanceHolder {
    private static final CardDataMapper_Factory INSTANCE = new CardDataMapper_Factory();
  }
}
