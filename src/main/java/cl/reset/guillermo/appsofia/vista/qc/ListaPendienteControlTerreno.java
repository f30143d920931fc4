/*
 * Lists pending field-control records (estado 0), oldest fecha first, lets the user start a new
 * one, and opens ControlTerreno for a tapped row. The campo, usuario and fundo extras read in
 * onCreate are forwarded to both NuevoControlTerreno and ControlTerreno. One database opened in
 * onCreate is kept for the life of the activity and read by queryPendientesControlTerreno;
 * onDestroy closes it. The list is rebuilt in onPostResume rather than through activity results,
 * so it refreshes whenever the activity returns to the front.
 */
package cl.reset.guillermo.appsofia.vista.qc;

import app.database.AppDatabaseHelper;
import app.database.LocaleHelper;

import app.adapter.LabeledRecordAdapter;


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

public class ListaPendienteControlTerreno extends AppCompatActivity implements LabeledRecordAdapter.OnLabeledRecordClickListener {
    RecyclerView recyclerView;
    LabeledRecordAdapter adapter;
    AppDatabaseHelper dbHelper;
    SQLiteDatabase database;
    int tipo;
    /**
     * Taken from the starting extras and forwarded to both child screens. They are null when the
     * activity was started without extras.
     */
    String campo, usuario, fundo;

    public void Nuevo(View v) {
        // Started with startActivity and no result. The refresh on return comes from onPostResume.
        Intent intent = new Intent(this, NuevoControlTerreno.class);
        intent.putExtra("campo",campo);
        intent.putExtra("usuario",usuario);
        intent.putExtra("fundo", fundo);
        startActivity(intent);
    }

    public List queryPendientesControlTerreno() {
        List list = new ArrayList<app.sync.model.ControlTerreno>();
        // Same query as the field-control history except for estado 0. Column 9 is the cuartel
        // name from the subquery and is null when no cuarteles row matches. Positions 0 to 12
        // follow the ControlTerreno constructor.
        String sql = "Select id_control_terreno,cod_productor,nombre_productor,especie,variedad,fecha,fecha_hora,tipo_muestra,clasificacion,( select nombre_cuartel from cuarteles where id_cuartel = cuartel),rut_contratista,estado,subido from control_terreno  where estado =0 order by fecha asc";
        Cursor c = database.rawQuery(sql, null);
        if (c.moveToFirst()) {
            do {
                app.sync.model.ControlTerreno record = new app.sync.model.ControlTerreno(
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

                list.add(record);

            } while(c.moveToNext());
        }
        c.close();
        return list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LocaleHelper().applyLocale(this);
        setContentView(R.layout.lista_pendiente_control_terreno);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView_3);
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        Bundle extras = getIntent().getExtras();
        // With no extras, tipo stays 0 and the strings stay null.
        if(extras!=null)
        {
            tipo = extras.getInt("tipo");
            campo = extras.getString("campo");
            usuario = extras.getString("usuario");
            fundo = extras.getString("fundo");
        }

        // Must come before the first query, which reads the database field.
        dbHelper = new AppDatabaseHelper(this);
        database = dbHelper.getWritableDatabase();

        adapter = new LabeledRecordAdapter(queryPendientesControlTerreno(), this, tipo);
        recyclerView.setAdapter(adapter);
    }
    @Override
    protected void onPostResume() {
        // onPostResume also runs right after the first onCreate, so on first display the query
        // runs twice. Each call builds a new adapter from a fresh query, which picks up records
        // added or changed in child screens.
        super.onPostResume();
        adapter = new LabeledRecordAdapter(queryPendientesControlTerreno(), this, tipo);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLabeledRecordClick(app.sync.model.ControlTerreno record) {
        Intent intent = new Intent(this, ControlTerreno.class);

        intent.putExtra("fecha", record.getFecha());
        intent.putExtra("especie", record.getEspecie());
        intent.putExtra("variedad", record.getVariedad());
        // "nombre" receives the cuartel name from the subquery. "tipo", "estado" and "subido"
        // carry the sample type, sample count and fruit count.
        intent.putExtra("nombre", record.getCuartel());
        intent.putExtra("fecha_hora", record.getFechaHora());
        intent.putExtra("tipo", record.getTipoMuestra());
        intent.putExtra("estado", record.getCantidadMuestras());
        intent.putExtra("subido", record.getCantidadFrutos());
        intent.putExtra("campo",campo);
        intent.putExtra("usuario",usuario);
        intent.putExtra("fundo",fundo);
        // No onActivityResult is overridden here; the list is refreshed by onPostResume when this
        // activity resumes.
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
