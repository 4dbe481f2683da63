/*
 * Both constructors call applyCustomFont after super has run. The typeface looked up through
 * FontCache.getTypeface therefore replaces any typeface set by the XML attributes.
 */
package jallefen.android.ui.customViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import jallefen.android.utils.FontCache;

/**
 * TextView drawn in the app's bold font from assets/fonts/. When the font cannot be loaded the
 * default typeface stays.
 */
public class AppFontBoldTextView extends AppCompatTextView {

    /**
     * Passed unchanged to FontCache as the font's file name; it must match the font file's name
     * exactly.
     */
    private static final String FONT_NAME = "DejaVuSans-Bold.ttf";

    public AppFontBoldTextView(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public AppFontBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    private void applyCustomFont(Context context) {
        Typeface customFont = FontCache.getTypeface(FONT_NAME, context);
        // The null check skips setTypeface, so a failed lookup cannot reset the text to a null
        // typeface.
        if (customFont != null) {
            setTypeface(customFont);
        }
    }
}
