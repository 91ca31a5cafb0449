/*
 * Serves BaseRandomSource the Random that its RandomHolder returns on each call.
 */
package app.random

import java.util.Random

class ThreadLocalRandomProvider : BaseRandomSource() {

  private val randomHolder: RandomHolder = RandomHolder()

  override fun currentRandom(): Random = randomHolder.get()
}
