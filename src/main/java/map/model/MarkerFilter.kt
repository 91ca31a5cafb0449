/*
 * Decides whether a marker passes the selected criteria: markers without a location type pass,
 * garages need GARAGE selected, and charging stations pass favourite, availability, access and
 * speed checks in turn.
 */
package map.model

fun Marker<*>.matchesFilter(filterProperties: List<FilterCriterion>): Boolean {
    val hasGarageProperty = markerProperties.contains(LocationType.GARAGE)
    val hasChargingStationProperty = markerProperties.contains(LocationType.CHARGING_STATION)

    if (!hasGarageProperty && !hasChargingStationProperty) {
        return true
    }
    // A marker carrying both location types takes this garage path, so charger criteria are never
    // checked for it.
    if (hasGarageProperty) {
        return filterProperties.contains(LocationType.GARAGE)
    }
    if (!filterProperties.contains(LocationType.CHARGING_STATION)) {
        return false
    }

    // FAVOURITE and AVAILABLE restrict only when selected; then the marker must carry them.
    if (filterProperties.contains(ChargerProperty.FAVOURITE) && !markerProperties.contains(
            ChargerProperty.FAVOURITE
        )
    ) {
        return false
    }
    if (filterProperties.contains(ChargerProperty.AVAILABLE) && !markerProperties.contains(
            ChargerProperty.AVAILABLE
        )
    ) {
        return false
    }
    // Selecting both or neither of PUBLIC and SEMI_PUBLIC leaves access unfiltered; with exactly
    // one, the marker must carry it. Example: filter PUBLIC only, marker SEMI_PUBLIC gives false.
    return when {
        !(filterProperties.contains(ChargerProperty.PUBLIC) xor filterProperties.contains(ChargerProperty.SEMI_PUBLIC)) -> matchesChargingSpeed(
            this,
            filterProperties
        )
        markerProperties.contains(ChargerProperty.PUBLIC) && filterProperties.contains(
            ChargerProperty.PUBLIC
        ) ||
                markerProperties.contains(ChargerProperty.SEMI_PUBLIC) &&
                filterProperties.contains(ChargerProperty.SEMI_PUBLIC) -> matchesChargingSpeed(
            this,
            filterProperties,
        )
        else -> false
    }
}

/**
 * Same rule for speed: with exactly one of REGULAR and FAST selected, the marker must carry that
 * one.
 */
private fun matchesChargingSpeed(marker: Marker<*>, filterProperties: List<FilterCriterion>): Boolean =
    if (filterProperties.contains(ChargerProperty.REGULAR) xor filterProperties.contains(
            ChargerProperty.FAST
        )
    ) {
        (marker.markerProperties.contains(ChargerProperty.REGULAR) && filterProperties.contains(
            ChargerProperty.REGULAR
        )) || (marker.markerProperties.contains(ChargerProperty.FAST) && filterProperties.contains(
            ChargerProperty.FAST
        ))
    } else {
        true
    }

/**
 * Matches the exact constant name, not label or key, searching LocationType, ChargerProperty, then
 * ConnectorType; null if none match.
 */
fun String.findPropertyByName(): FilterCriterion? {
    return LocationType.values().find { it.name == this }
        ?: ChargerProperty.values().find { it.name == this }
        ?: ConnectorType.values().find { it.name == this }
}
