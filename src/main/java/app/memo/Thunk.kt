/*
 * A deferred value, read by invoking it with no arguments.
 */
package app.memo

interface Thunk<T> : () -> T
