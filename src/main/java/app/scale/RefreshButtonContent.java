/*
 * Draws the top bar's refresh icon, taking the tint from the theme color scheme and dimming it
 * while the view model is refreshing or connecting. TopBarContent creates this lambda with the
 * shared ScaleViewModel. Each run reads isRefreshing and getConnectionState again, so the tint
 * follows the current state.
 */
package app.scale;

import androidx.compose.material.icons.Icons;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;

import S.h0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class RefreshButtonContent extends Lambda implements Function2 {
    final ScaleViewModel viewModel;

    RefreshButtonContent(ScaleViewModel $receiver) {
        super(2);
        viewModel = $receiver;
    }

    public final void invoke(Composer $composer2, int $changed) {
        if (($changed & 11) == 2 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2000599808, $changed, -1,
                    "com.example.demo.vista.gestion.labore_y_cosecha.ProbarBalanzaScreen.<anonymous>.<anonymous>.<anonymous> (ProbarBalanza2.kt:515)");
        }

        ImageVector icon = h0_2.a(Icons.INSTANCE.getDefault());

        long tintColor;
        // The full tint is used only when the view model is neither refreshing nor CONECTANDO.
        // TopBarContent applies this same test to its button's boolean argument, so the icon and
        // the button change together.
        if (!viewModel.isRefreshing() && viewModel.getConnectionState() != ConnectionState.CONECTANDO) {
            // Each branch has its own replaceable group with a distinct key, so the composer can
            // swap branches without mixing up their slots.
            $composer2.startReplaceableGroup(-1877323826);
            tintColor = MaterialTheme.INSTANCE.getColorScheme($composer2, MaterialTheme.$stable).x();
            $composer2.endReplaceableGroup();
        } else {
            // Dimmed tint while refreshing or connecting
            $composer2.startReplaceableGroup(-1877323718);
            tintColor = Color.n(MaterialTheme.INSTANCE.getColorScheme($composer2, MaterialTheme.$stable).x(), 0.3f, 0.0f, 0.0f, 0.0f, 14, null);
            $composer2.endReplaceableGroup();
        }

        IconKt.b(icon, "Refrescar dispositivos", null, tintColor, $composer2, 48, 4);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    /**
     * Boxed entry point: it casts the composer, unboxes the flag, delegates, and returns Unit.
     */
    @Override public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int i = ((Number) p2).intValue();
        invoke(composer, i);
        return Unit.INSTANCE;
    }
}
