/*
 * Horizontal compound view that inflates layout_text_icon into itself and fills its text and icon
 * TextViews from the CustomTextIcon XML attributes. Only the two-argument constructor, which
 * layout inflation uses, inflates the children and applies the attributes. The one- and
 * three-argument constructors add no children and set no content.
 */
package ir.pritenia.app.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import ir.pritenia.app.R;

public class TextIcon extends LinearLayoutCompat {

   public TextIcon(Context context) {
       super(context);
   }

   public TextIcon(Context context, AttributeSet attrs) {
       super(context, attrs);
       setOrientation(HORIZONTAL);

       LayoutInflater inflater = LayoutInflater.from(context);
       // With attachToRoot set to true, the inflated children are added directly to this layout,
       // and populate later finds them by id.
       inflater.inflate(R.layout.layout_text_icon, this, true);

       TypedArray typedArray = context.getTheme().obtainStyledAttributes(
               attrs,
               R.styleable.CustomTextIcon,
               0, 0);
       String text;
       String icon;
       Drawable background;
       float textHeight;
       float iconHeight;
       int textColor;
       int iconColor;
       try {
           text = typedArray.getString(R.styleable.CustomTextIcon_tiText);
           icon = typedArray.getString(R.styleable.CustomTextIcon_tiIcon);

           background = typedArray.getDrawable(R.styleable.CustomTextIcon_tiBackground);

           // When the size attributes are absent, they default to the s14 and s18 dimension
           // resources, so the sizes are normally positive.
           textHeight = typedArray.getDimensionPixelSize(R.styleable.CustomTextIcon_tiTextSize, context.getResources().getDimensionPixelSize(R.dimen.s14));
           iconHeight = typedArray.getDimensionPixelSize(R.styleable.CustomTextIcon_tiIconSize, context.getResources().getDimensionPixelSize(R.dimen.s18));

           // A missing color defaults to 0, which is fully transparent, so the text or icon is
           // invisible unless a color is given.
           textColor = typedArray.getColor(R.styleable.CustomTextIcon_tiTextColor, 0);
           iconColor = typedArray.getColor(R.styleable.CustomTextIcon_tiIconColor, 0);
       } finally {
           // Recycled in finally so the TypedArray is released even if a read throws. Every value
           // is copied into a local before this point.
           typedArray.recycle();
       }

       // Both the text and the icon attributes are required, and inflating a layout that leaves
       // out either one throws at that moment.
       if (text == null) throw new RuntimeException("No title provided");
       if (icon == null) throw new RuntimeException("No subtitle provided");

       populate(text, icon, background, textHeight, iconHeight, textColor, iconColor);

   }

   public TextIcon(Context context, AttributeSet attrs, int defStyle) {
       super(context, attrs, defStyle);
   }


   /**
    * Must run after inflation, because it looks up the two child TextViews by id.
    */
   private void populate(String text, String icon, Drawable background, float textHeight,
                         float iconHeight, int textColor, int iconColor) {
       TextView _text = findViewById(R.id.textIcon_text);
       TextView _icon = findViewById(R.id.textIcon_icon);

       _text.setText(text);
       _icon.setText(icon);

       // Sizes are applied in raw pixels because getDimensionPixelSize has already converted them.
       // A value that is not positive keeps the size set in the layout.
       if (iconHeight > 0) _icon.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconHeight);
       if (textHeight > 0) _text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textHeight);
       // A null drawable, meaning the attribute was omitted, clears any background.
       setBackground(background);

       _icon.setTextColor(iconColor);
       _text.setTextColor(textColor);
   }

}
