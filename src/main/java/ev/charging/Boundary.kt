/*
 * Holds a longitude/latitude box given by its minimum and maximum corners, printed field by field.
 */
package ev.charging

data class Boundary(
    val minLng: Double,
    val minLat: Double,
    val maxLng: Double,
    val maxLat: Double
) {
    override fun toString(): String {
        return "Boundary(minLng=$minLng, minLat=$minLat, maxLng=$maxLng, maxLat=$maxLat)"
    }
}
