/*
 * Shows a checklist for one content item and reports user actions to the hosting activity through
 * ActionListener codes. The host must implement ActionListener, or attaching fails. The host
 * drives the fragment through showAction. Code 1 fills the header and loads the check types for a
 * content id into the LCheckList view. Code 2 submits the current checks with the two text inputs,
 * clears them and briefly shows a confirmation card. The confirm and report buttons send codes 2
 * and 5 back to the host.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa;

import app.database.AppDatabaseHelper;
import app.database.RegistroRepository;

import app.data.CatalogItem;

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
import cl.reset.guillermo.appsofia.controlador.gestion.LCheckList;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

public class ChecklistFragment extends Fragment {


    /**
     * Callback to the host. valor is the action code (2, 3, 4 or 5 in this fragment), out is the
     * checked list or null, and obs and st carry the text of the observation and note inputs.
     */
    public interface ActionListener {
        void onAction(int valor, List out, String obs, String st);
    }
    /**
     * Check types read by loadTipos. The list only grows by appending and is handed to checkList
     * by showAction code 1.
     */
    List tipos = new ArrayList();
    private ActionListener listener;
    private LCheckList checkList;
    private TextView headerView,subtitleView, countView,dateView,detailView;
    TextInputEditText observationInput, notesInput;
    private CardView cardoBton;

    /**
     * Reads every tipo_chequeo row whose id_contenido matches id and appends it to tipos as an
     * unchecked CatalogItem holding the row's id and name.
     */
    public void loadTipos(String id) {
        AppDatabaseHelper helper;
        SQLiteDatabase database;

        helper = new AppDatabaseHelper(getContext());
        database = helper.getReadableDatabase();

        Cursor fila = database.rawQuery("select id_tipo_chequeo,nombre from tipo_chequeo where id_contenido = ?", new String[]{String.valueOf(id)});
        if (fila.moveToFirst()) {
            do {
                tipos.add(new CatalogItem(fila.getInt(0), fila.getString(1), false));
            } while (fila.moveToNext());

            fila.close();
            database.close();
        }

    }

    /**
     * Message fields are separated by ':' and read by position, so a message with fewer parts than
     * a case reads throws ArrayIndexOutOfBoundsException. Codes other than 1 and 2 do nothing.
     */
    void showAction(int tipo,String mensaje){
        switch (tipo){

            // Expects "contentId:subtitle:detail". For example, "7:A-12:North" sets the header to
            // the name stored for content 7, the subtitle to A-12 and the detail to North, then
            // loads the check types of content 7.
            case 1:
                String[] registro;
                registro=mensaje.split(":");
                RegistroRepository reposi =new RegistroRepository(getContext());
                headerView.setText(reposi.getContenidoNombre(registro[0]));
                subtitleView.setText(registro[1]);
                detailView.setText(registro[2]);
                loadTipos(registro[0]);
                checkList.setLista(tipos);
                break;
            // Expects "count:date". Both branches show the two values, notify the host, reset the
            // checks and inputs, and hide the card again after 3000 ms.
            case 2:
                 registro=mensaje.split(":");

                // When getCountT reports at least one entry, the checked list goes out under code
                // 3. Otherwise code 4 is sent with no list.
                if(checkList.getCountT()>0){
                    countView.setText(registro[0]);
                    dateView.setText(registro[1]);
                    cardoBton.setVisibility(View.VISIBLE);
                    listener.onAction(3,
                            checkList.getLista(),observationInput.getText().toString(),
                            notesInput.getText().toString());
                    // The reset runs only after onAction has returned, so the host sees the checks
                    // and texts before they are cleared.
                    checkList.clearChecks();
                    observationInput.setText("");
                    notesInput.setText("");
                    // The no-argument Handler binds to the calling thread's looper, so showAction
                    // must run on a thread with a Looper, such as the main thread.
                    new Handler().postDelayed(() -> cardoBton.setVisibility(View.GONE), 3000);
                    break;

                }else{

                    countView.setText(registro[0]);
                    dateView.setText(registro[1]);
                    cardoBton.setVisibility(View.VISIBLE);
                    listener.onAction(4,null,observationInput.getText().toString(),
                            notesInput.getText().toString());
                    checkList.clearChecks();
                    observationInput.setText("");
                    notesInput.setText("");
                    new Handler().postDelayed(() -> cardoBton.setVisibility(View.GONE), 3000);
                    break;

                }


            default:
                break;



        }


    }

    public ChecklistFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting context must implement ActionListener. Any other host gets a
        // RuntimeException when attached.
        if (context instanceof ActionListener) {
            listener = (ActionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_checklist, container, false);
        // The check_list view is used as a vertical LCheckList. showAction needs all these views,
        // so it must not be called before onCreateView has run.
        checkList=view.findViewById(R.id.check_list);
        checkList.setOrientation(LinearLayout.VERTICAL);
        headerView=view.findViewById(R.id.tv_nombre_contenido);
        subtitleView=view.findViewById(R.id.tv_code);
        observationInput=view.findViewById(R.id.et_ch_nota);
        notesInput=view.findViewById(R.id.et_note);
        ImageView confirmButton=view.findViewById(R.id.bt_confirmar);
        ImageView controEdi=view.findViewById(R.id.bt_erporte);
        countView=view.findViewById(R.id.tv_cont);
        dateView=view.findViewById(R.id.subtitle_sumary);
        cardoBton=view.findViewById(R.id.cardo_boton);
        detailView=view.findViewById(R.id.tv_campo_detalle);


        // Confirm asks the host for action 2 and report for action 5. Each carries the current
        // text of both inputs but no list.
        confirmButton.setOnClickListener(view1 -> listener.onAction(2,null,observationInput.getText().toString(),
                notesInput.getText().toString()));
        controEdi.setOnClickListener(view12 -> listener.onAction(5,null,observationInput.getText().toString(),
                notesInput.getText().toString()));

        return view;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so no callback reaches a host the fragment has left.
        listener = null;
    }


}
