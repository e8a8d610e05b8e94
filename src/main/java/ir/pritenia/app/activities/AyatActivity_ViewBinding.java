/*
 * Binds AyatActivity's fields to views in the inflated layout and routes their events to the
 * activity's handler methods. The constructor looks up each id under source, casts the view to the
 * declared widget type and stores it in the matching target field. A missing id or a wrong type
 * makes ButterKnife throw, so the layout must contain every id used here. Taps go through
 * debouncing listeners to no-argument methods. The select-all checkbox forwards its checked state,
 * and the two page EditTexts forward their text on every change.
 */
package ir.pritenia.app.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;

import ir.pritenia.app.R;

/**
 * ButterKnife.bind locates this class by the activity's class name followed by _ViewBinding and
 * builds one instance per bind.
 */
public class AyatActivity_ViewBinding implements Unbinder {
    /**
     * These hold the watchers added to fromPage and toPage. unbind does not detach them, so they
     * stay active for as long as those views live.
     */
    private TextWatcher fromPageWatcher;
    private TextWatcher toPageWatcher;

    /**
     * target receives the fields and callbacks, and source is the root view searched for each id.
     * Every anonymous listener captures target, so the fields and handlers must be reachable from
     * this package.
     */
    public AyatActivity_ViewBinding(final AyatActivity target, View source) {
        View view;
        // The description string is used only in the exception message when the id is missing. It
        // names both the field and the method tied to this one view.
        view = Utils.findRequiredView(source, R.id.Ayat_btn, "field 'next' and method 'nextClick'");
        target.next = Utils.castView(view, R.id.Ayat_btn, "field 'next'", TextView.class);
        // A tap is ignored until the main thread has run the re-enable step posted by the previous
        // tap. That state is shared by all debounced views, so rapid taps reach nextClick at most
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.nextClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_notLogin, "field 'relativeLayout_notLogin' and method 'relativeLayout_notLogin_click'");
        target.relativeLayout_notLogin = Utils.castView(view, R.id.toolbar_notLogin, "field 'relativeLayout_notLogin'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.relativeLayout_notLogin_click();
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_notLogin_btn, "field 'register' and method 'registerClick'");
        target.register = Utils.castView(view, R.id.toolbar_notLogin_btn, "field 'register'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.registerClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_notLogin_close, "field 'close_register' and method 'close_register_click'");
        target.close_register = Utils.castView(view, R.id.toolbar_notLogin_close, "field 'close_register'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.close_register_click();
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_icon1, "field 'toolbar_menu' and method 'menuClick'");
        target.toolbar_menu = Utils.castView(view, R.id.toolbar_icon1, "field 'toolbar_menu'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.menuClick();
            }
        });
        // These views are bound as fields only, with no event wiring. findRequiredViewAsType does
        // the lookup and the cast in one call.
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.Ayat_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.ayat_nav_view, "field 'navigationView'", NavigationView.class);
        target.error = Utils.findRequiredViewAsType(source, R.id.ayat_error, "field 'error'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ayat_checkbox_all, "field 'selectAll' and method 'selectAll_click'");
        target.selectAll = Utils.castView(view, R.id.ayat_checkbox_all, "field 'selectAll'", CheckBox.class);
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean checked) {
                target.selectAll_click(checked);
            }
        });
        target.ll_fromPage = Utils.findRequiredViewAsType(source, R.id.ayat_ll_frompage, "field 'll_fromPage'", LinearLayout.class);
        target.ll_toPage = Utils.findRequiredViewAsType(source, R.id.ayat_ll_topage, "field 'll_toPage'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ayat_show, "field 'show' and method 'show_click'");
        target.show = Utils.castView(view, R.id.ayat_show, "field 'show'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.show_click();
            }
        });
        view = Utils.findRequiredView(source, R.id.ayat_FromPage, "field 'fromPage' and method 'fromPage_onTextChanged'");
        target.fromPage = Utils.castView(view, R.id.ayat_FromPage, "field 'fromPage'", EditText.class);
        // Only onTextChanged forwards anything. It passes the whole new text and drops start,
        // before and count. A setText made from code triggers it too.
        this.fromPageWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.fromPage_onTextChanged(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(this.fromPageWatcher);
        // This follows the same pattern as fromPage: each edit of toPage hands its full current
        // text to toPage_onTextChanged.
        view = Utils.findRequiredView(source, R.id.ayat_toPage, "field 'toPage' and method 'toPage_onTextChanged'");
        target.toPage = Utils.castView(view, R.id.ayat_toPage, "field 'toPage'", EditText.class);
        this.toPageWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.toPage_onTextChanged(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(this.toPageWatcher);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ayat_recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.aye_credit = Utils.findRequiredViewAsType(source, R.id.ayat_aye_credit, "field 'aye_credit'", TextView.class);
        // Tapping the add_credit layout calls all_credit_click.
        view = Utils.findRequiredView(source, R.id.ayat_add_credit, "field 'add_credit' and method 'all_credit_click'");
        target.add_credit = Utils.castView(view, R.id.ayat_add_credit, "field 'add_credit'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.all_credit_click();
            }
        });
        target.start_parent = Utils.findRequiredViewAsType(source, R.id.ayat_parent, "field 'start_parent'", RelativeLayout.class);
        target.layout_shop = Utils.findRequiredViewAsType(source, R.id.ayat_layout_shop, "field 'layout_shop'", LinearLayout.class);
        target.infoScr = Utils.findRequiredViewAsType(source, R.id.ayatAct_info, "field 'infoScr'", ScrollView.class);
        target.infoTxt = Utils.findRequiredViewAsType(source, R.id.ayatAct_info_txt, "field 'infoTxt'", TextView.class);
        // This view is bound for its click only and is kept in no field. The activity reaches it
        // only through this listener.
        Utils.findRequiredView(source, R.id.toolbar_icon3, "method 'profileClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.profileClick();
            }
        });
    }

    /**
     * This does nothing: the fields keep their views, and every listener and watcher stays
     * attached.
     */
    public void unbind() {
    }
}
