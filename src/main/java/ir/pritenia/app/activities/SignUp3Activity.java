/*
 * Runs the last sign-up step, where a teacher's mobile number may be linked. onCreate fills the
 * field from the last stored user. Either button ends by calling navigateByAction with the "act"
 * extra that SignUp2Activity passed on. Only a non-empty, valid number is sent to the server, and
 * its success path in registerCallback stores the number, sets G.userId and G.lastUser, and then
 * navigates. Without a number, the stored user and globals are updated only for a plain sign-up
 * (empty action).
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import ir.pritenia.app.R;
import ir.pritenia.app.callbacks.ResultCallback;
import ir.pritenia.app.helper.G;
import ir.pritenia.app.helper.DatabaseHelper;
import ir.pritenia.app.helper.ServerApi;
import ir.pritenia.app.model.NotificationDraft;

public class SignUp3Activity extends AppCompatActivity {
    ScrollView scrollView;
    /**
     * A plain view that takes focus when the mobile field is tapped.
     */
    View viewFocus;
    EditText mobile;
    Button registerWithTeacher;
    Button registerWithoutTeacher;
    RelativeLayout parent;
    ProgressBar progressBar;
    TextView support;
    ServerApi userService;
    DatabaseHelper userStorage;
    String action;


    public void textclick() {
        viewFocus.requestFocus();
    }

    /**
     * "" and "editProfile" go to StartActivity, "shop" and "shopAct" to BazarPaymentActivity,
     * "backUp" to BackUpActivity, and "result" to ResultActivity. Any other value matches no case,
     * so nothing starts and this screen stays open. Only "result" starts the next screen before
     * finishing.
     */
    public void navigateByAction(String action) {
        switch (action) {
            case "":
            case "editProfile":
                finish();
                startActivity(new Intent(this, StartActivity.class));
                break;
            case "shop":
                finish();
                startActivity(new Intent(this, BazarPaymentActivity.class));
                break;
            case "backUp":
                finish();
                startActivity(new Intent(this, BackUpActivity.class));
                break;
            case "result":
                startActivity(new Intent(this, ResultActivity.class));
                finish();
                break;
            case "shopAct":
                finish();
                startActivity(new Intent(this, BazarPaymentActivity.class));
                break;
        }
    }

    /**
     * Handles the reply to sendTeacherMobile. The number in the field is saved into the last
     * stored user, and the globals point at that user before navigating. On failure the server
     * message or a fallback is shown and the screen stays.
     */
    ResultCallback registerCallback = new ResultCallback() {
        @Override
        public void onResult(String result, boolean status) {
            progressBar.setVisibility(View.GONE);
            if (status) {
                NotificationDraft selectedUser = userStorage.getLastUser();
                selectedUser.setTeacherMobile(mobile.getText().toString().isEmpty() ? "" : mobile.getText().toString());
                userStorage.updateUser(selectedUser, selectedUser.getMobile());
                G.userId = selectedUser.getUserId();
                G.lastUser = selectedUser;
                navigateByAction(action);
            } else {
                G.showErrorSnackbar(parent, getApplicationContext(), G.getOrFallbackMessage(result));
            }
        }
    };


    /**
     * An empty field acts like the skip button. A non-empty field must pass G.hasText before it is
     * sent, otherwise the invalid-number message is shown.
     */
    public void withTeacherClick() {
        if (mobile.getText().toString().isEmpty()) {
            if (action.isEmpty()) {
                NotificationDraft selectedUser = userStorage.getLastUser();
                selectedUser.setTeacherMobile(mobile.getText().toString().isEmpty() ? "" : mobile.getText().toString());
                userStorage.updateUser(selectedUser, selectedUser.getMobile());
                G.userId = selectedUser.getUserId();
                G.lastUser = selectedUser;
            }
            navigateByAction(action);
        } else if (G.hasText(mobile.getText().toString())) {
            progressBar.setVisibility(View.VISIBLE);
            String username = userStorage.getCurrentUserName();
            // Without a stored username, null is sent in its place.
            if (username.isEmpty())
                userService.sendTeacherMobile(mobile.getText().toString(), null);
            else
                userService.sendTeacherMobile(mobile.getText().toString(), username);
        } else {
            G.showErrorSnackbar(parent, getApplicationContext(), "شماره همراه نامعتبر است");
        }
    }

    /**
     * Skips server validation: for a plain sign-up, whatever is in the field, empty or typed, is
     * saved as the teacher mobile, and the globals are set before navigating.
     */
    public void withoutTeacherClick() {
        if (action.isEmpty()) {
            NotificationDraft selectedUser = userStorage.getLastUser();
            selectedUser.setTeacherMobile(mobile.getText().toString().isEmpty() ? "" : mobile.getText().toString());
            userStorage.updateUser(selectedUser, selectedUser.getMobile());
            G.userId = selectedUser.getUserId();
            G.lastUser = selectedUser;
        }
        navigateByAction(action);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up3);
        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        userStorage = new DatabaseHelper(getApplicationContext());
        userService = new ServerApi(getApplicationContext(), registerCallback);
        // Prefills the field with any teacher mobile saved earlier for the last user.
        NotificationDraft selectedUser = userStorage.getLastUser();
        mobile.setText(selectedUser.getTeacherMobile());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        action = "";
        Bundle bundle = getIntent().getExtras();
        // Set from the "act" extra on every resume, before either button can be pressed.
        action = bundle != null ? bundle.getString("act") : "";
    }


    /**
     * Opens AboutUsActivity and keeps this screen on the back stack.
     */
    public void supportClick() {
        Intent intent = new Intent(this, AboutUsActivity.class);
        startActivity(intent);
    }
}
