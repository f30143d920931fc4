/*
 * Outer composable lambda that calls SurfaceKt.a with Modifier.Companion passed through SizeKt.f.
 * Its content is a composable lambda wrapping MaquinariaContent for the same
 * ReporteDiarioMaquina2. Control therefore flows from SurfaceContent to MaquinariaContent and then
 * to ReporteContent.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina;

import androidx.compose.foundation.layout.SizeKt;

import androidx.compose.material3.SurfaceKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class SurfaceContent extends Lambda implements Function2 {
    final ReporteDiarioMaquina2 maquina;

    public final void renderSurfaceContent(Composer composer, int changed) {
        // When nothing changed and the composer allows skipping, the surface is not rebuilt and
        // the composer moves past this group.
        if ((changed & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(148935817, changed, -1,
                    "cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina.ReporteDiarioMaquina2.onCreate.<anonymous>.<anonymous> (ReporteDiarioMaquina2.kt:129)");
        }
        // Key 35102798 matches the traceEventStart key inside MaquinariaContent, so the wrapper
        // and that lambda use the same key.
        SurfaceKt.a(SizeKt.f(Modifier.Companion, 0.0F, 1, null), null, 0L, 0L, 0.0F, 0.0F, null,
                ComposableLambdaKt.composableLambda(composer, 35102798, true, new MaquinariaContent(maquina)), composer, 12582918, 126);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // Casts the Composer and unboxes the changed flags from Function2's Object arguments.
        renderSurfaceContent((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }

    SurfaceContent(ReporteDiarioMaquina2 maquina) {
        super(2);
        this.maquina = maquina;
    }
}
