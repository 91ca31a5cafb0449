/*
 * Provides PostExecutionThread. get() takes a SchedulerProvider from the inner provider, passes it
 * through AppModule.providePostExecutionThread, and throws a NullPointerException if the module
 * returns null.
 */
package appmodule;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.log.SchedulerProvider;
import executor.PostExecutionThread;

/**
 * The main-thread scheduler source, re-typed by AppModule.providePostExecutionThread.
 */
public final class PostExecutionThreadFactory implements Provider<PostExecutionThread> {
  private final AppModule module;

  private final Provider<SchedulerProvider> schedulerProvider;

  public PostExecutionThreadFactory(AppModule module, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PostExecutionThread get() {
    // Each call asks the inner provider again; this class does not keep the result.
    return Preconditions.checkNotNullFromProvides(module.providePostExecutionThread(schedulerProvider.get()));
  }

  public static PostExecutionThreadFactory create(AppModule module, Provider<SchedulerProvider> schedulerProvider) {
    return new PostExecutionThreadFactory(module, schedulerProvider);
  }
}
