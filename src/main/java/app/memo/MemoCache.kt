/*
 * A keyed store whose getOrCompute takes a key and a function that produces its value.
 */
package app.memo

interface MemoCache<K, V> {
    fun getOrCompute(key: K, compute: () -> V): V
}
