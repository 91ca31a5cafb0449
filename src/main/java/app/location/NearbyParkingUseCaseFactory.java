/*
 * Provider for NearbyParkingUseCase that holds six providers, one per constructor dependency. Each
 * get call asks every provider for a value and builds a new use case. Because the use case keeps
 * mutable coordinates, separate get calls never share location state through the use case. Whether
 * the dependencies themselves are shared depends on what each provider returns. The static create
 * method wraps the same providers, and newNearbyParkingUseCase builds a use case directly from
 * ready instances, skipping the providers.
 */
package app.location;

import app.i18n.Translator;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import javax.inject.Provider;
import parking3.ParkingService;
import tagging.TagService;
import vehicle.VehicleStateProvider;

public final class NearbyParkingUseCaseFactory implements Provider<NearbyParkingUseCase> {
  private final Provider<VehicleStateProvider> parkingAreaProvider;
  /**
   * The field names do not follow the types: this field supplies the ThreadExecutor and
   * settingsProvider supplies the PostExecutionThread.
   */
  private final Provider<ThreadExecutor> parkingDataProvider;
  private final Provider<PostExecutionThread> settingsProvider;
  private final Provider<TagService> tokenStoreProvider;
  private final Provider<ParkingService> mapperProvider;
  private final Provider<Translator> schedulerProvider;

  public NearbyParkingUseCaseFactory(Provider<VehicleStateProvider> parkingAreaProvider,
      Provider<ThreadExecutor> parkingDataProvider,
      Provider<PostExecutionThread> settingsProvider,
      Provider<TagService> tokenStoreProvider,
      Provider<ParkingService> mapperProvider,
      Provider<Translator> schedulerProvider) {
    this.parkingAreaProvider = parkingAreaProvider;
    this.parkingDataProvider = parkingDataProvider;
    this.settingsProvider = settingsProvider;
    this.tokenStoreProvider = tokenStoreProvider;
    this.mapperProvider = mapperProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public NearbyParkingUseCase get() {
    // Arguments must follow the constructor order: VehicleStateProvider, ThreadExecutor,
    // PostExecutionThread, TagService, ParkingService, Translator. Several of these share no type,
    // so a swap would not compile, but keep the order when changing parameters.
    return new NearbyParkingUseCase(parkingAreaProvider.get(), parkingDataProvider.get(),
        settingsProvider.get(), tokenStoreProvider.get(), mapperProvider.get(), schedulerProvider.get());
  }

  public static NearbyParkingUseCaseFactory create(Provider<VehicleStateProvider> parkingAreaProvider,
      Provider<ThreadExecutor> parkingDataProvider,
      Provider<PostExecutionThread> settingsProvider,
      Provider<TagService> tokenStoreProvider,
      Provider<ParkingService> mapperProvider,
      Provider<Translator> schedulerProvider) {
    return new NearbyParkingUseCaseFactory(parkingAreaProvider, parkingDataProvider,
        settingsProvider, tokenStoreProvider, mapperProvider, schedulerProvider);
  }

  /**
   * Proxies
   * {@link NearbyParkingUseCase#NearbyParkingUseCase(VehicleStateProvider, ThreadExecutor, PostExecutionThread, TagService, ParkingService, Translator)}.
   */
  public static NearbyParkingUseCase newNearbyParkingUseCase(VehicleStateProvider parkingAreaApi,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, TagService tokenStore,
                                                             ParkingService mapper, Translator scheduler) {
    // Same construction as get, but with instances the caller already holds.
    return new NearbyParkingUseCase(parkingAreaApi, threadExecutor, postExecutionThread, tokenStore,
        mapper, scheduler);
  }
}
