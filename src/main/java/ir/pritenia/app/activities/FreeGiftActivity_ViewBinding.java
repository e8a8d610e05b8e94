/*
 * Connects the free-gift screen's layout to FreeGiftActivity. For each id it looks the view up
 * under source, casts it to the field's type and stores it in the matching field of target. For
 * clickable views it also installs a listener that calls one handler method on target. All of this
 * happens once, in the constructor, so target's fields hold views only after this object has been
 * built over the inflated layout. The fields are assigned directly, so they must be visible from
 * this package.
 */
package ir.pritenia.app.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.pritenia.app.R;

public class FreeGiftActivity_ViewBinding implements Unbinder {
  /**
   * Each required lookup fails with an exception quoting its description string if the id is
   * missing under source. castView fails the same way when the view is not of the stated class. So
   * a layout change that drops or retypes one of these views breaks construction instead of
   * leaving a null field.
   */
  public FreeGiftActivity_ViewBinding(final FreeGiftActivity target, View source) {
    // One local view is reused for every clickable lookup. Each listener captures only target, so
    // reassigning view afterwards does not change what earlier listeners call.
    View view;
    view = Utils.findRequiredView(source, R.id.freeGift_inviteFirend, "field 'inviteFriend' and method 'inviteFriend_click'");
    target.inviteFriend = Utils.castView(view, R.id.freeGift_inviteFirend, "field 'inviteFriend'", TextView.class);
    // DebouncingOnClickListener ignores a click that follows too closely after one it has just
    // handled, so a quick double tap runs inviteFriend_click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Handlers are called by their exact names, so renaming a click method in the activity
        // means editing its call here too.
        target.inviteFriend_click();
      }
    });
    // toolbar_close is a shared toolbar id; InviteActivity's binding wires the same id to its own
    // toolbarClose_click.
    view = Utils.findRequiredView(source, R.id.toolbar_close, "field 'close' and method 'toolbarClose_click'");
    target.close = Utils.castView(view, R.id.toolbar_close, "field 'close'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarClose_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.freegift_appProfile, "field 'profileLayout' and method 'appProfile_click'");
    target.profileLayout = Utils.castView(view, R.id.freegift_appProfile, "field 'profileLayout'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.appProfile_click();
      }
    });
    // The field is telegramLayout but the handler is telegram_adiyat_click; the two are paired
    // only by this block.
    view = Utils.findRequiredView(source, R.id.freegift_telegram, "field 'telegramLayout' and method 'telegram_adiyat_click'");
    target.telegramLayout = Utils.castView(view, R.id.freegift_telegram, "field 'telegramLayout'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.telegram_adiyat_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.freegift_ita, "field 'itaLayout' and method 'ita_click'");
    target.itaLayout = Utils.castView(view, R.id.freegift_ita, "field 'itaLayout'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ita_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.freegift_soroush, "field 'soroushLayout' and method 'soroush_click'");
    target.soroushLayout = Utils.castView(view, R.id.freegift_soroush, "field 'soroushLayout'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.soroush_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.freegift_bale, "field 'baleLayout' and method 'bale_click'");
    target.baleLayout = Utils.castView(view, R.id.freegift_bale, "field 'baleLayout'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bale_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.freegift_instagram, "field 'instagramLayout' and method 'instagram_click'");
    target.instagramLayout = Utils.castView(view, R.id.freegift_instagram, "field 'instagramLayout'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.instagram_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.freegift_web, "field 'webLayout' and method 'web_click'");
    target.webLayout = Utils.castView(view, R.id.freegift_web, "field 'webLayout'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.web_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.freegift_bazarcomment, "field 'bazarLayout' and method 'bazar_click'");
    target.bazarLayout = Utils.castView(view, R.id.freegift_bazarcomment, "field 'bazarLayout'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bazar_click();
      }
    });
    // These text views, and the layouts and progress bar after them, get no listener, only a field
    // assignment.
    target.txtProfile = Utils.findRequiredViewAsType(source, R.id.freegift_txtAppProfile, "field 'txtProfile'", TextView.class);
    target.txtBazar = Utils.findRequiredViewAsType(source, R.id.freegift_txtBazar, "field 'txtBazar'", TextView.class);
    target.txtInsta = Utils.findRequiredViewAsType(source, R.id.freegift_txtInsta, "field 'txtInsta'", TextView.class);
    target.txtIta = Utils.findRequiredViewAsType(source, R.id.freegift_txtIta, "field 'txtIta'", TextView.class);
    target.txtSoroush = Utils.findRequiredViewAsType(source, R.id.freegift_txtSoroush, "field 'txtSoroush'", TextView.class);
    target.txtTelegram = Utils.findRequiredViewAsType(source, R.id.freegift_txttelegram, "field 'txtTelegram'", TextView.class);
    target.txtWeb = Utils.findRequiredViewAsType(source, R.id.freegift_txtWeb, "field 'txtWeb'", TextView.class);
    target.txtBale = Utils.findRequiredViewAsType(source, R.id.freegift_txtBale, "field 'txtBale'", TextView.class);
    target.shop_parent = Utils.findRequiredViewAsType(source, R.id.shop_parent, "field 'shop_parent'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.gift_progressBar, "field 'progressBar'", ProgressBar.class);
    target.market_title = Utils.findRequiredViewAsType(source, R.id.freegift_market, "field 'market_title'", TextView.class);
    // freeGif_collaboration is bound for its click alone. No field keeps the view, and
    // collaboration_click takes no argument, so the activity never receives this view.
    view = Utils.findRequiredView(source, R.id.freeGif_collaboration, "method 'collaboration_click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collaboration_click();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
