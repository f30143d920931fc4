/*
 * Holds one pending warehouse-product row (a producto_pendiente record) and loads every such row
 * for a given predio from SQLite. getList runs a single query that reads the row's own columns and
 * looks up display names through scalar subqueries on four other tables. It builds one
 * PendienteBodega per cursor row with the full constructor. toString renders all fields for
 * logging or debugging.
 */
package cl.reset.guillermo.appsofia.modelo.gestion

import android.database.sqlite.SQLiteDatabase

class PendienteBodega {

    /**
     * The nullable id and text fields stay null on an instance built with the empty constructor
     * until a caller assigns them.
     */
    var id_interno: Int?=null
    var id_padre_movimiento: Int?=null
    var id_area_operativa: Int?=null
    var id_producto_bodega: Int?=null
    var fecha_operacion: String?=null
    var usuario: String?=null
    var cantidad: Double?=null
    var devolucion_fecha: String?=null
    var id_tabla_externa: Int?=null
    var id_cuartel: Int?=null
    var id_labor: Int?=null
    var id_labor_valores: Int?=null
    var tipo_trato: Int?=null
    var cosecha: String?=null
    var id_predio: Int?=null
    /**
     * These three default to empty, but getList passes the raw subquery results, so they can end
     * up null.
     */
    var area_operativa: String?=""
    var labor: String?=""
    var faena: String?=""
    var nombreProducto:String=""

    /**
     * getList reads no instance state, so an instance made with this constructor is enough to call
     * it.
     */
    constructor()

