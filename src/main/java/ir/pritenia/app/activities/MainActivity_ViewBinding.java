/*
 * Connects MainActivity's fields to views in the layout inflated by initView, and runs when
 * ButterKnife.bind(this) is called there. Four views (login, register, guest, support) get a click
 * listener that calls the matching MainActivity handler, while ttv and parent are only looked up.
 * Each lookup throws if its id is absent, and unbind leaves fields and listeners in place.
 */
package ir.pritenia.app.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.pritenia.app.R;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity_ViewBinding(final MainActivity target, View source) {

        View view;
        // The single local view is reused for each clickable lookup. castView checks the type, and
        // the description string appears in the error message if the lookup or cast fails.
        view = Utils.findRequiredView(source, R.id.main_login, "field 'login' and method 'loginClick'");
        target.login = Utils.castView(view, R.id.main_login, "field 'login'", LinearLayout.class);
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid
        // double tap starts one activity instead of two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.main_register, "field 'register' and method 'registerClick'");
        target.register = Utils.castView(view, R.id.main_register, "field 'register'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.registerClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.main_guest, "field 'guest' and method 'guestClick'");
        target.guest = Utils.castView(view, R.id.main_guest, "field 'guest'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.guestClick();
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one call for views that need no
        // click listener.
        target.ttv = Utils.findRequiredViewAsType(source, R.id.main_t, "field 'ttv'", TextView.class);
        target.parent = Utils.findRequiredViewAsType(source, R.id.main_parent, "field 'parent'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.support, "field 'support' and method 'supportClick'");
        target.support = Utils.castView(view, R.id.support, "field 'support'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.supportClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
