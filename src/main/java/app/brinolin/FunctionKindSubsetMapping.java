package app.brinolin;

import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassKind;

/**
 * Ordinal-to-case lookup table for switches that only handle the plain and suspend
 * {@link FunctionClassKind} values.
 */
public final class FunctionKindSubsetMapping {
    /**
     * Every Kind other than Function and SuspendFunction stays 0 here, so it reaches the switch's
     * default branch.
     */
    public static final int[] $SwitchMap$app$brinolin$FunctionClass$Kind = new int[FunctionClassKind.values().length];

    static {
        $SwitchMap$app$brinolin$FunctionClass$Kind[FunctionClassKind.Function.ordinal()] = 1;
        $SwitchMap$app$brinolin$FunctionClass$Kind[FunctionClassKind.SuspendFunction.ordinal()] = 2;
    }
}
