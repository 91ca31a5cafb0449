/*
 * A cache that is called like a function from key to result.
 */
package app.memo

interface ComputingCache<P, R> : (P) -> R
