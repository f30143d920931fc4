/*
 * Binds field-inspection records to RecyclerView rows whose cells are created in code on each
 * bind. Each row shows tipo_muestra, hora and rut, then one cell per defect quantity read from the
 * local SQLite database by matching the item's fecha_hora, then getObser, getEstado,
 * getTotal_danos, getFruta_buena and getExp as a percentage. The constructor opens a readable
 * database and casts the context to OnclickControl, which receives row taps.
 */
package cl.reset.guillermo.appsofia.controlador.qc;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;
import cl.reset.guillermo.appsofia.modelo.qc.Item_control_Terreno;

import java.util.ArrayList;
import java.util.List;

public class AdatadorControlTerreno extends RecyclerView.Adapter<AdatadorControlTerreno.ViewHolder> {

    public List<Item_control_Terreno> list;
    private BD_Sofia sofia;
    /**
     * Opened once in the constructor and queried on every bind by datos.
     */
    private SQLiteDatabase db;
    private OnclickControl control;
    Context context;

    public AdatadorControlTerreno(List<Item_control_Terreno> myDataset, Context context) {
        list = myDataset;
        this.context = context;
        sofia = new BD_Sofia(context);
        db = sofia.getReadableDatabase();
        // Throws ClassCastException if the context does not implement OnclickControl.
        control = (OnclickControl) context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout item;

        public ViewHolder(View v) {
            super(v);
            // Row cells go into the LinearLayout with id contedor from item_control.
            item = (LinearLayout) v.findViewById(R.id.contedor);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_control, parent, false);

        AdatadorControlTerreno.ViewHolder vh = new AdatadorControlTerreno.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Item_control_Terreno item_formeza = list.get(position);

        // No view type override exists here, so holders are shared across positions; clearing the
        // row stops cells of an earlier item from staying next to the new ones.
        holder.item.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view;


        // Each fixed cell is a fresh texto2 inflation, and only its texto view is added to the
        // row.
        view = inflater.inflate(R.layout.texto2, null);
        TextView textView1 = view.findViewById(R.id.texto);
        textView1.setText(item_formeza.getTipo_muestra());
        textView1.setGravity(Gravity.CENTER);
        textView1.setTextColor(context.getResources().getColor(R.color.primary_text));
        textView1.setAllCaps(true);
        holder.item.addView(textView1);

        view = inflater.inflate(R.layout.texto2, null);
        TextView textView2 = view.findViewById(R.id.texto);
        textView2.setText(item_formeza.getHora());
        textView2.setGravity(Gravity.CENTER);
        textView2.setTextColor(context.getResources().getColor(R.color.primary_text));
        textView2.setAllCaps(true);
        holder.item.addView(textView2);

        view = inflater.inflate(R.layout.texto2, null);
        TextView textView3 = view.findViewById(R.id.texto);
        textView3.setText(item_formeza.getRut());
        textView3.setGravity(Gravity.CENTER);
        textView3.setTextColor(context.getResources().getColor(R.color.primary_text));
        textView3.setAllCaps(true);
        holder.item.addView(textView3);

        // Quantities sit between rut and the getObser cell, one per matching row in cursor order;
        // zero matches add no cells, so rows can differ in width.
        List<String> Datos = datos(item_formeza.getFecha_hora());

        for (String dato : Datos){
            view = inflater.inflate(R.layout.texto, null);
            TextView textView = view.findViewById(R.id.texto);
            textView.setText(dato);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(context.getResources().getColor(R.color.primary_text));
            // Quantity cells get the linea2 background and are not forced to capitals.
            textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.linea2));
            holder.item.addView(textView);
        }

        // The getObser cell keeps its original case.
        view = inflater.inflate(R.layout.texto2, null);
        TextView textView5 = view.findViewById(R.id.texto);
        textView5.setText(item_formeza.getObser());
        textView5.setGravity(Gravity.CENTER);
        textView5.setTextColor(context.getResources().getColor(R.color.primary_text));
        holder.item.addView(textView5);

        view = inflater.inflate(R.layout.texto2, null);
        TextView textView6 = view.findViewById(R.id.texto);
        textView6.setText(item_formeza.getEstado());
        textView6.setGravity(Gravity.CENTER);
        textView6.setTextColor(context.getResources().getColor(R.color.primary_text));
        textView6.setAllCaps(true);
        holder.item.addView(textView6);

        view = inflater.inflate(R.layout.texto2, null);
        TextView textView7 = view.findViewById(R.id.texto);
        textView7.setText(item_formeza.getTotal_danos());
        textView7.setGravity(Gravity.CENTER);
        // getTotal_danos is shown in rojo and getFruta_buena in verde; the other cells use
        // primary_text.
        textView7.setTextColor(context.getResources().getColor(R.color.rojo));
        textView7.setAllCaps(true);
        holder.item.addView(textView7);

        view = inflater.inflate(R.layout.texto2, null);
        TextView textView8 = view.findViewById(R.id.texto);
        textView8.setText(item_formeza.getFruta_buena());
        textView8.setGravity(Gravity.CENTER);
        textView8.setTextColor(context.getResources().getColor(R.color.verde));
        textView8.setAllCaps(true);
        holder.item.addView(textView8);

        view = inflater.inflate(R.layout.texto2, null);
        TextView textView9 = view.findViewById(R.id.texto);
        // Concatenation turns getExp into text with a percent sign, so a value of 12 shows as 12%.
        textView9.setText(item_formeza.getExp()+"%");
        textView9.setGravity(Gravity.CENTER);
        textView9.setTextColor(context.getResources().getColor(R.color.primary_text));
        textView9.setAllCaps(true);
        holder.item.addView(textView9);

        // Reassigned on each bind, so a recycled holder reports its current item and the position
        // captured when it was bound.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                control.EditarControl(item_formeza,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null dataset makes this throw, so the constructor must receive a list.
        return list.size();
    }

    /**
     * Collects cantidad from every recepcion_muestra_defecto row whose fecha_hora equals the
     * argument, and returns an empty list when none match.
     */
    public List<String> datos(String id_recepcion){
        List<String> lista;
        lista = new ArrayList<>();
        String date = "select cantidad from recepcion_muestra_defecto where fecha_hora = ?";
        // String.valueOf turns a null argument into the text null before it is bound.
        final Cursor cursor = db.rawQuery(date, new String[]{String.valueOf(id_recepcion)});
        // moveToFirst is false for an empty result, which skips the loop.
        if (cursor.moveToFirst()){
            do {
                lista.add(cursor.getString(0));
            }while (cursor.moveToNext());
        }
        // Only the cursor is closed; the database stays open for later binds.
        cursor.close();
        return lista;
    }

    /**
     * Implemented by the hosting context; est is the adapter position of the tapped row.
     */
    public interface OnclickControl{
        void EditarControl(Item_control_Terreno item, int est);
    }

}
