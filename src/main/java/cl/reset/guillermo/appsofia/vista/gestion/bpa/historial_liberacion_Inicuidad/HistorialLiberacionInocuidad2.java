/*
 * Activity for the food-safety release history screen. In onCreate it builds the DAO and hands
 * FactoryHistoryRecord the screen title plus the callbacks in this package. Those callbacks list,
 * label, draw, edit, save, mark and delete records. One DAO instance is shared by
 * FormContentBuilder, FormSubmitter and ItemClickHandler. The activity itself is passed to the
 * form and list content for strings, navigation and camera results.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_liberacion_Inicuidad;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.data.CatalogItem;
import app.sofia.data.FoodSafetyReleaseDao;
import app.sofia.data.LookupQueries;
import factory.history.ActivityExtensionsKt;
import factory.history.FactoryHistoryRecord;
import factory.history.PermissionRationaleController;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ui.form.SofiaGalleryState;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Lists the food-safety release records and hosts the form used to create or edit them.
 */
public final class HistorialLiberacionInocuidad2 extends AppCompatActivity {

    /**
     * Camera result observer created at construction from the activity result registry, which
     * happens before onCreate. The gallery in FormContent reads it through getState.
     */
    private final SofiaGalleryState.CameraResultObserver state;

    public final SofiaGalleryState.CameraResultObserver getState() {
        return this.state;
    }

    { this.state = new SofiaGalleryState.CameraResultObserver(this.getActivityResultRegistry(), null, 2, null); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FoodSafetyReleaseDao dao = new FoodSafetyReleaseDao();
        // Registering the observer with the lifecycle lets it follow this activity's lifecycle
        // events.
        this.getLifecycle().addObserver(this.getState());
        LookupQueries lookupQueries = new LookupQueries();
        // Plot options are requested for the session user id, with the remaining arguments passed
        // as given.
        LookupQueries.PlotOptions plotResult = LookupQueries.plotOptionsDefault(lookupQueries, 0, 0,
            AppSofia.getSession().getUserId(), false, 11, null);
        Function2 labelFn = IndexedValueMapper.INSTANCE;
        Map labelMap = new LinkedHashMap();
        Iterator labelSeq = plotResult.getLabels().iterator();
        // Builds a label-to-id map in iteration order, pairing labels and values by position. For
        // example, with labels ["A","B"] and values [v0, v1], IndexedValueMapper returns null at
        // index 0, so only "B" maps to v1's id. The values list must be at least as long as the
        // labels list.
        for (int i = 0; labelSeq.hasNext(); i++) {
            Object labelItem = labelSeq.next();
            Object j = null;
            // Guards against the index wrapping negative after Integer.MAX_VALUE items.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            String label = (String) labelItem;
            if (labelFn != null) {
                j = labelFn.invoke((Object) i, plotResult.getValues().get(i));
            } else {
                CatalogItem cat = (CatalogItem) plotResult.getValues().get(i);
                j = null;
            }
            // Null results are dropped. A repeated label overwrites its earlier entry.
            if (j != null) {
                labelMap.put(label, j);
            }
        }
        String t = this.getString(R.string.LIBERACION_INOCUIDAD);
        Intrinsics.checkNotNullExpressionValue(t, "getString(R.string.LIBERACION_INOCUIDAD)");
        FormContentBuilder formContentBuilder = new FormContentBuilder(dao, this);
        HistorialLiberacionInocuidad2 ref =
            this;
        // Local callback that installs FormContent as the dialog content on the controller it
        // receives. ref lets FormContent reach this activity.
        final class SheetContent extends Lambda implements Function1 {
            public final void buildSheet(PermissionRationaleController controller) {
                Intrinsics.checkNotNullParameter(controller, "$this$$receiver");
                controller.setDialogCallback(ComposableLambdaKt.composableLambdaInstance(-1219158518, true,
                new FormContent(ref, controller)));
            }

            @Override
            public Object invoke(Object o1) {
                buildSheet((PermissionRationaleController) o1);
                return Unit.INSTANCE;
            }

            SheetContent() {
                super(1);
            }
        }

        SheetContent formContentLambda = new SheetContent();
        FormSubmitter formSubmitter = new FormSubmitter(dao);
        MarkedPredicate markedPredicate = MarkedPredicate.INSTANCE;
        ItemClickHandler itemClickHandler = new ItemClickHandler(dao);
        // Constructing FactoryHistoryRecord wires all the callbacks together. The instance is not
        // kept in a field here.
        new FactoryHistoryRecord(this, t, formContentBuilder, formContentLambda,
            formSubmitter, markedPredicate, itemClickHandler, 2131231038);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        ActivityExtensionsKt.handleHomeOption(this, item);
        return super.onOptionsItemSelected(item);
    }
}
