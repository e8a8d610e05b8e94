/*
 * Runs the shop screen: for a registered user it requests buy information and lists G.itemList,
 * buys a tapped package, redeems a gift code, and keeps the shown credit and gift count in step
 * with the server. Registration is judged from two local tables: no guest row together with at
 * least one user row counts as registered. Each server answer comes back through a ResultCallback;
 * purchaseCallback handles the list and purchases, while a gift code runs redeemCallback and then
 * creditCallback in sequence. apiRequest is created in onCreate and again on each registered
 * onResume, and submitCode switches its listener to redeemCallback.
 */
package ir.pritenia.app.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;

import ir.pritenia.app.R;
import ir.pritenia.app.adapters.PackageItemAdapter;
import ir.pritenia.app.callbacks.ResultCallback;
import ir.pritenia.app.dialogs.DialogBon;
import ir.pritenia.app.dialogs.DialogErrorProfileShop;
import ir.pritenia.app.dialogs.DialogErrorShop;
import ir.pritenia.app.helper.DatabaseHelper;
import ir.pritenia.app.helper.G;
import ir.pritenia.app.helper.RecyclerTouchListener;
import ir.pritenia.app.helper.ServerApi;
import ir.pritenia.app.model.NotificationDraft;

public class ShopActivity extends AppCompatActivity {
    /**
     * Created in onCreate by initCreditStore; onResume and every callback read it, so it has to
     * exist before the first resume.
     */
    DatabaseHelper creditStore;
    RecyclerView recyclerView;
    ProgressBar progressBar;

    TextView toolbar_close;
    TextView toolbar_title;
    TextView showDialogBon;
    RelativeLayout notlogin;
    TextView close_notLogin;
    Button toolbar_register;

    RelativeLayout shop_parent;
    TextView credit;
    LinearLayout freeGift;
    TextView AllTakenGifts;

    ServerApi apiRequest;
    /**
     * Set when a package is tapped by a user with a complete profile and read later by
     * exchangeCallback. It keeps the last tapped package until another tap replaces it.
     */
    String selectedPackageId;

