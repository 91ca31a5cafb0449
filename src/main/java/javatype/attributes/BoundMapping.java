package javatype.attributes;

public final class BoundMapping {

    // Koppelt de ordinal van elke Flexibility-waarde aan een switch-geval.
    public static final int[] FLEXIBILITY_INDEX = new int[Flexibility.values().length];

    static {
        // Cases start at 1, so an entry left at 0 marks a value without a case.
        FLEXIBILITY_INDEX[Flexibility.FLEXIBLE_LOWER_BOUND.ordinal()] = 1;
        FLEXIBILITY_INDEX[Flexibility.FLEXIBLE_UPPER_BOUND.ordinal()] = 2;
        FLEXIBILITY_INDEX[Flexibility.INFLEXIBLE.ordinal()] = 3;
    }
}
