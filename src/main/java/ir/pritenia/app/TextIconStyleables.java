package ir.pritenia.app;

/**
 * The attributes TextIcon reads, in the order of its indices (res/values/attrs.xml).
 */
public class TextIconStyleables {

    public static final int[] CustomTextIcon = R.styleable.CustomTextIcon;
}
