package garbelor.clepsydra;

/**
 * Listener fired when a season boundary is crossed. Receives the world
 * object exactly as it was passed to
 * {@link Clepsydra#fireSeasonChange(Object, Season, Season)}.
 *
 * <p>Listeners are invoked synchronously from whichever thread calls
 * {@link Clepsydra#fireSeasonChange(Object, Season, Season)}. Keep them
 * cheap. Register via {@link Clepsydra#addSeasonChangeListener}.
 */
@FunctionalInterface
public interface SeasonChangeListener {
    /**
     * @param world    the world the change happened in (may be {@code null})
     * @param previous season before the boundary
     * @param current  season after the boundary
     */
    void onSeasonChange(Object world, Season previous, Season current);
}
