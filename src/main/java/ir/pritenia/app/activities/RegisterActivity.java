/*
 * Runs a registration flow as fragments inside one frame layout. It starts with MobileFragment and
 * moves on whenever a fragment reports a navigation string through the shared MessageCallback.
 * Each known string maps to a fragment step, to the activation-code dialog, or to
 * ChooseMainActivity after G.migrateLegacyUser runs, and unknown strings are ignored.
 * G.currentUser is reset to a new NotificationDraft each time the activity is created.
 */
package ir.pritenia.app.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import ir.pritenia.app.R;
import ir.pritenia.app.callbacks.MessageCallback;
import ir.pritenia.app.dialogs.DialogActivationCode;
import ir.pritenia.app.fragments.ActivationFragment;
import ir.pritenia.app.fragments.InviteFragment;
import ir.pritenia.app.fragments.MobileFragment;
import ir.pritenia.app.fragments.PasswordFragment;
import ir.pritenia.app.helper.G;
import ir.pritenia.app.model.NotificationDraft;

public class RegisterActivity extends AppCompatActivity {

    /**
     * Inside the lambda, this is the activity itself, which the dialog and the Intent need; every
     * fragment is handed this same listener.
     */
    MessageCallback navigationListener = (navigation) -> {
        switch (navigation) {
            case "inviteFrg":
                showInviteFragment();
                break;
            case "activationFrg":
                showActivationFragment();
                break;
            case "passwordFrg":
                showPasswordFragment();
                break;
            case "showDialog":
                // Shows the server message and code held in G, with no callback.
                new DialogActivationCode().show(getApplicationContext(), this, null, G.serverMessage, G.serverCode);
                break;
            case "startAct":
                // Migration runs before the next activity starts. This activity is not finished,
                // so it stays on the back stack.
                G.migrateLegacyUser(getApplicationContext());
                startActivity(new Intent(this, ChooseMainActivity.class));
                break;
        }
    };

    /**
     * Fragments are added rather than replaced, so each step stacks on the earlier ones in the
     * same container. commitAllowingStateLoss lets a commit made after the state is saved go
     * through instead of throwing, but that change can be lost on restore.
     */
    public void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.register_frameLayout, fragment);
        transaction.commitAllowingStateLoss();
    }

    public void showActivationFragment() {
        Fragment fragment = new ActivationFragment();
        // newInstance receives the listener, the context, the new-user activation path and an
        // empty last argument.
        ActivationFragment.newInstance(this, navigationListener, getApplicationContext(), G.activationCodeNewUserPath, "");
        showFragment(fragment);
    }

    public void showInviteFragment() {
        Fragment fragment = new InviteFragment();
        InviteFragment.newInstance(navigationListener, getApplicationContext());
        showFragment(fragment);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_register);
        // Portrait is requested after the layout is set, and G.currentUser is reset before the
        // first fragment is shown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        G.currentUser = new NotificationDraft();
        showMobileFragment();
    }

    public void showMobileFragment() {
        Fragment fragment = new MobileFragment();
        MobileFragment.newInstance(navigationListener, getApplicationContext());
        showFragment(fragment);
    }

    public void showPasswordFragment() {
        Fragment fragment = new PasswordFragment();
        PasswordFragment.newInstance(navigationListener, getApplicationContext());
        showFragment(fragment);
    }
}
