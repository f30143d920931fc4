/*
 * Builds one summary row per ReceptionSummary by inflating individual text cells into a container
 * at bind time: species, variety, one circled cell per defect count read from SQLite, then
 * cuartel, estado and a percentage. The constructor opens a readable database that stays open for
 * queryDefects, which each bind calls with the row's fecha_hora. Each position has its own view
 * type, and each bind clears the container before adding cells. Row taps go to the hosting context
 * through OnSummaryClickListener, together with the position of the bind.
 */
package app.adapter;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.database.AppDatabaseHelper;
import app.sync.model.ReceptionSummary;

import cl.reset.guillermo.appsofia.R;

import java.util.ArrayList;
import java.util.List;

public class SummaryAdapter2 extends RecyclerView.Adapter<SummaryAdapter2.SummaryHolder> {

    public List items;
    Context context;
    AppDatabaseHelper dbHelper;
    SQLiteDatabase database;
    SummaryAdapter2.OnSummaryClickListener listener;

    public interface OnSummaryClickListener {
        public void onSummaryClick(ReceptionSummary item,int position);
    }

    public class SummaryHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public SummaryHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
        }
    }

    /**
     * The database is kept for the adapter's lifetime because every bind queries it; the context
     * must implement OnSummaryClickListener or the cast throws ClassCastException.
     */
    public SummaryAdapter2(List items, Context context) {
        this.items = items;
        this.context = context;
        dbHelper = new AppDatabaseHelper(context);
        database = dbHelper.getReadableDatabase();
        listener = (OnSummaryClickListener) context;
    }

    /**
     * Returns only the cantidad column, as strings, of each recepcion_muestra_defecto row whose
     * fecha_hora equals the argument; fecha_hora and defecto are read just for logging. No
     * matching rows gives an empty list, and with no ORDER BY the order is whatever SQLite
     * returns. fecha_hora must not be null, since it is both logged and bound as a query argument.
     */
    public List queryDefects(String fecha_hora){
        Log.e("fecha",fecha_hora);
        List elements = new ArrayList<String>();
        Cursor cursor = database.rawQuery("select cantidad,fecha_hora,defecto from recepcion_muestra_defecto" + " where fecha_hora = ?", new String[]{fecha_hora});
        try {
            if (cursor.moveToFirst()) {
                do {
                    Log.e("defecto" + cursor.getString(2),cursor.getString(0) + "  " + cursor.getString(1));
                    elements.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }

        return elements;
    }

    public void bindSummary(final SummaryHolder holder, final int position) {
        final ReceptionSummary summary = (ReceptionSummary) items.get(position);

            // Clearing first keeps a rebind of the same holder from stacking a second set of
            // cells.
            holder.container.removeAllViews();
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent drops the layout root's XML layout params; the
            // container applies its own defaults when each cell is added.
            View v = vi.inflate(R.layout.fila_resumen, null);
            TextView tv = v.findViewById(R.id.id);
            tv.setText(summary.getEspecie());
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(context.getResources().getColor(R.color.white));
            tv.setAllCaps(true);
            holder.container.addView(tv);

            TextView tv2;
            tv2 = (TextView) vi.inflate(R.layout.fila_resumen, null).findViewById(R.id.id);
            tv2.setText(summary.getVariedad());
            tv2.setGravity(Gravity.CENTER);
            tv2.setTextColor(context.getResources().getColor(R.color.white));
            tv2.setAllCaps(true);
            holder.container.addView(tv2);


            // A database query runs on every bind of this row.
            List defectos = queryDefects(summary.getFechaHora());

            // One cell per returned count; for example, three defect rows give three circled cells
            // between variety and cuartel.
            for(Object defecto : defectos){
                TextView defectoLabel = (TextView) vi.inflate(R.layout.defecto_resumen, null).findViewById(R.id.id);

                defectoLabel.setText((String)defecto);
                defectoLabel.setGravity(Gravity.CENTER);
                defectoLabel.setTextColor(context.getResources().getColor(R.color.white));
                defectoLabel.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_circle));
                holder.container.addView(defectoLabel);


            }

            TextView tv3 = (TextView) vi.inflate(R.layout.fila_resumen, null).findViewById(R.id.id);
            tv3.setText(summary.getCuartel());
            tv3.setGravity(Gravity.CENTER);
            tv3.setTextColor(context.getResources().getColor(R.color.blue));
            tv3.setAllCaps(true);
            holder.container.addView(tv3);

            TextView tv4 = (TextView) vi.inflate(R.layout.fila_resumen, null).findViewById(R.id.id);
            tv4.setText(summary.getEstado());
            tv4.setGravity(Gravity.CENTER);
            tv4.setTextColor(context.getResources().getColor(R.color.red));
            tv4.setAllCaps(true);
            holder.container.addView(tv4);

            TextView tv5 = (TextView) vi.inflate(R.layout.fila_resumen, null).findViewById(R.id.id);
            // A percentage of 12 shows as 12%.
            tv5.setText(summary.getPorcentaje() + "%");
            tv5.setGravity(Gravity.CENTER);
            tv5.setTextColor(context.getResources().getColor(R.color.white));
            tv5.setAllCaps(true);
            holder.container.addView(tv5);

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // position is the one passed at bind time.
                listener.onSummaryClick(summary,position);
            }
        });
    }



    @NonNull
    @Override
    public SummaryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.resumen_full, parent, false);
        return new SummaryHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id names a slot, not a summary.
        return position;
    }

    // Every position gets its own view type, so a row's holder is never reused for another position
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(SummaryHolder holder, int position) {
        bindSummary(holder, position);
    }


}
