/*
 * Text view that shows glyphs from the Material Design iconic font asset. Every constructor
 * applies that font, whether the view is built in code or inflated from XML.
 */
package ir.pritenia.app.customViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MaterialTextView extends AppCompatTextView {

   public MaterialTextView(Context context) {
       super(context);
       applyFont();
   }

   public MaterialTextView(Context context, AttributeSet attrs) {
       super(context, attrs);
       applyFont();
   }

   public MaterialTextView(Context context, AttributeSet attrs, int defStyle) {
       super(context, attrs, defStyle);
       applyFont();
   }

   private void applyFont() {
       // The font is created from the app's assets every time a view is constructed, and nothing
       // is shared between views.
       Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Material-Design-Iconic-Font.ttf");
       setTypeface(tf);
   }
}
