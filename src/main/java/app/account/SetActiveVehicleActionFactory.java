/*
 * Supplies SetActiveVehicleAction instances through the javax.inject Provider interface; get()
 * resolves the parking service and both executors from their providers and builds a new action
 * each time.
 */
package app.account;

import javax.inject.Provider;
import parking3.ParkingService;
import executor.PostExecutionThread;
import executor.ThreadExecutor;

public final class SetActiveVehicleActionFactory implements Provider<SetActiveVehicleAction> {
  private final Provider<ParkingService> vehicleServiceProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public SetActiveVehicleActionFactory(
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
  public static SetActiveVehicleActionFactory create(
      Provider<ParkingService> vehicleServiceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SetActiveVehicleActionFactory(vehicleServiceProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Builds the action from already resolved dependencies; get() delegates here.
   */
  public static SetActiveVehicleAction newInstance(
      ParkingService vehicleService, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new SetActiveVehicleAction(vehicleService, threadExecutor, postExecutionThread);
  }

  @Override
  public SetActiveVehicleAction get() {
    // A fresh action starts with a null user id, so it takes the setFirstVehicleActiveWith branch
    // until setUserAndPlate is called on it.
    return newInstance(vehicleServiceProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }
}
