/*
 * Drives the home screen: it shows today's review counts, plays a bundled help audio clip, opens
 * help video links, and sends the user to the daily exercise, review, result or verse-list
 * screens. onCreate binds views, prepares the shared player in G and calls initData, which creates
 * dbHelper and may start a backup-date lookup. onResume then refreshes G.userId, the drawer and
 * the counters, and picks at most one server call. Server replies come back through ResultCallback
 * fields that update the database or show dialogs. Much of the state is shared through static
 * fields of G, such as userId, mediaPlayer, reviewList and isDownloading.
 */
package ir.pritenia.app.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.google.android.material.navigation.NavigationView;

import ir.pritenia.app.R;
import ir.pritenia.app.callbacks.ResultCallback;
import ir.pritenia.app.customViews.TextIcon;
import ir.pritenia.app.dialogs.DialogEmptyAyat;
import ir.pritenia.app.dialogs.DialogOnlineSave;
import ir.pritenia.app.helper.G;
import ir.pritenia.app.helper.DatabaseHelper;
import ir.pritenia.app.helper.NavigationDrawerManager;
import ir.pritenia.app.helper.ServerApi;
import ir.pritenia.app.model.NotificationDraft;
import ir.pritenia.app.services.SendService;

import java.io.Serializable;
import java.util.Date;

public class StartActivity extends AppCompatActivity implements Serializable {


    /**
     * Play/stop icon for the help audio. Its tag holds Integer 0 when idle and 1 while playing,
     * and sound_help_click branches on that tag.
     */
    TextView help_sound;
    DatabaseHelper dbHelper;
    TextView userAyat;
    ServerApi serverRequest;
    ImageView quran_img;
    RelativeLayout start_parent;
    TextView result;
    TextView close_notLogin;
    RelativeLayout notlogin;
    TextIcon startVideo;
    TextIcon startDesVideo;



    /**
     * Reached either directly from dailyExcClick or through DialogOnlineSave; a false result does
     * nothing. G.reviewList is reloaded for the current G.userId just before it is checked.
     */
    ResultCallback onlineSaveCallback = new ResultCallback() {
        @Override
        public void onResult(String output, boolean result) {
            if(result){
                Intent i;
                // With no verses of the current user the user is sent to pick verses; otherwise
                // today's exercise list must be non-empty or only a snackbar is shown.
                if(dbHelper.countUserRowsByKey(G.userId)>0){
                    G.reviewList =dbHelper.getTodayUsers2(G.userId);
                    if(G.reviewList.size()>0){
                        i = new Intent(StartActivity.this, DailyExcersizeActivity.class);
                    }
                    else {
                        G.showErrorSnackbar(start_parent, getApplicationContext(),"تمرینی برای امروز وجود ندارد");
                        return;
                    }
                }
                else {
                    i= new Intent(StartActivity.this,AyatActivity.class);
                }
                startActivity(i);
            }
        }
    };

    TextView toolbar_title;
    TextView toolbar_menu;
    View toolbar;
    NavigationView navigationView;
    DrawerLayout drawerLayout;
    LinearLayout test;
    Button toolbar_register;
    LinearLayout dailyExc;
    LinearLayout help;


    TextView no_today;
    TextView no_zero;
    /**
     * Default shared preferences, set in onCreate. It holds per-user timestamps whose keys are a
     * name followed by G.userId, for example LastOnlineSave plus the id.
     */
    SharedPreferences preferences;


    /**
     * Stops the player only if it exists and is playing. It does not release the player;
     * sound_help_click releases the old instance before it creates a new one.
     */
    public void stopPlayer(MediaPlayer player) {
        if(player!=null){
            if (player.isPlaying()) {
                player.stop();
            }
        }
    }


    public void close_register_click(){
        notlogin.setVisibility(View.GONE);
    }

