/*
 * Assembles a PlaceDetailsUseCase from a PlaceRepository, a ThreadExecutor and a
 * PostExecutionThread. Each of the three is reached through its own provider and passed to a
 * ParkingAreaModule, not to AppModule. get() resolves them left to right, in the order of the
 * module method's parameters.
 */
package app.di2;

import javax.inject.Provider;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import places.PlaceDetailsUseCase;
import places.PlaceRepository;
import dagger.internal.Preconditions;

/**
 * Supplies a PlaceDetailsUseCase from a PlaceRepository, a ThreadExecutor and a PostExecutionThread
 * through ParkingAreaModule.provideParkingAreaFlow.
 */
public final class ParkingAreaFlowFactory implements Provider {
  private final ParkingAreaModule module;

  private final Provider<PlaceRepository> placesProvider;

  /**
   * Supplies the ThreadExecutor, which is the second argument to the module method.
   */
  private final Provider<ThreadExecutor> firstProvider;

  /**
   * Supplies the PostExecutionThread, which is the third and last argument.
   */
  private final Provider<PostExecutionThread> secondProvider;

  public ParkingAreaFlowFactory(
      ParkingAreaModule module,
      Provider<PlaceRepository> placesProvider,
      Provider<ThreadExecutor> firstProvider,
      Provider<PostExecutionThread> secondProvider) {
    this.module = module;
    this.placesProvider = placesProvider;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public PlaceDetailsUseCase get() {
    return Preconditions.checkNotNullFromProvides(
        module.provideParkingAreaFlow(placesProvider.get(), firstProvider.get(), secondProvider.get()));
  }

  public static ParkingAreaFlowFactory create(
      ParkingAreaModule module,
      Provider<PlaceRepository> placesProvider,
      Provider<ThreadExecutor> firstProvider,
      Provider<PostExecutionThread> secondProvider) {
    return new ParkingAreaFlowFactory(module, placesProvider, firstProvider, secondProvider);
  }

  /**
   * Takes the three dependencies directly. The order of places, thread executor and post-execution
   * thread must match the module method.
   */
  public static PlaceDetailsUseCase proxyProviderParkingAreaFlow(
      ParkingAreaModule instance,
      PlaceRepository places,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return Preconditions.checkNotNullFromProvides(instance.provideParkingAreaFlow(places, threadExecutor, postExecutionThread));
  }
}
