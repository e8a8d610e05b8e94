/*
 * Runs the in-app purchase screen. On each resume it checks that a registered, non-guest user is
 * stored, fetches a billing public key from the server, sets up the billing helper, and then loads
 * the package list and credit counters. Tapping a package passes profile and usage checks and a
 * confirmation dialog; the server then issues a developer payload, the purchase flow runs, and the
 * purchase is recorded locally, consumed, reported by token and removed locally once the server
 * accepts it. The callbacks are wired in an instance initializer and chained through shared fields
 * (sku, payload, purchaseToken, pendingPurchase, bazarLoader), so each step relies on earlier
 * steps having filled them. A gift-code path sends the code to the server and then reloads the
 * stored credit.
 */
package ir.pritenia.app.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;

import ir.pritenia.app.R;
import ir.pritenia.app.adapters.PackageItemAdapter;
import ir.pritenia.app.billing.BillingException;
import ir.pritenia.app.billing.BillingHelper;
import ir.pritenia.app.billing.BillingResult;
import ir.pritenia.app.billing.Inventory;
import ir.pritenia.app.billing.Purchase;
import ir.pritenia.app.callbacks.ResultCallback;
import ir.pritenia.app.dialogs.DialogBon;
import ir.pritenia.app.dialogs.DialogCompleteShop;
import ir.pritenia.app.dialogs.DialogErrorBazar;
import ir.pritenia.app.dialogs.DialogErrorBazarConection;
import ir.pritenia.app.dialogs.DialogErrorComsumption;
import ir.pritenia.app.dialogs.DialogErrorProfileShop;
import ir.pritenia.app.dialogs.DialogErrorShop;
import ir.pritenia.app.helper.DatabaseHelper;
import ir.pritenia.app.helper.G;
import ir.pritenia.app.helper.RecyclerTouchListener;
import ir.pritenia.app.helper.ServerApi;
import ir.pritenia.app.model.NotificationDraft;

public class BazarPaymentActivity extends Activity {
    static final String TAG = "TrivialDrive";
    // (arbitrary) request code for the purchase flow
    static final int RC_REQUEST = 10001;
    /**
     * Local database access, created in onCreate; used for the guest and user checks, the credit
     * numbers and the purchase record keyed by token.
     */
    DatabaseHelper userManager;
    /**
     * gasCount and infiniteGas are read and changed only by onDriveButtonClicked; gasCount starts
     * at 0, so without infiniteGas the first click shows the out-of-gas alert.
     */
    int gasCount;
    boolean infiniteGas = false;
    // ===================view
    @BindView(R.id.credit)
    TextView credit;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar_close)
    TextView toolbar_close;
    @BindView(R.id.toolbar_register)
    Button toolbar_register;
    @BindView(R.id.AllTakenGifts)
    TextView AllTakenGifts;
    @BindView(R.id.freeGift)
    LinearLayout freeGift;
    @BindView(R.id.showDialogBon)
    TextView showDialogBon;
    @BindView(R.id.relativeLayout_notLogin)
    RelativeLayout notlogin;
    @BindView(R.id.close_notLogin)
    TextView close_notLogin;
    @BindView(R.id.shop_parent)
    RelativeLayout shop_parent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadingView)
    ProgressBar progressBar;
    // =====================bazar page variable
