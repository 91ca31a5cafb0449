/*
 * Checks that a local val delegated by to a LazyValue computes only on first read; the anonymous
 * LazyValue caches its string and counts builds.
 */
package app.memo

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DelegateExtensionsTest {

    @Test
    fun propertyDelegatedToALazyValueComputesOnceOnFirstRead() {
        var computations = 0
        val lazyValue = object : LazyValue<String> {
            private var value: String? = null
            // Only a null value runs the increment, so the first call yields and stores "zone 1".
            override fun invoke(): String = value ?: "zone ${++computations}".also { value = it }
            override fun isComputed(): Boolean = value != null
        }

        val zone by lazyValue
        assertFalse(lazyValue.isComputed())

        assertEquals("zone 1", zone)
        assertEquals("zone 1", zone)
        assertTrue(lazyValue.isComputed())
        assertEquals(1, computations)
    }
}
