/*
 * Sets a drawable as a view's background through a single static helper.
 */
package theme;

import android.graphics.drawable.Drawable;
import android.view.View;

public abstract class ViewUtils {

    public static void applyBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
