/*
 * Manages map points stored in predio_geopoligonos, where points saved under the same fecha_hora
 * form one group. listDates and listByPredioAndType return one entry per timestamp, while
 * listByType and loadByDateTime return the individual points. deleteRecord removes a whole
 * timestamp group at once. Point reads take a label from the cuarteles row whose id_cuartel equals
 * id_potrero, or an empty string when none matches. insert writes a single point with estado 1, so
 * a group is built by inserting several points under the same fecha_hora.
 */
package app.sofia.data;

import app.data.GeoPointRecord;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.List;

public final class PredioGeoDao {
    /**
     * Groups the property's points by timestamp, skipping tipo_registro 1. For each distinct
     * fecha_hora it wraps the list from loadByDateTime in one GeoPointRecord. The argument is
     * compared with id_predio. Example: points saved at two timestamps, three at the first and two
     * at the second, give a list of two records holding three and two points.
     */
    public final List listDates(int mapType) {
        List<GeoPointRecord> resultList = new ArrayList<>();
        SQLiteDatabase db = AppSofia.getWritableDb();
        Cursor query = db.rawQuery("select fecha_hora FROM  predio_geopoligonos  WHERE   id_predio =" + mapType + " and tipo_registro !=1  group by fecha_hora ", null);
        if (query.moveToFirst()) {
            do {
                String date = query.getString(0);
                // loadByDateTime filters only on fecha_hora, so this list holds every row sharing
                // the timestamp, whatever its id_predio or tipo_registro.
                List items = this.loadByDateTime(date);
                GeoPointRecord geoPointRecord = new GeoPointRecord(items);
                resultList.add(geoPointRecord);
            } while(query.moveToNext());
        }
        query.close();
        return resultList;
    }

    /**
     * Deletes every point of the given property whose tipo_registro equals orderNumber and whose
     * fecha_hora equals fechaHora, which removes a whole group. fechaHora is bound as an argument
     * rather than pasted into the SQL.
     */
    public final void deleteRecord(int mapType, String fechaHora, int orderNumber) {
        SQLiteDatabase db = AppSofia.getWritableDb();
        db.delete("predio_geopoligonos","id_predio =" + mapType + " and tipo_registro =" + orderNumber + " and fecha_hora = ? ", new String[]{fechaHora});
    }

    private final List loadByDateTime(String dateTime) {
        List<GeoPointRecord> rows = new ArrayList<>();
        SQLiteDatabase db = AppSofia.getWritableDb();
        // Column 8 is the name of the cuartel whose id_cuartel equals id_potrero, with ifnull
        // turning no match into an empty string. Column 9, estado, becomes true only when it
        // equals 1.
        Cursor query = db.rawQuery("select id_predio,latitud,longitud,zoom,fecha_hora,id_potrero,tipo_registro,observacion,ifnull(( select nombre_cuartel from cuarteles where id_cuartel = id_potrero),''),estado FROM  predio_geopoligonos  WHERE  fecha_hora = ?", new String[]{dateTime});
        if (query.moveToFirst()) {
            do {
                GeoPointRecord rowData = new GeoPointRecord(query.getInt(0), query.getDouble(1), query.getDouble(2), query.getInt(3), query.getString(4), query.getInt(5), query.getInt(6), query.getString(7), (query.getInt(9) == 1));
                rowData.setLabel(query.getString(8));
                rows.add(rowData);
            } while(query.moveToNext());
        }
        query.close();
        return rows;
    }

