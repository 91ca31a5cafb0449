/*
 * Supplies DeleteVehicleAction instances through the javax.inject Provider interface; get()
 * resolves the parking service and both executors from their providers and builds a new action
 * each time.
 */
package app.account;

import javax.inject.Provider;
import parking3.ParkingService;
import executor.PostExecutionThread;
import executor.ThreadExecutor;

public final class DeleteVehicleActionFactory implements Provider<DeleteVehicleAction> {
  private final Provider<ParkingService> vehicleServiceProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public DeleteVehicleActionFactory(
      Provider<ParkingService> vehicleServiceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.vehicleServiceProvider = vehicleServiceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Static equivalent of the constructor.
   */
  public static DeleteVehicleActionFactory create(
      Provider<ParkingService> vehicleServiceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new DeleteVehicleActionFactory(vehicleServiceProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Builds the action from already resolved dependencies; get() delegates here.
   */
  public static DeleteVehicleAction newInstance(
      ParkingService vehicleService, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new DeleteVehicleAction(vehicleService, threadExecutor, postExecutionThread);
  }

  @Override
  public DeleteVehicleAction get() {
    // A new action per call, so the user id and plate set on one are not shared with another.
    return newInstance(vehicleServiceProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }
}
