/*
 * Tests the static Clepsydra registry, which holds one season provider and a list of change
 * listeners shared by every test in the JVM. Queries must reach the provider with the given world
 * and coordinates, and must yield null when no provider is set. Firing must call listeners in the
 * order they were added, continue past one that throws, and call a listener once for each time it
 * was added.
 */
package garbelor.clepsydra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ClepsydraTest {
    /**
     * Every listener a test adds, duplicates included, so the cleanup can remove them one
     * registration at a time.
     */
    private final List<SeasonChangeListener> added = new ArrayList<>();

    private void add(SeasonChangeListener listener) {
        added.add(listener);
        Clepsydra.addSeasonChangeListener(listener);
    }

    /**
     * Needed because the provider and listeners are static: without it, a provider or listener
     * left by one test would leak into the next, and the opening assertFalse in
     * registerSetsReplacesAndClearsTheProvider could fail.
     */
    @AfterEach
    void leaveNoProviderOrListener() {
        Clepsydra.register(null);
        added.forEach(Clepsydra::removeSeasonChangeListener);
    }

    @Test
    void registerSetsReplacesAndClearsTheProvider() {
        assertFalse(Clepsydra.isAvailable());
        SeasonProvider first = (world, x, y, z) -> null;
        SeasonProvider second = (world, x, y, z) -> null;
        Clepsydra.register(first);
        assertTrue(Clepsydra.isAvailable());
        assertSame(first, Clepsydra.provider());
        Clepsydra.register(second);
        assertSame(second, Clepsydra.provider());
        Clepsydra.register(null);
        assertFalse(Clepsydra.isAvailable());
        assertNull(Clepsydra.provider());
    }

    @Test
    void queriesAnswerThroughTheProviderByBlockAndByWorld() {
        Object world = new Object();
        SeasonCycle cycle = new SeasonCycle(SeasonConfig.DEFAULT);
        List<String> asked = new ArrayList<>();
        // The provider logs each coordinate triple it is asked for and answers only for this world
        // object; the tick depends on x, so a wrong x would show up as a different state.
        Clepsydra.register((w, x, y, z) -> {
            asked.add(x + "," + y + "," + z);
            return w == world ? cycle.at(1_000_000L + x) : null;
        });
        // 1_000_005 ticks is two 480_000-tick seasons plus 40_005 ticks, so under the default
        // 20-day seasons starting in spring it falls in autumn.
        assertEquals(cycle.at(1_000_005L), Clepsydra.stateAt(world, 5, 64, -3));
        assertEquals(Season.AUTUMN, Clepsydra.seasonAt(world, 5, 64, -3));
        assertEquals(cycle.at(1_000_000L), Clepsydra.stateAt(world));
        assertEquals(Season.AUTUMN, Clepsydra.seasonAt(world));
        // The world-only queries are expected to ask the provider at 0,0,0.
        assertEquals(List.of("5,64,-3", "5,64,-3", "0,0,0", "0,0,0"), asked);
        // A fresh Object is not == world, so the provider returns null for it.
        assertNull(Clepsydra.seasonAt(new Object(), 1, 2, 3), "a null state gives a null season");
        assertNull(Clepsydra.seasonAt(new Object()));
    }

    @Test
    void queriesAreNullWithoutProvider() {
        Object world = new Object();
        assertNull(Clepsydra.stateAt(world, 1, 2, 3));
        assertNull(Clepsydra.seasonAt(world, 1, 2, 3));
        assertNull(Clepsydra.stateAt(world));
        assertNull(Clepsydra.seasonAt(world));
    }

    @Test
    void fireCallsEachListenerInOrderPastAFailingOne() {
        Object world = new Object();
        List<String> heard = new ArrayList<>();
        add((w, previous, current) -> heard.add("first " + (w == world) + " " + previous + "->" + current));
        // This listener throws; the expected list shows that the third listener still runs after
        // it.
        add((w, previous, current) -> {
            throw new IllegalStateException("broken listener");
        });
        add((w, previous, current) -> heard.add("second"));
        Clepsydra.fireSeasonChange(world, Season.WINTER, Season.SPRING);
        assertEquals(List.of("first true WINTER->SPRING", "second"), heard);
    }

    @Test
    void listenerAddedTwiceIsCalledTwiceUntilOneIsRemoved() {
        List<Season> heard = new ArrayList<>();
        SeasonChangeListener listener = (world, previous, current) -> heard.add(current);
        add(listener);
        add(listener);
        Clepsydra.fireSeasonChange(null, Season.SPRING, Season.SUMMER);
        assertEquals(List.of(Season.SUMMER, Season.SUMMER), heard);
        // Removing takes out one registration only, so the listener still hears the next change,
        // once.
        Clepsydra.removeSeasonChangeListener(listener);
        Clepsydra.fireSeasonChange(null, Season.SUMMER, Season.AUTUMN);
        assertEquals(List.of(Season.SUMMER, Season.SUMMER, Season.AUTUMN), heard);
    }
}
