/*
 * Ends the talk: it writes the chosen end time and estado 1 into the charlas_otros row with the
 * talk's fecha_hora. Then it opens HistorialCharlas2 and finishes this activity, so back
 * navigation does not return to it.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa;

import androidx.compose.runtime.MutableState;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TerminarCharla extends Lambda implements Function0 {
    final CharlaSeguridadTrabajador2 charla;
    final MutableState horaState;

    TerminarCharla(CharlaSeguridadTrabajador2 charlaSeguridadTrabajador2, MutableState horaState) {
        super(0);
        this.charla = charlaSeguridadTrabajador2;
        this.horaState = horaState;
    }

    public final void terminar() {
        SQLiteDatabase db = AppSofia.getWritableDb();
        ContentValues dat = new ContentValues();
        dat.put("hora_termino", (String) this.horaState.getValue());
        dat.put("estado", Integer.valueOf(1));
        // The update runs before navigation, so the row is already changed when the history screen
        // starts.
        db.update("charlas_otros", dat, "fecha_hora = ?", new String[]{this.charla.getData().getFechaHora()});
        db.close();
        this.charla.startActivity(new Intent(this.charla, HistorialCharlas2.class));
        this.charla.finish();
    }

    @Override
    public Object invoke() {
        terminar();
        return Unit.INSTANCE;
    }
}
