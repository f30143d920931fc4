/*
 * Binds a list of finished-box records to RecyclerView rows whose cells are built in code on each
 * bind. Each row gets fixed cells from the item's fields plus one cell for each defect quantity
 * read from the local SQLite database by matching the item's fecha_hora, so row width varies with
 * the number of matches. The constructor opens a readable database and casts the context to
 * OnclickCaja, and a tap on a row is passed back to that context with the item and its position.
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
import cl.reset.guillermo.appsofia.modelo.qc.Item_caja_termimada1;

import java.util.ArrayList;
import java.util.List;

public class AdatadorCajaTerminada extends RecyclerView.Adapter<AdatadorCajaTerminada.ViewHolder> {

    public List<Item_caja_termimada1> list;
    private OnclickCaja caja;
    /**
     * Stays open for the adapter's lifetime and is queried once per bind by datos.
     */
    private SQLiteDatabase db;
    private BD_Sofia sofia;
    Context context;

    // Provide a suitable constructor (depends on the kind of dataset)
    public AdatadorCajaTerminada(List<Item_caja_termimada1> myDataset, Context context) {
        list = myDataset;
        this.context=context;
        sofia = new BD_Sofia(context);
        db = sofia.getReadableDatabase();
        // The context must implement OnclickCaja; otherwise this cast throws ClassCastException
        // and the adapter cannot be built.
        caja = (OnclickCaja) context;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public AdatadorCajaTerminada.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                               int viewType) {
        // create a new view
        View v =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_caja, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        final Item_caja_termimada1 item_formeza = list.get(position);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view;
        // Holders are recycled, so cells from the previous bind are removed first; without this,
        // each rebind would append another set of cells.
        holder.item.removeAllViews();


        // Each cell is inflated without a parent, and only its view with id texto is added to the
        // row.
        view = inflater.inflate(R.layout.texto2, null);
        TextView textView1 = view.findViewById(R.id.texto);
        textView1.setText(item_formeza.getCalibre());
        textView1.setGravity(Gravity.CENTER);
        textView1.setTextColor(context.getResources().getColor(R.color.primary_text));
        textView1.setPadding(3, 3, 3, 3);
        textView1.setAllCaps(true);
        holder.item.addView(textView1);

        view = inflater.inflate(R.layout.texto2, null);
        TextView textView2 = view.findViewById(R.id.texto);
        textView2.setText(item_formeza.getCategoria());
        textView2.setGravity(Gravity.CENTER);
        textView2.setTextColor(context.getResources().getColor(R.color.primary_text));
        textView2.setPadding(3, 3, 3, 3);
        textView2.setAllCaps(true);
        holder.item.addView(textView2);

        view = inflater.inflate(R.layout.texto2, null);
        TextView textView3 = view.findViewById(R.id.texto);
        textView3.setText(item_formeza.getPeso());
        textView3.setGravity(Gravity.CENTER);
        textView3.setTextColor(context.getResources().getColor(R.color.primary_text));
        textView3.setPadding(3, 3, 3, 3);
        textView3.setAllCaps(true);
        holder.item.addView(textView3);

        // Defect quantities sit between peso and total, one cell per matching database row in
        // cursor order; with no matches, no cells are added.
        List<String> Datos = datos(item_formeza.getFecha_hora());

        for (String dato : Datos){
            view = inflater.inflate(R.layout.texto, null);
            TextView textView = view.findViewById(R.id.texto);
            textView.setText(dato);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(context.getResources().getColor(R.color.primary_text));
            // These cells use the texto layout with the linea2 background and keep their original
            // case.
            textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.linea2));
            textView.setPadding(3, 3, 3, 3);
            holder.item.addView(textView);
        }

        view = inflater.inflate(R.layout.texto2, null);
        TextView textView5 = view.findViewById(R.id.texto);
        textView5.setText(item_formeza.getTotal());
        textView5.setGravity(Gravity.CENTER);
        // Total is the only cell drawn in the rojo color.
        textView5.setTextColor(context.getResources().getColor(R.color.rojo));
        textView5.setPadding(3, 3, 3, 3);
        textView5.setAllCaps(true);
        holder.item.addView(textView5);

        view = inflater.inflate(R.layout.texto2, null);
        TextView textView6 = view.findViewById(R.id.texto);
        textView6.setText(item_formeza.getBrix());
        textView6.setGravity(Gravity.CENTER);
        textView6.setTextColor(context.getResources().getColor(R.color.primary_text));
        textView6.setPadding(3, 3, 3, 3);
        textView6.setAllCaps(true);
        holder.item.addView(textView6);

        view = inflater.inflate(R.layout.texto2, null);
        TextView textView7 = view.findViewById(R.id.texto);
        textView7.setText(item_formeza.getFirmeza());
        textView7.setGravity(Gravity.CENTER);
        textView7.setTextColor(context.getResources().getColor(R.color.primary_text));
        textView7.setPadding(3, 3, 3, 3);
        textView7.setAllCaps(true);
        holder.item.addView(textView7);

        view = inflater.inflate(R.layout.texto2, null);
        TextView textView8 = view.findViewById(R.id.texto);
        textView8.setText(item_formeza.getPlu());
        textView8.setGravity(Gravity.CENTER);
        textView8.setTextColor(context.getResources().getColor(R.color.primary_text));
        textView8.setPadding(3, 3, 3, 3);
        textView8.setAllCaps(true);
        holder.item.addView(textView8);

        // The listener is replaced on every bind and captures the position passed to that bind.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                caja.EditarCaja(item_formeza,position);
            }
        });
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Reads list directly, so the dataset given to the constructor must not be null.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout item;
        public ViewHolder(View v) {
            super(v);

            // Cells are added to the LinearLayout with id contedor in item_caja.
            item =(LinearLayout) v.findViewById(R.id.contedor);
        }
    }

    /**
     * Implemented by the hosting context; est receives the adapter position of the tapped row.
     */
    public interface OnclickCaja{
        void EditarCaja(Item_caja_termimada1 item, int est);
    }

    /**
     * Returns the cantidad column, as strings, of every recepcion_muestra_defecto row whose
     * fecha_hora equals the argument, or an empty list when none match.
     */
    public List<String>datos(String id_recepcion){
        List<String> lista;
        lista = new ArrayList<>();
        String date = "select cantidad from recepcion_muestra_defecto where fecha_hora = ?";
        // The value is bound as a parameter; a null argument becomes the text null through
        // String.valueOf and matches only rows holding that text.
        final Cursor cursor = db.rawQuery(date, new String[]{String.valueOf(id_recepcion)});
        if (cursor.moveToFirst()){
            do {
                lista.add(cursor.getString(0));
            }while (cursor.moveToNext());
        }
        // Only the cursor is released on each bind; the database itself stays open.
        cursor.close();
        return lista;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when items move.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same position.
        return position;
    }

}
