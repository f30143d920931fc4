package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_cloro_laminas;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import app.sofia.data.LookupQueries;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;

import app.model2.ChlorineSheetRecord;
import factory.history.ActivityExtensionsKt;
import factory.history.FactoryHistoryRecord;

/**
 * Screen for the chlorine sheet log of the session's campo; FactoryHistoryRecord receives the row,
 * form, submit, filter and select behaviour built here.
 */
public final class HistorialCloroLaminas2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the campo is given; crop and classification take no filter and the placeholder comes first
        LookupQueries.Data cuartelOpciones = new LookupQueries().plotOptions(0, 0, AppSofia.getSession().getCampo(), true);

        // Cuartel name -> id, leaving out the options the mapper returns null for
        Function2 cuartelMapper = CuartelMapper.INSTANCE;
        // LinkedHashMap keeps the lookup's order, so the cuartel dropdown lists names in the order
        // they were returned.
        Map<String, Integer> cuartelMap = new LinkedHashMap<>();
        // One index walks getLabels() and getValues() together, so both lists must have the same
        // length and order.
        int i = 0;
        for (Object nombre : cuartelOpciones.getLabels()) {
            Integer cuartelId;
            if (cuartelMapper != null) {
                cuartelId = (Integer) cuartelMapper.invoke(i, cuartelOpciones.getValues().get(i));
            } else {
                cuartelId = null;
            }
            if (cuartelId != null) {
                cuartelMap.put((String) nombre, cuartelId);
            }
            i++;
        }

        // Frequency label -> id 0, 1, 2. Rows, the form and the change handlers all map between
        // labels and ids through this one map.
        Map<String, Integer> frecuencia = MapsKt.mapOf(TuplesKt.to(getString(R.string.Diario), 0), TuplesKt.to(getString(R.string.Semanal), 1), TuplesKt.to(getString(R.string.Anual), 2));
        new FactoryHistoryRecord<ChlorineSheetRecord>(this, getString(R.string.cloro_limina), new InputConfigurer(this, frecuencia), new SheetConfigurer(this, cuartelMap, frecuencia), SubmitAction.INSTANCE, FrequencyFilter.INSTANCE, RecordSelectAction.INSTANCE, R.drawable.img_cloro_laminas);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home navigation runs first, and the default handling still gets the item and supplies
        // the result.
        ActivityExtensionsKt.handleHomeOption(this, item);
        return super.onOptionsItemSelected(item);
    }
}
