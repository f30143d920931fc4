/*
 * Composable content with no receiver. It draws a drawable resource as an image described as
 * "Microfono", and MicInputComposables wraps it as micLambda.
 */
package ui.form;

import F9.Function2;
import G9.Lambda;
import N0.PainterResources_androidKt;
import Y.Composer;
import Y.ComposerKt;
import t9.Unit;
import v.ImageKt;

final class MicInputLambda extends Lambda implements Function2 {
    public static final MicInputLambda INSTANCE = new MicInputLambda();

    MicInputLambda() {
        super(2);
    }

    public final void invoke(Composer composer, int i) {
        // With i = 2, 2 & 11 = 2, so a skipping composer keeps the previous image. With i = 3, bit
        // 0 is set and the image is emitted.
        if ((i & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(399564380, i, -1, "cl.reset.guillermo.appsofia.ui.theme.form.ComposableSingletons$SofiaInputMicKt.lambda-1.<anonymous> (SofiaInputMic.kt:32)");
        }
        // painterResource loads the drawable by numeric resource id inside the current
        // composition. Image then draws the result.
        ImageKt.Image(PainterResources_androidKt.painterResource(2131231098, composer, 0), "Microfono", null, null, null, 0.0f, null, composer, 56, 124);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
