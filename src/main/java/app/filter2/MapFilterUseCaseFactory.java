/*
 * Supplies MapFilterUseCase objects to dependency injection, built over the filter repository. The
 * constructor only stores the three providers; get() calls each of them once and passes
 * repository, thread executor and post-execution thread to a new use case. Because get() creates a
 * new object every time, callers that need one shared use case must keep the instance themselves.
 */
package app.filter2;

import javax.inject.Provider;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import repository.FilterRepository;

/**
 * Provider that builds a new MapFilterUseCase per get().
 */
public final class MapFilterUseCaseFactory implements Provider<MapFilterUseCase> {
  private final Provider<FilterRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public MapFilterUseCaseFactory(
      Provider<FilterRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public MapFilterUseCase get() {
    // The providers are asked here, at request time, not when the factory is built.
    return new MapFilterUseCase(repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static MapFilterUseCaseFactory create(
      Provider<FilterRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new MapFilterUseCaseFactory(repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
