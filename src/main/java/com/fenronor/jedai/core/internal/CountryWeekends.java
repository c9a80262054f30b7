package com.fenronor.jedai.core.internal;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Weekend days of the countries whose weekend is not Saturday to Sunday, as ISO 3166 country code to
 * {weekend begin, weekend end} in {@link Calendar} day constants (the week data of the Unicode CLDR).
 * Countries not listed have a Saturday to Sunday weekend.
 */
public final class CountryWeekends {

    public static final Map<String, int[]> byCountry;

    static {
        Map<String, int[]> weekends = new HashMap<>();
        for (String country : new String[]{"BH", "DZ", "EG", "IL", "IQ", "JO", "KW", "LY", "OM", "QA", "SA",
                "SD", "SY", "YE"}) {
            weekends.put(country, new int[]{Calendar.FRIDAY, Calendar.SATURDAY});
        }
        weekends.put("AF", new int[]{Calendar.THURSDAY, Calendar.FRIDAY});
        weekends.put("IR", new int[]{Calendar.FRIDAY, Calendar.FRIDAY});
        weekends.put("IN", new int[]{Calendar.SUNDAY, Calendar.SUNDAY});
        weekends.put("UG", new int[]{Calendar.SUNDAY, Calendar.SUNDAY});
        byCountry = Collections.unmodifiableMap(weekends);
    }

    private CountryWeekends() {
    }
}
