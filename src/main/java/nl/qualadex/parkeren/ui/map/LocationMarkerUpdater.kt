/*
 * Adds a half-transparent marker for one parking garage to the activity's map when invoked, and
 * stores the icon it creates as the activity's defaultMarkerIcon before placing the marker.
 */
package nl.qualadex.parkeren.ui.map

import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import app.map.filter.MarkerFactory
import nl.qualadex.parkeren.R
import garages.ParkingGarage

private class LocationMarkerUpdater(private val garage: ParkingGarage, private val activity: MapActivity) : () -> Unit {
    override fun invoke() {
        updateLocationMarker()
    }

    /**
     * Add the marker for this location
     */
    fun updateLocationMarker() {
        // spotCount is a nullable Boolean here: null hides the spot range, false turns the marker
        // red, and true or null keeps it green.
        val showSpotRange = garage.spotCount != null
        val color = ContextCompat.getColor(
            activity,
            if (showSpotRange && garage.spotCount == false) R.color.unavailable_red
            else R.color.available_green
        )
        activity.defaultMarkerIcon = MarkerFactory.createGarageMarker(
            activity,
            showSpotRange,
            color
        )
        // The marker is built from the activity's markerOptions with the garage as its data;
        // nothing is added while googleMap is null.
        activity.googleMap?.addMarker(
            activity.markerOptions
                .position(LatLng(garage.latitude, garage.longitude))
                .icon(activity.defaultMarkerIcon)
                .data(garage)
                .anchor(0.5f, 1f)
                .zIndex(99f)
                .clusterGroup(1)
                .alpha(0.5f)
        )
    }
}
