/*
 * Lists field-control records whose estado is 1, oldest fecha first, and opens ControlTerreno for
 * a tapped row. onCreate stores the optional extras, opens one database kept in the database
 * field, then queries it and binds a LabeledRecordAdapter. queryControlesTerreno reads that field,
 * so it must not run before onCreate has opened it. The campo, usuario and fundo extras received
 * here are forwarded to the detail screen on each click, and onDestroy closes the helper.
 */
package cl.reset.guillermo.appsofia.vista.qc;

import app.database.AppDatabaseHelper;
import app.database.LocaleHelper;

import app.adapter.LabeledRecordAdapter;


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

public class HistorialControlTerreno extends AppCompatActivity implements LabeledRecordAdapter.OnLabeledRecordClickListener
{
    RecyclerView recyclerView;
    LabeledRecordAdapter adapter;
    int tipo;
    AppDatabaseHelper dbHelper;
    SQLiteDatabase database;
    /**
     * Copied from the starting extras and forwarded unchanged. Each is null if the activity was
     * started without extras or without that key.
     */
    String campo, usuario, fundo;

    /**
     * Column 9 is a correlated subquery that turns each row's cuartel id into its nombre_cuartel;
     * with no matching cuarteles row it yields NULL, so getString(9) returns null. Positions 0 to
     * 12 must keep the ControlTerreno constructor's argument order. The helper is not closed here
     * because the connection belongs to the activity until onDestroy.
     */
    public List queryControlesTerreno() {
        List lista = new ArrayList<app.sync.model.ControlTerreno>();
        String sql = "Select id_control_terreno,cod_productor,nombre_productor,especie,variedad,fecha,fecha_hora,tipo_muestra,clasificacion,( select nombre_cuartel from cuarteles where id_cuartel = cuartel),rut_contratista,estado,subido from control_terreno  where estado =1 order by fecha asc";

        Cursor c = database.rawQuery(sql, null);

        if (c.moveToFirst()) {
            do {
                app.sync.model.ControlTerreno contTerr = new app.sync.model.ControlTerreno(
                        c.getInt(0),
                        c.getString(1),
                        c.getString(2),
                        c.getString(3),
                        c.getString(4),
                        c.getString(5),
                        c.getString(6),
                        c.getInt(7),
                        c.getInt(8),
                        c.getString(9),
                        c.getString(10),
                        c.getInt(11),
                        c.getInt(12));

                lista.add(contTerr);

            } while(c.moveToNext());
        }
        c.close();
        return lista;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LocaleHelper().applyLocale(this);
        setContentView(R.layout.historial_control_terreno);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView_12);
        Bundle extras = getIntent().getExtras();
        // When extras is null, tipo stays 0 and the three strings stay null, and the screen still
        // loads.
        if(extras!=null)
        {
            tipo = extras.getInt("tipo");
            campo    = extras.getString("campo");
            usuario  = extras.getString("usuario");
            fundo    = extras.getString("fundo");
        }
        // Must run before the query on the adapter line, which reads the database field.
        dbHelper = new AppDatabaseHelper(this);
        database = dbHelper.getWritableDatabase();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);



        adapter = new LabeledRecordAdapter(queryControlesTerreno(), this, tipo);

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLabeledRecordClick(app.sync.model.ControlTerreno record) {
        Intent intent = new Intent(this, ControlTerreno.class);

        intent.putExtra("fecha", record.getFecha());
        intent.putExtra("especie", record.getEspecie());
        intent.putExtra("variedad", record.getVariedad());
        // "nombre" receives the cuartel name resolved by the subquery, not the producer name.
        // "tipo", "estado" and "subido" carry the sample type, sample count and fruit count.
        intent.putExtra("nombre", record.getCuartel());
        intent.putExtra("fecha_hora", record.getFechaHora());
        intent.putExtra("tipo", record.getTipoMuestra());
        intent.putExtra("estado", record.getCantidadMuestras());
        intent.putExtra("subido", record.getCantidadFrutos());
        intent.putExtra("campo",campo);
        intent.putExtra("usuario",usuario);
        intent.putExtra("fundo", fundo);
        startActivityForResult(intent, 1);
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
