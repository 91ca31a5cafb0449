/*
 * Location kinds that decide which rules matchesFilter applies to a marker.
 */
package map.model

enum class LocationType : FilterCriterion {
    CHARGING_STATION,
    GARAGE
}
