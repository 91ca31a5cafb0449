package app.reflect

import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind

// A type parameter erases to its first bound that is a class (not an interface or annotation),
// else to its first bound, else to Any.
fun jvmErasureOfClassifier(classifier: KClassifier): KClass<*> =
    when (classifier) {
        is KClass<*> -> classifier

        is KTypeParameter -> {
            val upperBounds = classifier.upperBounds
            // The cast assumes every bound is a KTypeImpl; a bound with no class descriptor, such
            // as another type parameter, is not a class bound.
            val classBound =
                upperBounds.firstOrNull { bound ->
                    val descriptor = (bound as KTypeImpl).type.constructor.declarationDescriptor as? ClassDescriptor
                    descriptor != null && descriptor.kind != ClassKind.INTERFACE && descriptor.kind != ClassKind.ANNOTATION_CLASS
                }

            (classBound ?: upperBounds.firstOrNull())?.jvmErasure() ?: Any::class
        }

        else -> throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $classifier")
    }

/**
 * Returns a [KClass] instance to which this type is erased to in the JVM.
 */
fun KType.jvmErasure(): KClass<*> =
    classifier?.let(::jvmErasureOfClassifier)
        ?: throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
