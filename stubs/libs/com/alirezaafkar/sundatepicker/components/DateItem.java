// Stand-in for SunDatePicker's DateItem (not served by any registry here): a date, today when made.
package com.alirezaafkar.sundatepicker.components;

import java.util.Calendar;

public class DateItem {

    final Calendar calendar = Calendar.getInstance();

    public Calendar getCalendar() {
        return calendar;
    }
}
