/*
 * Sets a new password after a forgotten one. It checks the two entries locally and sends them
 * together with the stored mobile number and activation code. On success it makes sure a local
 * user row exists for that number before telling the host to start the next activity. newInstance
 * fills static fields for the host callback, the context and a DatabaseHelper, all of which the
 * response callback depends on. next_click validates the input and starts the request.
 * responseListener restores the UI, resolves the user by phone in the database, records G.userId
 * and inserts an owner key; server errors are shown in a snackbar on parent.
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
import android.widget.Toast;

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
import ir.pritenia.app.model.NotificationDraft;

public class PasswordForgetFragment extends Fragment {

    Button next;
    EditText pass;
    TextView pass_icon;
    TextView repass_icon;
    EditText rePass;
    ProgressBar progressBar;
    RelativeLayout parent;

    private static MessageCallback navigator;
    private static Context appContext;
    /**
     * Shared by all instances and replaced on each newInstance call; responseListener uses it for
     * every lookup and insert.
     */
    private static DatabaseHelper database;
    TextView support;

    public PasswordForgetFragment() {
    }

    public static PasswordForgetFragment newInstance(MessageCallback message, Context context) {
        PasswordForgetFragment fragment = new PasswordForgetFragment();
        appContext = context;
        navigator = message;
        database = new DatabaseHelper(appContext);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_password, container, false);
        ButterKnife.bind(this, view);
        next.setEnabled(true);
        return view;
    }

    /**
     * Marks the given field's icon as correct in toolbar_color, or as incorrect in colorRed.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    /**
     * The checks run in order, length first and then equality, and a request is sent only when
     * both pass. For example, "abc12" fails the six-character test, so pass_icon is marked wrong
     * and the repeat is never compared. "abc123" with the repeat "abc124" passes the length test,
     * then fails equality and marks repass_icon wrong.
     */
    public void next_click() {
        String password = pass.getText().toString();
        String repassword = rePass.getText().toString();
        if (password.length() >= 6) {
            updateIcon(pass_icon, true);
            if (password.equals(repassword)) {
                updateIcon(repass_icon, true);
                progressBar.setVisibility(View.VISIBLE);
                next.setEnabled(false);
                // Both the password and its repeat are sent, together with G.mobileNumber and
                // G.activationCode, which earlier steps are expected to have set.
                new ServerApi(appContext, responseListener).sendPasswordForget(password,
                        repassword,G.mobileNumber,G.activationCode);
                return;
            } else {
                G.showErrorSnackbar(parent,appContext,"\u062a\u06a9\u0631\u0627\u0631 \u06a9\u0644\u0645\u0647 \u0639\u0628\u0648\u0631 \u0628\u0627 \u06a9\u0644\u0645\u0647 \u0639\u0628\u0648\u0631 \u0645\u062a\u0641\u0627\u0648\u062a \u0627\u0633\u062a");
                updateIcon(repass_icon, false);
            }

        } else {
            G.showErrorSnackbar(parent,appContext,"\u06a9\u0644\u0645\u0647 \u0639\u0628\u0648\u0631 \u0648\u0627\u0631\u062f\u0647 \u06a9\u0645\u062a\u0631 \u0627\u0632 6 \u06a9\u0627\u0631\u0627\u06a9\u062a\u0631 \u0627\u0633\u062a");
            updateIcon(pass_icon, false);
        }

    }

    /**
     * Runs with the server's reply to sendPasswordForget; the UI is restored before the try block,
     * so the button is usable again whatever happens next.
     */
    ResultCallback responseListener =  new ResultCallback() {
        @Override
        public void onResult(String response, boolean result ) {
            progressBar.setVisibility(View.GONE);
            next.setEnabled( true);
            try {
                if(result){
                    // Looks for an existing local row for the number. When one is found, its id
                    // becomes G.userId and an owner key is inserted for that id.
                    NotificationDraft lastUser = database.getUserByPhone(G.mobileNumber,"");
                    if (lastUser != null) {
                        G.userId = lastUser.getUserId();
                        database.insertOwnerKey(lastUser.getUserId());
                    } else {
                        // When no row exists for the number, a new NotificationDraft with only the
                        // mobile set is inserted and then read back by phone, so the id assigned
                        // by the database can be used. Only this branch sets G.lastUser.
                        lastUser = new NotificationDraft();
                        lastUser.setMobile(G.mobileNumber);
                        database.insertUser(lastUser);
                        G.lastUser = database.getUserByPhone(G.mobileNumber,"");
                        G.userId = G.lastUser.getUserId();
                        database.insertOwnerKey(G.userId);
                    }

                    // Both branches end here, so the host gets "startAct" only after an owner key
                    // has been inserted.
                    navigator.onMessage("startAct");
                } else {
                    G.showErrorSnackbar(parent,appContext,G.getOrFallbackMessage(response));
                }
            } catch (Exception e) {
                // A failure in the success handling is reported in three ways: through
                // G.sendErrorReport, a long Toast and a Crashlytics log line.
                G.sendErrorReport(appContext,"passwordForgetFrg-uiInterface-exc",e.getMessage(),"");
                Toast.makeText(appContext,"\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647",Toast.LENGTH_LONG).show();
                Crashlytics.log(" passwordForgetFrg-uiInterface : " + e.getMessage());
            }
        }
    };

    public void supportClick(){
        startActivity(new Intent(appContext,AboutUsActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }


}
