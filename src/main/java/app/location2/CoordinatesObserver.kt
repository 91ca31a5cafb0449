/*
 * Routes each viewport update by its tracking flag. Tracked updates reach onLocation with only the
 * coordinates; all others reach onLocationWithFlag along with the dragging flag.
 */
package app.location2

import app.map.MapViewport
import app.melvemex.ErrorSubscriber

abstract class CoordinatesObserver : ErrorSubscriber<MapViewport>() {
    override fun onNext(coordinates: MapViewport) {
        if (coordinates.tracking) {
            onLocation(coordinates.latitude, coordinates.longitude)
        } else {
            onLocationWithFlag(coordinates.dragging, coordinates.latitude, coordinates.longitude)
        }
    }

    abstract fun onLocation(latitude: Double, longitude: Double)
    abstract fun onLocationWithFlag(flag: Boolean, latitude: Double, longitude: Double)
}
