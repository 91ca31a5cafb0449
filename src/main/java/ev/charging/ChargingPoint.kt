/*
 * Describes one charging location as shown on a map: its position, an optional cluster count,
 * optional socket counts, access and affiliation flags, an optional bounding box and an
 * availability state.
 */
package ev.charging

import map.model.Availability

data class ChargingPoint(
    val pointId: String?,
    val lat: Double,
    val lng: Double,
    val clusterCount: Long?,
    val availableSockets: Int?,
    val unavailableSockets: Int?,
    val fastCharging: Boolean?,
    val publicAccess: String?,
    val boundary: Boundary?,
    val affiliated: Boolean?,
    val availabilityStatus: Availability
) {
    /**
     * The string form uses the EVPoint prefix and the isAffiliated label rather than the class and
     * property names.
     */
    override fun toString(): String {
        return "EVPoint(id=$pointId, lat=$lat, lng=$lng, clusterCount=$clusterCount, " +
                "availableSockets=$availableSockets, unavailableSockets=$unavailableSockets, " +
                "fastCharging=$fastCharging, publicAccess=$publicAccess, boundary=$boundary, " +
                "isAffiliated=$affiliated, availabilityStatus=$availabilityStatus)"
    }
}
