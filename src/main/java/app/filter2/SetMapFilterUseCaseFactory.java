/*
 * Supplies SetMapFilterUseCase objects to dependency injection, over the same filter repository
 * type as the map filter and reset factories here. Its three providers are stored unchanged; get()
 * resolves each once and passes the results, repository first, to a new use case. create only
 * forwards to the constructor, and no state survives between calls to get().
 */
package app.filter2;

import javax.inject.Provider;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import repository.FilterRepository;

/**
 * Provider that builds a new SetMapFilterUseCase per get().
 */
public final class SetMapFilterUseCaseFactory implements Provider<SetMapFilterUseCase> {
  private final Provider<FilterRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public SetMapFilterUseCaseFactory(
      Provider<FilterRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public SetMapFilterUseCase get() {
    // A new use case per call; nothing is cached on the factory.
    return new SetMapFilterUseCase(repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static SetMapFilterUseCaseFactory create(
      Provider<FilterRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SetMapFilterUseCaseFactory(repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
