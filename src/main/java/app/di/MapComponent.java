/*
 * Wires the map screen, and the fragments and dialogs shown over it, from one AppComponent and two
 * modules. The constructor stores the app component and calls initialize. initialize wraps
 * AppComponent accessors in provider classes and builds use cases and actions on top of them. From
 * those it builds the presenters: one map presenter shared by MapActivity and MapFilterDialog,
 * plus separate presenters for the vehicle list, current parking, garage, charging-point detail
 * and filter dialog. Each inject method then reads one or two of these providers and
 * appPreferences to fill its view. SessionDetailsDialog and ZoneInfoFragment get translations
 * only, and the Builder requires the app component and makes both modules itself.
 */
package app.di;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import app.account.ActiveVehicleGuardAction;
import app.account.ActiveVehicleGuardActionFactory;
import app.account.ClearUserActionFactory;
import app.account.LoadCardsUseCase;
import app.account.SetActiveVehicleAction;
import app.account.SetActiveVehicleActionFactory;
import app.account.UnregisterAllUsersAction;
import app.account.UnregisterAllUsersActionFactory;
import app.di2.MapFilterViewModelFactory;
import app.di2.FilterActionsFactory;
import app.di2.MapModule;
import app.di2.MapPresenterFactory;
import app.di2.ParkingAreaFlowFactory;
import app.di2.ParkingAreaModule;
import app.di2.ParkingFlowFactory;
import app.filter.FilterActions;
import app.filter.FilterDialogInjector;
import app.filter.MapFilterDialog;
import app.filter.MapFilterDialogInjector;
import app.filter.MapFilterViewModel;
import app.filter2.MapFilterUseCase;
import app.filter2.MapFilterUseCaseFactory;
import app.filter2.ResetMapFilterUseCase;
import app.filter2.ResetMapFilterUseCaseFactory;
import app.filter2.SetMapFilterUseCase;
import app.filter2.SetMapFilterUseCaseFactory;
import app.ev.search.GetChargingPointsUseCase;
import app.ev.search.GetChargingPointsUseCaseFactory;
import app.ev.search.GetPointDetailUseCase;
import app.ev.search.GetPointDetailUseCaseFactory;
import app.location.LocationCheckUseCase;
import app.location.NearbyParkingUseCase;
import app.location.NearbyParkingUseCaseFactory;
import app.location.ParkingDataFactory;
import app.obleria.VehicleListFragment;
import app.obleria.VehicleListFragmentInjector;
import app.obleria.VehicleListPresenterFactory;
import dagger.internal.Preconditions;
import app.scope.ScopedProvider;
import app.sessiondetails.SessionDetailsDialog;
import app.sessiondetails.SessionDetailsDialogInjector;
import com.qualadex.data.monitoring.MonitoringDataRepository;
import javax.inject.Provider;
import ev.detail.EvPointDetailFragment;
import ev.detail.EvPointDetailInjector;
import ev.detail.EvPointDetailPresenter;
import ev.detail.EvPointDetailPresenterFactory;
import mapsheet.MapActivityInjector;
import mapsheet.MapPresenter;
import nl.qualadex.parkeren.ui.base.BaseActivityInjector;
import nl.qualadex.parkeren.ui.map.MapActivity;
import parking.garage.view.GarageFragment;
import parking.garage.view.GarageFragmentInjector;
import parking.garage.view.GaragePresenter;
import parking.garage.view.GaragePresenterFactory;
import parking3.ParkingService;
import parking4.ActiveVehiclePresenterImpl;
import parking4.ActiveVehiclePresenterImpl_Factory;
import parking4.CurrentParkFragment;
import parking4.CurrentParkInjector;
import tagging.TagService;
import places.PlaceDetailsUseCase;
import places.PlacesUseCase;
import zoneinfo.ZoneInfoFragment;
import zoneinfo.ZoneInfoFragmentInjector;
import garages.ParkingGaragesUseCase;
import garages.ParkingGaragesUseCaseFactory;
import parking.domain.GetParkingGarage;
import parking.domain.GetParkingGarageAvailability;
import parking.domain.GetParkingGarageAvailabilityFactory;
import parking.domain.GetParkingGarageFactory;
import vehicle.VehicleStateProvider;
import app.log.GeofenceManager;
import garages.ParkingGaragesRepository;
import app.i18n.Translator;
import ev.EVRepository;
import repository.FilterRepository;
import places.PlaceRepository;
import repository.ApiSettingsRepository;

