/*
 * Tests whether a claim's state is nonzero. It is a stateless singleton, and this one instance is
 * passed to the history factory.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_reclamos;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model2.ClaimRecord;

final class ReclamosHistorial2$NonZeroPredicate extends Lambda implements Function1 {
    public static final ReclamosHistorial2$NonZeroPredicate INSTANCE = new ReclamosHistorial2$NonZeroPredicate();

    ReclamosHistorial2$NonZeroPredicate() {
        super(1);
    }

    /**
     * State 0 gives false. Any other value gives true, including the 1 set on inserted claims and
     * negative values.
     */
    public final Boolean isNonZero(ClaimRecord it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getState() != 0;
    }

    @Override
    public Object invoke(Object obj) {
        return isNonZero((ClaimRecord) obj);
    }
}
