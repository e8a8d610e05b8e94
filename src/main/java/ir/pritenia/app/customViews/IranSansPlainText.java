/*
 * Editable text field that loads the iransans font from the app's assets and applies it in all
 * three constructors, so instances created in code and instances inflated from layouts look the
 * same.
 */
package ir.pritenia.app.customViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class IranSansPlainText extends AppCompatEditText {

   public IranSansPlainText(Context context) {
       super(context);
       applyFont();
   }

   public IranSansPlainText(Context context, AttributeSet attrs) {
       super(context, attrs);
       applyFont();
   }

   public IranSansPlainText(Context context, AttributeSet attrs, int defStyle) {
       super(context, attrs, defStyle);
       applyFont();
   }

   private void applyFont() {
       // A new Typeface is created from the asset for each instance, with no caching shared
       // between views.
       Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/iransans.ttf");
       setTypeface(tf);
   }
}
