package app.renderers;

import kotlin.reflect.jvm.internal.impl.renderer.PropertyAccessorRenderingPolicy;

/**
 * Ordinal-to-case lookup table for switches over {@link PropertyAccessorRenderingPolicy}.
 */
public final class VisibilityModeMapping {
    /**
     * PRETTY, DEBUG and NONE get cases 1 to 3; any other PropertyAccessorRenderingPolicy constant stays 0.
     */
    public static final int[] $SwitchMap$app$renderers$RenderingStyle = new int[PropertyAccessorRenderingPolicy.values().length];

    static {
        $SwitchMap$app$renderers$RenderingStyle[PropertyAccessorRenderingPolicy.PRETTY.ordinal()] = 1;
        $SwitchMap$app$renderers$RenderingStyle[PropertyAccessorRenderingPolicy.DEBUG.ordinal()] = 2;
        $SwitchMap$app$renderers$RenderingStyle[PropertyAccessorRenderingPolicy.NONE.ordinal()] = 3;
    }
}
