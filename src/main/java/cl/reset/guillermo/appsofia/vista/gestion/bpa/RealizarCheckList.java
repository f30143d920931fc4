/*
 * Shows the header of a check for one content and the latest bracelet read, refreshing the shown
 * hour on each update. The host activity calls newInstance after the view exists: type 1 with
 * "contentId:date:lila" resets the read fields and shows the waiting prompt, and type 2 with
 * "code:name" shows the worker read. The exit button reports code 2 to the host through
 * OnFragmentInteractionListener.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.Consulta;
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales;

public class RealizarCheckList extends Fragment {
    private TextView contenido,codigo,nombre,fecha,hora,lila;
    private OnFragmentInteractionListener mListener;
    /**
     * Supplies the current hour text shown in the hora field.
     */
    FuncionesGenerales generales=new FuncionesGenerales();
    public RealizarCheckList() {
        // Required empty public constructor
    }
    /**
     * dato is split on ':'; if it has fewer parts than the chosen type reads, the array index
     * throws. Any other tipo is ignored.
     */
    void newInstance(int tipo,String dato) {
        switch (tipo){
            case 1: /*Nuevo op*/
                String dato_[]=dato.split(":");
                contenido.setText(new Consulta(getContext()).nombreContenido(dato_[0]));
                fecha.setText(dato_[1]);
                lila.setText(dato_[2]);
                hora.setText(generales.obtenerHora());
                // The previous code is blanked so a new check never shows an old read.
                codigo.setText("");
                nombre.setText(getResources().getString(R.string.Esperando_lectura_de_pulsera));
                break;
            case 2: /*Op leida*/
                String dato2[]=dato.split(":");
                codigo.setText(dato2[0]);
                nombre.setText(dato2[1]);
                // Each read stamps the hour at which it was shown.
                hora.setText(generales.obtenerHora());
                break;
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_realizar_check_list, container, false);
        contenido=view.findViewById(R.id.contenido);
        codigo=view.findViewById(R.id.codigo);
        nombre=view.findViewById(R.id.nombre);
        fecha=view.findViewById(R.id.fecha);
        hora=view.findViewById(R.id.hora);
        lila=view.findViewById(R.id.lila);
        ImageView btnSalir=view.findViewById(R.id.salir);
        // Code 2 is the only code this fragment sends.
        btnSalir.setOnClickListener(mView-> mListener.onFragmentInteraction(2));
        return view;
    }
    /**
     * The host context must implement the listener interface, otherwise attaching throws.
     */
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(int int_);
    }

}
