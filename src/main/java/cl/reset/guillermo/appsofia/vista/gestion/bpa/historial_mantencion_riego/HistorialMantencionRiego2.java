/*
 * Activity that shows the irrigation maintenance history for the session's campo. On create it
 * builds one DAO, a two-entry work-type map and a cuartel label-to-id map. It then hands these,
 * together with the form, submit, saved-check and delete callbacks, to FactoryHistoryRecord. The
 * same DAO instance is shared by the record loader and by the submit and delete callbacks.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_mantencion_riego;

import app.sofia.data.LookupQueries;
import app.sofia.data.IrrigationMaintenanceDao;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import factory.history.ActivityExtensionsKt;
import factory.history.FactoryHistoryRecord;

import ui.form.SofiaGalleryState;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

public final class HistorialMantencionRiego2 extends AppCompatActivity {
    private SofiaGalleryState.CameraResultObserver galleryObserver;

    public HistorialMantencionRiego2() {
        super();
        // The observer is built in the constructor with the activity result registry and is only
        // attached to the lifecycle in onCreate.
        this.galleryObserver = new SofiaGalleryState.CameraResultObserver(this.getActivityResultRegistry(), null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getLifecycle().addObserver(this.galleryObserver);
        IrrigationMaintenanceDao dao = new IrrigationMaintenanceDao();
        // Codes 0 and 1 equal the positions of their keys. FormContent and RowsBuilder rely on
        // this when they turn a stored code back into a label.
        Map tipos = MapsKt.mapOf(
                TuplesKt.to(this.getString(R.string.Mantencion), 0),
                TuplesKt.to(this.getString(R.string.Reparacion), 1)
        );
        LookupQueries.Data cuarteles = new LookupQueries().plotOptions(0, 0, AppSofia.getSession().getCampo(), true);
        Function2 idSelector = ItemIdSelector.INSTANCE;
        // Maps each cuartel label to its id, skipping entries without one
        Map cuartelMap = new LinkedHashMap<>();
        // Labels and values are walked in step by the shared index i. For labels [A, B, C] with
        // ids [5, 7, 9], the map ends up as {B=7, C=9}, because index 0 gives no id.
        int i = 0;
        for (Object label : cuarteles.getLabels()) {
            Object id = idSelector.invoke(i, cuarteles.getValues().get(i));
            if (id != null) {
                cuartelMap.put((String) label, id);
            }
            i++;
        }
        // The constructor is called only for its effect; the resulting object is not kept in a
        // field.
        new FactoryHistoryRecord(
                this,
                this.getString(R.string.mantencion_riego),
                new FormConfigurer(dao, this, tipos),
                new ContentConfigurer(cuartelMap, this, tipos),
                new SubmitHandler(dao),
                IsSavedPredicate.INSTANCE,
                new DeleteHandler(dao),
                R.drawable.img_riego
        );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Home-button handling runs first, then the default handling runs and its result is
        // returned.
        ActivityExtensionsKt.handleHomeOption(this, item);
        return super.onOptionsItemSelected(item);
    }
}
