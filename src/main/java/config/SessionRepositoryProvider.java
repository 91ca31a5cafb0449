/*
 * Dependency-injection provider for SessionRepository, which needs four inputs: the settings
 * repository, a thread executor, a post-execution thread and a Translator. Each get() calls all
 * four providers again and builds a new repository, with the translator passed last. Nothing is
 * cached here, so any sharing comes only from the providers supplied.
 */
package config;

import javax.inject.Provider;
import app.i18n.Translator;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import repositories.SessionRepository;
import repository.ApiSettingsRepository;

/**
 * Provider that builds a new SessionRepository per get().
 */
public final class SessionRepositoryProvider implements Provider<SessionRepository> {
  private final Provider<ApiSettingsRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<Translator> translatorProvider;

  public SessionRepositoryProvider(
      Provider<ApiSettingsRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<Translator> translatorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.translatorProvider = translatorProvider;
  }

  @Override
  public SessionRepository get() {
    // Argument order follows the constructor parameters: repository, executor, post-execution
    // thread, translator.
    return new SessionRepository(
        repositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        translatorProvider.get());
  }

  /**
   * Static factory equivalent to the constructor, taking the four providers in the same order.
   */
  public static SessionRepositoryProvider create(
      Provider<ApiSettingsRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<Translator> translatorProvider) {
    return new SessionRepositoryProvider(repositoryProvider, threadExecutorProvider, postExecutionThreadProvider, translatorProvider);
  }
}
