package app.di2;

import dc.a_2;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import flow.ParkingAreaFlow;
import places.PlaceRepository;
import app.scope.b_2;

/**
 * Supplies a ParkingAreaFlow from a PlaceRepository, a ThreadExecutor and a PostExecutionThread
 * through ParkingAreaModule.provideParkingAreaFlow.
 */
public final class ParkingAreaFlowFactory implements a_2 {
  private final ParkingAreaModule module;

  private final a_2<PlaceRepository> placesProvider;

  /**
   * firstProvider gives the ThreadExecutor and secondProvider the PostExecutionThread, matching
   * the order of the module method's arguments.
   */
  private final a_2<ThreadExecutor> firstProvider;

  private final a_2<PostExecutionThread> secondProvider;

  public ParkingAreaFlowFactory(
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
  public ParkingAreaFlow get() {
    // All three providers are asked on every call, in argument order.
    return b_2.d(
        module.provideParkingAreaFlow(placesProvider.get(), firstProvider.get(), secondProvider.get()));
  }

  public static ParkingAreaFlowFactory create(
      ParkingAreaModule module,
      a_2<PlaceRepository> placesProvider,
      a_2<ThreadExecutor> firstProvider,
      a_2<PostExecutionThread> secondProvider) {
    return new ParkingAreaFlowFactory(module, placesProvider, firstProvider, secondProvider);
  }

  /**
   * Static form for callers that already hold all three dependencies.
   */
  public static ParkingAreaFlow proxyProviderParkingAreaFlow(
      ParkingAreaModule instance,
      PlaceRepository places,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return b_2.d(instance.provideParkingAreaFlow(places, threadExecutor, postExecutionThread));
  }
}
