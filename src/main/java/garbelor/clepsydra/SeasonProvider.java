package garbelor.clepsydra;

/**
 * Back-end that supplies season state.
 *
 * <p>{@link #stateAt(Object, int, int, int)} resolves the season at a block
 * position; the world-level variants {@link #stateAt(Object)} /
 * {@link #seasonAt(Object)} query position (0, 0, 0).
 */
public interface SeasonProvider {
    /**
     * @param world the world (or any context object)
     * @return the state at block ({@code x},{@code y},{@code z}), or
     *         {@code null} if unknown
     */
    SeasonState stateAt(Object world, int x, int y, int z);

    /** @return the season at block ({@code x},{@code y},{@code z}), or {@code null} if the state is unknown. */
    default Season seasonAt(Object world, int x, int y, int z) {
        // A null state from the implementation is passed through rather than turned into a season.
        SeasonState state = stateAt(world, x, y, z);
        return state == null ? null : state.season();
    }

    /** World-level state; delegates to position (0, 0, 0). */
    default SeasonState stateAt(Object world) {
        // Implementations that override only the positional method get world-level answers from
        // the origin block, which may differ from other positions.
        return stateAt(world, 0, 0, 0);
    }

    /** World-level season; delegates to position (0, 0, 0). */
    default Season seasonAt(Object world) {
        return seasonAt(world, 0, 0, 0);
    }
}
