/*
 * Lists Product entries in a RecyclerView. Each row shows the name, the quantity, an optional
 * note, and a status text picked from the return flag. Rows are built by onCreateViewHolder and
 * filled by bindItem through onBindViewHolder. setItems swaps the whole list and redraws it. Taps
 * on a row's title go to the context, which must implement OnItemSelectedListener or the
 * constructor's cast throws ClassCastException.
 */
package app.adapter3;

import app.data.Product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;

import java.util.List;

public class RecordAdapter4 extends RecyclerView.Adapter implements Filterable
{
    public List items;
    private OnItemSelectedListener listener;
    Context context;

    /**
     * Defaults to true, and in this file only the three-argument constructor changes it, so one
     * adapter treats every row's note the same way.
     */
    boolean showSecondary=true;


    /**
     * Replaces the list reference and calls notifyDataSetChanged, which rebinds every visible row
     * without comparing old and new items.
     */
    public void setItems(List list){
        items=list;
        notifyDataSetChanged();
    }

    public interface OnItemSelectedListener
    {
        void onItemSelected2(Product item, int key);
    }

    public RecordAdapter4(List billList, Context context)
    {
        this.context=context;
        items = billList;
        listener = (OnItemSelectedListener) context;
    }

    public RecordAdapter4(List billList, Context context, boolean visible)
    {
        this.context=context;
        items = billList;
        showSecondary=visible;
        listener = (OnItemSelectedListener) context;
    }

    @NonNull
    @Override
    public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_summary, parent, false);
        return new RecordViewHolder(view);
    }

    public void bindItem(@NonNull RecordViewHolder holder, int position)
    {
        Product item = (Product) items.get(position);

        holder.titleText.setText(item.getName());

        holder.countText.setText(String.valueOf(item.getQuantity()));

        // When showSecondary is false, the note view is removed with GONE. The true branch only
        // sets text and does not set visibility.
        if(showSecondary)
            holder.valueText.setText(String.valueOf(item.getNote()));
        else
            holder.valueText.setVisibility(View.GONE);

        int estado = item.getReturnFlag();
        // A return flag of 0 picks the preview_handled string, and any other value, such as 1 or
        // -1, picks preview_appended4.
        CharSequence color2 = (estado == 0) ? context.getResources().getText(R.string.preview_handled) :
                context.getResources().getText(R.string.preview_appended4) ;

        holder.statusText.setText(color2);
        // Only the title text is clickable. The callback gets the product and the position it was
        // bound at.
        holder.titleText.setOnClickListener(v -> listener.onItemSelected2(item, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public  class RecordViewHolder extends RecyclerView.ViewHolder
    {
        public TextView titleText;
        public TextView statusText;
        public TextView valueText;
        public TextView countText;

        public RecordViewHolder(View view)
        {
            super(view);

            titleText = (TextView) view.findViewById(R.id.titleTextView);
            countText = (TextView) view.findViewById(R.id.countTextView);
            valueText = (TextView) view.findViewById(R.id.value2View);
            statusText = (TextView) view.findViewById(R.id.status2View);
        }
    }


    public Filter getFilter() {

        return null;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates RecordViewHolder.
        this.bindItem( (RecordViewHolder) holder, position);
    }
}
