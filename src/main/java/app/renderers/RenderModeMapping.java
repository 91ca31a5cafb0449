/*
 * Sets up five ordinal-indexed tables in one static initialiser: four that each map
 * RenderingFormat PLAIN to 1 and HTML to 2, and one that maps ParameterNameRenderingPolicy ALL,
 * ONLY_NON_SYNTHESIZED and NONE to 1, 2 and 3. The four format tables hold identical contents but
 * are separate arrays.
 */
package app.renderers;

import kotlin.reflect.jvm.internal.impl.renderer.ParameterNameRenderingPolicy;
import kotlin.reflect.jvm.internal.impl.renderer.RenderingFormat;

/**
 * Ordinal-to-case lookup tables for the switches over {@link RenderingFormat}
 * and {@link ParameterNameRenderingPolicy}.
 */
public final class RenderModeMapping {
    /**
     * Only this table is created at its declaration; the other four are blank finals and must each
     * be assigned exactly once inside the static block, or the class will not compile.
     */
    public static final int[] $SwitchMap$app$renderers$RenderingFormat = new int[RenderingFormat.values().length];
    public static final int[] $SwitchMap$app$renderers$RenderingFormat$;
    public static final int[] $SwitchMap$app$renderers$RenderingFormat$$;
    public static final int[] $SwitchMap$app$renderers$RenderingFormat$$$;
    public static final int[] $SwitchMap$app$renderers$NameRenderingPolicy;

    static {
        // The two constants are kept in locals so the same ordinals index all four format tables;
        // in each of them, PLAIN's slot holds 1 and HTML's slot holds 2.
        RenderingFormat plain = RenderingFormat.PLAIN;
        $SwitchMap$app$renderers$RenderingFormat[plain.ordinal()] = 1;
        RenderingFormat html = RenderingFormat.HTML;
        $SwitchMap$app$renderers$RenderingFormat[html.ordinal()] = 2;
        $SwitchMap$app$renderers$RenderingFormat$ = new int[RenderingFormat.values().length];
        $SwitchMap$app$renderers$RenderingFormat$[plain.ordinal()] = 1;
        $SwitchMap$app$renderers$RenderingFormat$[html.ordinal()] = 2;
        $SwitchMap$app$renderers$RenderingFormat$$ = new int[RenderingFormat.values().length];
        $SwitchMap$app$renderers$RenderingFormat$$[plain.ordinal()] = 1;
        $SwitchMap$app$renderers$RenderingFormat$$[html.ordinal()] = 2;
        $SwitchMap$app$renderers$RenderingFormat$$$ = new int[RenderingFormat.values().length];
        $SwitchMap$app$renderers$RenderingFormat$$$[plain.ordinal()] = 1;
        $SwitchMap$app$renderers$RenderingFormat$$$[html.ordinal()] = 2;
        // Sized from ParameterNameRenderingPolicy rather than RenderingFormat because this table
        // is indexed by that enum's ordinals.
        $SwitchMap$app$renderers$NameRenderingPolicy = new int[ParameterNameRenderingPolicy.values().length];
        $SwitchMap$app$renderers$NameRenderingPolicy[ParameterNameRenderingPolicy.ALL.ordinal()] = 1;
        $SwitchMap$app$renderers$NameRenderingPolicy[ParameterNameRenderingPolicy.ONLY_NON_SYNTHESIZED.ordinal()] = 2;
        $SwitchMap$app$renderers$NameRenderingPolicy[ParameterNameRenderingPolicy.NONE.ordinal()] = 3;
    }
}
