/*
 * Shows a list of packages to buy, runs an in-app purchase for the chosen one and then reports it
 * to the app's server. On resume, a registered non-guest user triggers a server request for the
 * billing key. Its success creates the billing helper, and a successful setup then loads the
 * package list and credit into the screen. Tapping a package leads through profile and
 * confirmation dialogs, asks the server for a transaction id, launches the purchase with that id
 * as payload, consumes the bought item and sends its token to the server, keeping a local record
 * until the server accepts it. The fields productId, transactionId, purchaseToken and
 * pendingPurchase carry state between these asynchronous callbacks, and the shared loader has its
 * listener swapped before each reuse.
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
import ir.pritenia.app.helper.ServerHelper;
import ir.pritenia.app.model.NotificationDraft;

/**
 * Most asynchronous steps answer through one of the listener or ResultCallback fields below, so
 * what happens next depends on which field is handed to the helper or loader when each request is
 * made.
 */
public class MyketPaymentActivity extends Activity {


    /**
     * Root layout, used as the anchor view for the snackbars that the callbacks show.
     */
    @BindView(R.id.shop_parent)
    RelativeLayout shop_parent;

    TextView credit;

    /**
     * Overlay shown to guests or to users with no registered account; the three click handlers
     * further down hide it again.
     */
    RelativeLayout notlogin;

    LinearLayout freeGift;

    TextView AllTakenGifts;

    ProgressBar progressBar;

    TextView toolbar_title;

    RecyclerView recyclerView;

    TextView toolbar_close;

    TextView showDialogBon;

    TextView close_notLogin;

    Button toolbar_register;

    /**
     * Id that the server returns for a temporary purchase. It is passed as the purchase's
     * developer payload and compared with it in verifyPayload, and it stays null until the first
     * successful transaction request.
     */
    String transactionId;

    DatabaseHelper userStore;

    /**
     * Counter read only by onDriveButtonClicked, together with unlimited.
     */
    int tankLevel;

    /**
     * Created afresh for each accepted gift code, to fetch the updated count.
     */
    ServerApi rewardLoader;

    /**
     * Shared server helper. onResume, loadShop and the consume listener replace it, while other
     * steps reuse whichever instance is current after swapping its listener, so one of those three
     * must have run first.
     */
    ServerHelper loader;

    /**
     * Sku of the package last tapped. The transaction request, the purchase launch, the purchase
     * check and the provisioning retry all read it.
     */
    String productId;

    /**
     * Token of the last successful purchase. It keys the local row that is inserted on purchase,
     * marked after consumption and deleted once the server accepts it.
     */
    String purchaseToken;

    /**
     * Text of the access-token response, handed to the billing helper as its key.
     */
    String publicKey;

    boolean unlimited = false; // Enable unlimited gas


    /**
     * Kept so that a failed consumption can be retried from the error dialog without a new
     * purchase.
     */
    Purchase pendingPurchase;

    /**
     * Null before initBilling and after onDestroy; each billing listener returns early while it is
     * null.
     */
    BillingHelper billingHelper;


    /**
     * Runs when billing setup ends. On failure it hides the progress bar, reports the error and
     * shows the connection error dialog; on success it loads the package list from the server.
     */
    BillingHelper.SetupFinishedListener setupListener =
            new BillingHelper.SetupFinishedListener() {
                @Override
                public void onSetupFinished(BillingResult result) {
                    if (!result.isSuccess()) {
                        progressBar.setVisibility(View.GONE);
                        try {
                            if (null != (result))
                                G.sendErrorReport(
                                        getApplicationContext(),
                                        "BazarPayment-onIabSetupFinished",
                                        "دیالوگ نشون داده میشه- تنظیمات گوشی رو چک کنید", "");
                        } catch (Exception ex) {
                            G.sendErrorReport(
                                    getApplicationContext(),
                                    "BazarPayment-onIabSetupFinished-exc",
                                    ex.getMessage(),"");
                        }
                        DialogErrorBazarConection cc = new DialogErrorBazarConection();
                        cc.show(getApplicationContext() , MyketPaymentActivity.this);
                        // Oh noes, there was a problem.
                        return;
                    }
                    // Have we been disposed of in the meantime? If so, quit.
                    if (billingHelper == null) return;

                    Log.d("TrivialDrive", "Setup successful. Querying inventory.");
                    // The package list, and with it the click handler that starts purchases, is
                    // only built after billing setup has succeeded.
                    loadShop();
                }
            };

