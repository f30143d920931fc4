/*
 * Manages the species, variety and quarter rows attached to a food safety release in
 * liberacion_inocuidad_especies, with each call using AppSofia.getWritableDb(). Rows are linked to
 * their release through id_padre. insert adds a row with estado 1, and listByParent shows a
 * release's rows with names looked up. findById returns the stored ids, and deleteByParent clears
 * all rows of a release.
 */
package app.sofia.data;

import android.content.ContentValues;
import android.database.Cursor;

import app.model2.SpeciesReleaseRecord;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FoodSafetyReleaseSpeciesDao {
    public void deleteById(int idInterno) {
        AppSofia.getWritableDb().delete("liberacion_inocuidad_especies", "id_interno = " + idInterno, null);
    }

    public final void deleteByParent(String idPadre) {
        // The parent id is bound as a selection argument, so every child row of that release is
        // deleted at once.
        AppSofia.getWritableDb().delete("liberacion_inocuidad_especies", "id_padre = ?", new String[]{idPadre});
    }

    public void deleteInactive() {
        AppSofia.getWritableDb().delete("liberacion_inocuidad_especies", "estado = 0", null);
    }

    /**
     * Returns true only when exactly one row has this id and estado 1.
     */
    public boolean existsActive(int idInterno) {
        boolean bl = true;
        Cursor cursor = AppSofia.getWritableDb().rawQuery("select count(*) from liberacion_inocuidad_especies where id_interno = " + idInterno + " and estado =1", null);
        if (!(cursor.moveToFirst() && cursor.getInt(0) == 1)) {
            bl = false;
        }
        cursor.close();
        return bl;
    }

    public List listByParent(Map parament) {
        ArrayList records = new ArrayList();
        // Each name lookup is also filtered by the campo value, and ifnull turns a missing
        // species, variety or quarter name into an empty string. The parent id comes from the
        // "id_padre" key, and if that key is missing, the text "null" is bound instead.
        Cursor cursor = AppSofia.getWritableDb().rawQuery("select l.id_interno,l.id_padre," + "ifnull((select cultivo from cultivos where id_cultivo = l.especie and campo = " + parament.get("campo") + "),'')," + "ifnull( (select nombre from variedades where id_variedad = l.variedad and campo = " + parament.get("campo") + "),'')," + "ifnull( (select nombre_cuartel from cuarteles where id_cuartel = l.cuartel and campo = " + parament.get("campo") + "),'')," + "l.estado from liberacion_inocuidad_especies l" + " where id_predio =" + parament.get("campo") + " and id_padre=? order by id_interno desc", new String[]{String.valueOf(parament.get("id_padre"))});
        if (cursor.moveToFirst()) {
            do {
                records.add(new SpeciesReleaseRecord(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getInt(5)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return records;
    }

    public SpeciesReleaseRecord findById(Map parament) {
        SpeciesReleaseRecord species = new SpeciesReleaseRecord();
        // Reads the raw especie, variedad and cuartel values rather than their names; when no row
        // matches, the empty record above is returned.
        Cursor cursor = AppSofia.getWritableDb().rawQuery("select especie,variedad,cuartel from liberacion_inocuidad_especies where id_interno =" + parament.get("id_interno"), null);
        if (cursor.moveToFirst()) {
            species = new SpeciesReleaseRecord(cursor.getString(0), cursor.getString(1), cursor.getString(2));
        }
        cursor.close();
        return species;
    }

    public void insert(SpeciesReleaseRecord value) {
        ContentValues reg = new ContentValues();
        reg.put("id_predio", Integer.valueOf(value.getPropertyId()));
        reg.put("id_padre", value.getParentId());
        reg.put("usuario", value.getUserName());
        reg.put("especie", value.getSpecies());
        reg.put("variedad", value.getVariety());
        reg.put("cuartel", value.getSector());
        reg.put("estado", Integer.valueOf(1));
        AppSofia.getWritableDb().insert("liberacion_inocuidad_especies", null, reg);
    }

    /**
     * Changes only id_padre and the three ids; id_predio, usuario and estado keep their stored
     * values.
     */
    public void update(SpeciesReleaseRecord value) {
        ContentValues reg = new ContentValues();
        reg.put("id_padre", value.getParentId());
        reg.put("especie", value.getSpecies());
        reg.put("variedad", value.getVariety());
        reg.put("cuartel", value.getSector());
        AppSofia.getWritableDb().update("liberacion_inocuidad_especies", reg, "id_interno=" + value.getInternalId(), null);
    }
}