    constructor(
        id_interno: Int?,
        id_padre_movimiento: Int?,
        id_area_operativa: Int?,
        id_producto_bodega: Int?,
        fecha_operacion: String?,
        usuario: String?,
        cantidad: Double?,
        devolucion_fecha: String?,
        id_tabla_externa: Int?,
        id_cuartel: Int?,
        id_labor: Int?,
        id_labor_valores: Int?,
        tipo_trato: Int?,
        cosecha: String?,
        id_predio: Int?,
        area_operativa: String?,
        labor: String?,
        faena: String?,
        nombreProducto:String
    ) {
        this.id_interno = id_interno
        this.id_padre_movimiento = id_padre_movimiento
        this.id_area_operativa = id_area_operativa
        this.id_producto_bodega = id_producto_bodega
        this.fecha_operacion = fecha_operacion
        this.usuario = usuario
        this.cantidad = cantidad
        this.devolucion_fecha = devolucion_fecha
        this.id_tabla_externa = id_tabla_externa
        this.id_cuartel = id_cuartel
        this.id_labor = id_labor
        this.id_labor_valores = id_labor_valores
        this.tipo_trato = tipo_trato
        this.cosecha = cosecha
        this.id_predio = id_predio
        this.area_operativa = area_operativa
        this.labor = labor
        this.faena = faena
        this.nombreProducto=nombreProducto
    }
    /**
     * Returns an empty list when db is null or the predio has no rows. id_predio is an Int, so
     * interpolating it yields only a number in the SQL. Rows come newest id first: ids 3, 7, 5
     * come back as 7, 5, 3.
     */
    fun  getList(db: SQLiteDatabase?,id_predio:Int):MutableList<PendienteBodega> {
        // The indices read below (0 to 18) depend on this select order, so adding or moving a
        // column means shifting every later getX index. SQLite takes the first row when a scalar
        // subquery matches several.
        val consulta = "select pp.id_interno,pp.id_padre_movimiento,pp.id_area_operativa,pp.id_producto_bodega,pp.fecha_operacion," +
                "pp.usuario,pp.cantidad,pp.devolucion_fecha,pp.id_tabla_externa,pp.id_cuartel,pp.id_labor,pp.id_labor_valores,pp.tipo_trato,pp.cosecha," +
                "pp.id_predio,(select p.area_operativa from predio_areas_operativas p where p.id_interno = pp.id_area_operativa)," +
                "(select l.labor_agricola from labores l where l.id_labor = pp.id_labor)," +
                "(select ls.unidad_trato from labores_del_campo ls where ls.id_interno = pp.id_labor_valores)," +
                "(select p.nombre_producto from bodega_producto p where p.id_producto = pp.id_producto_bodega) " +
                " from producto_pendiente pp where pp.id_predio = $id_predio ORDER BY pp.id_interno DESC"

        // A fresh list is built on each call, so callers can modify it without affecting later
        // calls.
        val lista:MutableList<cl.reset.guillermo.appsofia.modelo.gestion.PendienteBodega> = ArrayList()
        if (db!=null){
            val cursor=db.rawQuery(consulta,null)
            try {
            // moveToFirst is false for an empty result, which skips the loop and leaves the list
            // empty.
            if (cursor.moveToFirst()){
                do {
                    // getInt and getDouble return non-null primitives, so the Int? and Double?
                    // fields set here are never null, even when the column is NULL.
                    val idInterno=cursor.getInt(0)
                    val idPadreMovimiento=cursor.getInt(1)
                    val idAreaOperativa=cursor.getInt(2)
                    val idProductoBodega=cursor.getInt(3)
                    val fechaOperacion=cursor.getString(4)
                    val usuario=cursor.getString(5)
                    val cantidad=cursor.getDouble(6)
                    val devolucionFecha=cursor.getString(7)
                    val idTablaExterna=cursor.getInt(8)
                    val idCuartel=cursor.getInt(9)
                    val idLabor=cursor.getInt(10)
                    val idLaborValores=cursor.getInt(11)
                    val tipoTrato=cursor.getInt(12)
                    val cosecha=cursor.getString(13)
                    val idPredio=cursor.getInt(14)
                    // Unlike column 18, these three lookups are not defaulted, so a missing area,
                    // labor or labores_del_campo row leaves a null string.
                    val areaOperativa=cursor.getString(15)
                    val laborAgricola=cursor.getString(16)
                    val unidadTrato=cursor.getString(17)
                    // The subquery yields NULL when no bodega_producto row matches, and
                    // nombreProducto is a non-null String, so such a pending row gets an empty
                    // product name.
                    val nombreProducto=cursor.getString(18) ?: ""

                    // labor takes the unidad_trato column and faena the labor_agricola column
                    val item=PendienteBodega(idInterno,idPadreMovimiento,idAreaOperativa,idProductoBodega,fechaOperacion,usuario,cantidad,devolucionFecha,idTablaExterna,idCuartel,idLabor,idLaborValores,tipoTrato,cosecha,idPredio,areaOperativa,unidadTrato,laborAgricola,nombreProducto)
                    lista.add(item)
                }while (cursor.moveToNext())
            }
            } finally {
                // Runs even if a cursor read or the constructor throws, so the cursor is closed on
                // every path out of the loop.
                cursor.close()
            }
        }

        return lista
    }

    /**
     * Lists all nineteen fields in declaration order; a null field prints as the text null.
     */
    override fun toString(): String {
        return "PendienteBodega(id_interno=$id_interno, id_padre_movimiento=$id_padre_movimiento, " +
                "id_area_operativa=$id_area_operativa, id_producto_bodega=$id_producto_bodega, " +
                "fecha_operacion=$fecha_operacion, usuario=$usuario, cantidad=$cantidad, " +
                "devolucion_fecha=$devolucion_fecha, id_tabla_externa=$id_tabla_externa, " +
                "id_cuartel=$id_cuartel, id_labor=$id_labor, id_labor_valores=$id_labor_valores, " +
                "tipo_trato=$tipo_trato, cosecha=$cosecha, id_predio=$id_predio, " +
                "area_operativa=$area_operativa, labor=$labor, faena=$faena, nombreProducto=$nombreProducto)"
    }


}
