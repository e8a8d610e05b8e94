/*
 * Text view that always renders in the Moshaf asset font. Each constructor applies the font right
 * after the superclass has finished its setup.
 */
package ir.pritenia.app.customViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class QuranFontTextView extends AppCompatTextView {

   public QuranFontTextView(Context context) {
       super(context);
       applyFont();
   }

   public QuranFontTextView(Context context, AttributeSet attrs) {
       super(context, attrs);
       applyFont();
   }

   public QuranFontTextView(Context context, AttributeSet attrs, int defStyle) {
       super(context, attrs, defStyle);
       applyFont();
   }

   private void applyFont() {
       // Loads the font file from the assets once per instance, and the Typeface is not reused
       // across views.
       Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Moshaf.ttf");
       setTypeface(tf);
   }
}
