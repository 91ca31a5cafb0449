package sorting

import app.map.ParkingTariffFormatter

/**
 * Orders the fare parts of a fare group by where they start: a part's start is its free minutes
 * (the start duration), so "0" comes before "60".
 */
class StartTimeComparator : Comparator<ParkingTariffFormatter> {
    override fun compare(first: ParkingTariffFormatter, second: ParkingTariffFormatter): Int {
        return first.freeMinutes.compareTo(second.freeMinutes)
    }
}
