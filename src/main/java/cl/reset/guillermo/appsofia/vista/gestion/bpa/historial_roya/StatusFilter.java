/*
 * Answers true for CoffeeRustControl rows whose status is non-zero. One shared INSTANCE is passed
 * to the record screen.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_roya;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model2.CoffeeRustControl;

final class StatusFilter extends Lambda implements Function1 {
    public static final StatusFilter INSTANCE = new StatusFilter();

    StatusFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        return filter((CoffeeRustControl) obj);
    }

    public final Boolean filter(CoffeeRustControl it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // A status of 0 gives false, while 1 or -1 gives true.
        return Boolean.valueOf(it.getStatus() != 0);
    }
}
