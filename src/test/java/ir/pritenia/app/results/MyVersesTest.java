package ir.pritenia.app.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import ir.pritenia.app.AppRun;
import ir.pritenia.app.R;
import ir.pritenia.app.ServerTest;
import ir.pritenia.app.activities.AyatActivity;
import ir.pritenia.app.activities.StartActivity;
import ir.pritenia.app.activities.UserAyatTotalActivity;
import ir.pritenia.app.helper.DatabaseHelper;
import ir.pritenia.app.helper.G;
import ir.pritenia.app.model.ItemDetails;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyVersesTest extends ServerTest {

    UserAyatTotalActivity screen;
    List<String> ids; // userAyat id of verse n at n - 1

    /** A registered user with ResultsTest's box, on "my verses" opened from the home screen. */
    void open(String mobile) {
        AppRun.register(mobile);
        DatabaseHelper db = ResultsTest.box();
        ids = new ArrayList<>();
        for (ItemDetails verse : db.getUserUnitsSorted(G.userId, 4))
            ids.add(verse.getEmail());
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        AppRun.click(start.findViewById(R.id.start_userAyat));
        screen = AppRun.follow(start, UserAyatTotalActivity.class).get();
    }

    @Test
    public void eachFilterKindListsItsVersesInTheChosenOrder() throws Exception {
        open("09122000001");
        assertEquals(12, shown().size());
        tap(R.id.userAyat_filter);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.userAyat_filterFrame).getVisibility());

        tap(R.id.filterFragment_Fdate);
        pick(ResultsTest.day(1));
        tap(R.id.filterFragment_Tdate);
        pick(ResultsTest.day(4));
        tap(R.id.filterFragment_show);
        assertEquals(Arrays.asList(1, 2, 3), sorted(shown()));

        tap(R.id.filterFragment_level);
        ((Spinner) screen.findViewById(R.id.filterFragment_Flevel)).setSelection(4); // level 2
        ((Spinner) screen.findViewById(R.id.filterFragment_Tlevel)).setSelection(12); // level 10
        tap(R.id.filterFragment_show);
        assertEquals(Arrays.asList(2, 3, 4), sorted(shown()));

        tap(R.id.filterFragment_page);
        type(R.id.filterFragment_Fpage, "2");
        type(R.id.filterFragment_Tpage, "2");
        tap(R.id.filterFragment_show);
        assertEquals(Arrays.asList(8, 9, 10, 11, 12), sorted(shown()));

        tap(R.id.filterFragment_aye);
        type(R.id.filterFragment_Faye, "10");
        type(R.id.filterFragment_Taye, String.valueOf(G.verseCount));
        tap(R.id.filterFragment_show);
        assertEquals(Arrays.asList(10, 11, 12), sorted(shown()));
        ((Spinner) screen.findViewById(R.id.userAyat_sort)).setSelection(5); // verse number, descending
        idle();
        assertEquals(Arrays.asList(12, 11, 10), shown());
    }

    @Test
    public void theFiltersOwnRangeChecksShowTheirMessages() throws Exception {
        open("09122000002");
        tap(R.id.userAyat_filter);
        List<Integer> all = shown();

        tap(R.id.filterFragment_show);
        refused("لطفا تاریخ ها را وارد کنید", all);
        tap(R.id.filterFragment_Fdate);
        pick(ResultsTest.day(0));
        tap(R.id.filterFragment_show);
        refused("لطفا تاریخ ها را وارد کنید", all);

        tap(R.id.filterFragment_level);
        ((Spinner) screen.findViewById(R.id.filterFragment_Flevel)).setSelection(5);
        ((Spinner) screen.findViewById(R.id.filterFragment_Tlevel)).setSelection(4);
        tap(R.id.filterFragment_show);
        refused("اطلاعات وارده درست نمی باشد", all);

        tap(R.id.filterFragment_page);
        tap(R.id.filterFragment_show);
        refused("لطفا شماره صفحات را درست وارد کنید", all);
        type(R.id.filterFragment_Fpage, "3");
        type(R.id.filterFragment_Tpage, "2");
        tap(R.id.filterFragment_show);
        refused("لطفا شماره صفحات را درست وارد کنید", all);

        tap(R.id.filterFragment_aye);
        type(R.id.filterFragment_Faye, "0");
        type(R.id.filterFragment_Taye, "5");
        tap(R.id.filterFragment_show);
        refused("اطلاعات وارده درست نمی باشد", all);
        type(R.id.filterFragment_Faye, "5");
        type(R.id.filterFragment_Taye, String.valueOf(G.verseCount + 1));
        tap(R.id.filterFragment_show);
        refused("اطلاعات وارده درست نمی باشد", all);
    }

    @Test
    public void theTickedVersesAreDeletedAndAddOpensTheVersePicker() throws Exception {
        open("09122000003");
        tap(R.id.userAyat_minus);
        assertTrue(AppRun.snackbar(screen).contains("آیه ای انتخاب نشده است"));

        RecyclerView list = screen.findViewById(R.id.userAyat_recyclerView);
        List<Integer> before = shown();
        AppRun.click(list.getChildAt(0).findViewById(R.id.itemUserAyat_checkBox));
        AppRun.click(list.getChildAt(2).findViewById(R.id.itemUserAyat_checkBox));
        tap(R.id.userAyat_minus);
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppRun.click(dialog.findViewById(R.id.dialogDelete_yes));
        List<Integer> left = new ArrayList<>(before);
        left.remove(2);
        left.remove(0);
        assertEquals(left, shown());
        DatabaseHelper db = new DatabaseHelper(screen);
        assertEquals(10, db.countUserRowsByKey(G.userId));
        assertEquals(10, db.getLevelRecords(G.userId).size());

        tap(R.id.userAyat_add);
        AppRun.follow(screen, AyatActivity.class);
        tap(R.id.userAyat_filter);
        tap(R.id.userAyat_add2);
        AppRun.follow(screen, AyatActivity.class);
    }

    void refused(String message, List<Integer> before) throws Exception {
        assertTrue(message, AppRun.snackbar(screen).contains(message));
        assertEquals(before, shown());
        clear(screen.getWindow().getDecorView());
    }

    /** Takes the shown snackbars away, so that the next check sees only new ones. */
    static void clear(View view) {
        if (view instanceof ViewGroup)
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (child.getClass().getName().endsWith("SnackbarLayout"))
                    ((ViewGroup) view).removeView(child);
                else
                    clear(child);
            }
    }

    /** The verse numbers (1-12) of the rows the list shows, in its order. */
    @SuppressWarnings("unchecked")
    List<Integer> shown() throws Exception {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) screen.findViewById(R.id.userAyat_recyclerView)).getAdapter();
        Field field = adapter.getClass().getDeclaredField("list");
        field.setAccessible(true);
        List<Integer> out = new ArrayList<>();
        for (ItemDetails verse : (List<ItemDetails>) field.get(adapter))
            out.add(ids.indexOf(verse.getEmail()) + 1);
        return out;
    }

    static List<Integer> sorted(List<Integer> list) {
        List<Integer> copy = new ArrayList<>(list);
        copy.sort(null);
        return copy;
    }

    void tap(int id) {
        AppRun.click(screen.findViewById(id));
    }

    void type(int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the open Persian date picker to "Y/m/d" and presses its OK button. */
    void pick(String date) {
        DialogFragment picker = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (f instanceof DialogFragment)
                picker = (DialogFragment) f;
        AlertDialog dialog = (AlertDialog) picker.getDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        find(dialog.getWindow().getDecorView(), wheels);
        String[] parts = date.split("/");
        for (int i = 0; i < 3; i++)
            wheels.get(i).setValue(Integer.parseInt(parts[i]));
        AppRun.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    static void find(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker)
            out.add((NumberPicker) view);
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                find(((ViewGroup) view).getChildAt(i), out);
    }
}
