/*
 * Converts dimensions between dp and pixels using display density.
 */
package theme;

import android.content.Context;
import android.content.res.Resources;

public abstract class DimensionUtils {

    public static float getDimension2(Context c, int id) {
        return c.getResources().getDimension(id);
    }
    /**
     * Uses the system density, not a Context's, and truncates: at density 2.0, 10.5 dp is 21 px
     * and 10.3 dp is 20 px.
     */
    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Divides the dimension's pixel value by the context's density.
     */
    public static float getDimensionDp(Context c, int id) {
        Resources r = c.getResources();
        return r.getDimension(id) / r.getDisplayMetrics().density;
    }

}
