/*
 * Defines the UI operations a presenter can call on the map screen, extending FragmentUi and
 * overriding its showLoading and hideLoading. Its methods cover camera moves, markers, zones,
 * garages, charging tariffs, session state, messages and navigation to session details.
 * MapPresenter extends Listener<MapView>, which ties a presenter to this type.
 */
package mapsheet

import app.map.Notification
import app.mvp.FragmentUi
import com.google.android.gms.common.api.Status
import ev.charging.ChargingPoint
import app.parkstatus.MapFilterParams
import garages.ParkingGarage
import nl.qualadex.parkeren.ui.map.sessionDetails.SessionDetailsArgs
import places.PlaceDetails
import places.PlaceSuggestion
import zones.ParkingZone

interface MapView : FragmentUi {
    fun showVehicle(vehicle: PlaceDetails)

    /** Called when the zone should be displayed. **/
    fun showZoneDetail(zone: ParkingZone)

    /** Called when a list of vehicles should be displayed. **/
    fun showVehicleOptions(vehicles: List<PlaceSuggestion>)

    fun showLocationDialog()

    /**
     * showSnackMessage defaults to false, so callers may omit it; mapFilterParams may be null.
     */
    fun showCurrentPark(
        mapFilterParams: MapFilterParams?,
        showSnackMessage: Boolean = false,
    )

    fun showResolutionError(status: Status?)

    override fun hideLoading()

    override fun showLoading()

    fun showErrorMessage(
        message: String,
        details: String,
    )

    /**
     * Receives the marker group to remove.
     */
    fun removeMarkers(
        spots: Int,
    )

    /** Called when a detail fragment has to be displayed. **/
    fun showDetailFragment(fragment: DetailFragment)

    fun showSessionEnded()

    fun showSessionStarted(parkingSpotNumber: String)

    fun showNotifications(notifications: List<Notification>)

    fun moveCameraTo(
        latitude: Double,
        longitude: Double,
        shouldAnimate: Boolean,
    )

    fun showEmptyState()

    fun showSession(mapFilterParams: MapFilterParams?)

    fun showGarages(parkingGarage: List<ParkingGarage>)

    fun onSessionExpired()

    fun showMessage(
        title: String?,
        message: String?,
    )

    fun showTariffInfo(
        headerTitle: String?,
        description: String?,
    )

    fun showTariffs(chargingPoints: List<ChargingPoint>)

    /**
     * Both this list and the args of openSessionDetails are nullable, so implementations must
     * handle null.
     */
    fun showZones(identifiers: List<ParkingZone>?)
    fun openSessionDetails(args: SessionDetailsArgs?)
    fun showPlaceName(name: String)
    fun onNavigateBack()
    fun showPlaceDetailsError()
    fun refreshVisibleRegion()
    fun showDetailsPanel()
    fun showNotificationsList(notifications: List<Notification>)
    fun showInAppNotification(notification: String)
    fun showProgress()
    fun resetToolbarButtons()
    fun showNearestSellingPoint()
}
