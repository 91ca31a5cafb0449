package parking4

import app.mvp.FragmentUi
import app.parkstatus.MapFilterParams

/**
 * Current parking view interface.
 * Base UI operations (showLoading, hideLoading) come from [FragmentUi].
 */
interface CurrentParkView : FragmentUi {
    /**
     * Receives the mapped status together with the duration that was passed to the fetch.
     */
    fun showParkStatus(parkStatus: MapFilterParams, duration: Double)
}
