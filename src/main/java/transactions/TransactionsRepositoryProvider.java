/*
 * Builds a TransactionCache from five dependency providers, asking each provider for its value on
 * every get(), so each cache gets whatever those providers supply at that moment.
 */
package transactions;

import javax.inject.Provider;
import app.i18n.Translator;
import data.TransactionCache;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import parking3.ParkingService;

/**
 * Provider that builds a new TransactionCache per get().
 */
public final class TransactionsRepositoryProvider implements Provider<TransactionCache> {
  /**
   * Providers are kept instead of instances, so resolution waits until get() and is repeated on
   * each call.
   */
  private final Provider<TransactionsRepository> repositoryProvider;

  private final Provider<ParkingService> parkingServiceProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<Translator> translatorProvider;

  public TransactionsRepositoryProvider(
      Provider<TransactionsRepository> repositoryProvider,
      Provider<ParkingService> parkingServiceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<Translator> translatorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.parkingServiceProvider = parkingServiceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.translatorProvider = translatorProvider;
  }

  @Override
  public TransactionCache get() {
    // No instance is kept: each call constructs a fresh cache, and the arguments must stay in the
    // constructor's order of repository, parking service, thread executor, post-execution thread
    // and translator.
    return new TransactionCache(
        repositoryProvider.get(),
        parkingServiceProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        translatorProvider.get());
  }

  /**
   * A static factory equal to the constructor, taking the same five providers in the same order.
   */
  public static TransactionsRepositoryProvider create(
      Provider<TransactionsRepository> repositoryProvider,
      Provider<ParkingService> parkingServiceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<Translator> translatorProvider) {
    return new TransactionsRepositoryProvider(repositoryProvider, parkingServiceProvider, threadExecutorProvider, postExecutionThreadProvider, translatorProvider);
  }
}
