/*
 * Composable lambda that calls ReporteContent on the captured ReporteDiarioMaquina2, passing its
 * view model and the state returned by getCombustibleSheetState. SurfaceContent passes it as the
 * content of SurfaceKt.a under key 35102798, the same key this lambda traces with.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class MaquinariaContent extends Lambda implements Function2 {
    final ReporteDiarioMaquina2 maquina;

    public final void renderMaquinariaContent(Composer composer, int changed) {
        // When nothing changed and the composer allows skipping, ReporteContent is not called
        // again and the content emitted earlier is kept.
        if ((changed & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(35102798, changed, -1,
                    "cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina.ReporteDiarioMaquina2.onCreate.<anonymous>.<anonymous>.<anonymous> (ReporteDiarioMaquina2.kt:132)");
        }
        // The view model and sheet state are fetched each time the body runs, not captured once,
        // so recomposition reads the activity's current values.
        ReporteDiarioMaquina2 screen = maquina;
        screen.ReporteContent(screen.getViewModel(), ReporteDiarioMaquina2.getCombustibleSheetState(maquina), null, composer, 4104, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object o, Object o1) {
        renderMaquinariaContent((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }

    MaquinariaContent(ReporteDiarioMaquina2 maquina) {
        super(2);
        this.maquina = maquina;
    }
}
