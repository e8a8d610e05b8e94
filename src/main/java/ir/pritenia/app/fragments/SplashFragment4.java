/*
 * Shows the fourth intro page. The shared splash layout gets the fourth title and text strings
 * once ButterKnife has filled titleT and txtT, and btnClick finishes the welcome flow through
 * WelcomeFinisher.
 */
package ir.pritenia.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.stephentuso.welcome.WelcomeFinisher;

import ir.pritenia.app.R;

public class SplashFragment4 extends Fragment {

    LinearLayout start;
    TextView titleT;
    TextView txtT;

    public SplashFragment4() {// Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView  = inflater.inflate(R.layout.fragment_splash, container, false);
        ButterKnife.bind(this,rootView);
        titleT.setText(R.string.splash4_title); txtT.setText(R.string.splash4_txt);
        return rootView;
    }

    /**
     * Triggered by a tap on start; it finishes the welcome screen that holds this page.
     */
    public void btnClick() {
        new WelcomeFinisher(SplashFragment4.this).finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }
}
