/*
 * Shows a summary header for a checklist. The host fills it through updateView and learns of the
 * history button through SelectListener. Code 1 sets the content name, code, detail and current
 * time from a "contentId:code:detail" message. Code 2 sets the title and subtitle from a
 * "title:subtitle" message.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa;

import app.database.RegistroRepository;
import app.database.WorkerUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cl.reset.guillermo.appsofia.R;

public class ChecklistSummaryFragment extends Fragment {

    private TextView contentView, titleView, subtitleView,dateView,codeView,detailView;
    WorkerUtils helper =new WorkerUtils();
    private SelectListener listener;
    /**
     * Both cases split msj on ':' and read fields by position, so a shorter message throws. Both
     * also stamp dateView with WorkerUtils.currentTime(). Any other code changes nothing.
     */
    void updateView(int opc, String msj) {
        String[] parte;
        switch (opc) {

            // Also blanks the title and sets the subtitle to the bnt_checklist string, so a later
            // code 2 message replaces both.
            case 1:

                parte = msj.split(":");

                RegistroRepository reposi =new RegistroRepository(getContext());
                contentView.setText(reposi.getContenidoNombre(parte[0]));
                codeView.setText(parte[1]);
                detailView.setText(parte[2]);
               dateView.setText(helper.currentTime());
                titleView.setText("");
                subtitleView.setText(getResources().getString(R.string.bnt_checklist));

                break;

            case 2:


                // For example, "5:Done" shows 5 as the title and Done as the subtitle.
                parte = msj.split(":");
                titleView.setText(parte[0]);
                subtitleView.setText(parte[1]);
                dateView.setText(helper.currentTime());

                break;


            default:
                break;
        }

    }

    public interface SelectListener {
        void onSelect(int valor);
    }

    public ChecklistSummaryFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting context must implement SelectListener, otherwise attaching throws
        // RuntimeException.
        if (context instanceof SelectListener) {
            listener = (SelectListener) context;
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
        View view = inflater.inflate(R.layout.fragment_checklist_summary, container, false);
        contentView = view.findViewById(R.id.tv_nombre_contenido);
        titleView = view.findViewById(R.id.tv_cont);
        dateView=view.findViewById(R.id.tv_fecha_r);
        subtitleView=view.findViewById(R.id.subtitle_sumary);
        codeView=view.findViewById(R.id.tv_code);
        detailView=view.findViewById(R.id.tv_campo_detalle);
        ImageView history =view.findViewById(R.id.bt_confirmar);
        // The history button always reports selection 2 to the host.
        history.setOnClickListener(view1 -> listener.onSelect(2));

        return view;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }




}
