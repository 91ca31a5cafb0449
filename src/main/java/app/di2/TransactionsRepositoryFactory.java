package app.di2;

import com.qualadex.data.usecases.transactions.repository.TransactionsDataRepository;
import dc.a_2;
import transactions.TransactionsRepository;
import app.scope.b_2;

/**
 * Supplies a TransactionsRepository built from a TransactionsDataRepository through
 * AppComponent.provideTransactionsRepository.
 */
public final class TransactionsRepositoryFactory implements a_2 {
  private final AppComponent module;

  private final a_2<TransactionsDataRepository> providerProvider;

  public TransactionsRepositoryFactory(
      AppComponent module,
      a_2<TransactionsDataRepository> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public TransactionsRepository get() {
    // The data repository provider is asked on every call, and this class keeps nothing between
    // calls.
    return b_2.d(
        module.provideTransactionsRepository(providerProvider.get()));
  }

  public static TransactionsRepositoryFactory create(
      AppComponent module,
      a_2<TransactionsDataRepository> providerProvider) {
    return new TransactionsRepositoryFactory(module, providerProvider);
  }

  /**
   * Static form that takes the data repository directly.
   */
  public static TransactionsRepository proxyProviderTransactionsRepository(
      AppComponent instance, TransactionsDataRepository provider) {
    return b_2.d(instance.provideTransactionsRepository(provider));
  }
}
