package info

import app.map.Notification
import app.map.ParkingArea
import app.map.ParkingSellingPoint
import app.map.Station

/**
 * The fare summary of one area: its parts of today (current, next, previous), its day infos and
 * the warnings of the current part. Id, code (the area's usage id, which a park start sends),
 * selling points and the vignette flag come from the area it was made for; the description,
 * tariff (price label) and colour are those of the current part.
 */
class AreaInfo(private val area: ParkingArea? = null) {
    var name: String? = null
    var isPaid: Boolean = false
    var city: String? = null
    var address: String? = null
    var operator: String? = null
    var currentPart: Station? = null
    var nextPart: Station? = null
    var previousPart: Station? = null

    private val dayInfos = ArrayList<DayInfo>()

    /**
     * The position lies close to an area border, so the user should check the zone.
     */
    val checkZone: Boolean
        get() = area?.closeToBorder == 1

    val id: String?
        get() = area?.id

    val code: String?
        get() = area?.usageId

    val sellingPoints: List<ParkingSellingPoint>
        get() = area?.sellingPointList ?: emptyList()

    val isVignetteArea: Boolean
        get() = area?.isVignetteArea ?: false

    val description: String?
        get() = currentPart?.description

    val tariff: String?
        get() = currentPart?.operator

    val color: Int
        get() = currentPart?.capacity ?: 0

    val notifications: List<Notification>
        get() = currentPart?.notifications ?: emptyList()

    fun addDayInfo(dayInfo: DayInfo) {
        dayInfos.add(dayInfo)
    }
}
