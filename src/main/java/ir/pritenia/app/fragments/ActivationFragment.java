/*
 * Lets the user confirm the 5-digit code sent for G.mobileNumber, with a countdown before a new
 * code can be requested. newInstance stores the activity, context, navigator, server path and
 * caller in static fields, and the click handlers and result callbacks read them later, so it must
 * run before the fragment is used. onCreateView starts a Timer whose background ticks are posted
 * to tickHandler, which counts down on the counter view and then enables the resend and
 * request-code buttons. next_click sends the code through ServerApi, and activationListener either
 * tells the navigator which screen comes next or shows the server's error.
 */
package ir.pritenia.app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;

import ir.pritenia.app.R;
import ir.pritenia.app.activities.AboutUsActivity;
import ir.pritenia.app.callbacks.MessageCallback;
import ir.pritenia.app.callbacks.ResultCallback;
import ir.pritenia.app.dialogs.DialogActivationCodeError;
import ir.pritenia.app.helper.G;
import ir.pritenia.app.helper.ServerApi;

import java.util.Timer;
import java.util.TimerTask;

public class ActivationFragment extends Fragment {

    /**
     * Static, so every instance shares them and a later newInstance call replaces them for all;
     * only newInstance writes them.
     */
    private static Context context;
    private static MessageCallback navigator;
    private static String requestPath;
    private static Activity activity;
    private static String caller;


    /**
     * Filled by ButterKnife.bind in onCreateView and null before that, so the click methods,
     * tickHandler and both listeners assume the view exists.
     */
    EditText code;
    Button next;
    TextView phone;
    TextView support;
    TextView counter;
    TextView resend;
    ProgressBar progressBar;
    TextView requestCode;
    RelativeLayout parent;

    /**
     * Holds only the most recent countdown timer; it is cancelled on view or fragment destruction,
     * at zero, and after a successful activation.
     */
    Timer timer;

    /**
     * The Bundle stays empty; every argument goes into the static fields instead of surviving in
     * fragment arguments.
     */
    public static ActivationFragment newInstance(Activity parentActivity, MessageCallback navigatorService,
                                                 Context appContext, String serverPath, String callerName) {
        ActivationFragment fragment = new ActivationFragment();
        Bundle args = new Bundle();
        context = appContext;
        navigator = navigatorService;
        requestPath = serverPath;
        activity = parentActivity;
        caller = callerName;

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops ticks from being posted to tickHandler once the views it updates are gone.
        if (timer != null)
            timer.cancel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_activation, container, false);
        ButterKnife.bind(this, view);
        // tickHandler parses this text each second, so it must start as a plain integer.
        counter.setText(G.timeoutSeconds + "");
        resend.setEnabled(false);
        requestCode.setEnabled(false);
        next.setEnabled(true);
        phone.setText(G.mobileNumber);
        // The first tick has no delay, so with G.timeoutSeconds at 60 the counter shows 59 almost
        // at once.
        startTimer();

