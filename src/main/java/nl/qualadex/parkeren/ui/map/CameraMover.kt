/*
 * Builds a camera position from a fixed target and zoom and, when invoked, moves the activity's
 * map there. Nothing happens while the activity's googleMap is null.
 */
package nl.qualadex.parkeren.ui.map

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

private class CameraMover(
    private val target: LatLng,
    private val zoom: Float,
    private val animate: Boolean,
    private val activity: MapActivity
) : () -> Unit {
    override fun invoke() {
        moveCamera()
    }

    fun moveCamera() {
        val cameraPosition = CameraPosition.Builder().target(target).zoom(zoom).build()
        // When animate is true the map moves there gradually, otherwise instantly.
        if (animate) {
            activity.googleMap?.animateCamera(
                CameraUpdateFactory.newCameraPosition(
                    cameraPosition
                )
            )
        } else {
            activity.googleMap?.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
        }
    }
}
