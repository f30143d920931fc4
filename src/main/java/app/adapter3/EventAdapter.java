/*
 * Feeds a RecyclerView with daily calendar task items, building each row from a DetailBinding2
 * view binding. setItems swaps in a whole list and refreshes. bindItem fills a row's times, dates,
 * title, optional description, optional extra text and pending mark, then wires two buttons. Both
 * buttons report through the single two-argument callback given at construction, passing the item
 * and an int code that tells the buttons apart. The most recently inflated binding is also kept in
 * a public field with a checked getter.
 */
package app.adapter3;

import app.data.TareaDiariaCalendario;
import app.ui.binding.DetailBinding2;
import app.util2.TextUtilsKt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class EventAdapter extends RecyclerView.Adapter {

    /**
     * Receives (item, code): code 2 comes from mainButton and code 1 from mainButton2.
     */
    private Function2 onClick;
    private List items;

    public static final class EventViewHolder extends RecyclerView.ViewHolder {
        private final DetailBinding2 binding;

        public final DetailBinding2 getBinding() {
            return this.binding;
        }

        public EventViewHolder(DetailBinding2 binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }

    public EventAdapter(Function2 onClick) {
        this.onClick = onClick;
        // Starts empty, so getItemCount returns 0 until setItems is called.
        items = new ArrayList();
    }
    private static final void onEditClick(EventAdapter adapter, TareaDiariaCalendario item, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        adapter.onClick.invoke(item, 2);
    }

    private static final void onDeleteClick(EventAdapter adapter, TareaDiariaCalendario item, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        adapter.onClick.invoke(item, 1);
    }

    public DetailBinding2 bindind;

    /**
     * Throws UninitializedPropertyAccessException if no view holder has been created yet; the
     * trailing return null is never reached.
     */
    public final DetailBinding2 getBindind() {
        DetailBinding2 detailBinding2 = this.bindind;
        if (detailBinding2 != null) {
            return detailBinding2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("bindind");
        return null;
    }

    public void bindItem(EventViewHolder holder, int position) {

        Intrinsics.checkNotNullParameter(holder, "holder");
        TareaDiariaCalendario item = (TareaDiariaCalendario) items.get(position);
        holder.getBinding().mainTextView2.setText(TextUtilsKt.cleanPlaceholder(item.getHoraInicioVisita()));
        holder.getBinding().mainTextView3.setText(TextUtilsKt.cleanPlaceholder(item.getHoraTerminoVisita()));
        holder.getBinding().mainTextView35.setText(TextUtilsKt.cleanPlaceholder(item.getFechaInicioVisita()));
        holder.getBinding().mainTextView39.setText(TextUtilsKt.cleanPlaceholder(item.getFechaTerminoVisita()));
        holder.getBinding().mainTextView.setText(TextUtilsKt.cleanPlaceholder(item.getTitulo()));

        // The description pair is shown only when the cleaned description is non-empty, but its
        // text is set in both cases.
        if (TextUtilsKt.cleanPlaceholder(item.getDescripcion()).length() > 0) {
            holder.getBinding().mainTextView4.setVisibility(View.VISIBLE);
            holder.getBinding().mainTextView5.setVisibility(View.VISIBLE);
        } else {
            holder.getBinding().mainTextView4.setVisibility(View.GONE);
            holder.getBinding().mainTextView5.setVisibility(View.GONE);
        }
        holder.getBinding().mainTextView4.setText(TextUtilsKt.cleanPlaceholder(item.getDescripcion()));

        // Unlike the other fields, extra is tested and shown without cleanPlaceholder. Its text is
        // set only when visible, so a hidden recycled row can keep earlier text out of sight.
        if (item.getExtra().length() > 0) {
            holder.getBinding().mainTextView6.setVisibility(View.VISIBLE);
            holder.getBinding().mainTextView7.setVisibility(View.VISIBLE);
            holder.getBinding().mainTextView7.setText(item.getExtra());
        } else {
            holder.getBinding().mainTextView6.setVisibility(View.GONE);
            holder.getBinding().mainTextView7.setVisibility(View.GONE);
        }

        EventAdapter adapter = this;
        // Listeners are reassigned on every bind, so a recycled row reports the item it now shows
        // rather than the one it held before.
        holder.getBinding().mainButton.setOnClickListener(view -> onEditClick(adapter, item, view));
        holder.getBinding().mainButton2.setOnClickListener(view -> onDeleteClick(adapter, item, view));

        // Only an unsent task (estado 1) shows the pending mark; a recycled row hides it again.
        holder.getBinding().mainImageView.setVisibility(item.getEstado() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Intrinsics.checkNotNullParameter(parent, "parent");
        DetailBinding2 binding = DetailBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f….context), parent, false)");

        // Overwrites bindind on every creation, so it holds the binding of the most recently
        // created row, not of any particular position.
        setBindind(binding);
        return new EventViewHolder(getBindind());
    }

    public final void setBindind(DetailBinding2 binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.bindind = binding;
    }

    public final void setItems(List list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // Keeps the caller's list reference instead of copying it, and notifyDataSetChanged
        // redraws every row.
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only creates EventViewHolder instances.
        bindItem((EventViewHolder) viewHolder, i);
    }
}
