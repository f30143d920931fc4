/*
 * Same shape as RenvoVikLambda1, except that the first argument to v0_2.b comes from f_2.a. It is
 * a singleton composable body passing the text "Rendimiento" and a Modifier from r_2.r and
 * h_2.m(14), inside optional trace events.
 */
package app.ui.work;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import S.f_2;

import V.v0_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.foundation.layout.r_2;

import androidx.compose.ui.Modifier;

import d1.h_2;

import kotlin.Unit;

/* compiled from: WorkerYieldInfo.kt */
final class RenvoVikLambda2 extends Lambda implements Function2 {
    public static final RenvoVikLambda2 INSTANCE = new RenvoVikLambda2();

    RenvoVikLambda2() {
        super(2);
    }

    public final void render(Composer composer, int i) {
        // Skipping needs both the masked flags equal to 2 and a skipping composer; otherwise the
        // body renders again.
        if ((i & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(849459995, i, -1, "cl.reset.guillermo.appsofia.vista.composables.work.ComposableSingletons$WorkerYieldInfoKt.lambda-2.<anonymous> (WorkerYieldInfo.kt:106)");
        }
        v0_2.b(f_2.a(P.a_2.a.a()), "Rendimiento", r_2.r(Modifier.Companion, h_2.m(14)), 0L, composer, 432, 8);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Unboxes the flags from any Number and returns Unit, adapting the generic Function2 call
        // to render.
        render((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
