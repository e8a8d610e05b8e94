/*
 * Connects AboutUsActivity to its layout. The constructor looks up each view by id under source,
 * casts it to the field's type and stores it straight into the activity's fields. It then attaches
 * a click listener that calls the matching handler. DebouncingOnClickListener ignores further
 * clicks until the main thread has run its posted reset, so a quick double tap starts one intent.
 * The version label gets no listener, and unbind does nothing, so fields and listeners stay in
 * place.
 */
package ir.pritenia.app.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.pritenia.app.R;

public class AboutUsActivity_ViewBinding implements Unbinder {
  /**
   * Fields and handler methods are reached directly, so renaming either in AboutUsActivity breaks
   * this class. findRequiredView throws when an id is missing, and it uses the description string
   * to name the field in the message.
   */
  public AboutUsActivity_ViewBinding(final AboutUsActivity target, View source) {
    View view;
    // Each block reuses view: it finds the view, casts it for the field, then wires the click on
    // that same object.
    view = Utils.findRequiredView(source, R.id.aboutUs_phone, "field 'phone_support' and method 'phone_supp_click'");
    target.phone_support = Utils.castView(view, R.id.aboutUs_phone, "field 'phone_support'", TextView.class);
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phone_supp_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutUs_TelSupp, "field 'telegram_support' and method 'telegram_supp_click'");
    target.telegram_support = Utils.castView(view, R.id.aboutUs_TelSupp, "field 'telegram_support'", TextView.class);
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.telegram_supp_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutUs_WebSupp, "field 'web_support' and method 'web_supp_click'");
    target.web_support = Utils.castView(view, R.id.aboutUs_WebSupp, "field 'web_support'", TextView.class);
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.web_supp_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutUs_telegram_adiyat, "field 'telegram_adiyat' and method 'telegram_adiyat_click'");
    target.telegram_adiyat = Utils.castView(view, R.id.aboutUs_telegram_adiyat, "field 'telegram_adiyat'", TextView.class);
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.telegram_adiyat_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutUs_web_adiyat, "field 'web_adiyat' and method 'web_adiyat_click'");
    target.web_adiyat = Utils.castView(view, R.id.aboutUs_web_adiyat, "field 'web_adiyat'", TextView.class);
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.web_adiyat_click();
      }
    });
    // findRequiredViewAsType does the lookup and cast in one step, and no click handler is
    // attached to this label.
    target.version = Utils.findRequiredViewAsType(source, R.id.aboutUs_version, "field 'version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar3_close, "field 'close' and method 'close_click'");
    target.close = Utils.castView(view, R.id.toolbar3_close, "field 'close'", TextView.class);
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The close view's click only finishes the activity.
        target.close_click();
      }
    });
    // These two rows are LinearLayouts; castView throws if the view at that id has another type.
    view = Utils.findRequiredView(source, R.id.aboutUs_supportMan, "field 'supportMan' and method 'man_supp_click'");
    target.supportMan = Utils.castView(view, R.id.aboutUs_supportMan, "field 'supportMan'", LinearLayout.class);
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.man_supp_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutUs_supportWoman, "field 'supportWoman' and method 'woman_supp_click'");
    target.supportWoman = Utils.castView(view, R.id.aboutUs_supportWoman, "field 'supportWoman'", LinearLayout.class);
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.woman_supp_click();
      }
    });
  }

  /**
   * Nothing is released here, so the target's fields keep their views after unbind.
   */
  @Override
  @CallSuper
  public void unbind()
  {
  }
}
