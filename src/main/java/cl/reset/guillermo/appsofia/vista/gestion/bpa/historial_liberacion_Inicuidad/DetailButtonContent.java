/*
 * Draws the label inside the per-record "Detalle" button that ItemContent builds. It fetches the
 * localized string from the activity and hands it to O1_2.b, with every other argument left at
 * null, zero or false. The button's click action lives in OpenDetailAction, not here, so this
 * lambda only controls what the button shows. The composer and flags come from the caller, and
 * tracing is bracketed around the drawing when it is active.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_liberacion_Inicuidad;

import V.O1_2;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import cl.reset.guillermo.appsofia.R;

/**
 * Content of the "Detalle" button.
 */
final class DetailButtonContent extends Lambda implements Function3 {
    final HistorialLiberacionInocuidad2 activity;

    DetailButtonContent(HistorialLiberacionInocuidad2 activity) {
        super(3);
        this.activity = activity;
    }

    public final void renderButton(RowScope $this$Button, Composer composer, int i) {
        Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
        // Drawing is skipped when the composer reports it may skip and the change flags show no
        // changed input. In that case the previous output is reused and nothing below runs.
        if ((i & 0x51) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // The tracing calls come in pairs. The end call below runs under the same check, so the
        // two must stay matched.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1778418861, i, -1,
                "cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_liberacion_Inicuidad." +
                "HistorialLiberacionInocuidad2.onCreate.<anonymous>.<anonymous>.<anonymous>" +
                ".<anonymous> (HistorialLiberacionInocuidad2.kt:128)");
        }
        String l_detalle = activity.getString(R.string.Detalle);
        Intrinsics.checkNotNullExpressionValue(l_detalle,
            "getString(R.string.Detalle)");
        O1_2.b(l_detalle, null, 0L, 0L, null, null, null, 0L, null,
            null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object a, Object b, Object c) {
        // The third argument arrives boxed as a Number and is narrowed to int for the flags.
        renderButton((RowScope) a, (Composer) b, ((Number) c).intValue());
        return Unit.INSTANCE;
    }
}
