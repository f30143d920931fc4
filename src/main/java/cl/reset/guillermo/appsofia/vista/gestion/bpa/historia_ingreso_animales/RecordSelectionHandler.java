/*
 * Callback that deletes a record chosen from the list. It first removes the record row by its
 * internal id through the shared DAO, then removes the detail rows whose parent matches the
 * record's date, through a new detail DAO.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_ingreso_animales;

import app.sofia.data.AnimalEntryDao;
import app.sofia.data.AnimalIntakeDetailDao;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model2.AnimalIntakeRecord;

final class RecordSelectionHandler extends Lambda implements Function1 {
	final AnimalEntryDao dao;
	RecordSelectionHandler(AnimalEntryDao dao) {
		super(1);
		this.dao = dao;
	}

	public final void onSelect(AnimalIntakeRecord it) {
		Intrinsics.checkNotNullParameter(it, "it");
		// The two deletes run in this order with no transaction here, so if the second one fails
		// the parent row is already gone.
		dao.deleteById(it.getIdInterno());
		AnimalIntakeDetailDao detailDao = new AnimalIntakeDetailDao();
		String fecha = it.getDate();
		// A null date throws here, after the parent row has already been deleted.
		Intrinsics.checkNotNullExpressionValue(fecha, "it.fecha");
		detailDao.deleteByParent(fecha);
	}

	@Override
	public Object invoke(Object record) {
		onSelect((AnimalIntakeRecord) record);
		return Unit.INSTANCE;
	}
}
