/*
 * Shows one worker's attendance summary for a given year and month in the session's field.
 * onCreate copies four intent extras into fields and puts the worker value in labelTwo. It puts
 * the WorkerRepository lookup for that worker and field in labelOne, and fills the list with a
 * SummaryAdapter over AttendanceDao.listByWorker. The fields keep their empty-string defaults when
 * the intent has no extras, so the lookup and query then run with empty values. The up arrow acts
 * as a back press.
 */
package cl.reset.guillermo.appsofia.vista.gestion.asistenia.lista_asistencia_detalles2;

import app.adapter3.SummaryAdapter;
import app.database.LocaleHelper;
import app.sofia.data.AttendanceDao;
import app.sofia.data.WorkerRepository;
import app.ui.binding.RecyclerTextsBinding;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

public final class ListaAsistenciaDetalles2 extends AppCompatActivity {
    public RecyclerTextsBinding binding;
    public SummaryAdapter adapter;
    private String fecha = "";
    private String ano = "";
    private String mes = "";
    private String trabajador = "";

    /**
     * Throws UninitializedPropertyAccessException if read before onCreate sets the binding.
     */
    public final RecyclerTextsBinding getBinding() {
        RecyclerTextsBinding recyclerTextsBinding = this.binding;
        if (recyclerTextsBinding != null) {
            return recyclerTextsBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(RecyclerTextsBinding recyclerTextsBinding) {
        Intrinsics.checkNotNullParameter(recyclerTextsBinding, "<set-?>");
        this.binding = recyclerTextsBinding;
    }

    public final SummaryAdapter getAdapter() {
        SummaryAdapter summaryAdapter = this.adapter;
        if (summaryAdapter != null) {
            return summaryAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        return null;
    }

    public final void setAdapter(SummaryAdapter summaryAdapter) {
        Intrinsics.checkNotNullParameter(summaryAdapter, "<set-?>");
        this.adapter = summaryAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LocaleHelper().applyLocale(this);
        RecyclerTextsBinding inflate = RecyclerTextsBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        setBinding(inflate);
        setContentView(getBinding().getRoot());
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.fecha = String.valueOf(extras.getString("fecha"));
            this.ano = String.valueOf(extras.getString("ano"));
            this.mes = String.valueOf(extras.getString("mes"));
            // The worker value is read from the key "trajador", so a caller must put it under
            // exactly that key; a missing key becomes the text "null" through String.valueOf, as
            // with the other three extras.
            this.trabajador = String.valueOf(extras.getString("trajador"));
        }
        setTitle(getResources().getString(R.string.reporte));
        getBinding().labelTwo.setText(this.trabajador);
        // The lookup result, whatever its type, is shown through String.valueOf, so a null result
        // appears as "null".
        getBinding().labelOne.setText(String.valueOf(new WorkerRepository().findByRutAndField(this.trabajador, AppSofia.getSession().getCampo())));
        // Unlike the date-only list screen, no toast is shown when the query returns nothing; the
        // list simply stays empty.
        setAdapter(new SummaryAdapter(new AttendanceDao().listByWorker(AppSofia.getSession().getCampo(), this.ano, this.mes, this.trabajador)));
        getBinding().listView.setAdapter(getAdapter());
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
