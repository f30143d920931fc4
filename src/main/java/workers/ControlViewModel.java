/*
 * Exposes a field's coffee quality records to the UI as LiveData. Each change goes to
 * CoffeeQualityDao and is followed by publish, which re-queries the rows for the session's campo
 * and posts the full list.
 */
package workers;

import app.sofia.data.CoffeeQualityDao;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class ControlViewModel extends ViewModel {
   private app.sofia.data.CoffeeQualityDao repository = new CoffeeQualityDao();
   @NonNull
   private MutableLiveData liveData = new MutableLiveData();

   public final void clear() {
       this.repository.deleteDrafts();
       this.publish();
   }

   public final void remove(int id) {
       this.repository.deleteById(id);
       this.publish();
   }

   /**
    * Reads the approval state straight from the repository rather than from the published list.
    */
   public final boolean isSelected(int id) {
       return this.repository.isApproved(id);
   }

   @NonNull
   public final MutableLiveData getData() {
       return this.liveData;
   }

   public final void refresh() {
       this.publish();
   }

   /**
    * Uses setValue, so it must be called on the main thread.
    */
   public final void publish() {
       this.liveData.setValue(this.repository.findByField(
               MapsKt.mapOf(TuplesKt.to("campo", AppSofia.getSession().getCampo()))
       ));
   }
}
