// Stand-in for SunDatePicker's DateSetListener (not served by any registry here): told the picked date as a
// Gregorian Calendar and as a Persian day, month (1..12) and year.
package com.alirezaafkar.sundatepicker.interfaces;

import java.util.Calendar;

public interface DateSetListener {

    void onDateSet(int id, Calendar calendar, int day, int month, int year);
}
