package app.map

/**
 * A selling point (parking meter) of an area. The server marks one of them selected: it is the
 * area's default and nearest selling point.
 */
class ParkingSellingPoint {
    var id: String? = null
    var distance: Double = 0.0
    var description: String? = null
    var selected: Int = 0
    var latitude: Double = 0.0
    var longitude: Double = 0.0

    val isDefault: Boolean
        get() = selected == 1

    val isNearest: Boolean
        get() = selected == 1
}
