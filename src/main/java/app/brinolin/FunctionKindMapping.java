package app.brinolin;

/**
 * Ordinal-to-case lookup table for switches over {@link FunctionClass.Kind}.
 */
public final class FunctionKindMapping {
    /**
     * Indexed by ordinal. Any Kind value not assigned below stays 0, so a switch reading this
     * table falls to its default branch.
     */
    public static final int[] $SwitchMap$app$brinolin$FunctionClass$Kind = new int[FunctionClass.Kind.values().length];

    static {
        $SwitchMap$app$brinolin$FunctionClass$Kind[FunctionClass.Kind.Function.ordinal()] = 1;
        $SwitchMap$app$brinolin$FunctionClass$Kind[FunctionClass.Kind.KFunction.ordinal()] = 2;
        $SwitchMap$app$brinolin$FunctionClass$Kind[FunctionClass.Kind.SuspendFunction.ordinal()] = 3;
        $SwitchMap$app$brinolin$FunctionClass$Kind[FunctionClass.Kind.KSuspendFunction.ordinal()] = 4;
    }
}
