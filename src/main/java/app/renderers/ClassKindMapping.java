/*
 * Fills a static int array, indexed by the ordinal of each descriptor ClassKind constant, with
 * case numbers 1 to 6 in the order CLASS, INTERFACE, ENUM_CLASS, OBJECT, ANNOTATION_CLASS,
 * ENUM_ENTRY; a switch reads the entry for a kind and branches on that number.
 */
package app.renderers;

/**
 * Ordinal-to-case lookup table for switches over the descriptor class kinds.
 */
public final class ClassKindMapping {
    /**
     * Length equals the number of ClassKind constants, so indexing by any ordinal stays in bounds;
     * a constant not set below reads 0.
     */
    public static final int[] $SwitchMap$kotlin$reflect$jvm$internal$impl$descriptors$ClassKind = new int[kotlin.reflect.jvm.internal.impl.descriptors.ClassKind.values().length];

    static {
        $SwitchMap$kotlin$reflect$jvm$internal$impl$descriptors$ClassKind[kotlin.reflect.jvm.internal.impl.descriptors.ClassKind.CLASS.ordinal()] = 1;
        $SwitchMap$kotlin$reflect$jvm$internal$impl$descriptors$ClassKind[kotlin.reflect.jvm.internal.impl.descriptors.ClassKind.INTERFACE.ordinal()] = 2;
        $SwitchMap$kotlin$reflect$jvm$internal$impl$descriptors$ClassKind[kotlin.reflect.jvm.internal.impl.descriptors.ClassKind.ENUM_CLASS.ordinal()] = 3;
        $SwitchMap$kotlin$reflect$jvm$internal$impl$descriptors$ClassKind[kotlin.reflect.jvm.internal.impl.descriptors.ClassKind.OBJECT.ordinal()] = 4;
        $SwitchMap$kotlin$reflect$jvm$internal$impl$descriptors$ClassKind[kotlin.reflect.jvm.internal.impl.descriptors.ClassKind.ANNOTATION_CLASS.ordinal()] = 5;
        $SwitchMap$kotlin$reflect$jvm$internal$impl$descriptors$ClassKind[kotlin.reflect.jvm.internal.impl.descriptors.ClassKind.ENUM_ENTRY.ordinal()] = 6;
    }
}
