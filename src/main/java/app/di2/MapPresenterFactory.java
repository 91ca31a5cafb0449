/*
 * Adapts MapModule.provideMapPresenter to a Provider: the constructor stores the module and
 * fourteen providers, and get() resolves them all and passes the values straight into the module
 * method, which builds a new MapPresenterImpl each time. No presenter is cached here, so each
 * get() gives another presenter object; the use cases inside two presenters are the same objects
 * only if their own providers return the same instance.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.account.ActiveVehicleGuardAction;
import app.account.LoadCardsUseCase;
import app.account.SetActiveVehicleAction;
import app.account.UnregisterAllUsersAction;
import app.ev.search.GetChargingPointsUseCase;
import app.filter2.MapFilterUseCase;
import app.location.LocationCheckUseCase;
import app.location.NearbyParkingUseCase;
import app.log.GeofenceManager;
import com.qualadex.data.monitoring.MonitoringDataRepository;
import garages.ParkingGaragesUseCase;
import mapsheet.MapPresenter;
import places.PlaceDetailsUseCase;
import places.PlacesUseCase;
import repository.ApiSettingsRepository;

/**
 * Supplies the map screen's presenter through MapModule.provideMapPresenter; every provider is
 * asked on each get(), in the order of the presenter's constructor.
 */
public final class MapPresenterFactory implements Provider<MapPresenter> {
  /**
   * Used only to call provideMapPresenter; MapModule keeps no state, so one module instance can
   * serve every get().
   */
  private final MapModule module;

  /**
   * Each provider field is read only in get(); none is called before then, so building this
   * factory builds no use case or repository.
   */
  private final Provider<LoadCardsUseCase> loadCardsUseCaseProvider;

  private final Provider<UnregisterAllUsersAction> unregisterAllUsersActionProvider;

  private final Provider<ApiSettingsRepository> apiSettingsRepositoryProvider;

  private final Provider<NearbyParkingUseCase> nearbyParkingUseCaseProvider;

  private final Provider<ParkingGaragesUseCase> parkingGaragesUseCaseProvider;

  private final Provider<ActiveVehicleGuardAction> activeVehicleGuardActionProvider;

  private final Provider<GeofenceManager> geofenceManagerProvider;

  private final Provider<LocationCheckUseCase> locationCheckUseCaseProvider;

  private final Provider<MonitoringDataRepository> monitoringDataRepositoryProvider;

  private final Provider<SetActiveVehicleAction> setActiveVehicleActionProvider;

  private final Provider<GetChargingPointsUseCase> getChargingPointsUseCaseProvider;

  private final Provider<MapFilterUseCase> mapFilterUseCaseProvider;

  private final Provider<PlacesUseCase> placesUseCaseProvider;

  private final Provider<PlaceDetailsUseCase> placeDetailsUseCaseProvider;

  /**
   * Stores its arguments without checks; a null provider shows up only later, as a
   * NullPointerException when get() calls it.
   */
  public MapPresenterFactory(
      MapModule module,
      Provider<LoadCardsUseCase> loadCardsUseCaseProvider,
      Provider<UnregisterAllUsersAction> unregisterAllUsersActionProvider,
      Provider<ApiSettingsRepository> apiSettingsRepositoryProvider,
      Provider<NearbyParkingUseCase> nearbyParkingUseCaseProvider,
      Provider<ParkingGaragesUseCase> parkingGaragesUseCaseProvider,
      Provider<ActiveVehicleGuardAction> activeVehicleGuardActionProvider,
      Provider<GeofenceManager> geofenceManagerProvider,
      Provider<LocationCheckUseCase> locationCheckUseCaseProvider,
      Provider<MonitoringDataRepository> monitoringDataRepositoryProvider,
      Provider<SetActiveVehicleAction> setActiveVehicleActionProvider,
      Provider<GetChargingPointsUseCase> getChargingPointsUseCaseProvider,
      Provider<MapFilterUseCase> mapFilterUseCaseProvider,
      Provider<PlacesUseCase> placesUseCaseProvider,
      Provider<PlaceDetailsUseCase> placeDetailsUseCaseProvider) {
    // The fields are final and set once here, so a factory always resolves against the same
    // fifteen collaborators.
    this.module = module;
    this.loadCardsUseCaseProvider = loadCardsUseCaseProvider;
    this.unregisterAllUsersActionProvider = unregisterAllUsersActionProvider;
    this.apiSettingsRepositoryProvider = apiSettingsRepositoryProvider;
    this.nearbyParkingUseCaseProvider = nearbyParkingUseCaseProvider;
    this.parkingGaragesUseCaseProvider = parkingGaragesUseCaseProvider;
    this.activeVehicleGuardActionProvider = activeVehicleGuardActionProvider;
    this.geofenceManagerProvider = geofenceManagerProvider;
    this.locationCheckUseCaseProvider = locationCheckUseCaseProvider;
    this.monitoringDataRepositoryProvider = monitoringDataRepositoryProvider;
    this.setActiveVehicleActionProvider = setActiveVehicleActionProvider;
    this.getChargingPointsUseCaseProvider = getChargingPointsUseCaseProvider;
    this.mapFilterUseCaseProvider = mapFilterUseCaseProvider;
    this.placesUseCaseProvider = placesUseCaseProvider;
    this.placeDetailsUseCaseProvider = placeDetailsUseCaseProvider;
  }

