/*
 * Lets the user choose a range of mushaf pages, lists the verses found there and adds the selected
 * ones to their set while enforcing credit and daily limits. onCreate binds the views, opens the
 * database through setupAndCheckLogin and may run AyatHelp on a date schedule kept in shared
 * preferences. onResume refreshes the daily-limit text and the credit figure, which comes either
 * from a server request or from a local count. The show button fills the temporary table and the
 * list through loadAyat, and the next button checks the limits before linking rows and moving to
 * StartActivity. The DatabaseHelper field and values in G, such as userId and
 * incompleteDailyCount, are shared by all these steps.
 */
package ir.pritenia.app.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.crashlytics.android.Crashlytics;
import com.google.android.material.navigation.NavigationView;

import ir.pritenia.app.R;
import ir.pritenia.app.adapters.AyatItemAdapter;
import ir.pritenia.app.callbacks.ResultCallback;
import ir.pritenia.app.dialogs.DialogAddAyeError;
import ir.pritenia.app.dialogs.DialogAddAyeShop;
import ir.pritenia.app.helpclasses.AyatHelp;
import ir.pritenia.app.helper.G;
import ir.pritenia.app.helper.DatabaseHelper;
import ir.pritenia.app.helper.NavigationDrawerManager;
import ir.pritenia.app.helper.ServerApi;
import ir.pritenia.app.model.NotificationDraft;
import ir.pritenia.app.model.PagingInfo;

import java.util.List;

public class AyatActivity extends AppCompatActivity {

