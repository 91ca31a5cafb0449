/*
 * Dependency-injection provider that builds a ConsentUseCase on each get(), calling the settings
 * repository, thread executor and post-execution thread providers afresh every time. The results
 * go to the constructor in that order, so reordering the fields or the arguments changes which
 * object fills which parameter.
 */
package config;

import javax.inject.Provider;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import repository.ApiSettingsRepository;
import usecase.ConsentUseCase;

/**
 * Provider that builds a new ConsentUseCase per get().
 */
public final class ConsentManagerProvider implements Provider<ConsentUseCase> {
  private final Provider<ApiSettingsRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ConsentManagerProvider(
      Provider<ApiSettingsRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ConsentUseCase get() {
    return new ConsentUseCase(repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Static factory that only forwards to the constructor with its arguments unchanged.
   */
  public static ConsentManagerProvider create(
      Provider<ApiSettingsRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ConsentManagerProvider(repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
