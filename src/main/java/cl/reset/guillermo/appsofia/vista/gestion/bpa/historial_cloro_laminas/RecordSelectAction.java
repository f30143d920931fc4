/*
 * Deletes the record given to the factory's selection callback. It removes the log row by internal
 * id first, then the child lamina rows whose parent id equals the record's date-time. A new DAO is
 * created for each delete.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_cloro_laminas;

import app.sofia.data.ChlorineLaminaDao;
import app.sofia.data.ChlorineLaminaLogDao;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.model2.ChlorineSheetRecord;

final class RecordSelectAction extends Lambda implements Function1 {

    public static final RecordSelectAction INSTANCE = new RecordSelectAction();

    RecordSelectAction() {
        super(1);
    }

    public final void onRecordSelected(ChlorineSheetRecord it) {
        new ChlorineLaminaLogDao().deleteById(it.getIdInterno());
        // The date-time is the link to the child rows, the same value DetailClickAction passes as
        // "fecha_hora".
        new ChlorineLaminaDao().deleteByParentId(it.getDateTime());
    }

    @Override
    public Object invoke(Object record) {
        onRecordSelected((ChlorineSheetRecord) record);
        return Unit.INSTANCE;
    }
}
