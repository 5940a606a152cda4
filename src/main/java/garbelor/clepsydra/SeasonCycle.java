package garbelor.clepsydra;

/**
 * Pure-math season cycle. Given a world time (ticks) and a
 * {@link SeasonConfig}, returns the active {@link SeasonState}. No world
 * dependencies.
 */
public final class SeasonCycle {

    private final SeasonConfig config;

    public SeasonCycle(SeasonConfig config) {
        // A null config falls back to the 20-day SPRING-first default instead of failing.
        this.config = config == null ? SeasonConfig.DEFAULT : config;
    }

    public SeasonConfig config() {
        return config;
    }

    /**
     * Resolves the season state at {@code worldTime} ticks since the world
     * cycle anchor. Anchor 0 = the moment the first season (= startSeason)
     * begins.
     *
     * @param worldTime world ticks (any sign; negative ok &mdash; wraps into
     *                  the year via {@code Math.floorMod})
     * @return the {@link SeasonState}
     */
    public SeasonState at(long worldTime) {
        final long dayTicks = config.dayLengthTicks();
        final int seasonLen = config.seasonLengthDays();
        final long yearTicks = config.yearLengthTicks();

        // Year-wrapped world time, always >= 0.
        final long ticksIntoYear = Math.floorMod(worldTime, yearTicks);
        final long seasonTicks = seasonLen * dayTicks;

        // Division truncates, so a result of 0..3 selects a season counted from the start season.
        // With the default, tick 1,000,000 / 480,000 gives 2, so AUTUMN.
        final int rawIndex = (int) (ticksIntoYear / seasonTicks);
        // Adding the start ordinal rotates the cycle; fromIndex wraps the sum, so starting in
        // WINTER with offset 1 gives SPRING.
        final Season season = Season.fromIndex(config.startSeason().ordinal() + rawIndex);
        // Remainder within the current season: 1,000,000 - 2 × 480,000 = 40,000 ticks.
        final long ticksIntoSeason = ticksIntoYear - rawIndex * seasonTicks;
        // Computed in double before narrowing; it stays within [0, 1), e.g. 40,000 / 480,000 ≈
        // 0.083.
        final float progress = (float) ((double) ticksIntoSeason / seasonTicks);
        // Counted from the start of the anchored year, not from the calendar SPRING: tick
        // 1,000,000 / 24,000 gives day 41.
        final long dayInYear = ticksIntoYear / dayTicks;

        return new SeasonState(season, progress, dayInYear, seasonLen);
    }

    /** Convenience static entry. */
    public static SeasonState at(long worldTime, SeasonConfig config) {
        return new SeasonCycle(config).at(worldTime);
    }
}
