package garbelor.clepsydra;

import java.util.Objects;

/**
 * A point-in-time snapshot of the active season. An instance is immutable.
 */
public final class SeasonState {
    private final Season season;
    private final float progress;
    private final long dayInYear;
    private final int seasonLengthDays;

    /**
     * @param season           current season
     * @param progress         0..1 within season (clamped)
     * @param dayInYear        whole in-game days since the start of the year
     * @param seasonLengthDays days per season (for completeness)
     */
    public SeasonState(Season season, float progress, long dayInYear, int seasonLengthDays) {
        this.season = Objects.requireNonNull(season, "season");
        // Values outside [0, 1] are clamped. A NaN fails both comparisons and is kept as is.
        this.progress = progress < 0f ? 0f : (progress > 1f ? 1f : progress);
        this.dayInYear = dayInYear;
        this.seasonLengthDays = seasonLengthDays;
    }

    /** @return current season. */
    public Season season() {
        return season;
    }

    /** @return {@code 0..1} progress within the season. */
    public float progress() {
        return progress;
    }

    /** @return whole in-game days since year start. */
    public long dayInYear() {
        return dayInYear;
    }

    /** @return days per season in this snapshot. */
    public int seasonLengthDays() {
        return seasonLengthDays;
    }

    /** @return the season that will follow {@link #season()}. */
    public Season nextSeason() {
        return season.next();
    }

    /**
     * Smooth thermal cycle {@code [-1, +1]}: {@code +1} mid-SUMMER (warmest),
     * {@code -1} mid-WINTER (coldest), {@code 0} mid-SPRING and mid-AUTUMN.
     */
    public float thermalBias() {
        // phase walks SPRING(0)->SUMMER(1)->AUTUMN(2)->WINTER(3)->SPRING(4)
        float phase = season.ordinal() + progress;
        // shifted so the cosine peaks at phase 1.5 (mid-summer)
        double angle = (phase - 1.5) / 4.0 * 2.0 * Math.PI;
        // With a 4-unit period, phase 1.5 gives cos 0 = +1 and phase 3.5 gives cos π = -1. Phases
        // 0.5 and 2.5 give 0. The ends of WINTER and SPRING meet at the same value, so the curve
        // is continuous across the year.
        return (float) Math.cos(angle);
    }

    /** @return {@code [0, 1]}; 0 = coldest, 1 = warmest. Linear in {@link #thermalBias()}. */
    public float warmth() {
        // Maps [-1, 1] linearly onto [0, 1]: mid-spring bias 0 gives 0.5.
        return 0.5f * (thermalBias() + 1f);
    }

    /**
     * @param warmLoving {@code true} for warm-loving creatures, {@code false} for cold-loving
     * @return {@code [0, 1]}; high = good season for this kind
     */
    public float favorability(boolean warmLoving) {
        // Cold-loving favorability is the mirror image, so the two always sum to 1.
        return warmLoving ? warmth() : 1f - warmth();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SeasonState s)) return false;
        // Float.compare treats NaN as equal to itself and separates 0.0 from -0.0, unlike ==,
        // which keeps equals consistent with hashCode.
        return Float.compare(progress, s.progress) == 0
                && dayInYear == s.dayInYear
                && seasonLengthDays == s.seasonLengthDays
                && season == s.season;
    }

    @Override
    public int hashCode() {
        return Objects.hash(season, progress, dayInYear, seasonLengthDays);
    }

    @Override
    public String toString() {
        // Progress is rounded to three decimals for display only, so two unequal states can print
        // the same. The season length is not shown.
        return "SeasonState{" + season + " " + String.format("%.3f", progress) + ", dayInYear=" + dayInYear + "}";
    }
}
