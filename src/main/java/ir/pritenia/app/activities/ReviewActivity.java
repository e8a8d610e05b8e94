/*
 * Runs a daily review session over the shared list G.reviewList. initReview loads the day's
 * exercises, shuffles the list and builds two flag lists with the same positions. displayAye then
 * shows the current aye joined to the one after it, revealed a word at a time. The correct and
 * incorrect handlers record an answer and advance through nextClick, and result() restarts the
 * session with the entries not marked correct. Page images go through a storage-permission check,
 * a local file cache and a ServerApi download that ends in pageListener, while recording and
 * playback go to a VoiceRecorder that shares this activity's player, buttons and recording path.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;

import ir.pritenia.app.R;
import ir.pritenia.app.callbacks.ResultCallback;
import ir.pritenia.app.customViews.TextIcon;
import ir.pritenia.app.dialogs.DialogDownloadPage;
import ir.pritenia.app.dialogs.DialogErrorPermission;
import ir.pritenia.app.dialogs.DialogNextAye;
import ir.pritenia.app.helpclasses.ReviewHelp;
import ir.pritenia.app.helper.G;
import ir.pritenia.app.helper.DatabaseHelper;
import ir.pritenia.app.helper.ServerApi;
import ir.pritenia.app.helper.VoiceRecorder;
import ir.pritenia.app.model.PagingInfo;
import ir.pritenia.app.model.TransactionRecord;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Most of the state is keyed by a position into G.reviewList, so index, answeredFlags and results
 * must always describe the same list.
 */
public class ReviewActivity extends AppCompatActivity {
      /**
       * Position in G.reviewList of the aye on screen; nextClick and preClick move it, and
       * initReview and result() reset it to 0.
       */
      int index;
    /**
     * Number of granted entries in the last request with code 112, compared with the total to see
     * whether every permission was granted.
     */
    int grantedCount;
    private MediaRecorder recorder;
        String ayeText;
    TextView currentAye_txt;
    TextView currentAye_sure;
    TextView currentAye_no;
    RelativeLayout showHistory;
    LinearLayout incorrect;
    LinearLayout correct;
    LinearLayout currentAye_show_word;
    LinearLayout currentAye_show_all;
    ImageView imagePage;
    RelativeLayout imagePage_ll;
    Button speaker;
    Button mic;
    TextIcon toolbar_video;
    TextView toolbar_pre;
    TextView toolbar_next;
    TextView toolbar_noCurrent;
    TextView toolbar_noAll;
    TextView toolbar_result;
    TextView points;
    TextView exc_period;
    TextView correct_txt_history;
    TextView incorrect_txt_history;
    TextView ayeInfo;
    ProgressBar progressBar;
    DrawerLayout drawerLayout;
    LinearLayout showPage;
    RelativeLayout review_parent;
    LinearLayout total_layout;
    VoiceRecorder audioController;
    DialogNextAye nextAyeDialog;
    MediaPlayer player;
    /**
     * ayeText split on single spaces; show_word_click reveals these one element at a time.
     */
    String[] words;
    /**
     * Per position, true only when the user pressed correct; unanswered positions stay false, so
     * result() keeps them for the next round.
     */
    List<Boolean> results;
    List<Boolean> answeredFlags;
    /**
     * Index in words of the last word shown; displayAye starts it at 1 because words 0 and 1 are
     * shown at once.
     */
    int wordIndex;
    DatabaseHelper dbHelper;
    ReviewHelp reviewHelp;
    /**
     * Joined record of the aye under review; page, juz, verse and sura lookups for the page image
     * and info fields all read it.
     */
    PagingInfo currentAye;
    /**
     * Record after currentAye, loaded by verse id so the user recites across the boundary into the
     * following aye.
     */
    PagingInfo nextAye;
    private String recordingPath;
    /**
     * Passed to VoiceRecorder; mic is re-enabled on any result. On true, both permissions are
     * requested again with code 112 if a rationale can still be shown for either of them;
     * otherwise the app settings screen is opened.
     */
    ResultCallback audioPermissionListener = new ResultCallback() {
        @Override
        public void onResult(String id, boolean result) {
            mic.setEnabled(true);
            if (result) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(ReviewActivity.this, Manifest.permission.RECORD_AUDIO) ||
                        ActivityCompat.shouldShowRequestPermissionRationale(ReviewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    ActivityCompat.requestPermissions(ReviewActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, 112);
                else {
                    // permissions were permanently denied, open the app settings instead
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivityForResult(intent, 112);
                }
            }

        }
    };
    /**
     * Result callback for the ServerApi page download, also called directly by showPageImage with
     * ("", true) when the file is cached. For page 12 it reads G.storageDirectory + "p12.png" into
     * the overlay.
     */
    ResultCallback pageListener = new ResultCallback() {
        @Override
        public void onResult(String id, boolean result) {
            progressBar.setVisibility(View.GONE);
            if (result) {
                int currentPageNumber = currentAye.getPage();
                File file = new File(G.storageDirectory + "p" + currentPageNumber + ".png");

                if (file.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    imagePage_ll.setVisibility(View.VISIBLE);
                    imagePage.setImageBitmap(bitmap);
                } else {
                    G.showErrorSnackbar(review_parent, getApplicationContext(), "اطلاعاتی یافت نشد");
                }
            } else {
                G.showErrorSnackbar(review_parent, getApplicationContext(), "خطا در برقراری ارتباط با سرور");
            }

        }
    };
    /**
     * Listener for DialogErrorPermission about storage; it uses request code 113, so a later grant
     * reaches showPageImage through onRequestPermissionsResult.
     */
    ResultCallback storagePermissionListener = new ResultCallback() {
        @Override
        public void onResult(String id, boolean result) {
            if (result) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(ReviewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    ActivityCompat.requestPermissions(ReviewActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 113);
                else {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivityForResult(intent, 113);
                }
            }

        }
    };
    /**
     * Listener for DialogDownloadPage; only a true result starts the download.
     */
    ResultCallback downloadListener = new ResultCallback() {
        @Override
        public void onResult(String id, boolean result) {
            if (result)
                loadPageImage();
        }
    };
    /**
     * Removes recordingr.3gp at the external storage root if it exists; this runs on every aye
     * change, at init, on leaving through the dialog and in onDestroy.
     */
    public void deleteRecording(String fileName) {
        File file=new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/recordingr.3gp");
        if(file.exists())
        file.delete();

    }