public final class MapComponent implements AppComponent2 {
  /**
   * Raw Provider type: its value comes from VehicleListPresenterFactory through ScopedProvider and
   * goes only to VehicleListFragmentInjector.setPresenter.
   */
  private Provider vehicleListPresenterProvider;

  private Provider<ActiveVehiclePresenterImpl> activeVehiclePresenterImplProvider;

  private Provider<GetParkingGarage> getParkingGarageProvider;

  private Provider<GetParkingGarageAvailability> getParkingGarageAvailabilityProvider;

  private Provider<GaragePresenter> garagePresenterProvider;

  private Provider<GetPointDetailUseCase> getPointDetailUseCaseProvider;

  private Provider<EvPointDetailPresenter> evPointDetailPresenterProvider;

  private Provider<SetMapFilterUseCase> setMapFilterUseCaseProvider;

  private Provider<ResetMapFilterUseCase> resetMapFilterUseCaseProvider;

  private Provider<MapFilterViewModel> mapFilterViewModelProvider;

  private Provider<FilterActions> filterActionsProvider;

  private Provider<ParkingService> parkingServiceProvider;

  private Provider<TagService> tagServiceProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<LoadCardsUseCase> loadCardsUseCaseProvider;

  private Provider<UnregisterAllUsersAction> unregisterAllUsersActionProvider;

  /**
   * Holds the ApiSettingsRepository from the app component's apiSettingsRepository accessor; only
   * the map presenter takes it.
   */
  private Provider<ApiSettingsRepository> parkingCacheProvider;

  /**
   * Filled by VehicleStateProviderSource from parkingAreaRepository; the nearby-parking use case
   * and the active-vehicle guard action take it.
   */
  private Provider<VehicleStateProvider> vehicleStateProvider;

  /**
   * Supplies appPreferences typed as Translator, the same object the inject helpers pass as
   * translations.
   */
  private Provider<Translator> translatorProvider;

  private Provider<NearbyParkingUseCase> nearbyParkingUseCaseProvider;

  private Provider<ParkingGaragesRepository> parkingGaragesRepositoryProvider;

  /**
   * Holds the ParkingGaragesUseCase built over the garages repository provider; the map presenter
   * takes it.
   */
  private Provider<ParkingGaragesUseCase> garageQueryProvider;

  private Provider<ActiveVehicleGuardAction> activeVehicleGuardActionProvider;

  private Provider<GeofenceManager> geofenceManagerProvider;

  private Provider<LocationCheckUseCase> locationCheckUseCaseProvider;

  private Provider<MonitoringDataRepository> monitoringDataRepositoryProvider;

  private Provider<SetActiveVehicleAction> setActiveVehicleActionProvider;

  private Provider<EVRepository> evRepositoryProvider;

  private Provider<GetChargingPointsUseCase> getChargingPointsUseCaseProvider;

  private Provider<FilterRepository> filterRepositoryProvider;

  private Provider<MapFilterUseCase> mapFilterUseCaseProvider;

  /**
   * Holds the PlaceRepository from placeRepository; both place use cases take it.
   */
  private Provider<PlaceRepository> sessionStoreProvider;

  /**
   * Holds the PlacesUseCase, built with ParkingAreaModule and wrapped in ScopedProvider.
   */
  private Provider<PlacesUseCase> parkingFlowProvider;

  /**
   * Holds the PlaceDetailsUseCase, built the same way as the PlacesUseCase from the same module
   * and repository provider.
   */
  private Provider<PlaceDetailsUseCase> parkingAreaFlowProvider;

  private Provider<MapPresenter> mapPresenterProvider;

  /**
   * Read by every inject helper for appPreferences.
   */
  private final AppComponent component;

