/*
 * Null-tolerant integer comparisons where a null on either side yields false instead of throwing.
 */
package com.qualadex.data

fun Int?.isGreaterThan(other: Int?): Boolean {
    if (this == null || other == null) return false
    return this > other
}

fun Int?.isLessThan(other: Int?): Boolean {
    if (this == null || other == null) return false
    return this < other
}
