/*
 * Composable content with no receiver. It passes the icon value from
 * S.x_2.a(Icons.Filled.INSTANCE) and the text "Boton eliminar" to IconKt.b, and GalleryComposables
 * exposes it as deleteLambda.
 */
package ui.form;

import F9.Function2;
import G9.Lambda;
import P.Icons;
import V.IconKt;
import Y.Composer;
import Y.ComposerKt;
import t9.Unit;

final class GalleryDeleteLambda extends Lambda implements Function2 {
    public static final GalleryDeleteLambda INSTANCE = new GalleryDeleteLambda();

    GalleryDeleteLambda() {
        super(2);
    }

    public final void invoke(Composer composer, int i) {
        // With i = 2, 2 & 11 = 2, so a skipping composer leaves the icon call out. With i = 3, bit
        // 0 is set and the icon call runs.
        if ((i & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(790374146, i, -1, "cl.reset.guillermo.appsofia.ui.theme.form.ComposableSingletons$SofiaGalleryKt.lambda-1.<anonymous> (SofiaGallery.kt:149)");
        }
        IconKt.b(S.x_2.a(Icons.Filled.INSTANCE), "Boton eliminar", null, 0L, composer, 48, 12);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Unboxes the runtime's two untyped arguments. The second must be a Number.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
