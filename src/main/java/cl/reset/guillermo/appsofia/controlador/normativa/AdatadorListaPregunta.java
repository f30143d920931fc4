/*
 * Shows questions as cards with their number, their text, a labelled requirement type and two
 * status icons. The Context must implement Onclick, and a card tap hands the question and its
 * position back to it. EditarItem lets the host write an updated question back into the list and
 * redraw only that row.
 */
package cl.reset.guillermo.appsofia.controlador.normativa;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.modelo.normativa.ItemPreguntas;

import java.util.List;

public class AdatadorListaPregunta extends RecyclerView.Adapter<AdatadorListaPregunta.ViewHolder> {

    public List<ItemPreguntas> list;
    private AdatadorListaPregunta.Onclick onclick;
    private Context context;

    public interface Onclick {
        void EdtarChequeo(ItemPreguntas preguntas,int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView n_pregunta;
        private TextView pregunta;
        private TextView exigencia;
        private CardView item;
        private ImageView estado;
        private ImageView subido;

        public ViewHolder(View v) {
            super(v);
            n_pregunta = (TextView) v.findViewById(R.id.n_pregunta);
            pregunta = (TextView) v.findViewById(R.id.pregunta);
            exigencia = (TextView) v.findViewById(R.id.exigencia);
            item = (CardView) v.findViewById(R.id.item);
            estado = (ImageView) v.findViewById(R.id.estado);
            subido = (ImageView) v.findViewById(R.id.subido);
        }
    }

    public AdatadorListaPregunta(List<ItemPreguntas> myDataset, Context context) {
        list = myDataset;
        // The cast fails with ClassCastException at construction if the context does not implement
        // Onclick.
        onclick = (AdatadorListaPregunta.Onclick) context;
        this.context = context;
    }

    @Override
    public AdatadorListaPregunta.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflamos vista por  nuestro layout
        // y obtenemos un view holder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pregunta_normativa, parent, false);
        return new AdatadorListaPregunta.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AdatadorListaPregunta.ViewHolder holder, final int position) {
        //establecemos los datos
        ItemPreguntas data = list.get(position);

        // String.valueOf is needed because setText(int) would treat the number as a string
        // resource id and fail when no such resource exists.
        holder.n_pregunta.setText(String.valueOf(data.getN_pregunta()));
        holder.pregunta.setText(data.getDescripcion_preguntas());
        // Concatenating the resource text with the question's text builds a plain String, e.g. the
        // label, then a space, then the requirement text.
        holder.exigencia.setText(context.getResources().getText(R.string.tipo_exigencia) + " " + data.getExigencia_text());

        holder.item.setOnClickListener(v -> onclick.EdtarChequeo(data,position));

        // A response type of 0 hides the icon while keeping its space; any other value shows it.
        holder.estado.setVisibility(data.getTipo_respuesta() == 0 ? View.INVISIBLE : View.VISIBLE);

        // Any nonzero upload flag shows the marker, not only 1.
        holder.subido.setVisibility(data.getSubido() == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {

        return list.size();
    }

    /**
     * posicion must be within 0..size-1 or List.set throws IndexOutOfBoundsException;
     * notifyItemChanged redraws only that row.
     */
    public void EditarItem(ItemPreguntas pregunta,int posicion) {
        list.set(posicion, pregunta);
        notifyItemChanged(posicion);
    }
}
