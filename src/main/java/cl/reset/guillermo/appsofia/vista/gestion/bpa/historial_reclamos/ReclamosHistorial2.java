/*
 * Hosts the claim history screen as an Android activity. In onCreate it builds one ClaimDao and
 * one categories map. It shares them among the form configurer, the form content factory, the
 * submitter and the deleting callback, all handed to a FactoryHistoryRecord with the screen title
 * and the state predicate. The camera result observer is created with the activity and registered
 * as a lifecycle observer before the factory is built. The form content reaches it through
 * getHistoryState.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_reclamos;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import cl.reset.guillermo.appsofia.R;

import app.sofia.data.ClaimDao;

import ui.form.SofiaGalleryState;

import factory.history.ActivityExtensionsKt;
import factory.history.FactoryHistoryRecord;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class ReclamosHistorial2 extends AppCompatActivity {
    /**
     * The observer is created during construction from the activity's result registry, so it
     * exists before onCreate runs.
     */
    private final SofiaGalleryState.CameraResultObserver historyState = new SofiaGalleryState.CameraResultObserver(getActivityResultRegistry(), null, 2, null);

    public final SofiaGalleryState.CameraResultObserver getHistoryState() {
        return this.historyState;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ReclamosHistorial2 reclamosHistorial2 = this;
        super.onCreate(savedInstanceState);
        final ClaimDao claimDao = new ClaimDao();
        // The observer is added to the lifecycle before the history factory and its form callbacks
        // are created.
        reclamosHistorial2.getLifecycle().addObserver(this.historyState);
        // The values 0 to 4 follow insertion order. DetailFieldsMapper relies on this when it
        // turns a saved source back into a label by position, so a new category must take the next
        // value at the end.
        Map categories = MapsKt.mapOf(TuplesKt.to("Quejas", 0), TuplesKt.to("Producto no conforme", 1), TuplesKt.to("Sugerencias", 2), TuplesKt.to("Proveedor", 3), TuplesKt.to("Otros", 4));
        String string = getString(R.string.Reclamos);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        ReclamosHistorial2$FormConfigurer formConfigurer = new ReclamosHistorial2$FormConfigurer(claimDao, reclamosHistorial2, categories);
        // The DAO is shared by the configurer, the submitter and the deleting callback. The
        // categories map is shared by the configurer and the content factory.
        new FactoryHistoryRecord(this, string, formConfigurer, new ReclamosHistorial2$ContentFactory(categories, this), new ReclamosHistorial2$FormSubmitter(claimDao), ReclamosHistorial2$NonZeroPredicate.INSTANCE, new ReclamosHistorial2$IdSaver(claimDao), 2131231190);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The home option is handled first. The superclass result is then returned, whatever that
        // handling did.
        ActivityExtensionsKt.handleHomeOption(this, item);
        return super.onOptionsItemSelected(item);
    }
}
