/*
 * Resolves theme-aware color resources and derives new ARGB ints by darkening the channels or
 * replacing the alpha.
 */
package theme;

import android.content.Context;
import android.graphics.Color;

public abstract class ColorUtils {

    /**
     * Red, green and blue are each multiplied by (1 - desired), truncated, and raised to 0 if
     * negative, while alpha is kept. E.g. red 200 with desired 0.25 gives 150, and desired above 1
     * drives every channel to 0.
     */
    public static int darken(Context context, int resId, float desired) {
        int color = resolveColor(resId, context);
        int red = (int) (Color.red(color) - Color.red(color) * desired);
        red = red <= 0 ? 0 : red;
        int green = (int) (Color.green(color) - Color.green(color) * desired);
        green = green <= 0 ? 0: green;
        int blue = (int) (Color.blue(color) - Color.blue(color) * desired);
        blue = blue > 0 ? blue : 0;
        return Color.argb(Color.alpha(color), red, green, blue);
    }

    /**
     * Resolves the resource against the context's theme, then replaces its alpha with desired.
     */
    public static int withAlpha(Context context, int colorId, int desired) {
        int color = resolveColor(colorId, context);
        return setColorAlpha(context, resolveColor(colorId, context), desired);
    }

    public static int setColorAlpha(Context context, int color, int apha) {
        return Color.argb(apha, Color.red(color), Color.green(color), Color.blue(color));
    }

    public static int resolveColor(int id, Context context) {
        return context.getResources().getColor(id, context.getTheme());
    }
}
