/*
 * Filter passed to FactoryHistoryRecord. A chlorination detail record passes when its status is
 * anything other than 0. Inserted records get status 1, so they pass.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_cloracion_agua_detalle;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model2.WaterChlorinationDetail;

final class NonZeroFilter extends Lambda implements Function1 {
    public static final NonZeroFilter INSTANCE = new NonZeroFilter();

    NonZeroFilter() {
        super(1);
    }

    public final Boolean isNonZero(WaterChlorinationDetail waterChlorinationDetail) {
        Intrinsics.checkNotNullParameter(waterChlorinationDetail, "it");
        // Example: status 1 gives true, status 0 gives false, and negative statuses also give
        // true.
        return waterChlorinationDetail.getStatus() != 0;
    }

    @Override
    public Object invoke(Object detail) {
        return isNonZero((WaterChlorinationDetail) detail);
    }
}
