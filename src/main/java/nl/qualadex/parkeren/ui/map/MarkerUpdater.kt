/*
 * Adds one marker for a charging point to the activity's map when invoked. The point's
 * availability picks the colour, and its clusterCount picks the marker kind: a count gives a
 * marker showing that count, while a single point gets a large coloured marker at or above
 * detailZoomLevel and a small one below it. Cluster and small markers are always fully opaque.
 */
package nl.qualadex.parkeren.ui.map

import map.model.Availability
import ev.charging.ChargingPoint
import com.google.android.gms.maps.model.LatLng
import app.map.filter.MarkerFactory
import nl.qualadex.parkeren.R

private class MarkerUpdater(
    private val chargingPoint: ChargingPoint,
    private val zoomLevel: Float,
    private val detailZoomLevel: Float,
    private val activity: MapActivity
) : () -> Unit {
    override fun invoke() {
        updateMarker()
    }

    /**
     * Add the marker for this point
     */
    fun updateMarker() {
        // Available maps to green, unavailable to red and unknown to white.
        val color = when (chargingPoint.availabilityStatus) {
            Availability.AVAILABLE -> R.color.available_green
            Availability.UNAVAILABLE -> R.color.unavailable_red
            Availability.UNKNOWN -> R.color.white
        }

        val (icon, opacity) = when (chargingPoint.clusterCount) {
            // Large regular marker
            null ->
                if (zoomLevel >= detailZoomLevel) {
                    Pair(
                        MarkerFactory.createClusterMarker(
                            activity,
                            color,
                            chargingPoint.fastCharging == true,
                            0L,
                            chargingPoint.affiliated == true
                        ),
                        activity.selectedMarker?.position.let {
                            if (it == LatLng(chargingPoint.lat, chargingPoint.lng)) {
                                1f
                            } else {
                                0.5f
                            }
                        }
                    )
                    // Small regular marker
                } else Pair(MarkerFactory.createSmallMarker(activity), 1f)

            // Cluster marker
            else ->
                Pair(
                    MarkerFactory.createClusterCountMarker(
                        activity,
                        chargingPoint.clusterCount,
                        activity.spacing
                    ),
                    1f
                )
        }

        activity.googleMap?.addMarker(
            activity.markerOptions
                .position(LatLng(chargingPoint.lat, chargingPoint.lng))
                .icon(icon)
                .data(chargingPoint)
                .anchor(0.5f, 1f)
                .zIndex(99f)
                .clusterGroup(3)
                .alpha(opacity)
        )
    }
}
