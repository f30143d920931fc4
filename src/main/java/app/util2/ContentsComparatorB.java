package app.util2;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

// Function reference to BaseListAdapter.areContentsTheSame, used when replacing the data set
final class ContentsComparatorB extends FunctionReferenceImpl implements Function2 {
    /**
     * Bound to the adapter passed as obj; arity 2 matches the two-argument areContentsTheSame.
     */
    ContentsComparatorB(Object obj) {
        super(2, obj, BaseListAdapter.class, "areContentsTheSame", "areContentsTheSame(Ljava/lang/Object;Ljava/lang/Object;)Z", 0);
    }

    @Override // F9.Function2
    public final Boolean invoke(Object p0, Object p1) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        // The receiver must be a BaseListAdapter or this cast throws; the call dispatches to any
        // subclass override.
        return Boolean.valueOf(((BaseListAdapter) this.receiver).areContentsTheSame(p0, p1));
    }
}