    /**
     * A loc2 of 1 means the second aye opens a new sura. In that case the sura name is passed as
     * the middle piece, and the text of getNextJoinedRecord(0) is put before txt2 unless the sura
     * is 9. For loc 7 and loc2 1, the styled text reads txt (7), then the sura name, then the
     * inserted line and txt2 (1).
     */
    public void showAyeText(String txt, String txt2, int loc, int loc2) {
        String txtReviewShow="";
        String loc1="";
        if (loc2==1){
                if (nextAye.getSura() != 9)
                txtReviewShow+=dbHelper.getNextJoinedRecord(0).getArabicText() +"\n";
            txt2=txtReviewShow+txt2;
            loc1="\n"+ nextAye.getSuraName()+"\n";
        }

        G.setPersianStyledText(currentAye_txt,txt,loc1," ("+loc+") " ,txt2 ," ("+loc2+") " ,getApplicationContext()) ;
    }

    /**
     * Incorrect count is countZeroDaily, and correct count is countDailyWithoutStatus minus that.
     * With 10 daily rows and 3 zero rows, the screen shows 3 incorrect and 7 correct.
     */
    public void showStats(String ayat_info_id) {
        // A level of -1 marks an aye not yet reviewed, which is shown as "new" instead of a
        // number.
        if (G.reviewList.get(index).getLevel() == -1)
            exc_period.setText("جدید");
        else
            exc_period.setText(G.reviewList.get(index).getLevel() + "");
        incorrect_txt_history.setText(dbHelper.countZeroDaily(ayat_info_id) + "");
        int count = dbHelper.countDailyWithoutStatus(ayat_info_id) - dbHelper.countZeroDaily(ayat_info_id);
        correct_txt_history.setText(count + "");
    }

    /**
     * Guards against an index past the list, then records the answer at the same position in both
     * flag lists before moving on.
     */
    public void correct_click() {
        if (index < G.reviewList.size()) {
            // answeredFlags marks the aye as answered, and results holds whether the answer was
            // correct; displayAye uses answeredFlags to lock both buttons when the user returns to
            // this aye.
            answeredFlags.set(index, true);
            results.set(index, true);
            nextClick();
        } else
            G.showErrorSnackbar(review_parent, getApplicationContext(), "تمرین امروز تمام شد");

    }

