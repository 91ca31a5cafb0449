package app.mapping;

import types.TypeVariance;

/**
 * Ordinal to case label; unlisted variances stay 0.
 */
public final class VarianceSwitchMap {
    public static final int[] $SwitchMap$types$TypeVariance = new int[TypeVariance.values().length];

    static {
        $SwitchMap$types$TypeVariance[TypeVariance.INVARIANT.ordinal()] = 1;
        $SwitchMap$types$TypeVariance[TypeVariance.IN_VARIANCE.ordinal()] = 2;
        $SwitchMap$types$TypeVariance[TypeVariance.OUT_VARIANCE.ordinal()] = 3;
    }
}
