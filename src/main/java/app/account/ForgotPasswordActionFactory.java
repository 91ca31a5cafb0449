/*
 * Supplies ForgotPasswordAction instances through the javax.inject Provider interface. It stores
 * four providers, and each get() resolves one value from each and constructs a new action through
 * newInstance; create wraps the constructor as a static call.
 */
package app.account;

import javax.inject.Provider;
import parking3.ParkingService;
import tagging.TagService;
import executor.PostExecutionThread;
import executor.ThreadExecutor;

public final class ForgotPasswordActionFactory implements Provider<ForgotPasswordAction> {
  private final Provider<ParkingService> vehicleServiceProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<TagService> userStoreProvider;

  public ForgotPasswordActionFactory(
      Provider<ParkingService> vehicleServiceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<TagService> userStoreProvider) {
    this.vehicleServiceProvider = vehicleServiceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.userStoreProvider = userStoreProvider;
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order.
   */
  public static ForgotPasswordActionFactory create(
      Provider<ParkingService> vehicleServiceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<TagService> userStoreProvider) {
    return new ForgotPasswordActionFactory(vehicleServiceProvider, threadExecutorProvider, postExecutionThreadProvider, userStoreProvider);
  }

  /**
   * Builds the action from already resolved dependencies, without the providers.
   */
  public static ForgotPasswordAction newInstance(
      ParkingService vehicleService, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, TagService userStore) {
    return new ForgotPasswordAction(vehicleService, threadExecutor, postExecutionThread, userStore);
  }

  @Override
  public ForgotPasswordAction get() {
    // The tag service is passed last, matching the action constructor's order; no action is
    // cached, so each caller gets its own e-mail field.
    return newInstance(vehicleServiceProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get(), userStoreProvider.get());
  }
}
