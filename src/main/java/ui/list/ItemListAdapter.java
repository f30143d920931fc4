/*
 * Shows CatalogItem rows in a RecyclerView, each row's text being its valor2, and lets the user
 * narrow them by a case-insensitive substring search. The full list stays in items, while
 * filteredItems holds what is shown; filter rebuilds filteredItems and redraws, and the count and
 * binding read only filteredItems. Tapping a row's card passes its CatalogItem to the click
 * listener, which the constructor takes from the Context, so that Context must implement
 * ItemClickListener.
 */
package ui.list;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.data.CatalogItem;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public final class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.ItemViewHolder> {
    public ItemClickListener clickListener;
    @NotNull
    private List items;
    /**
     * Starts as a copy of every element of items, so later changes to the caller's list show up
     * only after filter runs.
     */
    private ArrayList filteredItems;

    public ItemListAdapter(@NotNull List list, @NotNull Context ctx) {
        super();
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        this.items = list;
        this.filteredItems = new ArrayList();
        this.filteredItems.addAll(this.items);
        // Throws ClassCastException if ctx does not implement ItemClickListener.
        this.setClickListener((ItemClickListener) ctx);
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void filter(@NotNull String charText) {
        Intrinsics.checkNotNullParameter(charText, "charText");
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        String down = charText.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(down, "this as java.lang.String).toLowerCase(locale)");
        this.filteredItems.clear();
        // An empty query restores the full list; the match below uses the lowercased copy down
        // rather than charText.
        if ((charText).length() == 0) {
            this.filteredItems.addAll(this.items);
        } else {
            Iterator itemsIterator = this.items.iterator();

            while(itemsIterator.hasNext()) {
                CatalogItem postDetail = (CatalogItem) itemsIterator.next();
                if (down.length() > 0) {
                    String valor2 = postDetail.getValor2();
                    // A null valor2 fails this check and throws, ending the filter.
                    Intrinsics.checkNotNullExpressionValue(valor2, "postDetail.valor2");
                    Locale itemLocale = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(itemLocale, "getDefault()");
                    String lowerValor2 = valor2.toLowerCase(itemLocale);
                    Intrinsics.checkNotNullExpressionValue(lowerValor2, "this as java.lang.String).toLowerCase(locale)");
                    // A plain substring test with both sides lowercased in the default locale; for
                    // example the query "Clo" becomes "clo" and keeps an item whose valor2 is
                    // "Cloro 2".
                    if (StringsKt.contains(lowerValor2, down, false)) {
                        this.filteredItems.add(postDetail);
                    }
                }
            }
        }

        // Redraws every row because any part of the filtered list may have changed, which is why
        // the NotifyDataSetChanged lint warning is suppressed.
        this.notifyDataSetChanged();
    }

    /**
     * Forwards the item captured at bind time, not the current adapter position, to the listener.
     */
    private static final void bindItem$lambda$1$lambda$0(ItemListAdapter this$0, CatalogItem $c, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($c, "$c");
        this$0.getClickListener().onItemClick($c);
    }

    @NotNull
    public final ItemClickListener getClickListener() {
        ItemClickListener listener = this.clickListener;
        if (listener != null) {
            return listener;
        }
        // listener was never set
        Intrinsics.throwUninitializedPropertyAccessException("onclick");
        // Unreachable, since the call above always throws.
        return null;
    }

    public void onBindViewHolder(@NotNull ItemViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Position indexes filteredItems, not items, so it must stay below getItemCount.
        Object item = this.filteredItems.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "parkingList[position]");
        CatalogItem catalogItem = (CatalogItem) item;
        holder.getTextView().setText(catalogItem.getValor2());
        // Each bind sets a new click listener, replacing the one left from the row's previous item
        // when the holder is recycled.
        holder.getCardView().setOnClickListener(view -> bindItem$lambda$1$lambda$0(this, catalogItem, view));
    }

    @Override
    @NotNull
    public ItemViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_welnolin, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "v");
        return new ItemViewHolder(view);
    }

    public final void setClickListener(@NotNull ItemClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return this.filteredItems.size();
    }

    public interface ItemClickListener {
        void onItemClick(@NotNull CatalogItem ca);
    }

    /**
     * Declared as an inner class, so each holder keeps a reference to its adapter.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private TextView textView;
        @NotNull
        private CardView cardView;

        /**
         * Looks the views up once per holder, so each bind only sets text and a listener and does
         * not search the view tree again.
         */
        public ItemViewHolder(@NotNull View v) {
            super(v);
            Intrinsics.checkNotNullParameter(v, "v");
            // The layout must contain a TextView welnolin and a CardView item, or these casts
            // fail.
            View view = v.findViewById(R.id.welnolin);
            Intrinsics.checkNotNullExpressionValue(view, "v.findViewById(R.id.welnolin)");
            this.textView = (TextView) view;
            view = v.findViewById(R.id.item);
            Intrinsics.checkNotNullExpressionValue(view, "v.findViewById(R.id.item)");
            this.cardView = (CardView) view;
        }

        @NotNull
        public final TextView getTextView() {
            return this.textView;
        }

        @NotNull
        public final CardView getCardView() {
            return this.cardView;
        }
    }
}
