package app.util2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import android.widget.Filterable;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.NotImplementedError;

/**
 * Holds the rows a RecyclerView shows and updates them through DiffUtil, keeping the full data set
 * apart from the filtered view. replaceItems resets both the displayed list and the unfiltered
 * copy. The filter from getFilter passes its result back through applyResults to updateItems,
 * which changes only the displayed list. Each update computes and dispatches the diff against the
 * current displayed list before overwriting it. Row clicks are stored as a function that
 * subclasses read via getOnClickListener.
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter implements Filterable {
    private final List items = new ArrayList();
    // Unfiltered copy of the data last passed to replaceItems
    private final List originalItems = new ArrayList();
    private Function1 onClickListener;
    private AdapterFilter filterInstance;

    /**
     * Relies on the adapter's filterItems for the matching: performFiltering collects the matches,
     * and publishResults hands any List result back to the adapter.
     */
    public final class AdapterFilter extends android.widget.Filter {
        private final BaseListAdapter adapter;

        public AdapterFilter(BaseListAdapter adapter) {
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            this.adapter = adapter;
        }

        @Override // android.widget.Filter
        protected android.widget.Filter.FilterResults performFiltering(CharSequence constraint) {
            // A null constraint is treated as an empty string before it reaches filterItems.
            if (constraint == null) {
                constraint = "";
            }
            Intrinsics.checkNotNullParameter(constraint, "constraint");
            List filteredItems = this.adapter.filterItems(constraint);
            android.widget.Filter.FilterResults filterResults = new android.widget.Filter.FilterResults();
            filterResults.count = filteredItems.size();
            filterResults.values = filteredItems;
            return filterResults;
        }

        @Override // android.widget.Filter
        protected void publishResults(CharSequence constraint, android.widget.Filter.FilterResults results) {
            if (constraint == null) {
                constraint = "";
            }
            Intrinsics.checkNotNullParameter(constraint, "constraint");
            Intrinsics.checkNotNullParameter(results, "results");
            Object values = results.values;
            // A value that is not a List, including null, leaves the displayed items unchanged.
            List list = values instanceof List ? (List) values : null;
            if (list != null) {
                BaseListAdapter.applyResults(this.adapter, list);
            }
        }
    }

    public static final void applyResults(BaseListAdapter baseListAdapter, List list) {
        baseListAdapter.updateItems(list);
    }

    // Shows the given (filtered) items without touching the original data set
    private final void updateItems(List items) {
        // The diff runs before the list is cleared because DiffCallback reads this.items by
        // reference; clearing first would make the old side empty.
        DiffUtil.calculateDiff(new DiffCallback(this.items, items, new ContentsComparatorA(this))).dispatchUpdatesTo(this);
        this.items.clear();
        this.items.addAll(items);
    }

    public boolean areContentsTheSame(Object holdItem, Object newItem) {
        Intrinsics.checkNotNullParameter(holdItem, "holdItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Unless a subclass overrides this, returning false makes DiffCallback report every old
        // and new pair as different, so each update dispatches removal of all old rows and
        // insertion of all new ones.
        return false;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    public List getDisplayedItems() {
        // Returns the live list, not a copy; changes made through it reach the adapter without any
        // notify call.
        return this.items;
    }

    @Override // android.widget.Filterable
    public android.widget.Filter getFilter() {
        // Created on first request and reused afterwards, so every caller gets the same filter
        // instance.
        if (this.filterInstance == null) {
            this.filterInstance = new AdapterFilter(this);
        }
        AdapterFilter adapterFilter = this.filterInstance;
        Intrinsics.checkNotNull(adapterFilter);
        return adapterFilter;
    }

    protected final List getItems() {
        return this.items;
    }

    protected final Function1 getOnClickListener() {
        return this.onClickListener;
    }

    public List filterItems(CharSequence constraint) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    public final void replaceItems(List newData) {
        Intrinsics.checkNotNullParameter(newData, "newData");
        // Same ordering as updateItems: the diff comes first, then both lists are overwritten with
        // newData.
        DiffUtil.calculateDiff(new DiffCallback(this.items, newData, new ContentsComparatorB(this))).dispatchUpdatesTo(this);
        this.items.clear();
        this.originalItems.clear();
        this.items.addAll(newData);
        this.originalItems.addAll(newData);
    }

    public final class BindingViewHolder extends RecyclerView.ViewHolder {
        private final ViewBinding binding;

        public BindingViewHolder(ViewBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "view");
            this.binding = binding;
        }

        public final ViewBinding getBinding() {
            return this.binding;
        }
    }

    public final void setOnClickListener(Function1 onClick) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.onClickListener = onClick;
    }
}
