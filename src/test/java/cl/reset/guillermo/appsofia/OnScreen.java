package cl.reset.guillermo.appsofia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

import java.util.ArrayList;
import java.util.List;

/** Test helper: what a user sees of a view in its window, and of an activity's options menu. */
public final class OnScreen {
    private OnScreen() {
    }

    /** The view has a height and lies wholly inside its window: none of it is cut off or squeezed away. */
    public static void assertWhollyShown(String what, View view) {
        Rect shown = new Rect();
        assertTrue(what + " in the window", view.getGlobalVisibleRect(shown) && view.getHeight() > 0);
        assertEquals(what + " wholly shown", view.getWidth() + "x" + view.getHeight(), shown.width() + "x" + shown.height());
    }

    /** The ids of the items the activity's options menu shows, in order. */
    public static List<Integer> shownMenuItems(Activity activity) {
        Menu menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        List<Integer> shown = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) shown.add(menu.getItem(i).getItemId());
        }
        return shown;
    }
}
