// Stand-in for SunDatePicker's DatePicker (not served by any registry here): a dialog with year, month and day
// pickers of the Persian calendar (android.icu), kept between a minimum and a maximum date; OK tells the listener.
package com.alirezaafkar.sundatepicker;

import android.app.Dialog;
import android.icu.util.ULocale;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alirezaafkar.sundatepicker.interfaces.DateSetListener;

import java.util.Calendar;

/**
 * Unlike SunDatePicker's own calendar view, this stub builds its dialog from three NumberPickers.
 * The Builder stores the minimum, maximum and first dates in the fragment arguments as
 * milliseconds, and onCreateDialog turns them back into Persian year, month and day. limit
 * re-narrows the month and day ranges whenever the year or month changes. OK converts the picked
 * Persian date to a Gregorian Calendar for the listener.
 */
public class DatePicker extends DialogFragment {

    static final String ID = "id", MIN = "min", MAX = "max", DATE = "date";

    DateSetListener listener;
    NumberPicker year, month, day;

    public static class Builder {

        final Bundle args = new Bundle();

        public Builder id(int id) {
            args.putInt(ID, id);
            return this;
        }

        public Builder minDate(Calendar min) {
            args.putLong(MIN, min.getTimeInMillis());
            return this;
        }

        /** A Persian date; month 1..12. */
        public Builder minDate(int year, int month, int day) {
            args.putLong(MIN, persian(year, month, day));
            return this;
        }

        public Builder maxDate(Calendar max) {
            args.putLong(MAX, max.getTimeInMillis());
            return this;
        }

        /** A Persian date; month 1..12. */
        public Builder maxDate(int year, int month, int day) {
            args.putLong(MAX, persian(year, month, day));
            return this;
        }

        /** The date shown first. */
        public Builder date(Calendar date) {
            args.putLong(DATE, date.getTimeInMillis());
            return this;
        }

        /** The date shown first, Persian; month 1..12. */
        public Builder date(int day, int month, int year) {
            args.putLong(DATE, persian(year, month, day));
            return this;
        }

        public DatePicker build(DateSetListener listener) {
            DatePicker picker = new DatePicker();
            picker.setArguments(new Bundle(args));
            picker.listener = listener;
            return picker;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        int[] min = persian(args.getLong(MIN)), max = persian(args.getLong(MAX)), date = persian(args.getLong(DATE));
        year = picker(min[0], max[0], date[0]);
        month = picker(1, 12, date[1]);
        day = picker(1, 31, date[2]);
        year.setOnValueChangedListener((picker, old, value) -> limit(min, max));
        month.setOnValueChangedListener((picker, old, value) -> limit(min, max));
        limit(min, max);

        LinearLayout row = new LinearLayout(requireContext());
        row.setGravity(Gravity.CENTER);
        row.addView(year);
        row.addView(month);
        row.addView(day);
        return new AlertDialog.Builder(requireContext())
                .setView(row)
                .setPositiveButton("تأیید", (dialog, which) -> {
                    Calendar picked = Calendar.getInstance();
                    picked.setTimeInMillis(persian(year.getValue(), month.getValue(), day.getValue()));
                    if (listener != null)
                        listener.onDateSet(args.getInt(ID), picked, day.getValue(), month.getValue(), year.getValue());
                })
                .setNegativeButton("انصراف", null)
                .create();
    }

    NumberPicker picker(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(requireContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(Math.max(min, Math.min(max, value)));  // setValue would wrap it round
        return picker;
    }

    /** Narrows the month and day to what the year and month allow between min and max ({year, month, day}). */
    void limit(int[] min, int[] max) {
        int y = year.getValue();
        month.setMinValue(y == min[0] ? min[1] : 1);
        month.setMaxValue(y == max[0] ? max[1] : 12);
        int m = month.getValue();
        android.icu.util.Calendar calendar = calendar();
        calendar.set(y, m - 1, 1);
        day.setMinValue(y == min[0] && m == min[1] ? min[2] : 1);
        day.setMaxValue(y == max[0] && m == max[1] ? max[2] : calendar.getActualMaximum(android.icu.util.Calendar.DAY_OF_MONTH));
    }

    static android.icu.util.Calendar calendar() {
        android.icu.util.Calendar calendar = android.icu.util.Calendar.getInstance(new ULocale("fa_IR@calendar=persian"));
        calendar.clear();
        return calendar;
    }

    /** The start of a Persian day (month 1..12), in milliseconds. */
    static long persian(int year, int month, int day) {
        android.icu.util.Calendar calendar = calendar();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }

    /** The Persian {year, month 1..12, day} of a time in milliseconds. */
    static int[] persian(long millis) {
        android.icu.util.Calendar calendar = calendar();
        calendar.setTimeInMillis(millis);
        return new int[]{calendar.get(android.icu.util.Calendar.YEAR), calendar.get(android.icu.util.Calendar.MONTH) + 1,
                calendar.get(android.icu.util.Calendar.DAY_OF_MONTH)};
    }
}
