/*
 * Shows each Item_caja_termimada1 as one table row of text cells in a RecyclerView, and builds the
 * cells by hand on every bind. onCreateViewHolder inflates an empty row, and onBindViewHolder
 * hands that row's container to bindRow. bindRow clears the container and adds the fixed fields.
 * Between peso and total it also adds one cell for each defect quantity that queryDefects reads
 * from the local SQLite table for the row's fecha_hora. The database handle is opened once in the
 * constructor and reused by every query, and row taps go to the hosting Context, which must
 * implement DefectClickListener.
 */
package app.adapter;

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

import app.R;
import app.database.AppDatabaseHelper;
import cl.reset.guillermo.appsofia.modelo.qc.Item_caja_termimada1;

import java.util.ArrayList;
import java.util.List;

public class DefectAdapter extends RecyclerView.Adapter {
    /**
     * Raw list whose elements bindRow casts to Item_caja_termimada1; its size is the item count,
     * so a change to it only shows after the adapter is notified.
     */
    public List items;
    Context context;

    /**
     * The constructor's Context, cast to the interface; it receives every row tap.
     */
    private DefectClickListener listener;


    private AppDatabaseHelper dbHelper;
    /**
     * Readable handle opened once in the constructor and shared by every queryDefects call made
     * while binding.
     */
    private SQLiteDatabase db;



    /**
     * Returns the cantidad column, as strings, of every recepcion_muestra_defecto row whose
     * fecha_hora equals the argument, in the order the cursor yields them. No match gives an empty
     * list, and then no defect cells. A null argument is sent as the text "null", because
     * String.valueOf turns a null object into that text.
     */
    public List queryDefects(String fecha_hora) {
        List defecto = new ArrayList();


        Cursor c = db.rawQuery("select cantidad from recepcion_muestra_defecto where fecha_hora = ?", new String[]{String.valueOf(fecha_hora)});
        // moveToFirst returns false on an empty result, so the do-while runs only when at least
        // one row exists.
        if (c.moveToFirst()) {
            do {
                // Recuperamos la fila actual.
                String cantidades = c.getString(0);
                defecto.add(cantidades);


            } while(c.moveToNext());
        }
        // The cursor is closed before returning, so the query made on each bind does not leave a
        // cursor open.
        c.close();

        return defecto;

    }

    /**
     * The Context must implement DefectClickListener, or the cast below throws ClassCastException.
     * It is also used for inflation, colours and the database helper.
     */
    public DefectAdapter(List items, Context context) {
        this.items = items;
        this.context = context;

        dbHelper = new AppDatabaseHelper(context);
        db = dbHelper.getReadableDatabase();

        this.listener = (DefectClickListener) context;
    }

    /**
     * Rebuilds the row's cells in this order: calibre, categoria, peso, the defect quantities,
     * total, brix, firmeza, plu. Each cell is the table_cell TextView from a freshly inflated
     * layout. Every cell is centred and padded by 3 px on each side, and every cell except the
     * defect cells is upper-cased.
     */
    public void bindRow(DefectHolder holder, int position) {

        final Item_caja_termimada1 row = (Item_caja_termimada1) items.get(position);
        // A holder that is bound again still contains the cells from its last bind; without this
        // step the row would grow on each rebind.
        holder.container.removeAllViews();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.column_layout, null);
        TextView textView = rowView.findViewById(R.id.table_cell);
        textView.setText(row.getCalibre());
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(context.getResources().getColor(R.color.BlanCoLetra));
        textView.setPadding(3, 3, 3, 3);
        textView.setAllCaps(true);

        holder.container.addView(textView);



        final View rowView1 = inflater.inflate(R.layout.column_layout, null);
        TextView textView1 = rowView1.findViewById(R.id.table_cell);
        textView1.setText(row.getCategoria());
        textView1.setGravity(Gravity.CENTER);
        textView1.setTextColor(context.getResources().getColor(R.color.BlanCoLetra));
        textView1.setPadding(3, 3, 3, 3);
        textView1.setAllCaps(true);
        holder.container.addView(textView1);


