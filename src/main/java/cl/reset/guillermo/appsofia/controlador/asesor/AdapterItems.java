/*
 * Shows Item rows in a RecyclerView, each with an optional shared icon, the item's valor2 text and
 * a si/no toggle image. Every constructor casts the Context to Onclick, so the host must implement
 * it or construction throws ClassCastException. With grupar true the toggle reflects the item's
 * estado and, only when editar is true, a tap flips estado and reports the item, opc and position
 * to the host. With grupar false the toggle is hidden and a tap on the whole row shows a toast and
 * reports the item instead.
 */
package cl.reset.guillermo.appsofia.controlador.asesor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.modelo.gestion.Item;

import java.util.List;

public class AdapterItems extends RecyclerView.Adapter<AdapterItems.ViewHolder> {
    public List<Item> list;
    private Onclick onclick;
    private Context context;

    private Drawable img_icon;
    /**
     * Returned unchanged in every callback so one host can tell several lists apart; stays 1 with
     * the two-argument constructor.
     */
    private int opc = 1;
    /**
     * Defaults to true, so the first two constructors show the toggle image.
     */
    private boolean grupar = true;
    /**
     * Left false by the two-argument constructor, which makes its toggles display-only.
     */
    private boolean editar;

    public AdapterItems(List<Item> myDataset, Context context) {
        this.list = myDataset;
        this.context = context;
        onclick = (Onclick) context;
    }

    public AdapterItems(List<Item> myDataset, Context context, int opc, Drawable drawable, boolean editar) {
        this.list = myDataset;
        this.context = context;
        onclick = (Onclick) context;
        this.opc = opc;
        img_icon = drawable;
        this.editar = editar;
    }

    public AdapterItems(List<Item> myDataset, Context context, int opc, Drawable drawable, boolean editar, boolean grupar) {
        this.list = myDataset;
        this.context = context;
        onclick = (Onclick) context;
        this.opc = opc;
        img_icon = drawable;
        this.editar = editar;
        this.grupar = grupar;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.checkable_spinner_item, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Item data = list.get(position);

        // img_icon is fixed for the adapter's lifetime, so every row either shows the same
        // drawable or hides the icon.
        if (img_icon != null) {
            holder.icon.setImageDrawable(img_icon);
        } else {
            holder.icon.setVisibility(View.GONE);
        }
        holder.cultivo.setText(data.getValor2());

        // grupar is also fixed per adapter, so rows never mix the toggle mode and the row-tap
        // mode.
        if (grupar) {
            if (data.isEstado()) {
                holder.opc.setImageDrawable(context.getResources().getDrawable(R.drawable.si));
            } else {
                holder.opc.setImageDrawable(context.getResources().getDrawable(R.drawable.no));
            }

            if (editar) {
                holder.opc.setOnClickListener(v -> {
                    // Image and estado change together, so the toggle matches the model without a
                    // rebind; the host is called after setEstado, so it sees the new value, e.g.
                    // false becomes true before ItemOnclick runs.
                    if (!data.isEstado()) {
                        holder.opc.setImageDrawable(context.getResources().getDrawable(R.drawable.si));
                        data.setEstado(true);
                        onclick.ItemOnclick(data, opc, position);
                    } else {
                        holder.opc.setImageDrawable(context.getResources().getDrawable(R.drawable.no));
                        data.setEstado(false);
                        onclick.ItemOnclick(data, opc, position);
                    }
                });
            }
        } else {
            holder.opc.setVisibility(View.GONE);
            // The toast text is "presionado " plus valor2, e.g. "presionado Trigo".
            holder.item.setOnClickListener(v -> {
                Toast.makeText(context, "presionado " + data.getValor2(), Toast.LENGTH_LONG).show();
                onclick.ItemOnclick(data, opc, position);
            });
        }


    }

    @Override
    public int getItemCount() {
        // The list is held by reference and must be non-null.
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public ImageView opc;
        public TextView cultivo;
        public ConstraintLayout item;

        public ViewHolder(View v) {
            super(v);

            icon = v.findViewById(R.id.icon);
            cultivo = v.findViewById(R.id.text);
            opc = v.findViewById(R.id.checkbox);
            item = v.findViewById(R.id.item);
        }
    }

    public interface Onclick {
        void ItemOnclick(Item item, int opcion, int posicion);
    }
}
