/*
 * Holds two ordinal-indexed lookup tables filled once at class load. KParameter.Kind maps
 * EXTENSION_RECEIVER, INSTANCE and VALUE to 1, 2 and 3, and Variance maps INVARIANT, IN_VARIANCE
 * and OUT_VARIANCE to 1, 2 and 3. Both arrays are sized by values().length, so unlisted constants
 * read 0.
 */
package app.mapping;

import kotlin.reflect.jvm.internal.impl.types.Variance;

public final class ReceiverAndVarianceBrinoLin {
    public static final int[] $SwitchMap$reflect$Parameter$Kind = new int[kotlin.reflect.KParameter.Kind.values().length];
    public static final int[] $SwitchMap$types$TypeVariance;

    static {
        $SwitchMap$reflect$Parameter$Kind[kotlin.reflect.KParameter.Kind.EXTENSION_RECEIVER.ordinal()] = 1;
        $SwitchMap$reflect$Parameter$Kind[kotlin.reflect.KParameter.Kind.INSTANCE.ordinal()] = 2;
        $SwitchMap$reflect$Parameter$Kind[kotlin.reflect.KParameter.Kind.VALUE.ordinal()] = 3;
        $SwitchMap$types$TypeVariance = new int[Variance.values().length];
        $SwitchMap$types$TypeVariance[Variance.INVARIANT.ordinal()] = 1;
        $SwitchMap$types$TypeVariance[Variance.IN_VARIANCE.ordinal()] = 2;
        $SwitchMap$types$TypeVariance[Variance.OUT_VARIANCE.ordinal()] = 3;
    }
}