        final View rowView2 = inflater.inflate(R.layout.column_layout, null);
        TextView textView2 = rowView2.findViewById(R.id.table_cell);
        textView2.setText(row.getPeso());
        textView2.setGravity(Gravity.CENTER);
        textView2.setTextColor(context.getResources().getColor(R.color.BlanCoLetra));
        textView2.setPadding(3, 3, 3, 3);
        textView2.setAllCaps(true);
        holder.container.addView(textView2);


        //--DEFECTOS--

        for (String c: (List<String>) queryDefects(row.getFecha_hora())) {


        // One cell per quantity: if three defect rows hold 2, 0 and 5, the row gets the cells "2",
        // "0" and "5" here. Rows can therefore have different numbers of cells. These cells come
        // from column_defecto_layout, have a rounded background and are not upper-cased.
        final View rowView3 = inflater.inflate(R.layout.column_defecto_layout, null);
        TextView textView3 = rowView3.findViewById(R.id.table_cell);
        textView3.setText(c);
        textView3.setGravity(Gravity.CENTER);
            textView3.setTextColor(context.getResources().getColor(R.color.BlanCoLetra));
            textView3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_table_sample_cell));
        textView3.setPadding(3, 3, 3, 3);

        holder.container.addView(textView3);


        }
        //-----------


        final View rowView4 = inflater.inflate(R.layout.column_layout, null);
        TextView textView4 = rowView4.findViewById(R.id.table_cell);
        textView4.setText(row.getTotal());
        textView4.setGravity(Gravity.CENTER);
        // Total is the only cell drawn in new_color; every other cell uses BlanCoLetra.
        textView4.setTextColor(context.getResources().getColor(R.color.new_color));


        textView4.setPadding(3, 3, 3, 3);
        textView4.setAllCaps(true);
        holder.container.addView(textView4);

        final View rowView5 = inflater.inflate(R.layout.column_layout, null);
            TextView textView5 = rowView5.findViewById(R.id.table_cell);
            textView5.setText(row.getBrix());
            textView5.setGravity(Gravity.CENTER);
            textView5.setTextColor(context.getResources().getColor(R.color.BlanCoLetra));
            textView5.setPadding(3, 3, 3, 3);
            textView5.setAllCaps(true);
            holder.container.addView(textView5);



            final View rowView6 = inflater.inflate(R.layout.column_layout, null);
        TextView textView6 = rowView6.findViewById(R.id.table_cell);
            textView6.setText(row.getFirmeza());
            textView6.setGravity(Gravity.CENTER);
            textView6.setTextColor(context.getResources().getColor(R.color.BlanCoLetra));
            textView6.setPadding(3, 3, 3, 3);
            textView6.setAllCaps(true);
            holder.container.addView(textView6);

        final View rowView7 = inflater.inflate(R.layout.column_layout, null);
        TextView textView7 = rowView7.findViewById(R.id.table_cell);
        textView7.setText(row.getPlu());
        textView7.setGravity(Gravity.CENTER);
            textView7.setTextColor(context.getResources().getColor(R.color.BlanCoLetra));
            textView7.setPadding(3, 3, 3, 3);
            textView7.setAllCaps(true);
        holder.container.addView(textView7);



        // The listener receives the row object and the position captured at this bind.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRowClick(row, position);
            }
        });
    }


    public interface DefectClickListener{// 2 création interface

        void onRowClick(Item_caja_termimada1 row, int position); // 3 déclaration méhode interface


    }

    /**
     * Item ids are just the positions.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Each position is its own view type, so RecyclerView hands a holder back only to the position
     * it was made for and never shares holders between rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Inflates row_layout_sample without attaching it to the parent and ignores the view type;
     * bindRow adds the cells later.
     */
    @Override
    public DefectHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_sample, parent, false);
        DefectHolder vh = new DefectHolder(v);

        return vh;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final DefectHolder newHolder = (DefectHolder) holder;
        bindRow(newHolder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }



    /**
     * Holds only the table_row LinearLayout that bindRow clears and fills.
     */
    public class DefectHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public DefectHolder(View v) {
            super(v);
            container = v.findViewById(R.id.table_row);

        }
    }
}
