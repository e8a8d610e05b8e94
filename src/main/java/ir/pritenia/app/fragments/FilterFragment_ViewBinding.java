/*
 * Wires a FilterFragment's views to its fields and click handlers, starting from a root view
 * passed in by the caller. The constructor finds each view by id, casts it to the expected widget
 * type and stores it on the target. For clickable views, the same found view also gets a
 * DebouncingOnClickListener that forwards to one target method. Every lookup is required, so the
 * source view must contain all of these ids. The target's fields must not be used before this
 * constructor has run.
 */
package ir.pritenia.app.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.pritenia.app.R;

public class FilterFragment_ViewBinding implements Unbinder {
    /**
     * The target is final because each anonymous listener captures it and calls back into it on
     * click. The description string passed with each id is used by Utils to name the field or
     * method in the error raised when a view is missing or has the wrong type.
     */
    public FilterFragment_ViewBinding(final FilterFragment target, View source) {
        View view;
        // The view is found once and then used for both the field and the listener, so close and
        // the view that triggers closeClick are always the same widget.
        view = Utils.findRequiredView(source, R.id.userAyat_filterClose, "field 'close' and method 'closeClick'");
        target.close = Utils.castView(view, R.id.userAyat_filterClose, "field 'close'", TextView.class);
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // dispatched, so a rapid double tap calls closeClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.filterFragment_aye, "field 'aye' and method 'ayeClick'");
        target.aye = Utils.castView(view, R.id.filterFragment_aye, "field 'aye'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ayeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.filterFragment_date, "field 'date' and method 'dateClick'");
        target.date = Utils.castView(view, R.id.filterFragment_date, "field 'date'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dateClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.filterFragment_level, "field 'level' and method 'levelClick'");
        target.level = Utils.castView(view, R.id.filterFragment_level, "field 'level'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.levelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.filterFragment_page, "field 'page' and method 'pageClick'");
        target.page = Utils.castView(view, R.id.filterFragment_page, "field 'page'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pageClick();
            }
        });
        // These layouts and inputs get no listener; findRequiredViewAsType finds the view and
        // casts it in a single call.
        target.aye_layout = Utils.findRequiredViewAsType(source, R.id.filterFragment_layout_aye, "field 'aye_layout'", LinearLayout.class);
        target.date_layout = Utils.findRequiredViewAsType(source, R.id.filterFragment_layout_date, "field 'date_layout'", LinearLayout.class);
        target.level_layout = Utils.findRequiredViewAsType(source, R.id.filterFragment_layout_level, "field 'level_layout'", LinearLayout.class);
        target.page_layout = Utils.findRequiredViewAsType(source, R.id.filterFragment_layout_page, "field 'page_layout'", LinearLayout.class);
        // The F-prefixed and T-prefixed views are bound as separate pairs: EditText fields for
        // aye, Spinner fields for level, and TextView fields for page.
        target.Faye = Utils.findRequiredViewAsType(source, R.id.filterFragment_Faye, "field 'Faye'", EditText.class);
        target.Taye = Utils.findRequiredViewAsType(source, R.id.filterFragment_Taye, "field 'Taye'", EditText.class);
        target.Flevel = Utils.findRequiredViewAsType(source, R.id.filterFragment_Flevel, "field 'Flevel'", Spinner.class);
        target.Tlevel = Utils.findRequiredViewAsType(source, R.id.filterFragment_Tlevel, "field 'Tlevel'", Spinner.class);
        target.Fpage = Utils.findRequiredViewAsType(source, R.id.filterFragment_Fpage, "field 'Fpage'", TextView.class);
        target.Tpage = Utils.findRequiredViewAsType(source, R.id.filterFragment_Tpage, "field 'Tpage'", TextView.class);
        // Fdate and Tdate are both stored as fields and made clickable, and each routes to its own
        // handler.
        view = Utils.findRequiredView(source, R.id.filterFragment_Fdate, "field 'Fdate' and method 'fromDate_Click'");
        target.Fdate = Utils.castView(view, R.id.filterFragment_Fdate, "field 'Fdate'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fromDate_Click();
            }
        });
        view = Utils.findRequiredView(source, R.id.filterFragment_Tdate, "field 'Tdate' and method 'toDate_Click'");
        target.Tdate = Utils.castView(view, R.id.filterFragment_Tdate, "field 'Tdate'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toDate_Click();
            }
        });
        // The add, delete and show views are not stored on the target; only their click listeners
        // are attached, so the fragment has no field through which to reach these widgets.
        view = Utils.findRequiredView(source, R.id.userAyat_add2, "method 'addClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.userAyat_minus2, "method 'deleteClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deleteClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.filterFragment_show, "method 'showClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showClick();
            }
        });
    }

    /**
     * The body is empty, so the fields assigned in the constructor stay set and the listeners stay
     * attached after this call.
     */
    @Override
    public void unbind() {
    }
}