    /**
     * Shows juz, page, verse number and sura without revealing the aye text.
     */
    public void currentNo_Click() {
        ayeInfo.setText(" جزء " + currentAye.getJuz() + " ، صفحه " + currentAye.getPage()) ;
        currentAye_no.setText(currentAye.getVerseNumber() + "");
        currentAye_sure.setText(currentAye.getSuraName() + "");
    }

    /**
     * Every switch of aye goes through here. It stops playback, resets per-aye UI, loads
     * currentAye and nextAye, builds the word list and sets the answer buttons from answeredFlags.
     */
    public void displayAye(final int pos) {
        ayeInfo.setText("");
        // A speaker tag of "0" is reset to the play icon and tag "1", and playback is stopped so
        // audio from the previous aye does not continue.
        if (speaker.getTag().toString().equals("0")) {
            speaker.setText(R.string.icon_play);
            speaker.setTag("1");
            audioController.stopPlayback();
        }
        if (mic.getTag().toString().equals("0"))
            audioController.checkPermissionsAndRecord();
        deleteRecording(recordingPath);
        currentAye_show_word.setEnabled(true);
        // The counter is 1-based and uses the field index; every caller passes index as pos, so
        // the two agree.
        toolbar_noCurrent.setText((index + 1) + "");
        currentAye = dbHelper.getJoinedRecordById(G.reviewList.get(pos).getAyatId() );
        points.setVisibility(View.VISIBLE);

        wordIndex = 1;
        showStats(G.reviewList.get(pos).getUserAyatId());
        nextAye = new PagingInfo();
        nextAye = dbHelper.getNextJoinedRecord(currentAye.getVerseId());
        // Verse number 1 in nextAye means currentAye ends its sura. The sura name and, except for
        // sura 9, the getNextJoinedRecord(0) line are inserted between the two ayes, e.g. "text
        // (7) \nName\nline\nnext (1)".
        if (nextAye.getVerseNumber() == 1) {
            ayeText = currentAye.getArabicText() + " (" + currentAye.getVerseNumber() + ") " + "\n";
            ayeText += nextAye.getSuraName() + "\n";
            if (nextAye.getSura() != 9)
                ayeText += dbHelper.getNextJoinedRecord(0).getArabicText() +"\n";
        }else
            ayeText=currentAye.getArabicText() + " (" + currentAye.getVerseNumber() + ") " ;
        ayeText += nextAye.getArabicText() + " (" + nextAye.getVerseNumber() + ")";
        // the text is revealed word by word, starting with the first two words
        words=ayeText.split(" ");
        // An aye text of one word shows only that word; show_word_click then has nothing more to
        // append.
        if (words.length>=2)
            currentAye_txt.setText(words[0]+" "+words[1]);
        else
            currentAye_txt.setText(words[0]);
           // Clears the verse number and sura name revealed for the previous aye.
           clearAyeFields();
        // An answered aye gets both buttons disabled with the inactive drawables, so each position
        // can be answered only once per round.
        if (answeredFlags.get(pos)) {
            correct.setEnabled(false);
            incorrect.setEnabled(false);
            correct.setBackgroundResource(R.drawable.corner2_green_inactive);
            incorrect.setBackgroundResource(R.drawable.corner2_red_inactive);
        } else {
            correct.setEnabled(true);
            incorrect.setEnabled(true);
            correct.setBackgroundResource(R.drawable.corner2_green);
            incorrect.setBackgroundResource(R.drawable.corner2_red);
        }
    }

    public void highlightAye(int ayetNo) {
    }

    /**
     * Same flow as correct_click, but it stores false, so result() keeps this aye for the next
     * round.
     */
    public void incorrect_click() {
        if (index < G.reviewList.size()) {
            answeredFlags.set(index, true);
            results.set(index, false);
            nextClick();
        } else
            G.showErrorSnackbar(review_parent, getApplicationContext(), "تمرین امروز تمام شد");
    }

    /**
     * Creates the VoiceRecorder on demand with the same shared player, recorder, buttons, path and
     * listener as initReview, then starts the permission check and recording.
     */
    public void mic_click() {
        if (audioController == null) {
            audioController = new VoiceRecorder();
            audioController.initialize(this, player, recorder, speaker, mic, recordingPath,audioPermissionListener);
        }
        audioController.checkPermissionsAndRecord();
    }

