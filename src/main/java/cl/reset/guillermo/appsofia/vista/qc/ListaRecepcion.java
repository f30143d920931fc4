/*
 * Shows client reception records whose estado is 2 as a vertical list, newest fecha first.
 * onCreate requires an extras bundle, reads "tipo", loads the rows once through queryRecepciones
 * and hands them to a ReceptionAdapter. This class implements no click interface. The query opens
 * its own helper, reads all rows into ResumenControlTerreno objects, and closes the helper.
 */
package cl.reset.guillermo.appsofia.vista.qc;

import app.database.AppDatabaseHelper;
import app.database.LocaleHelper;

import app.adapter.ReceptionAdapter;

import app.sync.model.ResumenControlTerreno;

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

public class ListaRecepcion extends AppCompatActivity
{
    RecyclerView recyclerView;
    ReceptionAdapter adapter;
    int tipo;

    /**
     * Here fecha comes before variedad and especie, and bins and guia are read as strings at
     * positions 8 and 9. The positions must keep the ResumenControlTerreno constructor's argument
     * order.
     */
    public List queryRecepciones() {
        List list = new ArrayList<ResumenControlTerreno>();

        AppDatabaseHelper dbHelper = new AppDatabaseHelper(this);
        SQLiteDatabase database = dbHelper.getWritableDatabase();

        String sql = "Select id_recepcion,cod_productor,nombre_productor,fecha,variedad,especie,fecha_hora,tipo_muestra,bins,guia,estado,subido from recepcion_cliente  where estado = 2  order by fecha desc";
        Cursor c = database.rawQuery(sql, null);

        // An empty result skips the loop and returns an empty list.
        if (c.moveToFirst()) {
            do {
            ResumenControlTerreno record = new ResumenControlTerreno(
                    c.getInt(0),
                    c.getString(1),
                    c.getString(2),
                    c.getString(3),
                    c.getString(4),
                    c.getString(5),
                    c.getString(6),
                    c.getInt(7),
                    c.getString(8),
                    c.getString(9),
                    c.getInt(10),
                    c.getInt(11));

                list.add(record);

            } while(c.moveToNext());
        }
        c.close();
        dbHelper.close();
        return list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LocaleHelper().applyLocale(this);
        setContentView(R.layout.lista_recepcion);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView_3);
        // requireNonNull throws NullPointerException if no extras were passed.
        tipo = Objects.requireNonNull(getIntent().getExtras()).getInt("tipo");
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        // The rows are read only once per creation, so changes made elsewhere appear only after
        // the screen is opened again.
        adapter = new ReceptionAdapter(queryRecepciones(), this, tipo);
        recyclerView.setAdapter(adapter);


    }
}
