/*
 * Holds the map screen's construction code: three package-private factory methods that each build
 * a new object from their arguments and keep no state, so one MapModule can serve any number of
 * calls. They are called from the get() of MapPresenterFactory, MapFilterViewModelFactory and
 * FilterActionsFactory, which sit in the same package and resolve the arguments from their
 * providers first.
 */
package app.di2;

import com.qualadex.data.monitoring.MonitoringDataRepository;

import app.account.ActiveVehicleGuardAction;
import app.account.LoadCardsUseCase;
import app.account.SetActiveVehicleAction;
import app.account.UnregisterAllUsersAction;
import app.ev.search.GetChargingPointsUseCase;
import app.filter.FilterActions;
import app.filter.FilterPresenter;
import app.filter.MapFilterViewModel;
import app.filter2.MapFilterUseCase;
import app.filter2.ResetMapFilterUseCase;
import app.filter2.SetMapFilterUseCase;
import app.location.LocationCheckUseCase;
import app.location.NearbyParkingUseCase;
import app.log.GeofenceManager;
import garages.ParkingGaragesUseCase;
import mapsheet.MapPresenter;
import mapsheet.MapPresenterImpl;
import places.PlaceDetailsUseCase;
import places.PlacesUseCase;
import repository.ApiSettingsRepository;

/**
 * Has no fields and no constructor of its own; the factories receive an instance and use it only
 * to reach these methods.
 */
public class MapModule {
    /**
     * Builds the map screen's presenter; the arguments follow the MapPresenterImpl constructor.
     */
    MapPresenter provideMapPresenter(LoadCardsUseCase loadCardsUseCase,
                                     UnregisterAllUsersAction unregisterAllUsersAction,
                                     ApiSettingsRepository apiSettingsRepository,
                                     NearbyParkingUseCase nearbyParkingUseCase,
                                     ParkingGaragesUseCase parkingGaragesUseCase,
                                     ActiveVehicleGuardAction activeVehicleGuardAction,
                                     GeofenceManager geofenceManager,
                                     LocationCheckUseCase locationCheckUseCase,
                                     MonitoringDataRepository monitoringDataRepository,
                                     SetActiveVehicleAction setActiveVehicleAction,
                                     GetChargingPointsUseCase getChargingPointsUseCase,
                                     MapFilterUseCase mapFilterUseCase,
                                     PlacesUseCase placesUseCase,
                                     PlaceDetailsUseCase placeDetailsUseCase) {
        // Passes all fourteen arguments through unchanged and in parameter order, returning the
        // implementation under the MapPresenter type; adding a dependency means changing this
        // method together with MapPresenterFactory's fields, constructor, create and get.
        return new MapPresenterImpl(loadCardsUseCase, unregisterAllUsersAction, apiSettingsRepository,
                nearbyParkingUseCase, parkingGaragesUseCase, activeVehicleGuardAction, geofenceManager,
                locationCheckUseCase, monitoringDataRepository, setActiveVehicleAction, getChargingPointsUseCase,
                mapFilterUseCase, placesUseCase, placeDetailsUseCase);
    }

    MapFilterViewModel provideMapFilterViewModel() {
        // Each call makes a separate view model, so the presenter from provideFilterActions works
        // on the same one as another holder only if the caller passes that very instance to both.
        return new MapFilterViewModel();
    }

    /**
     * The filter dialog's presenter, working on the screen's one filter view model.
     */
    FilterActions provideFilterActions(MapFilterUseCase mapFilterUseCase,
                                       SetMapFilterUseCase setMapFilterUseCase,
                                       ResetMapFilterUseCase resetMapFilterUseCase,
                                       MapFilterViewModel mapFilterViewModel) {
        return new FilterPresenter(mapFilterUseCase, setMapFilterUseCase, resetMapFilterUseCase, mapFilterViewModel);
    }
}
