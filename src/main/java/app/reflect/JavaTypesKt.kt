package app.reflect

import kotlin.reflect.jvm.internal.KTypeImpl
import java.lang.reflect.Type
import kotlin.reflect.KType

/**
 * Returns a [java.lang.reflect.Type] instance corresponding to this Kotlin type.
 */
fun KType.getJavaType(): Type = (this as KTypeImpl).getJavaType()
