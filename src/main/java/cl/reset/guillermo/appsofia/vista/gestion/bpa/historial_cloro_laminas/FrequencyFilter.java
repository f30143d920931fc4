/*
 * Predicate the history factory receives as its filter: it accepts a record only when its status
 * is not zero, whatever its frequency.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_cloro_laminas;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.model2.ChlorineSheetRecord;

final class FrequencyFilter extends Lambda implements Function1 {

    public static final FrequencyFilter INSTANCE = new FrequencyFilter();

    FrequencyFilter() {
        super(1);
    }

    public final Boolean isNonZero(ChlorineSheetRecord it) {
        // SubmitAction gives every new record status 1, so new records pass, while a status of 0
        // fails.
        return Boolean.valueOf(it.getStatus() != 0);
    }

    @Override
    public Object invoke(Object record) {
        return isNonZero((ChlorineSheetRecord) record);
    }
}
