/*
 * Signs a user in with mobile number and password, and starts the password-reset flow. nextClick
 * sends both fields through the ServerApi made in onCreate. On success, loginCallback looks the
 * same phone and password up in the local DatabaseHelper. Only a matching local user leads on to
 * ChooseMainActivity, after its id is stored in G and recorded as owner key. forgetPass_click
 * sends the number to the activation-code path, and forgetPassCallback opens ForgetPassActivity on
 * success. Each request disables its trigger and shows the progress bar; each callback undoes
 * both, and onResume re-enables the buttons too.
 */
package ir.pritenia.app.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import ir.pritenia.app.R;
import ir.pritenia.app.callbacks.ResultCallback;
import ir.pritenia.app.helper.DatabaseHelper;
import ir.pritenia.app.helper.G;
import ir.pritenia.app.helper.ServerApi;

public class LoginActivity extends AppCompatActivity {
    Button next;
    EditText pass;
    EditText mobile;
    ServerApi loginTask;
    TextView support;
    ProgressBar progressBar;
    RelativeLayout login_parent;
    TextView forgetPass;
    DatabaseHelper authHelper;

    public void forgetPass_click(){
        String mob = mobile.getText().toString();
        // An empty number stops here with a snackbar and sends no request; G.hasText decides what
        // counts as empty.
        if (G.hasText(mob)){
            forgetPass.setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
            forgetPass.setEnabled(false);
            // The phone number is stored in G.mobileNumber for later steps of the flow.
            G.mobileNumber = mob;
            // A separate ServerApi carries forgetPassCallback, so this reply never reaches
            // loginCallback.
            new ServerApi(getApplicationContext(), forgetPassCallback).sendMobile(G.requestActivationCodePath, mob);
        }else {
            G.showErrorSnackbar(login_parent,getApplicationContext(),"لطفا شماره همراه خود را وارد کنید");
        }
    }
    ResultCallback loginCallback = new ResultCallback() {
        @Override
        public void onResult(String content, boolean result) {
            next.setEnabled(true);
            progressBar.setVisibility(View.GONE);
            if (result){
                // The lookup reads the fields' text when the reply arrives, not a copy of what
                // nextClick sent.
                G.lastUser = authHelper.getUserByPhone(mobile.getText().toString(),pass.getText().toString());
                // With no matching local user nothing more happens: no message and no new screen,
                // though the button is already re-enabled above.
                if (G.lastUser != null){
                    G.userId = G.lastUser.getUserId();
                    authHelper.insertOwnerKey(G.userId);
                    G.isDownloading = true;
                    startActivity(new Intent(LoginActivity.this,ChooseMainActivity.class));
                }
            }else {
                G.showErrorSnackbar(login_parent,getApplicationContext(),G.getOrFallbackMessage(content));
            }
        }
    };
    ResultCallback forgetPassCallback = new ResultCallback() {
        @Override
        public void onResult(String content, boolean result) {
            forgetPass.setEnabled(true);
            progressBar.setVisibility(View.GONE);
            if (result){
                startActivity(new Intent(LoginActivity.this,ForgetPassActivity.class));
            }
            else {
                // A body that is empty or the literal text "null" gets the generic retry message
                // instead of the server's text.
                if (!content.isEmpty() && !content.equals("null"))
                    G.showErrorSnackbar(login_parent,getApplicationContext(),G.getOrFallbackMessage(content));
                else
                    G.showErrorSnackbar(login_parent, getApplicationContext(), "خطای ناشناخته - لطفا مجددا تلاش کنید");
            }
        }
    };

    public void enableButtons(){
        next.setEnabled(true);
        forgetPass.setEnabled(true);
    }
    public void nextClick(){
        next.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        loginTask.login(mobile.getText().toString(),pass.getText().toString());
    }
    public void supportClick(){
        startActivity(new Intent(LoginActivity.this, AboutUsActivity.class));
    }

    @Override
    public void onBackPressed() {
        // MainActivity starts before super.onBackPressed finishes this screen, so back opens
        // MainActivity rather than just closing the login.
        startActivity(new Intent(LoginActivity.this,MainActivity.class));
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        authHelper = new DatabaseHelper(getApplicationContext());
        loginTask = new ServerApi(getApplicationContext(),loginCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Re-enables both triggers whenever the screen comes back, for example after returning
        // from ForgetPassActivity or ChooseMainActivity.
        enableButtons();
    }
}
