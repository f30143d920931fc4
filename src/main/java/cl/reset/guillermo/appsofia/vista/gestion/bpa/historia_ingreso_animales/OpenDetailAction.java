/*
 * No-argument action bound to one record and the activity. Invoking it opens the detail screen for
 * that record, passing the record's internal id as "id_parent" and whether its status is 1 as
 * "active".
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_ingreso_animales;

import android.content.Intent;

import cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_ingreso_animales_detalle.HistorialAnimalesDetalle2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.model2.AnimalIntakeRecord;

final class OpenDetailAction extends Lambda implements Function0 {
	final AnimalIntakeRecord record;
	final HistorialIngresoAnimales2 activity;
	OpenDetailAction(HistorialIngresoAnimales2 animales, AnimalIntakeRecord record) {
		super(0);
		this.activity = animales;
		this.record = record;
	}

	public final void openDetail() {
		Intent openDetailIntent = new Intent(activity, HistorialAnimalesDetalle2.class);
		openDetailIntent.putExtra("id_parent", record.getIdInterno());
		openDetailIntent.putExtra("active", record.getStatus() == 1);
		// With SINGLE_TOP, if the detail activity is already at the top of the task it is reused
		// instead of a new copy being stacked.
		openDetailIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivity(openDetailIntent);
	}

	@Override
	public Object invoke() {
		openDetail();
		return Unit.INSTANCE;
	}
}
