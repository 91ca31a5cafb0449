/*
 * Lists void inject methods for the map screen; each takes an already created activity, fragment
 * or dialog and fills its fields, so it has to be called before that object uses them.
 */
package app.di;

import app.filter.MapFilterDialog;
import app.obleria.VehicleListFragment;
import app.sessiondetails.SessionDetailsDialog;
import ev.detail.EvPointDetailFragment;
import nl.qualadex.parkeren.ui.map.MapActivity;
import parking.garage.view.GarageFragment;
import parking4.CurrentParkFragment;
import zoneinfo.ZoneInfoFragment;

/**
 * The map screen's graph (MapComponent): MapActivity and the fragments and dialogs it shows.
 */
public interface AppComponent2 {

    /**
     * The only method named plain inject; the others carry their target in the name.
     */
    void inject(VehicleListFragment vehicleListFragment);

    void injectEvPointDetail(EvPointDetailFragment evPointDetailFragment);

    void injectCurrentPark(CurrentParkFragment currentParkFragment);

    void injectMapFilter(MapFilterDialog mapFilterDialog);

    void injectSessionDetails(SessionDetailsDialog sessionDetailsDialog);

    void injectZoneInfo(ZoneInfoFragment zoneInfoFragment);

    void injectGarage(GarageFragment garageFragment);

    void injectMap(MapActivity mapActivity);
}
