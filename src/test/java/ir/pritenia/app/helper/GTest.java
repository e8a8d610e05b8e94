package ir.pritenia.app.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GTest {

    @Test
    public void persianDatesOfTodayAndAcrossTheYearsEnd() {
        assertEquals(G.addDaysToDate(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), 0), G.getCurrentDateString());
        assertEquals("1398/12/29", G.addDaysToDate("2020-03-18", 1));
        assertEquals("1399/01/01", G.addDaysToDate("2020-03-18", 2));
        assertEquals("1400/01/02", G.addDaysToDate("2021-03-20", 2));
    }
}
