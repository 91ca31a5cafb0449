package app.renderers;

/**
 * Ordinal-to-case lookup table for switches over {@link RenderingStyle}.
 */
public final class VisibilityModeMapping {
    /**
     * PRETTY, DEBUG and NONE get cases 1 to 3; any other RenderingStyle constant stays 0.
     */
    public static final int[] $SwitchMap$app$renderers$RenderingStyle = new int[RenderingStyle.values().length];

    static {
        $SwitchMap$app$renderers$RenderingStyle[RenderingStyle.PRETTY.ordinal()] = 1;
        $SwitchMap$app$renderers$RenderingStyle[RenderingStyle.DEBUG.ordinal()] = 2;
        $SwitchMap$app$renderers$RenderingStyle[RenderingStyle.NONE.ordinal()] = 3;
    }
}
