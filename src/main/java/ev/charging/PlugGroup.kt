/*
 * Groups the connectors of one plug type with their available and total spot counts, peak power,
 * optional tariff and status strings. The counts, the power and the expanded flag are mutable, so
 * an instance can be updated in place; expanded defaults to false.
 */
package ev.charging

data class PlugGroup(
    val plugType: PlugType,
    var availableChargingSpots: Int,
    var totalChargingSpots: Int,
    var maxPower: Double,
    val dutch: Boolean,
    val affiliated: Boolean,
    val tariff: Tariff?,
    val statusList: MutableList<String>?,
    var expanded: Boolean = false
) {
    override fun toString(): String {
        return "EVPlugGroup(plugType=$plugType, availableChargingSpots=$availableChargingSpots, " +
                "totalChargingSpots=$totalChargingSpots, maxPower=$maxPower, isDutch=$dutch, " +
                "affiliated=$affiliated, tariff=$tariff, statusList=$statusList, expanded=$expanded)"
    }
}
