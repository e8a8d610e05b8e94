/*
 * Shows the current user's progress as a chart or a table, and lets the user send that progress to
 * a teacher or to an admin. Each onResume calls loadResult, which fills chartData with one bucket
 * for new items followed by levels 0 to 10, fills answers with per-date counts, and shows the
 * chart. Both send actions use the single requestSender; each click handler sets its listener to
 * sendCallback or adminSendCallback. A successful send stores the time under a key that includes
 * the user id, and the click handlers read that time to allow one send per day. onCreate also
 * schedules a help overlay at intervals kept in preferences.
 */
package ir.pritenia.app.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import ir.pritenia.app.R;
import ir.pritenia.app.callbacks.ResultCallback;
import ir.pritenia.app.model.KeyValue;
import ir.pritenia.app.model.NotificationDraft;
import ir.pritenia.app.customViews.TextIcon;
import ir.pritenia.app.dialogs.DialogErrorLogin;
import ir.pritenia.app.fragments.ResultChartFragment;
import ir.pritenia.app.fragments.ResultTableFragment;
import ir.pritenia.app.helpclasses.ResultHelp;
import ir.pritenia.app.helper.G;
import ir.pritenia.app.helper.ServerApi;
import ir.pritenia.app.helper.DatabaseHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ResultActivity extends AppCompatActivity {

    DatabaseHelper dbHelper;
    /**
     * Set in onCreate and later read by both send handlers for their last-send times.
     */
    SharedPreferences sharedPreferences;
    ResultHelp resultHelp;
    /**
     * Built in loadResult with sendCallback; the send handlers swap its listener before each
     * request.
     */
    ServerApi requestSender;

    ProgressBar progressBar;
    TextView send;
    TextView sendToAdmin;
    RelativeLayout relativeLayout_send;
    TextView toolbar_title;
    TextIcon toolbar_video;
    Button login_notLogin;
    TextView close_notLogin;
    RelativeLayout notlogin;
    TextView ayatNo;
    RelativeLayout result_parent;
    TextView chart;
    TextView table;

    /**
     * chartData always has 12 entries after loadResult; both lists stay null until loadResult
     * runs, which showChart checks for.
     */
    List<KeyValue> chartData, answers;

    ResultCallback sendCallback = new ResultCallback() {
        @Override
        public void onResult(String response, boolean result) {
            progressBar.setVisibility(View.GONE);
            // Both buttons were disabled by the click handler, so they are enabled again here
            // whatever the outcome.
            setButtonsEnabled(true);
            if (result) {
                Toast.makeText(getApplicationContext(), "ارسال با موفقیت انجام شد", Toast.LENGTH_LONG).show();
                G.showErrorSnackbar(result_parent, getApplicationContext(), "ارسال با موفقیت انجام شد");
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                Date date = new Date();
                // The key includes G.userId, so each user gets their own one-day limit, which
                // send_click checks against this time.
                editor.putLong("LastUserSent" + G.userId, date.getTime());
                editor.apply();
                startActivity(new Intent(ResultActivity.this, StartActivity.class));
            } else {
                G.showErrorSnackbar(result_parent, getApplicationContext(), G.getOrFallbackMessage(response));
            }
        }
    };

    ResultCallback adminSendCallback = new ResultCallback() {
        @Override
        public void onResult(String response, boolean result) {
            progressBar.setVisibility(View.GONE);
            setButtonsEnabled(true);
            if (result) {
                Toast.makeText(getApplicationContext(), "ارسال با موفقیت انجام شد", Toast.LENGTH_LONG).show();
                G.showErrorSnackbar(result_parent, getApplicationContext(), "ارسال با موفقیت انجام شد");
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                Date date = new Date();
                // Admin sends use a separate key from teacher sends, so the two daily limits do
                // not affect each other.
                editor.putLong("LastAdminSent2" + G.userId, date.getTime());
                editor.apply();
                startActivity(new Intent(ResultActivity.this, StartActivity.class));
            } else {
                G.showErrorSnackbar(result_parent, getApplicationContext(), G.getOrFallbackMessage(response));
            }
        }
    };

    /**
     * Setting the background resource to 0 clears the highlight from the tab that is not chosen.
     */
    private void selectTab(TextView selected, TextView unselected) {
        selected.setBackgroundResource(R.drawable.corner_tab_selected);
        selected.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        unselected.setBackgroundResource(0);
        unselected.setTextColor(ContextCompat.getColor(this, R.color.colorBlueDark));
    }

    private void loadResult() {
        dbHelper = new DatabaseHelper(getApplicationContext());
        // G.userId is refreshed here, and every later database query and preference key in this
        // class uses it.
        G.userId = G.getUserId(dbHelper);
        requestSender = new ServerApi(getApplicationContext(), sendCallback);
        toolbar_title.setText(R.string.result_toolbar_title);
        ayatNo.setText(String.valueOf(dbHelper.countUserRowsByKey(G.userId)));

        // Entries are consumed from the front of this list, so a count is used only if its key is
        // at the head when its turn comes; keys must therefore ascend from -1, and a key outside
        // -1..10 stays at the head and blocks all later matches.
        List<KeyValue> list = dbHelper.getLevelCounts(G.userId);
        chartData = new ArrayList<>();
        KeyValue k = new KeyValue();
        // Key -1 becomes the first "new" bucket. For example, [(-1,4),(0,2),(3,7)] gives new=4,
        // 0=2, 1=0, 2=0, 3=7 and 4 through 10 = 0.
        if (list.size() > 0 && Integer.valueOf(list.get(0).getKey()) == -1) {
            k.setKey("جدید");
            k.setValue(list.get(0).getValue());
            list.remove(0);
        } else {
            k.setKey("جدید");
            k.setValue("0");
        }
        chartData.add(k);

        // Levels 0 through 10 are always present, and any level missing from the query gets the
        // value "0".
        for (int i = 0; i < 11; i++) {
            k = new KeyValue();
            k.setKey("" + i);
            k.setValue("0");
            if (list.size() > 0 && Integer.valueOf(list.get(0).getKey()) == i) {
                k.setValue(list.get(0).getValue());
                list.remove(0);
            }
            chartData.add(k);
        }
        answers = dbHelper.getDateCounts(G.userId);

        showChart();
    }

    public void setButtonsEnabled(boolean value) {
        send.setEnabled(value);
        sendToAdmin.setEnabled(value);
    }

    public void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replacing, rather than adding, keeps only one result fragment in the container when the
        // user switches tabs.
        transaction.replace(R.id.result_frameLayout, fragment);
        transaction.commit();
    }

    public void chart_click() {
        selectTab(chart, table);
        showChart();
    }

    public void showChart() {
        // Shows a snackbar when either list is null, for example before loadResult has filled
        // them.
        if (chartData == null || answers == null)
            G.showErrorSnackbar(result_parent, getApplicationContext(), "اطلاعاتی برای نمایش یافت نشد");
        else {
            Fragment fragment = new ResultChartFragment();
            ResultChartFragment.newInstance(chartData, answers);
            showFragment(fragment);
        }
    }

    public void notLogin_close_click() {
        this.notlogin.setVisibility(View.GONE);
    }

    public void notLogin_login_close() {
        notlogin.setVisibility(View.GONE);
        // migrateLegacyUser runs before RegisterActivity is opened.
        G.migrateLegacyUser(getApplicationContext());
        startActivity(new Intent(ResultActivity.this, RegisterActivity.class));
    }

    public void table_click() {
        selectTab(table, chart);
        showTable();
    }

    public void showTable() {
        Fragment fragment = new ResultTableFragment();
        ResultTableFragment.newInstance(chartData, answers, dbHelper);
        showFragment(fragment);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, StartActivity is opened explicitly.
        startActivity(new Intent(ResultActivity.this, StartActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        { //To Get Result Dialog Information
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            // FirstResult holds the date the help should show next; an empty value means it has
            // never been shown.
            String FirstResult = sharedPreferences.getString("FirstResult", "");
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
            resultHelp = new ResultHelp();


            // On the first visit the help is shown, the next showing is set four days ahead, and
            // the level starts at 3.
            if (FirstResult.isEmpty()) {
                resultHelp.init(this);
                editor.putString("FirstResult", G.addDaysToDate(G.getCurrentDateTime(), 4));
                editor.putInt("levelResult", 3);
            } else if (FirstResult.compareTo(G.getCurrentDateString()) <= 0) {
                resultHelp.init(this);
                int level = sharedPreferences.getInt("levelResult", 2);
                editor.putString("FirstResult", G.addDaysToDate(G.getCurrentDateTime(), (int) Math.pow(2, level)));
                editor.putInt("levelResult", level + 1);
            }
            // Applied even when neither branch ran, in which case the editor holds no changes.
            editor.apply();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Buttons are enabled again and the data reloaded on every resume, so counts are fresh
            // after returning from another screen; any exception is only logged.
            setButtonsEnabled(true);
            loadResult();
        } catch (Exception e) {
            Log.e("", e.getMessage());
        }
    }

    public void sendAdmin_click() {
        // Any row in the guest table means a guest session, and guests get a prompt to register
        // instead of a send.
        if (dbHelper.getTableCount(G.guestUserTable) > 0)
            G.showErrorSnackbar(result_parent, getApplicationContext(), "برای استفاده از این قسمت لطفا ثبت نام کنید");
        else {
            Date date = new Date();
            // A send is allowed only if more than G.oneDayMillis has passed since the stored time;
            // a missing key reads as 0, so the first send passes.
            if (date.getTime() - sharedPreferences.getLong("LastAdminSent2" + G.userId, 0) > G.oneDayMillis) {
                // The admin path keeps the level records in G.levelRecords before sending them.
                G.levelRecords = dbHelper.getLevelRecords(G.userId);
                progressBar.setVisibility(View.VISIBLE);
                setButtonsEnabled(false);
                // The listener is switched to the admin callback here, and send_click switches it
                // back.
                requestSender.setResultListener(adminSendCallback);
                requestSender.addNewProgressServer(dbHelper.getCurrentUserName(), G.levelRecords);
            } else
                G.showErrorSnackbar(result_parent, getApplicationContext(), "شما در 24 ساعت گذشته عملکرد خود را ارسال کرده اید");
        }
    }

    public void send_click() {
        if (dbHelper.getTableCount(G.guestUserTable) > 0)
            G.showErrorSnackbar(result_parent, getApplicationContext(), "برای استفاده از این قسمت لطفا ثبت نام کنید");
        else {
            NotificationDraft user = dbHelper.getLastUser();
            // With no stored user, the method returns without any message.
            if (user == null) return;

            // An empty teacher mobile number opens the login dialog; otherwise a user count of
            // zero for G.userId blocks the send with a message.
            if (user.getTeacherMobile().isEmpty()) {
                new DialogErrorLogin().show(getApplicationContext(), this);
            } else if (dbHelper.countUsersOf(G.userId) == 0)
                G.showErrorSnackbar(result_parent, getApplicationContext(), "عملکرد شما برای ارسال به مربی کافی نیست");
            else {
                Date date = new Date();
                if (date.getTime() - sharedPreferences.getLong("LastUserSent" + G.userId, 0) > G.oneDayMillis) {
                    progressBar.setVisibility(View.VISIBLE);
                    setButtonsEnabled(false);
                    // This request reports through sendCallback, set back here after an admin send.
                    requestSender.setResultListener(sendCallback);
                    // Level records are read fresh for this request and are not stored in
                    // G.levelRecords.
                    requestSender.addNewProgress(dbHelper.getCurrentUserName(), dbHelper.getLevelRecords(G.userId));
                } else
                    G.showErrorSnackbar(result_parent, getApplicationContext(), "شما در 24 ساعت گذشته عملکرد خود را ارسال کرده اید");
            }
        }
    }

    public void video_click() {
        // The video opens through G.openLink with the application context.
        G.openLink("https://www.aparat.com/v/b7tHg", getApplicationContext());
    }
}
