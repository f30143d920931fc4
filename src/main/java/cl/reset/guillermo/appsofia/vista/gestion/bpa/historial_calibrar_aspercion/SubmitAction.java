/*
 * Validates and saves the form, reading every field from the StateDataReader by the keys the Save
 * callbacks wrote. It rejects a missing date, a missing or non-positive cuartel, or a missing
 * equipment or nozzle state, sets a message and returns false. Otherwise it writes a
 * SprayCalibration through a new SprinklerCalibrationDao and returns true. A non-negative index
 * updates the record being edited; a negative one inserts a new record tied to the session's field
 * and user.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_calibrar_aspercion;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import app.sofia.data.SprinklerCalibrationDao;

import app.database.WorkerUtils;

import ui.form.StateDataReader;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import app.model2.SprayCalibration;

final class SubmitAction extends Lambda implements Function3 {
   public static final SubmitAction INSTANCE = new SubmitAction();

   SubmitAction() {
      super(3);
   }

   /**
    * The index decides the write path; the record supplies the internal id on update and may be
    * null.
    */
   public final Boolean invoke(StateDataReader reader, int index, SprayCalibration record) {
      Intrinsics.checkNotNullParameter(reader, "$this$submit");
      String fecha = reader.getString("date");
      Integer sector = reader.getInt("cuartel");
      Integer equipment = reader.getInt("equipo");
      Integer estado = reader.getInt("estado_boquilla");
      String toma1 = reader.getString("descarga_toma1");
      // Missing text fields default to an empty string, and the discharge ones then parse to 0.0.
      if (toma1 == null) {
         toma1 = "";
      }

      String toma2 = reader.getString("descarga_toma2");
      if (toma2 == null) {
         toma2 = "";
      }

      String toma3 = reader.getString("descarga_toma3");
      if (toma3 == null) {
         toma3 = "";
      }

      String referencia = reader.getString("referencia_boquilla");
      if (referencia == null) {
         referencia = "";
      }

      String dato = reader.getString("dato_descarga");
      if (dato == null) {
         dato = "";
      }

      String rango = reader.getString("rango_descarga");
      if (rango == null) {
         rango = "";
      }

      String operario = reader.getString("operario");
      if (operario == null) {
         operario = "";
      }

      String observacion = reader.getString("observacion");
      if (observacion == null) {
         observacion = "";
      }

      // Checks run in this order, so only the first failing field's message is set; a null or
      // empty date fails first.
      if ((fecha != null && fecha.length() == 0) || fecha == null) {
         reader.setMessage("La fecha no puede ser nula");
         return false;
      } else if ((sector != null && sector.intValue() <= 0) || sector == null) {
         reader.setMessage("Cuartel incorrecto");
         return false;
      } else if (equipment == null) {
         reader.setMessage("Equipo incorrecto");
         return false;
      } else if (estado == null) {
         reader.setMessage("Estado boquilla incorrecto");
         return false;
      } else {
         // The reader is cleared once validation passes, before the record is written.
         reader.clear();
         new WorkerUtils();
         // This is a dao of its own, separate from the one the activity shares with the list and
         // delete callbacks.
         SprinklerCalibrationDao dao = new SprinklerCalibrationDao();
         SprayCalibration sprayCalibration;
         Double discharge;
         // For example, index 3 with a record whose internal id is 12 updates id 12, while index
         // -1 inserts a new record.
         if (index >= 0) {
            sprayCalibration = new SprayCalibration();
            sprayCalibration.setLot(sector);
            sprayCalibration.setDate(fecha);
            // Stored values are one more than the selected value, matching the minus one in
            // FormBody and RecordFieldsMapper; a selected 0 is stored as 1.
            sprayCalibration.setEquipment(equipment.intValue() + 1);
            // Unparseable text becomes 0.0: "2,5" and "" both store 0.0, while "2.5" stores 2.5.
            discharge = StringsKt.toDoubleOrNull(toma1);
            sprayCalibration.setDischarge1(discharge != null ? discharge.doubleValue() : 0.0D);
            discharge = StringsKt.toDoubleOrNull(toma2);
            sprayCalibration.setDischarge2(discharge != null ? discharge.doubleValue() : 0.0D);
            discharge = StringsKt.toDoubleOrNull(toma3);
            sprayCalibration.setDischarge3(discharge != null ? discharge.doubleValue() : 0.0D);
            sprayCalibration.setNozzleReference(referencia);
            sprayCalibration.setDischargeData(dato);
            sprayCalibration.setDischargeRange(rango);
            sprayCalibration.setNozzleState(estado.intValue() + 1);
            sprayCalibration.setOperator(operario);
            sprayCalibration.setObservations(observacion);
            // Without a record, the update targets id -1.
            sprayCalibration.setInternalId(record != null ? record.getInternalId() : -1);
            dao.update(sprayCalibration);
         } else {
            sprayCalibration = new SprayCalibration();
            // The session field id must be numeric text, or parseInt throws NumberFormatException.
            sprayCalibration.setBuildingId(Integer.parseInt(AppSofia.getSession().getFieldId()));
            sprayCalibration.setLot(sector);
            sprayCalibration.setDate(fecha);
            sprayCalibration.setEquipment(equipment.intValue() + 1);
            discharge = StringsKt.toDoubleOrNull(toma1);
            sprayCalibration.setDischarge1(discharge != null ? discharge.doubleValue() : 0.0D);
            discharge = StringsKt.toDoubleOrNull(toma2);
            sprayCalibration.setDischarge2(discharge != null ? discharge.doubleValue() : 0.0D);
            discharge = StringsKt.toDoubleOrNull(toma3);
            sprayCalibration.setDischarge3(discharge != null ? discharge.doubleValue() : 0.0D);
            sprayCalibration.setNozzleReference(referencia);
            sprayCalibration.setDischargeData(dato);
            sprayCalibration.setDischargeRange(rango);
            sprayCalibration.setNozzleState(estado.intValue() + 1);
            sprayCalibration.setOperator(operario);
            sprayCalibration.setObservations(observacion);
            sprayCalibration.setUser(AppSofia.getSession().getUserName());
            // Sequence 1 lets the new record pass IsValidRecord, which rejects sequence 0.
            sprayCalibration.setSequence(1);
            dao.insert(sprayCalibration);
         }

         return true;
      }
   }

   @Override
   public Object invoke(Object reader, Object index, Object record) {
      return this.invoke((StateDataReader) reader, ((Number) index).intValue(), (SprayCalibration) record);
   }
}
