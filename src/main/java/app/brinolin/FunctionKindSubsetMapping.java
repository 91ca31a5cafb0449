package app.brinolin;

/**
 * Ordinal-to-case lookup table for switches that only handle the plain and suspend
 * {@link FunctionClass.Kind} values.
 */
public final class FunctionKindSubsetMapping {
    /**
     * Every Kind other than Function and SuspendFunction stays 0 here, so it reaches the switch's
     * default branch.
     */
    public static final int[] $SwitchMap$app$brinolin$FunctionClass$Kind = new int[FunctionClass.Kind.values().length];

    static {
        $SwitchMap$app$brinolin$FunctionClass$Kind[FunctionClass.Kind.Function.ordinal()] = 1;
        $SwitchMap$app$brinolin$FunctionClass$Kind[FunctionClass.Kind.SuspendFunction.ordinal()] = 2;
    }
}
