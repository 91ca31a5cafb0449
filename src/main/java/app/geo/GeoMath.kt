package app.geo

import android.location.Location

/**
 * Distances on the earth's surface.
 */
object GeoMath {

    /**
     * The distance in metres between two points given in degrees.
     */
    @JvmStatic
    fun distanceBetween(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val results = FloatArray(1)
        Location.distanceBetween(lat1, lng1, lat2, lng2, results)
        return results[0].toDouble()
    }
}
