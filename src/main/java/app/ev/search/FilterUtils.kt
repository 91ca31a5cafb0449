/*
 * Turns a power range and filter option arrays into the rounded bounds and comma-separated strings
 * that the charging-point search passes to the repository.
 */
package app.ev.search

import map.model.ChargerProperty
import map.model.ConnectorType
import kotlin.math.ceil
import kotlin.math.floor

object FilterUtils {

    /**
     * Floors a fractional minimum and lifts the maximum to the next whole number, so (3.4, 50.2)
     * gives (3.0, 51.0). A whole maximum still grows by one, so (3.4, 351.0) gives (3.0, 352.0).
     */
    fun roundRange(minMaxPower: Pair<Double, Double>): Pair<Double, Double> {
        val minPrim = minMaxPower.first
        val maxPrim = minMaxPower.second

        var min = minPrim
        var max = maxPrim

        if (!(min % 1).equals(0.toDouble())) {
            min = floor(min)
        }

        if ((max % 1).equals(0.toDouble())) {
            max++
        } else {
            max = ceil(max)
        }

        return Pair(min, max)
    }

    /**
     * An empty array gives null, not an empty string.
     */
    fun joinPowerTypeNames(powerTypeOptions: Array<out ChargerProperty>): String? {
        val count = powerTypeOptions.size

        return when (count) {
            0 -> null
            1 -> powerTypeOptions[0].label
            else -> {
                powerTypeOptions.joinToString(",") { it.label }
            }
        }
    }

    fun joinPowerTypeCodes(powerTypeOptions: Array<out ChargerProperty>): String {
        val count = powerTypeOptions.size

        return when (count) {
            0 -> ""
            else -> {
                powerTypeOptions.joinToString(",") { it.label }
            }
        }
    }

    fun joinConnectorCodes(connectorOptions: Array<out ConnectorType>): String {
        val count = connectorOptions.size

        return when (count) {
            0 -> ""
            else -> connectorOptions.joinToString(",") { it.key }
        }
    }
}
