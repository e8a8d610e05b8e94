/*
 * Button that draws its label with the Material Design iconic font from the assets, so its text
 * can be icon glyphs. The font is applied in every constructor.
 */
package ir.pritenia.app.customViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class MaterialButton extends AppCompatButton {

   public MaterialButton(Context context) {
       super(context);
       applyFont();
   }

   public MaterialButton(Context context, AttributeSet attrs) {
       super(context, attrs);
       applyFont();
   }

   public MaterialButton(Context context, AttributeSet attrs, int defStyle) {
       super(context, attrs, defStyle);
       applyFont();
   }

   private void applyFont() {
       // The asset is loaded again for each button that is built. The file name must match the
       // asset exactly.
       Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Material-Design-Iconic-Font.ttf");
       setTypeface(tf);
   }
}
