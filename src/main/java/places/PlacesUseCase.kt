/*
 * Stores a search query with its optional location and bounds, and passes them to the repository
 * when the stream is built.
 */
package places

import app.melvemex.BasePresenter
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import executor.PostExecutionThread
import executor.ThreadExecutor
import rx.Observable

/**
 * Place search around a location and inside bounds; set the query with search, then subscribe.
 */
class PlacesUseCase(
    private val placeRepository: PlaceRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : BasePresenter(threadExecutor, postExecutionThread) {

    private var query = ""
    private var location: LatLng? = null
    private var bounds: LatLngBounds? = null

    /**
     * Replaces all three values on each call. A null location or null bounds passes on as null and
     * does not keep the earlier value.
     */
    fun search(query: String, location: LatLng?, bounds: LatLngBounds?): PlacesUseCase {
        this.query = query
        this.location = location
        this.bounds = bounds
        return this
    }

    /**
     * Reads the fields at call time, so the most recent search call wins.
     */
    override fun createObservable(): Observable<List<PlaceSuggestion>> =
        placeRepository.search(query, location, bounds)
}
