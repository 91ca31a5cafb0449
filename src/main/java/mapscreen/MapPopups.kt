package mapscreen

import app.map.Notification
import com.google.android.gms.maps.model.LatLng
import garages.ParkingGarage
import mapsheet.MapSheetController
import nl.qualadex.parkeren.ui.map.MapActivity
import zones.ParkingZone

/**
 * The bottom sheets that a tapped marker opens on the map: the charging point's, the garage's and
 * the selling point's (its zone), and the zone's notices. MapSheetController shows them.
 */
class MapPopups(mapActivity: MapActivity) {

    private val sheets = MapSheetController(mapActivity)

    fun showChargingPointPopup(chargingPointId: String, headerText: String) {
        sheets.showPointDetail(chargingPointId, headerText)
    }

    fun showGaragePopup(position: LatLng, garage: ParkingGarage) {
        sheets.showParkingGarage(position, garage)
    }

    fun showSellingPointPopup(sellingPoint: ParkingZone, priceLabel: String?) {
        sheets.showZone(sellingPoint, priceLabel)
    }

    fun showNotifications(notifications: List<Notification>) {
        sheets.setNotifications(notifications)
    }
}
