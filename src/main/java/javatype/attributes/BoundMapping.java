package javatype.attributes;

public final class BoundMapping {

    // Koppelt de ordinal van elke TypeFlexibility-waarde aan een switch-geval.
    public static final int[] FLEXIBILITY_INDEX = new int[TypeFlexibility.values().length];

    static {
        // Cases start at 1, so an entry left at 0 marks a value without a case.
        FLEXIBILITY_INDEX[TypeFlexibility.FLEXIBLE_LOWER_BOUND.ordinal()] = 1;
        FLEXIBILITY_INDEX[TypeFlexibility.FLEXIBLE_UPPER_BOUND.ordinal()] = 2;
        FLEXIBILITY_INDEX[TypeFlexibility.INFLEXIBLE.ordinal()] = 3;
    }
}
