/*
 * Declares the operations a map screen's presenter exposes, and extends Listener<MapView> so it is
 * tied to a MapView. The view layer drives it through location, camera, zone, garage and session
 * calls. In the shown code, MapSheetController reaches it through mapActivity.mPresenter:
 * isParkingActive decides whether a header pop-up appears, and reloadSessions runs when that
 * header is closed.
 */
package mapsheet

import android.location.Location
import app.mvp.Listener
import com.google.android.gms.maps.model.LatLngBounds
import garages.ParkingGarage
import zones.ParkingZone

interface MapPresenter : Listener<MapView> {
    fun getZoomLevel(): Int

    fun refreshLocation(isLoading: Boolean, switch: Boolean)

    fun infoUrl(): String

    fun isParkingActive(): Boolean

    fun refreshState()

    fun clearSelection()

    fun getPlaceDetails(placeId: String)

    fun getWmsUrl()

    fun setSearchRadius(distance: Double, unit: String?)

    fun onStart()

    fun showFeedback(vehicleId: String, reference: String)

    fun requestLocation()

    fun showLocationBounds(name: String, location: Location?, bounds: LatLngBounds?)

    fun animateToBounds(bounds: LatLngBounds, padding: Float)

    fun onCameraMoved(latitude: Double, longitude: Double, distance: Double, searchForSpots: Boolean)

    fun onMapLoaded()

    fun onZoneSelected(parkingZone: ParkingZone?)

    fun reloadSessions()

    fun showZoneAt(parkingZone: ParkingZone, latitude: Double, longitude: Double, id: Double)

    fun setDistance(distanceString: String, distance: Double)

    fun selectParkingGarage(parkingGarage: ParkingGarage)

    fun showSessionInfo(summary: String, description: String)
}
