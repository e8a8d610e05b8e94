/*
 * Runs the second sign-up step: the user gives first name, last name, gender and an optional
 * national code. On each resume it shows the progress bar and asks the shared ServerApi for the
 * profile, with loadCallback filling the form from the local database's last user. On next, the
 * listener is swapped to registerCallback, the input is checked, and the profile is sent to the
 * server. When the server accepts it, the form values are written into the stored user and
 * G.currentUser, and SignUp3Activity starts with the same "act" extra. The single ServerApi
 * instance has one listener at a time, so each request must set the right callback before it is
 * sent.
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
import ir.pritenia.app.helper.G;
import ir.pritenia.app.helper.DatabaseHelper;
import ir.pritenia.app.helper.ServerApi;
import ir.pritenia.app.model.NotificationDraft;
import ir.pritenia.app.model.PersonInfo;

public class SignUp2Activity extends AppCompatActivity {

    EditText name;
    EditText family;
    Button next;
    EditText natioanlCode;
    TextView nationalCode_icon;
    RelativeLayout parent;
    ProgressBar progressBar;
    TextView support;

    /**
     * 0 means no gender picked yet; male_click sets 1 and female_click sets 2, and nextClick
     * rejects anything below 1.
     */
    int gender = 0;
    TextView textView_female;
    TextView textView_male;

    DatabaseHelper userStorage;
    ServerApi userService;
    String action;

    /**
     * true shows the correct icon in the toolbar colour, false the incorrect icon in red.
     */
    public void setValidationIcon(TextView icon, boolean state) {
        if (state) {
            icon.setText(R.string.icon_correct);
            icon.setTextColor(getResources().getColor(R.color.toolbar_color));
        } else {
            icon.setText(R.string.icon_incorrect);
            icon.setTextColor(getResources().getColor(R.color.colorRed));
        }
    }

    /**
     * Highlights the chosen button (dark fill, white text) and resets the other; any value other
     * than 1 or 2, such as the 0 of a fresh profile, leaves both buttons as they were.
     */
    public void updateGenderButtons(int g) {
        switch (g) {
            case 1:
                textView_male.setBackgroundResource(R.drawable.corner_fill_dark_blue);
                textView_male.setTextColor(getResources().getColor(R.color.colorWhite));
                textView_female.setBackgroundResource(R.drawable.corner);
                textView_female.setTextColor(getResources().getColor(R.color.colorBlueDark));
                break;
            case 2:
                textView_female.setBackgroundResource(R.drawable.corner_fill_dark_blue);
                textView_female.setTextColor(getResources().getColor(R.color.colorWhite));
                textView_male.setBackgroundResource(R.drawable.corner);
                textView_male.setTextColor(getResources().getColor(R.color.colorBlueDark));
                break;
        }
    }

    public void female_click() {
        gender = 2;
        updateGenderButtons(gender);
    }

    public void male_click() {
        gender = 1;
        updateGenderButtons(gender);
    }

    /**
     * Handles the reply to updateStudentProfile. On success it copies the form into the last
     * stored user, keeping an empty field as "", and saves it under that user's mobile. On failure
     * it shows the server message or a fallback. Any exception inside is caught and ignored, which
     * leaves the activity open.
     */
    ResultCallback registerCallback = new ResultCallback() {
        @Override
        public void onResult(String result, boolean status) {
            progressBar.setVisibility(View.GONE);
            try {
                if (status) {
                    // save info to db
                    NotificationDraft selectedUser = userStorage.getLastUser();
                    selectedUser.setGender(gender);
                    selectedUser.setNationalCode(natioanlCode.getText().toString().isEmpty() ? "" : natioanlCode.getText().toString());
                    selectedUser.setLastName(family.getText().toString().isEmpty() ? "" : family.getText().toString());
                    selectedUser.setFirstName(name.getText().toString().isEmpty() ? "" : name.getText().toString());
                    // G.currentUser is only mirrored when it exists; the database copy is updated
                    // either way.
                    if (G.currentUser != null) {
                        G.currentUser.setFirstName(selectedUser.getFirstName());
                        G.currentUser.setLastName(selectedUser.getLastName());
                    }
                    userStorage.updateUser(selectedUser, selectedUser.getMobile());
                    // finish runs first so this step is not on the back stack, and "act" is passed
                    // on so the next step can choose where to go.
                    finish();
                    startActivity(new Intent(SignUp2Activity.this, SignUp3Activity.class).putExtra("act", action));
                } else {
                    G.showErrorSnackbar(parent, getApplicationContext(), G.getOrFallbackMessage(result));
                }
            } catch (Exception e) {
            }
        }
    };
    /**
     * Handles the reply to getUserProfile. The form is filled from the local database's last user
     * rather than from the result string, and the stored gender also restyles the buttons.
     * INVISIBLE hides the spinner but keeps its space in the layout; on failure the form is left
     * untouched.
     */
    ResultCallback loadCallback = new ResultCallback() {
        @Override
        public void onResult(String result, boolean status) {
            progressBar.setVisibility(View.INVISIBLE);
            if (status) {
                NotificationDraft selectedUser = userStorage.getLastUser();
                name.setText(selectedUser.getFirstName());
                family.setText(selectedUser.getLastName());
                natioanlCode.setText(selectedUser.getNationalCode());
                gender = selectedUser.getGender();
                updateGenderButtons(gender);
            }
        }
    };

    /**
     * The listener has to be swapped here because onResume leaves loadCallback installed.
     */
    public void nextClick() {
        userService.setResultListener(registerCallback);
        // When a non-empty "act" was passed in, G.currentUser is replaced by a new empty draft
        // that the setters below fill.
        if (!action.isEmpty())
            G.currentUser = new NotificationDraft();
        // Builds one message naming every missing item. For example, gender 0 and an empty name
        // give the gender word, then the name joined with "و", then the closing "enter" phrase.
        if (gender < 1 || name.getText().toString().isEmpty() || family.getText().toString().isEmpty()) {
            String ph = "";
            if (gender < 1) ph += " جنسیت ";
            if (name.getText().toString().isEmpty())
                ph += ph.isEmpty() ? " نام " : "و نام ";
            if (family.getText().toString().isEmpty())
                ph += ph.isEmpty() ? " نام خانوادگی " : "و نام خانوادگی ";
            ph += " را وارد کنید.";
            G.showErrorSnackbar(parent, getApplicationContext(), ph);
        } else {
            PersonInfo person = new PersonInfo();
            // G.currentUser is updated before the length check below, so it keeps these values
            // even if that check stops the submission.
            if (G.currentUser != null) {
                G.currentUser.setGender(gender);
                G.currentUser.setFirstName(name.getText().toString());
                G.currentUser.setLastName(family.getText().toString());
            }
            person.setGender(gender);
            person.setFirstName(name.getText().toString());
            person.setLastName(family.getText().toString());
            // Each name needs at least 2 characters; a one-letter name passes the empty check
            // above but is stopped here.
            if (name.getText().toString().length() < 2 || family.getText().toString().length() < 2) {
                G.showErrorSnackbar(parent, getApplicationContext(), "لطفا نام و نام خانوادگی را کامل وارد کنید");
                return;
            }
            // The national code is optional. When one is given, G.hasContent sets the icon, and a
            // failing code stops the submission with only the icon as feedback.
            if (!natioanlCode.getText().toString().isEmpty()) {
                setValidationIcon(nationalCode_icon, G.hasContent(natioanlCode.getText().toString()));
                if (!G.hasContent(natioanlCode.getText().toString())) return;
                if (G.currentUser != null)
                    G.currentUser.setNationalCode(natioanlCode.getText().toString());
                person.setNationalCode(natioanlCode.getText().toString());
            }
            progressBar.setVisibility(View.VISIBLE);
            userService.updateStudentProfile(person);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up2);
        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Built with registerCallback, but onResume installs loadCallback before the first request
        // is sent.
        userService = new ServerApi(getApplicationContext(), registerCallback);
        userStorage = new DatabaseHelper(getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reloads the profile each time the screen returns, so edits not yet sent are overwritten by
     * the stored values when the reply comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        progressBar.setVisibility(View.VISIBLE);
        userService.setResultListener(loadCallback);
        userService.getUserProfile();
        action = "";
        Bundle bundle = getIntent().getExtras();
        // action becomes "" when the intent has no extras; otherwise it is the "act" string.
        action = bundle != null ? bundle.getString("act") : "";
    }


    /**
     * Opens AboutUsActivity without closing this screen.
     */
    public void supportClick() {
        Intent intent = new Intent(this, AboutUsActivity.class);
        startActivity(intent);
    }
}
