/*
 * Supplies AuthenticateCardAction instances through the javax.inject Provider interface. get()
 * resolves one value from each of the four providers and builds a new action through newInstance;
 * create offers the same setup as a static call.
 */
package app.account;

import javax.inject.Provider;
import parking3.ParkingService;
import tagging.TagService;
import executor.PostExecutionThread;
import executor.ThreadExecutor;

public final class AuthenticateCardActionFactory implements Provider<AuthenticateCardAction> {
  private final Provider<ParkingService> vehicleServiceProvider;
  private final Provider<TagService> userStoreProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public AuthenticateCardActionFactory(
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
  public static AuthenticateCardActionFactory create(
      Provider<ParkingService> vehicleServiceProvider,
      Provider<TagService> userStoreProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new AuthenticateCardActionFactory(vehicleServiceProvider, userStoreProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Builds the action from already resolved dependencies; get() delegates here after resolving the
   * providers.
   */
  public static AuthenticateCardAction newInstance(
      ParkingService vehicleService, TagService userStore, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new AuthenticateCardAction(vehicleService, userStore, threadExecutor, postExecutionThread);
  }

  @Override
  public AuthenticateCardAction get() {
    // The tag service comes second here, matching this action's constructor, unlike
    // ActivateCardActionFactory where it comes last.
    return newInstance(vehicleServiceProvider.get(), userStoreProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }
}
