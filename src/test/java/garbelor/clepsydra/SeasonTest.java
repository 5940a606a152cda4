/*
 * Checks the season order spring, summer, autumn, winter, with winter wrapping back to spring;
 * which seasons count as cold; and that fromIndex maps any int onto a season.
 */
package garbelor.clepsydra;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

class SeasonTest {
    @Test
    void seasonsFollowTheCanonicalOrder() {
        assertEquals(Season.SUMMER, Season.SPRING.next());
        assertEquals(Season.SPRING, Season.WINTER.next());
        assertEquals(Season.WINTER, Season.SPRING.previous());
        assertEquals(Season.AUTUMN, Season.WINTER.previous());
        assertEquals(List.of(Season.AUTUMN, Season.WINTER),
                Arrays.stream(Season.values()).filter(Season::isCold).toList());
    }

    @Test
    void fromIndexWrapsAnyIndex() {
        // Indices wrap modulo four into 0..3 even when negative: -1 gives winter, and 5 gives
        // summer.
        assertEquals(Season.WINTER, Season.fromIndex(-1));
        assertEquals(Season.SPRING, Season.fromIndex(-8));
        assertEquals(Season.SUMMER, Season.fromIndex(5));
        // Integer.MAX_VALUE leaves 3 and Integer.MIN_VALUE leaves 0, so even the int extremes land
        // on a season.
        assertEquals(Season.WINTER, Season.fromIndex(Integer.MAX_VALUE));
        assertEquals(Season.SPRING, Season.fromIndex(Integer.MIN_VALUE));
    }
}
