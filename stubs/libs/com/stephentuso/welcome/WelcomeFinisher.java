// Stand-in for the welcome-screen library's WelcomeFinisher (not served by any registry here): lets a welcome page
// complete the welcome activity it is shown in.
package com.stephentuso.welcome;

import androidx.fragment.app.Fragment;

public class WelcomeFinisher {

    final Fragment fragment;

    public WelcomeFinisher(Fragment fragment) {
        this.fragment = fragment;
    }

    public void finish() {
        ((WelcomeActivity) fragment.requireActivity()).completeWelcomeScreen();
    }
}
