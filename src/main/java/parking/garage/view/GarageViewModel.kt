package parking.garage.view

import nl.qualadex.parkeren.R

/**
 * A garage as its sheet shows it: what the garage list knows (basic), and once its details are
 * loaded the capacity, detail rows and the week with tariffs and entry times per day.
 */
class GarageViewModel {
    var name: String? = null
    var imageUrl: String? = null
    var address: String? = null
    var fullAddress: String? = null
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var isBasic: Boolean = true
    var isAlwaysOpen: Boolean = false
    var maxCapacityLabel: String? = null
    var availableCapacity: Int? = null
    var detailModels: List<DetailItem> = emptyList()
    var selectedDayIndex: Int = 0
    var garageDayViewModels: List<GarageDay> = emptyList()

    /** The total places, as "/total" after the free ones. */
    val availabilityLabel: String?
        get() = maxCapacityLabel

    val availabilityCount: String?
        get() = availableCapacity?.toString()

    /** Green while there are free places, else red. */
    val colorRes: Int
        get() = if ((availableCapacity ?: 0) > 0) R.color.available_green else R.color.unavailable_red

    /** The free places are shown once they are known. */
    val isVisible: Boolean
        get() = availableCapacity != null

    val hasDetails: Boolean
        get() = !isBasic

    open class DetailItem {
        var label: String? = null
        var value: String? = null
    }

    /** An entry time of a day: from start until end. */
    class DayDetail : DetailItem() {
        var start: String? = null
        var end: String? = null
    }

    class GarageDay {
        var dayName: String? = null
        var dayMonth: String? = null
        /** The tariffs of the day. */
        var details: List<DetailItem> = emptyList()
        /** The entry times of the day. */
        val dayDetails: MutableList<DayDetail> = ArrayList()
        var openingTime: String? = null
        var closingTime: String? = null
        var isAlwaysOpen: Boolean = false
        /** Leaving is possible all day: the day's times get a note that says so. */
        var exitPossibleAllDay: Boolean = false

        fun hasFootnote(): Boolean = exitPossibleAllDay
    }
}
