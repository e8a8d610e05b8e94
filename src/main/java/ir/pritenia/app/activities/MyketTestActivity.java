/*
 * Runs a shop screen on top of an in-app billing helper. Setup registers a purchase-update
 * receiver and queries the inventory, and that result loads the package list from the server and
 * consumes any owned Package100 purchase. Tapping a package checks the local user tables and
 * profile, and a completion count then chooses between two dialogs. The confirm path asks the
 * server for a temporary purchase and passes its reply as the payload of the billing purchase
 * flow. Finished purchases of the selected SKU are consumed, and each successful consume adds a
 * quarter-tank unit that is saved in preferences. billingHelper is shared by all callbacks and set
 * to null on destroy, and the billing listeners check for that before acting.
 */
package ir.pritenia.app.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import ir.pritenia.app.R;
import ir.pritenia.app.adapters.PackageItemAdapter;
import ir.pritenia.app.billing.ActionReceiver;
import ir.pritenia.app.billing.BillingException;
import ir.pritenia.app.billing.BillingHelper;
import ir.pritenia.app.billing.BillingResult;
import ir.pritenia.app.billing.Inventory;
import ir.pritenia.app.billing.Purchase;
import ir.pritenia.app.callbacks.ResultCallback;
import ir.pritenia.app.dialogs.DialogCompleteShop;
import ir.pritenia.app.dialogs.DialogErrorProfileShop;
import ir.pritenia.app.dialogs.DialogErrorShop;
import ir.pritenia.app.helper.G;
import ir.pritenia.app.helper.RecyclerTouchListener;
import ir.pritenia.app.helper.ServerApi;
import ir.pritenia.app.helper.DatabaseHelper;
import ir.pritenia.app.model.NotificationDraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Shop screen that loads the package list and buys packages through in-app billing,
 * next to a tank/gas test flow that fills a tank by consuming purchases.
 */