  /**
   * The map presenter takes fourteen of the providers, so all of them must be assigned before it.
   * The providers after the map presenter, from the vehicle list presenter onward, are read only by the fragment
   * and dialog injectors or by each other.
   */
  private void initialize(final MapModule mapModuleParam,
      final ParkingAreaModule parkingAreaModuleParam, final AppComponent component) {
    this.parkingServiceProvider = new ParkingServiceProvider(component);
    this.tagServiceProvider = new TagServiceProvider(component);
    this.threadExecutorProvider = new ThreadExecutorProvider(component);
    this.postExecutionThreadProvider = new PostExecutionThreadProvider(component);
    // LoadCardsUseCase comes from ClearUserActionFactory; it and UnregisterAllUsersAction take the
    // same four base providers, so those wrappers must already be set.
    this.loadCardsUseCaseProvider = ClearUserActionFactory.create(parkingServiceProvider, tagServiceProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.unregisterAllUsersActionProvider = UnregisterAllUsersActionFactory.create(parkingServiceProvider, tagServiceProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.parkingCacheProvider = new ParkingCacheProvider(component);
    this.vehicleStateProvider = new VehicleStateProviderSource(component);
    this.translatorProvider = new TranslatorProvider(component);
    // Needs vehicleStateProvider and translatorProvider, so those two wrappers are assigned on the
    // lines just before it.
    this.nearbyParkingUseCaseProvider = NearbyParkingUseCaseFactory.create(vehicleStateProvider, threadExecutorProvider, postExecutionThreadProvider, tagServiceProvider, parkingServiceProvider, translatorProvider);
    this.parkingGaragesRepositoryProvider = new ParkingGaragesRepositoryProvider(component);
    this.garageQueryProvider = ParkingGaragesUseCaseFactory.create(parkingGaragesRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // parkingServiceProvider is passed twice, first and fourth, so the guard action factory gets
    // the same ParkingService provider for both parameters.
    this.activeVehicleGuardActionProvider = ActiveVehicleGuardActionFactory.create(parkingServiceProvider, threadExecutorProvider, postExecutionThreadProvider, parkingServiceProvider, vehicleStateProvider, translatorProvider);
    this.geofenceManagerProvider = new GeofenceManagerProvider(component);
    // ParkingDataFactory needs only the executor pair and yields the LocationCheckUseCase.
    this.locationCheckUseCaseProvider = ParkingDataFactory.create(threadExecutorProvider, postExecutionThreadProvider);
    this.monitoringDataRepositoryProvider = new MonitoringDataRepositoryProvider(component);
    this.setActiveVehicleActionProvider = SetActiveVehicleActionFactory.create(parkingServiceProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.evRepositoryProvider = new EvRepositoryProvider(component);
    this.getChargingPointsUseCaseProvider = GetChargingPointsUseCaseFactory.create(evRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.filterRepositoryProvider = new FilterRepositoryProvider(component);
    this.mapFilterUseCaseProvider = MapFilterUseCaseFactory.create(filterRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.sessionStoreProvider = new SessionStoreProvider(component);
    // Both place use cases take ParkingAreaModule and the PlaceRepository provider, and are
    // wrapped in ScopedProvider before the map presenter receives them.
    this.parkingFlowProvider = ScopedProvider.create(ParkingFlowFactory.create(parkingAreaModuleParam, sessionStoreProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.parkingAreaFlowProvider = ScopedProvider.create(ParkingAreaFlowFactory.create(parkingAreaModuleParam, sessionStoreProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.mapPresenterProvider = ScopedProvider.create(MapPresenterFactory.create(mapModuleParam, loadCardsUseCaseProvider, unregisterAllUsersActionProvider, parkingCacheProvider, nearbyParkingUseCaseProvider, garageQueryProvider, activeVehicleGuardActionProvider, geofenceManagerProvider, locationCheckUseCaseProvider, monitoringDataRepositoryProvider, setActiveVehicleActionProvider, getChargingPointsUseCaseProvider, mapFilterUseCaseProvider, parkingFlowProvider, parkingAreaFlowProvider));
    // The vehicle list presenter is built on the same LoadCardsUseCase and SetActiveVehicleAction
    // providers that the map presenter received.
    this.vehicleListPresenterProvider = ScopedProvider.create(VehicleListPresenterFactory.create(loadCardsUseCaseProvider, setActiveVehicleActionProvider));
    // The current-parking presenter depends only on the active-vehicle guard action.
    this.activeVehiclePresenterImplProvider = ScopedProvider.create(ActiveVehiclePresenterImpl_Factory.create(activeVehicleGuardActionProvider));
    this.getParkingGarageProvider = GetParkingGarageFactory.create(parkingGaragesRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getParkingGarageAvailabilityProvider = GetParkingGarageAvailabilityFactory.create(parkingGaragesRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The garage presenter takes the two garage use cases built on the lines above, both over the
    // garages repository wrapper.
    this.garagePresenterProvider = ScopedProvider.create(GaragePresenterFactory.create(getParkingGarageProvider, getParkingGarageAvailabilityProvider));
    this.getPointDetailUseCaseProvider = GetPointDetailUseCaseFactory.create(evRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The charging-point detail presenter pairs the monitoring repository, also given to the map
    // presenter, with a point-detail use case over the EV repository.
    this.evPointDetailPresenterProvider = ScopedProvider.create(EvPointDetailPresenterFactory.create(monitoringDataRepositoryProvider, getPointDetailUseCaseProvider));
    this.setMapFilterUseCaseProvider = SetMapFilterUseCaseFactory.create(filterRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.resetMapFilterUseCaseProvider = ResetMapFilterUseCaseFactory.create(filterRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The filter view model comes from MapModule alone, and it must exist before
    // FilterActionsFactory, which takes it last.
    this.mapFilterViewModelProvider = ScopedProvider.create(MapFilterViewModelFactory.create(mapModuleParam));
    // FilterActions joins the read, set and reset filter use cases, all over the same
    // FilterRepository provider, with the view model; the filter dialog receives it as its
    // presenter.
    this.filterActionsProvider = ScopedProvider.create(FilterActionsFactory.create(mapModuleParam, mapFilterUseCaseProvider, setMapFilterUseCaseProvider, resetMapFilterUseCaseProvider, mapFilterViewModelProvider));
  }

  private CurrentParkFragment injectCurrentParkFragment(CurrentParkFragment instance) {
    // The current-parking fragment gets the ScopedProvider-wrapped presenter built on the
    // active-vehicle guard action.
    CurrentParkInjector.setPresenter(instance, activeVehiclePresenterImplProvider.get());
    CurrentParkInjector.setTranslations(instance, Preconditions.checkNotNullFromComponent(component.appPreferences()));
    return instance;
  }

  private EvPointDetailFragment injectEvPointDetailFragment(EvPointDetailFragment instance) {
    EvPointDetailInjector.setPresenter(instance, evPointDetailPresenterProvider.get());
    EvPointDetailInjector.setTranslations(instance, Preconditions.checkNotNullFromComponent(component.appPreferences()));
    return instance;
  }

  /**
   * The filter dialog gets two objects: the filter actions as its presenter, and the map
   * presenter, as its activity presenter, from the same provider that MapActivity uses.
   */
  private MapFilterDialog injectMapFilterDialog(MapFilterDialog instance) {
    // Translations are set first, so a null appPreferences throws before either presenter is
    // fetched.
    FilterDialogInjector.setTranslations(instance, Preconditions.checkNotNullFromComponent(component.appPreferences()));
    MapFilterDialogInjector.setActivityPresenter(instance, mapPresenterProvider.get());
    MapFilterDialogInjector.setPresenter(instance, filterActionsProvider.get());
    return instance;
  }

  private MapActivity injectMapActivity(MapActivity instance) {
    // MapActivity is the only view here that gets translations through BaseActivityInjector; the
    // fragments and dialogs use their own injectors.
    BaseActivityInjector.injectTranslations(instance, Preconditions.checkNotNullFromComponent(component.appPreferences()));
    MapActivityInjector.setPresenter(instance, mapPresenterProvider.get());
    return instance;
  }

  private GarageFragment injectGarageFragment(GarageFragment instance) {
    GarageFragmentInjector.setPresenter(instance, garagePresenterProvider.get());
    GarageFragmentInjector.setTranslations(instance, Preconditions.checkNotNullFromComponent(component.appPreferences()));
    return instance;
  }

  private SessionDetailsDialog injectSessionDetailsDialog(SessionDetailsDialog instance) {
    // Like ZoneInfoFragment, this dialog receives no presenter, only the app preferences as
    // translations.
    SessionDetailsDialogInjector.setTranslations(instance, Preconditions.checkNotNullFromComponent(component.appPreferences()));
    return instance;
  }

  private VehicleListFragment injectVehicleListFragment(VehicleListFragment instance) {
    // The raw-typed provider's value is passed straight to the vehicle list fragment's injector.
    VehicleListFragmentInjector.setPresenter(instance, vehicleListPresenterProvider.get());
    VehicleListFragmentInjector.setTranslations(instance, Preconditions.checkNotNullFromComponent(component.appPreferences()));
    return instance;
  }

  private ZoneInfoFragment injectZoneInfoFragment(ZoneInfoFragment instance) {
    ZoneInfoFragmentInjector.setTranslations(instance, Preconditions.checkNotNullFromComponent(component.appPreferences()));
    return instance;
  }

  @Override
  public void inject(VehicleListFragment vehicleListFragment) {
    // Each public inject method forwards to its private helper and discards the returned instance;
    // the helpers fill the view in place.
    injectVehicleListFragment(vehicleListFragment);
  }

  @Override
  public void injectEvPointDetail(EvPointDetailFragment evPointDetailFragment) {
    injectEvPointDetailFragment(evPointDetailFragment);
  }

  @Override
  public void injectCurrentPark(CurrentParkFragment currentParkFragment) {
    injectCurrentParkFragment(currentParkFragment);
  }

  @Override
  public void injectMapFilter(MapFilterDialog mapFilterDialog) {
    injectMapFilterDialog(mapFilterDialog);
  }

  @Override
  public void injectSessionDetails(SessionDetailsDialog sessionDetailsDialog) {
    injectSessionDetailsDialog(sessionDetailsDialog);
  }

  @Override
  public void injectZoneInfo(ZoneInfoFragment zoneInfoFragment) {
    injectZoneInfoFragment(zoneInfoFragment);
  }

  @Override
  public void injectGarage(GarageFragment garageFragment) {
    injectGarageFragment(garageFragment);
  }

  @Override
  public void injectMap(MapActivity mapActivity) {
    injectMapActivity(mapActivity);
  }

  private MapComponent(MapModule mapModuleParam, ParkingAreaModule parkingAreaModuleParam,
      AppComponent componentParam) {

    // Stored before initialize so the inject helpers can read it; initialize itself uses its
    // parameter.
    this.component = componentParam;
    initialize(mapModuleParam, parkingAreaModuleParam, componentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private MapModule mapModule;

    private ParkingAreaModule parkingAreaModule;

    private AppComponent component;

    private Builder() {
    }

    public Builder appComponent(AppComponent component) {
      // A null app component fails at once with NullPointerException.
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public AppComponent2 build() {
      // The builder has no setter for either module, so both are always built with their
      // no-argument constructors.
      if (mapModule == null) {
        this.mapModule = new MapModule();
      }
      if (parkingAreaModule == null) {
        this.parkingAreaModule = new ParkingAreaModule();
      }
      // Throws IllegalStateException if appComponent was never supplied.
      Preconditions.checkBuilderRequirement(component, AppComponent.class);
      return new MapComponent(mapModule, parkingAreaModule, component);
    }
  }

  /**
   * Every wrapper class holds only the app component and calls one accessor on each get, throwing
   * NullPointerException through checkNotNullFromComponent if it returns null; this one supplies
   * jobSchedulerRepository as the PostExecutionThread.
   */
  private static final class PostExecutionThreadProvider implements Provider<PostExecutionThread> {
    private final AppComponent component;

    PostExecutionThreadProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public PostExecutionThread get() {
      return Preconditions.checkNotNullFromComponent(component.jobSchedulerRepository());
    }
  }

  /**
   * Supplies the ThreadExecutor from threadExecutor.
   */
  private static final class ThreadExecutorProvider implements Provider<ThreadExecutor> {
    private final AppComponent component;

    ThreadExecutorProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ThreadExecutor get() {
      return Preconditions.checkNotNullFromComponent(component.threadExecutor());
    }
  }

  /**
   * Supplies the TagService from the accessor called in get.
   */
  private static final class TagServiceProvider implements Provider<TagService> {
    private final AppComponent component;

    TagServiceProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public TagService get() {
      return Preconditions.checkNotNullFromComponent(component.notificareRepository());
    }
  }

  /**
   * Supplies the ParkingService from cardRepository.
   */
  private static final class ParkingServiceProvider implements Provider<ParkingService> {
    private final AppComponent component;

    ParkingServiceProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ParkingService get() {
      return Preconditions.checkNotNullFromComponent(component.cardRepository());
    }
  }

  /**
   * Supplies the ApiSettingsRepository from apiSettingsRepository.
   */
  private static final class ParkingCacheProvider implements Provider<ApiSettingsRepository> {
    private final AppComponent component;

    ParkingCacheProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ApiSettingsRepository get() {
      return Preconditions.checkNotNullFromComponent(component.apiSettingsRepository());
    }
  }

  /**
   * Returns appPreferences as the Translator, so translations and the translator come from the
   * same accessor.
   */
  private static final class TranslatorProvider implements Provider<Translator> {
    private final AppComponent component;

    TranslatorProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Translator get() {
      return Preconditions.checkNotNullFromComponent(component.appPreferences());
    }
  }

  /**
   * Supplies the PlaceRepository from placeRepository.
   */
  private static final class SessionStoreProvider implements Provider<PlaceRepository> {
    private final AppComponent component;

    SessionStoreProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public PlaceRepository get() {
      return Preconditions.checkNotNullFromComponent(component.placeRepository());
    }
  }

  /**
   * Supplies the ParkingGaragesRepository from parkingGaragesRepository.
   */
  private static final class ParkingGaragesRepositoryProvider implements Provider<ParkingGaragesRepository> {
    private final AppComponent component;

    ParkingGaragesRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ParkingGaragesRepository get() {
      return Preconditions.checkNotNullFromComponent(component.parkingGaragesRepository());
    }
  }

  /**
   * Supplies the GeofenceManager from notificationScheduler.
   */
  private static final class GeofenceManagerProvider implements Provider<GeofenceManager> {
    private final AppComponent component;

    GeofenceManagerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public GeofenceManager get() {
      return Preconditions.checkNotNullFromComponent(component.notificationScheduler());
    }
  }

  /**
   * Supplies the MonitoringDataRepository from monitoringRepository.
   */
  private static final class MonitoringDataRepositoryProvider implements Provider<MonitoringDataRepository> {
    private final AppComponent component;

    MonitoringDataRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public MonitoringDataRepository get() {
      return Preconditions.checkNotNullFromComponent(component.monitoringRepository());
    }
  }

  /**
   * Supplies the FilterRepository from filterRepository.
   */
  private static final class FilterRepositoryProvider implements Provider<FilterRepository> {
    private final AppComponent component;

    FilterRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public FilterRepository get() {
      return Preconditions.checkNotNullFromComponent(component.filterRepository());
    }
  }

  /**
   * Supplies the EVRepository from evRepository.
   */
  private static final class EvRepositoryProvider implements Provider<EVRepository> {
    private final AppComponent component;

    EvRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public EVRepository get() {
      return Preconditions.checkNotNullFromComponent(component.evRepository());
    }
  }

  /**
   * Supplies the VehicleStateProvider from parkingAreaRepository.
   */
  private static final class VehicleStateProviderSource implements Provider<VehicleStateProvider> {
    private final AppComponent component;

    VehicleStateProviderSource(AppComponent component) {
      this.component = component;
    }

    @Override
    public VehicleStateProvider get() {
      return Preconditions.checkNotNullFromComponent(component.parkingAreaRepository());
    }
  }
}
