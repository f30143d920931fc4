/*
 * Fills the top bar's row with a single icon button. Its callback is TopBarBackAction and its
 * content is RefreshButtonContent, and both hold the same ScaleViewModel. ProbarBalanzaScreen
 * wraps this class in a composable lambda and passes it to TopbarDefault.
 */
package app.scale;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TopBarContent extends Lambda implements Function3 {
    final ScaleViewModel viewModel;

    TopBarContent(ScaleViewModel $receiver) {
        super(3);
        viewModel = $receiver;
    }

    public final void invoke(RowScope $this$TopbarDefault, Composer $composer2, int $changed) {
        Intrinsics.checkNotNullParameter($this$TopbarDefault, "$this$TopbarDefault");
        // The body is skipped only when the flags masked by 81 equal 16 and the composer allows
        // skipping.
        if (($changed & 81) == 16 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-434674819, $changed, -1,
                    "com.example.demo.vista.gestion.labore_y_cosecha.ProbarBalanzaScreen.<anonymous>.<anonymous> (ProbarBalanza2.kt:510)");
        }

        // The boolean argument is true only when the view model is neither refreshing nor
        // CONECTANDO, the same test RefreshButtonContent uses for its full tint. The content key
        // -2000599808 matches that class's trace key.
        IconButtonKt.b(
                new TopBarBackAction(viewModel),
                null,
                !viewModel.isRefreshing() && viewModel.getConnectionState() != ConnectionState.CONECTANDO,
                null,
                null,
                ComposableLambdaKt.composableLambda($composer2, -2000599808, true, new RefreshButtonContent(viewModel)),
                $composer2,
                196608,
                26
        );

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    /**
     * Boxed entry point: it casts the scope and the composer, unboxes the flag, delegates, and
     * returns Unit.
     */
    @Override public Object invoke(Object p1, Object p2, Object p3) {
        RowScope topBarScope = (RowScope) p1;
        Composer composer = (Composer) p2;
        int i = ((Number) p3).intValue();
        invoke(topBarScope, composer, i);
        return Unit.INSTANCE;
    }
}
