/*
 * Dependency-injection provider for ConsentRepository, with the same inputs as the other config
 * providers: a settings repository, a thread executor and a post-execution thread. Nothing is
 * cached, so every get() asks each provider again and constructs a new repository from the three
 * results.
 */
package config;

import javax.inject.Provider;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import repositories.ConsentRepository;
import repository.ApiSettingsRepository;

/**
 * Provider that builds a new ConsentRepository per get().
 */
public final class ConsentRepositoryProvider implements Provider<ConsentRepository> {
  private final Provider<ApiSettingsRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ConsentRepositoryProvider(
      Provider<ApiSettingsRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ConsentRepository get() {
    return new ConsentRepository(repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Static factory that forwards its three providers to the constructor in the order given.
   */
  public static ConsentRepositoryProvider create(
      Provider<ApiSettingsRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ConsentRepositoryProvider(repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
