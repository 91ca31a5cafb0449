package app.metadata

import descriptors.TypeParameter

/**
 * Looks up replacements by a type parameter's index; "arguments" must be at least as long as
 * "parameters".
 */
class ParameterSubstitution(
    val parameters: Array<TypeParameter>,
    val arguments: Array<TypeProjection>,
    private val nullable: Boolean = false,
) : TypeSubstitution() {
    constructor(
        parameters: List<TypeParameter>,
        argumentsList: List<TypeProjection>,
    ) : this(parameters.toTypedArray(), argumentsList.toTypedArray())

    override val isEmpty: Boolean
        get() = arguments.isEmpty()

    override val isNullable: Boolean
        get() = nullable

    override operator fun get(key: KotlinType): TypeProjection? {
        val descriptor = key.constructor.declarationDescriptor as? TypeParameter

        if (descriptor != null) {
            val index = descriptor.index

            // The name check stops a parameter from another declaration with the same index from
            // being replaced.
            if (index < parameters.size && parameters[index].name == descriptor.name) {
                return arguments[index]
            }
        }

        // Keys that are not type parameters, or do not match, are left unsubstituted.
        return null
    }
}