    /**
     * Shows the progress bar and asks ServerApi for the page of currentAye; pageListener hides the
     * bar whatever the outcome.
     */
    public void loadPageImage() {
        progressBar.setVisibility(View.VISIBLE);
        int currentPageNo = currentAye.getPage();
        ServerApi service = new ServerApi(getApplicationContext(), pageListener);
        service.downloadPage(currentPageNo);
    }

    /**
     * At the last position it does not wrap around; it disables both answer buttons instead. With
     * 5 ayes and index 4, index stays 4.
     */
    public void nextClick() {
        if (index < G.reviewList.size() - 1) {
            index++;
            displayAye(index);
        } else {
            correct.setEnabled(false);
            incorrect.setEnabled(false);
            correct.setBackgroundResource(R.drawable.corner2_green_inactive);
            incorrect.setBackgroundResource(R.drawable.corner2_red_inactive);
        }
    }

    public void no_all_click() {
        nextClick();
    }

    public void no_current_click() {
        preClick();
    }

    /**
     * Order matters here. dbHelper must exist before the user id and daily exercises are loaded,
     * and both flag lists must be filled before displayAye reads answeredFlags.get(pos).
     */
    public void initReview() {
        dbHelper = new DatabaseHelper(getApplicationContext());
        G.userId = G.getUserId(dbHelper);
        toolbar_result.setText(R.string.review_toolbar_btn_txt);
        answeredFlags = new ArrayList<Boolean>();
        results = new ArrayList<Boolean>();
        nextAyeDialog = new DialogNextAye();
        dbHelper.loadDailyExc(G.userId);
        // Shuffling happens before the flag lists are built, so positions in all three lists match
        // the new order.
        Collections.shuffle(G.reviewList);
        toolbar_noAll.setText(G.reviewList.size() + "");

        for (int i = 0; i < G.reviewList.size(); i++) {
            answeredFlags.add(i, false);
            results.add(i, false);
        }
        index = 0;
        // An empty list shows a toast and finishes the activity, although the player and recorder
        // set-up below still runs.
        if (G.reviewList.size()>0)
        displayAye(index);
        else {
            Toast.makeText(getApplicationContext(),"آیه ای برای امروز وجود ندارد",Toast.LENGTH_LONG).show();
            finish();
        }
        // initReview can run again from onResume, so the previous player is released before it is
        // replaced.
        if (player != null) player.release();
        player = new MediaPlayer();
        recordingPath=Environment.getExternalStorageDirectory().getAbsolutePath()+"/recordingr.3gp";
        deleteRecording(recordingPath);
        audioController = new VoiceRecorder();
        audioController.initialize(this, player, recorder, speaker, mic, recordingPath,audioPermissionListener);

    }

    /**
     * The first back press closes the page overlay. Otherwise playback is stopped, and if the
     * next-aye dialog is showing, the recording is deleted and the activity finishes directly.
     */
    @Override
    public void onBackPressed() {
        if (imagePage_ll.getVisibility() == View.VISIBLE)
            imagePage_ll.setVisibility(View.GONE);
        else {
            if (speaker.getTag().toString().equals("0")) {
                speaker.setText(R.string.icon_play);
                speaker.setTag("1");
                audioController.stopPlayback();
            }
        if (mic.getTag().toString().equals("0"))
            audioController.checkPermissionsAndRecord();

        if (nextAyeDialog.isShowing()) {
            deleteRecording(recordingPath);
            finish();
        } else
            super.onBackPressed();
        }
    }

