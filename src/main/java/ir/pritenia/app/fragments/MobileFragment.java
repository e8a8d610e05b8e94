/*
 * Collects a mobile number and then takes one of two routes. The first button requests an
 * activation code for a new user; the second goes straight on as if that request had succeeded.
 * Both click handlers first mark the number field as valid or invalid through updateIcon, based on
 * G.hasText applied to the entered text. A valid number is sent with ServerApi.sendMobile, and the
 * reply reaches responseListener. On success the number is written to G.mobileNumber and
 * G.currentUser and the host is told to open the activation step; otherwise the reply text is
 * shown as a dialog through the host. newInstance must run first, because the host callback and
 * context live in static fields.
 */
package ir.pritenia.app.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;

import ir.pritenia.app.R;
import ir.pritenia.app.activities.AboutUsActivity;
import ir.pritenia.app.callbacks.MessageCallback;
import ir.pritenia.app.callbacks.ResultCallback;
import ir.pritenia.app.helper.G;
import ir.pritenia.app.helper.ServerApi;

public class MobileFragment extends Fragment {

    EditText mobile;
    TextView icon;
    Button next;
     Button next_withCode;
    ProgressBar progressBar;
    RelativeLayout parent;

    private static MessageCallback navigator;
    private static Context appContext;
    TextView support;

    public MobileFragment() {
        // Required empty public constructor
    }
    /**
     * Sets the given text view to the correct or incorrect icon string and colors it with
     * toolbar_color or colorRed, respectively.
     */
    public void updateIcon(TextView textView, boolean result) {
        if (result) {
            textView.setText(R.string.icon_correct);
            textView.setTextColor(getResources().getColor(R.color.toolbar_color));
        } else {
            textView.setText(R.string.icon_incorrect);
            textView.setTextColor(getResources().getColor(R.color.colorRed));
        }

    }
    public static MobileFragment newInstance(MessageCallback message , Context context) {
        MobileFragment fragment = new MobileFragment();
        appContext = context;
        navigator = message;
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mobile, container, false);
        ButterKnife.bind(this,view);

        next.setEnabled(true);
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

    /**
     * The field text is read again for each step, so the value checked and sent is whatever is in
     * the field at click time.
     */
    public void next_click(){
        updateIcon(icon, G.hasText(mobile.getText().toString()));
        if (G.hasText(mobile.getText().toString())) {
                // The progress bar stays visible and next stays disabled until responseListener
                // runs.
                progressBar.setVisibility(View.VISIBLE);
                next.setEnabled(false);
                new ServerApi(appContext,responseListener).sendMobile(G.activationCodeNewUserPath,
                        mobile.getText().toString());

        } else {
            // The dialog text is passed through G.serverMessage with an empty G.serverCode,
            // and the host shows it on "showDialog".
            G.serverMessage = "\u0634\u0645\u0627\u0631\u0647 \u0647\u0645\u0631\u0627\u0647 \u0645\u0639\u062a\u0628\u0631 \u0646\u0645\u06cc \u0628\u0627\u0634\u062f";
            G.serverCode = "";
            navigator.onMessage("showDialog");
        }
    }

    /**
     * Calls the success branch with an empty response and no server request, so the number is
     * stored and the activation step opens without asking the server for a new code.
     */
    public void next_withCode_click() {
        updateIcon(icon, G.hasText(mobile.getText().toString()));
        if (G.hasText(mobile.getText().toString())) {
            responseListener.onResult("", true);
        } else {
            // Uses the same invalid-number dialog path as next_click: the message goes into
            // G.serverMessage, G.serverCode is cleared and the host receives "showDialog".
            G.serverMessage = "\u0634\u0645\u0627\u0631\u0647 \u0647\u0645\u0631\u0627\u0647 \u0645\u0639\u062a\u0628\u0631 \u0646\u0645\u06cc \u0628\u0627\u0634\u062f";
            G.serverCode = "";
            navigator.onMessage("showDialog");
        }
    }

    /**
     * Reached either from sendMobile's reply or directly from next_withCode_click. The button and
     * progress bar are restored before the try block, so that happens on both paths.
     */
    ResultCallback responseListener =  new ResultCallback() {
        @Override
        public void onResult(String response, boolean result ) {
            next.setEnabled( true);
            progressBar.setVisibility(View.GONE);
            try {
                if(result){
                    // The entered number is kept in G.mobileNumber; later screens read it from there.
                    G.mobileNumber = mobile.getText().toString();
                    G.currentUser.setMobile(mobile.getText().toString());
                    navigator.onMessage("activationFrg");
                } else {
                    // On failure, the raw server response becomes the dialog text, and
                    // G.serverCode is cleared just as in the invalid-number case.
                    G.serverMessage = response;
                    G.serverCode = "";
                    navigator.onMessage("showDialog");
                }
            } catch (Exception e) {
                // Any exception in either branch is only logged to Crashlytics, so the user sees
                // no message and the button is already enabled again.
                Crashlytics.log("mobilefrg-uiInterface : " + e.getMessage());
            }
        }
    };

    public void supportClick(){
        startActivity(new Intent(appContext,AboutUsActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }



}
