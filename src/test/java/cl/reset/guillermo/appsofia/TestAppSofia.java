package cl.reset.guillermo.appsofia;

import android.os.Handler;

import androidx.compose.ui.platform.AndroidUiDispatcher;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import kotlin.coroutines.ContinuationInterceptor;
import org.robolectric.TestLifecycleApplication;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

/**
 * Test helper: the app's own AppSofia (robolectric.properties names it). Compose's main dispatcher is
 * one per JVM and posts its callback to the main looper once, until that callback runs. When a test
 * ends (or a background task of it finishes) with the callback still queued, Robolectric drops it
 * with the looper's messages and the dispatcher never runs again: state written from a later
 * screen's coroutines (MenuApp's farm name) never reaches the screen. beforeTest posts it again.
 */
public class TestAppSofia extends AppSofia implements TestLifecycleApplication {
    @Override
    public void beforeTest(Method method) {
        try {
            Object dispatcher = AndroidUiDispatcher.Companion.getMain().get(ContinuationInterceptor.Key);
            Field scheduled = AndroidUiDispatcher.class.getDeclaredField("scheduledTrampolineDispatch");
            Field handler = AndroidUiDispatcher.class.getDeclaredField("handler");
            Field callback = AndroidUiDispatcher.class.getDeclaredField("dispatchCallback");
            Field lock = AndroidUiDispatcher.class.getDeclaredField("lock");
            for (Field f : new Field[]{scheduled, handler, callback, lock}) f.setAccessible(true);
            synchronized (lock.get(dispatcher)) {
                Handler main = (Handler) handler.get(dispatcher);
                Runnable run = (Runnable) callback.get(dispatcher);
                if (scheduled.getBoolean(dispatcher) && !main.hasCallbacks(run)) main.post(run);
            }
            // The app's FileProvider keeps its roots' paths per JVM, but each test has new folders.
            Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Robolectric lays a window out only when its clock reaches the next frame, and the clock stands
     * still while a test waits on Compose: MenuApp's top bar and tiles (composed when its scaffold is
     * measured) then never appear. Tests that wait on such a screen ask for its layout and move the
     * clock by a frame, running what the main looper holds.
     */
    public static void settle(android.app.Activity activity) {
        activity.getWindow().getDecorView().requestLayout();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
    }
}