        return view;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null)
            timer.cancel();
    }

    public void support_click() {
        Intent intent = new Intent(context, AboutUsActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_ACTIVITY_NEW_TASK is needed because the stored context need not be an Activity.
        context.startActivity(intent);
    }

    public void next_click() {

        try {

            // Together these reject any length other than 5: "1234" or "123456" opens the error
            // dialog and "12345" is sent.
            if (code.getText().toString().isEmpty() ||
                    code.getText().toString().length() > 5 ||
                    code.getText().toString().length() < 5
                    ) {
                DialogActivationCodeError dialogActivationError = new DialogActivationCodeError();
                dialogActivationError.show(context, activity);
            } else {
                // Next stays disabled until activationListener re-enables it, which blocks a
                // second send while one is pending.
                progressBar.setVisibility(View.VISIBLE);
                next.setEnabled(false);
                ServerApi serverApi = new ServerApi(context, activationListener);
                serverApi.sendActivation(code.getText().toString(), G.mobileNumber);
            }
        } catch (Exception exc) {
            // Any exception while reading or sending re-enables Next, is reported through
            // G.sendErrorReport and Crashlytics, and a toast is shown.
            next.setEnabled(true);
            G.sendErrorReport(context, "ActivationFrg-next_click-exc", exc.getMessage(), "");
            Toast.makeText(context, "خطا در نوع ورودی", Toast.LENGTH_LONG).show();
            Crashlytics.log("activationFragment : " + exc.getMessage());
        }

    }

    public void requestCode_click() {
        // Sends a fixed SMS text through G.sendSms; the button is only enabled after the countdown
        // ends.
        String phoneNumber = "09000000000";
        String subject = "منتظر دریافت کد تایید العادیات از جانب شما می باشم";
        G.sendSms(context, phoneNumber, subject);
    }

    public void resend_click() {
        resend.setTextColor(getResources().getColor(R.color.colorWhite));
        // Puts the buttons back into their disabled countdown state before the new request, which
        // resendListener answers.
        resend.setEnabled(false);
        requestCode.setEnabled(false);
        requestCode.setBackgroundResource(R.drawable.corner_fill_dark_blue_disable);
        startTimer();
        progressBar.setVisibility(View.VISIBLE);
        ServerApi serverApi = new ServerApi(context, resendListener);
        serverApi.sendMobile(requestPath, G.mobileNumber);
    }

    public void startTimer() {
        // A new Timer is made on each call and the field is pointed at it.
        timer = new Timer ();
        timer.scheduleAtFixedRate (new TimerTask () {
            @Override
            public void run () {
                // TimerTask runs on the timer's background thread, so the message hands the UI
                // update to tickHandler, which is bound to the looper of the thread that built the
                // fragment.
                tickHandler.obtainMessage(1).sendToTarget();
            }
        }, 0, 1000);
    }

    // Counts down once per second and re-enables resending when it reaches zero
    public Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // For example, "3" becomes 2; when 1 drops to 0, the timer stops, the counter
                // resets to G.timeoutSeconds and both buttons are enabled again.
                int currentTime = Integer.parseInt(counter.getText().toString());
                currentTime--;
                counter.setText(currentTime + "");
                if (currentTime == 0) {
                    timer.cancel();
                    counter.setText(G.timeoutSeconds + "");
                    resend.setEnabled(true);
                    requestCode.setEnabled(true);
                    requestCode.setBackgroundResource(R.drawable.corner_fill_dark_blue);
                    resend.setTextColor(getResources().getColor(R.color.colorBlueLight));
                }
            } catch(Exception exc) {
                // Any failure, such as counter text that is not a number, ends the countdown the
                // same way as reaching zero, and is also logged.
                timer.cancel();
                counter.setText(G.timeoutSeconds + "");
                resend.setEnabled(true);
                requestCode.setEnabled(true);
                requestCode.setBackgroundResource(R.drawable.corner_fill_dark_blue);
                resend.setTextColor(getResources().getColor(R.color.colorBlueLight));
                Crashlytics.log("ActFragment-startTimer : " + exc.getMessage());
            }
        }
    };

    //region Listeners
    ResultCallback activationListener = new ResultCallback() {
        @Override
        public void onResult(String result, boolean isOk) {
            // Progress and Next are restored on both outcomes, while the countdown stops only on
            // success.
            progressBar.setVisibility(View.GONE);
            next.setEnabled(true);
            if (timer !=null && isOk)
                timer.cancel();
            if (isOk) {
                // An empty caller goes to the invite screen, and any other value goes to the
                // password screen; caller must not be null.
                if (caller.isEmpty())
                    navigator.onMessage("inviteFrg");
                else
                    navigator.onMessage("passwordFrg");
            } else {
                // Shows the server's text, or G's fallback message, in a snackbar on the root
                // layout.
                G.showErrorSnackbar(parent, context, G.getOrFallbackMessage(result));
            }
        }
    };

    ResultCallback resendListener = new ResultCallback() {
        @Override
        public void onResult(String result, boolean isOk) {
            //Get message from server
            progressBar.setVisibility(View.GONE);
            // Success leaves the restarted countdown running; only failures are shown.
            if (!isOk)
                G.showErrorSnackbar(parent, context, G.getOrFallbackMessage(result));
        }
    };
    //endregion

}
