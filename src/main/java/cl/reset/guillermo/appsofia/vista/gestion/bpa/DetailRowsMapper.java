/*
 * Turns one talk into the three label/value rows shown as its details in the history list: date,
 * instructor and topic, in that order. Labels come from the activity's string resources.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa;

import cl.reset.guillermo.appsofia.R;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model2.SafetyTalk;
import app.ui.compose.SofiaCompose;

final class DetailRowsMapper extends Lambda implements Function1 {
    /**
     * Activity used only for string lookups.
     */
    final HistorialCharlas2 charlas;

    /**
     * Always returns exactly three rows, because each null value becomes an empty string instead
     * of dropping its row.
     */
    public final SofiaCompose.Companion.ItemInfoMenuRegistroData[] toDetailRows(SafetyTalk it) {
        Intrinsics.checkNotNullParameter(it, "it");
        String fechaLabel = charlas.getString(R.string.fecha);
        Intrinsics.checkNotNullExpressionValue(fechaLabel, "getString(R.string.fecha)");
        // For example, a talk with no date gives the row (fecha label, "").
        String fechaValue = it.getDate();
        if (fechaValue == null) {
            fechaValue = "";
        }
        SofiaCompose.Companion.ItemInfoMenuRegistroData fechaRow = new SofiaCompose.Companion.ItemInfoMenuRegistroData(
                fechaLabel,
                fechaValue
        );

        String instructorLabel = charlas.getString(R.string.instructor);
        Intrinsics.checkNotNullExpressionValue(instructorLabel, "getString(R.string.instructor)");
        String instructorValue = it.getInstructor();
        if (instructorValue == null) {
            instructorValue = "";
        }
        SofiaCompose.Companion.ItemInfoMenuRegistroData instructorRow = new SofiaCompose.Companion.ItemInfoMenuRegistroData(
                instructorLabel,
                instructorValue
        );

        String tematicaLabel = charlas.getString(R.string.Tematica_Objetivo);
        Intrinsics.checkNotNullExpressionValue(tematicaLabel, "getString(R.string.Temática_Objetivo)");
        String tematicaValue = it.getTopic();
        if (tematicaValue == null) {
            tematicaValue = "";
        }
        SofiaCompose.Companion.ItemInfoMenuRegistroData tematicaRow = new SofiaCompose.Companion.ItemInfoMenuRegistroData(
                tematicaLabel,
                tematicaValue
        );

        // Passing a zero-length array lets toArray allocate a correctly typed array of the list's
        // size, here 3.
        return CollectionsKt.listOf(fechaRow, instructorRow, tematicaRow)
                .toArray(new SofiaCompose.Companion.ItemInfoMenuRegistroData[0]);
    }

    @Override
    public Object invoke(Object talk) {
        // Returns the array as Object, as the Function1 signature requires.
        return toDetailRows((SafetyTalk) talk);
    }

    DetailRowsMapper(HistorialCharlas2 historialCharlas2) {
        super(1);
        this.charlas = historialCharlas2;
    }
}
