/*
 * Shows a checklist for one content and reports each bracelet read, with the items checked so far,
 * to the host activity. The host drives it through newInstance, which needs the views bound in
 * onCreateView. Type 1 fills the header and loads that content's check types from tipo_chequeo
 * into list, which is handed to contenedor. Type 2 sends the read to the host through
 * OpcionSelecionada, clears contenedor and the text fields, and shows the info card for three
 * seconds. The exit and QR buttons report codes 2 and 5 in the same way, so the host must
 * implement OpcionSelecionada or onAttach throws.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;
import cl.reset.guillermo.appsofia.controlador.general.Consulta;
import cl.reset.guillermo.appsofia.controlador.gestion.LCheckList;
import cl.reset.guillermo.appsofia.modelo.gestion.Item;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

public class ChechListMultiOpc extends Fragment {
    /**
     * Holds the checklist: it receives list in type 1, and type 2 reads its count and selections,
     * then clears it.
     */
    private LCheckList contenedor;
    private TextView contenido,fecha,codigo,nombre,lila;
    TextInputEditText temp,obs;
    private OpcionSelecionada mListener;
    /**
     * Filled by buscarTipoUnidad and shared with contenedor through setLista.
     */
    List<Item> list=new ArrayList<>();
    private CardView infor;
    String campo;
    public ChechListMultiOpc() {
        // Required empty public constructor
    }

    /**
     * dato is split on ':'. Type 1 expects "contentId:date:lila" and type 2 expects "code:name".
     * If dato has fewer parts, the array index throws. Any other tipo does nothing.
     */
    void newInstance(int tipo,String dato) {
        switch (tipo){
            case 1 : /*Nuevo op*/
                String dato_[]=dato.split(":");
                // The content id is shown as a name, looked up through Consulta.
                contenido.setText(new Consulta(getContext()).nombreContenido(dato_[0]));
                fecha.setText(dato_[1]);
                lila.setText(dato_[2]);
                buscarTipoUnidad(dato_[0]);
                contenedor.setLista(list);
                break;
            case 2: /*Op leida*/
                String dato2[]=dato.split(":");
                // Both branches show the read and reset the form. They differ only in the code and
                // list sent to the host.
                if(contenedor.getCountT()>0){ //Si tiene al menos 1
                    codigo.setText(dato2[0]);
                    nombre.setText(dato2[1]);
                    infor.setVisibility(View.VISIBLE);
                    // Code 3 carries contenedor's current list together with the temp and obs
                    // text, read before they are cleared below.
                    mListener.OpcionSelecionada(3,contenedor.getLista(),temp.getText().toString(),obs.getText().toString());
                    // Clearing happens after the callback, so the next read starts with nothing
                    // checked.
                    contenedor.Limpiar();
                    temp.setText("");
                    obs.setText("");
                    // A Handler built with no arguments posts to the calling thread's looper and
                    // hides the card 3000 ms later.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            infor.setVisibility(View.GONE);
                        }
                    }, 3000);
                }else {
                    codigo.setText(dato2[0]);
                    nombre.setText(dato2[1]);
                    infor.setVisibility(View.VISIBLE);
                    // Code 4 signals a read with nothing checked, so the list argument is null.
                    mListener.OpcionSelecionada(4,null,temp.getText().toString(),obs.getText().toString());
                    contenedor.Limpiar();
                    temp.setText("");
                    obs.setText("");
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            infor.setVisibility(View.GONE);
                        }
                    }, 3000);
                }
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
        View vista=inflater.inflate(R.layout.fragment_chech_list_multi_opc, container, false);
        contenedor=vista.findViewById(R.id.contenedor);
        contenedor.setOrientation(LinearLayout.VERTICAL);
        contenido=vista.findViewById(R.id.contenido);
        fecha=vista.findViewById(R.id.fecha);
        temp=vista.findViewById(R.id.temp);
        obs=vista.findViewById(R.id.obs);
        ImageView btnSalir=vista.findViewById(R.id.salir);
        ImageView btnQr=vista.findViewById(R.id.qr);
        codigo=vista.findViewById(R.id.codigo);
        nombre=vista.findViewById(R.id.nombre);
        infor=vista.findViewById(R.id.infor_producto);
        lila=vista.findViewById(R.id.lila);
        // The exit button sends code 2 and the QR button sends 5. Both pass the current temp and
        // obs text.
        btnSalir.setOnClickListener(view -> mListener.OpcionSelecionada(2,null,temp.getText().toString(),obs.getText().toString()));
        btnQr.setOnClickListener(view -> mListener.OpcionSelecionada(5,null,temp.getText().toString(),obs.getText().toString()));
        return vista;
    }

    /**
     * The host context must implement OpcionSelecionada; any other context makes attaching throw.
     */
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OpcionSelecionada) {
            mListener = (OpcionSelecionada) context;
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


    /**
     * int_ is the action code: 2 exit, 3 read with items, 4 read without items, 5 QR.
     */
    public interface OpcionSelecionada {
        void OpcionSelecionada(int int_, List<Item> item, String temp, String obs);
    }

    /**
     * Opens its own readable database, appends one unchecked Item per tipo_chequeo row of content
     * id, then closes both the cursor and the database.
     */
    public void buscarTipoUnidad(String id){
        BD_Sofia sofia=new BD_Sofia(getContext());
        SQLiteDatabase db=sofia.getReadableDatabase();
        Cursor c=db.rawQuery("select id_tipo_chequeo,nombre from tipo_chequeo where id_contenido =?",new String[]{id});
        // An empty result leaves list unchanged.
        if(c.moveToFirst()){
            do {
               list.add(new Item(c.getInt(0),c.getString(1),false));
            }while (c.moveToNext());
        }
        c.close();
        db.close();
    }


}
