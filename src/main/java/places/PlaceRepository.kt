package places

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import rx.Observable

/**
 * Place search: autocomplete around a location and inside bounds, and the details of one place.
 */
interface PlaceRepository {

    fun search(query: String, location: LatLng?, bounds: LatLngBounds?): Observable<List<PlaceSuggestion>>

    fun getDetails(placeId: String): Observable<PlaceDetails>
}
