/*
 * Supplies GetPointDetailUseCase objects to dependency injection from three stored providers. Each
 * get() calls every provider once, in repository, executor, post-execution-thread order, and hands
 * the three results to a fresh use case. The factory holds no use case of its own, so every call
 * gives a distinct object even when the providers return shared dependencies.
 */
package app.ev.search;

import javax.inject.Provider;
import ev.EVRepository;
import executor.PostExecutionThread;
import executor.ThreadExecutor;

/**
 * Provider that builds a new GetPointDetailUseCase per get().
 */
public final class GetPointDetailUseCaseFactory implements Provider<GetPointDetailUseCase> {
  private final Provider<EVRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetPointDetailUseCaseFactory(
      Provider<EVRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetPointDetailUseCase get() {
    // The argument order must match the use case constructor; the three types differ, so a
    // mismatch would not compile.
    return new GetPointDetailUseCase(repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static GetPointDetailUseCaseFactory create(
      Provider<EVRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetPointDetailUseCaseFactory(repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
