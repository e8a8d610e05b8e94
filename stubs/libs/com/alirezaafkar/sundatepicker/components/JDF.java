// Stand-in for SunDatePicker's JDF (not served by any registry here): today's Persian (Jalali) date, from
// android.icu's Persian calendar.
package com.alirezaafkar.sundatepicker.components;

import android.icu.util.Calendar;
import android.icu.util.ULocale;

public class JDF {

    final Calendar calendar = Calendar.getInstance(new ULocale("fa_IR@calendar=persian"));

    /** Today, by the same clock as java.util's dates. */
    public JDF() {
        calendar.setTimeInMillis(System.currentTimeMillis());
    }

    public int getIranianDay() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public int getIranianMonth() {
        return calendar.get(Calendar.MONTH) + 1;
    }

    public int getIranianYear() {
        return calendar.get(Calendar.YEAR);
    }
}
