/*
 * Provides LoadCardsUseCase instances through the javax.inject Provider interface. Each get()
 * resolves the parking service, tag service and both executors from their providers and builds a
 * new use case via newInstance; create is the static form of the constructor.
 */
package app.account;

import javax.inject.Provider;
import parking3.ParkingService;
import tagging.TagService;
import executor.PostExecutionThread;
import executor.ThreadExecutor;

public final class ClearUserActionFactory implements Provider<LoadCardsUseCase> {
  private final Provider<ParkingService> vehicleServiceProvider;
  private final Provider<TagService> userStoreProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ClearUserActionFactory(
      Provider<ParkingService> vehicleServiceProvider,
      Provider<TagService> userStoreProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.vehicleServiceProvider = vehicleServiceProvider;
    this.userStoreProvider = userStoreProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Same four providers in the same order as the constructor.
   */
  public static ClearUserActionFactory create(
      Provider<ParkingService> vehicleServiceProvider,
      Provider<TagService> userStoreProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ClearUserActionFactory(vehicleServiceProvider, userStoreProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Builds the use case from resolved dependencies; the tag service goes second, after the parking
   * service.
   */
  public static LoadCardsUseCase newInstance(
      ParkingService vehicleService, TagService userStore, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new LoadCardsUseCase(vehicleService, userStore, threadExecutor, postExecutionThread);
  }

  @Override
  public LoadCardsUseCase get() {
    // Nothing is cached, so each call yields a separate use case with dependencies resolved again
    // from the providers.
    return newInstance(vehicleServiceProvider.get(), userStoreProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }
}
