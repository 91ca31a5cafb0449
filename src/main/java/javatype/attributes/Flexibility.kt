/*
 * Three flexibility modes: inflexible, flexible upper bound, flexible lower bound.
 */
package javatype.attributes

enum class Flexibility {
    INFLEXIBLE,
    FLEXIBLE_UPPER_BOUND,
    FLEXIBLE_LOWER_BOUND
}
