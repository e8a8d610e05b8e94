/*
 * Connects the third sign-up layout's views to SignUp3Activity's fields and sends clicks on the
 * mobile field, both register buttons and the support link to their handlers. Every id is
 * required, so a layout without one of them fails at bind time with the named field.
 */
package ir.pritenia.app.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.pritenia.app.R;

public class SignUp3Activity_ViewBinding implements Unbinder {

	/**
	 * source must be the inflated activity_sign_up3 tree, and the target's fields and handlers
	 * must be reachable from this package.
	 */
	public SignUp3Activity_ViewBinding(final SignUp3Activity target, View source) {
		View view;
		target.scrollView = Utils.findRequiredViewAsType(source,
				R.id.signUp3_scr, "field 'scrollView'", ScrollView.class);
		// viewFocus is kept as a plain View, so no cast is needed.
		target.viewFocus = Utils.findRequiredView(source,
				R.id.signUp3_view, "field 'viewFocus'");
		// Tapping the mobile field calls textclick, which moves focus to viewFocus.
		view = Utils.findRequiredView(source,
				R.id.signUp3_mobile, "field 'mobile' and method 'textclick'");
		target.mobile = Utils.castView(view,
				R.id.signUp3_mobile, "field 'mobile'", EditText.class);
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.textclick();
			}

		});
		// The signUp3_register button goes to withTeacherClick, which checks the number and may
		// send it to the server.
		view = Utils.findRequiredView(source,
				R.id.signUp3_register, "field 'registerWithTeacher' and method 'withTeacherClick'");
		target.registerWithTeacher = Utils.castView(view,
				R.id.signUp3_register, "field 'registerWithTeacher'", Button.class);
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.withTeacherClick();
			}

		});
		// The signUp3_next button goes to withoutTeacherClick, which navigates without a server
		// call.
		view = Utils.findRequiredView(source,
				R.id.signUp3_next, "field 'registerWithoutTeacher' and method 'withoutTeacherClick'");
		target.registerWithoutTeacher = Utils.castView(view,
				R.id.signUp3_next, "field 'registerWithoutTeacher'", Button.class);
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.withoutTeacherClick();
			}

		});
		target.progressBar = Utils.findRequiredViewAsType(source,
				R.id.signUp3_progressBar, "field 'progressBar'", ProgressBar.class);
		target.parent = Utils.findRequiredViewAsType(source,
				R.id.sign3_parent, "field 'parent'", RelativeLayout.class);
		// Same shared support id as the second step; it opens the about screen.
		view = Utils.findRequiredView(source,
				R.id.support, "field 'support' and method 'supportClick'");
		target.support = Utils.castView(view,
				R.id.support, "field 'support'", TextView.class);
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.supportClick();
			}

		});
	}

	@Override
	public void unbind() {
	}
}
