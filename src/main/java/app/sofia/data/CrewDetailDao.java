/*
 * Reads and writes detalle_welnolin_cosecha rows, each tying a worker's rut to a crew through the
 * welnolin and n_welnolin columns. Lookups return HarvestCrewDetail objects. listByCrewAndField
 * also calls WorkerRepository.findByRut for every row, and HarvestCrewDao uses it to build each
 * crew's member list. insert takes its id_detalle from nextId, which scans the table before each
 * insert.
 */
package app.sofia.data;

import android.database.Cursor;

import app.data.HarvestCrewDetail;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Data access for detalle_welnolin_cosecha, the workers assigned to each harvest crew.
 */
public final class CrewDetailDao {

    /**
     * Both values are bound, so only rows matching id_detalle and n_welnolin together are deleted.
     */
    public final void deleteDetail(String id_detalle, String n_welnolin) {
        AppSofia.getSQLiteDatabase().execSQL(
                "delete from detalle_welnolin_cosecha where id_detalle =? and n_welnolin =?",
                new Object[]{id_detalle, n_welnolin});
    }

    /**
     * Matches the welnolin column against the value stored under the key "n_welnolin".
     */
    public List listByCrew(Map parament) {
        List arrayList = new ArrayList();
        Cursor c = AppSofia.getSQLiteDatabase().rawQuery(
                "select rut,id_detalle,welnolin,n_welnolin,trabajador from detalle_welnolin_cosecha where  welnolin=? ",
                new String[]{String.valueOf(parament.get("n_welnolin"))});
        if (c.moveToFirst()) {
            do {
                HarvestCrewDetail detail = new HarvestCrewDetail();
                detail.setRut(c.getString(0));
                detail.setIdDetalle(c.getString(1));
                detail.setWelnolin(c.getString(2));
                // n_welnolin is read as an int, while welnolin stays text.
                detail.setNWelnolin(c.getInt(3));
                detail.setTrabajador(c.getString(4));
                arrayList.add(detail);
            } while (c.moveToNext());
        }
        c.close();
        return arrayList;
    }

    /**
     * numero_welnolin goes into the SQL text as is, while campo is bound. Each row triggers one
     * worker lookup by rut. fundo is always the literal "fundo", and the last two fields are null.
     */
    public final List listByCrewAndField(Map parament) {
        List arrayList = new ArrayList();
        Cursor c = AppSofia.getSQLiteDatabase().rawQuery(
                "select rut,id_detalle,welnolin,n_welnolin,trabajador from detalle_welnolin_cosecha  where  n_welnolin=" + parament.get("numero_welnolin")
                        + " AND  campo=? ORDER BY  n_welnolin ASC",
                new String[]{String.valueOf(parament.get("campo"))});
        // A single WorkerRepository serves all rows, but each iteration still runs its own
        // findByRut query.
        WorkerRepository worker = new WorkerRepository();
        if (c.moveToFirst()) {
            do {
                String rut = c.getString(0);
                // The arguments follow the constructor order: id_detalle, welnolin, worker lookup
                // text, n_welnolin, rut, campo, then fundo. The trabajador column is selected but
                // not read here. String.valueOf turns a null lookup result into the text "null".
                HarvestCrewDetail detail = new HarvestCrewDetail(
                        c.getString(1),
                        c.getString(2),
                        String.valueOf(worker.findByRut(MapsKt.mapOf(
                                TuplesKt.to("rut", rut),
                                TuplesKt.to("campo", String.valueOf(parament.get("campo")))))),
                        c.getInt(3),
                        c.getString(0),
                        String.valueOf(parament.get("campo")),
                        "fundo",
                        null,
                        null);
                arrayList.add(detail);
            } while (c.moveToNext());
        }
        c.close();
        return arrayList;
    }

    /**
     * Matches the n_welnolin column and keeps only the first row; the worker text and campo are
     * empty strings. Returns null when nothing matches.
     */
    public final HarvestCrewDetail findByCrew(String welnolin) {
        Cursor c = AppSofia.getSQLiteDatabase().rawQuery(
                "select rut,id_detalle,welnolin,n_welnolin,trabajador from detalle_welnolin_cosecha where n_welnolin=?",
                new String[]{welnolin});
        HarvestCrewDetail detail = null;
        if (c.moveToFirst()) {
            detail = new HarvestCrewDetail(
                    c.getString(1), c.getString(2), "", c.getInt(3),
                    c.getString(0), "", "fundo", null, null);
        }
        c.close();
        return detail;
    }

    /**
     * Has the same shape as findByCrew but is keyed on rut from the map; a missing "rut" key is
     * bound as the text "null".
     */
    public HarvestCrewDetail findByRut(Map parament) {
        Cursor c = AppSofia.getSQLiteDatabase().rawQuery(
                "select rut,id_detalle,welnolin,n_welnolin,trabajador from detalle_welnolin_cosecha where rut=?",
                new String[]{String.valueOf(parament.get("rut"))});
        HarvestCrewDetail detail = null;
        if (c.moveToFirst()) {
            detail = new HarvestCrewDetail(
                    c.getString(1), c.getString(2), "", c.getInt(3),
                    c.getString(0), "", "fundo", null, null);
        }
        c.close();
        return detail;
    }

    // Next id: the highest stored id_detalle plus one.
    public final int nextId() {
        int id = 0;
        // Scans every id_detalle rather than asking for a maximum, and an empty table gives 1.
        // Example: stored ids 3, 7 and 5 give 8.
        Cursor c = AppSofia.getSQLiteDatabase().rawQuery("select id_detalle from detalle_welnolin_cosecha", null);
        if (c.moveToFirst()) {
            do {
                if (c.getInt(0) > id) {
                    id = c.getInt(0);
                }
            } while (c.moveToNext());
        }
        c.close();
        return id + 1;
    }

    /**
     * Each call runs nextId first, so two inserts in a row get consecutive ids. estado is the
     * literal 2 in the SQL. Every value except trabajador passes through String.valueOf, so null
     * fields are stored as the text "null".
     */
    public void insert(HarvestCrewDetail value) {
        String query = "INSERT INTO detalle_welnolin_cosecha (id_detalle,welnolin,trabajador,n_welnolin,rut,campo,fundo,estado,fecha)values(?,?,?,?,?,?,?,2,?)";
        AppSofia.getSQLiteDatabase().execSQL(query, new Object[]{
                String.valueOf(nextId()), String.valueOf(value.getWelnolin()), value.getTrabajador(),
                String.valueOf(value.getNWelnolin()), String.valueOf(value.getRut()), String.valueOf(value.getCampo()),
                String.valueOf(value.getFundo()), String.valueOf(value.getFecha())});
    }

    /**
     * Sets estado 2 on every row of this crew id (the welnolin column), the same value insert
     * writes.
     */
    public final void markSubmitted(String welnolin) {
        AppSofia.getSQLiteDatabase().execSQL(
                "update detalle_welnolin_cosecha set estado = 2 where welnolin =?", new Object[]{welnolin});
    }
}
