/*
 * Turns a compiled lambda back into a KFunction by reading its Kotlin metadata annotation. The
 * function proto and name resolver are read from d1 and d2, then rebuilt into a descriptor with
 * LoadFunctionReference as the loader. Any missing piece along the way makes the result null
 * rather than an exception.
 */
package app.reflect

import kotlin.reflect.jvm.internal.deserializeToDescriptor
import kotlin.reflect.jvm.internal.KFunctionImpl
import kotlin.reflect.jvm.internal.EmptyContainerForLocal
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable
import kotlin.Metadata
import kotlin.reflect.KFunction
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmProtoBufUtil

@Suppress("UNCHECKED_CAST")
fun <R> Function<out R>.reflect(): KFunction<R>? {
    // A class without the Metadata annotation cannot be described, so it returns null.
    val kotlinMetadata = javaClass.getAnnotation(Metadata::class.java) ?: return null
    val data = kotlinMetadata.d1.takeIf { it.isNotEmpty() } ?: return null
    val (nameResolver, proto) = JvmProtoBufUtil.readFunctionDataFrom(data, kotlinMetadata.d2)
    // The bit with value 8 in xi becomes skipCheck, which goes into MetadataVersion together with
    // mv.
    val skipCheck = kotlinMetadata.xi and 8 != 0

    // A null descriptor also ends in null, so callers must handle null at every stage.
    val descriptor = deserializeToDescriptor(
        javaClass,
        proto,
        nameResolver,
        TypeTable(proto.typeTable),
        MetadataVersion(kotlinMetadata.mv, skipCheck),
        LoadFunctionReference
    ) ?: return null

    // The cast to KFunction<R> is unchecked; R is taken on trust from the receiver's type.
    return KFunctionImpl(EmptyContainerForLocal, descriptor) as KFunction<R>
}
