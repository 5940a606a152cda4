/*
 * Checks that SeasonCycle maps a world tick to a SeasonState, through an instance and through the
 * static at. Covers a rotated start season, ticks past the year or below zero wrapping into it,
 * and a null config falling back to the default.
 */
package garbelor.clepsydra;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SeasonCycleTest {
    private static final long DAY = SeasonConfig.VANILLA_DAY_TICKS;

    @Test
    void atGivesSeasonProgressAndDayInYear() {
        SeasonCycle cycle = new SeasonCycle(SeasonConfig.DEFAULT);
        // Default seasons are 20 days of 24_000 ticks, so 1_000_000 = 2 × 480_000 + 40_000: the
        // third season from spring (autumn), at progress 40_000/480_000, on day 1_000_000 / 24_000
        // = 41.
        SeasonState autumn = cycle.at(1_000_000L);
        assertEquals(Season.AUTUMN, autumn.season());
        assertEquals(40_000f / 480_000f, autumn.progress(), 1e-6f);
        assertEquals(41, autumn.dayInYear());
        assertEquals(20, autumn.seasonLengthDays());
        assertEquals(new SeasonState(Season.SUMMER, 0f, 20, 20), cycle.at(20 * DAY));
    }

    @Test
    void startSeasonRotatesTheCycle() {
        SeasonConfig winterFirst = new SeasonConfig(20, Season.WINTER);
        assertEquals(Season.WINTER, SeasonCycle.at(0, winterFirst).season());
        assertEquals(Season.SPRING, SeasonCycle.at(20 * DAY, winterFirst).season());
        // Day 79 lies in the fourth 20-day season counted from winter.
        assertEquals(Season.AUTUMN, SeasonCycle.at(79 * DAY, winterFirst).season());
    }

    @Test
    void timesOutsideTheYearWrapIntoIt() {
        SeasonCycle cycle = new SeasonCycle(SeasonConfig.DEFAULT);
        long year = SeasonConfig.DEFAULT.yearLengthTicks();
        assertEquals(cycle.at(1_000_000L), cycle.at(1_000_000L + 3 * year));
        // Tick -1 must wrap to the year's last tick, which is on day 79, in winter.
        SeasonState lastTick = cycle.at(-1);
        assertEquals(Season.WINTER, lastTick.season());
        assertEquals(79, lastTick.dayInYear());
        assertEquals(cycle.at(year - 1), lastTick);
    }

    @Test
    void nullConfigUsesTheDefault() {
        assertEquals(SeasonCycle.at(1_000_000L, SeasonConfig.DEFAULT), SeasonCycle.at(1_000_000L, null));
    }
}
