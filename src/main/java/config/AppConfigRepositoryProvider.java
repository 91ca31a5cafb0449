/*
 * Dependency-injection provider for AppConfigRepository. Each get() calls all three providers
 * again and passes their results to the constructor in the order repository, thread executor,
 * post-execution thread. Whether those parts are shared between repositories therefore depends
 * only on the providers passed in.
 */
package config;

import javax.inject.Provider;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import repositories.AppConfigRepository;
import repository.ApiSettingsRepository;

/**
 * Provider that builds a new AppConfigRepository per get().
 */
public final class AppConfigRepositoryProvider implements Provider<AppConfigRepository> {
  private final Provider<ApiSettingsRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public AppConfigRepositoryProvider(
      Provider<ApiSettingsRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public AppConfigRepository get() {
    return new AppConfigRepository(repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Static factory equivalent to the constructor, taking the same three providers in the same
   * order.
   */
  public static AppConfigRepositoryProvider create(
      Provider<ApiSettingsRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new AppConfigRepositoryProvider(repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
