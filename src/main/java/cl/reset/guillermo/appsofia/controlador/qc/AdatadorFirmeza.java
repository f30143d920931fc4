/*
 * Shows a list of Item_Formeza values as rows of cells that are built in code, and reports a
 * tapped row back to the host screen. The constructor keeps the list and the Context, and casts
 * that Context to Onclick. Each bind clears the row's LinearLayout and adds one centered cell for
 * the number. It then adds one cell for each of the six pressures whose flag is set, always in the
 * order one to six. A tap on the row hands the item and its bound position to EditarPression.
 */
package cl.reset.guillermo.appsofia.controlador.qc;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.modelo.qc.Item_Formeza;

import java.util.List;

public class AdatadorFirmeza extends RecyclerView.Adapter<AdatadorFirmeza.ViewHolder> {
    // Creamos un conjunto de datos
    public List<Item_Formeza> list;
    /**
     * Used in every bind to get the inflater, the text color and the cell layout, so it must be a
     * Context that can inflate views.
     */
    public Context context;
    Onclick onclick;
    public interface Onclick{
        void EditarPression(Item_Formeza item, int posicion);
    }




    public  AdatadorFirmeza(List<Item_Formeza> myDataset, Context context)
    {
        list = myDataset;
        this.context =context;
        // The host Context must implement Onclick, or this cast throws ClassCastException when the
        // adapter is created.
        onclick=(Onclick) context;
    }

    // Crear nuevas views (invocado por el layout manager)
    @Override
    public  AdatadorFirmeza.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Crear un nuevo view
        View v = LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.item_firmeza, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    // Reemplazar el contenido de un view (invocados por el layout manager)
    @Override
    public void onBindViewHolder(final AdatadorFirmeza.ViewHolder holder, final int position) {

        // - obtenemos un elemento desde nuestro dataset en esta posición
        // - Reemplazar el contenido del view con el elemento en esta posición

        final Item_Formeza item_formeza = list.get(position);
        // Holders are reused, so without this step the cells of the item bound before would stay
        // and the new cells would pile up after them.
        holder.contenedor.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The cell is inflated with no parent, and only its TextView is added to contenedor as a
        // cell of the row.
        View item = inflater.inflate(R.layout.texto3, null);
        TextView v = (TextView) item.findViewById(R.id.texto);
        v.setText(item_formeza.getNumero());
        v.setGravity(Gravity.CENTER);
        v.setTextColor(context.getResources().getColor(R.color.primary_text));
        holder.contenedor.addView(v);
        // Each pressure gets a cell only when its flag is true. For example, if only flags 1 and 3
        // are set, the row has three cells: the number, presion1 and presion3.
        if(item_formeza.isEs_presion1()) {
            LayoutInflater inflater1 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View item1 = inflater1.inflate(R.layout.texto3, null);
            TextView v1 = (TextView) item1.findViewById(R.id.texto);
            // Concatenating the value with a String means the String form of setText is used for
            // the pressure value.
            v1.setText(item_formeza.getPresion1() + "");
            v1.setGravity(Gravity.CENTER);
            v1.setTextColor(context.getResources().getColor(R.color.primary_text));
            v1.setAllCaps(true);
            holder.contenedor.addView(v1);
        }
        if(item_formeza.isEs_presion2()) {
            LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View item2 = inflate.inflate(R.layout.texto3, null);
            TextView v2 = (TextView) item2.findViewById(R.id.texto);
            v2.setText(item_formeza.getPresion2() + "");
            v2.setGravity(Gravity.CENTER);
            v2.setTextColor(context.getResources().getColor(R.color.primary_text));
            v2.setAllCaps(true);
            holder.contenedor.addView(v2);
        }

        if(item_formeza.isEs_presion3()) {
            LayoutInflater in = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View item3 = in.inflate(R.layout.texto3, null);
            TextView v3 = (TextView) item3.findViewById(R.id.texto);
            v3.setText(item_formeza.getPresion3() + "");
            v3.setGravity(Gravity.CENTER);
            v3.setTextColor(context.getResources().getColor(R.color.primary_text));
            v3.setAllCaps(true);
            holder.contenedor.addView(v3);
        }
        if(item_formeza.isEs_presion4()) {
            LayoutInflater ln = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View item4 = ln.inflate(R.layout.texto3, null);
            TextView v4 = (TextView) item4.findViewById(R.id.texto);
            v4.setText(item_formeza.getPresion4() + "");
            v4.setGravity(Gravity.CENTER);
            v4.setTextColor(context.getResources().getColor(R.color.primary_text));
            v4.setAllCaps(true);
            holder.contenedor.addView(v4);
        }
        if(item_formeza.isEs_presion5()) {
            LayoutInflater inf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View item5 = inf.inflate(R.layout.texto3, null);
            TextView v5 = (TextView) item5.findViewById(R.id.texto);
            v5.setText(item_formeza.getPresion5() + "");
            v5.setGravity(Gravity.CENTER);
            v5.setTextColor(context.getResources().getColor(R.color.primary_text));
            v5.setAllCaps(true);
            holder.contenedor.addView(v5);

        }
        if(item_formeza.isEs_presion6()) {
            LayoutInflater r = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View item6 = r.inflate(R.layout.texto3, null);
            TextView v6 = (TextView) item6.findViewById(R.id.texto);
            v6.setText(item_formeza.getPresion6() + "");
            v6.setGravity(Gravity.CENTER);
            v6.setTextColor(context.getResources().getColor(R.color.primary_text));
            v6.setAllCaps(true);
            holder.contenedor.addView(v6);
        }

        // The listener is on contenedor, not itemView, and it passes the position this row had
        // when it was bound.
        holder.contenedor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclick.EditarPression(item_formeza,position);
            }
        });
    }

    // Devolver el tamaño del conjunto de datos (invocado por el layout manager)
    @Override
    public int getItemCount() {
        // The count is read from the shared public list each time, so changes to that list must be
        // followed by the adapter's notify calls.
        return list.size();
    }
    // Proporcionar una referencia al view del conjunto de datos
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout contenedor;


        public ViewHolder(View v) {
            super(v);
            contenedor = (LinearLayout) v.findViewById(R.id.contenedor_valor);
        }


    }
}
