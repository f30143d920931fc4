/*
 * Loader that returns the records whose "campo" field equals the current session's campo id, read
 * again from the DAO on every call.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_ingreso_animales;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import app.sofia.data.AnimalEntryDao;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class RecordsSource extends Lambda implements Function0 {
	final AnimalEntryDao dao;
	RecordsSource(AnimalEntryDao dao) {
		super(0);
		this.dao = dao;
	}

	@Override
	public final List invoke() {
		// The session is read at call time, so a change of campo takes effect on the next invoke.
		return this.dao.listByField(MapsKt.mapOf(TuplesKt.to("campo", AppSofia.getSession().getCampoId())));
	}
}
