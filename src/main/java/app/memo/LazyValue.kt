/*
 * A deferred value that can report whether it has been computed.
 */
package app.memo

interface LazyValue<T> : () -> T {
    fun isComputed(): Boolean
}
