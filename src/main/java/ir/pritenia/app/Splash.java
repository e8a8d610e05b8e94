package ir.pritenia.app;

import androidx.fragment.app.Fragment;

import com.stephentuso.welcome.WelcomeActivity;

import ir.pritenia.app.fragments.SplashFragment;
import ir.pritenia.app.fragments.SplashFragment2;
import ir.pritenia.app.fragments.SplashFragment3;
import ir.pritenia.app.fragments.SplashFragment4;
import ir.pritenia.app.fragments.SplashFragment5;
import ir.pritenia.app.fragments.SplashFragment6;

/**
 * The welcome pages shown on first run; MainActivity starts it through WelcomeHelper and a page's
 * start button completes it through WelcomeFinisher.
 */
public class Splash extends WelcomeActivity {

    /**
     * Pages show in this array order, first to sixth.
     */
    @Override
    protected Fragment[] pages() {
        return new Fragment[]{new SplashFragment(), new SplashFragment2(), new SplashFragment3(),
                new SplashFragment4(), new SplashFragment5(), new SplashFragment6()};
    }
}
