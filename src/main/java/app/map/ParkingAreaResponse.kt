package app.map

/**
 * The fare lookup result for one position: the areas around it, whether it lies close to an area
 * border, and the server time of the answer.
 */
class ParkingAreaResponse {
    var errorCode: Int = 0
    var closeToBorder: Int = 0
    var serverTime: String? = null
    var areaList: List<ParkingArea> = emptyList()
}
