/*
 * Inflates marker layouts, fills in their icons, colors and labels, and turns each view into a
 * bitmap descriptor for map markers. Each builder inflates a fresh view without a parent and
 * renders it through ClusterHelper.createBitmapFromView, so no view is shared between calls.
 * highlightMarker dims a group of markers on the map around a selected one.
 */
package app.map.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.log.ClusterHelper
import app.log.ResourceIds
import com.androidmapsextensions.Marker
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.androidmapsextensions.GoogleMap
import nl.qualadex.parkeren.R
import ui.DrawableTint

object MarkerFactory {

    /**
     * Optional parts stay as inflated unless asked for: the power-type icon needs a color, the
     * fast-charging icon needs isFast, and the socket label needs more than one socket.
     */
    fun Context.createClusterMarker(
        powerTypeIconColor: Int?,
        isFast: Boolean,
        nrOfSockets: Long,
        isAvailable: Boolean
    ): BitmapDescriptor {
        val viewTree = LayoutInflater.from(this).inflate(R.layout.marker_charging_point, null, false)
        if (powerTypeIconColor != null) {
            val powerTypeIconId = viewTree.findViewById<ImageView>(ResourceIds.markerPowerTypeIcon)
            // powerTypeIconColor is a color resource id resolved through ContextCompat. The garage
            // and selling-point builders instead take color ints directly.
            val tintedDrawable = DrawableTint.tint(powerTypeIconId.drawable, ContextCompat.getColor(this, powerTypeIconColor))
            powerTypeIconId.setImageDrawable(tintedDrawable)
            powerTypeIconId.visibility = View.VISIBLE
            viewTree.findViewById<ImageView>(ResourceIds.markerPowerTypeBackground).visibility = View.VISIBLE
        }
        // Availability picks the blue or gray variant for the background and, when it is shown,
        // for the fast-charging icon.
        if (isAvailable) {
            viewTree.findViewById<ImageView>(ResourceIds.markerBackground).setImageResource(R.drawable.ic_charging_point_marker_background_blue)
        } else {
            viewTree.findViewById<ImageView>(ResourceIds.markerBackground).setImageResource(R.drawable.ic_charging_point_marker_background_gray)
        }
        if (isFast) {
            val fastChargerIcon = viewTree.findViewById<ImageView>(ResourceIds.markerFastChargingIcon)
            fastChargerIcon.visibility = View.VISIBLE
            if (isAvailable) {
                fastChargerIcon.setImageResource(R.drawable.ic_charging_fast_blue)
            } else {
                fastChargerIcon.setImageResource(R.drawable.ic_charging_fast_gray)
            }
        }

        // Example: 1 socket leaves the label hidden, while 4 shows "4".
        if (nrOfSockets > 1) {
            val nrOfSocketsLabel = viewTree.findViewById<TextView>(ResourceIds.markerSocketCount)
            nrOfSocketsLabel.visibility = View.VISIBLE
            nrOfSocketsLabel.text = nrOfSockets.toString()
        }

        return BitmapDescriptorFactory.fromBitmap(ClusterHelper.createBitmapFromView(viewTree))
    }

    /**
     * A null count leaves the label text and width as inflated; labelMinWidth applies only when a
     * count is shown.
     */
    fun Context.createClusterCountMarker(numberOfElements: Long?, labelMinWidth: Int): BitmapDescriptor {
        val viewTree = LayoutInflater.from(this).inflate(R.layout.marker_charging_point_cluster, null, false)
        if (numberOfElements != null) {
            val originMarkerClusterInfoCountTextView = viewTree.findViewById<TextView>(ResourceIds.markerClusterCount)
            originMarkerClusterInfoCountTextView.minWidth = labelMinWidth
            originMarkerClusterInfoCountTextView.text = numberOfElements.toString()
        }

        return BitmapDescriptorFactory.fromBitmap(ClusterHelper.createBitmapFromView(viewTree))
    }

    /**
     * Renders the same layout on every call, with no data to fill in.
     */
    fun Context.createSmallMarker(): BitmapDescriptor {
        val viewTree = LayoutInflater.from(this).inflate(R.layout.marker_charging_point_small, null, false)

        return BitmapDescriptorFactory.fromBitmap(ClusterHelper.createBitmapFromView(viewTree))
    }

    fun Context.createGarageMarker(isAvailable: Boolean, statusColorInt: Int): BitmapDescriptor {
        val viewTree = LayoutInflater.from(this).inflate(R.layout.marker_parking_garage, null, false)

        val garageIndicator = viewTree.findViewById<ImageView>(R.id.marker_garage_availability)
        val garageBackgroundIndicator = viewTree.findViewById<ImageView>(R.id.marker_garage_availability_background)

        // The indicator is tinted on every call but shown, together with its background, only when
        // isAvailable is true.
        garageIndicator.setImageDrawable(DrawableTint.tint(garageIndicator.drawable, statusColorInt))

        if(isAvailable) {
            garageIndicator.visibility = View.VISIBLE
            garageBackgroundIndicator.visibility = View.VISIBLE
        }

        return BitmapDescriptorFactory.fromBitmap(ClusterHelper.createBitmapFromView(viewTree))
    }

    fun Context.createSellingPointMarker(sellingpointId: String, colorId: Int): BitmapDescriptor {
        val viewTree = LayoutInflater.from(this).inflate(R.layout.maker_sellingpoint, null, false)

        val sellingPointId = viewTree.findViewById<TextView>(R.id.marker_sellingpoint_id)
        // A space on each side pads the id inside the label, and colorId is used as a color int
        // directly.
        sellingPointId.text = " " + sellingpointId + " "
        sellingPointId.setTextColor(colorId)

        return BitmapDescriptorFactory.fromBitmap(ClusterHelper.createBitmapFromView(viewTree))
    }

    /**
     * Every marker on the map whose clusterGroup is 1, 2 or 3 gets setAlpha(0.5f), except this one, which gets
     * setAlpha(1.0f). Markers with other clusterGroup values are left as they are.
     */
    fun Marker.highlightMarker(googleMap: GoogleMap) {

        val typesToChange = mutableListOf<Int>()

        val alphaOfDesabledMarkers = 0.5f

        typesToChange.add(2)
        typesToChange.add(1)
        typesToChange.add(3)

        val markersToChange = mutableListOf<Marker>()

        // Markers are collected first and changed in a second pass. If this marker's clusterGroup
        // is outside 1 to 3, it keeps its alpha while all group 1 to 3 markers drop to 0.5.
        for(m in googleMap.markers) {
            if(m.clusterGroup in typesToChange) {
                markersToChange.add(m)
            }
        }

        for(m in markersToChange) {
            if (m == this) {
                m.setAlpha(1.0f)
            } else {
                m.setAlpha(alphaOfDesabledMarkers)
            }
        }
    }
}
