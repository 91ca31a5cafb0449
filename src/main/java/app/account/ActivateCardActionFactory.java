/*
 * Supplies ActivateCardAction instances through the javax.inject Provider interface. The providers
 * are held, and each get() pulls one value from each and builds a new action through newInstance;
 * create and newInstance give static entry points for the same wiring.
 */
package app.account;

import javax.inject.Provider;
import parking3.ParkingService;
import tagging.TagService;
import executor.PostExecutionThread;
import executor.ThreadExecutor;

public final class ActivateCardActionFactory implements Provider<ActivateCardAction> {
  private final Provider<ParkingService> vehicleServiceProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<TagService> userStoreProvider;

  public ActivateCardActionFactory(
      Provider<ParkingService> vehicleServiceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<TagService> userStoreProvider) {
    this.vehicleServiceProvider = vehicleServiceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.userStoreProvider = userStoreProvider;
  }

  public static ActivateCardActionFactory create(
      Provider<ParkingService> vehicleServiceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<TagService> userStoreProvider) {
    // Static counterpart of the constructor, so callers can obtain a factory without new.
    return new ActivateCardActionFactory(vehicleServiceProvider, threadExecutorProvider, postExecutionThreadProvider, userStoreProvider);
  }

  /**
   * Direct construction with already resolved dependencies, bypassing the providers.
   */
  public static ActivateCardAction newInstance(
      ParkingService vehicleService, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, TagService userStore) {
    return new ActivateCardAction(vehicleService, threadExecutor, postExecutionThread, userStore);
  }

  @Override
  public ActivateCardAction get() {
    // Returns a new action on every call; the argument order matches the constructor, which takes
    // the tag service last.
    return newInstance(vehicleServiceProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get(), userStoreProvider.get());
  }
}
