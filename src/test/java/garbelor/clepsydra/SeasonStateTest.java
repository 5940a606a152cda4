/*
 * Checks the values SeasonState derives from its season and progress. thermalBias runs from -1 at
 * mid-winter to 1 at mid-summer, warmth maps it onto 0..1, favorability(true) peaks in mid-summer
 * and favorability(false) peaks in mid-winter.
 */
package garbelor.clepsydra;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SeasonStateTest {
    private static final float EPS = 1e-6f;

    private static SeasonState middleOf(Season season) {
        return new SeasonState(season, 0.5f, 0, 20);
    }

    @Test
    void midSummerIsWarmestForWarmLovingKinds() {
        // 720_000 is 240_000 ticks into the default 480_000-tick summer, which is its midpoint.
        SeasonState midSummer = SeasonCycle.at(720_000L, SeasonConfig.DEFAULT);
        assertEquals(1f, midSummer.thermalBias(), EPS);
        assertEquals(1f, midSummer.warmth(), EPS);
        assertEquals(1f, midSummer.favorability(true), EPS);
        assertEquals(0f, midSummer.favorability(false), EPS);
    }

    @Test
    void thermalBiasFollowsTheYear() {
        SeasonState midWinter = middleOf(Season.WINTER);
        assertEquals(-1f, midWinter.thermalBias(), EPS);
        assertEquals(0f, midWinter.warmth(), EPS);
        assertEquals(1f, midWinter.favorability(false), EPS);
        assertEquals(0f, middleOf(Season.SPRING).thermalBias(), EPS);
        assertEquals(0.5f, middleOf(Season.AUTUMN).warmth(), EPS);
        // The last moment of winter and the first of spring must give the same bias, so the bias
        // has no jump at the turn of the year.
        assertEquals(new SeasonState(Season.WINTER, 1f, 79, 20).thermalBias(),
                new SeasonState(Season.SPRING, 0f, 0, 20).thermalBias(), EPS);
    }

    @Test
    void progressIsClampedIntoZeroToOne() {
        assertEquals(0f, new SeasonState(Season.SPRING, -0.5f, 0, 20).progress());
        assertEquals(1f, new SeasonState(Season.SPRING, 1.5f, 0, 20).progress());
    }

    @Test
    void nextSeasonFollowsTheState() {
        assertEquals(Season.SPRING, middleOf(Season.WINTER).nextSeason());
    }
}
