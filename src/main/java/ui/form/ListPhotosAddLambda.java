/*
 * Composable content with no receiver. It passes the icon value from
 * S.a_2.a(Icons.Filled.INSTANCE) and the text "Agregar" to IconKt.b, and ListPhotosComposables
 * wraps it as photosLambda.
 */
package ui.form;

import F9.Function2;
import G9.Lambda;
import P.Icons;
import V.IconKt;
import Y.Composer;
import Y.ComposerKt;
import t9.Unit;

final class ListPhotosAddLambda extends Lambda implements Function2 {
    public static final ListPhotosAddLambda INSTANCE = new ListPhotosAddLambda();

    ListPhotosAddLambda() {
        super(2);
    }

    public final void invoke(Composer composer, int i) {
        // With i = 2, 2 & 11 = 2, so a skipping composer skips the icon. With i = 3, bit 0 is set
        // and the icon call runs.
        if ((i & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(685437096, i, -1, "cl.reset.guillermo.appsofia.ui.theme.form.ComposableSingletons$SofiaListPhotosKt.lambda-1.<anonymous> (SofiaListPhotos.kt:212)");
        }
        IconKt.b(S.a_2.a(Icons.Filled.INSTANCE), "Agregar", null, 0L, composer, 48, 12);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Unboxes the runtime's untyped arguments. The second must be a Number.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
