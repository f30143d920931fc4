/*
 * Shows the finished-box records whose estado is 1 as a vertical list, newest fecha first, and
 * opens the CajaTerminada screen for a tapped row. onCreate reads the "tipo" extra and loads the
 * rows once through queryCajasTerminadas. It hands them to a RecordAdapter with this activity as
 * its click listener, and the adapter calls back onRecordClick. The query opens its own database
 * helper and closes it before returning, so the activity holds no connection between calls.
 */
package cl.reset.guillermo.appsofia.vista.qc;

import app.database.AppDatabaseHelper;
import app.database.LocaleHelper;

import app.adapter.RecordAdapter;


import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HistorialCajaTerminada extends AppCompatActivity implements RecordAdapter.OnRecordClickListener  {
    RecyclerView recyclerView;
    RecordAdapter adapter;
    /**
     * Value of the "tipo" extra, passed unchanged to RecordAdapter. It is 0 when the bundle lacks
     * that key.
     */
    int tipo;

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
        startActivityForResult(intent, 1);
    }

    /**
     * Opens the database on every call. Columns are read by position 0 to 11, so the SELECT order
     * must match the app.sync.model.CajaTerminada constructor's argument order.
     */
    public List queryCajasTerminadas() {
        List lista = new ArrayList<app.sync.model.CajaTerminada>();

        AppDatabaseHelper dbHelper = new AppDatabaseHelper(this);
        SQLiteDatabase database = dbHelper.getWritableDatabase();

        String sql = "Select id_cajaterminada,id_recepcion_cliente,nombre_productor,especie,variedad,fecha,hora,observacion,fecha_hora,tipo_muestra,estado,subido from cajaterminada  where estado =1 order by fecha desc";
        Cursor c = database.rawQuery(sql, null);

        // moveToFirst returns false on an empty result, so no matching rows gives an empty list
        // without entering the loop.
        if (c.moveToFirst()) {
            do {
                app.sync.model.CajaTerminada ct = new app.sync.model.CajaTerminada(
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

                lista.add(ct);

            } while(c.moveToNext());
        }
        // The cursor is closed before the helper. The built objects do not depend on the cursor
        // once they are created.
        c.close();
        dbHelper.close();
        return lista;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LocaleHelper().applyLocale(this);
        setContentView(R.layout.historial_caja_terminada);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView_12);
        // requireNonNull throws NullPointerException when the activity is started without any
        // extras.
        tipo = Objects.requireNonNull(getIntent().getExtras()).getInt("tipo");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // The query runs only here, once per creation, so records finished while this screen is
        // open appear only after the activity is started again.
        adapter = new RecordAdapter(queryCajasTerminadas(),this, tipo);

        recyclerView.setAdapter(adapter);
    }
}
