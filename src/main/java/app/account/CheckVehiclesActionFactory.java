/*
 * Provides SetCardPasswordUseCase instances through the javax.inject Provider interface, resolving
 * the parking service and both executors from their providers on each get() and building a new use
 * case every time.
 */
package app.account;

import javax.inject.Provider;
import parking3.ParkingService;
import executor.PostExecutionThread;
import executor.ThreadExecutor;

public final class CheckVehiclesActionFactory implements Provider<SetCardPasswordUseCase> {
  private final Provider<ParkingService> vehicleServiceProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CheckVehiclesActionFactory(
      Provider<ParkingService> vehicleServiceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.vehicleServiceProvider = vehicleServiceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static CheckVehiclesActionFactory create(
      Provider<ParkingService> vehicleServiceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CheckVehiclesActionFactory(vehicleServiceProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Constructs the use case directly from resolved dependencies, in the order the constructor
   * takes them.
   */
  public static SetCardPasswordUseCase newInstance(
      ParkingService vehicleService, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new SetCardPasswordUseCase(vehicleService, threadExecutor, postExecutionThread);
  }

  @Override
  public SetCardPasswordUseCase get() {
    // No instance is cached: two calls give two separate use cases.
    return newInstance(vehicleServiceProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }
}
