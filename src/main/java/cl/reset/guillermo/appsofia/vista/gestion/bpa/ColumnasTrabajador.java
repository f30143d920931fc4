package cl.reset.guillermo.appsofia.vista.gestion.bpa;

import app.model2.TalkWorkerSignature;
import app.ui.compose.SofiaCompose.Companion.ItemInfoMenuRegistroData;

import java.util.Collection;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ColumnasTrabajador extends Lambda implements Function1 {
    final CharlaSeguridadTrabajador2 this$0;

    ColumnasTrabajador(CharlaSeguridadTrabajador2 charlaSeguridadTrabajador2) {
        super(1);
        this.this$0 = charlaSeguridadTrabajador2;
    }

    /**
     * Gives three label and value pairs per row: rut, nombre and apellidos. Null values are shown
     * as "".
     */
    public final ItemInfoMenuRegistroData[] invoke(TalkWorkerSignature it) {
        Intrinsics.checkNotNullParameter(it, "it");
        String string = this.this$0.getString(2131887597);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.rut)");
        String rut = it.getRut();
        if (rut == null) {
            rut = "";
        }
        ItemInfoMenuRegistroData itemInfoMenuRegistroData = new ItemInfoMenuRegistroData(string, rut);
        String string2 = this.this$0.getString(2131887481);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.nombre)");
        String nombre = it.getName();
        if (nombre == null) {
            nombre = "";
        }
        ItemInfoMenuRegistroData itemInfoMenuRegistroData2 = new ItemInfoMenuRegistroData(string2, nombre);
        String string3 = this.this$0.getString(2131886834);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.apellidos)");
        String apellidos = it.getSignatureFileName();
        String apellidosTexto = apellidos != null ? apellidos : "";
        return (ItemInfoMenuRegistroData[]) ((Collection) kotlin.collections.CollectionsKt.listOf(new ItemInfoMenuRegistroData[]{itemInfoMenuRegistroData,
                itemInfoMenuRegistroData2, new ItemInfoMenuRegistroData(string3, apellidosTexto)}))
                .toArray(new ItemInfoMenuRegistroData[0]);
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((TalkWorkerSignature) obj);
    }
}
