/*
 * Supplies type arguments for type parameters during Kotlin type substitution, pairing the two
 * arrays by position. The list constructor leaves the nullable flag false, and that flag is what
 * approximateContravariantCapturedTypes reports.
 */
package app.metadata

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution

class ParameterSubstitution(
    val parameters: Array<TypeParameterDescriptor>,
    val arguments: Array<TypeProjection>,
    private val nullable: Boolean = false,
) : TypeSubstitution() {
    constructor(
        parameters: List<TypeParameterDescriptor>,
        argumentsList: List<TypeProjection>,
    ) : this(parameters.toTypedArray(), argumentsList.toTypedArray())

    override fun isEmpty(): Boolean
        = arguments.isEmpty()

    override fun approximateContravariantCapturedTypes(): Boolean
        = nullable

    override operator fun get(key: KotlinType): TypeProjection? {
        val descriptor = key.constructor.declarationDescriptor as? TypeParameterDescriptor

        if (descriptor != null) {
            val index = descriptor.index

            // A parameter matches only when its index is in range and the parameter at that slot
            // has the same name, so a same-index parameter of another declaration is not replaced.
            // A miss returns null, which means no substitution for that type.
            if (index < parameters.size && parameters[index].name == descriptor.name) {
                return arguments[index]
            }
        }

        return null
    }
}
