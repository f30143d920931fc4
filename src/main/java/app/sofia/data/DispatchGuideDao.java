/*
 * Stores and lists dispatch guide headers in the guia_despacho table of the shared AppSofia
 * database. fecha_hora ties a header to its guia_despacho_detalle lines; deleteByDateTime here
 * removes only the header, while DispatchDetailDao.deleteByDateTime removes the lines and returns
 * their stock.
 */
package app.sofia.data;

import android.content.ContentValues;
import android.database.Cursor;

import app.data.DispatchGuide;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchGuideDao {



    /**
     * Returns the guides of one campo, ordered by the stored fecha_emision value descending.
     */
    public final List listByField( String campo) {
        Intrinsics.checkNotNullParameter(campo, "campo");
        List list = new ArrayList();


        Cursor c = AppSofia.getWritableDb().rawQuery(
                "select id_guia_despacho,fecha_hora,campo,n_guia_despacho,patente,id_cliente,rut_cliente,fecha_emision,subido from guia_despacho where campo=?" +
                        " ORDER BY fecha_emision DESC ",
                new String[]{campo}
        );

        if (c.moveToFirst()){
            do{
                 DispatchGuide p = new DispatchGuide(c.getInt(0),c.getString(1),
                    c.getString(2),c.getInt(3),c.getString(4),
                    c.getInt(5),c.getString(6),
                    c.getString(7),c.getInt(8));

                list.add(p);


            }while(c.moveToNext());
        }

        c.close();
        return list;
    }

    /**
     * id_guia_despacho and subido are not put, so they take whatever the table gives them;
     * listByField reads both back.
     */
    public void insert( DispatchGuide value) {
        ContentValues c = new ContentValues();
        c.put("campo",value.getCampo());
        c.put("patente",value.getPatente());
        c.put("id_cliente",value.getIdCliente());
        c.put("rut_cliente",value.getRutCliente());
        c.put("fecha_emision",value.getFechaEmision());
        c.put("n_guia_despacho",value.getNGuia());
        c.put("fecha_hora",value.getFechaHora());

        AppSofia.getWritableDb().insert("guia_despacho", null, c);

    }



    /**
     * Deletes every header with this fecha_hora in any campo.
     */
    public final void deleteByDateTime( String fecha_hora) {
        Intrinsics.checkNotNullParameter(fecha_hora, "fecha_hora");
        AppSofia.getWritableDb().execSQL("delete from guia_despacho where fecha_hora=?", new Object[]{fecha_hora});

    }



}
