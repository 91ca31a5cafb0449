/*
 * Holds attributes that describe how a Java type is used. By default a type is inflexible, is not
 * for an annotation parameter and has no type-parameter upper bound.
 */
package javatype.attributes

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.TypeUsage

data class JavaTypeAttributes(
    val howThisTypeIsUsed: TypeUsage,
    val flexibility: Flexibility = Flexibility.INFLEXIBLE,
    val isForAnnotationParameter: Boolean = false,
    val upperBoundOfTypeParameter: TypeParameterDescriptor? = null,
) {
    /**
     * Returns a copy in which only flexibility changes, leaving this instance as it was.
     */
    fun withFlexibility(flexibility: Flexibility) = copy(flexibility = flexibility)
}
