/*
 * Declares factories for deferred and memoised computations. Single-value holders are built from a
 * function with no arguments, and keyed caches or maps are built from a function of the key.
 */
package app.memo

interface CacheFactory {
    fun <T> evaluate(compute: () -> T): T
    fun <T> createThunk(compute: () -> T): Thunk<T>
    fun <T> createLazyValue(compute: () -> T): LazyValue<T>
    fun <T> createLazyValueWithDefault(compute: () -> T, defaultValue: T): LazyValue<T>
    fun <T> createLazyFilter(
        compute: () -> T,
        fallback: (Boolean) -> T,
        onChange: (T) -> Unit
    ): LazyValue<T>

    fun <K, V> createMemoCache(): MemoCache<K, V>
    fun <K, V> createComputingMap(compute: (K) -> V): ComputingMap<K, V>
    fun <K, V> createComputingCache(compute: (K) -> V): ComputingCache<K, V>
}
