/*
 * Lets callers read protobuf extensions without checking first: each helper returns null instead
 * of reading an absent value.
 */
package app.metadata2

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite

fun <M : GeneratedMessageLite.ExtendableMessage<M>, T> GeneratedMessageLite.ExtendableMessage<M>.getExtensionOrNull(
    extension: GeneratedMessageLite.GeneratedExtension<M, T>
): T? {
    return if (hasExtension(extension)) getExtension(extension) else null
}

fun <M : GeneratedMessageLite.ExtendableMessage<M>, T> GeneratedMessageLite.ExtendableMessage<M>.getExtensionOrNullAt(
    extension: GeneratedMessageLite.GeneratedExtension<M, List<T>>,
    index: Int
): T? {
    // Any index at or past the stored count gives null rather than a read past the end of the
    // repeated extension.
    return if (index < getExtensionCount(extension)) getExtension(extension, index) else null
}