    BillingHelper.QueryInventoryListener mGotInventoryListener = new BillingHelper.QueryInventoryListener() {
        @Override
        public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
            Log.d("TrivialDrive", "Query inventory finished.");

            // Have we been disposed of in the meantime? If so, quit.
            if (billingHelper == null) return;

            // Is it a failure?
            if (result.isFailure()) {
                logAndShowError("در گرفتن اطلاعات مشکلی رخ داده است");
                return;
            }

            Log.d("TrivialDrive", "Query inventory was successful.");

            Purchase infiniteGasPurchase = inventory.getPurchase(productId);
            if (infiniteGasPurchase != null && verifyPayload(infiniteGasPurchase)) {
                Log.d("TrivialDrive", "We have gas. Consuming it.");
                try {
                    billingHelper.consumeAsync(inventory.getPurchase(productId), consumeListener);
                } catch (BillingException ex) {
                    return;
                }
                return;
            }
            resetFlow();
            setProgressVisible(false);
            Log.d("TrivialDrive", "Initial inventory query finished; enabling main UI.");
        }
    };

    // Callback for when a purchase is finished
    BillingHelper.PurchaseFinishedListener purchaseListener = new BillingHelper.PurchaseFinishedListener() {
        // Checks the result and the payload, then, for the chosen sku, saves the purchase locally
        // before consuming it. Each failure shows an alert and hides the progress bar.
        @Override
        public void onPurchaseFinished(BillingResult result, Purchase purchase) {
            Log.d("TrivialDrive", "Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (billingHelper == null) return;

            if (result.isFailure()) {
                logAndShowError("مشکلی در هنگام خرید پیش آمده است");
                setProgressVisible(false);
                return;
            }
            // The payload must match the transactionId sent at launch, as checked in
            // verifyPayload.
            if (!verifyPayload(purchase)) {
                logAndShowError("مشکلی در هنگام خرید پیش آمده است");
                setProgressVisible(false);
                return;
            }

            Log.d("TrivialDrive", "Purchase successful.");

            // A purchase for any other sku is neither stored nor consumed, and the flow stops
            // here.
            if (purchase.getSku().equals(productId)) {
                Log.d("TrivialDrive", "Purchase is gas. Starting gas consumption.");
                purchaseToken = purchase.getToken();
                // The row is written before consumption; updateSettingValue in the consume
                // listener marks it, and deleteSelection in provisionCallback removes it only
                // after the server accepts the token.
                userStore.insertSelection(
                        G.userId,
                        productId,
                        purchaseToken,
                        transactionId,
                        1, 0);
                pendingPurchase = purchase;
                try {
                    billingHelper.consumeAsync(purchase, consumeListener);
                } catch (BillingException ex) {
                    return;
                }
            }
        }
    };

    // Called when consumption is complete
    BillingHelper.ConsumeFinishedListener consumeListener = new BillingHelper.ConsumeFinishedListener() {
        // On success it marks the local row and sends the sku and token to the server, whose
        // answer goes to provisionCallback. On failure it opens a retry dialog that consumes
        // pendingPurchase again.
        @Override
        public void onConsumeFinished(Purchase purchase, BillingResult result) {
            Log.d("TrivialDrive", "Consumption finished. Purchase: " + purchase + ", result: " + result);

            // if we were disposed of in the meantime, quit.
            if (billingHelper == null) return;

            if (result.isSuccess()) {
                Log.d("TrivialDrive", "Consumption successful. Provisioning.");
                // Keyed by the purchaseToken field, which purchaseListener set from the same
                // purchase.
                userStore.updateSettingValue(purchaseToken, 1);
                progressBar.setVisibility(View.VISIBLE);
                // A loader of its own: the access-token request of onResume may still wait on the old one.
                loader = new ServerHelper(getApplicationContext(), provisionCallback);
                loader.sendPurchaseResult(purchase.getSku(), purchase.getToken());
            } else {
                DialogErrorComsumption cc = new DialogErrorComsumption();
                // The dialog answers through shopRetryCallback.
                cc.show(getApplicationContext() , MyketPaymentActivity.this , shopRetryCallback,"");
            }

            resetFlow();
            setProgressVisible(false);
            Log.d("TrivialDrive", "End consumption flow.");
        }
    };

    /**
     * Opens the gift-code dialog; the entered code reaches bonCallback, which passes it on to
     * sendBon.
     */
    public void showBon (){
        DialogBon cc = new DialogBon();
        cc.show(getApplicationContext() , MyketPaymentActivity.this , bonCallback);
    }


    /**
     * Answer to a gift code. On acceptance it asks the server for the current user's new count
     * through a separate ServerApi, whose answer lands in creditCallback; otherwise it hides the
     * progress bar and shows the server message or a fallback.
     */
    ResultCallback rewardCallback = new ResultCallback() {
        @Override
        public void onResult(String result, boolean status) {
            if (status) {
                rewardLoader = new ServerApi(getApplicationContext(), creditCallback);
                rewardLoader.getAyehCount(userStore.getCurrentUserName());
            } else {
                progressBar.setVisibility(View.GONE);
                G.showErrorSnackbar(shop_parent, getApplicationContext(), G.getOrFallbackMessage(result));
            }
        }
    };

    /**
     * Expects result to be a decimal integer. For "25" the stored level becomes 25 and credit is
     * redrawn through getCredit, while any other text makes Integer.valueOf throw
     * NumberFormatException, which is reported and leaves the credit text as it was. The success
     * snackbar appears before the parse either way.
     */
    ResultCallback creditCallback = new ResultCallback() {
        @Override
        public void onResult(String result, boolean status) {
            progressBar.setVisibility(View.GONE);
            if (status) {
                G.showErrorSnackbar(shop_parent, getApplicationContext(), "هدیه شما با موفقیت اضافه شد");
                try{
                    userStore.resetLevel(Integer.valueOf(result));
                    credit.setText(getCredit() + "");
                }catch (Exception ex) {
                    G.sendErrorReport(MyketPaymentActivity.this,
                            "BazarAct-uiInterfaceAyeAmount1-exc",
                            ex.getMessage(),"");
                }
            } else {
                G.showErrorSnackbar(shop_parent, getApplicationContext(), G.getOrFallbackMessage(result));
            }
        }
    };

    ResultCallback ayeAmountCallback = new ResultCallback() {
        @Override
        public void onResult(String result, boolean status) {
            progressBar.setVisibility(View.GONE);
            if (status) {
                try{
                    userStore.resetLevel(Integer.valueOf(result));
                    credit.setText(getCredit() + "");
                }catch (Exception ex) {
                    G.sendErrorReport(MyketPaymentActivity.this,
                            "BazarAct-uiInterfaceAyeAmount-exc",
                            ex.getMessage(),"");
                }
            } else {
                G.showErrorSnackbar(shop_parent, getApplicationContext(), G.getOrFallbackMessage(result));
            }
        }
    };

    /**
     * Also called directly with status false to show the not-registered message, and the progress
     * bar is hidden in both cases. On success it builds the list, stores the server count as the
     * level and refreshes the credit and gift totals.
     */
    ResultCallback loadCallback = new ResultCallback() {
        @Override
        public void onResult(String result, boolean status) {
            progressBar.setVisibility(View.GONE);
            if (status) {
                setupRecycler();
                userStore.resetLevel(G.dataStore.getAyehCount());
                credit.setText(getCredit() + "");
                AllTakenGifts.setText(G.dataStore.getSumOfGifts() + "");
            } else {
                G.showErrorSnackbar(shop_parent, getApplicationContext(), G.getOrFallbackMessage(result));
            }
        }
    };

    /**
     * Billing starts only after this request succeeds, because its response text becomes the key.
     */
    ResultCallback resumeCallback = new ResultCallback() {
        @Override
        public void onResult(String result, boolean status) {
            if (status) {
                publicKey = result;
                initBilling();
            } else {
                progressBar.setVisibility(View.INVISIBLE);
                G.showErrorSnackbar(shop_parent, getApplicationContext(), result);
            }
        }
    };

    /**
     * The server's transaction id becomes the payload of the purchase launched here; on failure no
     * purchase starts.
     */
    ResultCallback transactionCallback = new ResultCallback() {
        @Override
        public void onResult(String result, boolean status) {
            if (status) {
                transactionId = result;
                startPurchase(productId, transactionId);
            } else {
                G.showErrorSnackbar(shop_parent, getApplicationContext(), result);
            }
        }
    };

    /**
     * On success the local purchase row is deleted and the screen closes. On failure the error
     * dialog can resend through errorRetryCallback.
     */
    ResultCallback provisionCallback = new ResultCallback() {
        @Override
        public void onResult(String result, boolean status) {
            progressBar.setVisibility(View.INVISIBLE);
            if (status) {
                G.showErrorSnackbar(shop_parent, getApplicationContext(), result);
                userStore.deleteSelection(purchaseToken);
                finish();
            } else {
                DialogErrorBazar d = new DialogErrorBazar();
                d.show(getApplicationContext() , MyketPaymentActivity.this , errorRetryCallback,"");
            }
        }
    };

    /**
     * Resends using the productId and purchaseToken fields rather than the consumed Purchase, and
     * reuses the loader created after consumption; a false status does nothing.
     */
    ResultCallback errorRetryCallback = new ResultCallback() {
        @Override
        public void onResult(String result, boolean status) {
            if (status) {
                progressBar.setVisibility(View.VISIBLE);
                loader.setListener(provisionCallback);
                loader.sendPurchaseResult(productId, purchaseToken);
            }
        }
    };

    /**
     * Retries consumption of the stored pendingPurchase, and the outcome arrives at
     * consumeListener again.
     */
    ResultCallback shopRetryCallback = new ResultCallback() {
        @Override
        public void onResult(String result, boolean status) {
            if (status) {
                try {
                    billingHelper.consumeAsync(pendingPurchase, consumeListener);
                } catch (BillingException ex) {
                }
            }
        }
    };

    /**
     * A true status sends the result text as the gift code, and false shows a prompt instead.
     */
    ResultCallback bonCallback = new ResultCallback() {
        @Override
        public void onResult(String result, boolean status) {
            if (status) {
                sendBon(result);
            } else {
                G.showErrorSnackbar(shop_parent, getApplicationContext(), "لطفا کد هدیه را وارد کنید");
            }
        }
    };

    /**
     * Reads neither argument, so any answer from the confirmation dialog requests a temporary
     * purchase for productId, whose id then arrives in transactionCallback.
     */
    ResultCallback completeShopCallback = new ResultCallback() {

        @Override
        public void onResult(String result, boolean status) {
            progressBar.setVisibility(View.VISIBLE);
            loader.setListener(transactionCallback);
            loader.requestTemporaryPurchase(productId);
        }
    };

    /**
     * A true status leads on to the same confirmation dialog that opens directly when the row
     * count is 50 or more.
     */
    ResultCallback errorShopCallback = new ResultCallback() {

        @Override
        public void onResult(String result, boolean status) {
            if (status) {
                DialogCompleteShop ss = new DialogCompleteShop();
                ss.show(getApplicationContext() , MyketPaymentActivity.this , completeShopCallback,0);
            }
        }
    };

    /**
     * Called on every successful list load, so the adapter is rebuilt from G.itemList each time;
     * the adapter also receives loadCallback.
     */
    public void setupRecycler() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false);
        final PackageItemAdapter packageItemAdapter = new PackageItemAdapter(G.itemList, userStore, loadCallback,
                getApplicationContext());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(packageItemAdapter);

        //for click
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Guests cannot buy. A registered user must have a first name, a last name and a
                // positive gender value before a sku is chosen.
                if (userStore.getTableCount(G.guestUserTable) > 0) {
                    G.showErrorSnackbar(shop_parent, getApplicationContext(), "این امکان برای مهمان غیرفعال می باشد");
                } else {
                    NotificationDraft user = userStore.getLastUser();
                    // With no stored user, the tap does nothing.
                    if (user != null) {
                        if (user.getFirstName().isEmpty() || user.getLastName().isEmpty() || user.getGender() <= 0) {
                            DialogErrorProfileShop dd = new DialogErrorProfileShop();
                            dd.show(getApplicationContext() , MyketPaymentActivity.this , "shopAct");
                            return;
                        }
                        productId = G.itemList.get(position).getSku();
                        // Branches on the user's row count. At 50 or more the confirmation dialog
                        // opens directly; below that, an intermediate dialog receives 100 minus
                        // the count (30 rows gives 70), and only its true answer leads on.
                        if (userStore.countUserRowsByKey(G.userId) >= 50) {
                            DialogCompleteShop ss = new DialogCompleteShop();
                            ss.show(getApplicationContext() , MyketPaymentActivity.this , completeShopCallback , 0);
                        } else {
                            DialogErrorShop cc = new  DialogErrorShop();
                            cc.show(getApplicationContext() , MyketPaymentActivity.this , errorShopCallback ,100 - userStore.countUserRowsByKey(G.userId));
                        }
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
    }

    void showAlert(String message) {
        // The OK button has no listener, so pressing it only dismisses the dialog.
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        Log.d("TrivialDrive", "Showing alert dialog: " + message);
        bld.create().show();
    }

    void setProgressVisible(boolean visibility) {
        // True shows the bar; false removes it from the layout with GONE rather than INVISIBLE.
        progressBar.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    void logAndShowError(String message) {
        Log.e("TrivialDrive", "**** TrivialDrive Error: " + message);
        showAlert("Error: " + message);
    }

    /**
     * A null purchase fails. While transactionId is still null any payload passes; otherwise the
     * payload must equal it exactly. With id abc, payload abc passes, payload xyz fails, and a
     * null payload fails because equals(null) is false.
     */
    boolean verifyPayload(Purchase p) {
        if (p == null) return false;
        String payload = p.getDeveloperPayload();
        if (transactionId == null) return true;
        return transactionId.equals(payload);
    }


    /**
     * Guest rows or an empty user table show the not-registered overlay and send the message
     * through loadCallback with false. Otherwise a fresh loader requests the package info,
     * answered in loadCallback.
     */
    public void loadShop() {
        if (userStore.getTableCount(G.guestUserTable) > 0
                || userStore.getTableCount(G.userTable) == 0) {
            notlogin.setVisibility(View.VISIBLE);
            loadCallback.onResult("برای مشاهده لیست بسته ها لطفا ثبت نام کنید", false);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            loader = new ServerHelper(getApplicationContext(), loadCallback);
            loader.requestPurchaseInfo();
        }
    }

    public void relativeLayout_notLogin_click() {
        notlogin.setVisibility(View.GONE);
    }

    public void close_register_click() {
        notlogin.setVisibility(View.GONE);
    }

    public void toolbar_register_click() {
        notlogin.setVisibility(View.GONE);
        startActivity(new Intent(this, RegisterActivity.class));
    }

    public void close_page_click() {
        finish();
    }

    public void freeGift_click() {
        // Same registration check as loadShop: guests and devices with no user row only get a
        // snackbar.
        if (userStore.getTableCount(G.guestUserTable) > 0 || userStore.getTableCount(G.userTable) == 0) {
            G.showErrorSnackbar(shop_parent, getApplicationContext(), "برای استفاده از این قسمت لطفا ثبت نام کنید");
        } else {
            Intent intent = new Intent(this, FreeGiftActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Starts from G.maxFontSize as the fallback, which guests always get. For other users the
     * result is the stored id minus the user's row count, so 30 and 12 give 18; when the
     * difference would be negative, as with 5 and 8, the fallback is kept and the case is logged
     * to Crashlytics.
     */
    public Integer getCredit() {
        int currentLevelTmp = G.maxFontSize;
        if (userStore.getTableCount(G.guestUserTable) == 0) {
            int currentLevel = userStore.getStoredId();
            if (currentLevel - userStore.countUserRowsByKey(G.userId) >= 0) {
                currentLevelTmp = currentLevel - userStore.countUserRowsByKey(G.userId);
            } else {
                Crashlytics.log("ayatAct_setCredit_mines");
            }
        }
        return currentLevelTmp;
    }

    /**
     * Reuses the current loader with its listener switched to rewardCallback, sending the code as
     * the second argument with an empty first one. Exceptions are only logged to Crashlytics.
     */
    public void sendBon(String bon) {
        progressBar.setVisibility(View.VISIBLE);
        try {
            loader.setListener(rewardCallback);
            loader.sendGift("", bon);
        } catch (Exception ex) {
            Crashlytics.log(
                    "sendBon_click : " + ex.getMessage()
            );
        }
    }


    public void resetFlow() {
    }

    /**
     * Both guard checks throw into this method's own catch, and so does a null publicKey through
     * contains, so each failure ends in an error report and a snackbar rather than a crash. On
     * success, setup continues in setupListener.
     */
    public void initBilling() {
        try {
            if (publicKey.contains("CONSTRUCT_YOUR")) {
                throw new RuntimeException("Please put your app's public key in MainActivity.java. See README.");
            }
            if (getPackageName().startsWith("com.example")) {
                throw new RuntimeException("Please change the sample's package name! See README.");
            }

            Log.d("TrivialDrive", "Creating IAB helper.");
            billingHelper = new BillingHelper(getApplicationContext(), publicKey);

            billingHelper.enableDebugLogging(false);

            Log.d("TrivialDrive", "Starting setup.");
            billingHelper.startSetup(setupListener);
        } catch (Exception ex) {
            G.sendErrorReport(getApplicationContext() , "BazarPayment-start-exc" , ex.getMessage() , "");
            G.showErrorSnackbar(shop_parent, getApplicationContext(), "مشکلی پیش آمده.لطفا مجددا تلاش کنید.");
        }
    }

    /**
     * The purchase screen returns here. The billing helper decides from the request code whether
     * the result is its own, and only results it does not claim reach the superclass; once
     * onDestroy has nulled the helper, results are dropped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("TrivialDrive", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        if (billingHelper == null) return;

        // Pass on the activity result to the helper for handling
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves (here's where you'd
            // perform any handling of activity results not related to in-app
            // billing...
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Log.d("TrivialDrive", "onActivityResult handled by IABUtil.");
        }
    }

    /**
     * Launches with request code 10001 and transactionId as the developer payload, which
     * verifyPayload later compares. Any exception returns without a message.
     */
    public void startPurchase (String productId , String transactionId) {
        try {
            billingHelper.launchPurchaseFlow(this, productId , 10001 ,
                    purchaseListener , transactionId);
        } catch (Exception ex) {
            return;
        }
    }

    /**
     * userStore is created here because onResume, which follows onCreate, queries it straight
     * away.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shop);

        ButterKnife.bind(this);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        userStore = new DatabaseHelper(getApplicationContext());
    }

    /**
     * Disposes the billing helper and nulls the field, which is what the early-return checks in
     * the billing listeners test; exceptions from dispose are ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // very important:
        Log.d("TrivialDrive", "Destroying helper.");
        try {
            if (billingHelper != null) {
                billingHelper.dispose();
                billingHelper = null;
            }
        } catch (Exception ex) {
        }
    }

    /**
     * With unlimited false, it decrements tankLevel while the level is above zero and alerts at
     * zero or below. With unlimited true, it always takes the success branch and leaves the count
     * unchanged.
     */
    public void onDriveButtonClicked(View arg0) {
        Log.d("TrivialDrive", "Drive button clicked.");
        if (!unlimited && tankLevel <= 0) {
            showAlert("Oh, no! You are out of gas! Try buying some!");
        } else {
            if (!unlimited) {
                --tankLevel;
            }
            showAlert("Vroooom, you drove a few miles.");
            resetFlow();
            Log.d("TrivialDrive", "Vrooom. Tank is now " + tankLevel);
        }
    }

    /**
     * Runs on every return to this screen, including from the registration and gift screens, so
     * the registration check and the key request repeat each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (userStore.getTableCount(G.guestUserTable) > 0
                || userStore.getTableCount(G.userTable) == 0) {
            notlogin.setVisibility(View.VISIBLE);
            loadCallback.onResult("برای مشاهده لیست بسته ها لطفا ثبت نام کنید", false);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            loader = new ServerHelper(getApplicationContext(), resumeCallback);
            loader.requestAccessToken();
        }
    }

}
