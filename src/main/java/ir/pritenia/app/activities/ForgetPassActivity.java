/*
 * Runs password recovery inside one frame. onCreate shows the activation fragment, and the
 * fragments then drive navigation by sending strings to switchListener. The listener adds the
 * activation or password fragment, or starts StartActivity. Each step adds a new fragment into
 * register_frameLayout rather than replacing the one already there.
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
import ir.pritenia.app.fragments.ActivationFragment;
import ir.pritenia.app.fragments.PasswordForgetFragment;
import ir.pritenia.app.helper.G;

public class ForgetPassActivity extends AppCompatActivity {
    /**
     * Matching is exact and case-sensitive. Any other message falls through the switch and is
     * ignored.
     */
    MessageCallback switchListener = new MessageCallback() {
        @Override
        public void onMessage(String message) {
            switch (message) {
                case "activationFrg":
                    showActivationFragment();
                    break;
                case "passwordFrg":
                    showPasswordFragment();
                    break;
                // StartActivity is launched without finish(), so this activity and its fragments
                // stay on the back stack beneath it.
                case "startAct":
                    Intent intent = new Intent(ForgetPassActivity.this, StartActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };

    public void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // add keeps earlier fragments in the container under the new one. No back-stack entry is
        // recorded, so Back leaves the activity instead of returning to the previous step.
        transaction.add(R.id.register_frameLayout, fragment);
        transaction.commit();
    }

    public void showActivationFragment() {
        ActivationFragment activationFragment = new ActivationFragment();
        // "ForgetAct" tells the shared activation fragment it is running from the recovery flow,
        // not sign-up; G.requestActivationCodePath is read here at display time.
        ActivationFragment.newInstance(this, switchListener, getApplicationContext(), G.requestActivationCodePath, "ForgetAct");
        showFragment(activationFragment);
    }

    public void showPasswordFragment() {
        PasswordForgetFragment passwordFragment = new PasswordForgetFragment();
        PasswordForgetFragment.newInstance(switchListener, getApplicationContext());
        showFragment(passwordFragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shares the activity_register layout, which must contain register_frameLayout for
        // showFragment to work.
        setContentView(R.layout.activity_register);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Recovery always starts at the activation step. Later steps come only through
        // switchListener messages.
        showActivationFragment();
    }
}
