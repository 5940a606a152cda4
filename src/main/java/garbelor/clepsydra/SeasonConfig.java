package garbelor.clepsydra;

import java.util.Objects;

/**
 * Clepsydra's season-length configuration. Measured in Minecraft days
 * (24000 ticks each) by default; {@link SeasonCycle} translates to world
 * ticks.
 *
 * <p>Year length is a derived value:
 * {@code seasonLengthDays × Season.values().length}. The canonical
 * order {@code SPRING → SUMMER → AUTUMN → WINTER} is hard-coded; only the
 * starting season is choosable via {@link #startSeason()}.
 *
 * <p>Instances are immutable. Construct via the canonical constructor or
 * {@link #DEFAULT}.
 */
public final class SeasonConfig {
    /** One Minecraft day in ticks. Vanilla default. */
    public static final long VANILLA_DAY_TICKS = 24000L;

    /** Default: 20-day seasons, SPRING first, vanilla day length. */
    public static final SeasonConfig DEFAULT = new SeasonConfig(20, Season.SPRING, VANILLA_DAY_TICKS);

    private final int seasonLengthDays;
    private final Season startSeason;
    private final long dayLengthTicks;

    /**
     * @param seasonLengthDays days per season (&ge; 1)
     * @param startSeason      season active at world tick 0
     * @param dayLengthTicks   ticks per in-game day (&ge; 1; vanilla = 24000)
     */
    public SeasonConfig(int seasonLengthDays, Season startSeason, long dayLengthTicks) {
        // Values below 1 are raised to 1 rather than rejected, so a season is never zero days long
        // and SeasonCycle never divides by zero.
        this.seasonLengthDays = Math.max(1, seasonLengthDays);
        // Only the start season is mandatory; a null fails immediately with a
        // NullPointerException.
        this.startSeason = Objects.requireNonNull(startSeason, "startSeason");
        // Clamped to at least one tick for the same reason: SeasonCycle divides by the day length
        // and by the year length built from it.
        this.dayLengthTicks = Math.max(1L, dayLengthTicks);
    }

    /** Convenience ctor using {@link #VANILLA_DAY_TICKS}. */
    public SeasonConfig(int seasonLengthDays, Season startSeason) {
        this(seasonLengthDays, startSeason, VANILLA_DAY_TICKS);
    }

    public int seasonLengthDays() {
        return seasonLengthDays;
    }

    public Season startSeason() {
        return startSeason;
    }

    public long dayLengthTicks() {
        return dayLengthTicks;
    }

    /** {@code seasonLengthDays × Season.values().length}. */
    public int yearLengthDays() {
        // Int multiplication; with four seasons a season length above a quarter of
        // Integer.MAX_VALUE overflows here.
        return seasonLengthDays * Season.values().length;
    }

    /** {@code yearLengthDays × dayLengthTicks}. */
    public long yearLengthTicks() {
        // Computed in long, as dayLengthTicks is a long: the default 20 days × 4 = 80 days × 24000
        // gives 1,920,000 ticks.
        return yearLengthDays() * dayLengthTicks;
    }

    /** @return a new config with a different {@link #seasonLengthDays}. */
    public SeasonConfig withSeasonLengthDays(int days) {
        // Goes through the main constructor, so the same clamping to at least 1 applies to the new
        // value.
        return new SeasonConfig(days, startSeason, dayLengthTicks);
    }

    /** @return a new config with a different {@link #startSeason}. */
    public SeasonConfig withStartSeason(Season season) {
        return new SeasonConfig(seasonLengthDays, season, dayLengthTicks);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Pattern matching also rejects null, since instanceof is false for it.
        if (!(o instanceof SeasonConfig other)) return false;
        return seasonLengthDays == other.seasonLengthDays
                && dayLengthTicks == other.dayLengthTicks
                && startSeason == other.startSeason;
    }

    @Override
    public int hashCode() {
        return Objects.hash(seasonLengthDays, startSeason, dayLengthTicks);
    }

    @Override
    public String toString() {
        return "SeasonConfig{seasonLengthDays=" + seasonLengthDays
                + ", startSeason=" + startSeason
                + ", dayLengthTicks=" + dayLengthTicks + "}";
    }
}
