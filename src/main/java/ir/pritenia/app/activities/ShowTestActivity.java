/*
 * Runs a recitation quiz over the verse link ids of the session held in G.sessionId. onResume
 * loads the ids, and showAye shows the first two words of the current verse joined with the verse
 * after it. The user reveals the text word by word or all at once, then marks it correct or
 * incorrect. That stores a flag and advances through nextClick until TestResultActivity opens.
 * VoiceRecorder handles recording and playback, page images come from storage or are downloaded
 * through ServerApi once storage permission is granted, and onCreate reschedules a daily-exercise
 * date in shared preferences.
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
import android.preference.PreferenceManager;
import android.provider.Settings;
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
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;

import ir.pritenia.app.R;
import ir.pritenia.app.callbacks.ResultCallback;
import ir.pritenia.app.model.PagingInfo;
import ir.pritenia.app.dialogs.DialogDownloadPage;
import ir.pritenia.app.dialogs.DialogErrorPermission;
import ir.pritenia.app.dialogs.DialogNextAye;
import ir.pritenia.app.helpclasses.DailyExcHelp;
import ir.pritenia.app.helper.G;
import ir.pritenia.app.helper.VoiceRecorder;
import ir.pritenia.app.helper.ServerApi;
import ir.pritenia.app.helper.DatabaseHelper;

import java.io.File;
import java.util.List;

public class ShowTestActivity extends AppCompatActivity {

    TextView currentAye_no;
    TextView currentAye_sure;
    TextView currentAye_txt;
    TextView points;

    TextView toolbar_result;
    TextView correct_txt_history;
    TextView incorrect_txt_history;
    TextView toolbar_noCurrent;
    TextView toolbar_noAll;
    LinearLayout currentAye_show_word;
    LinearLayout incorrect;
    LinearLayout correct;
    RelativeLayout daily_parent;
    RelativeLayout showHistory;

    RelativeLayout imagePage_ll;
    LinearLayout showPage;
    LinearLayout currentAye_show_all;
    TextView ayeInfo;
    Button speaker;
    ImageView imagePage;
    Button mic;
    ProgressBar progressBar;

    LinearLayout total_layout;

    DrawerLayout drawerLayout;

    private MediaRecorder recorder;
    private String recordingPath;
    MediaPlayer player;

    /**
     * Index in words of the last word on screen; showAye resets it to 1 because words[0] and
     * words[1] are shown at once.
     */
    int wordIndex;
    /**
     * Position in ayeIds of the verse being tested, reset to 0 on every onResume.
     */
    int currentIndex;
    String currentAyeText;
    /**
     * Taken from the "backAct" extra; "result" makes back simply finish, any other value opens
     * TestListActivity.
     */
    String backAction;
    PagingInfo currentAye, relatedAye;
    String[] words;
    int grantedCount;

    /**
     * Link ids for the session from getLinkIds(G.sessionId, 3), tested in list order.
     */
    List<Integer> ayeIds;

    DatabaseHelper database;
    DialogNextAye nextAyeDialog;
    DailyExcHelp dailyExcHelp;
    VoiceRecorder audioHelper;

    /**
     * VoiceRecorder reports here; a true result means permissions are needed. If neither
     * permission would show a rationale, the app details settings screen opens with request code
     * 112; otherwise both permissions are requested under 112.
     */
    ResultCallback micListener = new ResultCallback() {
        @Override
        public void onResult(String status, boolean result) {
            mic.setEnabled(true);
            if (result) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(ShowTestActivity.this, Manifest.permission.RECORD_AUDIO) && !ActivityCompat.shouldShowRequestPermissionRationale(ShowTestActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivityForResult(intent, 112);
                } else {
                    ActivityCompat.requestPermissions(ShowTestActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, 112);
                }
            }
        }
    };

    /**
     * Deletes only an existing file; a failed delete is logged to Crashlytics and not reported to
     * the user.
     */
    public void deleteRecordingFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            boolean deleted = file.delete();
            if (!deleted) {
                Crashlytics.log("file not deleted");
            }
        }
    }

    /**
     * Renders the current verse and the next one with their numbers in brackets. When the next
     * verse number is 1, the sura name is placed between them, along with the text of
     * getNextJoinedRecord(0) unless the sura is 9. A nextNo such as -1 takes the plain branch.
     */
    public void showAyeText(String current, String next, int currentNo, int nextNo) {
        String startWord = "";
        if (nextNo == 1) {
            String sure = "\n" + relatedAye.getSuraName() + "\n";
            String label = relatedAye.getSura() == 9 ? "" : database.getNextJoinedRecord(0).getArabicText() + "\n";
            G.setPersianStyledText(currentAye_txt, current, sure, " (" + currentNo + ") ", label + next, " (" + nextNo + ") ", getApplicationContext());
        } else {
            G.setPersianStyledText(currentAye_txt, current, startWord, " (" + currentNo + ") ", next, " (" + nextNo + ") ", getApplicationContext());
        }
    }

    /**
     * Flag 1 marks the current link as correct, and the counter is refreshed from the database
     * before moving on.
     */
    public void correct_click() {

        // Guards against ayeIds.get going past the list end; past the end, only a snackbar message
        // is shown.
        if (currentIndex < ayeIds.size()) {
            database.updateCount(G.sessionId, ayeIds.get(currentIndex), 1);
            correct_txt_history.setText(database.countLinksWithFlag(G.sessionId, 1) + "");
            nextClick();
        } else {

            G.showErrorSnackbar(daily_parent, getApplicationContext(), "آزمون تمام شد");
        }
    }

    /**
     * Reveals the number and sura name that clearCurrentAye blanked when the verse was shown.
     */
    public void currentNo_Click() {
        currentAye_no.setText(currentAye.getVerseNumber() + "");
        currentAye_sure.setText(currentAye.getSuraName() + "");
    }

    /**
     * Builds the text for one quiz item and shows only its first two words; show_word_click
     * reveals the rest.
     */
    public void showAye(int index) {

        ayeInfo.setText("");
        // A speaker tag of "0" is treated as active playback: it is reset to the play icon and tag
        // "1", and playback stops before the new verse appears.
        if (speaker.getTag().toString().equals("0")) {
            speaker.setText(R.string.icon_play);
            speaker.setTag("1");

            audioHelper.stopPlayback();
        }
        // A mic tag of "0" triggers checkPermissionsAndRecord, the same call mic_click makes,
        // before the old recording file is deleted.
        if (mic.getTag().toString().equals("0")) {
            audioHelper.checkPermissionsAndRecord();
        }

        deleteRecordingFile(recordingPath);
        currentAye_show_word.setEnabled(true);
        toolbar_noCurrent.setText((currentIndex + 1) + "");
        currentAye = database.getJoinedRecordById(ayeIds.get(index));
        points.setVisibility(View.VISIBLE);
        wordIndex = 1;

        relatedAye = new PagingInfo();
        relatedAye = database.getNextJoinedRecord(currentAye.getVerseId());

        // Next verse number 1 means the following verse opens a sura, so its name and, unless the
        // sura is 9, the text from getNextJoinedRecord(0) are inserted, each on its own line.
        if (relatedAye.getVerseNumber() == 1) {
            currentAyeText = currentAye.getArabicText() + " (" + currentAye.getVerseNumber() + ") \n";
            currentAyeText += relatedAye.getSuraName() + "\n";
            if (relatedAye.getSura() != 9) {
                currentAyeText += database.getNextJoinedRecord(0).getArabicText() + "\n";
            }
        } else {
            currentAyeText = currentAye.getArabicText() + " (" + currentAye.getVerseNumber() + ") ";
        }
        // For verse id 6236 no following verse is appended.
        if (currentAye.getVerseId() != 6236)
        currentAyeText += relatedAye.getArabicText() + " (" + relatedAye.getVerseNumber() + ")";

        // Splits on single spaces, so "a (1) b (2)" gives four tokens and the bracketed numbers
        // count as words.
        words = currentAyeText.split("\\ ");
        if (words.length >= 2) {
            currentAye_txt.setText(words[0] + " " + words[1]);
        } else {
            currentAye_txt.setText(words[0]);
        }
        clearCurrentAye();
    }

    /**
     * Same as correct_click but with flag 2, and the incorrect counter is refreshed instead.
     */
    public void incorrect_click() {
        if (currentIndex < ayeIds.size()) {
            database.updateCount(G.sessionId, ayeIds.get(currentIndex), 2);
            incorrect_txt_history.setText(database.countLinksWithFlag(G.sessionId, 2) + "");

            nextClick();
        } else {
            G.showErrorSnackbar(daily_parent, getApplicationContext(), "آزمون تمام شد");
        }

    }

    /**
     * Creates the helper only if none exists yet; initTest normally creates it first.
     */
    public void mic_click() {
        if (audioHelper == null) {
            audioHelper = new VoiceRecorder();
            audioHelper.initialize(ShowTestActivity.this, player, recorder, speaker, mic, recordingPath, micListener);
        }

        audioHelper.checkPermissionsAndRecord();
    }

    /**
     * Completion handler for page downloads; showPageImage also calls it directly with true when
     * the image is already cached.
     */
    ResultCallback pageImageListener = new ResultCallback() {

        @Override
        public void onResult(String action, boolean result) {

            progressBar.setVisibility(View.GONE);
            if (result) {
                // getPage is the page number; images are cached as "p<page>.png" in
                // G.storageDirectory.
                int pn = currentAye.getPage();

                String f = G.storageDirectory + "p" + pn + ".png";
                File file = new File(f);
                if (file.exists()) {
                    Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());

                    imagePage_ll.setVisibility(View.VISIBLE);
                    imagePage.setImageBitmap(myBitmap);
                } else {
                    G.showErrorSnackbar(daily_parent, getApplicationContext(), "اطلاعاتی یافت نشد");
                }
            } else {
                // A non-empty action string from the caller is shown as the error; otherwise a
                // generic message is shown.
                if (!action.isEmpty()) {
                    G.showErrorSnackbar(daily_parent, getApplicationContext(), action);
                } else {
                    G.showErrorSnackbar(daily_parent, getApplicationContext(), "متاسفانه خطایی رخ داده.لطفا با پشتیبانی تماس بگیرید");
                }
            }
        }
    };

    /**
     * Shows the progress bar, which pageImageListener hides whether the download succeeded or
     * failed.
     */
    public void downloadPage() {
        progressBar.setVisibility(View.VISIBLE);
        int p = currentAye.getPage();

        ServerApi api = new ServerApi(getApplicationContext(), pageImageListener);
        api.downloadPage(p);
    }

    /**
     * Called by DialogErrorPermission. On confirm it asks for storage again under code 113 if a
     * rationale may be shown, otherwise it opens the app settings screen with the same code.
     */
    ResultCallback permissionListener = new ResultCallback() {
        @Override
        public void onResult(String status, boolean result) {

            if (result) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(ShowTestActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(ShowTestActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 113);
                } else {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivityForResult(intent, 113);
                }
            }
        }
    };
    /**
     * On confirming DialogDownloadPage, starts the download for the current page.
     */
    ResultCallback downloadListener = new ResultCallback() {
        @Override
        public void onResult(String status, boolean result) {

            if (result) {
                downloadPage();
            }
        }
    };

    /**
     * Moves to the next item or, at the last one, opens the results with action "finish".
     */
    public void nextClick() {

        // With five ids and currentIndex 4, the condition 4 < 4 fails and the result screen opens
        // instead of advancing.
        if (currentIndex < ayeIds.size() - 1) {
            currentIndex++;
            showAye(currentIndex);
        } else {

            Intent intent = new Intent(ShowTestActivity.this, TestResultActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("testId", G.sessionId);
            intent.putExtra("action", "finish");
            startActivity(intent);
        }
    }

    /**
     * Prepares the database, player, recording path and VoiceRecorder. onCreate calls it right
     * after binding, so showAye and the audio calls in onResume can use them.
     */
    public void initTest() {

        nextAyeDialog = new DialogNextAye();
        database = new DatabaseHelper(getApplicationContext());


        player = new MediaPlayer();
        try {
            // The recording file is cleared at start; a failure building the path is sent as an
            // error report and logged rather than stopping the activity.
            recordingPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/recordingt.3gp";
            deleteRecordingFile(recordingPath);
        } catch (Exception ex) {
            G.sendErrorReport(this, "Daily_init-exc", ex.getMessage(), "");
            Crashlytics.log("Daily_init" + ex.getMessage());
        }

        audioHelper = new VoiceRecorder();
        audioHelper.initialize(ShowTestActivity.this, player, recorder, speaker, mic, recordingPath, micListener);
    }

    /**
     * Opens the results for the current session without the "finish" action that nextClick adds.
     */
    public void resultClick() {
        Intent intent = new Intent(ShowTestActivity.this, TestResultActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("testId", G.sessionId);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {

        // While a page image is open, back only hides it.
        if (imagePage_ll.getVisibility() == View.VISIBLE) {
            imagePage_ll.setVisibility(View.GONE);
        } else {
            if (speaker.getTag().toString().equals("0")) {
                speaker.setText(R.string.icon_play);
                speaker.setTag("1");
                audioHelper.stopPlayback();
            }
            if (mic.getTag().toString().equals("0")) {
                audioHelper.checkPermissionsAndRecord();

            }
            // When the dialog is showing, super.onBackPressed is not called, so navigation relies
            // only on finish or the new TestListActivity.
            if (nextAyeDialog.isShowing()) {

                deleteRecordingFile(recordingPath);
                if (backAction.equals("result")) {
                    finish();
                } else {
                    startActivity(new Intent(this, TestListActivity.class));
                }
            } else {
                if (backAction.equals("result")) {
                    finish();
                } else {
                    startActivity(new Intent(this, TestListActivity.class));
                }
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_test);
        ButterKnife.bind(this);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initTest();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        // Stored date of the next due daily exercise; empty means it has never been scheduled.
        String first = preferences.getString("FirstDaily", "");

        dailyExcHelp = new DailyExcHelp();
        if (first.isEmpty()) {
            dailyExcHelp.init(this);
            // First run: runs the daily help now, schedules the next one 4 days ahead and stores
            // level 3.
            first = G.addDaysToDate(G.getCurrentDateTime(), 4);
            editor.putString("FirstDaily", first);
            editor.putInt("levelDaily", 3);
        } else {
            // Lexicographic String comparison against today's date string. A stored date after
            // today returns early, so nothing is initialised and no preference is written.
            if (first.compareTo(G.getCurrentDateString()) > 0) {
                return;
            } else {
                dailyExcHelp.init(this);
                int levelDaily = preferences.getInt("levelDaily", 2);
                // The interval doubles per level: level 3 gives 2^3 = 8 days and stores level 4,
                // so the next interval is 16 days. A missing level defaults to 2, which gives 4
                // days.
                double inc = Math.pow(2, levelDaily);
                first = G.addDaysToDate(G.getCurrentDateTime(), (int) inc);
                levelDaily++;
                editor.putString("FirstDaily", first);
                editor.putInt("levelDaily", levelDaily);
            }
        }
        editor.apply();


    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Removes the temporary recording whenever the activity is destroyed.
        deleteRecordingFile(recordingPath);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every case that reaches the final apply creates the editor first; the default case and
        // the early returns never reach it.
        SharedPreferences.Editor editor = null;
        switch (requestCode) {

            case 112: {
                mic.setEnabled(true);
                // An empty result array, as in a cancelled request, returns without recording
                // anything.
                if (grantResults.length > 0) {
                    grantedCount = 0;
                    for (int i = 0; i < grantResults.length; i++) {

                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            grantedCount++;
                        }
                    }
                    // All granted returns at once, leaving the stored never-ask flags unchanged.
                    if (grantedCount == grantResults.length) {//all permissions have been granted
                        return;
                    } else {


                        editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                        // No rationale after a denial is taken as never-ask for audio; true is
                        // stored so later checks can skip the system prompt.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {

                            editor.putBoolean("PermissionAudioNeverAskClick", true);

                        } else {

                            editor.putBoolean("PermissionAudioNeverAskClick", false);

                        }
                        editor.apply();
                        // This flag is written after the first apply and is saved by the apply at
                        // the end of the method.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                            editor.putBoolean("PermissionNeverAskClick", false);

                        } else {

                            editor.putBoolean("PermissionNeverAskClick", true);
                        }

                    }
                } else {
                    return;
                }

                break;
            }


            case 113: {


                // On a grant the page image flow continues straight away; on a denial only the
                // never-ask flag is saved.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showPageImage();
                    return;
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                        editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                        editor.putBoolean("PermissionNeverAskClick", false);

                    } else {

                        editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                        editor.putBoolean("PermissionNeverAskClick", true);

                    }
                }
                break;
            }

            default:
                return;
        }
        editor.apply();
    }

    @Override
    public void onResume() {

        super.onResume();
        currentIndex = 0;
        backAction = "";
        if (getIntent().hasExtra("backAct")) {
            backAction = getIntent().getStringExtra("backAct");
        }

        // An "action" extra switches sessions only when it is "continue", taking G.sessionId from
        // "testId"; with no such extra the current G.sessionId is used.
        if (getIntent().hasExtra("action")) {
            if (getIntent().getStringExtra("action").equals("continue")) {
                G.sessionId = getIntent().getStringExtra("testId");
                ayeIds = database.getLinkIds(G.sessionId, 3);
            }
        } else {
            ayeIds = database.getLinkIds(G.sessionId, 3);
        }

        // An empty session shows a toast and finishes instead of showing a verse.
        if (ayeIds.size() > 0) {

            showAye(currentIndex);

        } else {
            Toast.makeText(getApplicationContext(), "آزمون وجود ندارد", Toast.LENGTH_LONG).show();
            finish();

        }

        // The totals and the correct and incorrect counters are reloaded from the database on each
        // resume.
        toolbar_noAll.setText(ayeIds.size() + "");
        correct_txt_history.setText(database.countLinksWithFlag(G.sessionId, 1) + "");
        incorrect_txt_history.setText(database.countLinksWithFlag(G.sessionId, 2) + "");

        Crashlytics.log("DailyExerciseEnter");
    }

    public void checkStoragePermission() {

        // Below API 23 permissions are granted at install time, so the image is shown without a
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                SharedPreferences prefs = PreferenceManager
                        .getDefaultSharedPreferences(this);
                // Asks the system only when no rationale is due and the user has not been marked
                // as never-ask; otherwise DialogErrorPermission explains the need, and its result
                // goes to permissionListener.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) && !prefs.getBoolean("PermissionNeverAskClick", false)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 113);
                } else {

                    DialogErrorPermission dlp = new DialogErrorPermission();
                    dlp.show(getApplicationContext(), this, permissionListener);

                }

            } else {
                showPageImage();

            }
        } else {

            showPageImage();
        }
    }

    public void page_click() {
        imagePage_ll.setVisibility(View.GONE);
    }

    /**
     * Hides the verse number and sura name until currentNo_Click or show_currentAye_click reveals
     * them.
     */
    public void clearCurrentAye() {
        currentAye_no.setText("");
        currentAye_sure.setText("");
    }

    /**
     * Images are looked up as p<page>.png under G.storageDirectory. If the file is missing, the
     * user is asked to download it, and the download result comes back through downloadListener
     * and downloadPage.
     */
    public void showPageImage() {
        int p = currentAye.getPage();
        String f = G.storageDirectory + "p" + p + ".png";
        File file = new File(f);
        if (file.exists()) {
            pageImageListener.onResult("", true);
        } else {
            DialogDownloadPage download = new DialogDownloadPage();
            download.show(getApplicationContext(), this, downloadListener);

        }
    }

    public void showPageClick() {

        checkStoragePermission();
    }

    /**
     * Reveals the whole text with its juz and page, and disables word-by-word reveal until showAye
     * re-enables it.
     */
    public void show_currentAye_click() {

        ayeInfo.setText(" جزء " + currentAye.getJuz() + " ، صفحه " + currentAye.getPage());
        currentAye_show_word.setEnabled(false);
        // Verse id 6236 has no following verse, so nextNo -1 sends showAyeText down its plain
        // branch.
        if (currentAye.getVerseId() == 6236) {
            currentAyeText = currentAye.getArabicText() + " (" + currentAye.getVerseNumber() + ") ";
            showAyeText(currentAye.getArabicText(), "", currentAye.getVerseNumber(), -1);
        } else {

            currentAyeText = currentAye.getArabicText() + " (" + currentAye.getVerseNumber() + ") " + relatedAye.getArabicText() + " (" + relatedAye.getVerseNumber() + ")";
            showAyeText(currentAye.getArabicText(), relatedAye.getArabicText(), currentAye.getVerseNumber(), relatedAye.getVerseNumber());
        }
        points.setVisibility(View.GONE);
        currentAye_no.setText(currentAye.getVerseNumber() + "");
        currentAye_sure.setText(currentAye.getSuraName() + "");

    }

    /**
     * Appends one more word per click. With words "a b c d", "a b" is already shown; the first
     * click adds "c", and the second adds "d" and hides the dots because the index reaches length
     * - 1.
     */
    public void show_word_click() {

        wordIndex++;
        if (wordIndex < words.length) {

            currentAye_txt.setText(currentAye_txt.getText() + " " + words[wordIndex]);
            if (wordIndex == (words.length - 1)) {
                points.setVisibility(View.GONE);
            }
        } else {

            points.setVisibility(View.GONE);
        }
    }

    /**
     * Delegates to VoiceRecorder, which updates the speaker button itself.
     */
    public void speaker_click() {
        audioHelper.togglePlayback();
    }

}
