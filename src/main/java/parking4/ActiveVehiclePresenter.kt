/*
 * Declares the presenter contract that loads the active vehicle for CurrentParkView.
 */
package parking4

import app.mvp.Listener

interface ActiveVehiclePresenter : Listener<CurrentParkView> {

    fun getActiveVehicle(duration: Double, silent: Boolean = false)
}
