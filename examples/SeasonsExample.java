/*
 * The library's one example: it plays the caller's part. World stands for the game's world and
 * the registered lambda for a provider mod.
 *
 * Run: mvn -B -q compile && java -cp target/classes examples/SeasonsExample.java DAYS START TICK...
 */
import garbelor.clepsydra.Clepsydra;
import garbelor.clepsydra.Season;
import garbelor.clepsydra.SeasonConfig;
import garbelor.clepsydra.SeasonCycle;
import garbelor.clepsydra.SeasonState;

public final class SeasonsExample {
    /** Stand-in for the game's world: it carries only the world's time in ticks. */
    static final class World {
        long time;
    }

    public static void main(String[] args) {
        SeasonCycle cycle = new SeasonCycle(new SeasonConfig(Integer.parseInt(args[0]), Season.valueOf(args[1])));
        // The provider ignores the block coordinates and reads only the world's time, so any world
        // it is asked about must be a World or the cast throws.
        Clepsydra.register((world, x, y, z) -> cycle.at(((World) world).time));
        Clepsydra.addSeasonChangeListener((world, previous, current) ->
                System.out.println("season changed: " + previous + " -> " + current));

        World world = new World();
        // Starting from null means the first tick never fires a change.
        Season previous = null;
        for (int i = 2; i < args.length; i++) {
            world.time = Long.parseLong(args[i]);
            SeasonState state = Clepsydra.stateAt(world, 0, 64, 0);
            System.out.println(String.format("tick %d: %s warmth=%.3f", world.time, state, state.warmth()));
            // Changes are found only by comparing consecutive ticks, so two ticks a whole year
            // apart in the same season fire nothing.
            if (previous != null && state.season() != previous) {
                Clepsydra.fireSeasonChange(world, previous, state.season());
            }
            previous = state.season();
        }
    }
}
