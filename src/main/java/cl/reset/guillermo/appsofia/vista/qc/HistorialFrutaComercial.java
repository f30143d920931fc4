/*
 * Shows commercial-fruit records whose estado is 1, newest fecha first, and opens FrutaComercial
 * for a tapped row. onCreate requires an extras bundle, reads "tipo", and loads the rows once
 * through queryFrutaComercial. It binds them to a GuideAdapter, which calls back onGuideClick. The
 * query opens its own helper and closes it before returning.
 */
package cl.reset.guillermo.appsofia.vista.qc;

import app.database.AppDatabaseHelper;
import app.database.LocaleHelper;

import app.adapter.GuideAdapter;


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

public class HistorialFrutaComercial extends AppCompatActivity implements GuideAdapter.OnGuideClickListener {
    RecyclerView recyclerView;
    GuideAdapter adapter;
    /**
     * Value of the "tipo" extra, passed unchanged to GuideAdapter.
     */
    int tipo;

    @Override
    public void onGuideClick(app.sync.model.FrutaComercial record) {
        Intent intent = new Intent(this, FrutaComercial.class);
        intent.putExtra("fecha",record.getFecha());
        intent.putExtra("especie",record.getEspecie());
        intent.putExtra("variedad",record.getVariedad());
        intent.putExtra("nombre",record.getNombreProductor());
        intent.putExtra("fecha_hora",record.getFechaHora());
        intent.putExtra("tipo",record.getCantidadCajas());
        intent.putExtra("estado",record.getCantidadMuestras());
        intent.putExtra("subido",record.getCantidadFrutos());
        startActivityForResult(intent,1);
    }

    /**
     * Reads ten columns at positions 0 to 9, in the FrutaComercial constructor's argument order;
     * the last three (tipo_muestra, estado, subido) are read as ints.
     */
    public List queryFrutaComercial() {
        List list = new ArrayList<app.sync.model.FrutaComercial>();

        AppDatabaseHelper dbHelper = new AppDatabaseHelper(this);
        SQLiteDatabase database = dbHelper.getWritableDatabase();

        String sql = "Select id_fruta_comercial,id_recepcion_cliente,nombre_productor,especie,variedad,fecha,fecha_hora,tipo_muestra,estado,subido from fruta_comercial  where estado =1 order by fecha desc";
        Cursor c = database.rawQuery(sql, null);

        // An empty result skips the loop and returns an empty list.
        if (c.moveToFirst()) {
            do {
                app.sync.model.FrutaComercial fruta = new app.sync.model.FrutaComercial(
                        c.getInt(0),
                        c.getString(1),
                        c.getString(2),
                        c.getString(3),
                        c.getString(4),
                        c.getString(5),
                        c.getString(6),
                        c.getInt(7),
                        c.getInt(8),
                        c.getInt(9));

                list.add(fruta);

            } while(c.moveToNext());
        }
        c.close();
        // The cursor is closed first, then the helper. The returned objects no longer depend on
        // either.
        dbHelper.close();
        return list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LocaleHelper().applyLocale(this);
        setContentView(R.layout.historial_fruta_comercial);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView_12);
        // requireNonNull throws NullPointerException when no extras were passed; a missing "tipo"
        // key gives 0.
        tipo = Objects.requireNonNull(getIntent().getExtras()).getInt("tipo");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new GuideAdapter(queryFrutaComercial(),this, tipo);

        recyclerView.setAdapter(adapter);
    }
}
