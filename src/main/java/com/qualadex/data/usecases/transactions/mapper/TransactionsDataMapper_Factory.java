/*
 * Supplies TransactionsDataMapper instances as a javax.inject Provider; the factory itself is a
 * single lazily created instance held by the nested class, yet every get() builds a new mapper.
 */
package com.qualadex.data.usecases.transactions.mapper;

import javax.inject.Provider;

@SuppressWarnings("Convert2Diamond")
public  final class TransactionsDataMapper_Factory implements Provider<TransactionsDataMapper> {

  private static final class InstanceHolder {
    private static final TransactionsDataMapper_Factory INSTANCE = new TransactionsDataMapper_Factory();
  }

  public static TransactionsDataMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TransactionsDataMapper newInstance() {
    return new TransactionsDataMapper();
  }

  @Override
  public TransactionsDataMapper get() {
    return newInstance();
  }
}