public class MyketTestActivity extends Activity
        implements ActionReceiver.ActionListener, DialogInterface.OnClickListener {

    // Whether the user has an active gas subscription
    boolean subscribed = false;

    // When set together with subscribed, only the other plan is offered
    boolean subscribedInfinite = false;

    // The SKU of the current subscription
    String currentSubscriptionSku = "";

    // First subscription plan offered to the user
    String pendingSubscriptionSku = "";

    // Second subscription plan offered to the user, empty when only one is offered
    String alternateSubscriptionSku = "";

    // The subscription plan chosen in the dialog
    String subscriptionSku = "";

    // (arbitrary) request code for the purchase flow
    static final int RC_REQUEST = 10001;

    // How many units (1/4 tank is our unit) fill in the tank.
    static final int TANK_MAX = 4;
    /**
     * SKU of the package tapped in the list; shopLoadListener reads it for the server request and
     * purchaseListener reads it to decide what gets consumed.
     */
    String selectedSku;
    /**
     * Server reply from the temporary purchase request, forwarded as the developer payload.
     */
    String pendingSku;
    /**
     * Tank units from 0 to TANK_MAX, restored from preferences in onCreate and saved after every
     * change.
     */
    int tankLevel;
    /**
     * Created and registered only after billing setup succeeds, so onDestroy has to null-check it.
     */
    ActionReceiver purchaseReceiver;
    // The helper object
    BillingHelper billingHelper;
    /**
     * Its result listener is switched before each request so that the reply reaches the matching
     * callback; loadPackageList also replaces the instance.
     */
    ServerApi shopHelper;
    /**
     * Local database access for the guest and user tables, the last saved user and the completion
     * count.
     */
    DatabaseHelper userProfile;
    /**
     * recyclerView and shop_parent are filled by ButterKnife.bind in onCreate, and shop_parent
     * anchors the error snackbars.
     */
    RecyclerView recyclerView;
    RelativeLayout shop_parent;
    /**
     * Handles package list results. Success rebuilds the list and resets the level from
     * G.dataStore.getAyehCount(); failure shows the message, or the fallback that G supplies, in a
     * snackbar.
     */
    ResultCallback packageSelectionListener = new ResultCallback() {
        @Override
        public void onResult(String result, boolean success) {
            if (success) {
                displayPackageList();
                userProfile.resetLevel(G.dataStore.getAyehCount());
            } else {
                G.showErrorSnackbar(shop_parent, getApplicationContext(), G.getOrFallbackMessage(result));
            }
        }
    };
    /**
     * Runs when the complete-shop dialog reports back. It ignores result and success and always
     * requests a temporary purchase for selectedSku, with purchaseResultListener set to receive
     * the answer.
     */
    ResultCallback shopLoadListener = new ResultCallback() {
        @Override
        public void onResult(String result, boolean success) {
            shopHelper.setResultListener(purchaseResultListener);
            shopHelper.temporaryPurchaseRequest(selectedSku);
        }
    };
    /**
     * The flag here is named close. When it is true, the error dialog hands off to the
     * complete-shop dialog, so the user ends up on the same purchase path; when it is false,
     * nothing happens.
     */
    ResultCallback errorDialogListener = new ResultCallback() {
        @Override
        public void onResult(String result, boolean close) {
            if (close) {
                DialogCompleteShop dialog = new DialogCompleteShop();
                dialog.show(getApplicationContext(), MyketTestActivity.this, shopLoadListener, 0);
            }
        }
    };
    /**
     * On success, the server's reply becomes the payload of the billing purchase flow for
     * selectedSku. On failure, the raw reply is shown without the fallback used by
     * packageSelectionListener.
     */
    ResultCallback purchaseResultListener = new ResultCallback() {
        @Override
        public void onResult(String result, boolean success) {
            if (success) {
                // The server's answer is passed to the purchase flow as payload
                pendingSku = result;
                startPurchase(selectedSku, pendingSku);
            } else
                G.showErrorSnackbar(shop_parent, getApplicationContext(), result);
        }
    };
    // Listener that's called when we finish querying the items and subscriptions we own
    BillingHelper.QueryInventoryListener inventoryListener
            = new BillingHelper.QueryInventoryListener() {
        // The package list is loaded before the consume starts, so the list request goes out
        // whether or not a Package100 purchase is owned. refreshUi and setLoading run once the
        // consume has been started, not once it has finished.
        @Override
        public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
            Log.d("TrivialDrive", "Query inventory finished.");

            // Have we been disposed of in the meantime? If so, quit.
            if (billingHelper == null) return;

            // Is it a failure?
            if (result.isFailure()) {
                showError("Failed to query inventory: " + result);
                return;
            }

            loadPackageList();
            Log.d("TrivialDrive", "Query inventory was successful.");

            // Consume an owned "Package100" purchase right away
            Purchase gasPurchase = inventory.getPurchase("Package100");
            // consumeAsync returns at once and the tank increment happens later in
            // consumeListener. An exception, such as from a busy helper, is shown as an error and
            // the rest of the method still runs.
            if (gasPurchase != null) {
                try {
                    billingHelper.consumeAsync(inventory.getPurchase("Package100"), MyketTestActivity.this.consumeListener);
                } catch (Exception e) {
                    showError("Error consuming gas. Another async operation in progress.");
                }
            }

            refreshUi();
            setLoading(false);
            Log.d("TrivialDrive", "Initial inventory query finished; enabling main UI.");
        }
    };

    /**
     * Completion comes back through onActivityResult, which hands the result to the helper and
     * from there to purchaseListener.
     */
    public void startPurchase(String sku, String payload) {
        try {
            billingHelper.launchPurchaseFlow(this, sku, RC_REQUEST, purchaseListener, payload);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    // Callback for when a purchase is finished
    BillingHelper.PurchaseFinishedListener purchaseListener
            = new BillingHelper.PurchaseFinishedListener() {
        // The failure and verification checks both end the loading state. A successful purchase of
        // any other SKU returns early and stays unconsumed, so, for example, a "gas" purchase is
        // consumed only when selectedSku is also "gas".
        @Override
        public void onPurchaseFinished(BillingResult result, Purchase purchase) {
            Log.d("TrivialDrive", "Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (billingHelper == null) return;

            if (result.isFailure()) {
                showError("Error purchasing: " + result);
                setLoading(false);
                return;
            }
            if (!isPurchaseValid(purchase)) {
                showError("Error purchasing. Authenticity verification failed.");
                setLoading(false);
                return;
            }

            Log.d("TrivialDrive", "Purchase successful.");

            // Only the selected package is consumed
            if (!purchase.getSku().equals(selectedSku)) return;

            Log.d("TrivialDrive", "Purchase is gas. Starting gas consumption.");
            try {
                // The BillingException catch covers a helper that is already busy with another
                // async operation.
                billingHelper.consumeAsync(purchase, consumeListener);
            } catch (BillingException e) {
                showError("Error consuming gas. Another async operation in progress.");
                setLoading(false);
            }
        }
    };

    boolean isPurchaseValid(Purchase purchase) {
        // The payload is read, but every purchase is accepted
        purchase.getDeveloperPayload();
        return true;
    }

    /**
     * Builds a vertical list over G.itemList with a new adapter that reports back through
     * packageSelectionListener.
     */
    public void displayPackageList() {
        RecyclerView.LayoutManager mLayoutManager =
                new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false); // vertical list
        PackageItemAdapter adapter = new PackageItemAdapter(G.itemList, userProfile, packageSelectionListener, getApplicationContext());
        // setHasFixedSize tells the RecyclerView that adapter changes won't change its own size,
        // so it can skip a full relayout.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // Taps are handled here, not in the adapter. Nothing happens if a guest row exists or if
        // no last user is stored.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (userProfile.getTableCount(G.guestUserTable) <= 0) {
                    NotificationDraft draft = userProfile.getLastUser();
                    if (draft != null) {
                        // An incomplete profile shows the profile error dialog instead of starting
                        // a purchase. That means an empty first or last name, or a gender of 0 or
                        // less.
                        if (draft.getFirstName().isEmpty() || draft.getLastName().isEmpty() || draft.getGender() <= 0)
                            new DialogErrorProfileShop().show(getApplicationContext(), MyketTestActivity.this, "shopAct");
                        else {
                            // An item was picked for purchase
                            selectedSku = G.itemList.get(position).getSku();

                            // A count of 50 or more opens the complete-shop dialog. Below that,
                            // the error dialog gets the gap to 100, taken from a second count
                            // query; for example, 30 rows gives 70.
                            int completion = userProfile.countUserRowsByKey(G.userId);
                            if (completion >= 50) {
                                DialogCompleteShop dialog = new DialogCompleteShop();
                                dialog.show(getApplicationContext(), MyketTestActivity.this, shopLoadListener, 0);
                            } else {
                                DialogErrorShop dialog = new DialogErrorShop();
                                dialog.show(getApplicationContext(), MyketTestActivity.this, errorDialogListener,
                                        100 - userProfile.countUserRowsByKey(G.userId));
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

    // Called when consumption is complete
    BillingHelper.ConsumeFinishedListener consumeListener =
            new BillingHelper.ConsumeFinishedListener() {
                // Runs both for the Package100 consume started at inventory time and for consumes
                // after a purchase. Each success adds one unit, capped at TANK_MAX.
                @Override
                public void onConsumeFinished(Purchase purchase, BillingResult result) {
                    Log.d("TrivialDrive", "Consumption finished. Purchase: " + purchase + ", result: " + result);

                    // if we were disposed of in the meantime, quit.
                    if (billingHelper == null) return;

                    if (result.isSuccess()) {
                        // Add one unit to the tank, up to TANK_MAX
                        Log.d("TrivialDrive", "Consumption successful. Provisioning.");
                        // Example: level 2 becomes 3, and level 4 stays 4. The level is saved
                        // before the alert is shown.
                        tankLevel = tankLevel == TANK_MAX ? TANK_MAX : tankLevel + 1;
                        saveTankLevel();
                        showAlert("You filled 1/4 tank. Your tank is now " +
                                String.valueOf(tankLevel) + "/4 full!");
                    } else {
                        showError("Error while consuming: " + result);
                    }
                    refreshUi();
                    setLoading(false);
                    Log.d("TrivialDrive", "End consumption flow.");
                }
            };

    /**
     * Requests the buy information only when there is no guest row and at least one user row.
     * Otherwise the fixed message goes to packageSelectionListener as a failure, which shows it in
     * a snackbar.
     */
    public void loadPackageList() {
        shopHelper.setResultListener(packageSelectionListener);
        if (userProfile.getTableCount(G.guestUserTable) <= 0 && userProfile.getTableCount(G.userTable) != 0) {
            // The new ServerApi is built with the same listener that was just set on the old one.
            shopHelper = new ServerApi(getApplicationContext(), packageSelectionListener);
            shopHelper.getBuyInformation();
        } else packageSelectionListener.onResult("\u0628\u0631\u0627\u06cc \u0645\u0634\u0627\u0647\u062f\u0647 \u0644\u06cc\u0633\u062a \u0628\u0633\u062a\u0647 \u0647\u0627 \u0644\u0637\u0641\u0627 \u062b\u0628\u062a \u0646\u0627\u0645 \u06a9\u0646\u06cc\u062f", false);
    }

    public void refreshUi() {
    }

    void setLoading(boolean waitScreen) {
        // This screen shows no loading state
    }

    /**
     * Returns 2 when nothing has been saved yet; getPreferences uses a file private to this
     * activity.
     */
    void loadTankLevel() {
        SharedPreferences sp = getPreferences(MODE_PRIVATE);
        tankLevel = sp.getInt("tank", 2);
        Log.d("TrivialDrive", "Loaded data: tank = " + String.valueOf(tankLevel));
    }

    /**
     * apply writes in the background, so the call returns before the value reaches storage.
     */
    void saveTankLevel() {
        SharedPreferences.Editor spe = getPreferences(MODE_PRIVATE).edit();
        spe.putInt("tank", tankLevel);
        spe.apply();
        Log.d("TrivialDrive", "Saved data: tank = " + String.valueOf(tankLevel));
    }

    /**
     * Logs at error level and then shows the message with an "Error: " prefix in the same dialog
     * that showAlert uses.
     */
    void showError(String message) {

        Log.e("TrivialDrive", "**** TrivialDrive Error: " + message);
        showAlert("Error: " + message);
    }

    /**
     * The dialog needs an activity context, hence this rather than the application context; its
     * single OK button only dismisses it.
     */
    void showAlert(String message) {

        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        Log.d("TrivialDrive", "Showing alert dialog: " + message);
        bld.create().show();
    }

    /**
     * Returns without calling super when the helper is gone, so a result that arrives after
     * onDestroy is dropped. Results the helper does not claim go to the default handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("TrivialDrive", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        if (billingHelper == null) return;

        // Pass on the activity result to the helper for handling
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Log.d("TrivialDrive", "onActivityResult handled by IABUtil.");
        }
    }

    // Release the receiver and the billing helper
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver exists only if setup succeeded, which is why unregistering is guarded.
        if (purchaseReceiver != null) this.unregisterReceiver(purchaseReceiver);

        Log.d("TrivialDrive", "Destroying helper.");
        // Setting the field to null after dispose is what makes pending billing callbacks return
        // early through their null checks.
        if (billingHelper != null) {
            billingHelper.dispose();
            billingHelper = null;
        }
    }

    // Drive button clicked. Burn gas!
    public void onDriveButtonClicked(View view) {
        Log.d("TrivialDrive", "Drive button clicked.");
        // Subscribed users can drive with an empty tank and never lose units; everyone else needs
        // at least one unit.
        if (!subscribed && tankLevel <= 0) showAlert("Oh, no! You are out of gas! Try buying some!");
        else {
            if (!subscribed) --tankLevel;
            // For subscribers the level is saved even though it did not change.
            saveTankLevel();
            showAlert("Vroooom, you drove a few miles.");
            refreshUi();
            Log.d("TrivialDrive", "Vrooom. Tank is now " + tankLevel);
        }
    }

    // Buy-button handler
    public void onBuyGasButtonClicked(View view) {
        Log.d("TrivialDrive", "Buy gas button clicked.");

        // Refuses when the user is subscribed or the tank already holds TANK_MAX units, before any
        // loading state or purchase flow starts.
        if (subscribed) {
            showError("No need! You're subscribed to infinite gas. Isn't that awesome?");
            return;
        }

        if (tankLevel >= TANK_MAX) {
            showError("Your tank is full. Drive around a bit!");
            return;
        }

        // launch the gas purchase UI flow; completion is reported to purchaseListener
        setLoading(true);
        Log.d("TrivialDrive", "Launching purchase flow for gas.");

        String payload = "";

        try {
            billingHelper.launchPurchaseFlow(this, "gas", RC_REQUEST,
                    purchaseListener, payload);
        } catch (BillingException e) {
            showError("Error launching purchase flow. Another async operation in progress.");
            setLoading(false);
        }
    }

    // Handles dialog being clicked
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Items 0 and 1 pick one of the offered plans
        if (which == 0) subscriptionSku = pendingSubscriptionSku;
        else if (which == 1) subscriptionSku = alternateSubscriptionSku;
        else if (which == DialogInterface.BUTTON_POSITIVE) {
            // Start the subscription purchase
            if (TextUtils.isEmpty(subscriptionSku))
                subscriptionSku = pendingSubscriptionSku;
            // oldSkus stays null unless a different plan is current. For example, a current
            // infinite_gas_monthly with infinite_gas_yearly chosen gives a list holding only the
            // monthly SKU.
            List<String> oldSkus = null;
            if (!TextUtils.isEmpty(currentSubscriptionSku)
                    && !currentSubscriptionSku.equals(subscriptionSku)) {
                // The new plan replaces the current subscription
                oldSkus = new ArrayList<String>();
                oldSkus.add(currentSubscriptionSku);
            }

            setLoading(true);
            Log.d("TrivialDrive", "Launching purchase flow for gas subscription.");

            String payload = "";

            try {
                // The "subs" type argument marks this as a subscription purchase; completion again
                // reaches purchaseListener.
                billingHelper.launchSubscriptionPurchaseFlow(this, subscriptionSku, "subs",
                        oldSkus, RC_REQUEST, purchaseListener, payload);
            } catch (BillingException e) {
                showError("Error launching purchase flow. Another async operation in progress.");
                setLoading(false);
            }
            // All three plan fields are cleared whether or not the launch threw, so the next
            // dialog starts with no choice made.
            subscriptionSku = "";
            pendingSubscriptionSku = "";
            alternateSubscriptionSku = "";
        } else if (which != DialogInterface.BUTTON_NEGATIVE) {
            // Any other button is unexpected
            Log.e("TrivialDrive", "Unknown button clicked in subscription dialog: " + which);
        }
    }

    /**
     * Fills the plan fields that onClick reads for items 0 and 1 and for the positive button.
     */
    public void onInfiniteGasButtonClicked(View view) {
        if (!billingHelper.isSubscriptionSupported()) {
            showError("Subscriptions not supported on your device yet. Sorry!");
            return;
        }

        // Example: a subscriber on infinite_gas_monthly is offered only infinite_gas_yearly, and
        // any other current SKU is offered only the monthly plan.
        if (subscribed && subscribedInfinite) {
            // Offer only the plan the user is not on
            if (currentSubscriptionSku.equals("infinite_gas_monthly")) {
                pendingSubscriptionSku = "infinite_gas_yearly";
            } else {
                pendingSubscriptionSku = "infinite_gas_monthly";
            }
            alternateSubscriptionSku = "";
        } else {
            // No subscription yet, so we put the monthly and yearly option so the user can decide
            pendingSubscriptionSku = "infinite_gas_monthly";
            alternateSubscriptionSku = "infinite_gas_yearly";
        }


        if (subscribed) {
            // No dialog or purchase is started in either case
        } else {
        }
    }

    /**
     * Launches a "premium" purchase; purchaseListener leaves it unconsumed unless selectedSku is
     * also "premium".
     */
    public void onUpgradeAppButtonClicked(View view) {
        Log.d("TrivialDrive", "Upgrade button clicked; launching purchase flow for upgrade.");
        setLoading(true);

        String payload = "";

        try {
            billingHelper.launchPurchaseFlow(this, "premium", RC_REQUEST,
                    purchaseListener, payload);
        } catch (BillingException e) {
            showError("Error launching purchase flow. Another async operation in progress.");
            setLoading(false);
        }
    }

    /**
     * Runs the inventory query again, which reloads the package list and consumes any owned
     * Package100. An exception from a busy helper becomes an error dialog.
     */
    @Override
    public void onAction() {
        Log.d("TrivialDrive", "Received broadcast notification. Querying inventory.");
        try {
            billingHelper.queryInventoryAsync(inventoryListener);
        } catch (Exception e) {
            showError("Error querying inventory. Another async operation in progress.");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        // bind has to follow setContentView, because it looks up views in the layout just set.
        ButterKnife.bind(this);
        // The tank level is loaded before billing starts, so consume callbacks add to the saved
        // value.
        loadTankLevel();

        userProfile = new DatabaseHelper(getApplicationContext());
        // Created with a null listener; loadPackageList sets packageSelectionListener before any
        // request is made.
        shopHelper = new ServerApi(getApplicationContext(), null);

        // Public key used by the helper to verify purchase signatures
        String base64EncodedPublicKey = "YOUR_BASE64_PUBLIC_KEY";

        // Create the helper, passing it our context and the public key to verify signatures with
        Log.d("TrivialDrive", "Creating IAB helper.");
        billingHelper = new BillingHelper(this, base64EncodedPublicKey);

        // enable debug logging
        billingHelper.enableDebugLogging(true);

        // Start setup; the listener is called once setup completes.
        Log.d("TrivialDrive", "Starting setup.");
        // Setup runs asynchronously. The receiver is registered and the inventory queried only
        // after success, so a failed setup leaves purchaseReceiver null.
        billingHelper.startSetup(new BillingHelper.SetupFinishedListener() {
            @Override
            public void onSetupFinished(BillingResult result) {
                Log.d("TrivialDrive", "Setup finished.");

                if (!result.isSuccess()) {
                    showError("Problem setting up in-app billing: " + result);
                    return;
                }

                // Have we been disposed of in the meantime? If so, quit.
                if (billingHelper == null) return;
                // The receiver is given this activity as its ActionListener, and the filter below
                // matches the purchases-updated broadcast action.
                purchaseReceiver = new ActionReceiver(MyketTestActivity.this);
                IntentFilter purchaseIntent = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                registerReceiver(purchaseReceiver, purchaseIntent);

                // Setup is done; query what the user owns.
                Log.d("TrivialDrive", "Setup successful. Querying inventory.");
                try {
                    billingHelper.queryInventoryAsync(inventoryListener);
                } catch (Exception e) {
                    showError("Error querying inventory. Another async operation in progress.");
                }
            }
        });
    }
}
