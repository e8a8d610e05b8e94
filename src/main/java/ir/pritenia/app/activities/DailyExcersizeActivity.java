/*
 * Runs a daily review session over the items in the shared G.reviewList, loaded from the database
 * for the current user. Each item shows its aye joined with the following aye, first two words at
 * a time, then in full. The user marks it correct or incorrect, which writes a history row with a
 * next date 2^level days ahead and moves on through goNext. currentIndex is the cursor that
 * showAye, the answer handlers and the toolbar navigation all share. A VoiceRecorder handles
 * recording and playback, and a page-image overlay shows a stored or downloaded page once storage
 * permission is held, with request codes 112 (audio plus storage) and 113 (storage only) linking
 * the permission callbacks to onRequestPermissionsResult.
 */
package ir.pritenia.app.activities;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PersistableBundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;

import ir.pritenia.app.R;
import ir.pritenia.app.callbacks.ResultCallback;
import ir.pritenia.app.customViews.TextIcon;
import ir.pritenia.app.dialogs.DialogDownloadPage;
import ir.pritenia.app.dialogs.DialogErrorPermission;
import ir.pritenia.app.dialogs.DialogNextAye;
import ir.pritenia.app.helpclasses.DailyExcHelp;
import ir.pritenia.app.helper.DatabaseHelper;
import ir.pritenia.app.helper.G;
import ir.pritenia.app.helper.ServerApi;
import ir.pritenia.app.helper.VoiceRecorder;
import ir.pritenia.app.model.LevelProgress;
import ir.pritenia.app.model.PagingInfo;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DailyExcersizeActivity extends AppCompatActivity {


    @BindView(R.id.txt_level_no)
    TextView currentAye_no;

    @BindView(R.id.txt_level_sure)
    TextView currentAye_sure;

    @BindView(R.id.txt_level)
    TextView currentAye_txt;

    @BindView(R.id.imageview)
    ImageView imagePage;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;


    @BindView(R.id.speaker)
    Button speaker;

    @BindView(R.id.mic)
    Button mic;

    @BindView(R.id.toolbar_next)
    TextView toolbar_next;

    @BindView(R.id.toolbar_no_all)
    TextView toolbar_noAll;

    @BindView(R.id.toolbar_result)
    TextView toolbar_result;

    @BindView(R.id.toolbar_no_current)
    TextView toolbar_noCurrent;

    @BindView(R.id.toolbar_pre)
    TextView toolbar_pre;

    @BindView(R.id.toolbar_video)
    TextIcon toolbar_video;

    @BindView(R.id.layout_answer)
    LinearLayout layout_answer;

    @BindView(R.id.correct_answer)
    TextView correct_answer;

    @BindView(R.id.incorrect)
    LinearLayout incorrect;

    @BindView(R.id.correct)
    LinearLayout correct;

    @BindView(R.id.exc_period)
    TextView exc_period;

    @BindView(R.id.exc_correct)
    TextView correct_txt_history;

    @BindView(R.id.exc_incorrect)
    TextView incorrect_txt_history;

    @BindView(R.id.total_layout)
    LinearLayout total_layout;

    @BindView(R.id.daily_parent)
    RelativeLayout daily_parent;

    @BindView(R.id.show_history)
    RelativeLayout showHistory;

    @BindView(R.id.show_currentAye_word)
    LinearLayout currentAye_show_word;

    @BindView(R.id.show_currentAye_all)
    LinearLayout currentAye_show_all;

    @BindView(R.id.aye_info)
    TextView ayeInfo;

    @BindView(R.id.txt_points)
    TextView points;

    @BindView(R.id.show_page)
    LinearLayout showPage;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.only_image_page)
    RelativeLayout imagePage_ll;

    /**
     * Text of the current aye plus the next one, rebuilt by showAye and split into words for the
     * word-by-word reveal.
     */
    String ayeText;
    /**
     * wordIndex is the last word shown, starting at 1 because showAye already shows words 0 and 1.
     * currentIndex is the position in G.reviewList being reviewed.
     */
    int wordIndex, currentIndex;
    /**
     * currentAye is the record for the current review item; nextAye is the record after it,
     * fetched with currentAye's verse id.
     */
    PagingInfo currentAye;
    PagingInfo nextAye;
    /**
     * Words of ayeText split on single spaces; show_word_click appends them one at a time.
     */
    String[] words;
    /**
     * Created in initData and again in mic_click if still null, so speaker_click and showAye rely
     * on initData having run.
     */
    VoiceRecorder recordingController;
    DatabaseHelper database;
    /**
     * Number of granted entries in the latest request-code-112 result, reset before each count.
     */
    int grantedCount = 0;
    /**
     * External-storage path of the single recording file, deleted when the aye changes, on exit
     * and on back-out from the next-aye dialog.
     */
    private String recordPath;
    MediaPlayer player;
    private MediaRecorder recorder;

    /**
     * Help overlay started from onCreate when the stored help date has come.
     */
    DailyExcHelp dailyHelper;

    /**
     * Created in initData; onBackPressed checks whether it is showing to decide between finishing
     * and default back handling.
     */
    DialogNextAye nextAyeDialog;

    /**
     * Handed to VoiceRecorder, which calls it with result true when the user agrees to grant
     * permissions; the mic button is re-enabled first whatever the result.
     */
    ResultCallback recordPermissionCallback = new ResultCallback() {
        @Override
        public void onResult(String message, boolean result) {
            //check mic button permission
            mic.setEnabled(true);
            // When neither permission should show a rationale, a new request may not appear, so
            // the app-settings screen is opened instead; otherwise both permissions are requested
            // again under code 112.
            if (result)
                if (!ActivityCompat.shouldShowRequestPermissionRationale(DailyExcersizeActivity.this, Manifest.permission.RECORD_AUDIO) && !ActivityCompat.shouldShowRequestPermissionRationale(DailyExcersizeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Intent i = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    i.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivityForResult(i, 112);
                } else {
                    ActivityCompat.requestPermissions(DailyExcersizeActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO}, 112);
                }
        }
    };

    /**
     * Shared by the server download and by showPageOrDownload, which calls it with ("", true) when
     * the page file is already on disk.
     */
    ResultCallback downloadCallback = new ResultCallback() {
        @Override
        public void onResult(String message, boolean result) {
            // The progress bar is hidden on both success and failure.
            progressBar.setVisibility(View.GONE);

            if (result) {
                int page = currentAye.getPage();
                // Pages are stored as p<page>.png in G.storageDirectory; for page 12 the file is
                // p12.png.
                File file = new File(G.storageDirectory + "p" + page + ".png");
                if (file.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    imagePage_ll.setVisibility(View.VISIBLE);
                    imagePage.setImageBitmap(bitmap);
                } else {
                    G.showErrorSnackbar(daily_parent, getApplicationContext(), "اطلاعاتی یافت نشد");
                }

            } else {
                // An empty server message falls back to a fixed connection-error text.
                if (!message.isEmpty())
                    G.showErrorSnackbar(daily_parent, getApplicationContext(), message);
                else
                    G.showErrorSnackbar(daily_parent, getApplicationContext(), "خطا در برقراری ارتباط با سرور");
            }
        }
    };

    /**
     * Result of the storage-permission error dialog, a mirror of recordPermissionCallback:
     * re-request under 113 while a rationale is still allowed, otherwise open app settings under
     * 113.
     */
    ResultCallback storagePermissionCallback = (message, result) -> {
        if (result) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(DailyExcersizeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(DailyExcersizeActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        113);
            } else {
                Intent i = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                i.setData(Uri.fromParts("package", getPackageName(), null));
                startActivityForResult(i, 113);
            }
        }
    };

    /**
     * Confirmation from the download dialog; only a positive answer starts the download.
     */
    ResultCallback downloadPageCallback = (r, result) -> {
        if (result) {
            downloadPage();
        }
    };


    /**
     * Returns the Persian-calendar date (Y/m/d) that lies a given number of days after a Gregorian
     * date, or "" if any step throws. parse reads only the leading yyyy-MM-dd, so text such as the
     * time from currentDateTime is ignored. A failed parse is only printed, and the calendar then
     * stays at the current time.
     */
    public String addDays(String date, int days) {
        String temp = "";
        try {

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Calendar c = Calendar.getInstance();

            try {
                //Setting the date to the Calendar object
                c.setTime(format.parse(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            //Number of Days to add
            c.add(Calendar.DAY_OF_MONTH, days);
            // The shifted date is written as MM-dd-yyyy and split on "-", so dateList holds month,
            // day and year in that order.
            SimpleDateFormat s = new SimpleDateFormat("MM-dd-yyyy");

            //Date after adding the days
            Date resultDate = c.getTime();
            String string = s.format(resultDate);
            String[] dateList = string.split("-");

            saman.zamani.persiandate.PersianDateFormat dateFormat = new saman.zamani.persiandate.PersianDateFormat("Y/m/d");
            saman.zamani.persiandate.PersianDate date1 = new saman.zamani.persiandate.PersianDate();
            // initGrgDate takes year, month and day, so the indices are read as 2, 0, 1.
            date1.initGrgDate(Integer.valueOf(dateList[2]), Integer.valueOf(dateList[0]), Integer.valueOf(dateList[1]));
            temp = dateFormat.format(date1);
        } catch (Exception e) {
            // Any error, including a non-numeric date part, is logged and the empty string is
            // returned.
            Crashlytics.log("DailyExc_add_date" + e.getMessage());
        }
        return temp;
    }

    /**
     * Missing files are ignored; a failed delete is only logged.
     */
    public void deleteLocalFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            if (!file.delete()) {
                Crashlytics.log("file not deleted");
            }
        }
    }

    /**
     * Shows the current aye and the next aye in full through G.setPersianStyledText, each followed
     * by its number in parentheses.
     */
    public void showAyeText(String current, String next, int currentNo, int nextNo) {

        String interuptedText = "";
        String nextQuestion = "";
        // A next number of 1 means the next aye begins a new sura, so the sura name is inserted
        // between the two texts.
        if (nextNo == 1) {
            // the next aye starts a new sura: show its name and, except for sura 9, the opening record
            interuptedText = "\n" + nextAye.getSuraName() + "\n";
            if (nextAye.getSura() != 9) {
                // getNextJoinedRecord(0) returns the record following id 0, and its text is placed
                // before the next aye.
                PagingInfo secondNextAye = database.getNextJoinedRecord(0);
                nextQuestion += secondNextAye.getArabicText() + "\n";
            }
            nextQuestion += next;

        } else {
            nextQuestion = next;
        }

        G.setPersianStyledText(currentAye_txt, current,
                interuptedText, " (" + currentNo + ") ", nextQuestion, " (" + nextNo + ") ", getApplicationContext());

    }

    /**
     * Fills the level and the correct and incorrect counters for one user aye.
     */
    public void showHistoryCounts(String userAyeId) {

        // Level -1 marks an item never answered and shows a fixed label instead of a number.
        if (G.reviewList.get(currentIndex).getLevel() == -1)
            exc_period.setText("جدید");
        else
            exc_period.setText(String.valueOf(G.reviewList.get(currentIndex).getLevel()));

        int incorrect_no = database.countZeroDaily(userAyeId);


        incorrect_txt_history.setText(String.valueOf(incorrect_no));

        // Correct answers are all daily rows minus the zero-status rows. For example, 5 rows with
        // 2 zero rows show 3 correct and 2 incorrect.
        int correctCount = database.countDailyWithoutStatus(userAyeId) - database.countZeroDaily(userAyeId);
        correct_txt_history.setText(String.valueOf(correctCount));
    }

    /**
     * Visible only when the item already has a daily row (see showAye). It reverts that answer so
     * the user can answer again.
     */
    @OnClick(R.id.correct_answer)
    public void correct_answer_click() {
        layout_answer.setVisibility(View.VISIBLE);
        correct_answer.setVisibility(View.INVISIBLE);
        // The history row written by the last answer is removed by the history id kept on the
        // item.
        database.deleteDailyByKey(G.reviewList.get(currentIndex).getHistoryId());

        LevelProgress progress = database.getLastDailyRecord(G.reviewList.get(currentIndex).getUserAyatId());
        // With no earlier daily row left, a fresh entry is inserted and read back, so progress is
        // non-null for the copy below.
        if (progress == null) {
            database.insertDailyEntry(G.reviewList.get(currentIndex).getUserAyatId());
            progress = database.getLastDailyRecord(G.reviewList.get(currentIndex).getUserAyatId());
        }

        // Copies the restored row into the shared review item, so a new correct or incorrect
        // answer starts from the previous level and dates.
        G.reviewList.get(currentIndex).setHistoryId(progress.getId());
        G.reviewList.get(currentIndex).setDoneDate(progress.getDoneDate());
        G.reviewList.get(currentIndex).setNextDate(progress.getNextDate());
        G.reviewList.get(currentIndex).setLevel(progress.getLevel());

        showHistoryCounts(G.reviewList.get(currentIndex).getUserAyatId());
    }

    /**
     * Records a correct answer, raises the level by one and schedules the next review 2^level days
     * from now.
     */
    @OnClick(R.id.correct)
    public void correct_click() {
        // currentIndex can be at or past the end of the list, in which case nothing is written and
        // the session-over message is shown.
        if (currentIndex >= G.reviewList.size()) {
            G.showErrorSnackbar(daily_parent, getApplicationContext(), "تمرین امروز تمام شد");
            return;
        }

        int period;
        saman.zamani.persiandate.PersianDate date;
        saman.zamani.persiandate.PersianDateFormat dateFormat;
        // A new item (level -1) becomes level 1. Any other item goes up by one, so level 2 becomes
        // 3.
        if (G.reviewList.get(currentIndex).getLevel() == -1) {
            G.reviewList.get(currentIndex).setLevel(1);
            period = 1;
            date = new saman.zamani.persiandate.PersianDate();
            dateFormat = new saman.zamani.persiandate.PersianDateFormat("Y/m/d");
        } else {
            G.reviewList.get(currentIndex).setLevel(G.reviewList.get(currentIndex).getLevel() + 1);
            period = G.reviewList.get(currentIndex).getLevel();
            date = new saman.zamani.persiandate.PersianDate();
            dateFormat = new saman.zamani.persiandate.PersianDateFormat("Y/m/d");
        }
        String previousDate = dateFormat.format(date);
        G.reviewList.get(currentIndex).setDoneDate(previousDate);

        // Interval doubles with each level: level 1 gives 2 days, level 3 gives 8 days.
        int days = (int) Math.pow(2, period);
        // addDays works from today's Gregorian date and returns the Persian date in the same Y/m/d
        // form as the done date.
        String nextDate = addDays(currentDateTime(), days);
        G.reviewList.get(currentIndex).setNextDate(nextDate);

        // The id returned for the inserted history row is kept on the item so correct_answer_click
        // can remove it later.
        String id = database.insertDailyExc(G.reviewList.get(currentIndex));
        G.reviewList.get(currentIndex).setHistoryId(id);

        goNext();

    }

    /**
     * Fills the aye number, the sura name and the juz/page line for currentAye.
     */
    public void currentNo_Click() {

        currentAye_no.setText(String.valueOf(currentAye.getVerseNumber()));

        currentAye_sure.setText(String.valueOf(currentAye.getSuraName()));
        ayeInfo.setText(" جزء " + currentAye.getJuz() + " ، صفحه " + currentAye.getPage());

    }

    /**
     * Loads the review item at the given index, resets the reveal to the first two words and
     * chooses between the answer buttons and the redo button. The parameter shadows the field, and
     * the field is used only for the position label.
     */
    public void showAye(int currentIndex) {

        ayeInfo.setText("");
        // A speaker tag of "0" means playback is running, so it is stopped and the button is set
        // back to play.
        if (speaker.getTag().toString().equals("0")) {
            speaker.setText(R.string.icon_play); // play
            speaker.setTag("1"); // pause
            recordingController.stopPlayback();
        }

        //stop recording
        if (mic.getTag().toString().equals("0")) {
            // A mic tag of "0" means a recording is running. Calling checkPermissionsAndRecord
            // again ends it before the recording file is deleted below.
            recordingController.checkPermissionsAndRecord();
        }
        deleteLocalFile(recordPath);


        currentAye_show_word.setEnabled(true);

        toolbar_noCurrent.setText(this.currentIndex + 1 + "");
        // The review item holds only ids, so the full aye record is read from the database by its
        // ayat id.
        currentAye = database.getJoinedRecordById(G.reviewList.get(currentIndex).getAyatId());

        points.setVisibility(View.VISIBLE);
        // Words 0 and 1 are shown below, so the next reveal starts at index 2.
        wordIndex = 1;

        showHistoryCounts(G.reviewList.get(currentIndex).getUserAyatId());
        nextAye = new PagingInfo();
        // The next aye is the record after currentAye's verse id, and the question covers both
        // ayes.
        nextAye = database.getNextJoinedRecord(currentAye.getVerseId());

        // the next aye starts a new sura: add the sura name and, except for sura 9, the opening record
        if (nextAye.getVerseNumber() == 1) {
            // Across a sura boundary, the text is laid out as current aye, next sura name, the
            // record after id 0 (skipped for sura 9), then the next aye, each on its own line.
            ayeText = currentAye.getArabicText() + " (" + currentAye.getVerseNumber() + ") " + "\n";
            ayeText += nextAye.getSuraName() + "\n";
            if (nextAye.getSura() != 9) {
                PagingInfo secondNextAye = database.getNextJoinedRecord(0);
                ayeText += secondNextAye.getArabicText() + "\n";
            }
            ayeText += nextAye.getArabicText() + " (" + nextAye.getVerseNumber() + ")";

        } else {
            ayeText = currentAye.getArabicText() + " (" + currentAye.getVerseNumber() + ") " + nextAye.getArabicText() + " (" + nextAye.getVerseNumber() + ")";
        }

        // Splitting on single spaces makes the number markers such as "(3)" separate words,
        // revealed like any other word.
        words = ayeText.split(" ");
        // A text with a single word shows just that word.
        if (words.length >= 2)
            currentAye_txt.setText(words[0] + " " + words[1]);
        else
            currentAye_txt.setText(words[0]);

        clearAyeFields();

        // An item that already has today's row shows only the redo button. This also lets
        // nextClick move forward, since it requires that button to be visible.
        if (database.isDailyDone(G.reviewList.get(currentIndex).getUserAyatId())) {
            layout_answer.setVisibility(View.INVISIBLE);
            correct_answer.setVisibility(View.VISIBLE);
        } else {
            layout_answer.setVisibility(View.VISIBLE);
            correct_answer.setVisibility(View.INVISIBLE);

            // Answer buttons are re-enabled and their colours reset each time a new item is shown.
            correct.setEnabled(true);
            incorrect.setEnabled(true);
            correct.setBackgroundResource(R.drawable.corner2_green);
            incorrect.setBackgroundResource(R.drawable.corner2_red);
        }
    }

    public void onAyeChanged(int first) {

    }


    /**
     * Records an incorrect answer: the level is reset to 0 and the next review is set to tomorrow.
     */
    @OnClick(R.id.incorrect)
    public void incorrect_click() {

        // Same end-of-list guard as correct_click.
        if (currentIndex >= G.reviewList.size()) {
            G.showErrorSnackbar(daily_parent, getApplicationContext(), "تمرین امروز تمام شد");
            return;
        }


        saman.zamani.persiandate.PersianDate date = new saman.zamani.persiandate.PersianDate();
        saman.zamani.persiandate.PersianDateFormat dateFormat = new saman.zamani.persiandate.PersianDateFormat("Y/m/d");
        String previousDate = dateFormat.format(date);
        G.reviewList.get(currentIndex).setDoneDate(previousDate);

        // With index 0 the added interval is 2^0 = 1 day.
        int index = 0;
        date.addDay(((int) Math.pow(2, index)));
        String nextDate = dateFormat.format(date);
        G.reviewList.get(currentIndex).setNextDate(nextDate);

        // Whatever the stored level, including -1 for a new item, it is set to 0.
        index = G.reviewList.get(currentIndex).getLevel();

        if (index != 0) {
            index = 0;
        }

        G.reviewList.get(currentIndex).setLevel(index);


        // Keeps the new history id on the item, as correct_click does, then moves to the next
        // item.
        String id = database.insertDailyExc(G.reviewList.get(currentIndex));
        G.reviewList.get(currentIndex).setHistoryId(id);


        goNext();

    }


    /**
     * Starts or stops recording; the controller is created here if initData did not get that far.
     */
    @OnClick(R.id.mic)
    public void mic_click() {
        if (recordingController == null) {
            recordingController = new VoiceRecorder();
            recordingController.initialize(this, player, recorder, speaker,
                    mic, recordPath, recordPermissionCallback);
        }
        recordingController.checkPermissionsAndRecord();
    }

    /**
     * Shows the progress bar and asks the server for currentAye's page; downloadCallback hides the
     * bar and shows the result.
     */
    public void downloadPage() {
        progressBar.setVisibility(View.VISIBLE);
        int page = currentAye.getPage();
        ServerApi api = new ServerApi(getApplicationContext(), downloadCallback);
        api.downloadPage(page);
    }

    /**
     * Moves forward only when the current item has already been answered (redo button visible),
     * and finishes the activity after the last item.
     */
    @OnClick(R.id.toolbar_next)
    public void nextClick() {

        if (correct_answer.getVisibility() == View.VISIBLE) {
            if (currentIndex < (G.reviewList.size() - 1)) {
                currentIndex++;
                showAye(currentIndex);
            } else {
                finish();
            }

        }
    }

    /**
     * Tapping the total count acts like the next button.
     */
    @OnClick(R.id.toolbar_no_all)
    public void no_all_click() {
        nextClick();
    }

    /**
     * Tapping the current position acts like the previous button.
     */
    @OnClick(R.id.toolbar_no_current)
    public void no_current_click() {
        preClick();
    }

    /**
     * Loads today's review list and resets the session to the first item; it runs from onCreate
     * and again from onResume when the list is null or empty. Any exception is reported and logged
     * without being rethrown.
     */
    public void initData() {


        try {
            database = new DatabaseHelper(getApplicationContext());
            // The user id goes into the shared G.userId before the review list is read for that
            // user.
            G.userId = G.getUserId(database);
            toolbar_result.setText(R.string.dailyExc_toolbar_btn_txt);
            nextAyeDialog = new DialogNextAye();

            // G.reviewList is static and shared, so other screens and later runs of this activity
            // see the same list.
            G.reviewList = database.getTodayUsers2(G.userId);

            toolbar_noAll.setText(String.valueOf(G.reviewList.size()));
            currentIndex = 0;


            // Any earlier player is released before a new one is created, so a second run does not
            // leave the old player unreleased.
            if (player != null) player.release();
            player = new MediaPlayer();
            // recordPath is set after showAye has been called, so the first showAye in a fresh
            // activity deletes using the earlier value of the field.
            recordPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/recording.3gp";

            // An empty list shows a message and closes the activity.
            if (G.reviewList.size() > 0)
                showAye(currentIndex);
            else {
                Toast.makeText(getApplicationContext(), "تمرینی برای امروز وجود ندارد", Toast.LENGTH_LONG).show();
                finish();
            }


            // A recording left from an earlier session is removed; a failure here is logged and
            // does not stop the recorder setup.
            try {
                deleteLocalFile(recordPath);
            } catch (Exception e) {
                Crashlytics.log("Daily_init" + e.getMessage());
            }
            // Replaces any controller so it uses the new player and the current record path.
            recordingController = new VoiceRecorder();
            recordingController.initialize(this, player, recorder, speaker,
                    mic, recordPath, recordPermissionCallback);

        } catch (Exception e) {
            // Errors are reported to the server helper and to Crashlytics.
            G.sendErrorReport(getApplicationContext(), "DailyEcxAct-init-exc", e.getMessage(), "");
            Crashlytics.log("DailyExc init " + e.getMessage());
        }

    }


    /**
     * Back closes the page overlay first, then stops playback and recording before leaving.
     */
    @Override
    public void onBackPressed() {
        if (imagePage_ll.getVisibility() == View.VISIBLE) {
            imagePage_ll.setVisibility(View.GONE);
            return;
        }
        //stop playing
        if (speaker.getTag().toString().equals("0")) {
            speaker.setText(R.string.icon_play); // play
            speaker.setTag("1"); // pause
            recordingController.stopPlayback();
        }

        //stop recording
        if (mic.getTag().toString().equals("0")) {
            // As in showAye, calling checkPermissionsAndRecord while the mic tag is "0" ends the
            // running recording.
            recordingController.checkPermissionsAndRecord();

        }

        // When the next-aye dialog is showing, the recording is deleted and the activity finishes
        // directly.
        if (nextAyeDialog.isShowing()) {
            deleteLocalFile(recordPath);
            finish();
        } else
            super.onBackPressed();
    }

    /**
     * Binds the views, locks portrait mode, loads the session and then decides whether to start
     * the help overlay. The schedule is kept in FirstDaily (next help date) and levelDaily
     * (exponent) in default shared preferences.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_daily_excersize);
            ButterKnife.bind(this);
            // ButterKnife.bind must run before initData, which uses the bound views.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            initData();
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
            String dateDaily = settings.getString("FirstDaily", "");
            dailyHelper = new DailyExcHelp();

            // On the first visit the help runs, the next showing is set 4 days ahead and the level
            // is stored as 3, so the next gap will be 2^3 = 8 days.
            if (dateDaily.isEmpty()) {
                dailyHelper.init(this);
                dateDaily = G.getCurrentDateTime();
                String nextDate = G.addDaysToDate(dateDaily, 4);
                editor.putString("FirstDaily", nextDate);
                editor.putInt("levelDaily", 3);
            } else {
                dateDaily = G.getCurrentDateTime();
                String first = settings.getString("FirstDaily", "");
                // Dates are zero-padded Y/m/d strings, so the help shows on or after the stored day.
                // It is then moved 2^level days ahead, e.g. 8 days for level 3, and the level is
                // raised.
                if (first.compareTo(G.getCurrentDateString()) <= 0) {
                    dailyHelper.init(this);
                    // Defaults to 2 when no level has been stored.
                    int value = settings.getInt("levelDaily", 2);
                    String nextDate = G.addDaysToDate(dateDaily, (int) Math.pow(2, value));
                    editor.putString("FirstDaily", nextDate);
                    value++;
                    editor.putInt("levelDaily", value);

                }
            }

            // Both branches share one editor, so a single apply saves whichever values were set.
            editor.apply();
        } catch (Exception e) {
            // Any setup failure is only logged, so the activity stays open even if binding or
            // loading failed.
            Log.d("+++", e.getMessage());

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) player.release();
        deleteLocalFile(recordPath);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Log.d("+++", "lowmemory");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Handles 112 (audio plus storage for recording) and 113 (storage for the page image). On
     * denial it saves whether the system will still show a rationale, which
     * checkPermissionAndShowPage reads later.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        SharedPreferences.Editor editor;
        switch (requestCode) {
            // The mic button is re-enabled whatever the result.
            case 112: {
                mic.setEnabled(true);
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0) {
                    // Counts granted entries so the check below can tell whether every requested
                    // permission was granted.
                    grantedCount = 0;
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            grantedCount++;
                        }
                    }

                    if (grantedCount == grantResults.length) {
                        // all requested permissions were granted
                    } else {
                        editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                        // No rationale after a denial is stored as PermissionAudioNeverAskClick =
                        // true.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(DailyExcersizeActivity.this, Manifest.permission.RECORD_AUDIO)) {
                            editor.putBoolean("PermissionAudioNeverAskClick", true);
                        } else {
                            editor.putBoolean("PermissionAudioNeverAskClick", false);
                        }
                        editor.apply();

                        // The storage flag is set the same way, using the same editor, and saved
                        // again.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(DailyExcersizeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            editor.putBoolean("PermissionNeverAskClick", false);
                        } else {
                            editor.putBoolean("PermissionNeverAskClick", true);
                        }
                        editor.apply();
                    }
                }
                break;
            }
            // A grant goes straight on to showing or downloading the page; a denial only saves the
            // PermissionNeverAskClick flag.
            case 113: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted
                    showPageOrDownload();
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(DailyExcersizeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                        editor.putBoolean("PermissionNeverAskClick", false);
                    } else {
                        editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                        editor.putBoolean("PermissionNeverAskClick", true);
                    }
                    editor.apply();
                }
                break;
            }
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
    }

    /**
     * Reloads the list when the shared G.reviewList is null or empty on return, for example after
     * another screen cleared it.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (G.reviewList == null || G.reviewList.size() == 0)
            initData();

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(savedInstanceState, outPersistentState);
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
     * Called after each answer. It advances to the next item, or finishes after the last one
     * without waiting for the user.
     */
    public void goNext() {
        if (currentIndex < (G.reviewList.size() - 1)) {
            currentIndex++;
            showAye(currentIndex);
        } else {
            finish();
        }
    }

    /**
     * Tapping the page image hides the overlay.
     */
    @OnClick(R.id.only_image_page)
    public void page_click() {
        imagePage_ll.setVisibility(View.GONE);
    }

    @OnClick(R.id.toolbar_pre)
    public void preClick() {
        // At the first item this does nothing.
        if (currentIndex > 0) {
            currentIndex--;
            showAye(currentIndex);
        }
    }

    /**
     * Below API 23, or when storage permission is already granted, the page is shown straight
     * away. Otherwise the user sees either an error dialog or a new request under 113.
     */
    public void checkPermissionAndShowPage() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && androidx.core.content.ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            SharedPreferences permissionStatus = PreferenceManager.getDefaultSharedPreferences(this);
            // When a rationale should be shown, or an earlier denial set the never-ask flag, the
            // dialog is shown and its answer goes to storagePermissionCallback.
            if (ActivityCompat.shouldShowRequestPermissionRationale(DailyExcersizeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    || permissionStatus.getBoolean("PermissionNeverAskClick", false)) {
                DialogErrorPermission error = new DialogErrorPermission();
                error.show(getApplicationContext(), DailyExcersizeActivity.this, storagePermissionCallback);
            } else {
                ActivityCompat.requestPermissions(DailyExcersizeActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        113);
            }
        } else {
            showPageOrDownload();
        }
    }

    /**
     * Reveals the whole two-aye text with its sura break and the aye's number, sura and juz/page
     * details, and stops further word reveals.
     */
    @OnClick(R.id.show_currentAye)
    public void show_currentAye_click() {
        try {

            ayeInfo.setText(" جزء " + currentAye.getJuz() + " ، صفحه " + currentAye.getPage());
            // Disabling the word area prevents show_word_click from adding words after the full
            // text is shown.
            currentAye_show_word.setEnabled(false);
            // ayeText is rebuilt here without the sura-break layout, but the text on screen comes
            // from showAyeText, which adds the break itself.
            ayeText = currentAye.getArabicText() + " (" + currentAye.getVerseNumber() + ") " + nextAye.getArabicText() + " (" + nextAye.getVerseNumber() + ")";
            showAyeText(currentAye.getArabicText(), nextAye.getArabicText(), currentAye.getVerseNumber(), nextAye.getVerseNumber());
            points.setVisibility(View.GONE);
            currentAye_no.setText(String.valueOf(currentAye.getVerseNumber()));
            currentAye_sure.setText("" + currentAye.getSuraName());

            // Errors are reported to the server and logged, so the screen stays usable.
            onAyeChanged(currentAye.getVerseId());
        } catch (Exception e) {
            G.sendErrorReport(getApplicationContext(), "dailyExcAct-show_currentAye_click-exc", e.getMessage(), "");
            Crashlytics.log("dailyExcAct / show_currentAye_click : " + e.getMessage());
        }
    }

    /**
     * Opens ShowHistoryAyeActivity, passing the aye text, number and sura together with the period
     * and counts already shown, so that screen does not recount them.
     */
    @OnClick(R.id.show_history)
    public void show_history_click() {
        Intent i = new Intent(DailyExcersizeActivity.this, ShowHistoryAyeActivity.class);
        i.putExtra("txt", currentAye.getArabicText());
        i.putExtra("no", String.valueOf(currentAye.getVerseNumber()));
        i.putExtra("sure", currentAye.getSuraName());
        i.putExtra("periodExc", exc_period.getText().toString());
        i.putExtra("correct", correct_txt_history.getText().toString());
        i.putExtra("incorrect", incorrect_txt_history.getText().toString());
        // The user ayat id lets the history screen read this item's rows.
        i.putExtra("userAyatId", G.reviewList.get(currentIndex).getUserAyatId());

        startActivity(i);
    }

    /**
     * Any row in the guest table blocks the page view and shows a sign-up prompt instead.
     */
    @OnClick(R.id.show_page)
    public void showPageClick() {
        // if Guest user
        if (database.getTableCount(G.guestUserTable) > 0) {
            G.showErrorSnackbar(daily_parent, getApplicationContext(),
                    "برای مشاهده این قسمت لطفا ثبت نام کنید");
        } else
            checkPermissionAndShowPage();
    }


    /**
     * Each tap appends the next word. For example, with 5 words the first tap adds words[2] and
     * the third adds words[4] and hides the dots marker.
     */
    @OnClick(R.id.show_currentAye_word)
    public void show_word_click() {
        // The index is raised before the check, so taps after the last word go to the else branch
        // and only keep the marker hidden.
        wordIndex++;
        if (wordIndex < words.length) {
            currentAye_txt.setText(currentAye_txt.getText() + " " + words[wordIndex]);

            if (wordIndex == words.length - 1) {

                points.setVisibility(View.GONE);
            }
        } else {
            points.setVisibility(View.GONE);
        }
    }

    /**
     * Starts or stops playback of the recording through the controller that initData creates.
     */
    @OnClick(R.id.speaker)
    public void speaker_click() {
        recordingController.togglePlayback();
    }

    /**
     * Clears the number and sura fields so they stay blank until the user asks to see the full
     * aye.
     */
    public void clearAyeFields() {
        currentAye_no.setText("");
        currentAye_sure.setText("");

    }

    /**
     * Opens ResultActivity from the toolbar result button.
     */
    @OnClick(R.id.toolbar_result)
    public void resultClick() {
        Intent intent = new Intent(this, ResultActivity.class);
        startActivity(intent);
    }

    /**
     * Uses the stored page image if present; otherwise it asks through DialogDownloadPage, and a
     * positive answer leads to downloadPage.
     */
    public void showPageOrDownload() {
        int page = currentAye.getPage();
        File file = new File(G.storageDirectory + "p" + page + ".png");
        if (file.exists()) {
            // Reuses the success path of the download callback to decode and show the file.
            downloadCallback.onResult("", true);
        } else {
            DialogDownloadPage downloadPage = new DialogDownloadPage();
            downloadPage.show(getApplicationContext(), DailyExcersizeActivity.this, downloadPageCallback);
        }
    }

    /**
     * Returns the current local time; addDays reads only the yyyy-MM-dd part.
     */
    public String currentDateTime() {
        Date date1 = new Date();
        // hh with a gives a 12-hour clock and an AM/PM marker, which parsing with yyyy-MM-dd does
        // not read.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");
        return sdf.format(date1);
    }

    /**
     * Opens a fixed video link through G.openLink.
     */
    @OnClick(R.id.toolbar_video)
    public void video_click() {
        G.openLink("https://www.aparat.com/v/4V5nT", getApplicationContext());
    }
}
