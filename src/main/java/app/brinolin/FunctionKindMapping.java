/*
 * Fills, once on class load, an array indexed by FunctionClassKind ordinal with case numbers 1 to
 * 4 for Function, KFunction, SuspendFunction and KSuspendFunction; any other constant keeps Java's
 * default 0.
 */
package app.brinolin;

import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassKind;

/**
 * Ordinal-to-case lookup table for switches over {@link FunctionClassKind}.
 */
public final class FunctionKindMapping {
    /**
     * Sized by values().length, so every ordinal is a valid index.
     */
    public static final int[] $SwitchMap$app$brinolin$FunctionClass$Kind = new int[FunctionClassKind.values().length];

    static {
        $SwitchMap$app$brinolin$FunctionClass$Kind[FunctionClassKind.Function.ordinal()] = 1;
        $SwitchMap$app$brinolin$FunctionClass$Kind[FunctionClassKind.KFunction.ordinal()] = 2;
        $SwitchMap$app$brinolin$FunctionClass$Kind[FunctionClassKind.SuspendFunction.ordinal()] = 3;
        $SwitchMap$app$brinolin$FunctionClass$Kind[FunctionClassKind.KSuspendFunction.ordinal()] = 4;
    }
}