    /**
     * ButterKnife.bind runs before initReview because initReview writes to the bound views. The
     * help screen follows a schedule kept in preferences. The first run stores today plus 4 days
     * and level 3. On the stored date the help shows again, and the next date is 2^level days away
     * with the level then raised: 8 days at level 3, then 16.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ButterKnife.bind(this);
        initReview();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        String firstReview=pref.getString("FirstReview","");
        reviewHelp=new ReviewHelp();
        // the help is shown on the first review and then again after growing intervals
        if (firstReview.isEmpty()) {
            reviewHelp.init(this);
            firstReview= G.getCurrentDateTime();
            firstReview=G.addDaysToDate(firstReview,4);
            editor.putString("FirstReview", firstReview);
            editor.putInt("levelReview",3);
        }else {
            if (firstReview.equals( G.getCurrentDateString()) ) {
                reviewHelp.init(this);
                int level=pref.getInt("levelReview",2);
                // Level 3 gives 8 days and level 4 gives 16; a missing level defaults to 2, which
                // gives 4 days.
                int days= (int) Math.pow(2,level);
                firstReview= G.getCurrentDateTime();
                firstReview=G.addDaysToDate(firstReview,days);
                editor.putString("FirstReview", firstReview);
                editor.putInt("levelReview",level+1);
            }
        }
        editor.apply();
    }

    /**
     * Releases the media player and deletes the recording when the activity goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) player.release();
        deleteRecording(recordingPath);
    }

    /**
     * Code 112 is the combined audio and storage request from recording, and code 113 is the
     * storage request for the page image.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        SharedPreferences.Editor editor;

        switch (requestCode) {
            case 112:
                mic.setEnabled(true);
                // An empty result array, as when the request is interrupted, returns without
                // updating the stored flags.
                if (grantResults.length <= 0) {
                    return;
                }

                grantedCount = 0;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                        grantedCount++;
                }
                // When every permission is granted nothing is stored; otherwise a false rationale
                // after a denial is stored as never-ask-again.
                if (grantedCount == grantResults.length) {
                    return;
                } else {
                    editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    // After a denial, shouldShowRequestPermissionRationale returns false once the
                    // user chose not to be asked again, which is what these preference flags
                    // record.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(ReviewActivity.this, Manifest.permission.RECORD_AUDIO)) {
                        editor.putBoolean("PermissionAudioNeverAskClick", true);
                    } else {
                        editor.putBoolean("PermissionAudioNeverAskClick", false);
                    }
                    editor.apply();
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(ReviewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        editor.putBoolean("PermissionNeverAskClick", true);
                    } else {
                        editor.putBoolean("PermissionNeverAskClick", false);
                    }
                }
                editor.apply();

                break;
            case 113:
                // A grant goes straight on to the page image; a denial refreshes
                // PermissionNeverAskClick, which checkPermissionAndShowPage reads to decide
                // whether to show the explanation dialog.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showPageImage();
                }
                else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(ReviewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                        editor.putBoolean("PermissionNeverAskClick", false);
                        editor.apply();
                    } else {
                        editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                        editor.putBoolean("PermissionNeverAskClick", true);
                        editor.apply();
                    }
                }
                break;
        }

    }

    /**
     * Rebuilds the session when the shared list is missing or empty on return to the activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (G.reviewList == null || G.reviewList.size()==0) {
            initReview();
        }
    }

    /**
     * On API 23 and above without storage permission, it shows DialogErrorPermission if a
     * rationale is due or a permanent denial was stored; otherwise it requests with code 113.
     * Older systems, or a permission already granted, go straight to showPageImage.
     */
    public void checkPermissionAndShowPage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
            if (ActivityCompat.shouldShowRequestPermissionRationale(ReviewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                    pref.getBoolean("PermissionNeverAskClick", false)) {
                DialogErrorPermission message = new DialogErrorPermission();
                message.show(getApplicationContext(), this, storagePermissionListener);

            } else {
                ActivityCompat.requestPermissions(ReviewActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 113);
            }
        } else {
            showPageImage();
        }
    }

    /**
     * Hides the page image overlay when it is tapped.
     */
    public void page_click() {
        imagePage_ll.setVisibility(View.GONE);
    }

    /**
     * Does nothing at the first position.
     */
    public void preClick() {
        if (index > 0) {
            index--;
            displayAye(index);
        }
    }

    public void clearAyeFields() {
        currentAye_no.setText("");
        currentAye_sure.setText("");
    }

    /**
     * A cached page file skips the network and goes straight to pageListener; otherwise the
     * download dialog asks first.
     */
    public void showPageImage() {
        int currentPageNumber = currentAye.getPage();
        File file = new File(G.storageDirectory + "p" + currentPageNumber + ".png");

        if (file.exists()) {
            pageListener.onResult("", true);
        } else {
            DialogDownloadPage dialog = new DialogDownloadPage();
            dialog.show(getApplicationContext(), this, downloadListener);
        }
    }

    /**
     * Keeps every position whose result is false, so unanswered ayes come back along with wrong
     * ones. With 5 ayes and correct answers at 0 and 3, the new list holds the old positions 1, 2
     * and 4.
     */
    public void result() {
        List<TransactionRecord> temp = new ArrayList<>();
        int tempIndex = 0;
        // keep only the ayes answered incorrectly for another round
        for (int i = 0; i < results.size(); i++) {
            if (!results.get(i)) {
                temp.add(tempIndex, (G.reviewList.get(i)));
                tempIndex++;
            }
        }
        G.reviewList.clear();
        results.clear();
        answeredFlags.clear();
        G.reviewList = temp;
        // results and answeredFlags are rebuilt with the same length as the new list, because
        // displayAye and the answer handlers index all three by the same position.
        if (G.reviewList.size() > 0) {
            for (int i = 0; i < G.reviewList.size(); i++) {
                answeredFlags.add(i, false);
                results.add(i, false);
            }
            toolbar_noAll.setText(G.reviewList.size() + "");
            index = 0;
            displayAye(index);
        } else {
            G.showErrorSnackbar(review_parent, getApplicationContext(), "آیه ای برای امروز وجود ندارد");
            finish();
        }
    }

    /**
     * Any row in the guest user table blocks the page view with a snackbar.
     */
    public void showPageClick() {
        if (dbHelper.getTableCount(G.guestUserTable) > 0)
            G.showErrorSnackbar(review_parent, getApplicationContext(), "برای مشاهده این قسمت لطفا ثبت نام کنید");
        else {
            checkPermissionAndShowPage();
        }
    }

    /**
     * Reveals the whole text at once and disables word-by-word reveal. Any exception is reported
     * through G.sendErrorReport and Crashlytics instead of ending the activity.
     */
    public void show_currentAye_click() {
        try {
            ayeInfo.setText(" جزء " + currentAye.getJuz() + " ، صفحه " + currentAye.getPage()) ;
            currentAye_show_word.setEnabled(false);
            // ayeText here has no sura break; showAyeText adds that part separately when the next
            // verse is 1.
            ayeText = currentAye.getArabicText() + " (" + currentAye.getVerseNumber() + ") " + nextAye.getArabicText() + " (" + nextAye.getVerseNumber() + ")";
            showAyeText(currentAye.getArabicText(), nextAye.getArabicText(), currentAye.getVerseNumber(), nextAye.getVerseNumber());
            points.setVisibility(View.GONE);
            currentAye_no.setText(currentAye.getVerseNumber() + "");
            currentAye_sure.setText(currentAye.getSuraName() + "");
            highlightAye(currentAye.getVerseId());
        } catch (Exception e) {
            G.sendErrorReport(this,"reviewAct-show_currentAye_click-exc",e.getMessage(),"");
            Crashlytics.log("reviewAct / show_currentAye_click : " + e.getMessage());
        }
    }

    /**
     * The period and counts are read back from the views that showStats filled, so the history
     * screen shows exactly what is displayed.
     */
    public void show_history_click() {
        Intent intent = new Intent(this, ShowHistoryAyeActivity.class);
        intent.putExtra("txt", currentAye.getArabicText() );
        intent.putExtra("no", String.valueOf(currentAye.getVerseNumber()));
        intent.putExtra("sure", currentAye.getSuraName());
        intent.putExtra("periodExc", exc_period.getText().toString());
        intent.putExtra("correct", correct_txt_history.getText().toString());
        intent.putExtra("incorrect", incorrect_txt_history.getText().toString());
        intent.putExtra("userAyatId", G.reviewList.get(index).getUserAyatId());
        startActivity(intent);
    }

    /**
     * Appends the next word and hides the ellipsis once the last word is shown. With 5 words,
     * clicks show words 2 and 3, the click for word 4 also hides the ellipsis, and later clicks
     * only keep it hidden.
     */
    public void show_word_click() {
        wordIndex++;
        if (wordIndex<words.length) {
            currentAye_txt.setText(currentAye_txt.getText() + " " + words[wordIndex]);
            if (wordIndex != words.length-1)
                return;
        }
        points.setVisibility(View.GONE);
    }
    /**
     * Playback start and stop are handled inside VoiceRecorder using the shared speaker button and
     * its tag.
     */
    public void speaker_click(){
        audioController.togglePlayback();
    }
    /**
     * Opens a fixed video link through G.openLink.
     */
    public void video_click(){
        G.openLink("https://video.example/v/review",getApplicationContext());

    }
}
