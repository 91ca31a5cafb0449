/*
 * Builds AppUpdateRepository instances from five providers. Each get() asks every provider for a
 * value and passes the values to the constructor. Because a fresh repository is made each time,
 * the previous version code set through checkUpdate is never shared between two get() results.
 * That state must be set on the same instance before it is subscribed to.
 */
package appupdate;

import javax.inject.Provider;
import auth.AuthRepository;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import parking3.ParkingService;
import tagging.TagService;

/**
 * Provider that builds a new AppUpdateRepository per get().
 */
public final class AppUpdateRepositoryProvider implements Provider<AppUpdateRepository> {
  private final Provider<TagService> tagServiceProvider;

  private final Provider<ParkingService> parkingServiceProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public AppUpdateRepositoryProvider(
      Provider<TagService> tagServiceProvider,
      Provider<ParkingService> parkingServiceProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.tagServiceProvider = tagServiceProvider;
    this.parkingServiceProvider = parkingServiceProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public AppUpdateRepository get() {
    // Arguments are passed in the constructor's order: tag service, parking service, auth
    // repository, thread executor, post-execution thread. The thread executor and post-execution
    // thread go on to BasePresenter.
    return new AppUpdateRepository(
        tagServiceProvider.get(),
        parkingServiceProvider.get(),
        authRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }

  public static AppUpdateRepositoryProvider create(
      Provider<TagService> tagServiceProvider,
      Provider<ParkingService> parkingServiceProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Same as calling the constructor; no validation or caching happens here.
    return new AppUpdateRepositoryProvider(tagServiceProvider, parkingServiceProvider, authRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
