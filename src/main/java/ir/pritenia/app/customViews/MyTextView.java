/*
 * Plain text view set in the iransans asset font. The font is applied by each of the three
 * constructors, so all creation paths give the same typeface.
 */
package ir.pritenia.app.customViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MyTextView extends AppCompatTextView {

   public MyTextView(Context context) {
       super(context);
       applyFont();
   }

   public MyTextView(Context context, AttributeSet attrs) {
       super(context, attrs);
       applyFont();
   }

   public MyTextView(Context context, AttributeSet attrs, int defStyle) {
       super(context, attrs, defStyle);
       applyFont();
   }

   private void applyFont() {
       // Each instance creates its own Typeface object from the asset file.
       Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/iransans.ttf");
       setTypeface(tf);
   }
}
