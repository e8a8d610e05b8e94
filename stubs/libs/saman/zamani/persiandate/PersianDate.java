// Stand-in for the PersianDate library (not served by any registry here): a Persian (Jalali) calendar date,
// its calendar work handed to android.icu's Persian calendar.
package saman.zamani.persiandate;

import android.icu.util.Calendar;
import android.icu.util.ULocale;

public class PersianDate {

    final Calendar calendar = Calendar.getInstance(new ULocale("fa_IR@calendar=persian"));

    /** Today. */
    public PersianDate() {
        calendar.setTimeInMillis(System.currentTimeMillis());
    }

    /** Sets this date from a Gregorian year, month (1..12) and day. */
    public void initGrgDate(int year, int month, int day) {
        java.util.Calendar gregorian = java.util.Calendar.getInstance();
        gregorian.clear();
        gregorian.set(year, month - 1, day);
        calendar.setTimeInMillis(gregorian.getTimeInMillis());
    }

    public void addDay(int days) {
        calendar.add(Calendar.DATE, days);
    }

    /**
     * These getters are package-private here, unlike PersianDate, where they are public.
     */
    int getShYear() {
        return calendar.get(Calendar.YEAR);
    }

    int getShMonth() {
        return calendar.get(Calendar.MONTH) + 1;
    }

    int getShDay() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }
}
