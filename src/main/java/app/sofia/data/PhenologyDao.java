/*
 * Keeps phenological-state records in estado_fenologicos, each tying a crop, an id_potrero and a
 * phenological state to a date, a time, up to three photos and a note. insert creates rows with
 * estado 1, markApproved and markPending set estado to 1 or 0, and deleteDrafts removes rows whose
 * estado is 0. listByField resolves ids to names through subselects, while findById returns the
 * raw ids.
 */
package app.sofia.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model2.PhenologicalState;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PhenologyDao {

    /**
     * True only when exactly one row has this id_interno and estado 1; this is the same rule as in
     * CoffeeQualityDao.
     */
    public boolean isApproved(int id) {
        SQLiteDatabase db = AppSofia.getSQLiteDatabase();
        StringBuilder sQL = new StringBuilder().append("select count(*) from ").append("estado_fenologicos")
                .append(" where ").append("id_interno").append(" = ").append(id)
                .append(" and ").append("estado").append(" =").append("1");
        Cursor c = db.rawQuery(sQL.toString(), null);
        if (c.moveToFirst()) {
            int count = c.getInt(0);
            if (count == 1) {
                c.close();
                return true;
            }
        }
        c.close();
        return false;
    }

    /**
     * The id is appended to the where clause; an id that does not exist deletes nothing.
     */
    public void deleteById(int id) {
        AppSofia.getSQLiteDatabase().delete("estado_fenologicos", "id_interno = " + id, null);
    }

    public void deleteDrafts() {
        AppSofia.getSQLiteDatabase().delete("estado_fenologicos", "estado = 0", null);
    }

    /**
     * Both status writers target PhenologicalState.tableName rather than the literal table name
     * used elsewhere in this class.
     */
    public final void markApproved(int id) {
        AppSofia.getSQLiteDatabase().execSQL("UPDATE " + PhenologicalState.tableName + " SET estado = 1 WHERE id_interno = " + id);
    }

    public final void markPending(int id) {
        AppSofia.getSQLiteDatabase().execSQL("UPDATE " + PhenologicalState.tableName + " SET estado = 0 WHERE id_interno = " + id);
    }

    /**
     * Never returns null: when no row matches, the new, unfilled PhenologicalState comes back. The
     * variedad column is read into setCultivo, matching how insert writes getCultivo into
     * variedad.
     */
    public PhenologicalState findById(Map parament) {
        PhenologicalState v = new PhenologicalState();
        SQLiteDatabase db = AppSofia.getSQLiteDatabase();
        StringBuilder sQL = new StringBuilder().append("select variedad,id_potrero,estado_fenologico,existe,fecha,foto1,foto2,foto3,observacion from ").append("estado_fenologicos").append(" where id_interno =").append(parament.get("id_interno"));
        Cursor c = db.rawQuery(sQL.toString(), null);
        if (c.moveToFirst()) {
            v.setCultivo(c.getInt(0));
            v.setIdPotrero(c.getInt(1));
            v.setEstadoFenologico(c.getInt(2));
            v.setExiste(c.getInt(3));
            v.setFecha(c.getString(4));
            v.setFoto1(c.getString(5));
            v.setFoto2(c.getString(6));
            v.setFoto3(c.getString(7));
            v.setObservacion(c.getString(8));
        }
        c.close();
        return v;
    }

    public List listByField(Map parament) {
        List arrayList = new ArrayList();
        SQLiteDatabase db = AppSofia.getSQLiteDatabase();
        // These subselects have no ifnull, so a missing state, crop or cuartel row yields null for
        // that string. Rows come back highest id_interno first.
        StringBuilder sQL = new StringBuilder().append("select ");
        sQL.append("e.id_interno,")
                .append("(select estado from estado_fenologico where id_fenologico=e.estado_fenologico),")
                .append("(select cultivo from cultivos where id_cultivo = e.variedad),")
                .append("(select nombre_cuartel from cuarteles where id_cuartel = e.id_potrero),")
                .append("e.fecha,").append("e.observacion,").append("e.estado,").append("e.hora,")
                .append("e.foto1,").append("e.foto2,").append("e.foto3,").append("e.existe")
                .append(" from ").append("estado_fenologicos").append(" e")
                .append(" where e.id_predio =").append(parament.get("campo"))
                .append(" order by id_interno desc");
        String query = sQL.toString();
        Cursor c = db.rawQuery(query, null);
        if (c.moveToFirst()) {
            do {
                // The constructor arguments are id, state name, crop, cuartel name, fecha,
                // observacion and the integer estado.
                PhenologicalState v = new PhenologicalState(
                        c.getInt(0), c.getString(1), c.getString(2), c.getString(3),
                        c.getString(4), c.getString(5), c.getInt(6));
                String hora = c.getString(7);
                v.setHora(hora);
                v.setFoto1(c.getString(8));
                v.setFoto2(c.getString(9));
                v.setFoto3(c.getString(10));
                // existe may be NULL; a NULL value is taken as 0.
                Integer existe = c.isNull(11) ? null : c.getInt(11);
                v.setExiste((existe != null ? existe : 0));
                arrayList.add(v);
            } while (c.moveToNext());
        }
        c.close();
        return arrayList;
    }

    /**
     * hora is bound, while the id is appended to the SQL text.
     */
    public final void updateTime(int id, String hora) {
        AppSofia.getSQLiteDatabase().execSQL("UPDATE " + PhenologicalState.tableName + " SET hora = ? WHERE id_interno = " + id, new Object[]{hora});
    }

    /**
     * getCultivo goes to variedad and getVariedad to variedad_real, and update keeps the same
     * mapping. fecha_unix is the current time in milliseconds since the epoch and is set only
     * here.
     */
    public void insert(PhenologicalState estadoFenologico) {
        ContentValues valores = new ContentValues();
        valores.put("id_predio", Integer.valueOf(estadoFenologico.getIdPredio()));
        valores.put("usuario", estadoFenologico.getUsuario());
        valores.put("variedad", Integer.valueOf(estadoFenologico.getCultivo()));
        valores.put("variedad_real", Integer.valueOf(estadoFenologico.getVariedad()));
        valores.put("id_potrero", Integer.valueOf(estadoFenologico.getIdPotrero()));
        valores.put("estado_fenologico", Integer.valueOf(estadoFenologico.getEstadoFenologico()));
        valores.put("existe", Integer.valueOf(estadoFenologico.getExiste()));
        Long fechaUnix = System.currentTimeMillis();
        valores.put("fecha_unix", fechaUnix);
        valores.put("fecha_creacion", estadoFenologico.getFechaCreacion());
        valores.put("fecha", estadoFenologico.getFecha());
        valores.put("foto1", estadoFenologico.getFoto1());
        valores.put("foto2", estadoFenologico.getFoto2());
        valores.put("foto3", estadoFenologico.getFoto3());
        // estado is fixed at 1 regardless of the value the object holds.
        Integer estado = 1;
        valores.put("estado", estado);
        valores.put("observacion", estadoFenologico.getObservacion());
        // hora is put only when it is not null; otherwise the column is left out of the insert.
        if (estadoFenologico.getHora()!= null){
            valores.put("hora", estadoFenologico.getHora());
        }

        AppSofia.getSQLiteDatabase().insert("estado_fenologicos", null, valores);
    }

    /**
     * Changes only the listed fields, matching the row by id_interno. id_predio, usuario,
     * fecha_unix, fecha_creacion, hora and estado are left untouched.
     */
    public void update(PhenologicalState value) {
        ContentValues valores = new ContentValues();
        valores.put("variedad", Integer.valueOf(value.getCultivo()));
        valores.put("id_potrero", Integer.valueOf(value.getIdPotrero()));
        valores.put("estado_fenologico", Integer.valueOf(value.getEstadoFenologico()));
        valores.put("variedad_real", Integer.valueOf(value.getVariedad()));
        valores.put("existe", Integer.valueOf(value.getExiste()));
        valores.put("fecha", value.getFecha());
        valores.put("foto1", value.getFoto1());
        valores.put("foto2", value.getFoto2());
        valores.put("foto3", value.getFoto3());
        valores.put("observacion", value.getObservacion());
        AppSofia.getSQLiteDatabase().update("estado_fenologicos", valores, "id_interno=" + value.getIdInterno(), null);
    }
}
