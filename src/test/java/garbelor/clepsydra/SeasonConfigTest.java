/*
 * Checks how SeasonConfig derives year lengths from the season length and the day length, raises
 * lengths below one to one, rejects a null start season, and copies itself with one field changed.
 */
package garbelor.clepsydra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class SeasonConfigTest {
    @Test
    void lengthsDriveTheCycle() {
        // Two-day seasons of 100-tick days give a year of 4 × 2 = 8 days, or 800 ticks; tick 250
        // is 50 ticks into the second 200-tick season, so it is summer at progress 0.25 on day 2.
        SeasonConfig config = new SeasonConfig(2, Season.SPRING, 100);
        assertEquals(8, config.yearLengthDays());
        assertEquals(800, config.yearLengthTicks());
        assertEquals(new SeasonState(Season.SUMMER, 0.25f, 2, 2), new SeasonCycle(config).at(250));
    }

    @Test
    void lengthsBelowOneAreRaisedToOne() {
        SeasonConfig config = new SeasonConfig(0, Season.SPRING, -5);
        assertEquals(new SeasonConfig(1, Season.SPRING, 1), config);
        // 4 seasons × 1 day × 1 tick.
        assertEquals(4, config.yearLengthTicks());
        assertEquals(new SeasonConfig(1, Season.SPRING, 1), config.withSeasonLengthDays(-3));
    }

    @Test
    void yearInTicksIsComputedInLong() {
        // Seasons of 100_000 days make 400_000 days, or 9.6 billion ticks, which is beyond int
        // range, so an int product would overflow.
        assertEquals(400_000L * 24_000L, new SeasonConfig(100_000, Season.SPRING).yearLengthTicks());
    }

    @Test
    void startSeasonIsRequired() {
        assertThrows(NullPointerException.class, () -> new SeasonConfig(20, null));
        assertThrows(NullPointerException.class, () -> SeasonConfig.DEFAULT.withStartSeason(null));
    }

    @Test
    void withCopiesKeepTheOtherFields() {
        SeasonConfig base = new SeasonConfig(10, Season.SUMMER, 1000);
        assertEquals(new SeasonConfig(30, Season.SUMMER, 1000), base.withSeasonLengthDays(30));
        assertEquals(new SeasonConfig(10, Season.WINTER, 1000), base.withStartSeason(Season.WINTER));
    }
}
