/*
 * Maps each Variance constant by ordinal to a case number: INVARIANT 1, IN_VARIANCE 2,
 * OUT_VARIANCE 3. Any other constant reads 0.
 */
package app.mapping;

import kotlin.reflect.jvm.internal.impl.types.Variance;

public final class VarianceSwitchMap {
    public static final int[] $SwitchMap$types$TypeVariance = new int[Variance.values().length];

    static {
        $SwitchMap$types$TypeVariance[Variance.INVARIANT.ordinal()] = 1;
        $SwitchMap$types$TypeVariance[Variance.IN_VARIANCE.ordinal()] = 2;
        $SwitchMap$types$TypeVariance[Variance.OUT_VARIANCE.ordinal()] = 3;
    }
}