  @Override
  public MapPresenter get() {
    // Java evaluates these arguments left to right, so the providers run in this listed order; if
    // one throws, the later ones are not called and no presenter is built. The null check cannot
    // trip, since provideMapPresenter returns a newly constructed object.
    return Preconditions.checkNotNullFromProvides(module.provideMapPresenter(
        loadCardsUseCaseProvider.get(),
        unregisterAllUsersActionProvider.get(),
        apiSettingsRepositoryProvider.get(),
        nearbyParkingUseCaseProvider.get(),
        parkingGaragesUseCaseProvider.get(),
        activeVehicleGuardActionProvider.get(),
        geofenceManagerProvider.get(),
        locationCheckUseCaseProvider.get(),
        monitoringDataRepositoryProvider.get(),
        setActiveVehicleActionProvider.get(),
        getChargingPointsUseCaseProvider.get(),
        mapFilterUseCaseProvider.get(),
        placesUseCaseProvider.get(),
        placeDetailsUseCaseProvider.get()));
  }

  /**
   * Static form of the constructor; its parameter list must stay in step with the constructor
   * position by position, since it forwards all fifteen arguments unchanged.
   */
  public static MapPresenterFactory create(
      MapModule module,
      Provider<LoadCardsUseCase> loadCardsUseCaseProvider,
      Provider<UnregisterAllUsersAction> unregisterAllUsersActionProvider,
      Provider<ApiSettingsRepository> apiSettingsRepositoryProvider,
      Provider<NearbyParkingUseCase> nearbyParkingUseCaseProvider,
      Provider<ParkingGaragesUseCase> parkingGaragesUseCaseProvider,
      Provider<ActiveVehicleGuardAction> activeVehicleGuardActionProvider,
      Provider<GeofenceManager> geofenceManagerProvider,
      Provider<LocationCheckUseCase> locationCheckUseCaseProvider,
      Provider<MonitoringDataRepository> monitoringDataRepositoryProvider,
      Provider<SetActiveVehicleAction> setActiveVehicleActionProvider,
      Provider<GetChargingPointsUseCase> getChargingPointsUseCaseProvider,
      Provider<MapFilterUseCase> mapFilterUseCaseProvider,
      Provider<PlacesUseCase> placesUseCaseProvider,
      Provider<PlaceDetailsUseCase> placeDetailsUseCaseProvider) {
    return new MapPresenterFactory(module, loadCardsUseCaseProvider, unregisterAllUsersActionProvider, apiSettingsRepositoryProvider, nearbyParkingUseCaseProvider, parkingGaragesUseCaseProvider, activeVehicleGuardActionProvider, geofenceManagerProvider, locationCheckUseCaseProvider, monitoringDataRepositoryProvider, setActiveVehicleActionProvider, getChargingPointsUseCaseProvider, mapFilterUseCaseProvider, placesUseCaseProvider, placeDetailsUseCaseProvider);
  }
}
