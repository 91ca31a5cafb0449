/*
 * Checks lookup tables that turn kotlin-reflect enum constants into case numbers. Each table is an
 * int array indexed by a constant's ordinal, holding that constant's case number, and 0 where the
 * constant has no case. Each assertion pins one entry of one table. The last line checks that
 * EnumUtils.enumValueOf finds a constant by its name.
 */
package app.mapping;

import static org.junit.Assert.assertEquals;

import app.brinolin.FunctionKindMapping;
import app.brinolin.FunctionKindSubsetMapping;
import app.renderers.ClassKindMapping;
import app.renderers.RenderModeMapping;
import app.renderers.VisibilityModeMapping;
import kotlin.reflect.KParameter;
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassKind;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader;
import kotlin.reflect.jvm.internal.impl.renderer.ParameterNameRenderingPolicy;
import kotlin.reflect.jvm.internal.impl.renderer.PropertyAccessorRenderingPolicy;
import kotlin.reflect.jvm.internal.impl.renderer.RenderingFormat;
import kotlin.reflect.jvm.internal.impl.types.Variance;
import org.junit.Test;

/** The switch tables map the real kotlin-reflect constants to their case numbers; unlisted ones to 0. */
public class SwitchMapsTest {

    @Test
    public void tablesGiveTheCaseOfEachConstant() {
        assertEquals(6, FileKindSwitchMap.$SwitchMap$metadata$ClassHeader$Kind[KotlinClassHeader.Kind.CLASS.ordinal()]);
        assertEquals(2, VarianceSwitchMap.$SwitchMap$types$TypeVariance[Variance.IN_VARIANCE.ordinal()]);
        assertEquals(1, ReceiverAndVarianceBrinoLin.$SwitchMap$reflect$Parameter$Kind[KParameter.Kind.EXTENSION_RECEIVER.ordinal()]);
        assertEquals(4, FunctionKindMapping.$SwitchMap$app$brinolin$FunctionClass$Kind[FunctionClassKind.KSuspendFunction.ordinal()]);
        // KFunction has no case in the subset table, so its slot holds 0, while the full table
        // gives KSuspendFunction 4.
        assertEquals(0, FunctionKindSubsetMapping.$SwitchMap$app$brinolin$FunctionClass$Kind[FunctionClassKind.KFunction.ordinal()]);
        assertEquals(6, ClassKindMapping.$SwitchMap$kotlin$reflect$jvm$internal$impl$descriptors$ClassKind[ClassKind.ENUM_ENTRY.ordinal()]);
        assertEquals(2, RenderModeMapping.$SwitchMap$app$renderers$RenderingFormat$$$[RenderingFormat.HTML.ordinal()]);
        // RenderModeMapping holds a second table, indexed by ParameterNameRenderingPolicy ordinals
        // instead of RenderingFormat ordinals.
        assertEquals(2, RenderModeMapping.$SwitchMap$app$renderers$NameRenderingPolicy[ParameterNameRenderingPolicy.ONLY_NON_SYNTHESIZED.ordinal()]);
        assertEquals(3, VisibilityModeMapping.$SwitchMap$app$renderers$RenderingStyle[PropertyAccessorRenderingPolicy.NONE.ordinal()]);
        // The name must match the constant exactly; the result is the Variance constant itself.
        assertEquals(Variance.OUT_VARIANCE, EnumUtils.enumValueOf(Variance.class, "OUT_VARIANCE"));
    }
}
