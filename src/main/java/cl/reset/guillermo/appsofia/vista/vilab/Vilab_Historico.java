/*
 * Loads every row of the vilab_historico table from the app's SQLite database into a list of
 * ItemClima and shows it in a vertical RecyclerView through AdapterHistotico. All the work happens
 * once, in onCreate, after the language check and layout inflation. The query, the cursor walk and
 * the adapter hookup run in that order, so the adapter always receives the finished list.
 */
package cl.reset.guillermo.appsofia.vista.vilab;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;
import cl.reset.guillermo.appsofia.controlador.general.idioma;
import cl.reset.guillermo.appsofia.controlador.vilab.AdapterHistotico;
import cl.reset.guillermo.appsofia.modelo.vilab.ItemClima;

import java.util.ArrayList;
import java.util.List;

public class Vilab_Historico extends AppCompatActivity {

    RecyclerView lista;

    /**
     * Filled only inside onCreate and then passed to the adapter; it stays empty if the database
     * is null or the table has no rows.
     */
    List<ItemClima> list = new ArrayList<>();

    BD_Sofia sofia;
    SQLiteDatabase db;

    AdapterHistotico histotico;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new idioma().verificar_idioma(this );
        setContentView(R.layout.activity_vilab__historico);

        sofia = new BD_Sofia(Vilab_Historico.this);
        db = sofia.getReadableDatabase();

        lista = findViewById(R.id.lista);
        lista.setLayoutManager(new LinearLayoutManager(Vilab_Historico.this));
        if (db!=null){
            // Sorted by fecha descending, so the adapter gets rows in that order; fecha is read as
            // a string, so the order follows its stored form.
            String sql_pronostico_horario = "select fecha,temperatura,humedad,velocidad_viento,direccion_viento,precipitacion,radiacion_solar from vilab_historico order by fecha desc ";
            Cursor fila_sql_pronostico_h = db.rawQuery(sql_pronostico_horario,null);
            String fecha="";
            double temperatura=0.0;
            double humedad=0.0;
            double velocidad_viento=0.0;
            double direccion_viento=0.0;
            double precipitaciones=0.0;
            double radiacion_solar=0.0;

            // moveToFirst returns false on an empty result, which skips the loop and leaves the
            // list empty rather than failing.
            if (fila_sql_pronostico_h.moveToFirst()){
                do {
                    // Column indexes 0 to 6 follow the order of the SELECT list, so changing the
                    // query means changing these indexes too.
                    fecha = fila_sql_pronostico_h.getString(0);
                    temperatura = fila_sql_pronostico_h.getDouble(1);
                    humedad = fila_sql_pronostico_h.getDouble(2);
                    velocidad_viento = fila_sql_pronostico_h.getDouble(3);
                    direccion_viento = fila_sql_pronostico_h.getDouble(4);
                    precipitaciones = fila_sql_pronostico_h.getDouble(5);
                    radiacion_solar = fila_sql_pronostico_h.getDouble(6);

                    list.add(new ItemClima(fecha,temperatura,humedad,velocidad_viento,direccion_viento,precipitaciones,radiacion_solar));
                } while (fila_sql_pronostico_h.moveToNext());
            }
            // Only the cursor is closed here; the database opened above stays open.
            fila_sql_pronostico_h.close();
        }

        // Built after the loop so the adapter sees every loaded row; with a null database it
        // simply shows an empty list.
        histotico = new AdapterHistotico(list);
        lista.setAdapter(histotico);

    }
}
