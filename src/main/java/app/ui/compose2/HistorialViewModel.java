/*
 * Keeps a LiveData history of animal entries for the current session's field, and reloads it from
 * the DAOs after each deletion.
 */
package app.ui.compose2;

import app.sofia.data.AnimalIntakeDetailDao;
import app.sofia.data.AnimalEntryDao;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class HistorialViewModel extends ViewModel {
   private AnimalEntryDao animalRepository = new AnimalEntryDao();
   private MutableLiveData historial = new MutableLiveData();

   public final void clearAll() {
      // Inactive rows are removed from both the entry table and the detail table before the list
      // is reloaded.
      this.animalRepository.deleteInactive();
      (new AnimalIntakeDetailDao()).deleteInactive();
      this.loadHistorial();
   }

   public final void addIngreso(int id, String fecha) {
      Intrinsics.checkNotNullParameter(fecha, "fecha");
      // Removes the entry by id and its detail rows by matching fecha, then publishes the
      // refreshed list.
      this.animalRepository.deleteById(id);
      (new AnimalIntakeDetailDao()).deleteByParent(fecha);
      this.loadHistorial();
   }

   public final boolean hasAnimal(int id) {
      return this.animalRepository.isActive(id);
   }

   public final MutableLiveData getHistorial() {
      return this.historial;
   }

   public final void refresh() {
      this.loadHistorial();
   }

   // Loads the entries of the current session's field
   public final void loadHistorial() {
      // setValue requires the main thread, so the DAO query here also runs on it.
      this.historial.setValue(this.animalRepository.listByField(MapsKt.mapOf(TuplesKt.to("campo", AppSofia.getSession().getCampo()))));
   }
}
