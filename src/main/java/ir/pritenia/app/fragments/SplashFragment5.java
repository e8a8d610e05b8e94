/*
 * Shows the fifth intro page with the fifth title and text strings in the shared splash layout.
 * Unlike the other splash pages here, it also makes start visible, so its tap can reach btnClick,
 * which ends the welcome flow.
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

public class SplashFragment5 extends Fragment {

    LinearLayout start;
    TextView titleT;
    TextView txtT;

    public SplashFragment5() {// Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView  = inflater.inflate(R.layout.fragment_splash, container, false);
        ButterKnife.bind(this,rootView);
        titleT.setText(R.string.splash5_title); txtT.setText(R.string.splash5_txt);
        // start is made visible here so its click can reach btnClick on this page.
        start.setVisibility(View.VISIBLE);
        return rootView;
    }

    /**
     * Finishes the welcome screen through WelcomeFinisher when start is tapped.
     */
    public void btnClick() {
        new WelcomeFinisher(SplashFragment5.this).finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }
}
