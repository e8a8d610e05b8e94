/*
 * Text view whose typeface and size follow a user preference that is read from the default shared
 * preferences at construction. The stored integer picks one of three asset fonts and a matching
 * size in sp. Changing the preference later does not affect views that already exist.
 */
package ir.pritenia.app.customViews;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class OsmanTahaTextView extends AppCompatTextView {

   public OsmanTahaTextView(Context context) {
       super(context);
       applyUserTypeface(context);
   }

   public OsmanTahaTextView(Context context, AttributeSet attrs) {
       super(context, attrs);
       applyUserTypeface(context);
   }

   public OsmanTahaTextView(Context context, AttributeSet attrs, int defStyle) {
       super(context, attrs, defStyle);
       applyUserTypeface(context);
   }

   private void applyUserTypeface(Context context) {

       SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
       // When the key is missing, the value defaults to 1, which is the iransans font.
       int typefaceType = sharedPreferences.getInt("userTypeface", 1);
       // 18 sp is the size used for iransans and for unknown values; the other two fonts raise it.
       int textSize = 18;
       Typeface tf;
       // For example, a stored 3 loads Moshaf at 24 sp, and a 2 loads uthman at 20 sp. Any other
       // value, such as 0 or 7, falls back to iransans at 18 sp.
       switch (typefaceType) {

           case 2:
               tf = Typeface.createFromAsset(context.getAssets(), "fonts/uthman.ttf");
               textSize = 20;
               break;
           case 3:
               tf = Typeface.createFromAsset(context.getAssets(), "fonts/Moshaf.ttf");
               textSize = 24;
               break;
           case 1:
               tf = Typeface.createFromAsset(context.getAssets(), "fonts/iransans.ttf");
               break;
           default:
               tf = Typeface.createFromAsset(context.getAssets(), "fonts/iransans.ttf");
               break;
       }
       // The size is given in scaled pixels, so the user's system font scale still applies on top
       // of it.
       setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
       setTypeface(tf);

   }
}
