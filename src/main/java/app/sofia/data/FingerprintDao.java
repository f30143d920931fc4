/*
 * Stores fingerprint rows in the huella table of the shared AppSofia database and reads them back
 * as FingerprintRecord objects for one predio. listByField returns only rows holding a template
 * blob, listWithWorkerNames returns every row with the matching trabajador's full name, and
 * existsForRutAndField tells whether a rut already has a row for a predio. insert writes new rows
 * as active with estado 1.
 */
package app.sofia.data;

import android.content.ContentValues;
import android.database.Cursor;

import app.data.FingerprintRecord;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class FingerprintDao {



    /**
     * Uses the map value under key "campo" as the predio and orders by rut descending, comparing
     * the stored rut text.
     */
    public List listByField( Map parament) {
        Intrinsics.checkNotNullParameter(parament, "parament");

        List  list = new ArrayList();
        FingerprintRecord f;


        Cursor c = AppSofia.getWritableDb().
                rawQuery("select h.numero_huella,h.rut,h.img_huella,h.huella,h.predio,h.estado" +
                                " from huella h" +
                                "  where h.predio  = ?" +
                                " order by h.rut desc"
                        , new String[]{String.valueOf(parament.get("campo"))});


        if (c.moveToFirst()) {
            do {

                // rows without a stored template are skipped
                if (!c.isNull(3)) {

                    f = new FingerprintRecord(c.getInt(0),
                            c.getString(1),
                            c.getString(2),
                            c.getBlob(3),
                            c.getInt(4),
                            c.getInt(5));
                    list.add(f);
                }



            } while (c.moveToNext());
        }
        c.close();
        return list;

    }

    public final List listWithWorkerNames( String campo) {
        Intrinsics.checkNotNullParameter(campo, "campo");

        List list = new ArrayList();
        FingerprintRecord f;


        // The name column joins nombre, apellido_paterno and apellido_materno with spaces from the
        // trabajador row with the same rut; it is null when no trabajador matches or, under
        // SQLite's || rules, when any part is null.
        Cursor c = AppSofia.getWritableDb().rawQuery(
                "select h.numero_huella,h.rut," +
                        "(select t.nombre || ' '|| t.apellido_paterno || ' ' || t.apellido_materno from trabajador t where t.rut = h.rut)," +
                        "h.img_huella,h.huella,h.predio,h.estado" +
                        " from huella h where h.predio  = ? order by h.rut desc",new String[]{campo}
        );

        if (c.moveToFirst()) {
            do {

                // Unlike listByField, rows whose huella is null are kept here.
                f = new FingerprintRecord(c.getInt(0),
                        c.getString(1),
                        c.getString(2),
                        c.getString(3),
                         c.getBlob(4),
                        c.getInt(5),
                        c.getInt(6));

                list.add(f);
            } while (c.moveToNext());
        }
        c.close();
        return list;

    }



    /**
     * Copies the record through its getters: getId into numero_huella, getName into rut, getCode
     * into img_huella, getTemplateBytes into huella and getWidth into predio; estado is always 1.
     */
    public void insert( FingerprintRecord fp) {
        Intrinsics.checkNotNullParameter(fp, "value");


        ContentValues c = new ContentValues();

        c.put("numero_huella",fp.getId());
        c.put("rut",fp.getName());
        c.put("img_huella",fp.getCode());
        c.put("huella",fp.getTemplateBytes());
        c.put("predio",fp.getWidth());
        c.put("estado", 1);


        AppSofia.getWritableDb().insert("huella", null,
                c);

    }

    public final boolean existsForRutAndField( String rut,
                                               String campo) {
        Intrinsics.checkNotNullParameter(campo, "campo");
        boolean result = false;
        Cursor c = AppSofia.getWritableDb().rawQuery("select * from huella where rut=?" +
                " and predio=?",new String[]{String.valueOf(rut), campo});
        // Any matching row, one or several, makes the result true.
        if (c.moveToFirst()) {
            result=true;
        }
        c.close();
        return result;

    }
}
