/*
 * Screen for the climate-event history. onCreate builds a FactoryHistoryRecord for ClimateRecord
 * and supplies its behaviour as function objects from this package: a list loader, a row mapper,
 * the edit form, submit, a record predicate and delete, plus a header image.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_evento_climaticos;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import app.model2.ClimateRecord;
import cl.reset.guillermo.appsofia.R;

import factory.history.ActivityExtensionsKt;
import factory.history.FactoryHistoryRecord;


import kotlin.Unit;

public final class HistorialEventoClimaticos2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        var title = getString(R.string.agregar_eventos_climaticos);
        // The constructed object is not stored; the call is made for its constructor alone.
        new FactoryHistoryRecord<ClimateRecord>(
                this,
                title,
                config -> {
                    config.setOnClear(CampoListProvider.INSTANCE);
                    config.setOnInputChanged(new SummaryRowsMapper(this));
                    return Unit.INSTANCE;
                },
                dialog -> {
                    dialog.setDialogCallback(new FormContent(this).getContent());
                    return Unit.INSTANCE;
                },
                SubmitHandler.INSTANCE,
                HasIdPredicate.INSTANCE,
                DeleteEventAction.INSTANCE,
                R.drawable.img_eventos_climaticos
        );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home option is handled first; the normal menu dispatch then still runs, and its
        // result is returned.
        ActivityExtensionsKt.handleHomeOption(this, item);
        return super.onOptionsItemSelected(item);
    }
}
