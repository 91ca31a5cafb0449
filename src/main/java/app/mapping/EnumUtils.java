package app.mapping;

/**
 * Utilities for working with {@link Enum} artifacts.
 */
class EnumUtils{

    /**
     * The raw cast satisfies Enum.valueOf's bound; an unknown name throws
     * IllegalArgumentException.
     */
    public static Object enumValueOf(Class<? extends Enum<?>> enumType, String name) {
        return Enum.valueOf((Class) enumType, name);
    }
}
