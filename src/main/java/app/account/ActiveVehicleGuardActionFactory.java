/*
 * Supplies ActiveVehicleGuardAction instances through the javax.inject Provider interface. It
 * holds six providers; each get() pulls one value from every provider and passes them to
 * newInstance, which constructs a new action. create and newInstance expose the same wiring as
 * static methods.
 */
package app.account;

import javax.inject.Provider;
import app.i18n.Translator;
import parking3.ParkingService;
import vehicle.VehicleStateProvider;
import executor.PostExecutionThread;
import executor.ThreadExecutor;

public final class ActiveVehicleGuardActionFactory implements Provider<ActiveVehicleGuardAction> {
  private final Provider<ParkingService> vehicleServiceProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  /**
   * Same type as vehicleServiceProvider, so the compiler cannot catch a swap; the position in
   * every argument list decides which service the action uses for vehicles and which for the
   * parked-vehicle card step.
   */
  private final Provider<ParkingService> authServiceProvider;
  private final Provider<VehicleStateProvider> cardAuthorizerProvider;
  private final Provider<Translator> sessionStoreProvider;

  public ActiveVehicleGuardActionFactory(
      Provider<ParkingService> vehicleServiceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ParkingService> authServiceProvider,
      Provider<VehicleStateProvider> cardAuthorizerProvider,
      Provider<Translator> sessionStoreProvider) {
    this.vehicleServiceProvider = vehicleServiceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.authServiceProvider = authServiceProvider;
    this.cardAuthorizerProvider = cardAuthorizerProvider;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static ActiveVehicleGuardActionFactory create(
      Provider<ParkingService> vehicleServiceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ParkingService> authServiceProvider,
      Provider<VehicleStateProvider> cardAuthorizerProvider,
      Provider<Translator> sessionStoreProvider) {
    return new ActiveVehicleGuardActionFactory(vehicleServiceProvider, threadExecutorProvider, postExecutionThreadProvider, authServiceProvider, cardAuthorizerProvider, sessionStoreProvider);
  }

  /**
   * Builds the action from already resolved dependencies, for callers that do not go through the
   * providers.
   */
  public static ActiveVehicleGuardAction newInstance(
      ParkingService vehicleService, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, ParkingService authService, VehicleStateProvider cardAuthorizer, Translator sessionStore) {
    return new ActiveVehicleGuardAction(vehicleService, threadExecutor, postExecutionThread, authService, cardAuthorizer, sessionStore);
  }

  @Override
  public ActiveVehicleGuardAction get() {
    // Argument order mirrors the action constructor: vehicle service, the two executors,
    // authentication service, state provider, translator.
    return newInstance(vehicleServiceProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get(), authServiceProvider.get(), cardAuthorizerProvider.get(), sessionStoreProvider.get());
  }
}
