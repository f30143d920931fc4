/*
 * Binds Machinery records to cards built from a generated view binding, on top of BaseListAdapter,
 * which holds the list read through getItems. bindItem writes the name, site, code and status
 * icons for a position. Taps go to a single Kotlin Function2 callback with an action code: 1 for a
 * card tap and 2 for a leading-icon tap.
 */
package app.adapter3;

import app.database.WorkerUtils;

import app.data.Machinery;

import app.sofia.data.LookupQueries;

import app.ui.binding.CardDetailBinding3;

import app.util2.BaseListAdapter;

import kotlin.jvm.functions.Function2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class MachineryAdapter extends BaseListAdapter {

    /**
     * Set by setClickListener. While it is null, both tap handlers do nothing.
     */
    private Function2 clickListener;

    /**
     * Reports the record with action code 1.
     */
    private static final void onEditClicked(MachineryAdapter adapter, Machinery maquinaria, View view) {
        Function2 listener = adapter.clickListener;
        if (listener != null) {
            listener.invoke(maquinaria, 1);
        }

    }

    /**
     * Reports the record with action code 2.
     */
    private static final void onDeleteClicked(MachineryAdapter adapter, Machinery maquinaria, View view) {
        Function2 listener = adapter.clickListener;
        if (listener != null) {
            listener.invoke(maquinaria, 2);
        }

    }

    public void bindItem(BindingViewHolder holder, int position){

        Machinery maquinaria = (Machinery) this.getItems().get(position);
        ((CardDetailBinding3) holder.getBinding()).labelText.setText(maquinaria.getName());

        TextView siteText = ((CardDetailBinding3) holder.getBinding()).detailText1;

        String siteName;

        // When WorkerUtils.isInteger accepts the site value, that value is passed to laborNameById
        // as a key and the returned name is shown. Any other value is shown as it is. A new
        // LookupQueries is made on each such bind.
        if (WorkerUtils.isInteger(maquinaria.getSite())){

            LookupQueries site = new LookupQueries();
            siteName = site.laborNameById(maquinaria.getSite());

        }else{

            siteName = maquinaria.getSite();

        }

        // The second icon shows only for status "0" and the leading icon only for status "1". Calling equals on the literal also keeps a
        // null status from throwing.
        siteText.setText(siteName);
        ((CardDetailBinding3)holder.getBinding()).valueText.setText(maquinaria.getCode());
        ((CardDetailBinding3)holder.getBinding()).secondIcon.setVisibility("0".equals(maquinaria.getStatus()) ? View.VISIBLE : View.GONE);
        ((CardDetailBinding3)holder.getBinding()).leadingIcon.setVisibility("1".equals(maquinaria.getStatus()) ? View.VISIBLE : View.GONE);
        ((CardDetailBinding3)holder.getBinding()).card.setOnClickListener( (view) -> {
            // The lambda captures this bind's record, so a recycled card reports the record it
            // currently shows.
            MachineryAdapter.onEditClicked(MachineryAdapter.this, maquinaria,  view);

        });

        ((CardDetailBinding3)holder.getBinding()).leadingIcon.setOnClickListener((view) ->  {

            MachineryAdapter.onDeleteClicked(MachineryAdapter.this, maquinaria,  view);

        });

    }



    /**
     * The binding is inflated without being attached, because RecyclerView adds the root view to
     * the parent itself.
     */
    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        CardDetailBinding3 binding = CardDetailBinding3.inflate(inflater, parent, false);
        return new BindingViewHolder(binding);

    }

    /**
     * Replaces any earlier callback. The callback receives the Machinery and the action code, and
     * its return value is ignored.
     */
    public final void setClickListener(Function2<? super Machinery, ? super Integer, kotlin.Unit> click) {

        this.clickListener = click;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates BindingViewHolder instances.
        bindItem((MachineryAdapter.BindingViewHolder) holder, position);
    }

}
