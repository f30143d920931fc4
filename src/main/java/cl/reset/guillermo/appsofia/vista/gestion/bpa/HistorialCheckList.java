/*
 * Lists the checklist records saved for one field, newest first. onCreate reads the field id from
 * the "campo" extra and calls loadHistorial, which queries registro_chequeo_app. For each row it
 * resolves the cuartel name, the content name and the number of registro_chequeo rows through
 * helper lookups that each open and close their own database connection. The results become
 * InfoCosecha items shown by HistorialAdapter, and a toast appears when there are none. Up
 * navigation acts as the back button.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa;

import app.data.InfoCosecha;

import app.database.AppDatabaseHelper;
import app.database.LocaleHelper;
import app.database.WorkerUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cl.reset.guillermo.appsofia.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HistorialCheckList extends AppCompatActivity implements AdapterView.OnItemClickListener {


    ListView listView;
    HistorialAdapter adapter;
    String campoId;

    /**
     * Holds the loaded records. The adapter keeps this same list and reads from it in getView.
     */
    private final List registros = new ArrayList<InfoCosecha>();

    /**
     * Any exception while loading is swallowed. A failed query leaves only the rows added before
     * the failure, and the list may have no adapter set.
     */
    public void loadHistorial() {
        try {

            AppDatabaseHelper helper;
            SQLiteDatabase database;
            InfoCosecha inf;

            helper = new AppDatabaseHelper(this);
            database = helper.getReadableDatabase();
            try {
            // If the campo extra was absent, campoId is null and String.valueOf turns it into the
            // text "null", which is bound as the field id.
            Cursor fila = database.rawQuery("select id_registro,id_cuartel, id_contenido ,fecha from registro_chequeo_app" +
                    "   where  id_campo=? ORDER BY id_registro DESC ", new String[]{String.valueOf(campoId)});
            try {

            if (fila.moveToFirst()) {

                do {

                    // Each row becomes an InfoCosecha built from the record id, cuartel name,
                    // content name, date and the record's check count, with the last two arguments
                    // null. The three lookups each run a separate query per row.
                    inf = new InfoCosecha(fila.getString(0), getCuartelNombre(fila.getString(1)),
                            getContenidoNombre(fila.getString(2)), fila.getString(3),
                            countRegistros(fila.getString(0)), null,
                            null);

                    registros.add(inf);

                } while (fila.moveToNext());


            }
            } finally {
                fila.close();
            }
            // An empty result shows the nota_sin_historial toast. The adapter is still set, so the
            // list appears empty.
            if (registros.isEmpty()) {
                new WorkerUtils().showToast(getResources().getString(R.string.nota_sin_historial), 3, this);

            }
            adapter = new HistorialAdapter(this, registros);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
            } finally {
                database.close();
            }




        } catch (Exception e) {
            // errors while loading leave the list empty
        }
    }


    /**
     * Counts the registro_chequeo rows whose registro_chequeo_app column equals id and returns the
     * count as text, for example "4". Returns an empty string when no database is returned or no
     * row comes back.
     */
    public String countRegistros(String id) {

        AppDatabaseHelper helper;
        SQLiteDatabase database;
        String cantidad;

        helper = new AppDatabaseHelper(this);
        database = helper.getWritableDatabase();
        cantidad = "";

        if (database != null) {
            Cursor fila = database.rawQuery("select count(*) from registro_chequeo where registro_chequeo_app= ?", new String[]{String.valueOf(id)});
            if (fila.moveToFirst()) {
                cantidad = fila.getString(0);
            }
            fila.close();

            database.close();
        }


        return cantidad;
    }

    /**
     * Returns the nombre_contenido stored for id in contenido_chequiar, or an empty string when no
     * row matches. getCuartelNombre does the same for cuarteles.
     */
    public String getContenidoNombre(String id) {

        AppDatabaseHelper helper;
        SQLiteDatabase database;
        String nombre;

        helper = new AppDatabaseHelper(this);
        database = helper.getWritableDatabase();
        nombre = "";

        if (database != null) {
            Cursor fila = database.rawQuery("select nombre_contenido  from contenido_chequiar where id_contenido= ?", new String[]{String.valueOf(id)});
            if (fila.moveToFirst()) {
                nombre = fila.getString(0);
            }
            fila.close();

            database.close();
        }


        return nombre;
    }

    public String getCuartelNombre(String id) {

        AppDatabaseHelper helper;
        SQLiteDatabase database;
        String nombre;

        helper = new AppDatabaseHelper(this);
        database = helper.getWritableDatabase();
        nombre = "";

        if (database != null) {
            Cursor fila = database.rawQuery("select nombre_cuartel  from cuarteles where id_cuartel= ?", new String[]{String.valueOf(id)});
            if (fila.moveToFirst()) {
                nombre = fila.getString(0);
            }
            fila.close();

            database.close();
        }


        return nombre;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LocaleHelper().applyLocale(this);
        setContentView(R.layout.activity_lista_consulta);
        // The field id must be read before loadHistorial runs, since the query binds campoId.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {


            campoId = extras.getString("campo");


        }
        // listView must be bound before loadHistorial, which sets its adapter and click listener.
        listView=findViewById(R.id.list_historial);
        loadHistorial();
        // requireNonNull throws if the theme provides no action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Fills each content_historial_cosecha row from the InfoCosecha at the same position. Title,
     * code, description and creation date go to four text views.
     */
    static class HistorialAdapter extends ArrayAdapter {
        Activity activity;
        List items;

        HistorialAdapter(Activity context, List tems) {
            super(context, R.layout.content_historial_cosecha, tems);
            this.activity = context;
            this.items = tems;
        }

        @Override
        public View getView(int posicion, View converView, ViewGroup par) {

            LayoutInflater inflar = activity.getLayoutInflater();
            // A fresh row is inflated on every call and converView is not reused; the ViewHolder
            // lint warning is suppressed.
            @SuppressLint("ViewHolder") View vista = inflar.inflate(R.layout.content_historial_cosecha, null);

            TextView titulo, codigo, descripcion, creacion;

            titulo = vista.findViewById(R.id.tv_nombre_contenido);
            codigo = vista.findViewById(R.id.tv_hist_codigo);
            descripcion = vista.findViewById(R.id.tv_code);
            creacion = vista.findViewById(R.id.tv_hist_creacion);

            titulo.setText(((InfoCosecha) items.get(posicion)).getTitulo());
            codigo.setText(((InfoCosecha) items.get(posicion)).getCodigo());
            descripcion.setText(((InfoCosecha) items.get(posicion)).getDescripcion());
            creacion.setText(((InfoCosecha) items.get(posicion)).getCreacion());


            return vista;
        }
    }
}
