package mapsheet;

import nl.qualadex.parkeren.ui.map.MapActivity;

/**
 * Sets the presenter of the map screen.
 */
public final class MapActivityInjector {
    public static void setPresenter(MapActivity instance, MapPresenter value) {
        instance.mPresenter = value;
    }
}
