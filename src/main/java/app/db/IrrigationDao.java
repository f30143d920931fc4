/*
 * Reads and updates rows of registro_caseta_riego_uno through one Companion instance held in a
 * static field. listPending selects every row for the session's current estate whose estado is 0.
 * It maps each cursor row by column position into an IrrigationRecord and passes the list through
 * u9.q_2.q0 before returning it. markSent reads id_interno from a JSON object and sets that row's
 * estado to 1, so the row no longer appears in later listPending results. Both methods use the
 * application's shared SQLiteDatabase without opening or closing it.
 */
package app.db;

import app.model2.IrrigationRecord;

import android.content.Context;
import android.database.Cursor;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.logging.DebugLog;

/*
 * Registros de la tabla registro_caseta_riego_uno.
 */
public abstract class IrrigationDao {

    public static final class Companion {

        private Companion() {}

        /**
         * Registros del predio actual aún no enviados (estado = 0).
         */
        public final List listPending() {
            List list = new ArrayList();
            // The order of columns in this select fixes the indexes read below, from 0 for
            // id_interno to 16 for total_litros_consumidos, so adding or reordering a column means
            // shifting every getX index. The estate id comes from the current session.
            String sQL = "select id_interno, fecha, ids_cultivos, ids_cuartel, id_zona_riego, id_sector_riego, nombre_sector_riego, ha_sector, ha_emisores, hora_inicio_riego, hora_termino_riego, horas_de_riego, litros_hora, tipo_riego, tipo_agua, id_predio, total_litros_consumidos from registro_caseta_riego_uno where id_predio = " + AppSofia.getSession().getEstateId() + " AND estado = 0";
            Cursor cursor = AppSofia.getSQLiteDatabase().rawQuery(sQL, null);
            // On an empty result moveToFirst returns false, so no record is built and the list
            // passed on is empty.
            if (cursor.moveToFirst()) {
                do {
                    IrrigationRecord record = new IrrigationRecord();
                    record.setInternalId(cursor.getInt(0));
                    record.setDate(cursor.getString(1));
                    record.setCropIds(cursor.getString(2));
                    record.setQuarterIds(cursor.getString(3));
                    record.setZoneId(cursor.getInt(4));
                    record.setSectorId(cursor.getInt(5));
                    record.setSectorName(cursor.getString(6));
                    Double sectorHectares;
                    // A SQL NULL in ha_sector becomes 0.0 rather than null; for example, a row
                    // with no sector area gets sectorHectares 0.0. ha_emisores gets the same
                    // treatment below.
                    if (cursor.isNull(7)) {
                        sectorHectares = null;
                    } else {
                        sectorHectares = cursor.getDouble(7);
                    }
                    if (sectorHectares == null) {
                        sectorHectares = Double.valueOf(0.0d);
                    }
                    record.setSectorHectares(sectorHectares);
                    Double emitterHectares;
                    if (cursor.isNull(8)) {
                        emitterHectares = null;
                    } else {
                        emitterHectares = cursor.getDouble(8);
                    }
                    if (emitterHectares == null) {
                        emitterHectares = Double.valueOf(0.0d);
                    }
                    record.setEmitterHectares(emitterHectares);
                    // Start and end times, hours, litres per hour and total litres are kept as the
                    // stored strings, with no parsing or null replacement.
                    record.setStartTime(cursor.getString(9));
                    record.setEndTime(cursor.getString(10));
                    record.setHours(cursor.getString(11));
                    record.setLitersPerHour(cursor.getString(12));
                    record.setIrrigationType(cursor.getString(13));
                    record.setWaterType(cursor.getString(14));
                    record.setEstateId(cursor.getInt(15));
                    record.setTotalLiters(cursor.getString(16));
                    list.add(record);
                } while (cursor.moveToNext());
            }
            cursor.close();
            return u9.q_2.q0(list);
        }

        // Marca el registro como enviado (estado = 1).
        public final void markSent(JSONObject obj, Context context) {
            try {
                // getInt throws if id_interno is missing or not numeric. The catch below only logs
                // the message, so the row keeps estado 0 and listPending returns it again.
                int key = obj.getInt("id_interno");
                DebugLog.logger.log("Update - " + key);
                AppSofia.getSQLiteDatabase().execSQL("UPDATE registro_caseta_riego_uno SET estado = 1 WHERE id_interno = " + key);
            } catch (Exception e) {
                DebugLog.logger.log("Update error - " + e.getMessage());
            }
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final Companion companion = new Companion(null);
}
