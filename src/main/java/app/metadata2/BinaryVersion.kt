/*
 * Holds version numbers, where absent parts read as -1. It offers an ordering check, a
 * compatibility rule for subclasses, and value equality that also counts numbers past the patch.
 */
package app.metadata2

/**
 * A version given as major, minor and patch numbers followed by any further numbers; absent parts read as -1.
 */
abstract class BinaryVersion(vararg val numbers: Int) {
    val major: Int = numbers.getOrElse(0) { -1 }
    val minor: Int = numbers.getOrElse(1) { -1 }
    val patch: Int = numbers.getOrElse(2) { -1 }

    /**
     * Numbers past the patch are kept only for equals and hashCode. isAtLeast and isCompatibleWith
     * ignore them.
     */
    private val extraNumbers: List<Int> =
        if (numbers.size > 3) {
            numbers.asList().subList(3, numbers.size).toList()
        } else {
            emptyList()
        }

    /**
     * Compares major, then minor, then patch. For example, 1.4.0 checked against 1.3.9 returns
     * true at the minor step.
     */
    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        if (this.major > major) return true
        if (this.major < major) return false

        if (this.minor > minor) return true
        if (this.minor < minor) return false

        return this.patch >= patch
    }

    fun isAtLeast(version: BinaryVersion): Boolean = isAtLeast(version.major, version.minor, version.patch)

    /**
     * For major 0, the minors must match exactly, so 0.2 does not fit 0.3. Otherwise the majors
     * must match and ours must have an equal or higher minor, so 1.2 fits 1.5 but not 2.0.
     */
    protected fun isCompatibleWith(ourVersion: BinaryVersion): Boolean = if (major == 0) {
            ourVersion.major == 0 && minor == ourVersion.minor
        } else {
            major == ourVersion.major && minor <= ourVersion.minor
        }

    /**
     * Because the runtime classes must match, two different subclasses with the same numbers are
     * never equal.
     */
    override fun equals(other: Any?): Boolean =
        other != null
                && javaClass == other.javaClass
                && other is BinaryVersion
                && major == other.major
                && minor == other.minor
                && patch == other.patch
                && extraNumbers == other.extraNumbers

    override fun hashCode(): Int {
        var result = major
        result += 31 * result + minor
        result += 31 * result + patch
        result += 31 * result + extraNumbers.hashCode()
        return result
    }

    /**
     * Output stops at the first -1, so numbers (1, 2, -1, 4) print as "1.2", and no numbers print
     * as "unknown".
     */
    override fun toString(): String =
        numbers.takeWhile { it != -1 }.let { if (it.isEmpty()) "unknown" else it.joinToString(".") }

    companion object
}
