package javatype.attributes

import typeparams.TypeParameter
import typeusage.TypeUsage

data class JavaTypeAttributes(
    val howThisTypeIsUsed: TypeUsage,
    val flexibility: Flexibility = Flexibility.INFLEXIBLE,
    val isForAnnotationParameter: Boolean = false,
    val upperBoundOfTypeParameter: TypeParameter? = null,
) {
    /**
     * copy leaves this instance unchanged and keeps every other field.
     */
    fun withFlexibility(flexibility: Flexibility) = copy(flexibility = flexibility)
}
