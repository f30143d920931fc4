package app.util2;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

// Function reference to BaseListAdapter.areContentsTheSame, used when applying filter results
final class ContentsComparatorA extends FunctionReferenceImpl implements Function2 {
    /**
     * Bound to the given adapter; arity 2 matches the two-argument areContentsTheSame.
     */
    ContentsComparatorA(Object adapter) {
        super(2, adapter, BaseListAdapter.class, "areContentsTheSame", "areContentsTheSame(Ljava/lang/Object;Ljava/lang/Object;)Z", 0);
    }

    @Override // Function2
    public final Boolean invoke(Object oldItem, Object newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "p0");
        Intrinsics.checkNotNullParameter(newItem, "p1");
        // The receiver must be a BaseListAdapter or this cast throws; the call dispatches to any
        // subclass override.
        return Boolean.valueOf(((BaseListAdapter) this.receiver).areContentsTheSame(oldItem, newItem));
    }
}
