/*
 * Stores one cash advance request as a new anticipos row in the shared writable database, built
 * from the fields of the given CashAdvance.
 */
package app.sofia.data;

import app.data.CashAdvance;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import kotlin.jvm.internal.Intrinsics;

public final class AdvanceDao {
    public final void insert(CashAdvance value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // The six ? bind rut, advance type, amount, request date, system date and system time in
        // that order; estado 2, solicitud_app 1 and actualizar 1 are fixed in the SQL.
        AppSofia.getWritableDb().execSQL("insert into anticipos (rut_trabajador,tipo_anticipo,monto,fecha_solicitud,estado,solicitud_app,actualizar,fecha_sistema,hora_sistema) values (?,?,?,?,2,1,1,?,?)", new Object[]{value.getRutTrabajador(), value.getTipoAnticipo(), value.getMonto(), value.getFechaSolicitud(), value.getFechaSistema(), value.getHoraSistema()});
    }
}
