package info

import app.map.Station

/**
 * The fare parts of one day; date is the day in milliseconds.
 */
class DayInfo {
    var date: Long = 0L
    var dayParts: MutableList<Station> = ArrayList()

    fun addDayPart(part: Station) {
        dayParts.add(part)
    }
}
