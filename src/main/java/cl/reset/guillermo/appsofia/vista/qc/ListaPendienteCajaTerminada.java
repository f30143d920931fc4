/*
 * Lists finished-box records still pending (estado 0), oldest fecha first, and can start the
 * creation of a new one. onCreate opens one database, holds it in the database field and keeps it
 * until onDestroy; queryPendientesCajaTerminada reads that field, so it only works after onCreate.
 * Tapping a row opens CajaTerminada under requestCode. When that screen returns, onActivityResult
 * restarts this activity through reload, so the list is queried again.
 */
package cl.reset.guillermo.appsofia.vista.qc;

import app.database.AppDatabaseHelper;
import app.database.LocaleHelper;

import app.adapter.RecordAdapter;


import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ListaPendienteCajaTerminada extends AppCompatActivity implements RecordAdapter.OnRecordClickListener
{
    RecyclerView recyclerView;
    RecordAdapter adapter;
    AppDatabaseHelper dbHelper;
    SQLiteDatabase database;
    int tipo;

    /**
     * Sends id "0" and opc 1 to NuevaCajaTerminada through startActivity, so coming back from it
     * triggers no reload. A new record shows here only after another reload or a restart.
     */
    public void Nuevo(View v) {

        Intent intent = new Intent(this, NuevaCajaTerminada.class);
        intent.putExtra("id_caja_terminada" , "0");
        intent.putExtra("opc" , 1);
        startActivity(intent);
    }

    @Override
    public void onRecordClick(app.sync.model.CajaTerminada caja) {
        Intent intent = new Intent(this, CajaTerminada.class);

        intent.putExtra("fecha",caja.getFecha());
        intent.putExtra("especie",caja.getEspecie());
        intent.putExtra("variedad",caja.getVariedad());
        intent.putExtra("nombre",caja.getNombreProductor());
        intent.putExtra("fecha_hora",caja.getFechaHora());
        intent.putExtra("tipo",caja.getCantidadCajas());
        intent.putExtra("estado",caja.getCantidadPallets());
        intent.putExtra("subido",caja.getCantidadMuestras());
        // requestCode is an instance field initialised before any method can run, so it is already
        // 1 here even though it is declared below.
        startActivityForResult(intent, requestCode);
    }

    /**
     * Shared by onRecordClick and the check in onActivityResult, so changing it here keeps both in
     * step.
     */
    private int requestCode = 1;

    public List queryPendientesCajaTerminada() {
        List lista = new ArrayList<app.sync.model.CajaTerminada>();
        // Same columns and order as the finished-box history query, but it selects estado 0 and
        // sorts ascending. Positions must match the CajaTerminada constructor.
        String sql = "Select id_cajaterminada,id_recepcion_cliente,nombre_productor,especie,variedad,fecha,hora,observacion,fecha_hora,tipo_muestra,estado,subido from cajaterminada  where estado =0 order by fecha asc";
        Cursor c = database.rawQuery(sql, null);

        if (c.moveToFirst()) {
            do {
                app.sync.model.CajaTerminada cajaTerminada = new app.sync.model.CajaTerminada(
                        c.getInt(0),
                        c.getString(1),
                        c.getString(2),
                        c.getString(3),
                        c.getString(4),
                        c.getString(5),
                        c.getString(6),
                        c.getString(7),
                        c.getString(8),
                        c.getInt(9),
                        c.getInt(10),
                        c.getInt(11));

                lista.add(cajaTerminada);

            } while (c.moveToNext());
        }
        c.close();
        return lista;
    }
    public void reload() {
        // Restarting with the same intent keeps extras such as "tipo", which the new instance's
        // onCreate requires. The new instance reopens the database and reruns the query, and the
        // finishing instance closes its helper in onDestroy.
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Only the request code is checked, so a cancelled result also triggers the reload.
            if (requestCode == this.requestCode) {
                reload();
            }
        }catch (Exception e)
        {
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LocaleHelper().applyLocale(this);
        setContentView(R.layout.lista_pendiente_caja_terminada);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView_3);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);

        // requireNonNull throws NullPointerException if the activity was started without extras.
        tipo = Objects.requireNonNull(getIntent().getExtras()).getInt("tipo");
        dbHelper = new AppDatabaseHelper(this);
        database = dbHelper.getWritableDatabase();

        adapter = new RecordAdapter(queryPendientesCajaTerminada(), this, tipo);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void onDestroy() {
        // The null check covers onDestroy running when onCreate stopped before the helper was
        // created.
        if (dbHelper != null) {
            dbHelper.close();
        }
        super.onDestroy();
    }
}
