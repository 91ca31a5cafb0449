/*
 * Sets the map's control buttons and map mode from the filter parameters when invoked. With active
 * filters it refreshes the presenter, shows either the two map control buttons or the navigate
 * button, points navigation at the filter's coordinates and sets mapMode to 0. Otherwise it hides
 * navigation, closes search, sets mapMode to 2 and asks the presenter to move the camera to the
 * map's current target and zoom, animated.
 */
package nl.qualadex.parkeren.ui.map

import android.view.View
import android.widget.ImageView
import app.parkstatus.MapFilterParams
import app.log.ResourceIds

private class ControlsUpdater(
    private val filterParams: MapFilterParams?,
    private val activity: MapActivity
) : () -> Unit {
    override fun invoke() {
        updateControls()
    }

    /**
     * Update the map controls for the current filter parameters
     */
    fun updateControls() {
        // A null filterParams takes the inactive branch, the same as isActive being false.
        if (filterParams != null && filterParams.isActive) {
            activity.presenter.refresh()

            // Show correct buttons
            if (!activity.isPanelExpanded) {
                // While the panel is collapsed, isReady chooses between the two map control
                // buttons and the navigate button; an expanded panel hides all three.
                if (activity.isReady) {
                    activity.findViewById<ImageView>(ResourceIds.mapControlButton).visibility = View.VISIBLE
                    activity.findViewById<ImageView>(ResourceIds.mapSecondaryControlButton).visibility = View.VISIBLE
                    activity.findViewById<ImageView>(ResourceIds.navigateButton).visibility = View.GONE
                } else {
                    activity.findViewById<ImageView>(ResourceIds.mapControlButton).visibility = View.GONE
                    activity.findViewById<ImageView>(ResourceIds.mapSecondaryControlButton).visibility = View.GONE
                    activity.findViewById<ImageView>(ResourceIds.navigateButton).visibility = View.VISIBLE
                }
            } else {
                activity.findViewById<ImageView>(ResourceIds.mapControlButton).visibility = View.GONE
                activity.findViewById<ImageView>(ResourceIds.mapSecondaryControlButton).visibility = View.GONE
                activity.findViewById<ImageView>(ResourceIds.navigateButton).visibility = View.GONE
            }
            // The listener is attached even when the navigate button is hidden, so it stays bound
            // if a later call makes the button visible.
            activity.findViewById<ImageView>(ResourceIds.navigateButton).setOnClickListener { _ ->
                activity.openNavigation(filterParams.latitude, filterParams.longitude, "w")
            }

            activity.mapMode = 0
        }

        else {
            activity.findViewById<ImageView>(ResourceIds.navigateButton).visibility = View.GONE
            // Without active filters, both control buttons show unless the panel is expanded.
            activity.findViewById<ImageView>(ResourceIds.mapControlButton).visibility =
                if (activity.isPanelExpanded) View.GONE else View.VISIBLE
            activity.findViewById<ImageView>(ResourceIds.mapSecondaryControlButton).visibility =
                if (activity.isPanelExpanded) View.GONE else View.VISIBLE
            activity.closeSearch()

            activity.mapMode = 2

            // Move to the current camera position
            activity.googleMap?.let {
                activity.presenter.moveCameraTo(
                    it.cameraPosition.target.latitude,
                    it.cameraPosition.target.longitude,
                    it.cameraPosition.zoom,
                    true
                )
            }
        }
    }
}
