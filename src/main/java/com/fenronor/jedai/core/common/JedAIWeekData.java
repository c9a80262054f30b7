/*
 * Works out which days of the week are weekend and which are workweek for the country JedAI
 * reports, and keeps them as 1-based Calendar day constants. getInstance builds one shared
 * instance, whose constructor turns the SIM country into a Locale. If there is no JedAI instance
 * or the country is empty, the Saturday–Sunday and Monday–Friday field defaults stay. Otherwise
 * the weekend comes from the CountryWeekends table below API 24, or from ICU week data from API 24
 * on, and the workweek is the days between weekend end and weekend begin. Getters return the
 * Calendar values, or those values minus one for SQLite.
 */
package com.fenronor.jedai.core.common;

import android.annotation.TargetApi;
import android.icu.util.Calendar;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.core.api.JedAI;
import com.fenronor.jedai.core.internal.CountryWeekends;

import java.util.Locale;

/**
 * This class is used to find the weekend and workweek days for a specific
 * locale
 *
 * @see Calendar.WeekData
 */

public class JedAIWeekData {
    //All calendar fields are 1-based.
    private int mWeekendBegin = Calendar.SATURDAY;
    private int mWeekendEnd = Calendar.SUNDAY;
    private int mWorkweekBegin = Calendar.MONDAY;
    private int mWorkweekEnd = Calendar.FRIDAY;

    /**
     * Set on the first getInstance call and reused after that, so the country is read only once.
     */
    private static JedAIWeekData sInstance;

    private JedAIWeekData() {
        this(getLocaleBasedOnSimCountry());
    }

    @Nullable
    public static Locale getLocaleBasedOnSimCountry() {
        JedAI jedAI = JedAI.getInstance();
        // A null result makes the constructor keep the default fields.
        if (jedAI == null) return null;
        String simCountry = jedAI.getCountry();
        // An empty country keeps the default week data.
        if (simCountry.isEmpty()) return null;

        // Language is left empty; the week data is looked up from this Locale.
        return new Locale("", simCountry);
    }


    /**
     * @param locale whose country determines the week data; null keeps the defaults
     */
    private JedAIWeekData(Locale locale) {
        if (locale == null) {
            return;
        }
        // Calendar.getWeekData in android.icu needs API 24, so older releases use the
        // CountryWeekends table.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            initJedAIWeekData(locale);
        } else {
            initJedAIWeekDataApi24(locale);
        }
    }

    public static JedAIWeekData getInstance() {
        if (sInstance == null) sInstance = new JedAIWeekData();
        return sInstance;
    }

    /**
     * Used on Android versions below API 24.
     */
    private void initJedAIWeekData(@NonNull Locale locale) {
        // Index 0 of the table entry is the weekend start and index 1 is its end; a country
        // missing from the table gets Saturday–Sunday.
        int[] calendarData = CountryWeekends.byCountry.get(locale.getCountry());
        int weekendBegin = calendarData == null ? Calendar.SATURDAY : calendarData[0];
        int weekendEnd = calendarData == null ? Calendar.SUNDAY : calendarData[1];
        // Example: a Friday(6)–Saturday(7) weekend gives a workweek from Sunday(1) to Thursday(5).
        int workWeekBegin = getWeekdayOnset(weekendEnd);
        int workWeekEnd = getWeekdayCease(weekendBegin);

        this.mWeekendBegin = weekendBegin;
        this.mWeekendEnd = weekendEnd;
        this.mWorkweekBegin = workWeekBegin;
        this.mWorkweekEnd = workWeekEnd;
    }


    /**
     * Used on Android versions from API 24 on.
     */
    @TargetApi(Build.VERSION_CODES.N)
    private void initJedAIWeekDataApi24(@NonNull Locale locale) {
        Calendar.WeekData weekData = Calendar.getInstance(locale).getWeekData();

        // default to a Saturday-Sunday weekend when no week data is available
        int weekendBegin = weekData == null ? Calendar.SATURDAY : weekData.weekendOnset;
        int weekendEnd = weekData == null ? Calendar.SUNDAY : weekData.weekendCease;
        int workWeekBegin = getWeekdayOnset(weekendEnd);
        int workWeekEnd = getWeekdayCease(weekendBegin);

        this.mWeekendBegin = weekendBegin;
        this.mWeekendEnd = weekendEnd;
        this.mWorkweekBegin = workWeekBegin;
        this.mWorkweekEnd = workWeekEnd;
    }

    public int getCalendarWeekendBegin() {
        return mWeekendBegin;
    }

    public int getCalendarWeekendEnd() {
        return mWeekendEnd;
    }

    public int getCalendarWorkweekBegin() {
        return mWorkweekBegin;
    }

    public int getCalendarWorkweekEnd() {
        return mWorkweekEnd;
    }

    /**
     * Minus one maps Sunday(1) to 0 and Saturday(7) to 6, the 0-based day numbering SQLite uses.
     */
    public int getSQLiteWeekendBegin() {
        return mWeekendBegin - 1;
    }

    public int getSQLiteWeekendEnd() {
        return mWeekendEnd - 1;
    }

    public int getSQLiteWorkweekBegin() {
        return mWorkweekBegin - 1;
    }

    public int getSQLiteWorkweekEnd() {
        return mWorkweekEnd - 1;
    }

    private int getWeekdayOnset(int weekendEnd) {
        // The day after Saturday(7) wraps to Sunday(1); any other day just adds one, so Sunday(1)
        // gives Monday(2).
        return (weekendEnd == Calendar.SATURDAY) ? Calendar.SUNDAY : weekendEnd + 1;
    }

    private int getWeekdayCease(int weekendBegin) {
        // The day before Sunday(1) wraps to Saturday(7); Saturday(7) gives Friday(6).
        return (weekendBegin == Calendar.SUNDAY) ? Calendar.SATURDAY : weekendBegin - 1;
    }
}
