/*
 * Supplies GetChargingPointsUseCase objects to dependency injection. It keeps three providers and,
 * on each get(), asks each of them once and passes the results to the use case constructor in
 * repository, executor, post-execution-thread order. Nothing is cached, so whether two use cases
 * share a repository or executor depends only on what the inner providers return.
 */
package app.ev.search;

import javax.inject.Provider;
import ev.EVRepository;
import executor.PostExecutionThread;
import executor.ThreadExecutor;

/**
 * Provider that builds a new GetChargingPointsUseCase per get().
 */
public final class GetChargingPointsUseCaseFactory implements Provider<GetChargingPointsUseCase> {
  private final Provider<EVRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetChargingPointsUseCaseFactory(
      Provider<EVRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetChargingPointsUseCase get() {
    // Resolving the providers here rather than in the constructor puts off obtaining the
    // dependencies until a use case is actually requested.
    return new GetChargingPointsUseCase(repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static GetChargingPointsUseCaseFactory create(
      Provider<EVRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Static shortcut with the same arguments as the constructor.
    return new GetChargingPointsUseCaseFactory(repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
