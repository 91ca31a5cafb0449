package app.filter;

import mapsheet.MapPresenter;

/**
 * Sets the map presenter and the filter presenter of the map filter dialog.
 */
public final class MapFilterDialogInjector {
    public static void setActivityPresenter(MapFilterDialog instance, MapPresenter value) {
        instance.activityPresenter = value;
    }

    public static void setPresenter(MapFilterDialog instance, FilterActions value) {
        instance.presenter = value;
    }
}
