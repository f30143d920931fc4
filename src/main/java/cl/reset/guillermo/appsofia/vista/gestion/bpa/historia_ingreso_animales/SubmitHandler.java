/*
 * Validates the form state and saves it as an animal-intake record. It inserts when there is no
 * existing record or its internal id is negative, and updates otherwise. It reads the keys written
 * by the setter lambdas, requires a non-negative cuartel and a non-empty date, returns false with
 * a message on failure and true after saving. The campo id and the user come from the current
 * session.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_ingreso_animales;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import app.sofia.data.AnimalEntryDao;

import ui.form.StateDataReader;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model2.AnimalIntakeRecord;

import app.database.WorkerUtils;

final class SubmitHandler extends Lambda implements Function3 {
	final AnimalEntryDao dao;
	SubmitHandler(AnimalEntryDao dao) {
		super(3);
		this.dao = dao;
	}

	/**
	 * readMode is received but not read. The record is null for a new entry.
	 */
	public final Boolean submit(StateDataReader reader, int readMode, AnimalIntakeRecord it) {
		Intrinsics.checkNotNullParameter(reader, "$this$submit");
		String fecha = reader.getString("date");
		// CuartelSetter stores -1 here when nothing valid was chosen.
		Integer cuartel = reader.getInt("cuartel");
		String codigo = reader.getString("codigo");
		// Missing text fields, firma and the image paths become "" (the upload splits them).
		if (codigo == null) {
			codigo = "";
		}
		String area = reader.getString("area");
		if (area == null) {
			area = "";
		}
		String observacion = reader.getString("observacion");
		if (observacion == null) {
			observacion = "";
		}
		String revisor = reader.getString("revisor");
		if (revisor == null) {
			revisor = "";
		}
		String supervisor = reader.getString("supervisor");
		if (supervisor == null) {
			supervisor = "";
		}
		// The signature falls back to the existing record's path, so editing without signing again
		// keeps it. With no record and no new signature it is empty.
		String firma = java.util.Objects.toString(reader.getString("firma"), it != null ? java.util.Objects.toString(it.getSignaturePath(), "") : "");
		String image0 = java.util.Objects.toString(reader.getString("image0"), "");
		String image1 = java.util.Objects.toString(reader.getString("image1"), "");
		String image2 = java.util.Objects.toString(reader.getString("image2"), "");
		// Rejects null and negative values: -1 fails, while 0 and 5 pass.
		if ((cuartel != null && cuartel < 0) || cuartel == null) {
			reader.setMessage("Cuartel incorrecto");
			return false;
		}
		// Checks stop at the first failure, so a bad cuartel hides the date message.
		if (fecha == null || fecha.length() == 0) {
			reader.setMessage("Fecha incorrecta");
			return false;
		}
		// Clearing happens only after both checks pass; a rejected submit returns before reaching
		// it.
		reader.clear();
		// A null record counts as id -1 and takes the insert branch.
		if ((it == null ? -1 : it.getIdInterno()) < 0) {
			AnimalIntakeRecord values = new AnimalIntakeRecord();
			// parseInt throws NumberFormatException if the session campo id is not numeric.
			values.setPropertyId(Integer.parseInt(AppSofia.getSession().getCampoId()));
			values.setUser(AppSofia.getSession().getUsuario());
			// The cuartel id is stored as text in the site field.
			values.setSite(cuartel.toString());
			values.setCode(codigo);
			values.setArea(area);
			values.setObservations(observacion);
			values.setReviewer(revisor);
			values.setSignaturePath(firma);
			values.setSupervisor(supervisor);
			values.setDate(fecha);
			values.setCreatedDate(new WorkerUtils().currentDate());
			values.setDateTime(new WorkerUtils().currentDateTime());
			values.setPhoto1Path(image0);
			values.setPhoto2Path(image1);
			values.setPhoto3Path(image2);
			// New records start with status 1, which IsActiveFilter and OpenDetailAction treat as
			// active.
			values.setStatus(1);
			dao.insert(values);
		} else {
			// The update builds a new record object rather than changing the existing one. Unlike
			// the insert, it sets neither status nor date-time.
			AnimalIntakeRecord values = new AnimalIntakeRecord();
			values.setPropertyId(Integer.parseInt(AppSofia.getSession().getCampoId()));
			values.setUser(AppSofia.getSession().getUsuario());
			values.setSite(cuartel.toString());
			values.setCode(codigo);
			values.setArea(area);
			values.setObservations(observacion);
			values.setReviewer(revisor);
			values.setSignaturePath(firma);
			values.setSupervisor(supervisor);
			values.setDate(fecha);
			values.setCreatedDate(new WorkerUtils().currentDate());
			values.setPhoto1Path(image0);
			values.setPhoto2Path(image1);
			values.setPhoto3Path(image2);
			// The existing internal id is what ties this update to the stored row.
			values.setIdInterno(it == null ? -1 : it.getIdInterno());
			dao.update(values);
		}
		return true;
	}

	@Override
	public Object invoke(Object reader, Object readMode, Object record) {
		// readMode is unboxed from a Number and the record cast may be null.
		return submit((StateDataReader) reader, ((Number) readMode).intValue(), (AnimalIntakeRecord) record);
	}
}
