/*
 * Text view set in the uthman asset font. The font is applied in every constructor, so views made
 * in code and views inflated from XML match.
 */
package ir.pritenia.app.customViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class UthmanTextView extends AppCompatTextView {

   public UthmanTextView(Context context) {
       super(context);
       applyFont();
   }

   public UthmanTextView(Context context, AttributeSet attrs) {
       super(context, attrs);
       applyFont();
   }

   public UthmanTextView(Context context, AttributeSet attrs, int defStyle) {
       super(context, attrs, defStyle);
       applyFont();
   }

   private void applyFont() {
       // Each view builds its own Typeface from the asset file, and nothing is cached between
       // instances.
       Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/uthman.ttf");
       setTypeface(tf);
   }
}
