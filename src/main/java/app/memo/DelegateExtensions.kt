/*
 * Lets a LazyValue or Thunk back a property with by, invoking it on every read.
 */
package app.memo

import kotlin.reflect.KProperty

operator fun <T> LazyValue<out T>.getValue(thisRef: Any?, p: KProperty<*>): T = this()

operator fun <T> Thunk<out T>.getValue(thisRef: Any?, p: KProperty<*>): T = this()
