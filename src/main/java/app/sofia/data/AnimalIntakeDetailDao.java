/*
 * Stores animal intake detail rows in ingreso_animales_detalle, each method fetching the database
 * from AppSofia.getWritableDb() at call time. insert creates rows with estado 1, and listByParent
 * and findById read them back. update rewrites one row by id_interno. Rows are removed one at a
 * time, by parent id, or in bulk when estado is 0.
 */
package app.sofia.data;

import android.content.ContentValues;
import android.database.Cursor;

import app.model2.AnimalIntakeDetail;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class AnimalIntakeDetailDao {
    public void deleteById(int idInterno) {
        AppSofia.getWritableDb().delete("ingreso_animales_detalle", "id_interno = " + idInterno, null);
    }

    public final void deleteByParent(String idPadre) {
        // The parent id is bound as a selection argument, so every detail row with that id_padre
        // is deleted in one call.
        AppSofia.getWritableDb().delete("ingreso_animales_detalle", "id_padre = ?", new String[]{idPadre});
    }

    public void deleteInactive() {
        AppSofia.getWritableDb().delete("ingreso_animales_detalle", "estado = 0", null);
    }

    /**
     * Returns true only when exactly one row has this id_interno and estado 1; a count of 0 or an
     * empty cursor gives false.
     */
    public boolean existsActive(int idInterno) {
        boolean bl = true;
        Cursor cursor = AppSofia.getWritableDb().rawQuery("select count(*) from ingreso_animales_detalle where id_interno = " + idInterno + " and estado =1", null);
        if (!(cursor.moveToFirst() && cursor.getInt(0) == 1)) {
            bl = false;
        }
        cursor.close();
        return bl;
    }

    public List listByParent(Map parament) {
        ArrayList result = new ArrayList();
        // If the "id_parent" key is missing, String.valueOf turns the null into the text "null",
        // and that text is bound as the parent id.
        String idParent = (String) parament.get("id_parent");
        // The campo value is spliced into the SQL, so campo 7 gives where id_predio =7; rows come
        // back newest id_interno first.
        Cursor cursor = AppSofia.getWritableDb().rawQuery("select id_interno,fecha,lugar,tipo_animal,cantidad,accion,responsable,estado,id_padre from ingreso_animales_detalle where id_predio =" + parament.get("campo") + " and id_padre=? order by id_interno desc", new String[]{String.valueOf(idParent)});
        if (cursor.moveToFirst()) {
            do {
                // Constructor arguments follow the select column order, with cantidad read as a
                // double.
                result.add(new AnimalIntakeDetail(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getDouble(4), cursor.getString(5), cursor.getString(6), cursor.getInt(7), cursor.getString(8)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return result;
    }

    public AnimalIntakeDetail findById(Map parament) {
        // This default-constructed detail is returned unchanged, rather than null, when no row has
        // the given id_interno.
        AnimalIntakeDetail result = new AnimalIntakeDetail();
        Cursor cursor = AppSofia.getWritableDb().rawQuery("select fecha,lugar,tipo_animal,cantidad,accion,responsable from ingreso_animales_detalle where id_interno =" + parament.get("id_interno"), null);
        if (cursor.moveToFirst()) {
            result = new AnimalIntakeDetail(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getDouble(3), cursor.getString(4), cursor.getString(5));
        }
        cursor.close();
        return result;
    }

    public void insert(AnimalIntakeDetail value) {
        ContentValues reg = new ContentValues();
        reg.put("id_predio", Integer.valueOf(value.getPropertyId()));
        reg.put("usuario", value.getUser());
        reg.put("id_padre", value.getComment());
        reg.put("fecha", value.getDate());
        reg.put("lugar", value.getPlace());
        reg.put("tipo_animal", value.getAnimalType());
        // cantidad is written as the String.valueOf text of the quantity.
        reg.put("cantidad", String.valueOf(value.getQuantity()));
        reg.put("accion", value.getAction());
        reg.put("responsable", value.getResponsible());
        reg.put("fecha_creacion", value.getNote());
        reg.put("estado", Integer.valueOf(1));
        AppSofia.getWritableDb().insert("ingreso_animales_detalle", null, reg);
    }

    /**
     * Writes the same columns as insert on the row whose id_interno matches, but leaves estado as
     * it was.
     */
    public void update(AnimalIntakeDetail value) {
        ContentValues reg = new ContentValues();
        reg.put("id_predio", value.getPropertyId());
        reg.put("usuario", value.getUser());
        reg.put("id_padre", value.getComment());
        reg.put("fecha", value.getDate());
        reg.put("lugar", value.getPlace());
        reg.put("tipo_animal", value.getAnimalType());
        reg.put("cantidad", String.valueOf(value.getQuantity()));
        reg.put("accion", value.getAction());
        reg.put("responsable", value.getResponsible());
        reg.put("fecha_creacion", value.getNote());
        AppSofia.getWritableDb().update("ingreso_animales_detalle", reg, "id_interno=" + value.getIdInterno(), null);
    }
}