    /**
     * Returns the single points of one property and record type. Type 1 ignores fechaHora and
     * returns all of its points. Every other type, including 0 and 2, builds the same clause and
     * adds fecha_hora = ?.
     */
    public final List listByType(String fechaHora, int idPredio, int tipoRegistro) {
        List<GeoPointRecord> localLanda = new ArrayList<>();
        // Records of type 1 are not filtered by date
        String select = tipoRegistro == 0 ? "tipo_registro = " + tipoRegistro + " and id_predio = " + idPredio + " and  fecha_hora = ?" : (tipoRegistro == 1 ? "tipo_registro = " + tipoRegistro + " and id_predio = " + idPredio : (tipoRegistro == 2 ? "tipo_registro = " + tipoRegistro + " and id_predio = " + idPredio + " and  fecha_hora = ?" : "tipo_registro = " + tipoRegistro + " and id_predio = " + idPredio + " and  fecha_hora = ?"));
        // The argument array must match the placeholders: null for type 1, whose clause has no ?,
        // and one element otherwise. Example: tipoRegistro 2 with idPredio 5 gives tipo_registro =
        // 2 and id_predio = 5 and fecha_hora = ?, with the ? bound to fechaHora.
        String[] selectionArgs = tipoRegistro == 1 ? null : new String[]{fechaHora};
        SQLiteDatabase db = AppSofia.getWritableDb();
        Cursor query = db.rawQuery("select id_interno,id_predio,latitud,longitud,zoom,fecha_hora,id_potrero,observacion,tipo_registro  from  predio_geopoligonos where " + select + " ", selectionArgs);
        if (query.moveToFirst()) {
            do {
                GeoPointRecord record = new GeoPointRecord();
                // id_interno is what goes into the point-order field, here and in
                // listByPredioAndType.
                record.setPointOrder(query.getInt(0));
                record.setIdPredio(query.getInt(1));
                record.setLatitud(query.getDouble(2));
                record.setLongitud(query.getDouble(3));
                record.setZoom(query.getInt(4));
                record.setFechaHora(query.getString(5));
                record.setIdPotrero(query.getInt(6));
                record.setObservacion(query.getString(7));
                record.setTipoRegistro(query.getInt(8));
                localLanda.add(record);
            } while(query.moveToNext());
        }
        query.close();
        return localLanda;
    }

    /**
     * Returns one row per fecha_hora for the property and type, newest id_interno first. Under
     * group by, SQLite takes the non-grouped columns, such as latitud, from one row of each group,
     * so the result summarises groups rather than listing every point. plataforma goes into the
     * sequence field, and estado 1 becomes enabled.
     */
    public final List listByPredioAndType(int idPredio, int tipoRegistro) {
        List<GeoPointRecord> localLanda = new ArrayList<>();
        SQLiteDatabase db = AppSofia.getWritableDb();
        Cursor query = db.rawQuery("select id_interno,id_predio,latitud,longitud,zoom,fecha_hora,id_potrero,ifnull(( select nombre_cuartel from cuarteles where id_cuartel = id_potrero),''),observacion,tipo_registro,estado,plataforma  from  predio_geopoligonos where id_predio = " + idPredio + "  and tipo_registro =" + tipoRegistro + " group by fecha_hora order by id_interno desc ", null);
        if (query.moveToFirst()) {
            do {
                GeoPointRecord rowData = new GeoPointRecord();
                rowData.setPointOrder(query.getInt(0));
                rowData.setIdPredio(query.getInt(1));
                rowData.setLatitud(query.getDouble(2));
                rowData.setLongitud(query.getDouble(3));
                rowData.setZoom(query.getInt(4));
                rowData.setFechaHora(query.getString(5));
                rowData.setIdPotrero(query.getInt(6));
                rowData.setLabel(query.getString(7));
                rowData.setObservacion(query.getString(8));
                rowData.setTipoRegistro(query.getInt(9));
                rowData.setEnabled((query.getInt(10) == 1));
                rowData.setSequence(query.getInt(11));
                localLanda.add(rowData);
            } while(query.moveToNext());
        }
        query.close();
        return localLanda;
    }

    /**
     * Adds one point with estado 1. plataforma is not written, and id_interno is left for the
     * table to assign.
     */
    public void insert(GeoPointRecord value) {
        ContentValues values = new ContentValues();
        values.put("id_predio", value.getIdPredio());
        values.put("latitud", value.getLatitud());
        values.put("longitud", value.getLongitud());
        values.put("zoom", value.getZoom());
        values.put("fecha_hora", value.getFechaHora());
        values.put("id_potrero", value.getIdPotrero());
        values.put("tipo_registro", value.getTipoRegistro());
        values.put("observacion", value.getObservacion());
        values.put("estado", 1);
        SQLiteDatabase db = AppSofia.getWritableDb();
        db.insert("predio_geopoligonos", null, values);
    }
}
