/*
 * Collects a new password and its repeat, checks them on the device, and sends them to the server
 * with the phone number, the activation code and the saved invitation code. On success it looks up
 * the local user and tells the host to move on. newInstance puts the navigator, the context and a
 * DatabaseHelper in static fields, so it has to be called before the fragment is shown, and every
 * instance shares the values from the latest call. ButterKnife fills the view fields and wires
 * next_click and supportClick during onCreateView. The server reply comes back through
 * registerCallback.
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import ir.pritenia.app.R;
import ir.pritenia.app.activities.AboutUsActivity;
import ir.pritenia.app.callbacks.MessageCallback;
import ir.pritenia.app.callbacks.ResultCallback;
import ir.pritenia.app.helper.G;
import ir.pritenia.app.helper.DatabaseHelper;
import ir.pritenia.app.helper.ServerApi;
import ir.pritenia.app.model.NotificationDraft;

public class PasswordFragment extends Fragment{
    Button next;
    EditText rePass;
    EditText pass;
    TextView pass_icon;
    TextView repass_icon;
    ProgressBar progressBar;
    TextView support;
    RelativeLayout parent;
    /**
     * These three are static, so each newInstance call overwrites them for all instances;
     * next_click, setIconState's callers and registerCallback read them.
     */
    private static Context context;
    private static DatabaseHelper dbHelper;
    private static MessageCallback navigator;
    public PasswordFragment() {
        // Required empty public constructor
    }

    /**
     * Returns a fresh fragment but stores its arguments statically, not in a Bundle, so a fragment
     * rebuilt by the system gets whatever values the last call left.
     */
    public static PasswordFragment newInstance(MessageCallback nav, Context ctx) {
        PasswordFragment fragment = new PasswordFragment();
        context = ctx;
        navigator = nav;
        dbHelper = new DatabaseHelper(context);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView  = inflater.inflate(R.layout.fragment_password, container, false);
        // Bind views with the ButterKnife library
        ButterKnife.bind(this,rootView);
        // Turns the button back on each time the view is built, because next_click turns it off
        // while a request is pending.
        next.setEnabled(true);
        return rootView;
    }

    /**
     * Puts the correct or incorrect icon string into txt and colours it; it uses getResources, so
     * the fragment must be attached.
     */
    public void setIconState(TextView txt, boolean correct){
        if(correct) {
            txt.setText(R.string.icon_correct);
            txt.setTextColor(getResources().getColor(R.color.toolbar_color));
        }
        else {
            txt.setText(R.string.icon_incorrect);
            txt.setTextColor(getResources().getColor(R.color.colorRed));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String param1 = getArguments().getString("param1");
            String param2 = getArguments().getString("param2");
        }
    }


    /**
     * Checks run in order and stop at the first failure: length, then equality. A 5-character
     * password fails the first check, and the repeat icon is left as it was; "abc123" with repeat
     * "abc124" passes the length check and fails the equality check.
     */
    public void next_click() {
        String pass_txt = pass.getText().toString();
        String repass_txt = rePass.getText().toString();
        if(pass_txt.length()<6){
            G.showErrorSnackbar(parent, context, "کلمه عبور وارده کمتر از 6 کاراکتر است");
            setIconState(pass_icon, false);
            return;
        }
        setIconState(pass_icon, true);
        if( !pass_txt.equals(repass_txt) ){
            G.showErrorSnackbar(parent, context, "تکرار کلمه عبور با کلمه عبور متفاوت است");
            setIconState(repass_icon, false);
            return;
        }else {
            setIconState(repass_icon, true);
        }
        // Shows progress and disables the button so that a second tap cannot send another request
        // before registerCallback answers.
        progressBar.setVisibility(View.VISIBLE);
        next.setEnabled(false);
        SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(context);
        // If no invitation code was saved, the default given here is sent instead.
        String invitationCode = sh.getString("invitationCode","");
        // The password fields are read again here, and the phone number and activation code come
        // from static fields in G; the reply goes to registerCallback.
        new ServerApi(context, registerCallback).sendPasswordAndInvitationCode(pass.getText().toString(),rePass.getText().toString(), G.mobileNumber, G.activationCode, invitationCode);
    }

    /**
     * Hides the progress bar and re-enables the button before anything else, so the form can be
     * used again whatever the outcome.
     */
    ResultCallback registerCallback = new ResultCallback() {
        @Override
        public void onResult(String message, boolean isSuccess) {
            progressBar.setVisibility(View.GONE);
            next.setEnabled(true);
            try {
                if (isSuccess) {
                    // Builds a new helper if the static one is null, so the lookup below has a
                    // database to read.
                    if(dbHelper == null){
                        dbHelper = new DatabaseHelper(context);
                    }
                    // The lookup matches the phone number only; getUserByPhone does not use the
                    // password, so an edit to the field while the request is pending changes nothing.
                    NotificationDraft u = dbHelper.getUserByPhone(G.mobileNumber,pass.getText().toString());
                    // If a user is found, its id goes into G.userId and is stored as the owner key
                    // before the navigator gets "startAct". A null user is only logged and shown a
                    // toast, and the screen stays put.
                    if(u != null){
                        G.userId = u.getUserId();
                        dbHelper.insertOwnerKey(u.getUserId());
                        navigator.onMessage("startAct");
                    } else {//user not exist
                        com.crashlytics.android.Crashlytics.log("passwordFrg.unInterface : user not found"+G.mobileNumber);
                        Toast.makeText(context,"کاربر مورد نظر یافت نشد.از برنامه خارج شده و دوباره وارد شوید." ,Toast.LENGTH_LONG).show();
                    }
                } else {
                    // When the server reports failure, the snackbar shows the text
                    // G.getOrFallbackMessage returns for the server message.
                    G.showErrorSnackbar(parent, context, G.getOrFallbackMessage(message));
                }
            } catch (Exception e) {
                com.crashlytics.android.Crashlytics.log("passwordFrg.unInterface : " + e.getMessage());
                Toast.makeText(context, "مشکلی رخ داده .لطفا مجددا تلاش کنید", Toast.LENGTH_LONG).show();
            }
        }
    };


    /**
     * Opens AboutUsActivity through the fragment's own startActivity, with FLAG_ACTIVITY_NEW_TASK
     * added to the intent.
     */
    public void supportClick() {
        startActivity(new Intent(context, AboutUsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
