/*
 * Pairs any payload with the criteria that matchesFilter tests.
 */
package map.model

data class Marker<T>(
    val data: T,
    val markerProperties: List<FilterCriterion>
)
