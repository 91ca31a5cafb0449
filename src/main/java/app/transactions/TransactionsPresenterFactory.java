/*
 * Supplies TransactionsPresenterImpl instances: get pulls a LoadCardsUseCase and a
 * TransactionCache from the stored providers on every call and passes them to newInstance. create
 * wraps the two providers, and newInstance builds a presenter directly from ready dependencies.
 */
package app.transactions;

import app.account.LoadCardsUseCase;

import data.TransactionCache;

import javax.inject.Provider;

public final class TransactionsPresenterFactory implements Provider<TransactionsPresenterImpl> {
  private final Provider<LoadCardsUseCase> repositoryProvider;
  private final Provider<TransactionCache> cacheProvider;

  public TransactionsPresenterFactory(Provider<LoadCardsUseCase> repositoryProvider, Provider<TransactionCache> cacheProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public TransactionsPresenterImpl get() {
    // A new presenter is built on each call; whether its dependencies are shared depends on the
    // providers.
    return newInstance(repositoryProvider.get(), cacheProvider.get());
  }

  public static TransactionsPresenterFactory create(Provider<LoadCardsUseCase> repositoryProvider, Provider<TransactionCache> cacheProvider) {
    return new TransactionsPresenterFactory(repositoryProvider, cacheProvider);
  }

  public static TransactionsPresenterImpl newInstance(LoadCardsUseCase repository, TransactionCache cache) {
    return new TransactionsPresenterImpl(repository, cache);
  }
}
