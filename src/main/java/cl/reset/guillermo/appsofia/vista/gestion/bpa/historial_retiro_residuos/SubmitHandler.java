/*
 * Validates the values that the form callbacks left in the panel state and saves them through
 * WasteRemovalDao as a waste-pickup record. It returns true on success, or false after setting a
 * message. The date must be non-null and non-empty, and the cuartel must be non-null and 0 or
 * more. Only then is the state cleared and a record built from the session's campo and user, the
 * current timestamp and the form fields. A request index of 0 or more updates the passed record by
 * its internal id, and a negative index inserts a new record with status 1.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_retiro_residuos;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import app.sofia.data.WasteRemovalDao;

import app.database.WorkerUtils;

import ui.form.StateDataReader;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import app.model2.WastePickup;

final class SubmitHandler extends Lambda implements Function3 {
   final WasteRemovalDao wasteDao;

   SubmitHandler(WasteRemovalDao wasteDao) {
      super(3);
      this.wasteDao = wasteDao;
   }

   /**
    * Each key read here is the one written by the matching On...Changed callback, so renaming a
    * key on only one side makes this side read a different entry.
    */
   public final Boolean submitRecord(StateDataReader reader, int requestIndex, WastePickup wastePickup) {
      Intrinsics.checkNotNullParameter(reader, "$this$submit");
      String date = reader.getString("date");
      Integer cuartel = reader.getInt("cuartel");
      String supervisor = reader.getString("supervisor");
      String tipoResiduo = reader.getString("tipo_residuo");
      Integer clasificacion = reader.getInt("clasificacion");
      String cantidad = reader.getString("cantidad");
      String guiaDespacho = reader.getString("guia_despacho");
      String traslado = reader.getString("traslado");
      String responsable = reader.getString("responsable");
      boolean emptyDate;
      // A null date and an empty date both fail the check below; only a non-empty string passes.
      if (date != null && date.length() == 0) {
         emptyDate = true;
      } else {
         emptyDate = false;
      }

      if (!emptyDate && date != null) {
         // For a null cuartel the left side becomes 0, so the explicit null test is what rejects
         // it. The value -1, which OnCuartelChanged stores for a non-Integer selection, fails the
         // >= 0 test.
         if ((cuartel != null ? cuartel : 0) >= 0 && cuartel != null) {
            // The state is cleared only after validation passes, so a rejected submit keeps what
            // the user entered.
            reader.clear();
            WorkerUtils working = new WorkerUtils();
            double quantity = 0.0;
            // A non-negative index means an existing record is being edited
            if (requestIndex >= 0) {
               WastePickup updatedWasteRemoval = new WastePickup();
               // The session campo must be a decimal integer string, or parseInt throws
               // NumberFormatException before anything is saved.
               updatedWasteRemoval.setPropertyId(Integer.parseInt(AppSofia.getSession().getCampo()));
               updatedWasteRemoval.setUser(AppSofia.getSession().getUser());
               updatedWasteRemoval.setDateTime(working.currentDateTimeStamp());
               // The cuartel id is stored as its decimal text, so id 7 becomes the string "7".
               updatedWasteRemoval.setSite(cuartel.toString());
               updatedWasteRemoval.setSupervisor(supervisor);
               updatedWasteRemoval.setDate(date);
               updatedWasteRemoval.setWasteType(tipoResiduo);
               updatedWasteRemoval.setClassification(clasificacion != null ? clasificacion : 0);
               // Quantity falls back to 0.0 when the text is null or is not a number, so abc saves
               // 0.0 and 12.5 saves 12.5.
               if (cantidad != null) {
                  Double parsed = StringsKt.toDoubleOrNull(cantidad);
                  if (parsed != null) {
                     quantity = parsed;
                  }
               }

               updatedWasteRemoval.setQuantity(quantity);
               updatedWasteRemoval.setDispatchGuide(guiaDespacho);
               updatedWasteRemoval.setTransferTo(traslado);
               updatedWasteRemoval.setResponsible(responsable);
               // The update targets the passed record's internal id, or -1 when no record was
               // passed. Status is not set on this path.
               updatedWasteRemoval.setInternalId(wastePickup != null ? wastePickup.getInternalId() : -1);
               this.wasteDao.update(updatedWasteRemoval);
            } else {
               WastePickup insertWasteRemoval = new WastePickup();
               insertWasteRemoval.setPropertyId(Integer.parseInt(AppSofia.getSession().getCampo()));
               insertWasteRemoval.setUser(AppSofia.getSession().getUser());
               insertWasteRemoval.setDateTime(working.currentDateTimeStamp());
               insertWasteRemoval.setSite(cuartel.toString());
               insertWasteRemoval.setSupervisor(supervisor);
               insertWasteRemoval.setDate(date);
               insertWasteRemoval.setWasteType(tipoResiduo);
               insertWasteRemoval.setClassification(clasificacion != null ? clasificacion : 0);
               if (cantidad != null) {
                  Double parsed = StringsKt.toDoubleOrNull(cantidad);
                  if (parsed != null) {
                     quantity = parsed;
                  }
               }

               insertWasteRemoval.setQuantity(quantity);
               insertWasteRemoval.setDispatchGuide(guiaDespacho);
               insertWasteRemoval.setTransferTo(traslado);
               insertWasteRemoval.setResponsible(responsable);
               // New records get status 1, which NonZeroPredicate treats as true.
               insertWasteRemoval.setStatus(1);
               this.wasteDao.insert(insertWasteRemoval);
            }

            return true;
         } else {
            reader.setMessage("El cuartel es incorrecto");
            return false;
         }
      } else {
         reader.setMessage("La fecha no puede ser nula");
         return false;
      }
   }

   @Override
   public Object invoke(Object reader, Object requestIndex, Object wastePickup) {
      return this.submitRecord((StateDataReader)reader, ((Number)requestIndex).intValue(), (WastePickup)wastePickup);
   }
}
