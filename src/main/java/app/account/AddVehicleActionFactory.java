/*
 * Supplies AddVehicleAction instances through the javax.inject Provider interface; get() resolves
 * the parking service and both executors from their providers and constructs a new action each
 * time.
 */
package app.account;

import javax.inject.Provider;
import parking3.ParkingService;
import executor.PostExecutionThread;
import executor.ThreadExecutor;

public final class AddVehicleActionFactory implements Provider<AddVehicleAction> {
  private final Provider<ParkingService> vehicleServiceProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public AddVehicleActionFactory(
      Provider<ParkingService> vehicleServiceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.vehicleServiceProvider = vehicleServiceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Static alternative to the constructor, taking the same three providers.
   */
  public static AddVehicleActionFactory create(
      Provider<ParkingService> vehicleServiceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new AddVehicleActionFactory(vehicleServiceProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Constructs the action from resolved dependencies without the providers; get() delegates here.
   */
  public static AddVehicleAction newInstance(
      ParkingService vehicleService, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new AddVehicleAction(vehicleService, threadExecutor, postExecutionThread);
  }

  @Override
  public AddVehicleAction get() {
    // A new action per call, so the plate and model set on one never leak into another.
    return newInstance(vehicleServiceProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }
}
