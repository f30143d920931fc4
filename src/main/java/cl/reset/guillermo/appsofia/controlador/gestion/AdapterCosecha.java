/*
 * Fills a ListView row for each RegistroRecord with the start date and hour joined by three
 * spaces, the cuartel, labor and faena text, and an icon. The icon depends on two fields: whether
 * tipo equals the Trabajador string resource, and whether actualizar is exactly "0". The adapter
 * keeps its own reference to the same list it hands to ArrayAdapter, so rows read the caller's
 * list by position.
 */
package cl.reset.guillermo.appsofia.controlador.gestion;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cl.reset.guillermo.appsofia.R;
import app.data.RegistroRecord;

import java.util.List;

/**
 * ArrayAdapter that builds one item_cargarhistorial row per RegistroRecord, with an icon for worker
 * or crew and for update state.
 */
public class AdapterCosecha extends ArrayAdapter<RegistroRecord> {
    private Activity context;
    private List<RegistroRecord> datos;

    public AdapterCosecha(Activity context, List<RegistroRecord> datos) {
        super(context, R.layout.item_cargarhistorial, datos);
        this.context = context;
        this.datos = datos;

    }

    @Override
    public View getView(int posicion, View view, ViewGroup parent) {
        // A fresh row is inflated on each call, and the view argument passed in is not reused.
        View item = context.getLayoutInflater().inflate(R.layout.item_cargarhistorial, null);


        TextView txtFecha = (TextView) item.findViewById(R.id.txtFecha);
        // Date and hour are joined as plain text with no parsing, so whatever format is stored is
        // shown as is.
        String fecha = datos.get(posicion).getFechaInicio() + "   " + datos.get(posicion).getHoraInicio();
        txtFecha.setText(fecha);

        TextView txtCuartel = (TextView) item.findViewById(R.id.txtCuartel);
        txtCuartel.setText(datos.get(posicion).getCuartel());

        TextView txtLabor = (TextView) item.findViewById(R.id.txtLabor);
        txtLabor.setText(datos.get(posicion).getLabor());

        ImageView imgIcono = (ImageView) item.findViewById(R.id.imgIcono);

        TextView faena = (TextView) item.findViewById(R.id.text_faena);
        faena.setText(datos.get(posicion).getFaena());

        // An id_foto equal to the Trabajador string picks the empleado icons; any other value
        // picks the welnolin icons. Actualizar "0" selects the _ok variant.
        if (datos.get(posicion).getTipo().equals(context.getResources().getString(R.string.Trabajador))) {
            // actualizar must be non-null because equals is called on it. Any value other than
            // exactly "0", such as "" or "1", gives the plain icon.
            if (datos.get(posicion).getActualizar().equals("0"))
                imgIcono.setImageDrawable(context.getResources().getDrawable(R.drawable.empleado_ok));
            else
                imgIcono.setImageDrawable(context.getResources().getDrawable(R.drawable.empleado));

        } else {
            // Every tipo that is not exactly the Trabajador text lands here, including one that
            // differs only in case or spacing.
            if (datos.get(posicion).getActualizar().equals("0"))
                imgIcono.setImageDrawable(context.getResources().getDrawable(R.drawable.welnolin_ok));
            else
                imgIcono.setImageDrawable(context.getResources().getDrawable(R.drawable.welnolin));
        }

        return (item);
    }
}
