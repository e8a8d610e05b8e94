/*
 * Entry screen that locks itself to portrait, logs a "select_content" analytics event, then either
 * shows a welcome flow through WelcomeHelper or sets itself up at once through initView. initView
 * inflates the layout, binds views and click handlers, prepares push messaging, and calls
 * autoLogin, which jumps to ChooseMainActivity when a stored token row exists. If the welcome flow
 * is shown, setup is deferred until a result with request code 1 arrives in onActivityResult. The
 * button handlers open the login, register or about screens, or create a guest record. Shared user
 * state lives in static fields of G.
 */
package ir.pritenia.app.activities;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.stephentuso.welcome.WelcomeHelper;

import ir.pritenia.app.R;
import ir.pritenia.app.Splash;
import ir.pritenia.app.callbacks.ResultCallback;
import ir.pritenia.app.helper.DatabaseHelper;
import ir.pritenia.app.helper.G;
import ir.pritenia.app.services.MyFirebaseMessagingService;

public class MainActivity extends AppCompatActivity {

    LinearLayout login;
    LinearLayout register;
    LinearLayout guest;
    TextView ttv;
    RelativeLayout parent;
    WelcomeHelper welcomeHelper;
    DatabaseHelper storage;
    Bundle savedState;

    TextView support;
    private FirebaseAnalytics mFirebaseAnalytics;

    public MainActivity() {
        // The handler is created but not kept anywhere
        new ResultCallback() {
            @Override
            public void onResult(String msg, boolean cancel) {
                // A cancel returns early only when G.getBuildCode() differs from
                // G.latestVersion.getPrice(). A non-cancel shows an error snackbar on parent with
                // G.getOrFallbackMessage(msg). Both a non-cancel and a cancel with equal codes
                // reach autoLogin; for example, cancel=true with equal codes skips the snackbar
                // and logs in.
                if (cancel && G.getBuildCode() != G.latestVersion.getPrice())
                    return;
                else if (!cancel)
                    G.showErrorSnackbar(parent, getApplicationContext(), G.getOrFallbackMessage(msg));
                autoLogin();
            }
        };
    }

    /**
     * storage is assigned in autoLogin, which runs at the end of initView, the same call that
     * binds this click. The guest id is read back into G.userId before navigating, so
     * ChooseMainActivity starts with it set.
     */
    public void guestClick() {
        storage.insertGuest();
        G.userId = storage.getGuestId();
        startActivity(new Intent(this, ChooseMainActivity.class));
    }

    public void loginClick() {
        G.migrateLegacyUser(getApplicationContext());
        startActivity(new Intent(this, LoginActivity.class));
    }

    public void initView() {

        // The layout must be inflated before ButterKnife.bind, because the binding looks up
        // required views and throws if any id is missing from the current content view.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setupMessaging();
        autoLogin();
    }

    public void setupMessaging() {

        startService(new Intent(this, MyFirebaseMessagingService.class));

        // Notification channels exist only from API 26 (O), so older devices skip channel creation
        // entirely.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Create channel to show notifications.
            String channelId = getString(R.string.default_notification_channel_id);
            String channelName = getString(R.string.default_notification_channel_name);
            NotificationManager notificationManager =
                    getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_LOW));
        }

        // Handle possible data accompanying notification message.
        if (getIntent().getExtras() != null) {
            for (String key : getIntent().getExtras().keySet()) {
                Object value = getIntent().getExtras().get(key);

            }
        }

        // The three topic subscriptions are independent asynchronous tasks; a failure of one does
        // not stop the others, and their completion order is not fixed.
        FirebaseMessaging.getInstance().subscribeToTopic("09100000000")
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        String msg = getString(R.string.msg_subscribed);
                        if (!task.isSuccessful()) {
                            msg = getString(R.string.msg_subscribe_failed);
                        }

                    }

                });
        FirebaseMessaging.getInstance().subscribeToTopic(getString(R.string.default_notification_channel_name))
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        String msg = getString(R.string.msg_subscribed);
                        if (!task.isSuccessful()) {
                            msg = getString(R.string.msg_subscribe_failed);
                        }

                    }

                });
        FirebaseMessaging.getInstance().subscribeToTopic("bazaar")
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        String msg = getString(R.string.msg_subscribed);
                        if (!task.isSuccessful()) {
                            msg = getString(R.string.msg_subscribe_failed);
                        }

                    }

                });

        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        // Returning early on failure keeps getResult() from being called on a
                        // failed task, which would throw instead of returning a token.
                        if (!task.isSuccessful()) {

                            return;
                        }

                        String token = task.getResult().getToken();

                        String msg = getString(R.string.msg_token_fmt, token);

                    }
                });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the result path that starts the deferred setup when the welcome flow
        // was shown in onCreate.
        if (requestCode == 1) {
            String result = data.getStringExtra("welcome_screen_key");
            initView();
        }
    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and every activity below it in the same task, so
        // back exits the app's stack rather than returning to an earlier screen.
        G.migrateLegacyUser(getApplicationContext());
        finishAffinity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "main");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "mainAct");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "mainCreate");
        mFirebaseAnalytics.logEvent("select_content", bundle);
        // WelcomeHelper.show returns false when no welcome screen is launched; only then does
        // initView run here. Otherwise setup waits for onActivityResult.
        this.savedState = savedInstanceState;

        welcomeHelper = new WelcomeHelper(this, Splash.class);
        if (!welcomeHelper.show(savedState)) {
            initView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        Intent intent = getIntent();

        // Check for notifications.
        if (getIntent().hasExtra("notification")) {
            // Retrieve the notification content.
            String notificationMessage = getIntent().getStringExtra("notification");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Keep the user's position in the welcome screen across rotation changes
        if (welcomeHelper != null) {
            welcomeHelper.onSaveInstanceState(outState);
        }
    }


    public void autoLogin() {

        // A new DatabaseHelper is created on every call and replaces storage. If the token table
        // has zero rows, nothing happens and this screen stays. Otherwise the last user and its id
        // go into G before ChooseMainActivity opens.
        storage = new DatabaseHelper(getApplicationContext());
        try {
            if (storage.getTableCount(G.tokenTable) > 0) {
                G.lastUser = storage.getLastUser();
                G.userId = G.lastUser.getUserId();
                startActivity(new Intent(MainActivity.this, ChooseMainActivity.class));
            }
        } catch (Exception ex) {
            // Any failure while reading the token table or the last user is logged to Crashlytics
            // with a fixed prefix and swallowed, so the screen stays open.
            Crashlytics.log("ManiAct-start : " + ex.getMessage());
        }
    }


    public void registerClick() {

        // As in loginClick, the legacy user migration runs before the next screen opens.
        G.migrateLegacyUser(getApplicationContext());
        startActivity(new Intent(this, RegisterActivity.class));
    }

    public void supportClick() {

        startActivity(new Intent(this, AboutUsActivity.class));

    }

}
