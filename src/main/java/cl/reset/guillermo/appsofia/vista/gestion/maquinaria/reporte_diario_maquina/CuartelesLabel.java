/*
 * Composable lambda that passes three values to IconKt.a: a painter for a drawable resource, the
 * description "Cuarteles", and the captured modifier sized by SizeKt.r with h_2.m(20). It captures
 * only the modifier, so it can skip when the changed flags report nothing new.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina;

import androidx.compose.foundation.layout.SizeKt;

import androidx.compose.material3.IconKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;

import d1.h_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class CuartelesLabel extends Lambda implements Function2 {
    final Modifier modifier;

    public final void renderCuartelesLabel(Composer composer, int changed) {
        // When nothing changed and the composer allows skipping, the body is not re-run and the
        // composer moves past this group, keeping the content emitted earlier.
        if ((changed & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // The guarded trace start is matched by the guarded traceEventEnd after the call.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(364829900, changed, -1,
                    "cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina.ReporteDiarioMaquina2.SelectorCombustible.<anonymous> (ReporteDiarioMaquina2.kt:375)");
        }
        // 2131231006 is a drawable resource id
        IconKt.a(PainterResources_androidKt.painterResource(2131231006, composer, 0), "Cuarteles",
                SizeKt.r(modifier, h_2.m(20)), 0L, composer, 56, 8);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // Casts the Composer and unboxes the changed flags from Function2's Object arguments.
        renderCuartelesLabel((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }

    CuartelesLabel(Modifier modifier) {
        super(2);
        this.modifier = modifier;
    }
}
