package app.sofia.data;

import android.content.ContentValues;
import android.database.Cursor;

import app.data.DispatchGuideDetail;
import app.data.Product;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchDetailDao {



    /**
     * Lists the lines of one guide, matched on both fechaHora and campo. Each name comes from
     * LookupQueries.productName, given the product id, the stored nombre and campo.
     */
    public final List listByDateTimeAndField( String fechaHora,
                                              String campo) {
        Intrinsics.checkNotNullParameter(fechaHora, "fechaHora");
        Intrinsics.checkNotNullParameter(campo, "campo");
        List list = new ArrayList();
        Product p;
        LookupQueries composer = new LookupQueries();

        Cursor c = AppSofia.getWritableDb().rawQuery(
                "select id_producto,cantidad,nombre,comentario from guia_despacho_detalle where fecha_hora =? and campo =? ",
                new String[]{fechaHora, campo}
        );

        if (c.moveToFirst()){
            do{
                // Product takes the id, the resolved name, cantidad, no return flag and comentario,
                // the line's description.
                p = new Product(c.getInt(0),
                         composer.productName (c.getInt(0),c.getString(2),campo),c.getDouble(1),0,c.getString(3));

                list.add(p);

            }while(c.moveToNext());
        }
        c.close();
        return list;


    }

    public void insert( DispatchGuideDetail value) {
        Intrinsics.checkNotNullParameter(value, "value");
        ContentValues c = new ContentValues();
        c.put("fecha_hora",value.getFechaHora());
        c.put("campo",value.getCampo());
        c.put("id_producto",value.getIdProducto());
        c.put("nombre",value.getDescripcion());
        c.put("comentario",value.getObservacion());
        c.put("cantidad",value.getCantidad());

        AppSofia.getWritableDb().insert("guia_despacho_detalle", null, c);

        // lines tied to a product reduce its stock
        if(value.getIdProducto()!=0){

            // For example, a stock of 10 and a cantidad of 2.5 leave 7.5.
            AppSofia.getWritableDb().execSQL("update guia_despacho_producto" +
                    " set " +
                    "cantidad_stock= cantidad_stock-"+value.getCantidad()+
                    "  where id_producto ="+value.getIdProducto());

        }

    }

    /**
     * Removes the detail lines with this fecha_hora in every campo, giving back the stock they took.
     */
    public final void deleteByDateTime( String fecha_hora) {
        Intrinsics.checkNotNullParameter(fecha_hora, "fecha_hora");
        AppSofia.getWritableDb().execSQL("update guia_despacho_producto set cantidad_stock= cantidad_stock+(select sum(cantidad) from guia_despacho_detalle d where d.fecha_hora=? and d.id_producto=guia_despacho_producto.id_producto) where id_producto<>0 and id_producto in (select id_producto from guia_despacho_detalle where fecha_hora=?)", new Object[]{fecha_hora, fecha_hora});
        AppSofia.getWritableDb().execSQL("delete from guia_despacho_detalle where fecha_hora=?", new Object[]{fecha_hora});

    }



}
