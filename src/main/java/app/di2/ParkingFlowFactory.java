package app.di2;

import dc.a_2;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import flow.ParkingFlow;
import places.PlaceRepository;
import app.scope.b_2;

/**
 * Supplies a ParkingFlow from the same three dependencies as ParkingAreaFlowFactory, through
 * ParkingAreaModule.provideParkingFlow.
 */
public final class ParkingFlowFactory implements a_2 {
  private final ParkingAreaModule module;

  private final a_2<PlaceRepository> placesProvider;

  /**
   * firstProvider gives the ThreadExecutor and secondProvider the PostExecutionThread, matching
   * the module method's argument order.
   */
  private final a_2<ThreadExecutor> firstProvider;

  private final a_2<PostExecutionThread> secondProvider;

  public ParkingFlowFactory(
      ParkingAreaModule module,
      a_2<PlaceRepository> placesProvider,
      a_2<ThreadExecutor> firstProvider,
      a_2<PostExecutionThread> secondProvider) {
    this.module = module;
    this.placesProvider = placesProvider;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public ParkingFlow get() {
    // All three providers are asked on every call, in argument order.
    return b_2.d(
        module.provideParkingFlow(placesProvider.get(), firstProvider.get(), secondProvider.get()));
  }

  public static ParkingFlowFactory create(
      ParkingAreaModule module,
      a_2<PlaceRepository> placesProvider,
      a_2<ThreadExecutor> firstProvider,
      a_2<PostExecutionThread> secondProvider) {
    return new ParkingFlowFactory(module, placesProvider, firstProvider, secondProvider);
  }

  /**
   * Static form for callers that already hold all three dependencies.
   */
  public static ParkingFlow proxyProviderParkingFlow(
      ParkingAreaModule instance,
      PlaceRepository places,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return b_2.d(instance.provideParkingFlow(places, threadExecutor, postExecutionThread));
  }
}
