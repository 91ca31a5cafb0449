/*
 * Provider for LocationCheckUseCase that pulls a ThreadExecutor and a PostExecutionThread from its
 * two providers on every get call and passes them in that order to a new instance. create wraps
 * the providers. newLocationCheckUseCase builds an instance from ready values.
 */
package app.location;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import javax.inject.Provider;

public final class ParkingDataFactory implements Provider<LocationCheckUseCase> {
  private final Provider<ThreadExecutor> parkingProvider;
  private final Provider<PostExecutionThread> settingsProvider;

  public ParkingDataFactory(Provider<ThreadExecutor> parkingProvider,
      Provider<PostExecutionThread> settingsProvider) {
    this.parkingProvider = parkingProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public LocationCheckUseCase get() {
    // A new use case is built on each call, so callers never share one through this factory.
    return new LocationCheckUseCase(parkingProvider.get(), settingsProvider.get());
  }

  public static ParkingDataFactory create(Provider<ThreadExecutor> parkingProvider,
      Provider<PostExecutionThread> settingsProvider) {
    return new ParkingDataFactory(parkingProvider, settingsProvider);
  }

  /** Proxies {@link LocationCheckUseCase#LocationCheckUseCase(ThreadExecutor, PostExecutionThread)}. */
  public static LocationCheckUseCase newLocationCheckUseCase(
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new LocationCheckUseCase(threadExecutor, postExecutionThread);
  }
}