    @BindView(R.id.toolbar_menu)
    TextView toolbar_menu;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.start_parent)
    RelativeLayout start_parent;
    @BindView(R.id.selectAll)
    CheckBox selectAll;
    @BindView(R.id.fromPage)
    EditText fromPage;
    @BindView(R.id.toPage)
    EditText toPage;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.ayat_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.show)
    Button show;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.register)
    Button register;
    @BindView(R.id.aye_credit)
    TextView aye_credit;
    @BindView(R.id.error)
    TextView error;
    @BindView(R.id.ll_fromPage)
    LinearLayout ll_fromPage;
    @BindView(R.id.ll_toPage)
    LinearLayout ll_toPage;
    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.relativeLayout_notLogin)
    RelativeLayout relativeLayout_notLogin;
    @BindView(R.id.add_credit)
    LinearLayout add_credit;
    @BindView(R.id.layout_shop)
    LinearLayout layout_shop;
    @BindView(R.id.close_register)
    TextView close_register;
    @BindView(R.id.infoText)
    TextView infoTxt;
    @BindView(R.id.infoScr)
    ScrollView infoScr;

    /**
     * Created in setupAndCheckLogin during onCreate, so every handler and onResume relies on
     * onCreate having already run.
     */
    DatabaseHelper ayeStorage;
    AyatHelp ayatHelper;

    /**
     * Receives the server's credit answer from the request made in onResume. On success the
     * message must parse as an integer, which is passed to resetLevel. In both cases the credit
     * text is then rebuilt through calcCredit from the stored id.
     */
    ResultCallback creditCallback = new ResultCallback() {
        @Override
        public void onResult(String message, boolean success) {

            if (success) {
                ayeStorage.resetLevel(Integer.valueOf(message).intValue());
                aye_credit.setText("موجودی آیات شما " + calcCredit(ayeStorage.getStoredId()) + " آیه می باشد");
            } else {
                aye_credit.setText("موجودی آیات شما " + calcCredit(ayeStorage.getStoredId()) + " آیه می باشد");
                G.showErrorSnackbar(start_parent, getApplicationContext(), "" + G.getOrFallbackMessage(message));
            }
        }
    };

    public AyatActivity() {
        // Callback instance that is created but never kept
        new ResultCallback() {
            @Override
            public void onResult(String message, boolean success) {

                if (success) {
                    ayeStorage.replaceExams(G.ayatList);
                    ayeStorage.resetLevel(ayeStorage.sumFlags());
                    aye_credit.setText("موجودی آیات شما " + calcCredit(ayeStorage.getStoredId()) + " آیه می باشد");
                } else {
                    aye_credit.setText("موجودی آیات شما " + calcCredit(ayeStorage.getStoredId()) + " آیه می باشد");
                    G.showErrorSnackbar(start_parent, getApplicationContext(), "" + G.getOrFallbackMessage(message));
                }
            }
        };
    }

    /**
     * Shared by show_click and nextClick to show a coloured status line. It also makes selectAll
     * visible, so the checkbox appears together with the first message even when no list has been
     * loaded.
     */
    public void showError(String message, final int color) {
        selectAll.setVisibility(View.VISIBLE);
        error.setVisibility(View.VISIBLE);
        error.setTextColor(ContextCompat.getColor(getApplicationContext(), color));
        error.setText(message);
    }

    /**
     * Builds a fresh adapter on each call with the given checked state, so toggling selectAll
     * replaces the whole list instead of updating rows in place. It also re-enables selectAll,
     * which show_click disabled at its start.
     */
    public void loadAyat(boolean checked) {

        // The daily-info panel and the list share the same space, so the panel is hidden before
        // the list is shown.
        if (infoScr.getVisibility() == View.VISIBLE) {
            infoScr.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        selectAll.setEnabled(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(),
                LinearLayoutManager.VERTICAL, false);

        List<PagingInfo> verseList = G.verseList;
        // When verseList is null the method returns after enabling selectAll but leaves the
        // existing adapter in place.
        if (verseList == null)
            return;

        // The checked flag is passed both to the constructor and to setAllChecked, so the adapter
        // starts with every row matching the selectAll box.
        AyatItemAdapter mAdapter = new AyatItemAdapter(verseList, ayeStorage, checked);
        mAdapter.setAllChecked(checked);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
    }

    @OnClick(R.id.add_credit)
    public void all_credit_click() {
        Intent HomeIntent = new Intent(this, MyketPaymentActivity.class);
        startActivity(HomeIntent);
    }

    @OnClick(R.id.close_register)
    public void close_register_click() {
        relativeLayout_notLogin.setVisibility(View.GONE);
    }

    @OnCheckedChanged(R.id.selectAll)
    public void selectAll_click(boolean selected) {
        loadAyat(selected);
    }

    /**
     * Subtracts the user's linked rows from storedId and falls back to G.maxFontSize when that
     * difference would be negative. For example, storedId 50 with 20 user rows gives 30, while
     * storedId 10 with 20 rows logs to Crashlytics and returns G.maxFontSize.
     */
    public Integer calcCredit(int storedId) {

        int result = G.maxFontSize;

        // The row count is queried once for the test and again for the result, so both reads must
        // agree for the returned value to match the test.
        if (storedId - ayeStorage.countUserRowsByKey(G.userId) >= 0) {
            result = storedId - ayeStorage.countUserRowsByKey(G.userId);

        } else {
            Crashlytics.log("ayatAct_setCredit_mines");
        }

        return result;
    }


    /**
     * Replaces an out-of-range start page with 1 as the user types. Calling setText fires this
     * watcher again, but with "1", which passes. An empty field is left alone so it can be
     * cleared.
     */
    @OnTextChanged(value = R.id.fromPage, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void fromPage_onTextChanged(CharSequence text) {
        if (!text.toString().isEmpty()) {
            Integer newNumber = Integer.valueOf(text.toString());
            if ((newNumber < 1) || (newNumber > 604))
                fromPage.setText("1");
        }
    }

    /**
     * Works like the start-page watcher, but resets to the last page. For example, typing 700
     * becomes 604, and 0 also becomes 604.
     */
    @OnTextChanged(value = R.id.toPage, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void toPage_onTextChanged(CharSequence text) {
        if (!text.toString().isEmpty()) {
            Integer newNumber = Integer.valueOf(text.toString());
            if ((newNumber < 1) || (newNumber > 604))
                toPage.setText("604");
        }
    }

    @OnClick(R.id.toolbar_menu)
    public void menuClick() {
        G.hideKeyboard(this);
        if (drawerLayout.isDrawerOpen(GravityCompat.START))
            drawerLayout.closeDrawers();
        else
            drawerLayout.openDrawer(GravityCompat.START);
    }

    @OnClick(R.id.profile)
    public void profileClick() {
    }

    @OnClick(R.id.layout_shop)
    public void registerClick() {
        relativeLayout_notLogin.setVisibility(View.GONE);
        Intent HomeIntent = new Intent(this, RegisterActivity.class);
        startActivity(HomeIntent);
    }

    @OnClick(R.id.relativeLayout_notLogin)
    public void relativeLayout_notLogin_click() {
        relativeLayout_notLogin.setVisibility(View.GONE);
    }

    /**
     * Also sets G.userId for later queries. The not-logged-in overlay appears when any guest row
     * exists or the user table is empty. close_register and a tap on the overlay hide it, while
     * layout_shop hides it and opens RegisterActivity.
     */
    public void setupAndCheckLogin() {

        toolbar_menu.setText(R.string.icon_menu);

        new NavigationDrawerManager().initialize(this, getApplicationContext(), navigationView, drawerLayout);

        ayeStorage = new DatabaseHelper(getApplicationContext());
        G.userId = G.getUserId(ayeStorage);

        if ((ayeStorage.getTableCount(G.guestUserTable) > 0) ||
                (ayeStorage.getTableCount(G.userTable) == 0)) {
            relativeLayout_notLogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Also stores the count of incomplete daily rows in G.incompleteDailyCount, which nextClick
     * later reads for its limit check. For example, with 10 incomplete rows and a limit of 30, the
     * text says 20 more may be added. A count at or above the limit says none may be added.
     */
    public void showDailyAyehInfo() {
        recyclerView.setVisibility(View.GONE);
        infoScr.setVisibility(View.VISIBLE);

        int incompleteDailyAyeh = G.incompleteDailyCount = ayeStorage.countIncompleteDaily(G.userId);

        String result;
        if (incompleteDailyAyeh == 0) {
            result = " بنابراین شما می توانید 30 آیه اضافه کنید.";
        } else if ((incompleteDailyAyeh > 0) && (incompleteDailyAyeh < G.maxIncompleteDaily)) {
            result = " چون تعداد آیات سطح صفر و جدید شما " + incompleteDailyAyeh + " آیه می باشد، می توانید " + (G.maxIncompleteDaily - incompleteDailyAyeh) + " آیه اضافه کنید.";
        } else {
            result = " چون تعداد آیات سطح صفر و جدید شما " + incompleteDailyAyeh + " آیه می باشد، نمی توانید آیه ای اضافه کنید. ";
        }

        String message =  getResources().getString(R.string.ayatact_info) + "\n" +
                result + "\n" +
                getResources().getString(R.string.ayatact_info2) ;

        infoTxt.setText(message);

    }


    /**
     * Checks run in order: both fields filled, start not after end, then the row count against the
     * two range limits. Only the within-limit, non-empty case loads the list and returns early.
     * Every other path falls through to one red message at the end. selectAll stays disabled on
     * those error paths, because only loadAyat enables it again.
     */
    @OnClick(R.id.show)
    public void show_click() {

        selectAll.setEnabled(false);

        G.hideKeyboard(this);

        String error = "";

        if (!fromPage.getText().toString().isEmpty() && !toPage.getText().toString().isEmpty()) {

            int fromPageInt = Integer.parseInt(fromPage.getText().toString());
            int toPageInt = Integer.parseInt(toPage.getText().toString());

            if (fromPageInt > toPageInt)
                error = "لطفا شماره صفحات را به درستی وارد کنید";
            else {

                int readyCount = ayeStorage.countPagesInRange(fromPageInt, toPageInt);

                // maxRangeVerses is the hard upper limit on rows in the range. Above it nothing is
                // relinked and a red error is shown. advisedRangeVerses is a lower, soft limit that only
                // gives an orange warning and still loads the list.
                if (readyCount <= G.maxRangeVerses) {

                    // Relinking happens before the count branches, so it also runs when readyCount
                    // is 0, even though that branch returns without loading anything.
                    ayeStorage.relinkAll(fromPageInt, toPageInt);

                    // The advised limit is checked before the zero case. So a count above it gets
                    // the orange warning and still loads, and the zero branch is reached only when
                    // the count does not exceed that limit.
                    if (readyCount > G.advisedRangeVerses) {
                        error = readyCount + " آیه در صفحه(ها) وجود دارد. بهتر است تعداد کمتری انتخاب کنید";
                        showError(error, R.color.colorOrange_dark);
                        ll_fromPage.setBackgroundResource(R.drawable.corner2);
                        ll_toPage.setBackgroundResource(R.drawable.corner2);

                    } else if (readyCount == 0) {
                        error = " آیه ای انتخاب نشده است";
                        showError(error, R.color.colorRed);
                        ll_fromPage.setBackgroundResource(R.drawable.corner_red_2);
                        ll_toPage.setBackgroundResource(R.drawable.corner_red_2);
                        return;

                    } else {
                        ll_fromPage.setBackgroundResource(R.drawable.corner2);
                        ll_toPage.setBackgroundResource(R.drawable.corner2);
                        showError(readyCount + " آیه در صفحه(ها) وجود دارد", R.color.colorGreen);

                    }

                    // Fills the list source read by loadAyat before the adapter is rebuilt with
                    // the current selectAll state.
                    ayeStorage.loadVersesFromTable(G.ayatTemporaryTable);
                    loadAyat(selectAll.isChecked());
                    return;

                } else {
                    ll_fromPage.setBackgroundResource(R.drawable.corner_red_2);
                    ll_toPage.setBackgroundResource(R.drawable.corner_red_2);
                    error = "تعداد آیات موجود در صفحه(ها) بیشتر از 100 آیه هست";
                }

            }

        } else {
            ll_fromPage.setBackgroundResource(R.drawable.corner_red_2);
            ll_toPage.setBackgroundResource(R.drawable.corner_red_2);
            error = "لطفا شماره صفحات را وارد کنید";
        }

        showError(error, R.color.colorRed);
    }

    /**
     * Checks are made in a fixed order and the first match wins: nothing selected; the daily cap,
     * applied only while the user has fewer than 500 rows; credit already used up; selection
     * larger than the remaining credit. Only when none of these apply are the links written and
     * StartActivity opened.
     */
    @OnClick(R.id.next)
    public void nextClick() {

        int readyCount = ayeStorage.countUnlinkedRows(G.userId);
        int linkedCount = ayeStorage.countLinkedRows(G.userId);

        if (readyCount == 0) {
            G.showErrorSnackbar(start_parent, getApplicationContext(), "آیه ای انتخاب نشده است");
        } else if ((ayeStorage.countUserRowsByKey(G.userId) < 500) && (readyCount + G.incompleteDailyCount) > G.maxIncompleteDaily) {

            // Uses the value stored by showDailyAyehInfo. For example, with 25 incomplete rows and
            // a limit of 30, selecting 10 exceeds the cap and surplus is 5.
            int surplus = G.maxIncompleteDaily - G.incompleteDailyCount;

            showError("شما مجاز به افزودن " + surplus + "آیه هستید", R.color.colorRed);
            String error = " سقف تعداد آیات جدید و صفر 30 آیه می باشد. لذا در حال حاضر شما می توانید " +
                    surplus + " آیه اضافه کنید ";
            String error2 = "موجودی آیات شما " + ayeStorage.getStoredId() + " آیه می باشد و نیاز به خرید بسته آیات ندارید";

            DialogAddAyeError dialogFragment = new DialogAddAyeError();
            dialogFragment.show(getApplicationContext(), this, error, error2);

        } else if (linkedCount == ayeStorage.getStoredId()) {
            DialogAddAyeShop dialogFragment = new DialogAddAyeShop();
            dialogFragment.show(getApplicationContext(), this, "موجودی آیات شما به اتمام رسیده است");

        } else if ((readyCount + linkedCount) > ayeStorage.getStoredId()) {
            // Remaining room is storedId minus linked rows. For example, storedId 40 with 35
            // linked allows 5, so a selection of 8 opens the shop dialog.
            int space = ayeStorage.getStoredId() - linkedCount;
            String message = "موجودی آیات شما " + ayeStorage.getStoredId() + " می باشد. لذا شما می توانید " + space + " آیه اضافه کنید";
            DialogAddAyeShop dialogFragment = new DialogAddAyeShop();
            dialogFragment.show(getApplicationContext(), this, message);
        } else {

            // Missing links are added first and then the unanswered daily rows are inserted,
            // before leaving for StartActivity.
            ayeStorage.addMissingLinks(G.userId);
            ayeStorage.insertUnansweredDaily();
            Intent HomeIntent = new Intent(this, StartActivity.class);
            startActivity(HomeIntent);
        }
    }

    @Override
    public void onBackPressed() {
        Intent HomeIntent = new Intent(this, StartActivity.class);
        startActivity(HomeIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ayat);

        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setupAndCheckLogin();

        // Reads through this activity's context and writes through the application context. Both
        // point to the default preferences file.
        SharedPreferences settings =  PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();

        String firstAyat = settings.getString("FirstAyat", "");
        ayatHelper = new AyatHelp();

        // There are three cases. The first run schedules the next date 4 days ahead at level 3. A
        // run on or after the scheduled date pushes the date further out. An earlier day returns
        // before apply(), so nothing is written.
        if (firstAyat.isEmpty()){
            ayatHelper.init(this);
            firstAyat = G.addDaysToDate(G.getCurrentDateTime(), 4);
            editor.putString("FirstAyat", firstAyat);
            editor.putInt("levelAyat", 3);
        }else if (firstAyat.compareTo(G.getCurrentDateString()) <= 0) {

            ayatHelper.init(this);

            // The interval doubles with each level: days = 2^level. For example, a stored level of
            // 3 schedules 8 days ahead and saves level 4. A missing level defaults to 2, which
            // gives 4 days.
            int level = settings.getInt("levelAyat", 2);
            int days = (int) Math.pow(2, level);
            firstAyat = G.addDaysToDate(G.getCurrentDateTime(), days);
            editor.putString("FirstAyat", firstAyat);
            editor.putInt("levelAyat", ++level);
        } else {
            return;
        }
        editor.apply();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        G.userId = G.getUserId(ayeStorage);
        showDailyAyehInfo();


        try {
            NotificationDraft notificationDraft = ayeStorage.getLastUser();
            // Credit comes from the server only when there are no guest rows and a last user
            // exists. Guests get a local figure computed from G.maxFontSize instead. With neither,
            // the credit text is not updated here.
            if (ayeStorage.getTableCount(G.guestUserTable) == 0) {

                if (notificationDraft != null) {
                    ServerApi serverApi = new ServerApi(getApplicationContext(), creditCallback);
                    serverApi.getAyehCount(notificationDraft.getNationalCode());
                }

            } else {
                aye_credit.setText("موجودی آیات شما " + calcCredit(G.maxFontSize) + " آیه می باشد");
            }
        } catch (Exception e) {
            // Any failure in the credit lookup is reported through G.sendErrorReport and does not
            // stop the activity from resuming.
            G.sendErrorReport(this, "AyatAct-onResume-exc", e.getMessage(), "");
        }

    }
}
