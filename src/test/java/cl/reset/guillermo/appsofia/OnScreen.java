package cl.reset.guillermo.appsofia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

import org.robolectric.shadows.ShadowLooper;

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

    /** A finger's tap at the on-screen centre of the view: a down and an up dispatched to its window. */
    public static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        ShadowLooper.idleMainLooper();
    }
}
