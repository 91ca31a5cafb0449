/*
 * Supplies GetClientAction instances through the javax.inject Provider interface; get() resolves
 * the parking service and both executors from their providers and builds a new action each time.
 */
package app.account;

import javax.inject.Provider;
import parking3.ParkingService;
import executor.PostExecutionThread;
import executor.ThreadExecutor;

public final class GetClientActionFactory implements Provider<GetClientAction> {
  private final Provider<ParkingService> vehicleServiceProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetClientActionFactory(
      Provider<ParkingService> vehicleServiceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.vehicleServiceProvider = vehicleServiceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Static equivalent of the constructor, taking the same three providers.
   */
  public static GetClientActionFactory create(
      Provider<ParkingService> vehicleServiceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetClientActionFactory(vehicleServiceProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Builds the action from already resolved dependencies; get() delegates here.
   */
  public static GetClientAction newInstance(
      ParkingService vehicleService, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new GetClientAction(vehicleService, threadExecutor, postExecutionThread);
  }

  @Override
  public GetClientAction get() {
    // No action is cached, so the user id set on one is not shared with another.
    return newInstance(vehicleServiceProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }
}
