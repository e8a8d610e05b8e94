/*
 * Connects the second sign-up layout's views to SignUp2Activity's fields and sends clicks on next,
 * the two gender labels and the support link to their handlers. Each id is looked up and cast in
 * the root view, and a missing or wrongly typed view throws right away.
 */
package ir.pritenia.app.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.pritenia.app.R;

public class SignUp2Activity_ViewBinding implements Unbinder {

	/**
	 * source must be the inflated activity_sign_up2 tree, and the target's fields must be
	 * non-private because they are assigned directly.
	 */
	public SignUp2Activity_ViewBinding(final SignUp2Activity target, View source) {
		View view;
		target.name = Utils.findRequiredViewAsType(source,
				R.id.signUp2_name, "field 'name'", EditText.class);
		target.family = Utils.findRequiredViewAsType(source,
				R.id.signUp2_family, "field 'family'", EditText.class);
		// The next button is both stored and wired to nextClick, which validates the form and
		// sends it.
		view = Utils.findRequiredView(source,
				R.id.signUp2_next, "field 'next' and method 'nextClick'");
		target.next = Utils.castView(view,
				R.id.signUp2_next, "field 'next'", Button.class);
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.nextClick();
			}

		});
		target.natioanlCode = Utils.findRequiredViewAsType(source,
				R.id.signUp2_nationalCode, "field 'natioanlCode'", EditText.class);
		target.nationalCode_icon = Utils.findRequiredViewAsType(source,
				R.id.signUp2_nationalCode_icon, "field 'nationalCode_icon'", TextView.class);
		// The gender choices are TextViews styled as buttons; female_click sets gender 2 and
		// male_click sets 1.
		view = Utils.findRequiredView(source,
				R.id.signUp2_female, "field 'textView_female' and method 'female_click'");
		target.textView_female = Utils.castView(view,
				R.id.signUp2_female, "field 'textView_female'", TextView.class);
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.female_click();
			}

		});
		view = Utils.findRequiredView(source,
				R.id.signUp2_male, "field 'textView_male' and method 'male_click'");
		target.textView_male = Utils.castView(view,
				R.id.signUp2_male, "field 'textView_male'", TextView.class);
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.male_click();
			}

		});
		// progressBar and parent have no listeners; parent is the anchor the activity uses for
		// error snackbars.
		target.progressBar = Utils.findRequiredViewAsType(source,
				R.id.signUp2_progressBar, "field 'progressBar'", ProgressBar.class);
		target.parent = Utils.findRequiredViewAsType(source,
				R.id.sign2_parent, "field 'parent'", RelativeLayout.class);
		// The support id is shared with SignUp3's layout, and in both screens it opens the about
		// screen.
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
