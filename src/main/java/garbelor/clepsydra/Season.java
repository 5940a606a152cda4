package garbelor.clepsydra;

/**
 * Clepsydra's canonical season enum — independent of any host API.
 *
 * <p>Order is canonical and <em>not</em> configurable: {@code SPRING → SUMMER
 * → AUTUMN → WINTER → SPRING…}.
 */
public enum Season {
    SPRING,
    SUMMER,
    AUTUMN,
    WINTER;

    private static final Season[] VALUES = values();

    /** @return the following season in the canonical cycle. */
    public Season next() {
        // Modulo wraps the last season back to the first, so WINTER.next() is SPRING.
        return VALUES[(ordinal() + 1) % VALUES.length];
    }

    /** @return the preceding season in the canonical cycle. */
    public Season previous() {
        // Adding the length first keeps the operand non-negative: for SPRING, (0 + 4 - 1) % 4 = 3,
        // giving WINTER.
        return VALUES[(ordinal() + VALUES.length - 1) % VALUES.length];
    }

    /** @return {@code true} for AUTUMN or WINTER. */
    public boolean isCold() {
        return this == AUTUMN || this == WINTER;
    }

    /** Wraps {@code index} into the 0..3 range and returns the matching season. */
    public static Season fromIndex(int index) {
        // Java's % can return a negative result, so the length is added back before a second
        // modulo: -1 gives ((-1 % 4) + 4) % 4 = 3, WINTER; 5 gives 1, SUMMER.
        return VALUES[((index % VALUES.length) + VALUES.length) % VALUES.length];
    }
}
