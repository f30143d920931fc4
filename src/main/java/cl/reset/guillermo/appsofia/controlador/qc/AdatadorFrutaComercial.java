/*
 * Builds one row of cells for each Item_fruta_comercial and reports a tapped row to the host
 * screen. The constructor opens a readable database through BD_Sofia and keeps it for the
 * adapter's lifetime. It also casts the Context to OnclickFruta. Each bind clears the row and adds
 * cells in a fixed order: process type, then hour, then one cell for each defect quantity that
 * datos finds for the item's fecha_hora. After those come total damage in red, good fruit in
 * green, and exp followed by a percent sign. getItemViewType returns the position, so a holder is
 * only reused for the same position.
 */
package cl.reset.guillermo.appsofia.controlador.qc;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;
import cl.reset.guillermo.appsofia.modelo.qc.Item_fruta_comercial;

import java.util.ArrayList;
import java.util.List;

public class AdatadorFrutaComercial extends RecyclerView.Adapter<AdatadorFrutaComercial.ViewHolder> {
    // Creamos un conjunto de datos
    public List<Item_fruta_comercial> list;
    Context context;
    OnclickFruta fruta;
    /**
     * Opened once in the constructor. Every bind queries it through datos.
     */
    SQLiteDatabase db;
    BD_Sofia sofia;

    public interface OnclickFruta{
        void EditarFruta(Item_fruta_comercial fruta, int posicion);
    }


    public AdatadorFrutaComercial(List<Item_fruta_comercial> myDataset, Context context)
    {
        list = myDataset;
        this.context=context;
        sofia = new BD_Sofia(context);
        db = sofia.getReadableDatabase();
        // The host Context must implement OnclickFruta, or the constructor throws
        // ClassCastException.
        fruta=(OnclickFruta) context;
    }

    // Crear nuevas views (invocado por el layout manager)
    @Override
    public AdatadorFrutaComercial.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Crear un nuevo view
        View v = LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.item_caja, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    // Reemplazar el contenido de un view (invocados por el layout manager)
    @Override
    public void onBindViewHolder(final AdatadorFrutaComercial.ViewHolder holder, final int position) {

        // - obtenemos un elemento desde nuestro dataset en esta posición
        // - Reemplazar el contenido del view con el elemento en esta posición

        final Item_fruta_comercial item_formeza = list.get(position);
        // Cells from an earlier bind of this holder are removed before the row is built again.
        holder.item.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View item = inflater.inflate(R.layout.texto2, null);
        TextView v = (TextView) item.findViewById(R.id.texto);
        v.setText(item_formeza.getTipo_proceso());
        v.setGravity(Gravity.CENTER);
        v.setTextColor(context.getResources().getColor(R.color.primary_text));
        v.setAllCaps(true);
        holder.item.addView(v);

        LayoutInflater inflater1 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View item1 = inflater1.inflate(R.layout.texto2, null);
        TextView v1 = (TextView) item1.findViewById(R.id.texto);
        v1.setText(item_formeza.getHora());
        v1.setGravity(Gravity.CENTER);
        v1.setTextColor(context.getResources().getColor(R.color.primary_text));
        v1.setAllCaps(true);
        holder.item.addView(v1);

        // This runs one query on every bind. For example, if three defect rows with quantities 2,
        // 0 and 5 match fecha_hora, three cells "2", "0" and "5" appear between the hour and the
        // total. If no rows match, no defect cells are added.
        String[] dt = datos(item_formeza.getFecha_hora()).toArray(new String[0]);
        for(int i=0;i < dt.length ;i++){
            LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Defect cells use the texto layout with the linea2 background, while the other cells
            // use texto2.
            View item2 = inflate.inflate(R.layout.texto, null);
            TextView v2 = (TextView) item2.findViewById(R.id.texto);
            v2.setText(dt[i]);
            v2.setGravity(Gravity.CENTER);
            v2.setTextColor(context.getResources().getColor(R.color.primary_text));
            v2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.linea2));
            holder.item.addView(v2);
        }

        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View item2 = inflate.inflate(R.layout.texto2, null);
        TextView v2 = (TextView) item2.findViewById(R.id.texto);
        v2.setText(item_formeza.getTotal_danos());
        v2.setGravity(Gravity.CENTER);
        v2.setTextColor(context.getResources().getColor(R.color.rojo));
        v2.setAllCaps(true);
        holder.item.addView(v2);

        LayoutInflater inflate1 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View item3 = inflate1.inflate(R.layout.texto2, null);
        TextView v3 = (TextView) item3.findViewById(R.id.texto);
        v3.setText(item_formeza.getFruta_buena());
        v3.setGravity(Gravity.CENTER);
        v3.setTextColor(context.getResources().getColor(R.color.verde));
        v3.setAllCaps(true);
        holder.item.addView(v3);

        LayoutInflater inflate2 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View item4 = inflate2.inflate(R.layout.texto2, null);
        TextView v5 = (TextView) item4.findViewById(R.id.texto);
        // A value of 12 is shown as "12%".
        v5.setText(item_formeza.getExp()+"%");
        v5.setGravity(Gravity.CENTER);
        v5.setTextColor(context.getResources().getColor(R.color.primary_text));
        v5.setAllCaps(true);
        holder.item.addView(v5);


        // The position passed is the one this row had when it was bound.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fruta.EditarFruta(item_formeza,position);
            }
        });
    }

    // Devolver el tamaño del conjunto de datos (invocado por el layout manager)
    @Override
    public int getItemCount() {
        return list.size();
    }

    // Cantidades de cada defecto registrado para la muestra con esa fecha_hora
    public List<String> datos(String id){
        // Logs the fecha_hora that is being looked up.
        Log.e("fecha",id);
        List<String> lita=new ArrayList<>();

        // The fecha_hora is passed as a bound argument to the ? placeholder. The query has no
        // ORDER BY, so the cells follow the order in which SQLite returns the rows.
        Cursor c=db.rawQuery("select cantidad,fecha_hora,defecto from recepcion_muestra_defecto where fecha_hora =?"
                ,new String[]{id});
        // An empty result makes moveToFirst return false, so the method returns an empty list.
        if(c.moveToFirst()){
            do{
                Log.e("defecto"+c.getString(2),c.getString(0)+"  "+c.getString(1));
                // Only column 0, the quantity, is kept. fecha_hora and defecto are only written to
                // the log.
                lita.add(c.getString(0));
            }while (c.moveToNext());
        }
        // Closed before returning, whether or not any rows were found.
        c.close();

        return lita;
    }

    @Override
    public long getItemId(int position) {
        // The id of an item is its position.
        return position;
    }

    // Cada posición tiene su propio tipo de view
    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so RecyclerView only hands back a holder that was
        // built for the same position.
        return position;
    }

    // Proporcionar una referencia al view del conjunto de datos
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout item;


        public ViewHolder(View v) {
            super(v);
            // The row's cell container in item_caja. The bind clears it and fills it, and a tap on
            // it reports the row.
            item = (LinearLayout) v.findViewById(R.id.contedor);

        }


    }
}
