/*
 * Finishes the given activity when the selected menu item is the toolbar's home (up) item, and
 * reports whether it handled the selection.
 */
package factory.history;

import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

public abstract class ActivityExtensionsKt {
    public static final boolean handleHomeOption(AppCompatActivity activity, MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            activity.finish();
            return true;
        } else {
            return false;
        }
    }
}
