package random

import app.random.BaseRandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * Thread-safe random source backed by [ThreadLocalRandom].
 */
class ThreadLocalRandomSource : BaseRandomSource() {

    /**
     * Calls current() on every use, so each caller gets its own thread's generator.
     */
    override fun getRandom(): Random = ThreadLocalRandom.current()
}
