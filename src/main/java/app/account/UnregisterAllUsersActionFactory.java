/*
 * Supplies UnregisterAllUsersAction instances through the javax.inject Provider interface. It
 * keeps four providers; each get() resolves one value from each and builds a new action through
 * newInstance, and create offers the constructor as a static call.
 */
package app.account;

import javax.inject.Provider;
import parking3.ParkingService;
import tagging.TagService;
import executor.PostExecutionThread;
import executor.ThreadExecutor;

public final class UnregisterAllUsersActionFactory implements Provider<UnregisterAllUsersAction> {
  private final Provider<ParkingService> vehicleServiceProvider;
  private final Provider<TagService> userStoreProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UnregisterAllUsersActionFactory(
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
   * Static equivalent of the constructor, with the providers in the same order.
   */
  public static UnregisterAllUsersActionFactory create(
      Provider<ParkingService> vehicleServiceProvider,
      Provider<TagService> userStoreProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UnregisterAllUsersActionFactory(vehicleServiceProvider, userStoreProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Builds the action from already resolved dependencies, without the providers.
   */
  public static UnregisterAllUsersAction newInstance(
      ParkingService vehicleService, TagService userStore, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new UnregisterAllUsersAction(vehicleService, userStore, threadExecutor, postExecutionThread);
  }

  @Override
  public UnregisterAllUsersAction get() {
    // The tag service goes second, after the parking service, matching the action constructor; no
    // action is cached between calls.
    return newInstance(vehicleServiceProvider.get(), userStoreProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }
}
