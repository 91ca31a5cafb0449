/*
 * Supplies ResetMapFilterUseCase objects to dependency injection, built over the filter repository
 * like the other filter use cases of this package. It stores three providers, and each get()
 * resolves all three and builds a new use case from them in repository, executor,
 * post-execution-thread order. No instance is reused, so each caller gets its own use case over
 * whatever dependencies the providers hand back.
 */
package app.filter2;

import javax.inject.Provider;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import repository.FilterRepository;

/**
 * Provider that builds a new ResetMapFilterUseCase per get().
 */
public final class ResetMapFilterUseCaseFactory implements Provider<ResetMapFilterUseCase> {
  private final Provider<FilterRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ResetMapFilterUseCaseFactory(
      Provider<FilterRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ResetMapFilterUseCase get() {
    // Each call resolves every provider again before building, so a provider that creates new
    // objects yields new dependencies too.
    return new ResetMapFilterUseCase(repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static ResetMapFilterUseCaseFactory create(
      Provider<FilterRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ResetMapFilterUseCaseFactory(repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
