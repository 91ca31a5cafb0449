/*
 * Availability states; unlike the other model enums, not a FilterCriterion.
 */
package map.model

enum class Availability {
    AVAILABLE,
    UNAVAILABLE,
    UNKNOWN
}
