package garbelor.clepsydra;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Clepsydra — registry &amp; API facade for the SEASONS API.
 *
 * <p>Providers call {@link #register(SeasonProvider)}. Consumers then
 * query by world and, optionally, block position:
 * <pre>
 *     SeasonState s = Clepsydra.stateAt(world, x, y, z);
 *     if (s != null &amp;&amp; s.season().isCold()) { ... }
 * </pre>
 *
 * <p>Availability contract &mdash; {@link #isAvailable()} is {@code true}
 * once a provider is registered.
 *
 * <p>When no provider is registered, every query returns {@code null}
 * (and {@link #isAvailable()} is {@code false}). There is no internal
 * fallback.
 */
public final class Clepsydra {
    /** Version of this API. */
    public static final int API_VERSION = 1;

    /**
     * Volatile so a provider registered on one thread is seen by query threads without locking.
     * Every query copies it into a local once and tests that copy, so a concurrent register(null)
     * cannot null it between the check and the call.
     */
    private static volatile SeasonProvider provider;
    /**
     * Copy-on-write lets fireSeasonChange iterate a snapshot while listeners are added or removed
     * from other threads, even from inside a callback, without a ConcurrentModificationException.
     */
    private static final List<SeasonChangeListener> listeners = new CopyOnWriteArrayList<>();

    private Clepsydra() {
    }

    // -----------------------------------------------------------------
    // Registry
    // -----------------------------------------------------------------

    /**
     * Registers (or replaces) the global season provider. Passing
     * {@code null} clears the provider, making {@link #isAvailable()}
     * {@code false} again.
     *
     * @param p the provider, or {@code null} to unregister
     */
    public static void register(SeasonProvider p) {
        // Last call wins; there is only ever one provider, and a new one silently replaces the
        // old.
        provider = p;
    }

    /** @return the registered provider, or {@code null} if none. */
    public static SeasonProvider provider() {
        return provider;
    }

    /**
     * @return {@code true} once a provider has been registered.
     */
    public static boolean isAvailable() {
        return provider != null;
    }

    // -----------------------------------------------------------------
    // World-scoped queries
    // -----------------------------------------------------------------

    /**
     * @return the {@link SeasonState} at the given block position, or
     *         {@code null} when no provider is registered
     */
    public static SeasonState stateAt(Object world, int x, int y, int z) {
        // Read the volatile field once; reading it twice could see a provider at the null check
        // and null at the call.
        SeasonProvider p = provider;
        return p == null ? null : p.stateAt(world, x, y, z);
    }

    /**
     * @return the season at the given block position, or {@code null} when
     *         no provider is registered
     */
    public static Season seasonAt(Object world, int x, int y, int z) {
        SeasonProvider p = provider;
        return p == null ? null : p.seasonAt(world, x, y, z);
    }

    /**
     * @return the active {@link SeasonState} of the world, or {@code null}
     *         when no provider is registered
     */
    public static SeasonState stateAt(Object world) {
        SeasonProvider p = provider;
        return p == null ? null : p.stateAt(world);
    }

    /**
     * @return the active season of the world, or {@code null} when no
     *         provider is registered
     */
    public static Season seasonAt(Object world) {
        SeasonProvider p = provider;
        return p == null ? null : p.seasonAt(world);
    }

    // -----------------------------------------------------------------
    // Listeners
    // -----------------------------------------------------------------

    /**
     * Adds a season-change listener. Safe to call from any thread.
     *
     * @param listener the listener; {@code null} ignored
     */
    public static void addSeasonChangeListener(SeasonChangeListener listener) {
        // Duplicates are not filtered, so a listener added twice is called twice per event.
        if (listener != null) listeners.add(listener);
    }

    /** Removes a season-change listener. */
    public static void removeSeasonChangeListener(SeasonChangeListener listener) {
        // Removes only the first matching entry; a null argument simply matches nothing.
        listeners.remove(listener);
    }

    /**
     * Fires the season-change event to every registered listener. Exceptions
     * thrown by a listener are swallowed.
     *
     * @param world    the world the change happened in (passed through as is)
     * @param previous season before the boundary
     * @param current  season after the boundary
     */
    public static void fireSeasonChange(Object world, Season previous, Season current) {
        // Listeners run in registration order on the caller's thread, over the snapshot taken when
        // the loop begins.
        for (SeasonChangeListener listener : listeners) {
            try {
                // Catching Throwable also swallows Errors, so a failing listener is never reported
                // here.
                listener.onSeasonChange(world, previous, current);
            } catch (Throwable ignored) {
                // one bad listener must not break the rest
            }
        }
    }
}
