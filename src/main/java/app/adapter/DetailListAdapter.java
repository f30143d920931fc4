/*
 * Shows each FirmezaItem as one row of measurement cells. The numero comes first, followed by one
 * cell for each of the six pressure readings whose marked flag is set, in order from 1 to 6.
 * onBindViewHolder passes the measure_layout holder to bindDetails, which clears and refills the
 * container_2 layout on every bind. A row therefore has between one and seven cells. Tapping a row
 * sends the item and its position to the Context, which must implement ItemClickListener.
 */
package app.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.sync.model.FirmezaItem;

import java.util.List;

public class DetailListAdapter extends RecyclerView.Adapter {
    /**
     * Raw list; bindDetails casts each element it binds to FirmezaItem.
     */
    public List items;
    public Context context;
    ItemClickListener listener;

    public DetailListAdapter(List items, Context context) {
        this.items = items;
        this.context = context;

        // Throws ClassCastException here when the Context does not implement ItemClickListener.
        this.listener = (ItemClickListener) context;
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        public LinearLayout container;

        public ItemHolder(View v) {
            super(v);

            container = v.findViewById(R.id.container_2);

        }
    }

    public interface ItemClickListener{// 2 création interface

        void onItemClick(FirmezaItem firmezaItem, int position); // 3 déclaration méhode interface

    }

    /**
     * Inflates measure_layout without attaching it; the view type is ignored because every row
     * uses the same layout.
     */
    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.measure_layout, parent, false);
        ItemHolder vh = new ItemHolder(v);
        return vh;
    }


    /**
     * Example: if only pressures 1, 3 and 6 are marked, the row gets four cells: numero, then the
     * text of presion1, presion3 and presion6. An unmarked reading leaves no empty cell, so cells
     * of different rows do not line up by pressure number.
     */
    public void bindDetails(ItemHolder holder, int position){

        final FirmezaItem firmezaItem =(FirmezaItem) items.get(position);


        // Holders are recycled between items, so the cells of the previous item must be removed
        // before new ones are added.
        holder.container.removeAllViews();



        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View rowView2 = inflater.inflate(R.layout.column_measure_layout, null);
        TextView textView2 = rowView2.findViewById(R.id.table_cell);
        // The numero cell is the only one here that is not upper-cased, and no cell in this
        // adapter gets padding.
        textView2.setText(firmezaItem.getNumero()); // el valor que se imprimira en el textview
        textView2.setGravity(Gravity.CENTER);
        textView2.setTextColor(context.getResources().getColor(R.color.BlanCoLetra));
        holder.container.addView(textView2);

        if(firmezaItem.isPresion1Marcada()) {
            final View rowView4 = inflater.inflate(R.layout.column_measure_layout, null);
            TextView textView4 = rowView4.findViewById(R.id.table_cell);
            // Concatenating with an empty string turns the reading into text, whatever its type.
            textView4.setText(firmezaItem.getPresion1() + ""); // el valor que se imprimira en el textview
            textView4.setGravity(Gravity.CENTER);
            textView4.setTextColor(context.getResources().getColor(R.color.BlanCoLetra));
            textView4.setAllCaps(true);
            holder.container.addView(textView4);
        }

        if(firmezaItem.isPresion2Marcada()) {
            // Same steps as for presion1; the names are scoped to the block, so nothing carries
            // over between blocks.
            final View rowView4 = inflater.inflate(R.layout.column_measure_layout, null);
            TextView textView4 = rowView4.findViewById(R.id.table_cell);
            textView4.setText(firmezaItem.getPresion2() + ""); // el valor que se imprimira en el textview
            textView4.setGravity(Gravity.CENTER);
            textView4.setTextColor(context.getResources().getColor(R.color.BlanCoLetra));
            textView4.setAllCaps(true);
            holder.container.addView(textView4);
        }

        if(firmezaItem.isPresion3Marcada()) {
            final View rowView4 = inflater.inflate(R.layout.column_measure_layout, null);
            TextView textView4 = rowView4.findViewById(R.id.table_cell);
            textView4.setText(firmezaItem.getPresion3() + ""); // el valor que se imprimira en el textview
            textView4.setGravity(Gravity.CENTER);
            textView4.setTextColor(context.getResources().getColor(R.color.BlanCoLetra));
            textView4.setAllCaps(true);
            holder.container.addView(textView4);

        }

        if(firmezaItem.isPresion4Marcada()) {
            final View rowView4 = inflater.inflate(R.layout.column_measure_layout, null);
            TextView textView4 = rowView4.findViewById(R.id.table_cell);
            textView4.setText(firmezaItem.getPresion4() + ""); // el valor que se imprimira en el textview
            textView4.setGravity(Gravity.CENTER);
            textView4.setTextColor(context.getResources().getColor(R.color.BlanCoLetra));
            textView4.setAllCaps(true);
            holder.container.addView(textView4);

        }

        if(firmezaItem.isPresion5Marcada()) {
            final View rowView4 = inflater.inflate(R.layout.column_measure_layout, null);
            TextView textView4 = rowView4.findViewById(R.id.table_cell);
            textView4.setText(firmezaItem.getPresion5() + ""); // el valor que se imprimira en el textview
            textView4.setGravity(Gravity.CENTER);
            textView4.setTextColor(context.getResources().getColor(R.color.BlanCoLetra));
            textView4.setAllCaps(true);
            holder.container.addView(textView4);

        }

        if(firmezaItem.isPresion6Marcada()) {
            final View rowView4 = inflater.inflate(R.layout.column_measure_layout, null);
            TextView textView4 = rowView4.findViewById(R.id.table_cell);
            textView4.setText(firmezaItem.getPresion6() + ""); // el valor que se imprimira en el textview
            textView4.setGravity(Gravity.CENTER);
            textView4.setTextColor(context.getResources().getColor(R.color.BlanCoLetra));
            textView4.setAllCaps(true);
            holder.container.addView(textView4);

        }

        // Captures the item and position of this bind; the next bind of the holder replaces the
        // listener.
        holder.container.setOnClickListener(new View.OnClickListener() { // se solicita el on click listener

            @Override
            public void onClick(View view) {            // metodo de evento

                listener.onItemClick(firmezaItem, position); // lamamos metodo de interface


            }
        });

    }



    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The cast holds because onCreateViewHolder always returns an ItemHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final DetailListAdapter.ItemHolder newHolder = (DetailListAdapter.ItemHolder) holder;
        bindDetails(newHolder, position);
    }
}
