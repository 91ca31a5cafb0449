/*
 * Fetches the active vehicle through a guard-action subscription and passes the result to an
 * attached CurrentParkView. The view is held from attachView until onClear, which also
 * unsubscribes. Every view call is a safe call, so results arriving after onClear reach no view. A
 * vehicle with an owner is mapped to MapFilterParams and shown with the caller's duration.
 */
package parking4

import app.account.ActiveVehicleGuardAction
import app.log.ErrorLogger
import app.map.filter.FilterMapper
import app.melvemex.ErrorSubscriber
import api.model.Vehicle

class ActiveVehiclePresenterImpl(
    private val fetchActiveVehicle: ActiveVehicleGuardAction,
) : ActiveVehiclePresenter {
    private var view: CurrentParkView? = null

    override fun attachView(view: CurrentParkView) {
        this.view = view
    }

    override fun getActiveVehicle(duration: Double, silent: Boolean) {
        // Unless silent, the view's hideLoading is called before subscribing; in
        // CurrentParkFragment that opens the progress dialog.
        if (!silent) {
            view?.hideLoading()
        }
        fetchActiveVehicle.subscribe(object : ErrorSubscriber<Vehicle>() {
            override fun onSessionExpired() {
                super.onSessionExpired()
            }

            override fun showError(message: String) {
                super.showError(message)
            }

            override fun onNext(vehicle: Vehicle) {
                super.onNext(vehicle)
                // A vehicle without an owner is never shown; the store would give the same vehicle
                // again, so the fetch is not repeated and the panel's loader is closed.
                if (vehicle.technicalData.owner == null) {
                    view?.showLoading()
                    return
                }
                val parkStatus = FilterMapper.toMapFilterParams(vehicle)
                view?.showParkStatus(parkStatus, duration)
            }

            override fun onError(e: Throwable) {
                ErrorLogger.log(e)
                e.printStackTrace()
                view?.showLoading()
                super.onError(e)
            }
        })
    }

    override fun onClear() {
        fetchActiveVehicle.unsubscribe()
        view = null
    }
}
