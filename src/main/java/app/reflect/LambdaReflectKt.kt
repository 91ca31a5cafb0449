package app.reflect

import app.mapping.DeserializedDescriptorResolver
import app.mapping.KFunctionImpl
import app.mapping.ReflectionContext
import app.metadata2.TypeTableWrapper
import kotlin.Metadata
import kotlin.reflect.KFunction
import jvmproto.JvmMetadataVersion
import jvmproto.JvmProtoBufUtil

@Suppress("UNCHECKED_CAST")
fun <R> Function<out R>.reflect(): KFunction<R>? {
    // A lambda class without Kotlin Metadata or with empty d1 yields null, so callers must handle
    // null.
    val kotlinMetadata = javaClass.getAnnotation(Metadata::class.java) ?: return null
    val data = kotlinMetadata.d1.takeIf { it.isNotEmpty() } ?: return null
    val (nameResolver, proto) = JvmProtoBufUtil.readFunctionDataFrom(data, kotlinMetadata.d2)
    // Bit 8 of the extra int tells the version check to be skipped.
    val skipCheck = kotlinMetadata.xi and 8 != 0

    val descriptor = DeserializedDescriptorResolver.resolve(
        javaClass,
        proto,
        nameResolver,
        TypeTableWrapper(proto.typeTable),
        JvmMetadataVersion(kotlinMetadata.mv, skipCheck),
        LoadFunctionReference
    ) ?: return null

    return KFunctionImpl(ReflectionContext.root, descriptor) as KFunction<R>
}
