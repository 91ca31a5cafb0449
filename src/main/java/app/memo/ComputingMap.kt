/*
 * A map that is called like a function of its key.
 */
package app.memo

interface ComputingMap<P, R> : (P) -> R
