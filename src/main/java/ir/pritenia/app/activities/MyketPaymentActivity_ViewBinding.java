/*
 * Binds the payment screen's views to fields of the target activity and connects click handlers to
 * its methods, using ButterKnife's lookup helpers on the given source view. Every lookup is
 * required, so a layout that lacks one of these IDs, or holds a view of another type, fails during
 * binding instead of leaving a null field. The click listeners call straight into the target, so
 * its handler methods must be ready to run as soon as the constructor returns.
 */
package ir.pritenia.app.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.pritenia.app.R;

public class MyketPaymentActivity_ViewBinding implements Unbinder {

    /**
     * target is final because the anonymous click listeners below capture it, and each listener
     * keeps a reference to the activity for as long as its view lives.
     */
    public MyketPaymentActivity_ViewBinding(final MyketPaymentActivity target, View source) {


        // One local is reused for each view that needs both a field and a click listener.
        View view;
        // The description string is used only in the error raised when the ID is missing or the
        // view has the wrong type.
        view = Utils.findRequiredView(source, R.id.toolbar_close, "field 'toolbar_close' and method 'close_page_click'");
        target.toolbar_close = Utils.castView(view, R.id.toolbar_close, "field 'toolbar_close'", TextView.class);
        // After a click, the debouncing base class ignores further clicks until the main thread
        // runs the re-enable step it posts, so a quick double tap calls close_page_click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close_page_click();
            }
        });

        // Fields bound with findRequiredViewAsType get no listener, because the view is found and
        // type-checked in a single call.
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar3_title, "field 'toolbar_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_showBon, "field 'showDialogBon' and method 'showBon'");
        target.showDialogBon = Utils.castView(view, R.id.toolbar_showBon, "field 'showDialogBon'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showBon();
            }
        });

        view = Utils.findRequiredView(source, R.id.toolbar_notLogin, "field 'notlogin' and method 'relativeLayout_notLogin_click'");
        target.notlogin = Utils.castView(view, R.id.toolbar_notLogin, "field 'notlogin'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.relativeLayout_notLogin_click();
            }
        });

        view = Utils.findRequiredView(source, R.id.toolbar_notLogin_close, "field 'close_notLogin' and method 'close_register_click'");
        target.close_notLogin = Utils.castView(view, R.id.toolbar_notLogin_close, "field 'close_notLogin'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close_register_click();
            }
        });

        view = Utils.findRequiredView(source, R.id.toolbar_notLogin_btn, "field 'toolbar_register' and method 'toolbar_register_click'");
        target.toolbar_register = Utils.castView(view, R.id.toolbar_notLogin_btn, "field 'toolbar_register'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toolbar_register_click();
            }
        });

        // The list, progress bar, parent layout and credit text are bound for the activity's own
        // code to fill and show.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.shop_recycle, "field 'recyclerView'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.shop_progressBar, "field 'progressBar'", ProgressBar.class);
        target.shop_parent = Utils.findRequiredViewAsType(source, R.id.shop_parent, "field 'shop_parent'", RelativeLayout.class);
        target.credit = Utils.findRequiredViewAsType(source, R.id.shop_credit, "field 'credit'", TextView.class);

        view = Utils.findRequiredView(source, R.id.shop_freeGift, "field 'freeGift' and method 'freeGift_click'");
        target.freeGift = Utils.castView(view, R.id.shop_freeGift, "field 'freeGift'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.freeGift_click();
            }
        });

        // AllTakenGifts is taken from the packageItem_offPrice view, so that ID must exist in this
        // screen's layout.
        target.AllTakenGifts = Utils.findRequiredViewAsType(source, R.id.packageItem_offPrice, "field 'AllTakenGifts'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
