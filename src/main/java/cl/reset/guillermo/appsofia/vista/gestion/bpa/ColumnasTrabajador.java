/*
 * Turns one TalkWorkerSignature into the three label and value pairs shown for a registered
 * worker: rut, name, and a third value under the apellidos label. Labels come from the activity's
 * string resources, and any null value is shown as "".
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa;

import app.model2.TalkWorkerSignature;
import app.ui.compose.SofiaCompose.Companion.ItemInfoMenuRegistroData;

import cl.reset.guillermo.appsofia.R;
import java.util.Collection;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ColumnasTrabajador extends Lambda implements Function1 {
    final CharlaSeguridadTrabajador2 charla;

    ColumnasTrabajador(CharlaSeguridadTrabajador2 charlaSeguridadTrabajador2) {
        super(1);
        this.charla = charlaSeguridadTrabajador2;
    }

    public final ItemInfoMenuRegistroData[] invoke(TalkWorkerSignature it) {
        Intrinsics.checkNotNullParameter(it, "it");
        String rutLabel = this.charla.getString(R.string.rut);
        Intrinsics.checkNotNullExpressionValue(rutLabel, "getString(R.string.rut)");
        String rut = it.getRut();
        if (rut == null) {
            rut = "";
        }
        ItemInfoMenuRegistroData rutItem = new ItemInfoMenuRegistroData(rutLabel, rut);
        String nombreLabel = this.charla.getString(R.string.nombre_trabajador);
        Intrinsics.checkNotNullExpressionValue(nombreLabel, "getString(R.string.nombre)");
        String nombre = it.getName();
        if (nombre == null) {
            nombre = "";
        }
        ItemInfoMenuRegistroData nombreItem = new ItemInfoMenuRegistroData(nombreLabel, nombre);
        String apellidosLabel = this.charla.getString(R.string.apellidos);
        Intrinsics.checkNotNullExpressionValue(apellidosLabel, "getString(R.string.apellidos)");
        // The third value comes from getSignatureFileName, not from a surname field.
        String apellidos = it.getSignatureFileName();
        if (apellidos == null) {
            apellidos = "";
        }
        // The three items are copied into an array of exactly that size, and their order here is
        // the display order: rut, name, then the third pair.
        return (ItemInfoMenuRegistroData[]) ((Collection) kotlin.collections.CollectionsKt.listOf(new ItemInfoMenuRegistroData[]{rutItem,
                nombreItem, new ItemInfoMenuRegistroData(apellidosLabel, apellidos)}))
                .toArray(new ItemInfoMenuRegistroData[0]);
    }

    @Override
    public Object invoke(Object signature) {
        return invoke((TalkWorkerSignature) signature);
    }
}
