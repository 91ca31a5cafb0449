/*
 * An abstract int generator whose companion delegates to a platform default source. Serializing
 * the companion writes a marker object that resolves back to the companion, so only one instance
 * exists.
 */
package app.random

import app.platform.RandomSourceFactory
import java.io.Serializable

abstract class RandomSource {

  abstract fun nextInt(): Int

  companion object DefaultRandomSource : RandomSource(), Serializable {
    private val defaultSource: RandomSource = RandomSourceFactory.defaultRandomSource()

    override fun nextInt(): Int = defaultSource.nextInt()

    private fun writeReplace(): Any = SerializedForm

    private object SerializedForm : Serializable {
      private const val serialVersionUID = 0L

      private fun readResolve(): Any = RandomSource
    }
  }
}
