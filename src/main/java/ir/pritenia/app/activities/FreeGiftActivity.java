/*
 * Shows the free-gift screen: one tile per channel or action, marked received once the server says
 * that gift is used. On each resume it resets G.networkState, asks ServerApi for used gifts, and
 * giftListener repaints the tiles from G.networkState. Messenger taps set messengerType and open
 * DialogShowAddress. When the dialog reports true, appOpenListener opens the channel in the
 * matching app and, if that gift is not yet marked, reports its id with checkListener as
 * shopHelper's listener. That listener stays in place until the next onResume builds a new
 * ServerApi with giftListener.
 */
package ir.pritenia.app.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import ir.pritenia.app.R;
import ir.pritenia.app.callbacks.ResultCallback;
import ir.pritenia.app.dialogs.DialogShowAddress;
import ir.pritenia.app.helper.G;
import ir.pritenia.app.helper.ServerApi;
import ir.pritenia.app.model.ChannelSettings;

public class FreeGiftActivity extends AppCompatActivity {
    LinearLayout telegramLayout;
    LinearLayout itaLayout;
    LinearLayout soroushLayout;
    LinearLayout baleLayout;
    LinearLayout webLayout;
    LinearLayout profileLayout;
    LinearLayout bazarLayout;
    LinearLayout instagramLayout;

    RelativeLayout shop_parent;
    TextView market_title;
    TextView close;
    ProgressBar progressBar;

    TextView txtTelegram;
    TextView txtIta;
    TextView txtSoroush;
    TextView txtBale;
    TextView txtProfile;
    TextView txtInsta;
    TextView txtBazar;
    TextView txtWeb;
    TextView inviteFriend;

    ServerApi shopHelper;
    DialogShowAddress addressDialog;
    int messengerType;

    /**
     * On success the tiles are painted from G.networkState, not from result. On failure result is
     * the text shown in the snackbar.
     */
    ResultCallback giftListener = new ResultCallback() {
        @Override
        public void onResult(String result, boolean connectionStatus) {
            progressBar.setVisibility(View.GONE);
            if (connectionStatus) {
                updateGiftStates(G.networkState);
            } else
                G.showErrorSnackbar(shop_parent, getApplicationContext(), result);
        }
    };

    /**
     * Only failures with a non-empty message are shown. A successful report neither repaints nor
     * updates G.networkState here, so a newly earned gift appears as received only after the next
     * onResume fetch.
     */
    ResultCallback checkListener = new ResultCallback() {
        @Override
        public void onResult(String result, boolean connectionStatus) {
            progressBar.setVisibility(View.GONE);
            if (!result.isEmpty())
                if (!connectionStatus)
                    G.showErrorSnackbar(shop_parent, getApplicationContext(), result);
        }
    };

    /**
     * The flag is named isPritenia here; when it is false nothing opens, so the dialog decides
     * whether to go on.
     */
    ResultCallback appOpenListener = new ResultCallback() {
        // messengerType holds the value set by the click method that opened the dialog: 5, 6, 7, 8
        // or 9. Any other value opens nothing.
        @Override
        public void onResult(String result, boolean isPritenia) {
            if (isPritenia) {
                Intent intent;
                switch (messengerType) {
                    case 5:
                        // Setting the package makes startActivity throw when that app is not
                        // installed, which is what moves control into the catch block.
                        try {
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example_channel"));
                            intent.setPackage("org.telegram.messenger");
                            startActivity(intent);
                            // The gift id is reported only when the fetched state does not already
                            // mark it. The report is sent after the app has been launched, so a
                            // failed launch never reports.
                            if (!G.networkState.isTelegram()) {
                                progressBar.setVisibility(View.VISIBLE);
                                shopHelper.setResultListener(checkListener);
                                shopHelper.sendGiftId(5);
                            }
                        } catch (Exception e) {
                            // A second Telegram client package is tried before the not-found
                            // message is shown. Its success path reports the same gift id 5.
                            try {
                                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example_channel"));
                                intent.setPackage("org.thunderdog.challegram");
                                startActivity(intent);
                                if (!G.networkState.isTelegram()) {
                                    progressBar.setVisibility(View.VISIBLE);
                                    shopHelper.setResultListener(checkListener);
                                    shopHelper.sendGiftId(5);
                                }
                            } catch (Exception ex) {
                                G.showErrorSnackbar(shop_parent, getApplicationContext(), "برنامه مورد نظر در گوشی یافت نشد");
                            }
                        }
                        break;
                    case 6:
                        try {
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://eitaa.com/example_channel"));
                            intent.setPackage("ir.eitaa.messenger");
                            startActivity(intent);
                            if (!G.networkState.isEita()) {
                                progressBar.setVisibility(View.VISIBLE);
                                shopHelper.setResultListener(checkListener);
                                shopHelper.sendGiftId(6);
                            }
                        } catch (Exception e) {
                            G.showErrorSnackbar(shop_parent, getApplicationContext(), "برنامه مورد نظر در گوشی یافت نشد");
                        }
                        break;
                    case 7:
                        try {
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://sapp.ir/example_channel"));
                            intent.setPackage("mobi.mmdt.ottplus");
                            startActivity(intent);
                            if (!G.networkState.isSoroush()) {
                                progressBar.setVisibility(View.VISIBLE);
                                shopHelper.setResultListener(checkListener);
                                shopHelper.sendGiftId(7);
                            }
                        } catch (Exception e) {
                            G.showErrorSnackbar(shop_parent, getApplicationContext(), "برنامه مورد نظر در گوشی یافت نشد");
                        }
                        break;
                    case 8:
                        try {
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://ble.im/example_channel"));
                            intent.setPackage("ir.nasim");
                            startActivity(intent);
                            if (!G.networkState.isBale()) {
                                progressBar.setVisibility(View.VISIBLE);
                                shopHelper.setResultListener(checkListener);
                                shopHelper.sendGiftId(8);
                            }
                        } catch (Exception e) {
                            G.showErrorSnackbar(shop_parent, getApplicationContext(), "برنامه مورد نظر در گوشی یافت نشد");
                        }
                        break;
                    case 9:
                        try {
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/example_channel"));
                            intent.setPackage("com.instagram.android");
                            startActivity(intent);
                            if (!G.networkState.isInstagram()) {
                                progressBar.setVisibility(View.VISIBLE);
                                shopHelper.setResultListener(checkListener);
                                shopHelper.sendGiftId(9);
                            }
                        } catch (Exception e) {
                            G.showErrorSnackbar(shop_parent, getApplicationContext(), "برنامه مورد نظر در گوشی یافت نشد");
                        }
                        break;
                }
            }
        }
    };

