/*
 * Records warehouse movements as a header row in movimiento_bodega and product lines in
 * movimiento_producto_bodega, tied together only by an equal fecha_hora timestamp string, so every
 * read, replace and delete of lines goes through that string. insertMovimientoWithProductos also
 * raises or lowers stock in bodega_producto, while insertMovimiento writes one returned line
 * without touching stock. listMovimientos and getMovimiento read headers back as ReportRow values,
 * resolving area and worker names through LookupQueries, and listProductosByFecha returns the
 * lines of one header. The last three methods list, delete and reduce pending products in
 * producto_pendiente.
 */
package app.sofia.data;

import app.data.PendingWarehouseMovement;
import app.data.Product;
import app.data.ReportRow;
import app.database.WorkerUtils;

import android.content.ContentValues;
import android.database.Cursor;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BodegaMovimientoDao {

    /**
     * Builds a single-product movement from a pending item: the header gets opcion 1 and today's
     * date, and its one line gets retorno 1 and machinery 0.
     */
    public final void insertMovimiento(PendingWarehouseMovement bodega) {
        Intrinsics.checkNotNullParameter(bodega, "bodega");
        WorkerUtils utilsWorker = new WorkerUtils();
        // The same timestamp goes into the header and the line, and that shared value is what
        // links them later.
        String date_record = utilsWorker.currentDateTimeStamp();
        ContentValues movementValues = new ContentValues();
        movementValues.put("campo", AppSofia.getSession().getCampo());
        movementValues.put("id_cuartel", bodega.getOperatingAreaId());
        // The pending item's internal id is stored in the rut column as text.
        movementValues.put("rut", String.valueOf(bodega.getInternalId()));
        movementValues.put("transacción", (Integer) 0);
        movementValues.put("fecha", utilsWorker.currentDate());
        movementValues.put("fecha_hora", date_record);
        movementValues.put("observacion", bodega.getObservation());
        movementValues.put("opcion", "1");
        movementValues.put("estado", 1);
        AppSofia.getWritableDb().insert("movimiento_bodega", null, movementValues);
        ContentValues productValues = new ContentValues();
        productValues.put("fecha_hora", date_record);
        productValues.put("id_producto", bodega.getProductId());
        productValues.put("cantidad", bodega.getQuantity());
        productValues.put("retorno", 1);
        productValues.put("id_maquinaria", 0);
        productValues.put("estado", 1);
        AppSofia.getWritableDb().insert("movimiento_producto_bodega", null, productValues);
    }

    /**
     * productos is a raw List read as Product elements; a null list writes the header alone. The
     * header is inserted before any line or stock change.
     */
    public final void insertMovimientoWithProductos(int cuartel, String rut, String date, String observaciones,
                                                     int opcion, String id_predio, List productos) {
        Intrinsics.checkNotNullParameter(rut, "rut");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(observaciones, "observaciones");
        Intrinsics.checkNotNullParameter(id_predio, "id_predio");
        WorkerUtils utilsWorker = new WorkerUtils();
        String date_record = utilsWorker.currentDateTimeStamp();
        ContentValues movementValues = new ContentValues();
        movementValues.put("campo", id_predio);
        movementValues.put("id_cuartel", cuartel);
        movementValues.put("rut", rut);
        movementValues.put("transacción", 0);
        movementValues.put("fecha", date);
        movementValues.put("fecha_hora", date_record);
        movementValues.put("observacion", observaciones);
        // Any opcion other than 0 is stored as 1, so headers written here hold only 0 or 1.
        if (opcion == 0) {
            movementValues.put("opcion", "0");
        } else {
            movementValues.put("opcion", "1");
        }
        movementValues.put("estado", 1);
        AppSofia.getWritableDb().insert("movimiento_bodega", null, movementValues);
        List<Product> productList = productos;
        if (productList != null) {
            for (Product p : productList) {
                ContentValues productValues = new ContentValues();
                productValues.put("fecha_hora", date_record);
                productValues.put("id_producto", p.getId());
                productValues.put("cantidad", p.getQuantity());
                productValues.put("retorno", p.getReturnFlag());
                productValues.put("id_maquinaria", p.getMachineryId());
                productValues.put("estado", 1);
                AppSofia.getWritableDb().insert("movimiento_producto_bodega", null, productValues);
                // Option 0 takes the quantity out of stock, any other option puts it back.
                if (opcion == 0) {
                    StringBuilder productPatch = new StringBuilder();
                    // Only the bodega_producto row with this product id changes, so for id 14 only
                    // the row where id_producto = 14 is updated; an id with no stock row updates
                    // nothing.
                    productPatch.append("update bodega_producto set stock= stock-").append(p.getQuantity())
                            .append("  where id_producto =").append(p.getId());
                    AppSofia.getWritableDb().execSQL(productPatch.toString());
                } else {
                    StringBuilder productPatch = new StringBuilder();
                    productPatch.append("update bodega_producto set stock= stock+").append(p.getQuantity())
                            .append("  where id_producto =").append(p.getId());
                    AppSofia.getWritableDb().execSQL(productPatch.toString());
                }
            }
        }
    }

    /**
     * id_predio only resolves worker names; the query is not filtered by it. Each header appears
     * once, with the lowest estado of its product lines, or its own estado when it has none.
     */
    public final List listMovimientos(String id_predio) {
        Intrinsics.checkNotNullParameter(id_predio, "id_predio");
        List<ReportRow> movimientos = new ArrayList<>();
        LookupQueries lookupQueries = new LookupQueries();
        // The left join keeps headers without lines and matches lines by fecha_hora, not by
        // id_movimiento; a header whose lines have estado 1 and 0 reports 0.
        String sql = "Select m.id_cuartel,m.rut,m.fecha,m.fecha_hora,m.opcion,ifnull(min(m2.estado),m.estado) from movimiento_bodega m left join movimiento_producto_bodega m2 on m.fecha_hora == m2.fecha_hora GROUP BY m.id_movimiento ORDER BY m.id_movimiento DESC";
        Cursor c = AppSofia.getWritableDb().rawQuery(sql, null);
        Intrinsics.checkNotNullExpressionValue(c, "getSQLiteDatabase().rawQ…       null\n            )");
        if (c.moveToFirst()) {
            do {
                // ReportRow receives, in order, the date, area name, worker name, opcion, combined
                // estado and fecha_hora, and that fecha_hora is the key that listProductosByFecha
                // and getMovimiento take.
                movimientos.add(new ReportRow(c.getString(2), lookupQueries.operativeArea(c.getInt(0)),
                        String.valueOf(lookupQueries.workerName(c.getString(1), id_predio)), c.getInt(4),
                        c.getInt(5), c.getString(3)));
            } while (c.moveToNext());
        }
        c.close();
        return movimientos;
    }

    public final List listProductosByFecha(String fecha_hora) {
        List<Product> productos = new ArrayList<>();
        StringBuilder sql = new StringBuilder();
        // The inner join drops any line whose product is missing from bodega_producto, so the
        // result can hold fewer rows than the table has for this timestamp.
        sql.append("Select m.id_producto,m.fecha_hora,b.nombre_producto,m.cantidad,m.id_maquinaria,m.retorno from movimiento_producto_bodega m ,bodega_producto b where  m.id_producto = b.id_producto and m.fecha_hora =?");
        Cursor c = AppSofia.getWritableDb().rawQuery(sql.toString(), new String[]{String.valueOf(fecha_hora)});
        Intrinsics.checkNotNullExpressionValue(c, "getSQLiteDatabase().rawQ…           null\n        )");
        LookupQueries lookupQueries = new LookupQueries();
        if (c.moveToFirst()) {
            do {
                // Arguments are passed in a different order from the select list: id, name,
                // quantity, retorno, then id_maquinaria as text, its description from
                // LookupQueries, and fecha_hora.
                productos.add(new Product(c.getInt(0), c.getString(2), c.getDouble(3), c.getInt(5),
                        c.getString(4), lookupQueries.machineryDescription(c.getString(4)), c.getString(1)));
            } while (c.moveToNext());
        }
        c.close();
        return productos;
    }

    /**
     * Replaces every line of one movement: old lines for fecha_hora are deleted, the given ones
     * are inserted with estado 1, and the header is kept.
     */
    public final void replaceProductos(List productos, String fecha_hora) {
        Intrinsics.checkNotNullParameter(productos, "list");
        Intrinsics.checkNotNullParameter(fecha_hora, "fecha_hora");
        AppSofia.getWritableDb().delete("movimiento_producto_bodega", "fecha_hora =?", new String[]{fecha_hora});
        for (Product p : (List<Product>) productos) {
            ContentValues productValues = new ContentValues();
            productValues.put("fecha_hora", fecha_hora);
            productValues.put("id_producto", p.getId());
            productValues.put("cantidad", p.getQuantity());
            productValues.put("retorno", p.getReturnFlag());
            productValues.put("id_maquinaria", p.getMachineryId());
            productValues.put("estado", 1);
            AppSofia.getWritableDb().insert("movimiento_producto_bodega", null, productValues);
        }
        // An empty list would leave a header with no lines, so the header is removed too, which
        // drops the movement from listMovimientos.
        if (productos.size() == 0) {
            AppSofia.getWritableDb().delete("movimiento_bodega", "fecha_hora =?", new String[]{fecha_hora});
        }
    }

    public final void deleteMovimientoByFecha(String fecha_hora) {
        Intrinsics.checkNotNullParameter(fecha_hora, "fecha_hora");
        // Lines go first, then the header; both deletes match the same timestamp, so every row
        // sharing it is removed.
        AppSofia.getWritableDb().delete("movimiento_producto_bodega", "fecha_hora =?", new String[]{fecha_hora});
        AppSofia.getWritableDb().delete("movimiento_bodega", "fecha_hora =?", new String[]{fecha_hora});
    }

    /**
     * Returns null when no header has this fecha_hora; if several do, the descending order makes
     * the highest id_movimiento the one read.
     */
    public final ReportRow getMovimiento(String fecha_hora, String id_predio) {
        Intrinsics.checkNotNullParameter(fecha_hora, "fecha_hora");
        Intrinsics.checkNotNullParameter(id_predio, "id_predio");
        ReportRow item = null;
        StringBuilder sql = new StringBuilder();
        sql.append("Select id_cuartel,rut,fecha,opcion,observacion from movimiento_bodega where fecha_hora=?")
                .append("  ORDER BY id_movimiento DESC");
        Cursor c = AppSofia.getWritableDb().rawQuery(sql.toString(), new String[]{fecha_hora});
        Intrinsics.checkNotNullExpressionValue(c, "getSQLiteDatabase().rawQ…           null\n        )");
        if (c.moveToFirst()) {
            item = new ReportRow();
            // ReportRow fields hold other data here: name holds the date, label the area, code the
            // worker, quantity the opcion and image the observation.
            item.setName(c.getString(2));
            item.setLabel(new LookupQueries().operativeArea(c.getInt(0)));
            item.setCode(String.valueOf(new LookupQueries().workerName(c.getString(1), id_predio)));
            item.setQuantity(c.getInt(3));
            item.setImage(c.getString(4));
        }
        c.close();
        return item;
    }

    public final List listPendientes(String id_predio) {
        Intrinsics.checkNotNullParameter(id_predio, "id_predio");
        ArrayList pendientes = new ArrayList();
        StringBuilder sql = new StringBuilder();
        // Scalar subqueries add names at columns 15 to 18: area, labor, unit of the labor value,
        // and product name, each NULL when nothing matches.
        sql.append("select pp.id_interno,pp.id_padre_movimiento,pp.id_area_operativa,pp.id_producto_bodega,pp.fecha_operacion,pp.usuario,pp.cantidad,pp.devolucion_fecha,pp.id_tabla_externa,pp.id_cuartel,pp.id_labor,pp.id_labor_valores,pp.tipo_trato,pp.cosecha,pp.id_predio,(select p.area_operativa from predio_areas_operativas p where p.id_interno = pp.id_area_operativa),(select l.labor_agricola from labores l where l.id_labor = pp.id_labor),(select ls.unidad_trato from labores_del_campo ls where ls.id_interno = pp.id_labor_valores),(select p.nombre_producto from bodega_producto p where p.id_producto = pp.id_producto_bodega) ");
        sql.append(" from producto_pendiente pp where pp.id_predio = ?").append(" ORDER BY pp.id_interno DESC");
        Cursor c = AppSofia.getWritableDb().rawQuery(sql.toString(), new String[]{id_predio});
        Intrinsics.checkNotNullExpressionValue(c, "getSQLiteDatabase().rawQ…p.id_interno DESC\", null)");
        if (c.moveToFirst()) {
            do {
                // Columns 0 to 14 map in order; after them come the area (15), the unit (17)
                // before the labor (16), the product name (18), and an empty string last.
                pendientes.add(new PendingWarehouseMovement(Integer.valueOf(c.getInt(0)),
                        Integer.valueOf(c.getInt(1)), Integer.valueOf(c.getInt(2)), Integer.valueOf(c.getInt(3)),
                        c.getString(4), c.getString(5), Double.valueOf(c.getDouble(6)), c.getString(7),
                        Integer.valueOf(c.getInt(8)), Integer.valueOf(c.getInt(9)), Integer.valueOf(c.getInt(10)), Integer.valueOf(c.getInt(11)),
                        Integer.valueOf(c.getInt(12)), c.getString(13), Integer.valueOf(c.getInt(14)), c.getString(15), c.getString(17), c.getString(16), c.getString(18), ""));
            } while (c.moveToNext());
        }
        c.close();
        return pendientes;
    }

    public final void deletePendiente(Integer id) {
        // The id is concatenated into the condition; a null id gives id_interno =null, which
        // matches no row in SQLite.
        AppSofia.getWritableDb().delete("producto_pendiente", "id_interno =" + id, null);
    }

    public final void reduceCantidadPendiente(Integer id, double cantidad) {
        StringBuilder sql = new StringBuilder();
        // Subtracts in place with no lower limit: for id 8 with cantidad 5, an argument of 2.0
        // runs cantidad-2.0 and leaves 3.0, and the row stays even at zero or below.
        sql.append("update producto_pendiente set cantidad= cantidad-").append(cantidad).append("  where  id_interno =").append(id);
        AppSofia.getWritableDb().execSQL(sql.toString());
    }
}
