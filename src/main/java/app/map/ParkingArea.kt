package app.map

/**
 * One parking area (zone) with its selling points, its day schedules per weekday ("1" = Monday …
 * "7" = Sunday) and its fare groups per fare code. The fare lookup (parking.ParkingAreaLookup)
 * adds the server time of its answer as time and whether the position lies close to a border.
 * The answer carries no name, type, city, address or operator: they keep their defaults, and a
 * type of 1 marks a paid area.
 */
class ParkingArea {
    var id: String? = null
    var current: Int = 0
    var sellingPointList: List<ParkingSellingPoint> = emptyList()
    var schedules: Map<String, List<DaySchedule>> = emptyMap()
    var fareGroups: Map<String, FareGroup?> = emptyMap()
    var usageId: String? = null
    var specialFares: Map<String, String> = emptyMap()
    var referenceDayDates: Map<String, String>? = null
    var isVignetteArea: Boolean = false
    var time: String? = null
    var closeToBorder: Int = 0
    var name: String? = null
    var type: Int = 0
    var city: String? = null
    var address: String? = null
    var operator: String? = null
}
