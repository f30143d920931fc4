/*
 * Lists harvest crews from welnolin_de_cosecha for one campo, ordered by crew number read as an
 * integer. listCrews builds each crew with its leader's name and its member list, using
 * WorkerRepository and CrewDetailDao. listCrewsByField returns bare id and number pairs.
 */
package app.sofia.data;

import android.database.Cursor;

import app.data.CatalogItem;
import app.data.HarvestCrew;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class HarvestCrewDao {

    /**
     * The cast orders crew numbers as integers even though they are read as text, so "10" comes
     * after "9". Each item pairs id_welnolin with numero_welnolin.
     */
    public final List listCrewsByField(String campo) {
        List lista = new ArrayList();
        Cursor c = AppSofia.getSQLiteDatabase().rawQuery(
                "select id_welnolin,numero_welnolin from welnolin_de_cosecha  where  campo=? ORDER BY CAST(numero_welnolin AS INTEGER) ASC",
                new String[]{campo});
        if (c.moveToFirst()) {
            do {
                CatalogItem item = new CatalogItem(c.getInt(0), c.getString(1));
                lista.add(item);
            } while (c.moveToNext());
        }
        c.close();
        return lista;
    }

    /**
     * Each crew row triggers one leader lookup and one member query through listByCrewAndField,
     * which looks up every member in turn, so the number of queries grows with crews times
     * members. Members are matched by comparing numero_welnolin with n_welnolin in the detail
     * table.
     */
    public List<HarvestCrew> listCrews(Map parament) {
        List<HarvestCrew> arrayList = new ArrayList<>();
        Cursor c = AppSofia.getSQLiteDatabase().rawQuery(
                "select id_welnolin,numero_welnolin,jefe_welnolin from welnolin_de_cosecha  where  campo=? ORDER BY CAST(numero_welnolin AS INTEGER) ASC",
                new String[]{String.valueOf(parament.get("campo"))});
        WorkerRepository worker = new WorkerRepository();
        CrewDetailDao detail = new CrewDetailDao();
        if (c.moveToFirst()) {
            do {
                // jefe_welnolin holds the leader's rut; look the leader up by it.
                HarvestCrew cudrilla = new HarvestCrew(c.getString(0),
                        String.valueOf(worker.findByRut(MapsKt.mapOf(
                                TuplesKt.to("rut", c.getString(2)),
                                TuplesKt.to("campo", String.valueOf(parament.get("campo")))))),
                        c.getString(1),
                        detail.listByCrewAndField(MapsKt.mapOf(
                                TuplesKt.to("numero_welnolin", c.getString(1)),
                                TuplesKt.to("campo", String.valueOf(parament.get("campo"))))));
                arrayList.add(cudrilla);
            } while (c.moveToNext());
        }
        c.close();
        return arrayList;
    }

    /**
     * Matches trabajador by rut = jefe_welnolin and joins nombre and apellido_paterno with a
     * space. ifnull yields '' when no worker matches or either part is NULL. An unknown crewId
     * returns no row, which leaves the initial empty string.
     */
    public final String getCrewLeaderName(String crewId) {
        Cursor c = AppSofia.getSQLiteDatabase().rawQuery(
                "select ifnull((select  (nombre ||' '||apellido_paterno) from trabajador where rut=jefe_welnolin),'') from welnolin_de_cosecha where id_welnolin=" + crewId, null);
        String nombre = "";
        if (c.moveToFirst()) {
            nombre = c.getString(0);
        }
        c.close();
        return nombre;
    }
}
