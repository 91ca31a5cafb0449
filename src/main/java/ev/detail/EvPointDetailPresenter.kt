/*
 * Holds the attached view, the loaded point id and the latest user location. attachView subscribes
 * to monitoring data and turns each user position into a Location. loadPoint fetches the details
 * and pushes them to the view together with the favourite state. setFavorite rewrites the
 * favourite set in AppPreferences. onClear drops both subscriptions and the view.
 */
package ev.detail

import android.location.Location
import app.ev.search.GetPointDetailUseCase
import app.log.AppPreferences
import app.melvemex.ErrorSubscriber
import app.mvp.Listener
import com.qualadex.data.monitoring.MonitoringDataModel
import com.qualadex.data.monitoring.MonitoringDataRepository
import ev.charging.ChargingPointDetail

/**
 * Loads a charging point's details for its sheet, keeps it as a favourite (in
 * AppPreferences) and knows the user's last location, to tell how far the point is.
 */
class EvPointDetailPresenter(
    private val monitoringDataRepository: MonitoringDataRepository,
    private val getPointDetail: GetPointDetailUseCase
) : Listener<EvPointDetailView> {

    private var view: EvPointDetailView? = null
    private var pointId: String? = null
    private var location: Location? = null
    private var monitoringSubscriber: ErrorSubscriber<MonitoringDataModel>? = null

    override fun attachView(view: EvPointDetailView) {
        this.view = view
        // Drops any earlier monitoring subscription, so a second attachView does not leave two
        // subscribers writing location.
        monitoringSubscriber?.unsubscribe()
        monitoringDataRepository.monitoringData.subscribe(object : ErrorSubscriber<MonitoringDataModel>() {
            override fun onNext(data: MonitoringDataModel) {
                super.onNext(data)
                // A position of exactly 0.0, 0.0 counts as no position, so currentLocation then
                // returns null.
                location = if (data.userLatitude == 0.0 && data.userLongitude == 0.0) null
                else Location("monitoring").apply {
                    latitude = data.userLatitude
                    longitude = data.userLongitude
                }
            }
        }.also { monitoringSubscriber = it })
    }

    fun loadPoint(id: String) {
        pointId = id
        getPointDetail.setId(id).subscribe(object : ErrorSubscriber<ChargingPointDetail>() {
            override fun onNext(detail: ChargingPointDetail) {
                super.onNext(detail)
                view?.showPointDetail(detail)
                // The favourite check uses the id passed to this call, not pointId, which a later
                // loadPoint may already have replaced.
                view?.setFavoriteChecked(AppPreferences.getFavoriteChargingPoints().contains(id))
            }
        })
    }

    fun setFavorite(favorite: Boolean) {
        val id = pointId ?: return
        // Changes a copy of the stored set and then saves the whole set. Before loadPoint has set
        // pointId, nothing happens.
        val favorites = HashSet(AppPreferences.getFavoriteChargingPoints())
        if (favorite) favorites.add(id) else favorites.remove(id)
        AppPreferences.setFavoriteChargingPoints(favorites)
    }

    fun currentLocation(): Location? = location

    override fun onClear() {
        // Cancels the detail request and the monitoring stream and drops the view; after that,
        // results reach only the null-safe view calls, which do nothing.
        getPointDetail.unsubscribe()
        monitoringSubscriber?.unsubscribe()
        monitoringSubscriber = null
        view = null
    }
}