    /**
     * Only the received look is applied. A false state changes nothing, so a tile once marked
     * stays marked for the life of this activity, even after onResume resets G.networkState.
     */
    public void setGiftState(LinearLayout layout, TextView text, boolean state) {
        if (state) {
            layout.setBackgroundResource(R.drawable.corner_fill_giftrec);
            text.setText("دریافت شده");
            text.setTextColor(getResources().getColor(R.color.giftrecievedtext));
        }
    }

    /**
     * Each tile reads its own flag. For example, the bazar tile follows isMyket and the web tile
     * follows isWebProfile.
     */
    public void updateGiftStates(ChannelSettings s) {
        setGiftState(telegramLayout, txtTelegram, s.isTelegram());
        setGiftState(profileLayout, txtProfile, s.isMobileProfile());
        setGiftState(itaLayout, txtIta, s.isEita());
        setGiftState(soroushLayout, txtSoroush, s.isSoroush());
        setGiftState(baleLayout, txtBale, s.isBale());
        setGiftState(bazarLayout, txtBazar, s.isMyket());
        setGiftState(instagramLayout, txtInsta, s.isInstagram());
        setGiftState(webLayout, txtWeb, s.isWebProfile());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_gift);
        // bind runs after setContentView so its view lookups find the inflated layout.
        ButterKnife.bind(this);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // One dialog instance is reused for every messenger tap.
        addressDialog = new DialogShowAddress();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        market_title.setText(R.string.gifttitle_10);

        progressBar.setVisibility(View.VISIBLE);
        // Nothing counts as received until the answer comes (the tiles read it on a tap).
        G.networkState = new ChannelSettings();
        // A fresh ServerApi with giftListener is built on every resume. This drops any
        // checkListener that an earlier report set on the old instance.
        shopHelper = new ServerApi(getApplicationContext(), giftListener);
        shopHelper.getUsedGift();
    }

    // region buttons
    public void web_click() {
        try {
            // No package is set, so any app that handles VIEW intents can open the page. The catch
            // covers the case where none can.
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://portal.example/Account/LoginIndex"));
            startActivity(i);
        } catch (Exception e) {
            G.showErrorSnackbar(shop_parent, getApplicationContext(), "مشکلی در باز شدن سایت پیش آمده است");
        }
    }

    public void telegram_adiyat_click() {
        messengerType = 5;
        // Telegram's dialog is given a full URL, while the other messengers pass only the channel
        // name.
        addressDialog.show2(getApplicationContext(), this, appOpenListener, "https://t.me/example_channel");
    }

    public void appProfile_click() {
        // No gift is reported here. The profile state is read back from the server on the next
        // onResume.
        Intent mintent = new Intent(FreeGiftActivity.this, SignUp2Activity.class);
        startActivity(mintent);
    }


    public void ita_click() {
        messengerType = 6;
        addressDialog.show2(getApplicationContext(), this, appOpenListener, "example_channel");
    }

    public void soroush_click() {
        messengerType = 7;
        addressDialog.show2(getApplicationContext(), this, appOpenListener, "example_channel");
    }

    public void bale_click() {
        messengerType = 8;
        addressDialog.show2(getApplicationContext(), this, appOpenListener, "example_channel");
    }

    public void instagram_click() {
        messengerType = 9;
        addressDialog.show2(getApplicationContext(), this, appOpenListener, "example_channel");
    }

    public void collaboration_click() {
        G.showErrorSnackbar(shop_parent, getApplicationContext(), "این بخش در دست ساخت می باشد");
    }

    /**
     * The Myket gift (id 11) is reported straight away, with no dialog or progress bar. If
     * openMyketComments throws, the report is skipped and the error snackbar is shown.
     */
    public void bazar_click() {
        try {
            G.openMyketComments(getApplicationContext());
            if (!G.networkState.isMyket()) {
                shopHelper.setResultListener(checkListener);
                shopHelper.sendGiftId(11);
            }
        } catch (Exception e) {
            G.showErrorSnackbar(shop_parent, getApplicationContext(), "عدم برقراری ارتباط با مایکت");
        }
    }

    public void inviteFriend_click() {
        Intent mintent = new Intent(this, InviteActivity.class);
        startActivity(mintent);
    }

    public void toolbarClose_click() {
        // Closes this screen and returns to whatever activity is beneath it.
        finish();
    }
    //endregion
}
