/*
 * Looks up one product in bodega_producto by product id and campo through one Companion instance.
 * It maps the first matching row by column position into a Product2, and when no row matches it
 * returns the empty Product2 built at the start.
 */
package app.db;

import app.data.Product2;

import android.database.Cursor;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Repositorio bodega_producto.
 */
public abstract class WarehouseProductDao {

    public static final class Companion {

        private Companion() {}

        // Sin coincidencia devuelve un producto vacío, nunca null.
        public final Product2 findProduct(int productId, String campo) {
            Product2 product = new Product2();
            // productId is concatenated into the SQL, while campo is bound to the ? argument. The
            // ten selected columns fix the indexes 0 to 9 read below.
            String sQL = "select  id_producto,nombre_producto,categoria,stock,stock_min,id_bodega,tipo_producto,unidad_medidad,fecha_vencimiento,tratamientos  from bodega_producto where id_producto = " + productId + " AND campo = ?";
            Cursor cursor = AppSofia.getSQLiteDatabase().rawQuery(sQL, new String[]{campo});
            if (cursor.moveToFirst()) {
                int idProducto = cursor.getInt(0);
                String nombre = cursor.getString(1);
                String categoria = cursor.getString(2);
                double stock = cursor.getDouble(3);
                double stockMin = cursor.getDouble(4);
                String idBodega = cursor.getString(5);
                String tipo = cursor.getString(6);
                String unidad = cursor.getString(7);
                // fecha_vencimiento is read as an int, not as date text.
                int fechaVencimiento = cursor.getInt(8);
                String tratamientos = cursor.getString(9);
                // Text columns are passed on as read, so null values reach Product2 unchanged.
                // Only the first matching row is used.
                product = new Product2(idProducto, nombre, categoria, stock, stockMin, idBodega, tipo, unidad, fechaVencimiento, tratamientos);
            }
            cursor.close();
            return product;
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final Companion companion = new Companion(null);
}
