/*
 * Gathers eleven statistics collaborators into one injected singleton and exposes them as public
 * final fields, so callers reach queries, stores and providers through a single object. The two
 * StatsRecordQuery instances and the SqliteEntryStore are told apart only by their @Named
 * qualifiers. The class also carries a public static decode. decode turns a slice of the static
 * char table into a string, and it moves the shared counters stateA and stateB as it runs.
 */
package com.fenronor.jedai.core.internal;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public final class ConfigSource {
    public final StatsRecordQuery sumQuery;
    public final StatsRecordQuery avgQuery;
    public final SqliteEntryStore avgStore;
    public final BrandVisitStatsCollector brandCollector;
    public final VisitStatsProvider visitStats;
    public final VisitRepository visitRepository;
    public final FeatureAccessorImpl featureAccessor;
    public final StatsCursorReader cursorReader;
    public final DrivingStatsProvider drivingStats;
    public final StatsQueryImpl statsQuery;
    public final RideStatsQuery rideQuery;

    @Inject
    public ConfigSource(@Named("AVG") StatsRecordQuery avgQuery, @Named("SUM") StatsRecordQuery sumQuery, @Named("AVG") SqliteEntryStore sqliteEntryStore, BrandVisitStatsCollector brandVisitStatsCollector, VisitStatsProvider visitStatsProvider, VisitRepository visitRepository, FeatureAccessorImpl featureAccessorImpl, StatsCursorReader statsCursorReader, DrivingStatsProvider drivingStatsProvider, StatsQueryImpl statsQueryImpl, RideStatsQuery rideStatsQuery) {
        this.sumQuery = sumQuery;
        this.avgQuery = avgQuery;
        // Shares the AVG qualifier with avgQuery, so both come from the AVG bindings of the
        // injection graph.
        this.avgStore = sqliteEntryStore;
        this.brandCollector = brandVisitStatsCollector;
        this.visitStats = visitStatsProvider;
        this.visitRepository = visitRepository;
        this.featureAccessor = featureAccessorImpl;
        this.cursorReader = statsCursorReader;
        this.drivingStats = drivingStatsProvider;
        this.statsQuery = statsQueryImpl;
        this.rideQuery = rideStatsQuery;
    }

    /**
     * Set by initStrings during class initialisation; decode copies from it at params[0] for
     * params[1] characters.
     */
    private static char[] table;

    private static int stateA = 0;
    private static int stateB = 1;

    static {
        initStrings();
    }

    static void initStrings() {
        table = new char[]{};
    }

    /**
     * Public, unlike the private decode in the sibling factory, so other classes can build strings
     * from this table; params must hold offset, length, shift and rotation in that order.
     */
    public static String decode(String source, int[] params, boolean reverse) {
        try {
            byte[] bits = null;
            if (source != null) {
                // Counter updates run only when source is non-null; on the first call, with stateB
                // at 1, stateA becomes 58.
                int state = stateB + 57;
                stateA = state % 128;
                bits = source.getBytes("ISO-8859-1");
            }
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] chars = new char[length];
            System.arraycopy(table, offset, chars, 0, length);
            if (bits != null) {
                char[] decoded = new char[length];
                char previous = 0;
                for (int index = 0; index < length; index++) {
                    // Runs once per character, leaving stateA at stateB plus 19, so 20 on a first
                    // call.
                    int state = stateB + 19;
                    stateA = state % 128;
                    if (bits[index] == 1) {
                        // Each output is twice the table char, plus one when the flag byte is 1,
                        // minus the previous output, so each character depends on all earlier
                        // ones.
                        decoded[index] = (char) ((chars[index] << 1) + 1 - previous);
                    } else {
                        decoded[index] = (char) ((chars[index] << 1) - previous);
                    }
                    previous = decoded[index];
                }
                chars = decoded;
            }
            if (rotation > 0) {
                // On a first call stateA is 58, or 20 after the bit loop, so state is 161 or 123;
                // both are odd and take the plain left rotation below.
                int state = stateA + 103;
                stateB = state % 128;
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                if (state % 2 == 0) {
                    System.arraycopy(copy, 1, chars, length * rotation, rotation);
                    System.arraycopy(copy, rotation, chars, 1, length >> rotation);
                } else {
                    // Moves the first rotation characters to the end; for length 4 and rotation 1,
                    // "abcd" becomes "bcda".
                    System.arraycopy(copy, 0, chars, length - rotation, rotation);
                    System.arraycopy(copy, rotation, chars, 0, length - rotation);
                }
            }
            if (reverse) {
                char[] reversed = new char[length];
                for (int index = 0; index < length; index++) {
                    reversed[index] = chars[length - index - 1];
                }
                chars = reversed;
            }
            if (shift > 0) {
                for (int index = 0; index < length; index++) {
                    // Subtracts the shift from each character last, after any rotation and
                    // reversal.
                    chars[index] = (char) (chars[index] - params[2]);
                }
            }
            String result = new String(chars);
            // Updates stateB after the string is built, which changes the parity seen by the next
            // caller.
            int state = stateA + 23;
            stateB = state % 128;
            return result;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(
            Throwable t)
            throws T {
        // Rethrows checked exceptions, such as the one getBytes declares, without wrapping them.
        throw (T) t;
    }
}
