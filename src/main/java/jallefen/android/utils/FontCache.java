/*
 * Loads typefaces from the assets "fonts/" folder and keeps each successfully loaded one in a
 * static map keyed by file name; "Roboto.ttf", for example, is read from "fonts/Roboto.ttf".
 */
package jallefen.android.utils;

import android.content.Context;
import android.graphics.Typeface;

import androidx.annotation.Nullable;

import java.util.HashMap;

public class FontCache {

    private static HashMap<String, Typeface> fontCache = new HashMap<>();

    @Nullable
    public static Typeface getTypeface(String fontname, Context context) {
        Typeface typeface = fontCache.get(fontname);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontname);
            } catch (Exception e) {
                // A failed load returns null without caching anything, so the next call for that
                // name tries the asset again.
                return null;
            }
            fontCache.put(fontname, typeface);
        }
        return typeface;
    }


}
