/*
 * Supplies ValidateUserCardAction instances through the javax.inject Provider interface; get()
 * resolves the parking service and both executors from their providers and builds a new action
 * each time.
 */
package app.account;

import javax.inject.Provider;
import parking3.ParkingService;
import executor.PostExecutionThread;
import executor.ThreadExecutor;

public final class ValidateUserCardActionFactory implements Provider<ValidateUserCardAction> {
  private final Provider<ParkingService> vehicleServiceProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ValidateUserCardActionFactory(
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
  public static ValidateUserCardActionFactory create(
      Provider<ParkingService> vehicleServiceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ValidateUserCardActionFactory(vehicleServiceProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Builds the action from already resolved dependencies; get() delegates here.
   */
  public static ValidateUserCardAction newInstance(
      ParkingService vehicleService, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new ValidateUserCardAction(vehicleService, threadExecutor, postExecutionThread);
  }

  @Override
  public ValidateUserCardAction get() {
    // No action is cached, so the card number set on one is not shared with another.
    return newInstance(vehicleServiceProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }
}
