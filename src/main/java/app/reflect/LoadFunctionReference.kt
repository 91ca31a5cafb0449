/*
 * Provides a single function reference to MemberDeserializer.loadFunction. It gives reflection the
 * name, owner and JVM signature of that function, while invoke simply forwards to it. reflect()
 * passes it to deserializeToDescriptor as the loader that turns a ProtoBuf.Function into a
 * descriptor.
 */
package app.reflect

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

/**
 * The arity of 2 matches Function2: the MemberDeserializer receiver plus the proto argument.
 */
internal object LoadFunctionReference :
    FunctionReference(2),
    Function2<MemberDeserializer, ProtoBuf.Function, SimpleFunctionDescriptor> {
    override val name: String get() = "loadFunction"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(MemberDeserializer::class.java)
    }

    override fun getSignature(): String = "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"

    /**
     * The first parameter acts as the receiver, so the call reads p1.loadFunction(p2).
     */
    override fun invoke(p1: MemberDeserializer, p2: ProtoBuf.Function): SimpleFunctionDescriptor = p1.loadFunction(p2)
}
