/*
 * Takes an invitation code and sends a non-empty one to the server. On success it stores the code
 * in the default shared preferences and tells the host to move to the password step. newInstance
 * puts the host callback and context into static fields shared by all instances, so it has to run
 * before the view exists and before any click is handled. next_click either jumps straight to the
 * success path for an empty code or starts a ServerApi request. responseListener handles both
 * outcomes after re-enabling the button and hiding the progress bar.
 */
package ir.pritenia.app.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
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
import ir.pritenia.app.helper.DatabaseHelper;
import ir.pritenia.app.helper.G;
import ir.pritenia.app.helper.ServerApi;

public class InviteFragment extends Fragment {

    /**
     * This field is static: newInstance sets it and every instance's callback reads it, so the
     * most recent newInstance call decides where messages go.
     */
    private static MessageCallback navigator;
    private static Context appContext;
    Button next;
    EditText code;
    RelativeLayout parent;
    ProgressBar progressBar;
    TextView support;

    /**
     * Receives the outcome of sendInvitationCode, or is called directly from next_click when the
     * code is empty. The progress bar and button are reset before the try block, so the UI is
     * restored even if a branch throws.
     */
    ResultCallback responseListener =  new ResultCallback() {
        @Override
        public void onResult(String response, boolean result ) {
            progressBar.setVisibility(View.GONE);
            next.setEnabled(true);
            try {
                 if(result){
                     SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(appContext);
                     SharedPreferences.Editor editor = settings.edit();
                     // The saved value is read from the field when the callback runs, so an empty
                     // code stores an empty string under "invitationCode".
                     editor.putString("invitationCode",code.getText().toString());
                     editor.apply();
                     navigator.onMessage("passwordFrg");
                 } else {
                     // On failure, the snackbar text is whatever G.getOrFallbackMessage returns
                     // for the server response.
                     G.showErrorSnackbar(parent,appContext,G.getOrFallbackMessage(response));
                 }
            } catch (Exception e) {
                // Any exception in either branch is only logged, so the screen stays where it is
                // with the button enabled again.
                Crashlytics.log("invFrg.unInterface : " + e.getMessage());
            }

        }
    };

    public InviteFragment() {
        // Required empty public constructor
    }

    public static InviteFragment newInstance(MessageCallback message , Context context) {
        InviteFragment fragment = new InviteFragment();
        appContext = context;
        navigator = message;
        new DatabaseHelper(appContext);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invite, container, false);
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

    public void next_click(){

        // An empty code skips the server entirely: the success branch runs with an empty response,
        // stores the empty code and navigates to "passwordFrg".
        if (code.getText().toString().isEmpty())
            responseListener.onResult("",true);
        else {
            // next stays disabled until responseListener runs, which prevents a second request for
            // the same code while one is pending.
            this.next.setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
            new ServerApi(appContext,responseListener).sendInvitationCode(code.getText().toString());
        }
    }

    public void supportClick(){
        startActivity(new Intent(appContext,AboutUsActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }



}
