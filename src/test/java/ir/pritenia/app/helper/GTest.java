/*
 * Checks two G utilities: addDaysToDate turns a Gregorian yyyy-MM-dd date plus a number of days
 * into a Persian yyyy/MM/dd string, and setPersianStyledText builds a verse's displayed text.
 */
package ir.pritenia.app.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GTest {

    @Test
    public void persianDatesOfTodayAndAcrossTheYearsEnd() {
        assertEquals(G.addDaysToDate(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), 0), G.getCurrentDateString());
        // Crossing the Persian new year: 2020-03-18 plus 1 day gives 1398/12/29, and plus 2 days
        // gives 1399/01/01.
        assertEquals("1398/12/29", G.addDaysToDate("2020-03-18", 1));
        assertEquals("1399/01/01", G.addDaysToDate("2020-03-18", 2));
        assertEquals("1400/01/02", G.addDaysToDate("2021-03-20", 2));
    }

    @Test
    public void aVerseWithAChapterTitleButNoNextVerseIsShown() {
        Application app = RuntimeEnvironment.getApplication();
        TextView view = new TextView(app);
        // The fourth text is empty, and the result holds the first, third and second texts in that
        // order, without the fifth.
        G.setPersianStyledText(view, "آیه", "\nسوره\n", " (6) ", "", " (1) ", app);
        assertEquals("آیه (6) \nسوره\n", view.getText().toString());
    }
}
