/*
 * Binds SplashFragment4 to the shared splash layout. It stores splash_start in start with a
 * debounced listener that calls btnClick, then stores splash_title and splash_txt in titleT and
 * txtT. Each lookup throws if its id is absent.
 */
package ir.pritenia.app.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.pritenia.app.R;

public class SplashFragment4_ViewBinding implements Unbinder {
  public SplashFragment4_ViewBinding(final SplashFragment4 target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.splash_start, "field 'start' and method 'btnClick'");
    target.start = Utils.castView(view, R.id.splash_start, "field 'start'", LinearLayout.class);
    // The listener keeps the final target, so a tap on start reaches btnClick of this bound
    // fragment.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        
        @Override
        public void doClick(View p0) {
            target.btnClick();
        }
  }
);
    target.titleT = Utils.findRequiredViewAsType(source, R.id.splash_title, "field 'titleT'", TextView.class);
    target.txtT = Utils.findRequiredViewAsType(source, R.id.splash_txt, "field 'txtT'", TextView.class);
  }
  
  @Override
  public void unbind() {
    // Nothing to release
  }
  
}
