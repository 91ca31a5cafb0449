package app.mapping;

import types.TypeVariance;

/**
 * Indexed by enum ordinal; each entry is a switch case label.
 */
public final class ReceiverAndVarianceBrinoLin {
    public static final int[] $SwitchMap$reflect$Parameter$Kind = new int[reflect.Parameter.Kind.values().length];
    public static final int[] $SwitchMap$types$TypeVariance;

    static {
        $SwitchMap$reflect$Parameter$Kind[reflect.Parameter.Kind.EXTENSION_RECEIVER.ordinal()] = 1;
        $SwitchMap$reflect$Parameter$Kind[reflect.Parameter.Kind.INSTANCE.ordinal()] = 2;
        $SwitchMap$reflect$Parameter$Kind[reflect.Parameter.Kind.VALUE.ordinal()] = 3;
        // Any constant not assigned below stays 0 and matches no case.
        $SwitchMap$types$TypeVariance = new int[TypeVariance.values().length];
        $SwitchMap$types$TypeVariance[TypeVariance.INVARIANT.ordinal()] = 1;
        $SwitchMap$types$TypeVariance[TypeVariance.IN_VARIANCE.ordinal()] = 2;
        $SwitchMap$types$TypeVariance[TypeVariance.OUT_VARIANCE.ordinal()] = 3;
    }
}
