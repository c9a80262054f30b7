/*
 * A singleton clock whose time readings come from the package-visible now field instead of the
 * system clock. currentTimeMillis returns now, and getCalendar returns a new English-locale
 * Calendar set to now. elapsedRealtime always throws a RuntimeException whose message comes from
 * decrypt.
 */
package com.fenronor.jedai.core.internal;

import java.util.Calendar;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class TimeSource extends FileUtils {

    /**
     * Starts at 0, so until package code assigns it, currentTimeMillis returns 0 and getCalendar
     * returns the epoch.
     */
    long now;

    @Inject
    public TimeSource() {

    }

    @Override
    public long currentTimeMillis() {
        nextCounter = (counter + 115) % 128;
        long time = now;
        int step = counter + 17;
        nextCounter = step % 128;
        if (step % 2 == 0) {
            // always throws NullPointerException
            int trap = ((Object[]) null).length;
        }
        return time;
    }

    @Override
    public long elapsedRealtime() {
        // Every call throws, so callers that use this source must not depend on elapsedRealtime.
        throw new RuntimeException(decrypt("").intern());
    }

    @Override
    public Calendar getCalendar() {
        nextCounter = (counter + 39) % 128;
        // A new Calendar is made on each call, so callers may change the returned object without
        // affecting later calls; Locale.ENGLISH sets the week and field rules no matter what the
        // device locale is.
        Calendar c = Calendar.getInstance(Locale.ENGLISH);
        c.setTimeInMillis(now);
        int step = counter + 55;
        nextCounter = step % 128;
        if (step % 2 == 0) {
            // always throws NullPointerException
            ((TimeSource) null).superHashCode();
        }
        return c;
    }


    private static long key = -4588227102904853023L;
    private static int counter = 0;
    private static int nextCounter = 1;

    /**
     * Uses the same scheme as NetworkCallFactory's decrypt, minus the branch: permute with key,
     * XOR each char after the first four with data[i % 4] and (i - 4) * key, then drop those four.
     */
    private static String decrypt(String originalValue) {
        char[] data = null;
        if (originalValue != null) {
            counter = (nextCounter + 83) % 128;
            data = originalValue.toCharArray();
        }
        data = CharPermutation.permute(key, data);

        for (int i = 4; i < data.length; i++) {
            nextCounter = (counter + 123) % 128;
            data[i] = (char) (data[i] ^ data[i % 4] ^ ((i - 4) * key));
            nextCounter = (counter + 117) % 128;
        }
        String result = new String(data, 4, data.length - 4);
        counter = (nextCounter + 59) % 128;
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
