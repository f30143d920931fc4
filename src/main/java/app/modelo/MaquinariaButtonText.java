/*
 * Supplies the "Maquinaria" label drawn in a text button's row scope, as a three-argument
 * composable body stored in ReporteDiarioMaquinaSingletons as maquinariaButton. invoke casts the
 * three arguments and passes them to Content, which skips or draws.
 */
package app.modelo;

import A.RowScope;

import G9.Intrinsics;
import G9.Lambda;

import F9.Function3;

import V.TextKt;

import Y.Composer;
import Y.ComposerKt;

final class MaquinariaButtonText extends Lambda implements Function3 {
    public static final MaquinariaButtonText INSTANCE = new MaquinariaButtonText();

    MaquinariaButtonText() {
        super(3);
    }

    public final void Content(RowScope textButton, Composer composer, int changed) {
        // The receiver name in the message identifies the button scope; only nullness is enforced.
        Intrinsics.checkNotNullParameter(textButton, "$this$TextButton");
        // For changed = 16 with skipping on, the label is not re-emitted. Any set bit among 0x41,
        // such as changed = 80, masks to 80 and forces drawing.
        if ((changed & 0x51) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(794350008, changed, -1, "com.example.app.vista.gestion.maquinaria.reporte_diario_maquina.ComposableSingletons$ReporteDiarioMaquina2Kt.lambda-11.<anonymous> (ReporteDiarioMaquina2.kt:510)");
        }
        TextKt.Text("Maquinaria", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object first, Object second, Object third) {
        // The first argument must be a RowScope and the second a Composer, or the casts throw.
        Content((RowScope) first, (Composer) second, ((Number) third).intValue());
        return t9.Unit.INSTANCE;
    }
}
