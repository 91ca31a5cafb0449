/*
 * Turns a TransactionsDataRepository into a TransactionsRepository through the AppModule. The
 * constructor stores the module and provider, and each get() resolves the provider, runs the
 * module method and checks the result, in that sequence.
 */
package app.di2;

import com.qualadex.data.usecases.transactions.repository.TransactionsDataRepository;
import javax.inject.Provider;
import transactions.TransactionsRepository;
import dagger.internal.Preconditions;
import appmodule.AppModule;

/**
 * Supplies a TransactionsRepository built from a TransactionsDataRepository through
 * AppModule.provideTransactionsRepository.
 */
public final class TransactionsRepositoryFactory implements Provider {
  private final AppModule module;

  private final Provider<TransactionsDataRepository> providerProvider;

  public TransactionsRepositoryFactory(
      AppModule module,
      Provider<TransactionsDataRepository> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public TransactionsRepository get() {
    return Preconditions.checkNotNullFromProvides(
        module.provideTransactionsRepository(providerProvider.get()));
  }

  public static TransactionsRepositoryFactory create(
      AppModule module,
      Provider<TransactionsDataRepository> providerProvider) {
    return new TransactionsRepositoryFactory(module, providerProvider);
  }

  /**
   * For callers already holding the data repository, this gives the same result and null check as
   * get() without any provider.
   */
  public static TransactionsRepository proxyProviderTransactionsRepository(
      AppModule instance, TransactionsDataRepository provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideTransactionsRepository(provider));
  }
}
