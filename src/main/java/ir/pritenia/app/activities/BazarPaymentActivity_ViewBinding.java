/*
 * Wires the payment screen's views into BazarPaymentActivity fields and sends clicks on six of
 * them to the activity's handler methods. Each view is found by resource id inside the given root
 * view. Views that have handlers go through findRequiredView and then castView, so a single lookup
 * fills the field and carries the listener. Display-only views use findRequiredViewAsType instead.
 * All of the work happens in the constructor, so every field is set once binding returns.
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

public class BazarPaymentActivity_ViewBinding implements Unbinder {
    /**
     * The root view must contain every listed id. A missing id, or a view of a different class,
     * makes Utils throw, and the quoted description string names the field and handler in that
     * error.
     */
    public BazarPaymentActivity_ViewBinding(final BazarPaymentActivity shopActivity, View view) {
        shopActivity.toolbar_close = Utils.castView(Utils.findRequiredView(view, R.id.toolbar_close, "field 'toolbar_close' and method 'close_page_click'"), R.id.toolbar_close, "field 'toolbar_close'", TextView.class);
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still pending on the main thread, so a fast double tap runs close_page_click only once.
        shopActivity.toolbar_close.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                shopActivity.close_page_click();
            }
        });
        // toolbar_title gets no click listener, so tapping it triggers nothing from this binding.
        shopActivity.toolbar_title = Utils.findRequiredViewAsType(view, R.id.toolbar3_title, "field 'toolbar_title'", TextView.class);
        shopActivity.showDialogBon = Utils.castView(Utils.findRequiredView(view, R.id.toolbar_showBon, "field 'showDialogBon' and method 'showBon'"), R.id.toolbar_showBon, "field 'showDialogBon'", TextView.class);
        shopActivity.showDialogBon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                shopActivity.showBon();
            }
        });
        // notlogin is a RelativeLayout, so a tap anywhere on that area, not only on its text,
        // calls relativeLayout_notLogin_click.
        shopActivity.notlogin = Utils.castView(Utils.findRequiredView(view, R.id.toolbar_notLogin, "field 'notlogin' and method 'relativeLayout_notLogin_click'"), R.id.toolbar_notLogin, "field 'notlogin'", RelativeLayout.class);
        shopActivity.notlogin.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                shopActivity.relativeLayout_notLogin_click();
            }
        });
        shopActivity.close_notLogin = Utils.castView(Utils.findRequiredView(view, R.id.toolbar_notLogin_close, "field 'close_notLogin' and method 'close_register_click'"), R.id.toolbar_notLogin_close, "field 'close_notLogin'", TextView.class);
        shopActivity.close_notLogin.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                shopActivity.close_register_click();
            }
        });
        shopActivity.toolbar_register = Utils.castView(Utils.findRequiredView(view, R.id.toolbar_notLogin_btn, "field 'toolbar_register' and method 'toolbar_register_click'"), R.id.toolbar_notLogin_btn, "field 'toolbar_register'", Button.class);
        shopActivity.toolbar_register.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                shopActivity.toolbar_register_click();
            }
        });
        // The list, progress bar, parent layout and credit text are bound without listeners and
        // are only assigned to fields here.
        shopActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.shop_recycle, "field 'recyclerView'", RecyclerView.class);
        shopActivity.progressBar = Utils.findRequiredViewAsType(view, R.id.shop_progressBar, "field 'progressBar'", ProgressBar.class);
        shopActivity.shop_parent = Utils.findRequiredViewAsType(view, R.id.shop_parent, "field 'shop_parent'", RelativeLayout.class);
        shopActivity.credit = Utils.findRequiredViewAsType(view, R.id.shop_credit, "field 'credit'", TextView.class);
        // freeGift is a LinearLayout, so a tap anywhere on the whole row calls freeGift_click.
        shopActivity.freeGift = Utils.castView(Utils.findRequiredView(view, R.id.shop_freeGift, "field 'freeGift' and method 'freeGift_click'"), R.id.shop_freeGift, "field 'freeGift'", LinearLayout.class);
        shopActivity.freeGift.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                shopActivity.freeGift_click();
            }
        });
        shopActivity.AllTakenGifts = Utils.findRequiredViewAsType(view, R.id.packageItem_offPrice, "field 'AllTakenGifts'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
    }
}