    /**
     * Handles a tap on the daily exercise tile in two stages: first an optional background send,
     * then a gate that either goes straight on or first shows the online-save reminder.
     */
    public void dailyExcClick(){
        Intent intent;
        Date today = new Date();
        long lastAdminInMills = preferences.getLong("LastAdminSent"+G.userId,0);
        long lastUserSentInMills = preferences.getLong("LastUserSent"+G.userId,0);
        // SendService starts only when both the last admin send and the last user send are more
        // than G.oneDayMillis old. A missing key reads as 0, so a user with no recorded sends
        // qualifies at once. G.levelRecords is loaded just before the service starts.
        if(today.getTime()-lastAdminInMills>G.oneDayMillis){
            if(today.getTime()-lastUserSentInMills>G.oneDayMillis){
                intent = new Intent(this, SendService.class);
                intent.putExtra("nationalCode", dbHelper.getCurrentUserName());
                G.levelRecords = dbHelper.getLevelRecords(G.userId);
                startService(intent);
            }
        }

        // Any one of these conditions skips the reminder: guest rows exist, no online save was
        // ever recorded (0), the user has no verse rows, the last save is at most four days old,
        // or the reminder was last shown within G.onlineSaveReminderMillis. Example: a last save
        // five days ago with no stored reminder time (0, so the gap is the whole epoch time)
        // reaches the else branch, and the dialog appears.
        long onlineLastSave = preferences.getLong("LastOnlineSave" + G.userId, 0);
        if(dbHelper.getTableCount(G.guestUserTable)>0 ||
            onlineLastSave==0 ||
            dbHelper.countUserRowsByKey(G.userId)<=0 ||
            today.getTime() - onlineLastSave <= G.fourDaysMillis ||
            today.getTime() - preferences.getLong("LastOnlineSaveShowMessage" + G.userId,0) <= G.onlineSaveReminderMillis){
            onlineSaveCallback.onResult("",true);
        }
        else {
            // The reminder time is stored before the dialog is shown, so the next tap within
            // G.onlineSaveReminderMillis skips the dialog whatever the user chose.
            SharedPreferences.Editor ed = PreferenceManager.getDefaultSharedPreferences(
                    getApplicationContext()).edit();
            ed.putLong("LastOnlineSaveShowMessage" + G.userId, today.getTime());
            ed.apply();
            new DialogOnlineSave().show(getApplicationContext(),StartActivity.this,onlineSaveCallback);
        }
    }

    public void helpDes_click(){
        G.openLink("https://aparat.com/v/UCwj7",getApplicationContext());
    }

    /**
     * Toggles the drawer on the start edge; onBackPressed uses the same check, so Back closes an
     * open drawer first.
     */
    public void menuClick(){
        if(drawerLayout.isDrawerOpen(Gravity.START))
            drawerLayout.closeDrawers();
        else
            drawerLayout.openDrawer(Gravity.START);
    }


    /**
     * Sends at most one request each time G.isDownloading is true, because the flag is cleared
     * before the request; later calls do nothing until the flag is set true again. The reply goes
     * to emptyAyatCallback.
     */
    public void syncWithServer(){
        if(G.isDownloading){
            G.isDownloading = false;
            serverRequest = new ServerApi(getApplicationContext(), emptyAyatCallback);
            serverRequest.getLastDateOfBackUp(dbHelper.getCurrentUserName());
        }
    }

    /**
     * Handles the purchase request that onResume makes when the intent action equals
     * G.packageName. On success it replaces the exams with G.ayatList and resets the level from
     * the sum of flags; on failure it shows the message G.getOrFallbackMessage builds from output.
     */
    ResultCallback loginSyncCallback = new ResultCallback() {
        @Override
        public void onResult(String output, boolean result) {
            if (result) {
                dbHelper.replaceExams(G.ayatList);
                dbHelper.resetLevel(dbHelper.sumFlags());
            }
            else {
                G.showErrorSnackbar(start_parent,getApplicationContext(),""+G.getOrFallbackMessage(output));
            }
        }
    };

    /**
     * Receives the last backup date. A failed result or an empty date shows nothing; otherwise a
     * restore dialog opens with the date in its message and noopCallback as its handler.
     */
    ResultCallback emptyAyatCallback = new ResultCallback() {
        @Override
        public void onResult(String date, boolean result) {
            if (result && !date.isEmpty()) {
                DialogEmptyAyat dialogSave = new DialogEmptyAyat();
                String msg = "لیست آیات شما خالی است. قبلا در تاریخ "+date+" آیات شما ذخیره شده است. مایلید بازیابی اطلاعات انجام شود؟";
                dialogSave.show(msg,getApplicationContext(),StartActivity.this,noopCallback);
            }
        }
    };

    ResultCallback noopCallback = (output, result) -> {

    };

