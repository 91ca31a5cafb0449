/*
 * Charger filter criteria, each with a string label; lookups use constant names.
 */
package map.model

enum class ChargerProperty(val label: String) : FilterCriterion {
    PUBLIC("public"),
    SEMI_PUBLIC("restricted"),
    REGULAR("normal"),
    FAST("fast"),
    AVAILABLE("available"),
    CHARGING("charging"),
    FAVOURITE("")
}