// The helper object
    BillingHelper iabHelper;
    /**
     * Developer payload returned by the server through tokenCallback; isPurchaseValid accepts a
     * purchase only when its payload equals this value, so it stays null until a purchase is
     * started in this activity instance.
     */
    String payload;
    // SKU of the selected package
    String sku;
    /**
     * Token of the latest accepted purchase; it keys the local record through insertSelection,
     * updateSettingValue and deleteSelection, and provisionCallback resends it to the server.
     */
    String purchaseToken;
    /**
     * Set by resumeCallback from the server reply and read by startIabSetup; if it is still null
     * there, the contains call throws and the catch reports the error and shows a snackbar.
     */
    String publicKey;
    /**
     * Kept so retryConsumeCallback can consume the same purchase again after a failed consume.
     */
    Purchase pendingPurchase;
    /**
     * Replaced in onResume, loadPackages and consumeListener, while shopCompleteCallback, sendBon
     * and provisionCallback reuse whichever instance is current and only swap its result listener.
     */
    ServerApi bazarLoader;
    // ==========================callBack
    ResultCallback syncCallback;
    ResultCallback creditAddCallback;
    ResultCallback resumeCallback;
    ResultCallback packageListCallback;
    ResultCallback tokenCallback;
    ResultCallback consumeCallback;
    ResultCallback provisionCallback;
    ResultCallback retryConsumeCallback;
    ResultCallback bonCallback;
    ResultCallback shopErrorCallback;
    ResultCallback shopCompleteCallback;

    /**
     * Second step of the resume chain: on a failed setup it hides the progress bar, reports the
     * error and shows the connection-error dialog; on success it loads the package list.
     */
    BillingHelper.SetupFinishedListener setupListener = new BillingHelper.SetupFinishedListener() {
        public void onSetupFinished(BillingResult result) {
            if (!result.isSuccess()) {
                progressBar.setVisibility(View.GONE);
                if (result != null)
                    try {
                        G.sendErrorReport(getApplicationContext(), "BazarPayment-onIabSetupFinished", "دیالوگ نشون داده میشه- تنظیمات گوشی رو چک کنید", "");
                    } catch (Exception e) {
                        G.sendErrorReport(getApplicationContext(), "BazarPayment-onIabSetupFinished-exc", e.getMessage(), "");
                    }

                // Oh noes, there was a problem.
                DialogErrorBazarConection errorConnection = new DialogErrorBazarConection();
                errorConnection.show(getApplicationContext(), BazarPaymentActivity.this);
                return;
            }
            // onDestroy nulls the helper, so a setup result arriving after disposal is dropped
            // here.
            if (iabHelper == null) return;
            Log.d(TAG, "Setup successful. Querying inventory.");
            loadPackages();
        }
    };
    BillingHelper.ConsumeFinishedListener consumeListener;
    /**
     * Consumes a purchase of the selected sku that is already owned and carries the current
     * payload; otherwise it refreshes the UI and hides the progress bar.
     */
    private BillingHelper.QueryInventoryListener  mGotInventoryListener = new BillingHelper.QueryInventoryListener () {
        public void onQueryInventoryFinished(BillingResult result,
                                             Inventory inventory) {
            Log.d(TAG, "Query inventory finished.");

            if (iabHelper == null) return;

            if (result.isFailure()) {
                showError("در گرفتن اطلاعات مشکلی رخ داده است");
                return;
            }

            Log.d(TAG, "Query inventory was successful.");
            // Check for gas delivery -- if we own gas, we should fill up the tank immediately
            Purchase gasPurchase = inventory.getPurchase(sku);
            // isPurchaseValid also needs payload, so an owned purchase is consumed here only when
            // it carries the payload issued in this activity instance.
            if (gasPurchase != null && isPurchaseValid(gasPurchase)) {
                Log.d(TAG, "We have gas. Consuming it.");
                try {
                    iabHelper.consumeAsync(inventory.getPurchase(sku), consumeListener);
                } catch (BillingException e) {
                }
                return;
            }
            refreshUi();
            setProgressVisible(false);
            Log.d(TAG, "Initial inventory query finished; enabling main UI.");
        }
    };
    // Callback for when a purchase is finished
    BillingHelper.PurchaseFinishedListener purchaseListener = new BillingHelper.PurchaseFinishedListener() {
        // Reached through onActivityResult after launchPurchase; only a valid purchase of the
        // currently selected sku goes on to be stored and consumed.
        public void onPurchaseFinished(BillingResult result, Purchase purchase) {
            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (iabHelper == null) return;

            // A purchase whose developer payload differs from the one received in tokenCallback is
            // handled like a failed purchase: nothing is stored or consumed.
            if (result.isFailure() || !isPurchaseValid(purchase)) {
                showError("مشکلی در هنگام خرید پیش آمده است");
                setProgressVisible(false);
                return;
            }
            Log.d(TAG, "Purchase successful.");

            if (purchase.getSku().equals(sku)) {
                // the selected package was bought, so consume it.
                Log.d(TAG, "Purchase is gas. Starting gas consumption.");
                purchaseToken=purchase.getToken();
                // The local record is written before consuming, so the purchase is saved before
                // the server hears of it; consumeListener later updates this record by token and
                // consumeCallback deletes it.
                userManager.insertSelection(G.userId, sku, purchaseToken, payload, 1, 0);
                pendingPurchase = purchase;
                try {
                    iabHelper.consumeAsync(purchase, consumeListener);
                } catch (BillingException e) {
                }
            }
        }
    };

    /**
     * A neutral button with a null listener only dismisses the dialog.
     */
    void showAlert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        Log.d(TAG, "Showing alert dialog: " + message);
        bld.create().show();
    }

    /**
     * The outcome arrives in onActivityResult under RC_REQUEST, where the helper routes it to
     * purchaseListener. Any exception here, including one from a null helper, is swallowed.
     */
    public void launchPurchase(final String sku, final String developerPayload) {
        try {
            iabHelper.launchPurchaseFlow(this, sku, RC_REQUEST,
                    purchaseListener, developerPayload);
        } catch (Exception e) {
        }

    }

    void setProgressVisible(boolean b) {
        progressBar.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    /**
     * Example: with payload "p1", a purchase carrying "p1" is valid, one carrying "p2" is not, and
     * a null purchase or a null payload always gives false.
     */
    boolean isPurchaseValid(Purchase purchase) {
        // the developer payload must match the one issued for this purchase
        if (purchase == null || payload == null) return false;
        String payloadPurchase = purchase.getDeveloperPayload();
        return payload.equals(payloadPurchase);
    }

    /**
     * Shows the not-logged-in overlay when a guest row exists or no user row exists; otherwise it
     * asks the server for the package list and credit data, answered in packageListCallback.
     */
    public void loadPackages() {
        if (userManager.getTableCount(G.guestUserTable) > 0 || userManager.getTableCount(G.userTable) == 0) {
            notlogin.setVisibility(View.VISIBLE);
            // The failure flag makes packageListCallback show this text in a snackbar instead of
            // building the list.
            packageListCallback.onResult("\u0628\u0631\u0627\u06cc \u0645\u0634\u0627\u0647\u062f\u0647 \u0644\u06cc\u0633\u062a \u0628\u0633\u062a\u0647 \u0647\u0627 \u0644\u0637\u0641\u0627 \u062b\u0628\u062a \u0646\u0627\u0645 \u06a9\u0646\u06cc\u062f", false);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            bazarLoader = new ServerApi(getApplicationContext(), packageListCallback);
            bazarLoader.getBuyInformation();
        }
    }

    /**
     * Empty, so the calls from the billing listeners change nothing on screen.
     */
    public void refreshUi() {
    }

    /**
     * Logs the message and shows it in an alert prefixed with "Error: ".
     */
    void showError(String errorMessage) {
        Log.e(TAG, "**** TrivialDrive Error: " + errorMessage);
        showAlert("Error: " + errorMessage);
    }

    /**
     * Builds the vertical package list from G.itemList and adds a click handler that starts the
     * purchase path for the tapped row.
     */
    public void setupPackageList() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false);
        PackageItemAdapter mAdapter = new PackageItemAdapter(G.itemList, userManager, packageListCallback, getApplicationContext());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerTouchListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, final int position) {
                // Guests get a snackbar and can't buy; a null last user makes the tap do nothing.
                if (userManager.getTableCount(G.guestUserTable)>0) {
                    G.showErrorSnackbar(shop_parent,getApplicationContext(),"این امکان برای مهمان غیرفعال می باشد");
                }
                else{
                     NotificationDraft user = userManager.getLastUser();
                    if (user != null) {
                        // An empty first or last name, or a gender of zero or less, counts as an
                        // incomplete profile and blocks purchasing.
                        if ((user.getLastName().isEmpty() || user.getFirstName().isEmpty() || user.getGender() <= 0)) {
                            DialogErrorProfileShop errorProfileShop = new DialogErrorProfileShop();
                            errorProfileShop.show(getApplicationContext(), BazarPaymentActivity.this, "shopAct");
                        } else {
                            // The tapped row's SKU goes into the shared sku field, which the token
                            // request, purchase check and consume report read later.
                            sku = G.itemList.get(position).getSku();
                            // Example: with 60 rows for the user the confirmation dialog opens at
                            // once; with 30 rows the error dialog opens instead and receives 100 -
                            // 30 = 70.
                            if (userManager.countUserRowsByKey(G.userId) >= 50) {
                                DialogCompleteShop dialog = new DialogCompleteShop();
                                dialog.show(getApplicationContext(), BazarPaymentActivity.this, shopCompleteCallback, 0);
                            } else {
                                DialogErrorShop dialog = new DialogErrorShop();
                                // Its callback, shopErrorCallback, can still open the confirmation
                                // dialog when the user accepts.
                                dialog.show(getApplicationContext(), BazarPaymentActivity.this, shopErrorCallback, (100 - userManager.countUserRowsByKey(G.userId)));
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

    /**
     * Returns storedId minus the user's row count when no guest row exists and the difference
     * isn't negative; otherwise it returns G.maxFontSize. Example: storedId 120 with 30 rows gives
     * 90, while storedId 10 with 30 rows keeps G.maxFontSize and logs to Crashlytics.
     */
    public Integer getCredit() {
        Integer ent = G.maxFontSize;
         if(userManager.getTableCount(G.guestUserTable)==0){
            int storedId = userManager.getStoredId();
            if (storedId-userManager.countUserRowsByKey(G.userId)>=0) {
                 ent= (storedId-userManager.countUserRowsByKey(G.userId));
            }
            else { Crashlytics.log("ayatAct_setCredit_mines"); }

        }
        return ent;
    }

    /**
     * Reuses the current bazarLoader and points its results at syncCallback, which then reloads
     * the credit; any exception thrown here is only logged.
     */
    public void sendBon(String tchrCode) {
        progressBar.setVisibility(View.VISIBLE);
        try {
            bazarLoader.setResultListener(syncCallback);
            bazarLoader.sendGift("", tchrCode);
        }
        catch (Exception e){
            Crashlytics.log("sendBon_click : " + e.getMessage());
        }

    }

    public void close_page_click() {
        this.finish();
    }

    public void close_register_click() {
        notlogin.setVisibility(View.GONE);
    }

    /**
     * Third step of the resume chain, using the key from resumeCallback. Both RuntimeExceptions
     * below, like any other exception, land in the catch, which reports the error and shows a
     * snackbar.
     */
    public void startIabSetup() {
        try {
            if (publicKey.contains("CONSTRUCT_YOUR"))
                throw new RuntimeException("Please put your app's public key in MainActivity.java. See README.");
            if (getPackageName().startsWith("com.example"))
                throw new RuntimeException("Please change the sample's package name! See README.");

            // Create the helper, passing it our context and the public key to verify signatures with
            Log.d(TAG, "Creating IAB helper.");
            // The helper gets the application context and the key it uses to verify purchase
            // signatures.
            iabHelper = new BillingHelper(this.getApplicationContext(), publicKey);
            // disable debug logging
            iabHelper.enableDebugLogging(false);
            // Start setup. This is asynchronous and the specified listener
            // will be called once setup completes.
            Log.d(TAG, "Starting setup.");
            // Setup answers asynchronously in setupListener, which then calls loadPackages.
            iabHelper.startSetup(setupListener);
        } catch (Exception e) {
            G.sendErrorReport(getApplicationContext(),"BazarPayment-start-exc",e.getMessage(),"");
            G.showErrorSnackbar(shop_parent,getApplicationContext(),"مشکلی پیش آمده.لطفا مجددا تلاش کنید.");
        }
    }

    /**
     * Uses the same guest and registration check as loadPackages before opening the free-gift
     * screen.
     */
    public void freeGift_click() {

         if (userManager.getTableCount(G.guestUserTable)>0||userManager.getTableCount(G.userTable)==0){
             G.showErrorSnackbar(shop_parent,getApplicationContext(),"برای استفاده از این قسمت لطفا ثبت نام کنید");
        } else{
             Intent intent = new Intent(this, FreeGiftActivity.class);
             startActivity(intent);

         }
    }

    /**
     * Hands billing results to the helper; when the helper is already disposed, the result is
     * dropped without reaching super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        if (iabHelper == null) return;

        // Pass on the activity result to the helper for handling
        if (!iabHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves (here's where you'd
            // perform any handling of activity results not related to in-app
            // billing...
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Log.d(TAG, "onActivityResult handled by IABUtil.");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        userManager = new DatabaseHelper(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "Destroying helper.");
        try {
            if (iabHelper != null) {
                iabHelper.dispose();
                iabHelper = null;
            }
        }
        catch (Exception e){

        }
    }

// Drive button clicked. Burn gas!
    public void onDriveButtonClicked(View arg0) {
        Log.d(TAG, "Drive button clicked.");
        if (!infiniteGas && gasCount <= 0)
            showAlert("Oh, no! You are out of gas! Try buying some!");
        else {
            if (!infiniteGas)
                --gasCount;
            showAlert("Vroooom, you drove a few miles.");
            refreshUi();
            Log.d(TAG, "Vrooom. Tank is now " + gasCount);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (userManager.getTableCount(G.guestUserTable) > 0 || userManager.getTableCount(G.userTable) == 0) {
            notlogin.setVisibility(View.VISIBLE);
            packageListCallback.onResult("\u0628\u0631\u0627\u06cc \u0645\u0634\u0627\u0647\u062f\u0647 \u0644\u06cc\u0633\u062a \u0628\u0633\u062a\u0647 \u0647\u0627 \u0644\u0637\u0641\u0627 \u062b\u0628\u062a \u0646\u0627\u0645 \u06a9\u0646\u06cc\u062f", false);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            // First step of the chain: the server reply with the billing key goes to
            // resumeCallback.
            bazarLoader = new ServerApi(getApplicationContext(), resumeCallback);
            bazarLoader.requestBazaarAccessToken();

        }

    }

    public void relativeLayout_notLogin_click() {
        notlogin.setVisibility(View.GONE);
    }

    /**
     * The gift-code dialog reports to bonCallback with the entered code or a failure flag.
     */
    public void showBon() {
        DialogBon dialog = new DialogBon();
        dialog.show(getApplicationContext(), BazarPaymentActivity.this, bonCallback);
    }

    /**
     * Hides the overlay and opens registration; onResume repeats the login check when the user
     * comes back.
     */
    public void toolbar_register_click() {
        notlogin.setVisibility(View.GONE);
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
    }

    {
        // Second half of the gift flow: after the server accepts the code, a new loader asks for
        // the current user's count, answered in creditAddCallback.
        syncCallback = new ResultCallback() {
            @Override
            public void onResult(String msg, boolean success) {
                if (success) {
                    ServerApi serverRequest = new ServerApi(getApplicationContext(), creditAddCallback);
                    serverRequest.getAyehCount(userManager.getCurrentUserName());
                } else {
                    progressBar.setVisibility(View.GONE);
                    G.showErrorSnackbar(shop_parent,getApplicationContext(), G.getOrFallbackMessage(msg));

                }
            }
        };

        // Stores the returned number and redraws the credit; a reply that isn't an integer makes
        // Integer.valueOf throw, which is only reported, after the success snackbar has already
        // been shown.
        creditAddCallback = new ResultCallback() {
            @Override
            public void onResult(String AyehNumber, boolean success) {
                progressBar.setVisibility(View.GONE);
                if (success) {
                    G.showErrorSnackbar(shop_parent,getApplicationContext(),"هدیه شما با موفقیت اضافه شد");
                    try {
                        userManager.resetLevel(Integer.valueOf(AyehNumber));
                        credit.setText(getCredit() + "");
                    } catch (Exception e) {
                        G.sendErrorReport(BazarPaymentActivity.this, "BazarAct-uiInterfaceAyeAmount1-exc", e.getMessage(), "");
                    }
                } else {
                    G.showErrorSnackbar(shop_parent,getApplicationContext(), G.getOrFallbackMessage(AyehNumber));

                }
            }
        };

        new ResultCallback() {
            @Override
            public void onResult(String AyehNumber, boolean success) {
                progressBar.setVisibility(View.GONE);
                if (success) {
                    try {
                        userManager.resetLevel(Integer.valueOf(AyehNumber));
                        credit.setText(getCredit() + "");
                    } catch (Exception e) {
                        G.sendErrorReport(BazarPaymentActivity.this, "BazarAct-uiInterfaceAyeAmount-exc", e.getMessage(), "");
                    }
                } else {
                    G.showErrorSnackbar(shop_parent,getApplicationContext(), G.getOrFallbackMessage(AyehNumber));
                }
            }
        };

        // On success the reply is the billing public key and setup starts; on failure the reply
        // text is shown and the progress bar becomes INVISIBLE rather than GONE.
        resumeCallback = new ResultCallback() {
            @Override
            public void onResult(String BKey, boolean success) {
                if (success) {
                    publicKey = BKey;
                    startIabSetup();
                } else {
                    progressBar.setVisibility(View.INVISIBLE);
                    G.showErrorSnackbar(shop_parent,getApplicationContext(), BKey);

                }
            }
        };

        // Also gets the not-logged-in message from loadPackages and onResume, and is handed to the
        // adapter. On success it builds the list and stores the count from G.dataStore before
        // redrawing the credit, so getCredit reads the new value.
        packageListCallback = new ResultCallback() {
            @Override
            public void onResult(String message, boolean success) {
                progressBar.setVisibility(View.GONE);
                if (success) {
                    setupPackageList();
                            userManager.resetLevel(G.dataStore.getAyehCount());

                            credit.setText(getCredit() + "");
                            AllTakenGifts.setText(G.dataStore.getSumOfGifts()+"");
                } else {
                    G.showErrorSnackbar(shop_parent,getApplicationContext(), G.getOrFallbackMessage(message));
                }
            }
        };

        // The payload is stored before the purchase flow starts, so isPurchaseValid can match it
        // when purchaseListener runs.
        tokenCallback = new ResultCallback() {
            @Override
            public void onResult(String msg, boolean success) {
                if (success) {
                    payload = msg;
                    launchPurchase(sku, payload);
                } else {
                    G.showErrorSnackbar(shop_parent,getApplicationContext(), msg);

                }
            }
        };

        // Last step of a purchase: when the server accepts the token, the local record is deleted
        // and the screen closes; when it refuses, a dialog offers to resend through
        // provisionCallback.
        consumeCallback = new ResultCallback() {
            @Override
            public void onResult(final String AyehNumber, boolean success) {
                progressBar.setVisibility(View.INVISIBLE);
                if (success) {
                    G.showErrorSnackbar(shop_parent,getApplicationContext(), AyehNumber);

                            // Deleted only after the server confirms, so an unconfirmed purchase
                            // keeps its local record.
                            userManager.deleteSelection(purchaseToken);


                    finish();
                } else{
                    DialogErrorBazar dialog = new DialogErrorBazar();
                    dialog.show(getApplicationContext(),BazarPaymentActivity.this,provisionCallback,"");
                }
            }

        };

        // Resends the same sku and token through the loader created in consumeListener and sends
        // the answer back to consumeCallback, so refusals can repeat until the user stops
        // retrying.
        provisionCallback = new ResultCallback() {
            @Override
            public void onResult(String result, boolean success) {
                if (success) {
                    progressBar.setVisibility(View.VISIBLE);
                    bazarLoader.setResultListener(consumeCallback);
                    bazarLoader.sendResultToBazaar(sku, purchaseToken);
                }
            }
        };

        // Consumes the stored pendingPurchase again after the user accepts the consumption-error
        // dialog.
        retryConsumeCallback = new ResultCallback() {
            @Override
            public void onResult(String msg, boolean success) {
                if(success) {
                    try {
                        iabHelper.consumeAsync(pendingPurchase, consumeListener);
                    } catch (BillingException e) {
                    }
                }
            }
        };

        // An empty or failed entry only shows a snackbar; otherwise the code goes to sendBon.
        bonCallback = new ResultCallback() {
            @Override
            public void onResult(String msg, boolean success) {
                if(success) {
                    sendBon(msg);
                }
                else{
                    G.showErrorSnackbar(shop_parent,getApplicationContext(),"لطفا کد هدیه را وارد کنید");

                }
            }
        };

        // Runs on any result, whatever the success flag. It asks the server for a payload for the
        // selected sku and routes the answer to tokenCallback, which starts the purchase.
        shopCompleteCallback = new ResultCallback() {
            @Override
            public void onResult(String msg, boolean success) {
                progressBar.setVisibility(View.VISIBLE);
                bazarLoader.setResultListener(tokenCallback);
                bazarLoader.temporaryPurchaseRequest(sku);
            }
        };

        // Reports a consumed purchase to the server by its own sku and token; a failed consume
        // opens a dialog whose accept path retries through retryConsumeCallback.
        consumeListener = new BillingHelper.ConsumeFinishedListener() {
            public void onConsumeFinished(Purchase purchase,
                                             BillingResult result) {
                Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

                // if we were disposed of in the meantime, quit.
                if (iabHelper == null) return;

                // We know this is the "gas" sku because it's the only one we consume,
                // so we don't check which sku was consumed. If you have more than one
                // sku, you probably should check...
                if (result.isSuccess()) {
                    // successfully consumed, so report the purchase to the server
                    Log.d(TAG, "Consumption successful. Provisioning.");
                            // Marks the local record for this token with 1 before the server
                            // report.
                            userManager.updateSettingValue(purchaseToken, 1);
                    progressBar.setVisibility(View.VISIBLE);
                    // A loader of its own: the access-token request of onResume may still wait on the old one.
                    bazarLoader = new ServerApi(getApplicationContext(), consumeCallback);
                    bazarLoader.sendResultToBazaar(purchase.getSku(), purchase.getToken());
                } else {
                    // The local record is kept when consumption fails, so the purchase can still
                    // be retried.
                    DialogErrorComsumption dialog = new DialogErrorComsumption();
                    dialog.show(getApplicationContext(), BazarPaymentActivity.this, retryConsumeCallback, "");
                }
                // Reached on both branches; refreshUi is empty and the progress bar is hidden
                // here.
                refreshUi();
                setProgressVisible(false);
                Log.d(TAG, "End consumption flow.");
            }
        };

        // When the user accepts the error dialog, the same confirmation dialog as the 50-row path
        // opens, leading to shopCompleteCallback.
        shopErrorCallback = new ResultCallback() {
            @Override
            public void onResult(String msg, boolean success) {
                if(success) {
                    DialogCompleteShop dialog = new DialogCompleteShop();
                    dialog.show(getApplicationContext(), BazarPaymentActivity.this, shopCompleteCallback,0);
                }
            }
        };
    }
}