    /**
     * Called at the end of onCreate, so dbHelper exists before onResume uses it. G.userId here is
     * whatever the static field holds at that moment, since onResume refreshes it only afterwards.
     * The backup lookup is tried only with a network connection and no verse rows for that id.
     */
    public void initData(){
        dbHelper = new DatabaseHelper(getApplicationContext());
        toolbar_menu.setText(R.string.icon_menu);
        if(dbHelper.getTableCount(G.guestUserTable)>0) {
            notlogin.setVisibility(View.VISIBLE);
        }
        if(G.isNetworkConnected(getApplicationContext())) {
            if(dbHelper.countUserRowsByKey(G.userId)==0) {
                syncWithServer();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With the drawer closed, Back stops the help audio and opens ChooseMainActivity instead
        // of finishing this screen.
        if(drawerLayout.isDrawerOpen(Gravity.START))
            drawerLayout.closeDrawers();
        else {
            stopPlayer(G.mediaPlayer);
            startActivity(new Intent(this,ChooseMainActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is reported and logged but not rethrown, so the activity
        // stays open even if view binding or initData failed.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_start);
            ButterKnife.bind(this);
            if (getIntent().hasExtra("notification")) {
                Toast.makeText(getApplicationContext(), getIntent().getStringExtra("notification"), Toast.LENGTH_LONG).show();
            }
            preferences = PreferenceManager.getDefaultSharedPreferences(StartActivity.this);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            // Brings the help icon in line with the player kept in G.mediaPlayer across screens. A
            // newly created player gets no tag here; onResume later sets tag 0, because a fresh
            // player is not playing.
            try {
                if (G.mediaPlayer == null) {
                    G.mediaPlayer = new MediaPlayer();
                } else {
                    if (G.mediaPlayer.isPlaying()) {
                        help_sound.setTag(1);
                        help_sound.setText(R.string.icon_stop);
                    } else {
                        help_sound.setTag(0);
                        help_sound.setText(R.string.icon_play);
                    }
                }
            } catch (Exception ex) {
                // If querying the player throws, the icon returns to idle and the player is
                // stopped.
                help_sound.setTag(0);
                help_sound.setText(R.string.icon_play);
                stopPlayer(G.mediaPlayer);
            }
            initData();
        }catch (Exception e){
            G.sendErrorReport(getApplicationContext(),"startAct-create",e.getMessage(),"");
            Crashlytics.log("startActCreate : "+e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        // Only stops the shared audio; the player object stays in G.mediaPlayer.
        super.onDestroy();
        stopPlayer(G.mediaPlayer);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        try {

            // G.userId is refreshed first because the later database reads and counters in
            // onResume use it.
            G.userId = G.getUserId(dbHelper);
            if (G.mediaPlayer != null) {
                if (G.mediaPlayer.isPlaying()) {
                    // While audio is still playing, the completion listener is attached again
                    // here, so the icon returns to play when the clip ends after the user comes
                    // back to this screen.
                    G.mediaPlayer.setOnCompletionListener(mediaPlayer -> {
                        help_sound.setTag(0);
                        help_sound.setText(R.string.icon_play);
                    });
                } else {
                    help_sound.setTag(0);
                    help_sound.setText(R.string.icon_play);
                }
            }

            // The drawer is built again on every resume.
            new NavigationDrawerManager().initialize(this, getApplicationContext(), navigationView, drawerLayout);
            if (G.isNetworkConnected(getApplicationContext())) {
                sendDeviceInfo();
            }

            // A pending logout runs only when the stored AndroidVersion equals the current build
            // code. It migrates the legacy user, clears the last-user and token tables, resets
            // both keys so it does not run again, and opens MainActivity.
            if (preferences.getBoolean("NeedLogout", false) &&
                    preferences.getInt("AndroidVersion", -1) == G.getBuildCode()) {
                G.migrateLegacyUser(getApplicationContext());
                dbHelper.clearTable(G.lastUserTable);
                dbHelper.clearTable(G.tokenTable);
                SharedPreferences.Editor ed = PreferenceManager.getDefaultSharedPreferences(
                        getApplicationContext()).edit();
                ed.putBoolean("NeedLogout", false);
                ed.putInt("AndroidVersion", -1);
                ed.apply();
                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(i);
            } else {

                // Otherwise the counters are refreshed and at most one server call follows:
                // purchases when the intent action equals G.packageName, or the verse count when
                // exam rows exist, a network connection is up and a last user is stored.
                updateTodayCount();
                updateZeroCount();
                String action = getIntent().getAction();
                if (action != null && action.equals(G.packageName)) {
                    NotificationDraft lastUser = dbHelper.getLastUser();
                    ServerApi serverRequest = new ServerApi(getApplicationContext(), loginSyncCallback);
                    serverRequest.getAllSucceededPurchases(lastUser.getNationalCode());
                } else {
                    if (dbHelper.hasExamRows() && G.isNetworkConnected(getApplicationContext())) {
                        NotificationDraft lastUser = dbHelper.getLastUser();
                        if (lastUser != null) {
                            ServerApi serverRequest = new ServerApi(getApplicationContext(), ayeAmountCallback);
                            serverRequest.getAyehCount(lastUser.getNationalCode());
                        }
                    }
                }
            }
        }catch (Exception e){
            // A failure during resume shows the exception message as a toast instead of ending the
            // activity.
            Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Sends the OS release, a fixed app label, the manufacturer and model joined by a space, and
     * the current user name, with no callback. An empty user name is sent as an empty string.
     */
    public void sendDeviceInfo(){
        ServerApi serverRequest = new ServerApi(getApplicationContext(),null);
        String brand = Build.MANUFACTURER;
        String model = Build.MODEL;
        String androidVersion = Build.VERSION.RELEASE;
        String current = dbHelper.getCurrentUserName();
        if(current.isEmpty()){
            serverRequest.updateUserInfo(androidVersion, "3.8.1-myket",brand+" "+model,"");
        }
        else {
            serverRequest.updateUserInfo(androidVersion,"3.8.1-myket",brand+" "+model,current);
        }
    }

    /**
     * The left number is today's pending rows plus today's completed rows; the right number is the
     * completed rows. Example: 3 pending and 2 completed shows "5 / 2".
     */
    public void updateTodayCount(){
        int todays = dbHelper.getTodayUsers2(G.userId).size() +
                dbHelper.countCompletedToday(G.userId);
        int completes = dbHelper.countCompletedToday(G.userId);
        no_today.setText(todays + " / "+completes);
    }

    public void updateZeroCount(){
        int count = dbHelper.countIncomplete(G.userId);
        no_zero.setText(String.valueOf(count));
    }

    public void relativeLayout_notLogin_click(){
        notlogin.setVisibility(View.GONE);
    }

    public void result_click(){
        startActivity(new Intent(StartActivity.this,ResultActivity.class));
    }

    /**
     * ReviewActivity opens only if G.reviewList is non-empty after dbHelper.loadDailyExc runs;
     * otherwise a snackbar is shown.
     */
    public void reviewClick(){
        dbHelper.loadDailyExc(G.userId);
        if(G.reviewList.size()>0) {
            startActivity(new Intent(StartActivity.this, ReviewActivity.class));
        }
        else {
            G.showErrorSnackbar(start_parent, getApplicationContext(),"آیه ای برای امروز وجود ندارد");
        }
    }

    public void sound_help_click(){
        try{
            // Tag 0 starts a new player from the asset file; any other tag stops it. The previous
            // player is released before it is replaced.
            if(help_sound.getTag().equals(0)) {
                help_sound.setTag(1);
                help_sound.setText(R.string.icon_stop);
                if (G.mediaPlayer != null) G.mediaPlayer.release();
                G.mediaPlayer = new MediaPlayer();
                // The asset's start offset and length are passed along with the descriptor because
                // an asset can sit inside the package file rather than in a file of its own.
                AssetFileDescriptor fd = getAssets().openFd(G.audioFileName);
                G.mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                G.mediaPlayer.prepare();
                G.mediaPlayer.setOnPreparedListener(mp -> G.mediaPlayer.start());
                G.mediaPlayer.setVolume(1000, 1000);
                // When the clip ends, the tag and icon go back to idle, so the next tap builds a
                // fresh player.
                G.mediaPlayer.setOnCompletionListener(mediaPlayer -> {
                    help_sound.setTag(0);
                    help_sound.setText(R.string.icon_play);
                });
            }
            else {
                help_sound.setTag(0);
                help_sound.setText(R.string.icon_play);
                stopPlayer(G.mediaPlayer);
            }
        }catch (Exception ex){
            // Errors such as a failed asset open are only logged. The tag and icon were already
            // set to stop before the failing step.
            Crashlytics.log("StartAct_soundHelpClick : "+ex.getMessage());
        }
    }

    public void startHelp_click(){
        G.openLink("https://aparat.com/v/mT5E0",getApplicationContext());
    }

    /**
     * Hides the guest banner before opening registration.
     */
    public void toolbar_register_click(){
        notlogin.setVisibility(View.GONE);
        startActivity(new Intent(this,RegisterActivity.class));
    }

    /**
     * Parses the server reply as a verse count and resets the level to it. A reply that is not a
     * number is caught and reported as an error report, and the activity carries on.
     */
    ResultCallback ayeAmountCallback = new ResultCallback() {
        @Override
        public void onResult(String output, boolean result) {
            if (result) {
                try {
                    int ayatCount = Integer.valueOf(output);
                    dbHelper.resetLevel(ayatCount);
                } catch (Exception ex) {
                    G.sendErrorReport(StartActivity.this, "StartAct-uiInterfaceAyeAmount-exc", ex.getMessage(), "");
                }
            }
        }
    };

    public void userAyat_click(){
        startActivity(new Intent(StartActivity.this,UserAyatTotalActivity.class));
    }

}
