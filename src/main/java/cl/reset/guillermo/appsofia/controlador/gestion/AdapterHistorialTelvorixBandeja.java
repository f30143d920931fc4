/*
 * Draws each TelvorixBandeja row by combining stored fields with names looked up in SQLite.
 * getView formats the date and hour, then calls buscarIDCuartel and buscarCategoria, and each of
 * these runs one parameterised query. A list of n rows therefore runs 2n queries as its rows are
 * drawn. The opc value given at construction picks between a quantity display and a weight
 * display.
 */
package cl.reset.guillermo.appsofia.controlador.gestion;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.modelo.gestion.TelvorixBandeja;

import java.util.List;

/**
 * ArrayAdapter for TelvorixBandeja rows. Cuartel and categoria ids are turned into text through db.
 * With opc 2 the row shows weight instead of category and quantity.
 */
public class AdapterHistorialTelvorixBandeja extends ArrayAdapter<TelvorixBandeja> {
    private Activity context;
    private List<TelvorixBandeja> datos;
    private SQLiteDatabase db;
    int opc;

    public AdapterHistorialTelvorixBandeja(Activity context, List<TelvorixBandeja> datos, SQLiteDatabase db, int opc) {
        super(context, R.layout.item_cargarhistorial, datos);
        this.context = context;
        this.datos = datos;
        this.db = db;
        this.opc = opc;
    }

    @Override
    public View getView(int posicion, View view, ViewGroup parent) {
        View item = context.getLayoutInflater().inflate(R.layout.item_historial_telvorix, null);


        TextView txtFecha = (TextView) item.findViewById(R.id.txtFecha);
        String fecha = datos.get(posicion).getFecha() + "   " + datos.get(posicion).getHora();
        txtFecha.setText(fecha);

        TextView txtCuartel = (TextView) item.findViewById(R.id.txtCuartel);
        // If the cuartel is not found or db is null, the row shows "0" instead of a name.
        txtCuartel.setText(buscarIDCuartel(datos.get(posicion).getCuartel()));

        TextView txtCategoria = (TextView) item.findViewById(R.id.txtCategoria);


        String categoria = buscarCategoria(datos.get(posicion).getCategoria());

        txtCategoria.setText(categoria);

        // In weight mode the category text and the view with id textView36 are hidden. The
        // category lookup above has still run.
        if (opc == 2) {
            item.findViewById(R.id.textView36).setVisibility(View.GONE);
            txtCategoria.setVisibility(View.GONE);
        }

        TextView txtCantidad = (TextView) item.findViewById(R.id.text_cantidad);
        String cantidad = datos.get(posicion).getCantidad();
        txtCantidad.setText(cantidad);


        // Weight mode writes peso over the cantidad that was just set and relabels textView304
        // with the Peso string. For example, with opc 2 the field shows peso "12.5" instead of
        // cantidad "40".
        if (opc == 2) {
            txtCantidad.setText(datos.get(posicion).getPeso());
            TextView txt = (TextView) item.findViewById(R.id.textView304);
            txt.setText(context.getResources().getString(R.string.Peso));
        }

        return (item);
    }


    /**
     * Returns nombre_cuartel from the first matching row. The finally closes the cursor on both
     * the found and the not-found paths, and also when getString throws.
     */
    public String buscarIDCuartel(String id_cuartel) {
        Cursor fila;
        if (db != null) {
            fila = db.rawQuery("select nombre_cuartel from cuarteles where id_cuartel=?", new String[]{String.valueOf(id_cuartel)});
            try {
                if (fila.moveToFirst()) {
                    return fila.getString(0);
                }
            } finally {
                fila.close();
            }
        }
        return "0";
    }

    /**
     * Uses the same lookup pattern against categoria_telvorix by id_interno. A null db or no match
     * gives "sin categoría".
     */
    public String buscarCategoria(String id_categoria) {
        Cursor fila;
        if (db != null) {
            fila = db.rawQuery("select descripcion from categoria_telvorix where id_interno =?", new String[]{String.valueOf(id_categoria)});
            try {
                if (fila.moveToFirst()) {
                    return fila.getString(0);
                }
            } finally {
                fila.close();
            }
        }
        return "sin categoría";
    }
}
