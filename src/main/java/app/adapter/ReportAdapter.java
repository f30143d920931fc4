/*
 * Shows each Item_control_Terreno sample as a table row and builds its text cells by hand on every
 * bind. Each row also gets one cell per defect quantity, read from the local SQLite table
 * recepcion_muestra_defecto for the sample's fecha_hora. The database handle is opened in the
 * constructor and reused by every queryDefects call that bindRow makes. onCreateViewHolder
 * inflates row_table_sample, and onBindViewHolder hands its table_row layout to bindRow. A tap on
 * a row is forwarded to the hosting Context, which must implement ReportClickListener.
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
import cl.reset.guillermo.appsofia.modelo.qc.Item_control_Terreno;

import java.util.ArrayList;
import java.util.List;

public class ReportAdapter extends RecyclerView.Adapter {
    /**
     * Raw list; bindRow casts each element to Item_control_Terreno, and its size is the item
     * count.
     */
    public List items;
    Context context;

    private ReportClickListener listener;


    private AppDatabaseHelper dbHelper;
    /**
     * Readable handle opened in the constructor and used by every queryDefects call.
     */
    private SQLiteDatabase db;



    /**
     * Collects the cantidad of each recepcion_muestra_defecto row with this exact fecha_hora, as
     * strings, in cursor order. An empty result adds no defect cells. A null argument becomes the
     * text "null" through String.valueOf.
     */
    public List queryDefects(String fecha_hora) {
        List defecto = new ArrayList();



        Cursor c = db.rawQuery("select cantidad from recepcion_muestra_defecto where fecha_hora = ?", new String[]{String.valueOf(fecha_hora)});
        // moveToFirst is false when no rows match, so the loop body runs only when at least one
        // row exists.
        if (c.moveToFirst()) {
            do {
                // Recuperamos la fila actual.
                String cantidades = c.getString(0);
                defecto.add(cantidades);


            } while(c.moveToNext());
        }

        // Closing here keeps the per-bind query from leaving cursors open.
        c.close();
        return defecto;

    }

    /**
     * Throws ClassCastException when the Context does not implement ReportClickListener. The
     * Context also serves inflation, resources and the database helper.
     */
    public ReportAdapter(List items, Context context) {
        this.items = items;
        this.context = context;

        dbHelper = new AppDatabaseHelper(context);
        db = dbHelper.getReadableDatabase();

        this.listener = (ReportClickListener) context;
    }

    /**
     * Cells are appended in the header's order: sample type (Bin), the date of fecha_hora, hora,
     * the defect quantities, total_danos, obser, estado, fruta_buena, exp. None of these cells get
     * extra padding.
     */
    public void bindRow(ReportHolder holder, int position) {

        // Elements of any other type make this cast throw.
        final Item_control_Terreno row = (Item_control_Terreno) items.get(position);
        // A recycled holder still holds the cells of the sample it showed before.
        holder.container.removeAllViews();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.column_layout, null);
        TextView textView = rowView.findViewById(R.id.table_cell);
        textView.setText(row.getTipo_muestra());
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(context.getResources().getColor(R.color.BlanCoLetra));
        textView.setAllCaps(true);
        holder.container.addView(textView);



        final View rowView1 = inflater.inflate(R.layout.column_layout, null);
        TextView textView1 = rowView1.findViewById(R.id.table_cell);
        // Only the text before the first underscore is shown: "A_B" shows "A", a value with no
        // underscore is shown whole, and a null fecha_hora throws NullPointerException.
        // queryDefects still receives the full value.
        textView1.setText(row.getFecha_hora().split("_")[0]);
        textView1.setGravity(Gravity.CENTER);
        textView1.setTextColor(context.getResources().getColor(R.color.BlanCoLetra));
        textView1.setAllCaps(true);
        holder.container.addView(textView1);

        final View rowView6 = inflater.inflate(R.layout.column_layout, null);
        TextView textView6 = rowView6.findViewById(R.id.table_cell);
        textView6.setText(row.getHora());
        textView6.setGravity(Gravity.CENTER);
        textView6.setTextColor(context.getResources().getColor(R.color.BlanCoLetra));
        textView6.setAllCaps(true);
        holder.container.addView(textView6);

        //--DEFECTOS--

        for (String c: (List<String>) queryDefects(row.getFecha_hora())) {


            // Each quantity becomes a cell from column_defecto_layout with a rounded background
            // and no capitals. Two matching rows with cantidad 1 and 3 add the cells "1" and "3",
            // so the number of cells varies with the sample's defect count.
            final View rowView3 = inflater.inflate(R.layout.column_defecto_layout, null);
            TextView textView3 = rowView3.findViewById(R.id.table_cell);
            textView3.setText(c);
            textView3.setGravity(Gravity.CENTER);
            textView3.setTextColor(context.getResources().getColor(R.color.BlanCoLetra));
            textView3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_table_sample_cell));

            holder.container.addView(textView3);


        }
        //-----------


        final View rowView2 = inflater.inflate(R.layout.column_layout, null);
        TextView textView2 = rowView2.findViewById(R.id.table_cell);
        // Total damage is the only plain field here that is not shown in capitals.
        textView2.setText(row.getTotal_danos());
        textView2.setGravity(Gravity.CENTER);
        textView2.setTextColor(context.getResources().getColor(R.color.BlanCoLetra));
        holder.container.addView(textView2);

           final View rowView5 = inflater.inflate(R.layout.column_layout, null);
            TextView textView5 = rowView5.findViewById(R.id.table_cell);
            textView5.setText(row.getObser());
            textView5.setGravity(Gravity.CENTER);
            textView5.setTextColor(context.getResources().getColor(R.color.BlanCoLetra));
            textView5.setAllCaps(true);
            holder.container.addView(textView5);



            final View rowView7 = inflater.inflate(R.layout.column_layout, null);
            TextView textView7 = rowView7.findViewById(R.id.table_cell);
            // The estado cell is drawn in new_color.
            textView7.setText(row.getEstado());
            textView7.setGravity(Gravity.CENTER);
            textView7.setTextColor(context.getResources().getColor(R.color.new_color));
            textView7.setAllCaps(true);
            holder.container.addView(textView7);




        final View rowView4 = inflater.inflate(R.layout.column_layout, null);
        TextView textView4 = rowView4.findViewById(R.id.table_cell);
            textView4.setText(row.getFruta_buena());
            textView4.setGravity(Gravity.CENTER);
            // Fruta_buena is the only cell drawn in qc_fruta_buena.
            textView4.setTextColor(context.getResources().getColor(R.color.qc_fruta_buena));

            textView4.setAllCaps(true);
        holder.container.addView(textView4);

           final View rowView10 = inflater.inflate(R.layout.column_layout, null);
        TextView textView10 = rowView10.findViewById(R.id.table_cell);
            // A percent sign is appended, so an exp of 12 shows as "12%".
            textView10.setText(row.getExp() + "%" );
            textView10.setGravity(Gravity.CENTER);
            textView10.setTextColor(context.getResources().getColor(R.color.BlanCoLetra));
            textView10.setAllCaps(true);
            holder.container.addView(textView10);




        // The listener receives the sample and the position captured at this bind; the next bind
        // replaces the listener.
        holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onReportClick(row, position);
                }
            });
    }


    public interface ReportClickListener{// 2 création interface

        void onReportClick(Item_control_Terreno sampleRow, int position); // 3 déclaration méhode interface


    }

    /**
     * All rows share the default view type, so any row view can be reused for any position, and
     * bindRow rebuilds every cell.
     */
    @Override
    public ReportHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_table_sample, parent, false);
        ReportHolder vh = new ReportHolder(v);

        return vh;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final ReportHolder newHolder = (ReportHolder) holder;
        bindRow(newHolder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }



    /**
     * Holds only the table_row LinearLayout that bindRow fills.
     */
    public class ReportHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public ReportHolder(View v) {
            super(v);
            container = v.findViewById(R.id.table_row);

        }
    }
}
