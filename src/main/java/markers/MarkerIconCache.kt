package markers

import android.content.Context
import com.google.android.gms.maps.model.BitmapDescriptor

/**
 * The marker icons drawn so far, by key, so that each is drawn once; clear drops them (the next
 * markers are drawn anew, e.g. after a selling point was picked).
 */
object MarkerIconCache {

    private val icons = HashMap<String, BitmapDescriptor>()

    fun icon(key: String, draw: () -> BitmapDescriptor): BitmapDescriptor =
        synchronized(icons) { icons.getOrPut(key, draw) }

    fun clear(context: Context) {
        synchronized(icons) { icons.clear() }
    }
}
