/*
 * Builds the content of a filled tonal button: an icon followed by the word "Registrar". It is
 * stored in ReporteDiarioMaquinaSingletons as registerButton. invoke casts the row scope, composer
 * and mask, and Content skips or draws both children.
 */
package app.modelo;

import A.RowScope;

import G9.Intrinsics;
import G9.Lambda;

import F9.Function3;

import S.b_2;

import V.IconKt;
import V.TextKt;

import Y.Composer;
import Y.ComposerKt;

final class RegisterButtonText extends Lambda implements Function3 {
    public static final RegisterButtonText INSTANCE = new RegisterButtonText();

    RegisterButtonText() {
        super(3);
    }

    public final void Content(RowScope filledTonalButton, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(filledTonalButton, "$this$FilledTonalButton");
        // A skip omits both the icon and the label, since neither is emitted after this return.
        if ((changed & 0x51) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2131059244, changed, -1, "com.example.app.vista.gestion.maquinaria.reporte_diario_maquina.ComposableSingletons$ReporteDiarioMaquina2Kt.lambda-8.<anonymous> (ReporteDiarioMaquina2.kt:396)");
        }
        // The icon is emitted before the text, so it sits first in the row. Its content
        // description repeats the visible label.
        IconKt.Icon(b_2.a(P.a_2.b_2.a), "Registrar", null, 0L, composer, 48, 12);
        // The label uses the same string as the icon description; changing one leaves them out of
        // step.
        TextKt.Text("Registrar", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object first, Object second, Object third) {
        Content((RowScope) first, (Composer) second, ((Number) third).intValue());
        return t9.Unit.INSTANCE;
    }
}
