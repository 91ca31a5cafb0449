package app.metadata2

/**
 * Mapping between string indices and their values.
 */
interface NameResolver {
    /**
     * Returns the qualified class name for the given qualified name index, with package parts
     * separated by '/' and class parts separated by '.'.
     */
    fun getQualifiedClassName(index: Int): String

    /**
     * Returns true is given qualified name is a local class name
     */
    fun isLocalClassName(index: Int): Boolean

    /**
     * Returns the raw string stored at the given string-table index.
     */
    fun getString(index: Int): String
}
