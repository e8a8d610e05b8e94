// Stand-in for MPAndroidChart's ComponentBase (not served by any registry here): the typeface and text size (in dp)
// of a chart part's text.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public class ComponentBase {

    Typeface typeface;
    float textSize = 10f;

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /**
     * Returns dp here, unlike MPAndroidChart, which returns pixels.
     */
    public float getTextSize() {
        return textSize;
    }
}
