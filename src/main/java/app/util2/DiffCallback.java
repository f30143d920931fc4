package app.util2;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Adapts two lists and a two-argument boolean function to DiffUtil.Callback. DiffUtil supplies
 * positions below getOldListSize and getNewListSize, and the function decides both item identity
 * and content equality.
 */
public final class DiffCallback extends DiffUtil.Callback {
    /**
     * Held by reference; the lists must not change while DiffUtil.calculateDiff runs.
     */
    private final List oldItems;
    private final List newItems;
    private final Function2 callback;

    public DiffCallback(List oldList, List newList, Function2 onCallback) {
        Intrinsics.checkNotNullParameter(oldList, "oldList");
        Intrinsics.checkNotNullParameter(newList, "newList");
        Intrinsics.checkNotNullParameter(onCallback, "onCallback");
        this.oldItems = oldList;
        this.newItems = newList;
        this.callback = onCallback;
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Positions index oldItems and newItems directly; the callback's result is cast to Boolean
        // before unboxing, so it must return one.
        return ((Boolean) this.callback.invoke(this.oldItems.get(oldItemPosition), this.newItems.get(newItemPosition))).booleanValue();
    }

    // Item identity is decided by the same comparison as the contents
    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return ((Boolean) this.callback.invoke(this.oldItems.get(oldItemPosition), this.newItems.get(newItemPosition))).booleanValue();
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public int getNewListSize() {
        return this.newItems.size();
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public int getOldListSize() {
        return this.oldItems.size();
    }
}
