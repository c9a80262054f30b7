package com.fenronor.jedai.core.internal;

import java.util.Calendar;

public final class WeekCalculator {

    /**
     * Returns the week of the year, in the default locale, of the given time.
     */
    public static int weekOfYear(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return calendar.get(Calendar.WEEK_OF_YEAR);
    }

    private WeekCalculator() {
    }
}
