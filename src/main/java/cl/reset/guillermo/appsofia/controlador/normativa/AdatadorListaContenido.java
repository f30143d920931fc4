/*
 * Shows a list of content entries as cards in a RecyclerView, each with its number, its
 * description and a check icon. The Context given to the constructor must implement Onclick, and a
 * tap on a card hands that entry and its position back to it. The host can later call EditarItem
 * to put an updated entry back at that position, which redraws only that row.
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
import cl.reset.guillermo.appsofia.modelo.normativa.itemContenidos;

import java.util.List;

public class AdatadorListaContenido extends RecyclerView.Adapter<AdatadorListaContenido.ViewHolder> {

    public List<itemContenidos> list;
    private AdatadorListaContenido.Onclick onclick;
    private Context context;

    public interface Onclick {
        void EdtarChequeo(itemContenidos contenidos, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView titulo;
        private TextView subtitulo;
        private CardView item;
        private ImageView estado;

        public ViewHolder(View v) {
            super(v);
            titulo = (TextView) v.findViewById(R.id.titulo);
            subtitulo = (TextView) v.findViewById(R.id.subtitulo);
            item = (CardView) v.findViewById(R.id.item);
            estado = (ImageView) v.findViewById(R.id.ok);
        }
    }

    public AdatadorListaContenido(List<itemContenidos> myDataset, Context context) {
        list = myDataset;
        // The cast throws ClassCastException here, at construction, if the context does not
        // implement Onclick, so the host activity must implement the interface.
        onclick = (AdatadorListaContenido.Onclick) context;
        this.context = context;
    }

    @Override
    public AdatadorListaContenido.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflamos vista por  nuestro layout
        // y obtenemos un view holder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contenido_normativa, parent, false);
        return new AdatadorListaContenido.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AdatadorListaContenido.ViewHolder holder, final int position) {
        //establecemos los datos
        itemContenidos data = list.get(position);

        holder.titulo.setText(data.getNumero());
        holder.subtitulo.setText(data.getDescripcion_contenido());

        // The listener is replaced on every bind, so a recycled holder always reports the entry
        // and position it is currently showing, not those of an earlier row.
        holder.item.setOnClickListener(v -> onclick.EdtarChequeo(data,position));

        // The icon shows only when getNumero_preguntas equals getTotal_mayor, e.g. 5 and 5 shows
        // it, while 4 and 5 hides it; GONE also frees the icon's space in the card.
        holder.estado.setVisibility(data.getNumero_preguntas() == data.getTotal_mayor() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {

        return list.size();
    }

    /**
     * posicion must lie in 0..size-1 or List.set throws IndexOutOfBoundsException;
     * notifyItemChanged then rebinds just that one row.
     */
    public void EditarItem(itemContenidos pregunta,int posicion) {
        list.set(posicion, pregunta);
        notifyItemChanged(posicion);
    }
}
