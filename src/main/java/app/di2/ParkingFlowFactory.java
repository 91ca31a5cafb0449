/*
 * Builds a PlacesUseCase with ParkingAreaModule.provideParkingFlow, storing the module and three
 * providers and resolving all three on every get(). Nothing is cached, so two get() calls make two
 * module calls, and each of the three providers is asked once per call.
 */
package app.di2;

import javax.inject.Provider;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import places.PlacesUseCase;
import places.PlaceRepository;
import dagger.internal.Preconditions;

/**
 * Supplies a PlacesUseCase from the same three dependencies as ParkingAreaFlowFactory, through
 * ParkingAreaModule.provideParkingFlow.
 */
public final class ParkingFlowFactory implements Provider {
  private final ParkingAreaModule module;

  private final Provider<PlaceRepository> placesProvider;

  /**
   * Supplies the ThreadExecutor, which is passed as the second module argument.
   */
  private final Provider<ThreadExecutor> firstProvider;

  private final Provider<PostExecutionThread> secondProvider;

  public ParkingFlowFactory(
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
  public PlacesUseCase get() {
    // Arguments resolve left to right: PlaceRepository, then ThreadExecutor, then
    // PostExecutionThread. A null PlacesUseCase from the module ends in a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.provideParkingFlow(placesProvider.get(), firstProvider.get(), secondProvider.get()));
  }

  public static ParkingFlowFactory create(
      ParkingAreaModule module,
      Provider<PlaceRepository> placesProvider,
      Provider<ThreadExecutor> firstProvider,
      Provider<PostExecutionThread> secondProvider) {
    return new ParkingFlowFactory(module, placesProvider, firstProvider, secondProvider);
  }

  /**
   * Works like get() with caller-supplied arguments, using the same argument order and null check.
   */
  public static PlacesUseCase proxyProviderParkingFlow(
      ParkingAreaModule instance,
      PlaceRepository places,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return Preconditions.checkNotNullFromProvides(instance.provideParkingFlow(places, threadExecutor, postExecutionThread));
  }
}
