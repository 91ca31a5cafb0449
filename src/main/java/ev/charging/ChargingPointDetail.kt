/*
 * Holds the full details of one charging location: operator, address, contact data, connector
 * breakdown and counts of available and total connectors. getAccess turns the free-form access
 * string into one of two access types, each with its own label string.
 */
package ev.charging

import java.util.Locale
import map.model.ChargerProperty

data class ChargingPointDetail(
    val pointId: String?,
    val cpoName: String?,
    val address: String,
    val fastCharging: Boolean,
    val lat: Double?,
    val lng: Double?,
    val publicAccess: String?,
    val provider: String?,
    val phoneNumber: String?,
    val connectorDetail: ConnectorDetail,
    val availableConnectors: Int,
    val totalConnectors: Int,
    val affiliated: Boolean
) {
    /**
     * Each constant carries a label string that is separate from the ChargerProperty label used to
     * select it.
     */
    enum class ChargingPointAccess(val label: String) {
        PUBLIC("MKB_MapChargingPointPublic"),
        SEMI_PUBLIC("MKB_MapChargingPointSemiPublic")
    }

    // Maps the raw access value to its access type, or null when it is neither public nor semi-public.
    fun getAccess(): ChargingPointAccess? {
        // The raw value is lowercased with the default locale before it is compared to the
        // ChargerProperty labels, and a null publicAccess falls through to the else branch.
        return when (publicAccess?.lowercase(Locale.getDefault())) {
            ChargerProperty.PUBLIC.label -> ChargingPointAccess.PUBLIC
            ChargerProperty.SEMI_PUBLIC.label -> ChargingPointAccess.SEMI_PUBLIC
            else -> null
        }
    }

    override fun toString(): String {
        return "EVPointDetail(id=$pointId, cpoName=$cpoName, address=$address, " +
                "fastCharging=$fastCharging, lat=$lat, lng=$lng, publicAccess=$publicAccess, " +
                "provider=$provider, phoneNumber=$phoneNumber, connectorDetail=$connectorDetail, " +
                "availableConnectors=$availableConnectors, totalConnectors=$totalConnectors, " +
                "affiliated=$affiliated)"
    }
}
