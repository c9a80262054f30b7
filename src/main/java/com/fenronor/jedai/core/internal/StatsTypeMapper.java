/*
 * Maps each Stats.Type to a coarser TypeEntry, collapsing related detail types (driving, commute,
 * brand visits, POI visits, higher education and rides) into one shared entry. JEMA types and any
 * type without a case make forType throw IllegalStateException, with a message built from decode's
 * output followed by the type name. decode deciphers text in pairs using four key chars that the
 * static initializer sets through initKeys before any call. The static counters state and counter
 * are rewritten modulo 128 on each call, and the parity of sums derived from counter picks which
 * branch runs.
 */
package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.stats.Stats;
import com.fenronor.jedai.core.logger.JedAILogger;

public final class StatsTypeMapper {
	/**
	 * Key chars passed to StringCipher.decipher; decode passes them in the order keyD, keyB, keyA,
	 * keyC, so swapping arguments or values changes every deciphered string.
	 */
	private static char keyD;
	private static char keyB;
	private static char keyC;
	private static char keyA;
    /**
     * state and counter both hold values below 128; state is read only when the JEMA_CLICKS case
     * computes a new counter.
     */
    private static int state = 1;
	private static int counter = 0;

	static {
		// Runs before anything else in the class so that the keys are set before forType or decode
		// can be called.
		initKeys();
        JedAILogger.getLogger(StatsTypeMapper.class);
        // With counter at 0, state becomes 107 % 128 = 107.
        int i = counter + 107;
        state = i % 128;
    }

