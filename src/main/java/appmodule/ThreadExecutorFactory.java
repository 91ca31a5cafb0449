/*
 * Provides ThreadExecutor. get() takes a JobExecutor from the inner provider, passes it through
 * AppModule.provideThreadExecutor, and null-checks the result.
 */
package appmodule;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.qualadex.data.executor.JobExecutor;
import executor.ThreadExecutor;

/**
 * The job executor, re-typed by AppModule.provideThreadExecutor.
 */
public final class ThreadExecutorFactory implements Provider<ThreadExecutor> {
  private final AppModule module;

  private final Provider<JobExecutor> jobExecutorProvider;

  public ThreadExecutorFactory(AppModule module, Provider<JobExecutor> jobExecutorProvider) {
    this.module = module;
    this.jobExecutorProvider = jobExecutorProvider;
  }

  @Override
  public ThreadExecutor get() {
    // When the inner provider is a JobExecutor_Factory, every call here creates a new JobExecutor
    // and with it a new thread pool.
    return Preconditions.checkNotNullFromProvides(module.provideThreadExecutor(jobExecutorProvider.get()));
  }

  public static ThreadExecutorFactory create(AppModule module, Provider<JobExecutor> jobExecutorProvider) {
    return new ThreadExecutorFactory(module, jobExecutorProvider);
  }
}
