/*
 * Application subclass that also serves as a shared static store and helper toolbox. onCreate
 * starts Crashlytics through Fabric, may replace apiBaseUrl from a system property, and sets
 * appContext. saveServerUserId and the error path of saveBytesToFile read appContext, so they must
 * only run after the application is created. Static fields hold session state such as the user id,
 * users, lists and a callback, plus fixed strings for server paths, table and column names, JSON
 * keys and preference keys. The static helpers cover digit conversion, Gregorian and Persian date
 * strings, user id lookup through DatabaseHelper, sharing, links, SMS, error reports, snackbars,
 * styled text spans and reading a file as Base64.
 */
package ir.pritenia.app.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.crashlytics.android.Crashlytics;
import com.google.android.material.snackbar.Snackbar;

import io.fabric.sdk.android.Fabric;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

import ir.pritenia.app.R;
import ir.pritenia.app.callbacks.ResultCallback;
import ir.pritenia.app.model.ChannelSettings;
import ir.pritenia.app.model.InvitationInfo;
import ir.pritenia.app.model.LevelProgress;
import ir.pritenia.app.model.MethodError;
import ir.pritenia.app.model.NotificationDraft;
import ir.pritenia.app.model.PackageItem;
import ir.pritenia.app.model.PackageSummary;
import ir.pritenia.app.model.PagingInfo;
import ir.pritenia.app.model.PlanInfo;
import ir.pritenia.app.model.PurchaseData;
import ir.pritenia.app.model.PurchaseTransaction;
import ir.pritenia.app.model.Tally;
import ir.pritenia.app.model.TransactionRecord;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class G extends Application {

    /**
     * Set as a side effect of getUserId; it keeps its previous value if that lookup throws.
     */
    public static String userId;
    public static String sessionId;
    public static String backupData;
    /**
     * Assigned only in onCreate, so any helper reading it before then gets null.
     */
    public static Context appContext;
    public static boolean isDebugMode;
    public static int incompleteDailyCount;
    /**
     * getUserId overwrites lastUser whenever it picks a registered user instead of the guest.
     */
    public static NotificationDraft currentUser, lastUser;
    public static int maxRangeVerses = 100;
    public static int advisedRangeVerses = 50;
    public static int maxFontSize = 100;
    public static int maxIncompleteDaily = 30;
    public static ChannelSettings networkState;
    public static PackageSummary dataStore;
    public static MediaPlayer mediaPlayer;
    public static InvitationInfo invitationInfo;
    public static List<PackageItem> itemList;
    public static List<LevelProgress> historyList;
    public static List<PagingInfo> verseList;
    public static List<String> fontNames;
    public static List<PurchaseTransaction> ayatList;
    public static List<Tally> levelRecords;
    public static List<TransactionRecord> reviewList;
    public static List<PurchaseData> bookmarkList;
    public static PlanInfo latestVersion;
    public static ResultCallback resultCallback;
    public static String mobileNumber;
    public static String activationCode;
    public static String packageName = "com.pritenia.mobile";
    public static String audioFileName = "pritenia32.mp3";
    public static String serverMessage;
    public static String serverCode;
    /**
     * Built once when the class loads, from the external storage root plus a folder name ending in
     * a slash, so file names can be appended directly.
     */
    public static String storageDirectory = Environment.getExternalStorageDirectory().getPath() + "/pritenia_page/";
    public static boolean isDownloading;
    /**
     * 24 h × 60 min × 60 s × 1000 ms = 86,400,000.
     */
    public static long oneDayMillis = 86400000L;
    /**
     * Four times oneDayMillis: 4 × 86,400,000 = 345,600,000.
     */
    public static long fourDaysMillis = 345600000L;
    /**
     * Holds the same four-day value as fourDaysMillis.
     */
    public static long onlineSaveReminderMillis = 345600000L;
    public static int timeoutSeconds = 120;
    public static int pageCount = 604;

    //------------------------------------------------website
    public static String websiteUrl = "http://www.quranreview.example";
    /**
     * onCreate reassigns this from the pritenia.apiBaseUrl system property, using this same value
     * as the default.
     */
    public static String apiBaseUrl = "http://api.quranreview.example";
    /**
     * Each path starts with a slash. The four paths that end in "=" expect their query value to be
     * appended right after them.
     */
    public static String activationCodeNewUserPath = "/api/Account/RequestActivationCodeForNewUser";
    public static String requestActivationCodePath = "/api/Account/RequestActivationCode";
    public static String checkActivationCodePath = "/api/Account/CheckActivationCode";
    public static String registerPath = "/api/Account/Register";
    public static String registerWithInvitationPath = "/api/Account/RegisterWithInvitationCode";
    public static String updateUserProfilePath = "/api/Student/UpdateUserProfile";
    public static String requestTutorPath = "/api/Student/RequestTutor";
    public static String tokenPath = "/Token";
    public static String addNewProgressPath = "/api/Student/AddNewProgress";
    public static String addProgressAutomaticallyPath = "/api/Student/AddProgressAutomatically";
    public static String getUserInformationPath = "/api/Account/GetUserInformation";
    public static String getUserProfileMobilePath = "/api/Account/GetUserProfileForMobile";
    public static String updateUserInfoPath = "/api/Account/UpdateUserInfo";
    public static String requestPurchasePath = "/api/Purchase/RequestPurchase";
    public static String getAllPurchasesPath = "/api/Purchase/GetAllPurchases";
    public static String latestVersionPath = "/api/AndroidVersion/GetLatestVersion";
    public static String uploadBackupPath = "/api/BackupAndRestore/UploadBackup";
    public static String downloadBackupPath = "/api/BackupAndRestore/DownloadBackup";
    public static String latestBackupDatePath = "/api/BackupAndRestore/GetLatestBackupDate";
    public static String pageImagePath = "/api/ContentManagement/GetPageImage?pageNumber=";
    public static String getGiftPath = "/api/Gift/GetGift";
    public static String ayahCountPath = "/api/Gift/GetAyehCount?nationalCode=";
    public static String bazaarAccessTokenPath = "/api/Bazaar/GetBazaarAccessToken";
    public static String bazaarInAppValidationPath = "/api/Bazaar/BazaarInAppPurchaseValidation";
    public static String bazaarTemporaryPurchasePath = "/api/Bazaar/TemporaryPurchaseRequest";
    public static String bazaarListValidationPath = "/api/Bazaar/BazaarInAppPurchaseListValidation";
    public static String usedGiftsPath = "/api/Gift/GetUsedGifts";
    public static String addFreeGiftPath = "/api/Gift/AddFreeGift?giftId=";
    public static String buyInformationPath = "/api/Purchase/GetBuyInfromation";
    public static String inviteInformationPath = "/api/Invitation/InviteInformation";
    public static String checkInvitationCodePath = "/api/Invitation/CheckInvitationCode?invitationCode=";
    public static String saveAndroidLogPath = "/api/SystemLog/SaveAndroidLog";
    public static String myketAccessTokenPath = "/api/Myket/GetMyketAccessToken";
    public static String myketValidationPath = "/api/Myket/MyketInAppPurchaseValidation";
    public static String myketTemporaryPurchasePath = "/api/Myket/TemporaryPurchaseRequest";

    public static int verseCount = 6236;
    public static String guestUserTable = "tableGuestUser";

    //------------------------------------------------User Tables-------------------------------
    public static String userTable = "tableUser";
    public static String historyTable = "tableHistory";
    public static String userAyatTable = "tableUserAyat";
    public static String lastUserTable = "tableLastUser";
    public static String ayatTemporaryTable = "tableAyatTemperory";
    public static String dailyTempTable = "tableDailyTemp";
    //------------------------------------------------Quran Tables-------------------------------
    public static String quranTable = "Quran";
    public static String juzTable = "Juz";
    public static String chapterPropertyTable = "ChapterProperty";
    public static String tokenTable = "tableToken";
    public static String userPurchaseTable = "tableUserPurchase";
    public static String finalNoAyeTable = "tableFinalNoAye";
    public static String testTable = "tableTest";
    public static String testAyatTable = "tableTestAyat";
    public static String bazarPurchaseTable = "tableBazarPurchase";
    public static String notificationTable = "tableNotification";
    //------------------------------------------------Column-Name-------------------------------
    public static String idColumn = "id";
    public static String numberColumn = "number";
    public static String testIdColumn = "testId";
    public static String timeColumn = "time";
    public static String nameColumn = "Name";
    public static String familyColumn = "Family";
    public static String nationalCodeColumn = "nationalCode";
    public static String passwordColumn = "password";
    public static String mobileColumn = "mobile";
    public static String genderColumn = "gender";
    public static String teacherMobileColumn = "TeacherMobile";
    public static String dateColumn = "Date";
    public static String userNameColumn = "userName";
    public static String userAyatIdColumn = "userAyatId";
    public static String nextDateColumn = "nextDate";
    public static String doneDateColumn = "doneDate";
    public static String levelColumn = "level";
    public static String userIdColumn = "userId";
    public static String ayatIdColumn = "ayatId";
    public static String checkedColumn = "checked";
    public static String isShowColumn = "isShow";
    public static String historyIdColumn = "historyId";
    public static String arabicColumn = "Arabic";
    public static String chapterColumn = "Chapter";
    public static String verseColumn = "Verse";
    public static String juzColumn = "Juz";
    public static String hizbColumn = "Hizb";
    public static String pageColumn = "Page";
    //----------------------------------json keys--------------------------
    public static String tokenTypeKey = "token_type";
    public static String accessTokenKey = "access_token";
    public static String startKey = "start";
    public static String endKey = "end";
    public static String infoKey = "info";
    public static String typeKey = "type";
    public static String packageIdKey = "PackageId";
    public static String createdDateKey = "CreatedDate";
    public static String lastModifiedDateKey = "LastModifiedDate";
    public static String userMobileKey = "UserMobile";
    public static String userNationalCodeKey = "UserNationalCode";
    public static String statusKey = "Status";
    public static String statusCodeKey = "StatusCode";
    public static String authorityKey = "Authority";
    public static String refIdKey = "RefId";
    public static String packageCodeKey = "PackageCode";
    public static String callbackUrlKey = "CallbackUrl";
    public static String purchaseUrlKey = "PurchaseUrl";
    public static String ayahAmountKey = "AyahAmount";
    //--------------------------------------preference Keys-------------------
    public static String finalNoKey = "key_FinalNo";
    public static String skuKey = "key_sku";
    public static String purchaseTokenKey = "key_purchaseToken";

    public static String payloadKey = "key_payload";
    public static String isConsumeKey = "key_isConsume";
    public static String isBuyKey = "key_isBuy";

    public static String toEnglishDigits(String value) {
        String output = "";
        for (int i = 0; i < value.length(); i++) {
            output = output + toEnglishDigit(value.charAt(i));
        }
        return output;
    }

    public static char toEnglishDigit(char ch) {
        switch (ch) {
            case '\u06f1':
                ch = '1';
                break;
            case '\u06f2':
                ch = '2';
                break;
            case '\u06f3':
                ch = '3';
                break;
            case '\u06f4':
                ch = '4';
                break;
            case '\u06f5':
                ch = '5';
                break;
            case '\u06f6':
                ch = '6';
                break;
            case '\u06f7':
                ch = '7';
                break;
            case '\u06f8':
                ch = '8';
                break;
            case '\u06f9':
                ch = '9';
                break;
            case '\u06f0':
                ch = '0';
                break;
            default:
                break;
        }
        return ch;
    }

    /**
     * Hard-coded; it is not read from the installed package info.
     */
    public static int getBuildCode() {
        return 381;
    }

    /**
     * The result is the first seven characters of the literal: the five-character version, its
     * dash and one letter after it.
     */
    public static String getVersionName() {
        String name = "3.8.1-myket";
        return name.substring(0, 7);
    }

    /**
     * Uses US grouping whatever the device locale is, so 1234567 becomes "1,234,567" with ASCII
     * digits.
     */
    public static String formatNumber(int value) {
        NumberFormat formatter = NumberFormat.getNumberInstance(Locale.US);
        return formatter.format(value);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context such as appContext. The
     * chooser title comes from R.string.choose_app_share.
     */
    public static void shareText(String text, Context context) {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(shareIntent, context.getResources().getText(R.string.choose_app_share));
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /**
     * The pattern hh with a gives a 12-hour clock plus an AM/PM marker, in the default locale and
     * time zone. Under an English locale, 14:05:09 is written 02:05:09 PM.
     */
    public static String getCurrentDateTime() {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");
        Date date = new Date();
        String currentDate = df.format(date);
        return currentDate;
    }

    /**
     * Today's date from the PersianDate library, formatted with that library's Y/m/d pattern.
     */
    public static String getCurrentDateString() {
        PersianDate persianDate = new PersianDate();
        PersianDateFormat dateFormat = new PersianDateFormat("Y/m/d");
        String shamsiDate = dateFormat.format(persianDate);
        return shamsiDate;
    }

    /**
     * Takes a Gregorian yyyy-MM-dd string and returns a PersianDate Y/m/d string, so input and
     * output use different calendars. days may be negative. The shifted date is rendered as
     * MM-dd-yyyy only to split it into numbers. For example, "2020-01-30" plus 3 gives
     * "02-02-2020", which splits into 02, 02, 2020 and is passed as year 2020, month 2, day 2. Any
     * exception outside the inner catch returns "".
     */
    public static String addDaysToDate(String currentDate, int days) {
        try {
            PersianDate persianDate = new PersianDate();

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Calendar currentDay = Calendar.getInstance();

            try {
                currentDay.setTime(sdf.parse(currentDate));
            } catch (ParseException e) {
                // When parsing fails, currentDay keeps the current time, so days are added to
                // today rather than to currentDate.
                Crashlytics.log("G_add_date1 " + e.getMessage());
                e.printStackTrace();
            }
            // Calendar.add rolls over month and year ends; for example, 30 January plus 3 days is
            // 2 February.
            currentDay.add(Calendar.DAY_OF_MONTH, days);
            String newDate = new SimpleDateFormat("MM-dd-yyyy").format(currentDay.getTime());
            String[] dateParts = newDate.split("-");
            // initGrgDate takes year, month and day, but dateParts holds month, day and year,
            // hence the index order 2, 0, 1. The month from MM is already 1-based.
            persianDate.initGrgDate(Integer.valueOf(dateParts[2]), Integer.valueOf(dateParts[0]), Integer.valueOf(dateParts[1]));
            return new PersianDateFormat("Y/m/d").format(persianDate);

        } catch (Exception ex) {
            Crashlytics.log("G_add_date2 " + ex.getMessage());
            return "";
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Starts Crashlytics through Fabric at process start, ahead of any helper that logs to it.
        Fabric.with(this, new Crashlytics());
        // If the property is not set, apiBaseUrl ends up with the same value it was initialised
        // with.
        apiBaseUrl = System.getProperty("pritenia.apiBaseUrl", "http://api.quranreview.example");
        // The application context lives for the whole process, so keeping it in a static field
        // does not hold on to any activity.
        appContext = getApplicationContext();
    }

    /**
     * Picks the guest id when the guest table has any row or the user table is empty. Otherwise it
     * reads the last user from the database, stores it in lastUser and takes that user's id. The
     * chosen id is written to the static userId before it is returned. If any database call
     * throws, the error is logged and "" is returned.
     */
    public static String getUserId(DatabaseHelper db) {
        try {
            if (db.getTableCount(G.guestUserTable) > 0 || db.getTableCount(G.userTable) == 0) {
                userId = db.getGuestId();
            } else {
                G.lastUser = db.getLastUser();
                userId = G.lastUser.getUserId();
            }

        } catch (Exception ex) {
            Crashlytics.log("db-getUserId : " + ex.getMessage());
            return "";
        }
        return userId;
    }

    /**
     * With no focused view, a new View is made only so there is something to ask for a window
     * token. The keyboard is then hidden with flags 0.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);        // check if no view has focus:
        View v = activity.getCurrentFocus();
        if (v == null)
            v = new View(activity);
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public static void migrateLegacyUser(final Context context) {
        final DatabaseHelper db = new DatabaseHelper(context);
        if (db.getTableCount(guestUserTable) > 0) {
            // The id is read while the guest row still exists, because clearing the guest table
            // afterwards removes it. History and links for that id are deleted before the clear.
            String newUser = db.getGuestId();
            db.deleteHistoryFor(newUser);
            db.deleteLinksFor(newUser);

            db.clearTable(guestUserTable);
        }

        // count is read again; the result is not used
        db.getTableCount(guestUserTable);
    }

    /**
     * Acts only when fontScale is above 1.3. It caps the scale at 1.3 by changing the
     * configuration passed in, and sets scaledDensity to scale × density, so density 3.0 gives
     * 3.9. It then pushes both to the resources. Scales of 1.3 or less are left alone.
     */
    public static void limitFontScale(Context context, Configuration overrideConfiguration) {
        if (overrideConfiguration.fontScale > 1.3) {
            Log.w("ContentValues", "fontScale=" + overrideConfiguration.fontScale);
            Log.w("ContentValues", "font too big. scale down...");
            overrideConfiguration.fontScale = 1.3f;
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
            dm.scaledDensity = overrideConfiguration.fontScale * dm.density;
            context.getResources().updateConfiguration(overrideConfiguration, dm);
        }
    }

    /**
     * The sms: URI carries the number and the sms_body extra pre-fills the message. NEW_TASK
     * allows starting from a non-activity context.
     */
    public static void sendSms(Context context, String number, String message) {
        Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + number));
        smsIntent.putExtra("sms_body", message);
        context.startActivity(smsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Returns true for any non-empty string, including one that is only whitespace. A null value
     * throws NullPointerException.
     */
    public static boolean hasContent(String value) {
        return !value.isEmpty();
    }

    /**
     * Performs the same check as hasContent.
     */
    public static boolean hasText(String value) {
        return !value.isEmpty();
    }

    /**
     * Returns the fixed default message when value is null, blank after trimming, or the literal
     * text "null". For example, "  " and "null" both give the default, while "ok" is returned as
     * is.
     */
    public static String getOrFallbackMessage(String value) {
        String defaultMessage = "\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647.\u0644\u0637\u0641\u0627 \u0628\u0627 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u062a\u0645\u0627\u0633 \u0628\u06af\u06cc\u0631\u06cc\u062f";
        return value == null || value.trim().isEmpty() || value.equals("null") ? defaultMessage : value;
    }

    /**
     * True only when an active network exists and is connected or connecting. When there is no
     * active network, the null check yields false.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return ((activeNetworkInfo != null) && (activeNetworkInfo.isConnectedOrConnecting()));
    }

    /**
     * Builds a MethodError from the arguments and from the last user in a new DatabaseHelper; with
     * no last user, the mobile part is empty. The description joins labels and values with no
     * separator between the labelled parts. The error is then handed to ServerApi, which is
     * created with a null second argument.
     */
    public static void sendErrorReport(Context context, String methodName, String message, String description) {
        MethodError me = new MethodError();
        DatabaseHelper db = new DatabaseHelper(context);
        NotificationDraft user = db.getLastUser();

        me.setMethodName(methodName);
        me.setMessage(message);
        me.setDescription("usermobile : " + (user != null ? user.getMobile() : "") + "mobileModel : " + Build.MANUFACTURER
                + " - " + Build.MODEL + "appVersion : " + Build.VERSION.RELEASE + "-" + description);

        new ServerApi(context, null).sendServerLog(me);
    }

    /**
     * Shows a snackbar that stays until its action is tapped. The empty click listener makes the
     * action button appear, and tapping it dismisses the bar. The layout is forced right-to-left,
     * and the bar and text colours come from app resources.
     */
    public static void showErrorSnackbar(View v, Context context, String message){
        Snackbar snackbar = Snackbar.make(v, message, Snackbar.LENGTH_INDEFINITE).setAction("\u0628\u0633\u062a\u0646",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
        snackbar.setActionTextColor(context.getResources().getColor(android.R.color.holo_red_light));
        View sbView = snackbar.getView();
        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        ViewCompat.setLayoutDirection(snackbar.getView(), View.LAYOUT_DIRECTION_RTL);
        sbView.setBackgroundColor(context.getResources().getColor(R.color.colorYellow));
        textView.setTextColor(context.getResources().getColor(R.color.blue_aboutUs));
        snackbar.show();
    }

    /**
     * Builds the text in the order firstString, secondString, firstPartIran, then thirdPartIran
     * and secondPartIran, but only when thirdPartIran is non-empty. So an empty thirdPartIran also
     * drops secondPartIran. firstString, firstPartIran and thirdPartIran get the chosen typeface,
     * and firstPartIran is also coloured dark blue. secondString and secondPartIran get iransans
     * scaled by ratio. Example: lengths 2, 3, 1, 2 and 2 give spans [0,2), [2,5), [5,6), [6,8) and
     * [8,10).
     */
    public static void setPersianStyledText(TextView editText, String firstString, String firstPartIran, String secondString
            , String thirdPartIran, String secondPartIran, Context context) {

        Typeface persianTypeface;
        float ratio = 0.9f;
        // Any value other than 1, 2 or 3 falls back to iransans.ttf with ratio 0.9. The ratio
        // shrinks only the iransans segments, not the chosen face.
        int typeId = PreferenceManager.getDefaultSharedPreferences(context).getInt("userTypeface", 1);
        // 1==> fontName is iran sans
        if (typeId == 1)
            persianTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/iransans.ttf");
        // 2==> fontName is uthmani
        else if (typeId == 2) {
            persianTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/uthman.ttf");
            ratio = 0.8f;
        }
        // 3==> fontName is moshaf
        else if (typeId == 3) {
            persianTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Moshaf.ttf");
            ratio = 0.7f;
        } else
            persianTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/iransans.ttf");
        // This is the end offset of firstString. Every later offset is a running sum of segment
        // lengths from here.
        int firstPartIranEndIndex = firstString.length();

        Typeface iranSans = Typeface.createFromAsset(context.getAssets(), "fonts/iransans.ttf");
        SpannableStringBuilder titleBold =
                (!thirdPartIran.isEmpty()
                        ? new SpannableStringBuilder(firstString + secondString + firstPartIran + thirdPartIran + secondPartIran)
                        : new SpannableStringBuilder(firstString + secondString + firstPartIran));

        // EXCLUSIVE_INCLUSIVE lets text inserted at a typeface span's end extend that span. The
        // size and colour spans use flag 0.
        titleBold.setSpan(new CustomTypefaceSpan("", persianTypeface), 0, firstPartIranEndIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        titleBold.setSpan(new CustomTypefaceSpan("", iranSans), firstPartIranEndIndex,
                (firstPartIranEndIndex + secondString.length()), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        titleBold.setSpan(new RelativeSizeSpan(ratio), firstPartIranEndIndex,
                (firstPartIranEndIndex + secondString.length()), 0);

        // Running end offset. After the firstPartIran block it points just past firstPartIran,
        // which is where thirdPartIran starts.
        int secondPartIranEndIndex = firstPartIranEndIndex + secondString.length();

        if (!firstPartIran.isEmpty()) {
            titleBold.setSpan(new CustomTypefaceSpan("", persianTypeface), secondPartIranEndIndex,
                    (secondPartIranEndIndex + firstPartIran.length()), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            titleBold.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorBlueDark)), secondPartIranEndIndex,
                    (secondPartIranEndIndex + firstPartIran.length()), 0);
            secondPartIranEndIndex = secondPartIranEndIndex + firstPartIran.length();
        }

        if (!thirdPartIran.isEmpty()) {

            titleBold.setSpan(new CustomTypefaceSpan("", persianTypeface), secondPartIranEndIndex,
                    (secondPartIranEndIndex + thirdPartIran.length()), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            titleBold.setSpan(new CustomTypefaceSpan("", iranSans), (secondPartIranEndIndex + thirdPartIran.length()),
                    (secondPartIranEndIndex + thirdPartIran.length() + secondPartIran.length()), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            titleBold.setSpan(new RelativeSizeSpan(ratio), (secondPartIranEndIndex + thirdPartIran.length()),
                    (secondPartIranEndIndex + thirdPartIran.length() + secondPartIran.length()), 0);
        }
        editText.setText(titleBold);
    }

    /**
     * Any failure to start the view intent, such as no installed app handling the URI, is caught.
     * A fixed toast is shown and the error is logged.
     */
    public static void openLink(String url, Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception ex) {
            Toast.makeText(context, "\u0645\u0634\u06a9\u0644\u06cc \u062f\u0631 \u0628\u0627\u0632 \u0634\u062f\u0646 \u0644\u06cc\u0646\u06a9 \u0648\u062c\u0648\u062f \u062f\u0627\u0631\u062f", Toast.LENGTH_LONG).show();
            Crashlytics.log("G-go_to_link : " + ex.getMessage());
        }
    }

    /**
     * Both store helpers go through openLink, so a missing handler shows its toast instead of
     * propagating an exception.
     */
    public static void openMyketComments(Context context) {
        String url = "myket://comment?id=ir.pritenia.app";
        openLink(url, context);
    }

    public static void openMyketPage(Context context) {
        String url = "https://myket.ir/app/ir.pritenia.app";
        openLink(url, context);
    }

    /**
     * Writes to the default preferences through appContext, so it needs onCreate to have run.
     * apply() saves asynchronously.
     */
    public static void saveServerUserId( String userIdFromServer) {
        PreferenceManager.getDefaultSharedPreferences(appContext).edit().putString("UserIdServer", userIdFromServer).apply();
    }

    /**
     * Creates or overwrites the file at outputFilePath with bytes. Failures are not thrown. They
     * are passed to sendErrorReport, which uses appContext, and logged to Crashlytics.
     */
    public static void saveBytesToFile(byte[] bytes, String outputFilePath) {
        try {
            File output = new File(outputFilePath);
            FileOutputStream outputStream = new FileOutputStream(output);
            outputStream.write(bytes);
            outputStream.flush();
            outputStream.close();
        } catch (Exception ex) {
            sendErrorReport(G.appContext, "convert_byte_to_file", ex.getMessage(), "");
            Crashlytics.log("G_convert_byte_to_file " + ex.getMessage());
        }
    }

    /**
     * Reads the whole file into one array sized from file.length(), which must fit in an int.
     * Because read may return fewer bytes than asked, the loop advances offset until the array is
     * full or read returns -1. Stopping short throws IOException, and the stream is closed in
     * finally on every path.
     */
    private static byte[] readFileBytes(File file) throws IOException {
        InputStream is = new FileInputStream(file);
        try {
            // Get the size of the file
            long length = file.length();
            // Create the byte array to hold the data
            byte[] bytes = new byte[(int) length];

            // Read in the bytes
            int offset = 0;
            int numRead = 0;
            while (offset < bytes.length && (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
                offset += numRead;
            }

            // Ensure all the bytes have been read in
            if (offset < bytes.length) {
                throw new IOException("Could not completely read file " + file.getName());
            }
            return bytes;
        } finally {
            is.close();
        }
    }

    public static String encodeFileToBase64(String filePath) throws IOException {
        // Base64.DEFAULT pads the output and inserts line breaks, so long output spans several
        // lines. Read errors from readFileBytes propagate as IOException.
        byte[] image = Base64.encode(G.readFileBytes(new File(filePath)), Base64.DEFAULT);
        // The encoded bytes are all ASCII, so turning them into a String with the default charset
        // leaves them unchanged.
        return new String(image);
    }
}
