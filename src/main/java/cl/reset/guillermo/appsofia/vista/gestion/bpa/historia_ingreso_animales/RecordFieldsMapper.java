/*
 * Turns a record into the label/value rows shown for it in the history list. The date and cuartel
 * rows always come first, even when empty. The code, area, reviewer and supervisor rows follow in
 * that order and appear only when their text is non-empty. Labels are localized strings read from
 * the activity.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_ingreso_animales;

import cl.reset.guillermo.appsofia.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model2.AnimalIntakeRecord;

import app.ui.compose.SofiaCompose;

import java.util.Collection;
import java.util.List;

final class RecordFieldsMapper extends Lambda implements Function1 {
	final HistorialIngresoAnimales2 activity;
	RecordFieldsMapper(HistorialIngresoAnimales2 animales) {
		super(1);
		this.activity = animales;
	}

	public final SofiaCompose.Companion.ItemInfoMenuRegistroData[] toDetailRows(AnimalIntakeRecord record) {
		Intrinsics.checkNotNullParameter(record, "it");
		// A null date or null remarks shows as an empty string instead of dropping the row. The
		// cuartel row shows the remarks text.
		List listPrefix = CollectionsKt.mutableListOf(new SofiaCompose.Companion.ItemInfoMenuRegistroData(activity.getString(R.string.Fecha), record.getDate() == null ? "" : record.getDate()), new SofiaCompose.Companion.ItemInfoMenuRegistroData(activity.getString(R.string.Cuartel), record.getRemarks() == null ? "" : record.getRemarks()));
		// Null and empty values are both skipped: a code of "" adds no row, while "A1" adds a
		// Codigo row.
		if (record.getCode() != null) {
			CharSequence it = record.getCode();
			Intrinsics.checkNotNullExpressionValue(it, "it.codigo");
			if (it.length() > 0) {
				listPrefix.add(new SofiaCompose.Companion.ItemInfoMenuRegistroData(activity.getString(R.string.Codigo), record.getCode() == null ? "" : record.getCode()));
			}
		}
		if (record.getArea() != null) {
			CharSequence it = record.getArea();
			Intrinsics.checkNotNullExpressionValue(it, "it.area");
			if (it.length() > 0) {
				listPrefix.add(new SofiaCompose.Companion.ItemInfoMenuRegistroData(activity.getString(R.string.Area), record.getArea() == null ? "" : record.getArea()));
			}
		}
		if (record.getReviewer() != null) {
			CharSequence it = record.getReviewer();
			Intrinsics.checkNotNullExpressionValue(it, "it.revisor");
			if (it.length() > 0) {
				listPrefix.add(new SofiaCompose.Companion.ItemInfoMenuRegistroData(activity.getString(R.string.revisor), record.getReviewer() == null ? "" : record.getReviewer()));
			}
		}
		if (record.getSupervisor() != null) {
			CharSequence it = record.getSupervisor();
			Intrinsics.checkNotNullExpressionValue(it, "it.supervisor");
			if (it.length() > 0) {
				listPrefix.add(new SofiaCompose.Companion.ItemInfoMenuRegistroData(activity.getString(R.string.supervisor), record.getSupervisor() == null ? "" : record.getSupervisor()));
			}
		}
		// For a record with only a reviewer set, the result has three entries: date, cuartel and
		// reviewer.
		return (SofiaCompose.Companion.ItemInfoMenuRegistroData[]) ((Collection) listPrefix).toArray(new SofiaCompose.Companion.ItemInfoMenuRegistroData[0]);
	}

	@Override
	public Object invoke(Object record) {
		// The cast throws ClassCastException for anything that is not an AnimalIntakeRecord.
		return toDetailRows((AnimalIntakeRecord) record);
	}
}