    @Override
    public void onBackPressed(){
        // super finishes this activity, and StartActivity is then opened explicitly, so back leads
        // to StartActivity while close_page_click only finishes.
        super.onBackPressed();
        startActivity(new Intent(ShopActivity.this, StartActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        initCreditStore();
        // Made before the first onResume so submitCode has a request object even for users who are
        // not registered, since their onResume never replaces it.
        apiRequest = new ServerApi(getApplicationContext(), purchaseCallback);
    }

    /**
     * Shared by package listing, direct purchase and the shop dialog; on success it rebuilds the
     * list and refreshes credit and gift count from G.dataStore.
     */
    ResultCallback purchaseCallback = new ResultCallback() {
        @Override
        public void onResult(String result, boolean success) {
            // Hidden on both outcomes, including the direct call from onResume's not-registered
            // branch where no request was started.
            progressBar.setVisibility(View.GONE);
            if (success) {
                setupPackageList();
                creditStore.resetLevel(G.dataStore.getAyehCount());
                credit.setText("" + getCredit());
                AllTakenGifts.setText(G.dataStore.getSumOfGifts() + "");
            } else {
                G.showErrorSnackbar(shop_parent, getApplicationContext()
                        , G.getOrFallbackMessage(result));
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered means zero guest rows and a non-empty user table. Any guest row, or an empty
        // user table, goes to the else branch.
        if (creditStore.getTableCount(G.guestUserTable) <= 0
                && creditStore.getTableCount(G.userTable) != 0) {
            G.userId = G.getUserId(creditStore);
            progressBar.setVisibility(View.VISIBLE);
            // A fresh ServerApi on each registered resume also restores purchaseCallback as the
            // listener after submitCode had switched the old one to redeemCallback.
            apiRequest = new ServerApi(getApplicationContext(), purchaseCallback);
            apiRequest.getBuyInformation();
        } else {
            notlogin.setVisibility(View.VISIBLE);
            // Called directly, not through the server, so the fixed message is passed as result
            // and shown through the failure branch's snackbar.
            purchaseCallback.onResult("برای مشاهده لیست بسته ها لطفا ثبت نام کنید", false);
        }
    }

    ResultCallback bonCallback = new ResultCallback() {
        @Override
        public void onResult(String code, boolean success) {
            if (success) {
                submitCode(code);    // code entered, send it to server
            } else {
                G.showErrorSnackbar(shop_parent, getApplicationContext()
                        , "لطفا کد هدیه را وارد کنید");
            }
        }
    };

    /**
     * Reuses the ServerApi made in onCreate and, for registered users, again in onResume; a guest's
     * request goes without a token and its error is shown.
     */
    public void submitCode(String code) {
        progressBar.setVisibility(View.VISIBLE);
        apiRequest.setResultListener(redeemCallback);
        apiRequest.sendGift(creditStore.getCurrentUserName(), code);
    }

    ResultCallback redeemCallback = new ResultCallback() {
        @Override
        public void onResult(String result, boolean success) {
            if (success) {
                // The progress bar stays visible here; creditCallback hides it once the refreshed
                // count for the same user name arrives.
                new ServerApi(getApplicationContext(), creditCallback).getAyehCount(creditStore.getCurrentUserName());
            } else {
                progressBar.setVisibility(View.GONE);
                G.showErrorSnackbar(shop_parent, getApplicationContext()
                        , G.getOrFallbackMessage(result));
            }
        }
    };

    ResultCallback creditCallback = new ResultCallback() {
        @Override
        public void onResult(String result, boolean success) {
            progressBar.setVisibility(View.GONE);
            if (success) {
                // The message is shown before the result is parsed, so it still appears when
                // parsing below fails and the credit text is left unchanged.
                G.showErrorSnackbar(shop_parent, getApplicationContext()
                        , "هدیه شما با موفقیت اضافه شد");

                try {
                    // resetLevel adds G.maxFontSize itself; a non-numeric result throws and
                    // is reported instead of updating credit.
                    creditStore.resetLevel(Integer.valueOf(result));
                    credit.setText("" + getCredit());
                } catch (Exception e) {
                    G.sendErrorReport(ShopActivity.this, "shopAct-uiInterfaceAyeAmount1-exc", e.getMessage(), "");
                }
            } else {
                G.showErrorSnackbar(shop_parent, getApplicationContext()
                        , G.getOrFallbackMessage(result));
            }
        }
    };


    // result of the shop error dialog; on success buys the selected package
    ResultCallback exchangeCallback = new ResultCallback() {
        @Override
        public void onResult(String result, boolean success) {
            // A result with success false leaves the screen unchanged.
            if (success) {
                // This callback is only handed to DialogErrorShop from the item-click branch that
                // already found a non-null user with a complete profile.
                NotificationDraft userInfo = creditStore.getLastUser();
                ServerApi request = new ServerApi(getApplicationContext(), purchaseCallback);
                progressBar.setVisibility(View.VISIBLE);
                request.sendPackageId(selectedPackageId, userInfo.getNationalCode());
            }
        }
    };

    public ShopActivity() {
        // this credit callback is created but never kept
        new ResultCallback() {
            @Override
            public void onResult(String result, boolean success) {
                progressBar.setVisibility(View.GONE);
                if (success) {
                    try {
                        creditStore.resetLevel(Integer.valueOf(result) + G.maxFontSize);
                        credit.setText("" + getCredit());
                    } catch (Exception e) {
                        G.sendErrorReport(ShopActivity.this, "shopAct-uiInterfaceAyeAmount-exc", e.getMessage(), "");
                    }
                }
            }
        };
    }

    public void close_page_click() {
        finish();
    }

    public void showBon() {
        // The dialog gets both the application context and this activity; the code the user enters
        // comes back through bonCallback.
        DialogBon dialogPackage = new DialogBon();
        dialogPackage.show(getApplicationContext(), this, bonCallback);
    }

    public void relativeLayout_notLogin_click() {
        notlogin.setVisibility(View.GONE);
    }

    public void close_register_click() {
        notlogin.setVisibility(View.GONE);
    }

    /**
     * When the user comes back from RegisterActivity, onResume runs again, re-reads both tables
     * and loads the list if a user row now exists and no guest row does.
     */
    public void toolbar_register_click() {
        notlogin.setVisibility(View.GONE);
        startActivity(new Intent(ShopActivity.this, RegisterActivity.class));
    }

    public void freeGift_click() {
        // Exact inverse of the registered check in onResume, so any guest row or an empty user
        // table blocks the free-gift screen.
        if (creditStore.getTableCount(G.guestUserTable) > 0
                || creditStore.getTableCount(G.userTable) == 0) {
            G.showErrorSnackbar(shop_parent, getApplicationContext(), "برای استفاده از این قسمت لطفا ثبت نام کنید");
        } else {
            startActivity(new Intent(ShopActivity.this, FreeGiftActivity.class));
        }
    }


    /**
     * Runs on each successful purchaseCallback. The adapter is built over G.itemList, and the
     * click handler indexes G.itemList by adapter position, so both must keep the same order.
     */
    public void setupPackageList() {
        // init linearLayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext(),
                RecyclerView.VERTICAL,
                false);
        // create list adapter
        PackageItemAdapter packageItemRecycleView_adapter = new PackageItemAdapter(
                G.itemList, creditStore, purchaseCallback, getApplicationContext());

        // setup recycleView
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(packageItemRecycleView_adapter);

        // set touch action for recycleView items
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(),
                recyclerView, new RecyclerTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // user is guest
                if (creditStore.getTableCount(G.guestUserTable) > 0) {
                    G.showErrorSnackbar(shop_parent,
                            getApplicationContext(), "این امکان برای مهمان غیرفعال می باشد");
                } else {
                    NotificationDraft userInfo = creditStore.getLastUser();

                    // profile must be complete before buying
                    if (userInfo != null) {
                        // Gender counts as missing at 0 or below, so any positive value passes
                        // this check.
                        if (userInfo.getFirstName().isEmpty() ||
                                userInfo.getLastName().isEmpty() || userInfo.getGender() <= 0) {
                            DialogErrorProfileShop error = new DialogErrorProfileShop();
                            error.show(getApplicationContext(), ShopActivity.this, "shopAct");
                        } else {
                            selectedPackageId = G.itemList.get(position).getId();
                            // user has enough points, buy the package
                            if (creditStore.countUserRowsByKey(G.userId) >= 50) {
                                ServerApi request = new ServerApi(getApplicationContext(), purchaseCallback);
                                progressBar.setVisibility(View.VISIBLE);
                                request.sendPackageId(selectedPackageId, userInfo.getNationalCode());
                            }
                            // not enough points, show the shortfall
                            else {
                                DialogErrorShop dialogPackage = new DialogErrorShop();
                                dialogPackage.show(getApplicationContext(), ShopActivity.this, exchangeCallback,
                                        100 - creditStore.countUserRowsByKey(G.userId));
                            }
                        }
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
    }

    public void initCreditStore() {
        creditStore = new DatabaseHelper(getApplicationContext());
    }

    /**
     * Credit is the stored value minus the user's row count, with G.maxFontSize as the fallback.
     * Guests always get the fallback, and so does a registered user whose difference would be
     * negative. For example stored 40 with 15 rows gives 25, while stored 10 with 15 rows gives
     * -5, which is logged and replaced by G.maxFontSize.
     */
    public Integer getCredit() {
        int storedId = G.maxFontSize;

        // user is not a guest
        if (creditStore.getTableCount(G.guestUserTable) == 0) {
            int value = creditStore.getStoredId();
            if (value - creditStore.countUserRowsByKey(G.userId) >= 0) {
                storedId = value - creditStore.countUserRowsByKey(G.userId);
            } else {
                Crashlytics.log("ayatAct_setCredit_mines");
            }
        }

        return storedId;
    }
}
