/*
 * Forwards an incoming deep link URI to MapActivity and then finishes, whether or not anything was
 * started.
 */
package nl.qualadex.parkeren.ui.deeplink

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import nl.qualadex.parkeren.ui.map.MapActivity

class DeeplinkActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val deeplink = intent.data

        if (deeplink != null) {
            // A map link opens a location only when lat and lng both parse as doubles; otherwise
            // nothing starts.
            if (deeplink.host == "map") {
                val latText = deeplink.getQueryParameter("lat")?.toDoubleOrNull()
                val lngText = deeplink.getQueryParameter("lng")?.toDoubleOrNull()

                if (latText != null && lngText != null) {
                    startActivity(MapActivity.locationIntent(this, latText, lngText))
                }
            } else {
                // Any other host is passed on together with the full URI text.
                val host = deeplink.host
                val action = deeplink.toString()

                if (host != null) {
                    startActivity(MapActivity.deeplinkIntent(this, host, action))
                }
            }
        }

        finish()
    }

    companion object {
    }
}
