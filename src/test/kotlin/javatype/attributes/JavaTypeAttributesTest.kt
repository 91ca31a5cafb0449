/*
 * Checks that withFlexibility returns a new JavaTypeAttributes differing only in flexibility,
 * leaving the source untouched.
 */
package javatype.attributes

import kotlin.reflect.jvm.internal.impl.types.TypeUsage
import org.junit.Assert.assertEquals
import org.junit.Test

class JavaTypeAttributesTest {

    @Test
    fun withFlexibilityChangesOnlyTheFlexibility() {
        // Flexibility is omitted here; the assertion on attributes.flexibility shows it defaults
        // to INFLEXIBLE.
        val attributes = JavaTypeAttributes(TypeUsage.COMMON, isForAnnotationParameter = true)

        val lower = attributes.withFlexibility(Flexibility.FLEXIBLE_LOWER_BOUND)

        assertEquals(JavaTypeAttributes(TypeUsage.COMMON, Flexibility.FLEXIBLE_LOWER_BOUND, true), lower)
        assertEquals(Flexibility.INFLEXIBLE, attributes.flexibility)
        assertEquals(1, BoundMapping.FLEXIBILITY_INDEX[lower.flexibility.ordinal])
    }
}
