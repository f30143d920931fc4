package cl.reset.guillermo.appsofia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

/** Test helper: what a user sees of a view in its window. */
public final class OnScreen {
    private OnScreen() {
    }

    /** The view has a height and lies wholly inside its window: none of it is cut off or squeezed away. */
    public static void assertWhollyShown(String what, View view) {
        Rect shown = new Rect();
        assertTrue(what + " in the window", view.getGlobalVisibleRect(shown) && view.getHeight() > 0);
        assertEquals(what + " wholly shown", view.getWidth() + "x" + view.getHeight(), shown.width() + "x" + shown.height());
    }
}
