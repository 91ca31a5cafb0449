/*
 * Hands out, through one shared instance, a new DecimalFormat per call that drops a zero decimal:
 * 3.0 prints "3", 2.75 prints "2.8".
 */
package nl.qualadex.parkeren.ui.map

import java.text.DecimalFormat

private class DecimalFormatProvider private constructor() : () -> DecimalFormat {
    override fun invoke() = DecimalFormat("0.#")

    companion object {
        val instance: () -> DecimalFormat = DecimalFormatProvider()
    }
}
