/*
 * Supplies UnregisterUserAction instances through the javax.inject Provider interface. Each get()
 * resolves one value from each of the four providers and builds a new action via newInstance;
 * create exposes the constructor as a static call.
 */
package app.account;

import javax.inject.Provider;
import parking3.ParkingService;
import tagging.TagService;
import executor.PostExecutionThread;
import executor.ThreadExecutor;

public final class UnregisterUserActionFactory implements Provider<UnregisterUserAction> {
  private final Provider<ParkingService> vehicleServiceProvider;
  private final Provider<TagService> userStoreProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UnregisterUserActionFactory(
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
  public static UnregisterUserActionFactory create(
      Provider<ParkingService> vehicleServiceProvider,
      Provider<TagService> userStoreProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UnregisterUserActionFactory(vehicleServiceProvider, userStoreProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Builds the action from already resolved dependencies, without the providers.
   */
  public static UnregisterUserAction newInstance(
      ParkingService vehicleService, TagService userStore, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new UnregisterUserAction(vehicleService, userStore, threadExecutor, postExecutionThread);
  }

  @Override
  public UnregisterUserAction get() {
    // The tag service goes second, after the parking service, as the action constructor expects;
    // no action is cached, so each caller sets its own user id.
    return newInstance(vehicleServiceProvider.get(), userStoreProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }
}
