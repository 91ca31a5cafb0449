package repository;

import map.model.MapFilter;
import rx.Observable;

/**
 * The map filter the user chose, kept on the device.
 */
public interface FilterRepository {

    Observable<MapFilter> getMapFilter();

    Observable<MapFilter> resetMapFilter(boolean showGarage);

    Observable<Boolean> setMapFilter(MapFilter mapFilter);
}
