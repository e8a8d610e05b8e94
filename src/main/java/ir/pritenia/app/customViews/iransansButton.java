/*
 * Button whose label uses the iransans font loaded from the app's assets. All three constructors
 * apply it, covering both code and XML creation.
 */
package ir.pritenia.app.customViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class iransansButton extends AppCompatButton {

   public iransansButton(Context context) {
       super(context);
       applyFont();
   }

   public iransansButton(Context context, AttributeSet attrs) {
       super(context, attrs);
       applyFont();
   }

   public iransansButton(Context context, AttributeSet attrs, int defStyle) {
       super(context, attrs, defStyle);
       applyFont();
   }

   private void applyFont() {
       // The asset is read into a new Typeface for every button instance.
       Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/iransans.ttf");
       setTypeface(tf);
   }
}
