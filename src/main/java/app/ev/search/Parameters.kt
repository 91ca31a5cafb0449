/*
 * Holds a map search filter: an optional bounding box given by north-east and south-west corners,
 * charger property and connector choices, a power range and a zoom level. Equality, hashing and
 * the text form are written by hand so that the array fields compare, hash and print by their
 * contents rather than by array identity. Zoom appears in the text form but takes no part in
 * equality or hashing.
 */
package app.ev.search

import map.model.ChargerProperty
import map.model.ConnectorType

/**
 * By default the box is unset, PUBLIC and SEMI_PUBLIC are chosen for both power type and
 * accessibility, availability is empty, three connector types are chosen and power spans 3.0 to
 * 351.0.
 */
class Parameters(
        val northEastLatitude: Double? = null,
        val northEastLongitude: Double? = null,
        val southWestLatitude: Double? = null,
        val southWestLongitude: Double? = null,
        val powerTypeOptions: Array<ChargerProperty> = arrayOf(ChargerProperty.PUBLIC, ChargerProperty.SEMI_PUBLIC),
        val accessibilityOptions: Array<ChargerProperty> = arrayOf(ChargerProperty.PUBLIC, ChargerProperty.SEMI_PUBLIC),
        val availabilityOptions: Array<ChargerProperty> = emptyArray(),
        val connectorOptions: Array<ConnectorType> = arrayOf(ConnectorType.CCS, ConnectorType.CHAdeMO, ConnectorType.TYPE2),
        val minMaxPower: Pair<Double, Double> = 3.0 to 351.0,
        val zoom: Int? = 4,
) {
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any object that is not a Parameters, including null, is unequal.
        if (other !is Parameters) return false
        
        if (northEastLatitude != other.northEastLatitude) return false
        if (northEastLongitude != other.northEastLongitude) return false
        if (southWestLatitude != other.southWestLatitude) return false
        if (southWestLongitude != other.southWestLongitude) return false
        // contentEquals compares element by element in order, so the same options listed in a
        // different order make two instances unequal.
        if (!powerTypeOptions.contentEquals(other.powerTypeOptions)) return false
        if (!accessibilityOptions.contentEquals(other.accessibilityOptions)) return false
        if (!availabilityOptions.contentEquals(other.availabilityOptions)) return false
        if (!connectorOptions.contentEquals(other.connectorOptions)) return false
        // Pair equality is structural, so two separately built 3.0 to 351.0 ranges match; zoom is
        // never compared, so instances that differ only in zoom are equal.
        return minMaxPower == other.minMaxPower
    }
    
    override fun hashCode(): Int {
        // A null coordinate contributes 0, and each later field adds its hash to 31 times the
        // running value; the same fields as in equals are covered, so equal instances hash alike.
        var result = northEastLatitude?.hashCode() ?: 0
        result = 31 * result + (northEastLongitude?.hashCode() ?: 0)
        result = 31 * result + (southWestLatitude?.hashCode() ?: 0)
        result = 31 * result + (southWestLongitude?.hashCode() ?: 0)
        result = 31 * result + powerTypeOptions.contentHashCode()
        result = 31 * result + accessibilityOptions.contentHashCode()
        result = 31 * result + availabilityOptions.contentHashCode()
        result = 31 * result + connectorOptions.contentHashCode()
        result = 31 * result + minMaxPower.hashCode()
        return result
    }
    
    override fun toString() =
            "Parameters(" +
                    "northEastLatitude=$northEastLatitude, " +
                    "northEastLongitude=$northEastLongitude, " +
                    "southWestLatitude=$southWestLatitude, " +
                    "southWestLongitude=$southWestLongitude, " +
                    "powerTypeOptions=${powerTypeOptions.contentToString()}, " +
                    "accessibilityOptions=${accessibilityOptions.contentToString()}, " +
                    "availabilityOptions=${availabilityOptions.contentToString()}, " +
                    "connectorOptions=${connectorOptions.contentToString()}, " +
                    "minMaxPower=$minMaxPower, " +
                    "zoom=$zoom" +
                    ")"
    
}
