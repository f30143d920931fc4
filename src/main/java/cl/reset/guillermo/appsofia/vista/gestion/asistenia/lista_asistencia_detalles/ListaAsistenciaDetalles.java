/*
 * Shows the attendance records of one date for the session's field. onCreate applies the locale,
 * inflates the view binding and, when the launching intent carries extras, builds a DetailAdapter
 * from AttendanceDao.listByDate using the session's getCampo() value and the "fecha" extra. It
 * attaches that adapter to the list and shows a toast when it holds no rows. The binding and
 * adapter live in late-set fields whose getters throw until onCreate assigns them, and the action
 * bar's up arrow is handled as a back press.
 */
package cl.reset.guillermo.appsofia.vista.gestion.asistenia.lista_asistencia_detalles;

import app.adapter3.DetailAdapter;
import app.database.LocaleHelper;
import app.database.WorkerUtils;
import app.sofia.data.AttendanceDao;
import app.ui.binding.ListaAsistenciaDetallesBinding;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

public final class ListaAsistenciaDetalles extends AppCompatActivity {
    public ListaAsistenciaDetallesBinding binding;
    public DetailAdapter adapter;
    private String fecha = "";

    /**
     * Returns the binding set in onCreate; before that it throws
     * UninitializedPropertyAccessException, so the trailing return null is never reached.
     */
    public final ListaAsistenciaDetallesBinding getBinding() {
        ListaAsistenciaDetallesBinding listaAsistenciaDetallesBinding = this.binding;
        if (listaAsistenciaDetallesBinding != null) {
            return listaAsistenciaDetallesBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(ListaAsistenciaDetallesBinding listaAsistenciaDetallesBinding) {
        Intrinsics.checkNotNullParameter(listaAsistenciaDetallesBinding, "<set-?>");
        this.binding = listaAsistenciaDetallesBinding;
    }

    public final DetailAdapter getAdapter() {
        DetailAdapter detailAdapter = this.adapter;
        if (detailAdapter != null) {
            return detailAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        return null;
    }

    public final void setAdapter(DetailAdapter detailAdapter) {
        Intrinsics.checkNotNullParameter(detailAdapter, "<set-?>");
        this.adapter = detailAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LocaleHelper().applyLocale(this);
        ListaAsistenciaDetallesBinding inflate = ListaAsistenciaDetallesBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        setBinding(inflate);
        setContentView(getBinding().getRoot());
        setTitle(getResources().getString(R.string.reporte));
        // With no extras at all, no adapter is created, the list stays empty and no toast appears.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing "fecha" key makes getString return null, which String.valueOf turns into
            // the text "null", so the query still runs with that text as the date.
            setAdapter(new DetailAdapter(new AttendanceDao().listByDate(AppSofia.getSession().getCampo(), String.valueOf(extras.getString("fecha")))));
            getBinding().listView.setAdapter(getAdapter());
            if (getAdapter().getItemCount() == 0) {
                new WorkerUtils().showToast(getResources().getString(R.string.no_records_found), 3, this);
            }
        }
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
