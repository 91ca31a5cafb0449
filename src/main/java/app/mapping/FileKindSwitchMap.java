/*
 * Holds a lookup table that turns each KotlinClassHeader.Kind constant into a small case number
 * for switch statements. The array is sized to the enum's constant count and filled once in the
 * static initializer, indexed by ordinal, so FILE_FACADE gives 1 through CLASS giving 6. Any
 * constant not listed keeps the default 0.
 */
package app.mapping;

public final class FileKindSwitchMap {
    public static final int[] $SwitchMap$metadata$ClassHeader$Kind = new int[kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader.Kind.values().length];

    static {
        $SwitchMap$metadata$ClassHeader$Kind[kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader.Kind.FILE_FACADE.ordinal()] = 1;
        $SwitchMap$metadata$ClassHeader$Kind[kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader.Kind.MULTIFILE_CLASS.ordinal()] = 2;
        $SwitchMap$metadata$ClassHeader$Kind[kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader.Kind.MULTIFILE_CLASS_PART.ordinal()] = 3;
        $SwitchMap$metadata$ClassHeader$Kind[kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader.Kind.SYNTHETIC_CLASS.ordinal()] = 4;
        $SwitchMap$metadata$ClassHeader$Kind[kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader.Kind.UNKNOWN.ordinal()] = 5;
        $SwitchMap$metadata$ClassHeader$Kind[kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader.Kind.CLASS.ordinal()] = 6;
    }
}