    @NonNull
    public static TypeEntry forType(@NonNull Stats.Type type) {
        int i = counter + 87;
        state = i % 128;
        // The parity of counter + 87 picks the branch; with counter at 0 the sum is 87, which is
        // odd, so this switch runs.
        if (!(i % 2 == 0)) {
            // Several detail types share one entry, so callers of forType cannot recover the exact
            // Stats.Type from the result.
            switch (type) {
                case DRIVING_TIME:
                case DRIVING_DISTANCE:
                case DRIVING_AVG_SPEED:
                case DRIVING_EVENTS:
                    return TypeEntry.DRIVING;
                case FLIGHTS_DOMESTIC:
                    // FLIGHTS_DOMESTIC is the only case that leaves the switch without returning
                    // or throwing; it is handled after the if/else.
                    break;
                case FLIGHTS_INTERNATIONAL:
                    return TypeEntry.FLIGHTS_INTERNATIONAL;
                case DAYS_ABROAD:
                    return TypeEntry.DAYS_ABROAD;
                case SOCIAL_ACTIVITY_AVG_DAYS_PER_CALENDAR_WEEK:
                    return TypeEntry.SOCIAL_ACTIVITY;
                case PHYSICAL_ACTIVITIES:
                    return TypeEntry.PHYSICAL_ACTIVITIES;
                case PHYSICAL_ACTIVITY_DURATION:
                    return TypeEntry.PHYSICAL_ACTIVITY_DURATION;
                case MALL_VISITS:
                    return TypeEntry.MALL_VISITS;
                case STEPS_AVG_PER_WEEKDAY:
                    return TypeEntry.STEPS;
                case USUALLY_LEAVE_HOME_TO_WORK:
                case USUALLY_ENTER_WORK:
                case HOME_TO_WORK_COMMUTE_TIME:
                case USUALLY_LEAVE_WORK:
                case USUALLY_ENTER_HOME_AFTER_WORK:
                case WORK_TO_HOME_COMMUTE_TIME:
                case COMMUTE_DISTANCE:
                    return TypeEntry.COMMUTE;
                case BRAND_LAST_VISIT_DATE:
                case BRAND_FIRST_VISIT_DATE:
                case BRAND_VISIT_DURATION:
                case BRAND_VISIT_TYPICAL_DURATION:
                case BRAND_VISIT_TYPICAL_FREQUENCY:
                case BRAND_VISITS:
                    return TypeEntry.BRAND_VISITS;
                case POI_LAST_VISIT_DATE:
                case POI_FIRST_VISIT_DATE:
                case POI_VISIT_DURATION:
                case POI_VISIT_TYPICAL_FREQUENCY:
                case POI_VISIT_TYPICAL_DURATION:
                case POI_VISITS:
                    return TypeEntry.POI_VISITS;
                case HIGHER_EDUCATION_VISIT_DURATION:
                case HIGHER_EDUCATION_VISIT_DAYS:
                    return TypeEntry.HIGHER_EDUCATION;
                case RIDE_DAYS_TYPICAL_FREQUENCY:
                case RIDE_TYPICAL_FREQUENCY:
                case RIDE_TYPICAL_DURATION:
                case RIDE_TYPICAL_DISTANCE:
                case RIDE_DURATION:
                case RIDE_DISTANCE:
                case RIDE_EVENTS:
                    return TypeEntry.RIDES;
                case JEMA_CLICKS:
                    // counter becomes (state + 9) % 128, e.g. 87 + 9 = 96, so this path changes
                    // the parity that later calls see.
                    int i3 = state + 9;
                    counter = i3 % 128;
                    // Whether the sum is odd or even, control reaches the throw below; the inner
                    // switch only breaks.
                    switch (i3 % 2 != 0 ? '<' : (char) 0) {
                        case '<':
                            break;
                    }
                    // The message is decode's result followed by the type's name, and the intern
                    // call pools the deciphered string.
                    throw new IllegalStateException(new StringBuilder().append(decode("").intern()).append(type).toString());
                case JEMA_NOTIFICATIONS:
                // JEMA_NOTIFICATIONS and any constant not listed above share this throw.
                default:
                    throw new IllegalStateException(new StringBuilder().append(decode("").intern()).append(type).toString());
            }
        } else {
            int length = ((Object[]) null).length;
            switch (type) {
                case DRIVING_TIME:
                case DRIVING_DISTANCE:
                case DRIVING_AVG_SPEED:
                case DRIVING_EVENTS:
                    return TypeEntry.DRIVING;
                case FLIGHTS_DOMESTIC:
                    break;
                case FLIGHTS_INTERNATIONAL:
                    return TypeEntry.FLIGHTS_INTERNATIONAL;
                case DAYS_ABROAD:
                    return TypeEntry.DAYS_ABROAD;
                case SOCIAL_ACTIVITY_AVG_DAYS_PER_CALENDAR_WEEK:
                    return TypeEntry.SOCIAL_ACTIVITY;
                case PHYSICAL_ACTIVITIES:
                    return TypeEntry.PHYSICAL_ACTIVITIES;
                case PHYSICAL_ACTIVITY_DURATION:
                    return TypeEntry.PHYSICAL_ACTIVITY_DURATION;
                case MALL_VISITS:
                    return TypeEntry.MALL_VISITS;
                case STEPS_AVG_PER_WEEKDAY:
                    return TypeEntry.STEPS;
                case USUALLY_LEAVE_HOME_TO_WORK:
                case USUALLY_ENTER_WORK:
                case HOME_TO_WORK_COMMUTE_TIME:
                case USUALLY_LEAVE_WORK:
                case USUALLY_ENTER_HOME_AFTER_WORK:
                case WORK_TO_HOME_COMMUTE_TIME:
                case COMMUTE_DISTANCE:
                    return TypeEntry.COMMUTE;
                case BRAND_LAST_VISIT_DATE:
                case BRAND_FIRST_VISIT_DATE:
                case BRAND_VISIT_DURATION:
                case BRAND_VISIT_TYPICAL_DURATION:
                case BRAND_VISIT_TYPICAL_FREQUENCY:
                case BRAND_VISITS:
                    return TypeEntry.BRAND_VISITS;
                case POI_LAST_VISIT_DATE:
                case POI_FIRST_VISIT_DATE:
                case POI_VISIT_DURATION:
                case POI_VISIT_TYPICAL_FREQUENCY:
                case POI_VISIT_TYPICAL_DURATION:
                case POI_VISITS:
                    return TypeEntry.POI_VISITS;
                case HIGHER_EDUCATION_VISIT_DURATION:
                case HIGHER_EDUCATION_VISIT_DAYS:
                    return TypeEntry.HIGHER_EDUCATION;
                case RIDE_DAYS_TYPICAL_FREQUENCY:
                case RIDE_TYPICAL_FREQUENCY:
                case RIDE_TYPICAL_DURATION:
                case RIDE_TYPICAL_DISTANCE:
                case RIDE_DURATION:
                case RIDE_DISTANCE:
                case RIDE_EVENTS:
                    return TypeEntry.RIDES;
                case JEMA_CLICKS:
                    int i3 = state + 9;
                    counter = i3 % 128;
                    switch (i3 % 2 != 0 ? '<' : (char) 0) {
                        case '<':
                            break;
                    }
                    throw new IllegalStateException(new StringBuilder().append(decode("").intern()).append(type).toString());
                case JEMA_NOTIFICATIONS:
                default:
                    throw new IllegalStateException(new StringBuilder().append(decode("").intern()).append(type).toString());
            }
        }
        // Reached only by FLIGHTS_DOMESTIC after its break.
        TypeEntry domesticFlights = TypeEntry.FLIGHTS_DOMESTIC;
        int i5 = counter + 97;
        state = i5 % 128;
        // With counter at 0 the sum is 97, which is odd, so the default case returns the entry.
        switch (i5 % 2 == 0 ? 0 : 1) {
            case 0:
                int length = ((Object[]) null).length;
                return domesticFlights;
            default:
                return domesticFlights;
        }
    }

    // Deciphers the given text two chars at a time; the first deciphered char holds the length.
	private static String decode(String encoded) {
		char[] array;
		char[] resultArray;
		char[] buffer;
		int idx;

        // Each call and each pair of the loop rewrites state from counter; decode never changes
        // counter.
        int i2 = counter + 71;
        state = i2 % 128;
        array = null;
        if (encoded != null) {
			array = encoded.toCharArray();
        }
        resultArray = new char[array.length];
		idx = 0;
		buffer = new char[2];
		// Input is read two chars per step, and each deciphered pair is written back at the same
		// index it was read from.
		while (idx < array.length) {
            int i3 = counter + 51;
            state = i3 % 128;
			buffer[0] = array[idx];
			buffer[1] = array[idx + 1];

			// decode reads the deciphered pair back from buffer after this call, so the output is
			// taken from the array passed in.
			StringCipher.decipher(buffer, keyD, keyB, keyA, keyC);

			resultArray[idx] = buffer[0];
			resultArray[idx + 1] = buffer[1];
			idx += 2;
        }
        char length = resultArray[0];
		return new String(resultArray, 1, length);
	}

	/**
	 * Assigns the four fixed key chars; calling it again sets the same values, so repeated calls
	 * leave decode's output unchanged.
	 */
	static void initKeys() {
		keyA = (char) 8474;
		keyC = (char) 57135;
		keyD = (char) 57680;
		keyB = (char) 11313;
	}
}
