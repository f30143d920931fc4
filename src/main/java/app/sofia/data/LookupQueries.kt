/*
 * Reads rows from the app's SQLite database through AppSofia.getDb() and turns them into one of
 * three things: paired label/value lists for pickers, typed row objects (Maquinaria, Product2,
 * Reading, Cuartel, DosageType), or single strings resolved from an id. Each method runs its own
 * query, walks the cursor with moveToFirst/moveToNext and closes it. The class keeps no state
 * between calls, so the methods can be called in any order. Many picker lists start with a prompt
 * entry at index 0 whose CatalogItem id is 0, with the label read from a string resource through
 * AppSofia.getAppContext(). Name lookups return "" or echo the id they were given when no row
 * matches. Only loadPlotNames suspends, and it moves its work onto Dispatchers.IO.
 */
package app.sofia.data

import app.data.CatalogItem
import app.data.Cuartel
import app.data.Maquinaria
import app.data.Product2
import app.data.Reading
import app.model2.DosageType
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Lookups against AppSofia.getDb(). Every query cursor is closed before the method returns. Methods
 * that return Data add to both lists together, so labels[i] is always the label for values[i].
 */
class LookupQueries {

    /**
     * Lists the phenological states of one crop, sorted by name, after a prompt entry at index 0.
     * When the crop has no states, the result holds only that prompt, so callers never get empty
     * lists here.
     */
    fun phenologicalStates(idCultivo: Int): Data {
        val labels = ArrayList<String>()
        val values = ArrayList<CatalogItem>()
        labels.add(AppSofia.getAppContext().getString(R.string.Seleccione_estado))
        // The prompt's value has id 0 and an empty name, so selecting index 0 hands back id 0
        // rather than a real state.
        values.add(CatalogItem(0, ""))
        val cursor = AppSofia.getDb().rawQuery(
            "select id_fenologico,estado from estado_fenologico where id_cultivo=$idCultivo ORDER BY estado ASC",
            null
        )
        if (cursor.moveToFirst()) {
            do {
                // The value is added before the label in this loop, unlike most methods here; both
                // are added once per row, so the indexes still line up.
                values.add(
                    CatalogItem(
                        cursor.getInt(0),
                        cursor.getString(1)
                    )
                )
                labels.add(cursor.getString(1))
            } while (cursor.moveToNext())
        }
        cursor.close()
        return Data(labels = labels, values = values)
    }

    /**
     * Lists the units of one labor in one field, with no prompt entry: index 0 is the first
     * matching row, and both lists are empty when nothing matches. The third CatalogItem argument
     * carries usa_mojamiento_ha as a string. Both filters are bound as parameters.
     */
    fun fieldLaborUnits(idFaena: String, campo: String): Data {
        val labels = ArrayList<String>()
        val values = ArrayList<CatalogItem>()
        val cursor = AppSofia.getDb().rawQuery(
            "select id_interno,unidad_trato,usa_mojamiento_ha from labores_del_campo where labores=? and campo=?",
            arrayOf(idFaena, campo)
        )
        if (cursor.moveToFirst()) {
            do {
                labels.add(cursor.getString(1))
                values.add(
                    CatalogItem(
                        cursor.getInt(0),
                        cursor.getString(1),
                        cursor.getString(2)
                    )
                )
            } while (cursor.moveToNext())
        }
        cursor.close()
        return Data(labels = labels, values = values)
    }

    /**
     * Machine picker built from maquina. The label and the value name both join marca and modelo
     * with a single space; for example "A" and "B" give "A B".
     */
    fun machineryOptions(campo: Int): Data {
        val labels = ArrayList<String>()
        val values = ArrayList<CatalogItem>()
        // campo == 0 lists the machines of every field
        val cursor = AppSofia.getDb().rawQuery(
            "select id_maquinarias,marca,modelo  from maquina  ${if (campo == 0) "" else "where campo = $campo"}",
            null
        )
        // The prompt is added after the query but before the loop reads any row, so it still lands
        // at index 0.
        labels.add(AppSofia.getAppContext().getString(R.string.Seleccione_Maquinaria))
        values.add(CatalogItem(0, ""))
        if (cursor.moveToFirst()) {
            do {
                labels.add(cursor.getString(1) + " " + cursor.getString(2))
                values.add(
                    CatalogItem(
                        cursor.getInt(0),
                        cursor.getString(1) + " " + cursor.getString(2)
                    )
                )
            } while (cursor.moveToNext())
        }
        cursor.close()
        return Data(labels = labels, values = values)
    }

    /**
     * Returns full Maquinaria rows for one field and equipment type. When clasif is 0 the
     * classification filter is dropped, and tipo is always applied. Only campo is bound as a
     * parameter; clasif and tipo are written into the SQL text.
     */
    fun machineryList(clasif: Int, tipo: Int, campo: String): List<Maquinaria> {
        val result = ArrayList<Maquinaria>()
        val sql = if (clasif == 0) {
            "select id_maquinarias,marca,modelo,tipo,patente,codigo,horometros from maquina where campo = ? and tipo_equipamiento =$tipo"
        } else {
            "select id_maquinarias,marca,modelo,tipo,patente,codigo,horometros from maquina where campo = ? and clasif =$clasif and tipo_equipamiento =$tipo"
        }
        // The sixth Maquinaria argument is the fixed value 0, not a column. The seventh and eighth
        // come from codigo and horometros.
        val cursor = AppSofia.getDb().rawQuery(sql, arrayOf(campo))
        if (cursor.moveToFirst()) {
            do {
                result.add(
                    Maquinaria(
                        cursor.getInt(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        0,
                        cursor.getString(5),
                        cursor.getString(6)
                    )
                )
            } while (cursor.moveToNext())
        }
        cursor.close()
        return result
    }

    /**
     * Lists warehouse products of a field, sorted by name. The category and warehouse filters are
     * optional and are added to both the SQL text and the argument list. For example, categoria ""
     * and id_bodega "3" give "where campo = ? AND id_bodega = ?" with the arguments [campo, "3"].
     */
    fun warehouseProducts(categoria: String, campo: String, id_bodega: String = ""): List<Product2> {
        val products = ArrayList<Product2>()
        // The arguments must be added in the same order as the "?" marks in the SQL: categoria
        // first, then campo, then id_bodega. Otherwise values bind to the wrong columns.
        val args = ArrayList<String>()
        // This test must stay identical to the one in the SQL template below. Note that categoria
        // is tested with != "" while id_bodega uses isNotBlank, so a categoria of spaces still
        // adds a filter.
        if (categoria != "") args.add(categoria)
        args.add(campo)
        if (id_bodega.isNotBlank()) args.add(id_bodega)
        val cursor = AppSofia.getDb().rawQuery(
            "select  id_producto,nombre_producto,categoria,stock,stock_min,id_bodega,tipo_producto,unidad_medidad,fecha_vencimiento,tratamientos  from bodega_producto where ${if (categoria == "") "" else "categoria = ? and"} campo = ? ${if (id_bodega.isNotBlank()) "AND id_bodega = ?" else ""} order by nombre_producto asc ",
            args.toTypedArray()
        )
        if (cursor.moveToFirst()) {
            do {
                // The ninth Product2 argument reads fecha_vencimiento as an Int, and the tenth
                // carries the tratamientos text.
                products.add(
                    Product2(
                        cursor.getInt(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getDouble(3),
                        cursor.getDouble(4),
                        cursor.getString(5),
                        cursor.getString(6),
                        cursor.getString(7),
                        cursor.getInt(8),
                        cursor.getString(9)
                    )
                )
            } while (cursor.moveToNext())
        }
        cursor.close()
        return products
    }

    /**
     * Lists treatment types for a field (matched on id_predio), with no prompt entry. The codigo
     * column is read as an Int id.
     */
    fun treatmentTypes(campo: String): Data {
        val labels = ArrayList<String>()
        val values = ArrayList<CatalogItem>()
        val cursor = AppSofia.getDb().rawQuery(
            "select codigo,descripcion from tipos_trato where id_predio = ?",
            arrayOf(campo)
        )
        if (cursor.moveToFirst()) {
            do {
                labels.add(cursor.getString(1))
                values.add(
                    CatalogItem(
                        cursor.getInt(0),
                        cursor.getString(1)
                    )
                )
            } while (cursor.moveToNext())
        }
        cursor.close()
        return Data(labels = labels, values = values)
    }

    /**
     * Treatment picker for one field. The campo default is read from the session at each call, not
     * once.
     */
    fun treatmentOptions(
        tratamientos: String?,
        campo: String = AppSofia.getSession().campo
    ): Data {
        val labels = ArrayList<String>()
        val values = ArrayList<CatalogItem>()
        // tratamientos is a comma separated id list; null means no filter
        val args = ArrayList<String>()
        args.add(campo)
        // Builds one "?" for each id so the ids bind as parameters. For example, "3, 5" gives the
        // arguments [campo, "3", "5"] and "AND id_interno in (?,?)". An empty string is not null:
        // it splits into one empty id and gives "in (?)".
        val idFilter = if (tratamientos == null) "" else {
            val ids = tratamientos.split(",").map { it.trim() }
            args.addAll(ids)
            "AND id_interno in (${ids.joinToString(",") { "?" }})"
        }
        val cursor = AppSofia.getDb().rawQuery(
            "select id_interno,descripcion from tipos_tratamiento where campo = ? $idFilter  order BY descripcion asc",
            args.toTypedArray()
        )
        labels.add(AppSofia.getAppContext().getString(R.string.Seleccione_tratamiento))
        // This prompt's value carries the prompt text as its name, whereas phenologicalStates uses
        // an empty name.
        values.add(
            CatalogItem(
                0,
                AppSofia.getAppContext().getString(R.string.Seleccione_tratamiento)
            )
        )
        if (cursor.moveToFirst()) {
            do {
                labels.add(cursor.getString(1))
                values.add(
                    CatalogItem(
                        cursor.getInt(0),
                        cursor.getString(1)
                    )
                )
            } while (cursor.moveToNext())
        }
        cursor.close()
        return Data(labels = labels, values = values)
    }

    /**
     * Lists every row of viento sorted by description, after a prompt whose value carries the
     * prompt text.
     */
    fun windOptions(): Data {
        val labels = ArrayList<String>()
        val values = ArrayList<CatalogItem>()
        val cursor = AppSofia.getDb().rawQuery(
            "select id_interno,descripcion from viento order BY descripcion asc",
            null
        )
        labels.add(AppSofia.getAppContext().getString(R.string.Seleccione_viento))
        values.add(
            CatalogItem(
                0,
                AppSofia.getAppContext().getString(R.string.Seleccione_viento)
            )
        )
        if (cursor.moveToFirst()) {
            do {
                labels.add(cursor.getString(1))
                values.add(
                    CatalogItem(
                        cursor.getInt(0),
                        cursor.getString(1)
                    )
                )
            } while (cursor.moveToNext())
        }
        cursor.close()
        return Data(labels = labels, values = values)
    }

    /**
     * Returns the area name of one row by id, or "" when the id is not found. Only the first row
     * is read.
     */
    fun operativeArea(id: Int): String {
        val cursor = AppSofia.getDb().rawQuery(
            "select area_operativa  from predio_areas_operativas where id_interno= $id",
            null
        )
        var result = ""
        if (cursor.moveToFirst()) {
            result = cursor.getString(0)
        }
        cursor.close()
        return result
    }

    /**
     * Each branch closes the cursor itself before returning, so the cursor is closed whether or
     * not a client matched.
     */
    fun clientName(rut: String): String {
        val cursor = AppSofia.getDb().rawQuery(
            "select nombre from guia_despacho_cliente where rut_cliente = ?",
            arrayOf(rut)
        )
        return if (cursor.moveToFirst()) {
            val result = cursor.getString(0)
            cursor.close()
            result
        } else {
            cursor.close()
            ""
        }
    }

    /**
     * Both campo and id are bound as parameters. Only the first matching row is used.
     */
    fun plotName(id: String, campo: String): String {
        val cursor = AppSofia.getDb().rawQuery(
            "select nombre_cuartel from cuarteles where campo=? and id_cuartel=? ",
            arrayOf(campo, id)
        )
        // falls back to the id when the plot is not found
        var result = id
        if (cursor.moveToFirst()) {
            result = cursor.getString(0)
        }
        cursor.close()
        return result
    }

    /**
     * Resolves a labor name within one field. laborId is written into the SQL as quoted text, so
     * 12 becomes id_labor='12'. When no row matches, the result stays "12".
     */
    fun laborName(laborId: Int, campo: String): String {
        var result = laborId.toString()
        val cursor = AppSofia.getDb().rawQuery(
            "select labor_agricola from labores where campo=? and id_labor='$laborId' ",
            arrayOf(campo)
        )
        if (cursor.moveToFirst()) {
            result = cursor.getString(0)
        }
        cursor.close()
        return result
    }

    /**
     * Same fallback as laborName, but this reads labores_del_campo and matches on id_interno.
     * fieldLaborUnits filters that same table on the labores column instead.
     */
    fun laborUnit(laborId: Int, campo: String): String {
        var result = laborId.toString()
        val cursor = AppSofia.getDb().rawQuery(
            "select unidad_trato from labores_del_campo where campo=? and id_interno='$laborId' ",
            arrayOf(campo)
        )
        if (cursor.moveToFirst()) {
            result = cursor.getString(0)
        }
        cursor.close()
        return result
    }

    /**
     * Returns marca and modelo joined by one space, or "" when no machine has that id. The other
     * selected columns are not read.
     */
    fun machineryDescription(id_maquinaria: String): String {
        val cursor = AppSofia.getDb().rawQuery(
            "select id_maquinarias,marca,modelo,tipo  from maquina where id_maquinarias = ?",
            arrayOf(id_maquinaria)
        )
        val result = if (cursor.moveToFirst()) {
            cursor.getString(1) + " " + cursor.getString(2)
        } else ""
        cursor.close()
        return result
    }

    /**
     * Returns nombres unchanged when it is not empty. Otherwise it looks up the product name in
     * guia_despacho_product for that field.
     */
    fun productName(idProducto: Int, nombres: String, campo: String): String {
        // only looks the name up when none was given
        if (nombres != "") return nombres
        val cursor = AppSofia.getDb().rawQuery(
            "select nombre_producto from guia_despacho_producto where campo = ? and id_producto =$idProducto",
            arrayOf(campo)
        )
        // Because of the early return above, nombres is "" here, so a product that is not found
        // yields "".
        var result = nombres
        if (cursor.moveToFirst()) {
            result = cursor.getString(0)
        }
        cursor.close()
        return result
    }

    /**
     * Returns the sector description for a field (matched on id_predio) and sector id, or "" when
     * there is none.
     */
    fun irrigationSectorDescription(id: String, campo: String): String {
        val cursor = AppSofia.getDb().rawQuery(
            "select descripcion from predio_sector_riego where id_predio=? and id_interno=? ",
            arrayOf(campo, id)
        )
        return if (cursor.moveToFirst()) {
            val result = cursor.getString(0)
            cursor.close()
            result
        } else {
            cursor.close()
            ""
        }
    }

    /**
     * Builds the name from the first two selected columns joined by a space, for example nombre
     * "Ana" and apellido_paterno "Soto" give "Ana Soto". Returns "" when the worker is not in that
     * field.
     */
    fun workerName(rut: String, campo: String): String {
        val cursor = AppSofia.getDb().rawQuery(
            "select nombre,apellido_paterno,apellido_materno from trabajador where rut=? and campo=?",
            arrayOf(rut, campo)
        )
        val result = if (cursor.moveToFirst()) {
            cursor.getString(0) + " " + cursor.getString(1)
        } else {
            ""
        }
        cursor.close()
        return result
    }

    /**
     * Calling moveToNext on a fresh cursor moves it to the first row, just as moveToFirst would.
     * So this reads the first match, or returns "" when there is none.
     */
    fun unitName(id: String): String {
        val cursor = AppSofia.getDb().rawQuery(
            "select nombre from unidad_medida where id_unidad_medida = ?",
            arrayOf(id)
        )
        return if (cursor.moveToNext()) {
            val result = cursor.getString(0)
            cursor.close()
            result
        } else {
            cursor.close()
            ""
        }
    }

    /**
     * Returns the zone description for a field (matched on id_predio) and zone id, or "" when
     * there is none.
     */
    fun irrigationZoneDescription(id: String, campo: String): String {
        val cursor = AppSofia.getDb().rawQuery(
            "select descripcion from predio_zonas_riego where id_predio=? and id_interno=? ",
            arrayOf(campo, id)
        )
        return if (cursor.moveToFirst()) {
            val result = cursor.getString(0)
            cursor.close()
            result
        } else {
            cursor.close()
            ""
        }
    }

    /**
     * Country picker with no prompt. Each value's id is the iso3 text and its name is nombre. Rows
     * come in table order, because there is no ORDER BY.
     */
    fun countryOptions(): Data {
        val labels = ArrayList<String>()
        val values = ArrayList<CatalogItem>()
        val cursor = AppSofia.getDb().rawQuery("select nombre,iso3 from paises", null)
        if (cursor.moveToFirst()) {
            do {
                labels.add(cursor.getString(0))
                values.add(
                    CatalogItem(
                        cursor.getString(1),
                        cursor.getString(0)
                    )
                )
            } while (cursor.moveToNext())
        }
        cursor.close()
        return Data(labels = labels, values = values)
    }

    /**
     * Contract template picker. The third CatalogItem argument passes the predeterminado column as
     * a string, next to the id and description.
     */
    fun contractTemplateOptions(): Data {
        val labels = ArrayList<String>()
        val values = ArrayList<CatalogItem>()
        val cursor = AppSofia.getDb().rawQuery(
            "select id_interno,descripcion,predeterminado from trabajadores_plantillas_contrato",
            null
        )
        labels.add(AppSofia.getAppContext().getString(R.string.Seleccione_contrato))
        values.add(CatalogItem(0, ""))
        if (cursor.moveToFirst()) {
            do {
                labels.add(cursor.getString(1))
                values.add(
                    CatalogItem(
                        cursor.getInt(0),
                        cursor.getString(1),
                        cursor.getString(2)
                    )
                )
            } while (cursor.moveToNext())
        }
        cursor.close()
        return Data(labels = labels, values = values)
    }

    /**
     * Returns dispatch products of a field. An empty bodega drops the warehouse filter. The
     * argument array is chosen by the same test as the SQL, so the number of values always matches
     * the number of "?" marks.
     */
    fun dispatchProducts(bodega: String, campo: String): List<Reading> {
        val products = ArrayList<Reading>()
        val sql = if (bodega == "") {
            "select id_producto,id_bodega,tipo_producto,nombre_producto,categoria,unidad_medida,cantidad_stock,cantidad_minima from guia_despacho_producto where campo = ?"
        } else {
            "select id_producto,id_bodega,tipo_producto,nombre_producto,categoria,unidad_medida,cantidad_stock,cantidad_minima from guia_despacho_producto where campo = ? and id_bodega = ?"
        }
        val args = if (bodega == "") arrayOf(campo) else arrayOf(campo, bodega)
        val cursor = AppSofia.getDb().rawQuery(sql, args)
        if (cursor.moveToFirst()) {
            do {
                // Columns 0 and 1 are read as Ints, and the stock and minimum quantity (columns 6
                // and 7) as Doubles.
                products.add(
                    Reading(
                        cursor.getInt(0),
                        cursor.getInt(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5),
                        cursor.getDouble(6),
                        cursor.getDouble(7)
                    )
                )
            } while (cursor.moveToNext())
        }
        cursor.close()
        return products
    }

    /**
     * Lists irrigation sectors of one zone in one field. Labels come from descripcion (column 2).
     * Each value carries id_zona as its second field and descripcion as its third.
     */
    fun irrigationSectorOptions(idZona: String, campo: String): Data {
        val labels = ArrayList<String>()
        val values = ArrayList<CatalogItem>()
        val cursor = AppSofia.getDb().rawQuery(
            "select id_interno,id_zona,descripcion from predio_sector_riego where id_predio = ? and id_zona = ? ORDER BY descripcion ASC",
            arrayOf(campo, idZona)
        )
        labels.add(AppSofia.getAppContext().getString(R.string.seleccione_sector_riego))
        // The prompt value uses "0" in both text fields, which matches the zone-id-and-description
        // layout of the real rows.
        values.add(CatalogItem(0, "0", "0"))
        if (cursor.moveToFirst()) {
            do {
                labels.add(cursor.getString(2))
                values.add(
                    CatalogItem(
                        cursor.getInt(0),
                        cursor.getString(1),
                        cursor.getString(2)
                    )
                )
            } while (cursor.moveToNext())
        }
        cursor.close()
        return Data(labels = labels, values = values)
    }

    /**
     * The column order is reversed here: descripcion is column 0 and the id is column 1, so the
     * indexes below differ from the other pickers.
     */
    fun advanceTypeOptions(): Data {
        val labels = ArrayList<String>()
        val values = ArrayList<CatalogItem>()
        labels.add(AppSofia.getAppContext().getString(R.string.Seleccione_tipoAnticipo))
        values.add(CatalogItem(0, ""))
        val cursor = AppSofia.getDb().rawQuery(
            "select descripcion ,id_tipos_anticipos   from tipos_anticipos  ORDER BY descripcion ASC",
            null
        )
        if (cursor.moveToFirst()) {
            do {
                labels.add(cursor.getString(0))
                values.add(
                    CatalogItem(
                        cursor.getInt(1),
                        cursor.getString(0)
                    )
                )
            } while (cursor.moveToNext())
        }
        cursor.close()
        return Data(labels = labels, values = values)
    }

    /**
     * Lists units for one labor in one field, with no prompt. The label is unidad_trato, and the
     * value holds id_interno, unidad_trato and valor_trato. laborId is written into the SQL as
     * quoted text.
     */
    fun fieldLaborOptions(laborId: Int, campo: String): Data {
        val labels = ArrayList<String>()
        val values = ArrayList<CatalogItem>()
        val cursor = AppSofia.getDb().rawQuery(
            "select unidad_trato,id_interno,valor_trato from labores_del_campo where labores='$laborId' and campo = ?",
            arrayOf(campo)
        )
        if (cursor.moveToFirst()) {
            do {
                labels.add(cursor.getString(0))
                values.add(
                    CatalogItem(
                        cursor.getInt(1),
                        cursor.getString(0),
                        cursor.getString(2)
                    )
                )
            } while (cursor.moveToNext())
        }
        cursor.close()
        return Data(labels = labels, values = values)
    }

    /**
     * Warehouse picker filtered by both field (matched on id_predio) and fundo, sorted by
     * description, with an empty-named prompt at index 0.
     */
    fun warehouseOptions(campo: String, fundo: String): Data {
        val labels = ArrayList<String>()
        val values = ArrayList<CatalogItem>()
        val cursor = AppSofia.getDb().rawQuery(
            "select id_bodega,descripcion from tipo_bodegas where id_predio = ? and fundo = ? ORDER BY descripcion ASC",
            arrayOf(campo, fundo)
        )
        labels.add(AppSofia.getAppContext().getString(R.string.seleccione_bodega))
        values.add(CatalogItem(0, ""))
        if (cursor.moveToFirst()) {
            do {
                labels.add(cursor.getString(1))
                values.add(
                    CatalogItem(
                        cursor.getInt(0),
                        cursor.getString(1)
                    )
                )
            } while (cursor.moveToNext())
        }
        cursor.close()
        return Data(labels = labels, values = values)
    }

    /**
     * Matches campo against codigo_productor and returns nombre_campo, or "" when there is none.
     */
    fun fieldName(campo: String): String {
        val cursor = AppSofia.getDb().rawQuery(
            "select nombre_campo from campo where codigo_productor = ?",
            arrayOf(campo)
        )
        return if (cursor.moveToFirst()) {
            val result = cursor.getString(0)
            cursor.close()
            result
        } else {
            cursor.close()
            ""
        }
    }

    /**
     * Category picker built from every row of categoria_telvorix in table order, after an
     * empty-named prompt.
     */
    fun storageCategoryOptions(): Data {
        val labels = ArrayList<String>()
        val values = ArrayList<CatalogItem>()
        val cursor = AppSofia.getDb().rawQuery(
            "select id_interno,descripcion from categoria_telvorix",
            null
        )
        labels.add(AppSofia.getAppContext().getString(R.string.seleccione_categoria))
        values.add(CatalogItem(0, ""))
        if (cursor.moveToFirst()) {
            do {
                labels.add(cursor.getString(1))
                values.add(
                    CatalogItem(
                        cursor.getInt(0),
                        cursor.getString(1)
                    )
                )
            } while (cursor.moveToNext())
        }
        cursor.close()
        return Data(labels = labels, values = values)
    }

    /**
     * Unlike laborName, this does not filter by field, so it returns the first row that matches
     * id_labor. It falls back to the id itself.
     */
    fun laborNameById(id: String): String {
        var result = id
        val cursor = AppSofia.getDb().rawQuery(
            "select labor_agricola from labores where id_labor = ?",
            arrayOf(id)
        )
        if (cursor.moveToFirst()) {
            result = cursor.getString(0)
        }
        cursor.close()
        return result
    }

    /**
     * Document type picker with no prompt. The predeterminado column is passed as the third
     * CatalogItem argument.
     */
    fun documentTypeOptions(): Data {
        val labels = ArrayList<String>()
        val values = ArrayList<CatalogItem>()
        val cursor = AppSofia.getDb().rawQuery(
            "select id_interno,descripcion,predeterminado from trabajadores_tipo_doc_identificacion",
            null
        )
        if (cursor.moveToFirst()) {
            do {
                labels.add(cursor.getString(1))
                values.add(
                    CatalogItem(
                        cursor.getInt(0),
                        cursor.getString(1),
                        cursor.getString(2)
                    )
                )
            } while (cursor.moveToNext())
        }
        cursor.close()
        return Data(labels = labels, values = values)
    }

    fun areaOptions(id_c: String, campo: String): Data {
        val labels = ArrayList<String>()
        val values = ArrayList<CatalogItem>()
        // "0" lists every area of the field, otherwise only areas of plots with that classification
        val cursor = if (id_c == "0") {
            AppSofia.getDb().rawQuery(
                "select id_interno,area_operativa from predio_areas_operativas where id_predio = ? ORDER BY area_operativa ASC",
                arrayOf(campo)
            )
        } else {
            AppSofia.getDb().rawQuery(
                "select p.id_interno,p.area_operativa from predio_areas_operativas p, cuarteles c where p.id_predio = ? and p.id_potrero = c.id_cuartel and c.clasificacion = ?  ORDER BY area_operativa ASC",
                arrayOf(campo, id_c)
            )
        }
        labels.add(AppSofia.getAppContext().getString(R.string.Seleccione_Area))
        values.add(CatalogItem(0, ""))
        if (cursor.moveToFirst()) {
            do {
                labels.add(cursor.getString(1))
                values.add(
                    CatalogItem(
                        cursor.getInt(0),
                        cursor.getString(1)
                    )
                )
            } while (cursor.moveToNext())
        }
        cursor.close()
        return Data(labels = labels, values = values)
    }

    /**
     * Returns active dosage types whose tipos_trabajos contains incluyeTipo anywhere. The value is
     * wrapped in % for LIKE, so "A" matches "BA,C". An empty incluyeTipo gives "%%", which matches
     * any non-null text.
     */
    fun dosageTypes(incluyeTipo: String): Array<DosageType> {
        val types = ArrayList<DosageType>()
        val cursor = AppSofia.getDb().rawQuery(
            "select codigo, descripcion, tipos_trabajos, estado from tipo_dosificacion WHERE estado = 1 AND tipos_trabajos LIKE ?",
            arrayOf("%$incluyeTipo%")
        )
        if (cursor.moveToFirst()) {
            do {
                // A NULL codigo or estado becomes 0 instead of being read by getInt. Because the
                // WHERE clause keeps only estado = 1, the estado read here is 1.
                types.add(
                    DosageType(
                        id = if (cursor.isNull(0)) 0 else cursor.getInt(0),
                        descripcion = cursor.getString(1),
                        tiposTrabajos = cursor.getString(2),
                        estado = if (cursor.isNull(3)) 0 else cursor.getInt(3)
                    )
                )
            } while (cursor.moveToNext())
        }
        cursor.close()
        return types.toTypedArray()
    }

    /**
     * A null id returns "" without touching the database. A missing row also yields "".
     */
    fun classificationDescription(classificationId: String?): String {
        if (classificationId == null) return ""
        val cursor = AppSofia.getDb().rawQuery(
            "select descripcion from cuartel_clasificacion where  id_clasificacion=? ",
            arrayOf(classificationId)
        )
        return if (cursor.moveToFirst()) {
            val result = cursor.getString(0)
            cursor.close()
            result
        } else {
            cursor.close()
            ""
        }
    }

    /**
     * Picker of dispatch warehouses for one field, sorted by description, with an empty-named
     * prompt at index 0.
     */
    fun dispatchWarehouseOptions(campo: String): Data {
        val labels = ArrayList<String>()
        val values = ArrayList<CatalogItem>()
        val cursor = AppSofia.getDb().rawQuery(
            "select id_producto_bodega,descripcion from guia_despacho_producto_bodega where campo = ? ORDER BY descripcion ASC",
            arrayOf(campo)
        )
        labels.add(AppSofia.getAppContext().getString(R.string.seleccione_bodega))
        values.add(CatalogItem(0, ""))
        if (cursor.moveToFirst()) {
            do {
                labels.add(cursor.getString(1))
                values.add(
                    CatalogItem(
                        cursor.getInt(0),
                        cursor.getString(1)
                    )
                )
            } while (cursor.moveToNext())
        }
        cursor.close()
        return Data(labels = labels, values = values)
    }

    /**
     * Classification picker whose prompt value has an empty name. plotClassificationOptions runs
     * the same query but puts the prompt text in that name.
     */
    fun classificationOptions(): Data {
        val labels = ArrayList<String>()
        val values = ArrayList<CatalogItem>()
        val cursor = AppSofia.getDb().rawQuery(
            "select id_clasificacion,descripcion  from cuartel_clasificacion ORDER BY descripcion ASC",
            null
        )
        labels.add(AppSofia.getAppContext().getString(R.string.Seleccione_clasificacion))
        values.add(CatalogItem(0, ""))
        if (cursor.moveToFirst()) {
            do {
                labels.add(cursor.getString(1))
                values.add(
                    CatalogItem(
                        cursor.getInt(0),
                        cursor.getString(1)
                    )
                )
            } while (cursor.moveToNext())
        }
        cursor.close()
        return Data(labels = labels, values = values)
    }

    /**
     * Returns the variety name for a field and variety id, or "" when there is none.
     */
    fun varietyName(id: String, campo: String): String {
        val cursor = AppSofia.getDb().rawQuery(
            "select nombre from variedades where campo=? and id_variedad = ?",
            arrayOf(campo, id)
        )
        return if (cursor.moveToFirst()) {
            val result = cursor.getString(0)
            cursor.close()
            result
        } else {
            cursor.close()
            ""
        }
    }

    /**
     * Contractor picker. Each value's id is the rut_contratista text and its name is
     * nombre_contratista. The first entry uses the sin_Contrastita string with id 0.
     */
    fun contractorOptions(campo: String): Data {
        val labels = ArrayList<String>()
        val values = ArrayList<CatalogItem>()
        val cursor = AppSofia.getDb().rawQuery(
            "select nombre_contratista ,rut_contratista   from contratista where id_predio = ?  ORDER BY nombre_contratista ASC",
            arrayOf(campo)
        )
        labels.add(AppSofia.getAppContext().getString(R.string.sin_Contrastita))
        values.add(CatalogItem(0, ""))
        if (cursor.moveToFirst()) {
            do {
                labels.add(cursor.getString(0))
                values.add(
                    CatalogItem(
                        cursor.getString(1),
                        cursor.getString(0)
                    )
                )
            } while (cursor.moveToNext())
        }
        cursor.close()
        return Data(labels = labels, values = values)
    }

    /**
     * Zone picker for one field. The prompt value's name is "0" rather than "", unlike most
     * prompts in this class.
     */
    fun irrigationZoneOptions(campo: String): Data {
        val labels = ArrayList<String>()
        val values = ArrayList<CatalogItem>()
        val cursor = AppSofia.getDb().rawQuery(
            "select id_interno,descripcion from predio_zonas_riego where id_predio = ? ORDER BY descripcion ASC",
            arrayOf(campo)
        )
        labels.add(AppSofia.getAppContext().getString(R.string.seleccione_zona_riego))
        values.add(CatalogItem(0, "0"))
        if (cursor.moveToFirst()) {
            do {
                labels.add(cursor.getString(1))
                values.add(
                    CatalogItem(
                        cursor.getInt(0),
                        cursor.getString(1)
                    )
                )
            } while (cursor.moveToNext())
        }
        cursor.close()
        return Data(labels = labels, values = values)
    }

    /**
     * Loads one plot joined with its crop. The third Cuartel argument is therefore the crop name,
     * while the crop id (column 6) goes into detalle. Returns null when the id is missing or no
     * cultivos row matches the plot's crop, because the join drops such plots.
     */
    fun plotDetails(id: String): Cuartel? {
        val cursor = AppSofia.getDb().rawQuery(
            "select c.id_cuartel,c.nombre_cuartel,cu.cultivo,c.variedad,p_valor, c.clasificacion, c.cultivo from cuarteles c,cultivos cu where c.id_cuartel=? and c.cultivo=cu.id_cultivo ORDER BY c.nombre_cuartel ASC",
            arrayOf(id)
        )
        return if (cursor.moveToFirst()) {
            val plot = Cuartel(
                cursor.getString(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getString(3),
                cursor.getDouble(4
            )
            )
            // clasificacion is read as an Int and stored through setPosicion. p_valor is passed to
            // the constructor as a Double.
            plot.setPosicion(cursor.getInt(5))
            plot.detalle = cursor.getString(6)
            cursor.close()
            plot
        } else {
            cursor.close()
            null
        }
    }

    /**
     * Looks up a worker's rut from the given id, within the session's campo and user. It returns
     * the input unchanged when the database is null or no row matches.
     */
    fun workerRut(v: String): String {
        var result = v
        if (AppSofia.getDb() != null) {
            val cursor = AppSofia.getDb().rawQuery(
                "select rut from trabajador where id_trabajador=? and campo=? and user=? ",
                arrayOf(v, AppSofia.getSession().campo.toString(), AppSofia.getSession().user.toString())
            )
            if (cursor.moveToFirst()) {
                result = cursor.getString(0)
            }
            cursor.close()
        }
        return result
    }

    /**
     * Returns the crop name only for the given field, or "" when there is none. See sharedCropName
     * for the variant that also reads shared crops.
     */
    fun cropName(id: String, campo: String): String {
        val cursor = AppSofia.getDb().rawQuery(
            "select cultivo from cultivos where campo=? and id_cultivo = ?",
            arrayOf(campo, id)
        )
        return if (cursor.moveToFirst()) {
            val result = cursor.getString(0)
            cursor.close()
            result
        } else {
            cursor.close()
            ""
        }
    }

    /**
     * Returns true only when a row exists in the session's campo and user and its
     * trabajador_o_contratista column equals 1. It returns false when there is no row, when the
     * value is different, or when the database is null.
     */
    fun isContractor(rut: String): Boolean {
        var result = false
        if (AppSofia.getDb() != null) {
            val cursor = AppSofia.getDb().rawQuery(
                "select trabajador_o_contratista from trabajador where rut=? and campo=? and user=? ",
                arrayOf(rut, AppSofia.getSession().campo.toString(), AppSofia.getSession().user.toString())
            )
            if (cursor.moveToFirst() && cursor.getInt(0) == 1) {
                result = true
            }
            cursor.close()
        }
        return result
    }

    /**
     * If both a field-specific row and a shared row exist, the first row returned is used. There
     * is no ORDER BY, so which one comes first is up to SQLite.
     */
    fun sharedCropName(id: String, campo: String): String {
        // campo 0 holds the crops shared by every field
        val cursor = AppSofia.getDb().rawQuery(
            "select cultivo from cultivos where (campo=? OR campo = 0) and id_cultivo = ?",
            arrayOf(campo, id)
        )
        return if (cursor.moveToFirst()) {
            val result = cursor.getString(0)
            cursor.close()
            result
        } else {
            cursor.close()
            ""
        }
    }

    // Resolves a comma separated list of plot ids into their names, one per line
    suspend fun loadPlotNames(cuartel: String): String = withContext(Dispatchers.IO) {
        // The async block is awaited at once, so this runs one block on the IO dispatcher and
        // returns its string.
        val response = async {
            val result = StringBuilder()
            // For example, "1,,2," splits into ["1", "", "2", ""]. The empty entries are skipped
            // below, and ids with no plot add nothing, so the output can have fewer lines than
            // there were ids.
            val list = cuartel.split(",").toTypedArray()
            if (AppSofia.getDb() != null) {
                for (i in list.indices) {
                    if (list[i] != "") {
                        val cursor = AppSofia.getDb().rawQuery(
                            "select nombre_cuartel from cuarteles where id_cuartel= ?",
                            arrayOf(list[i])
                        )
                        if (cursor.moveToFirst()) {
                            result.append(cursor.getString(0))
                            result.append("\n")
                        }
                        cursor.close()
                    }
                }
            }
            // This drops the final "\n". For example, names "A" and "B" build "A\nB\n", which
            // becomes "A\nB". When nothing was found, the result is "".
            if (result.isNotEmpty()) {
                result.substring(0, result.toString().length - 1)
            } else {
                ""
            }
        }.await()
        response
    }

    /**
     * Returns null when no machine has the id. If several rows match, the loop overwrites result
     * each time, so the last row is kept.
     */
    fun machineryById(id: Int): Maquinaria? {
        val cursor = AppSofia.getDb().rawQuery(
            "select id_maquinarias,marca,modelo,tipo,patente,codigo,horometros from maquina where id_maquinarias =$id",
            null
        )
        var result: Maquinaria? = null
        if (cursor.moveToFirst()) {
            do {
                result = Maquinaria(
                    cursor.getInt(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getString(4),
                    0,
                    cursor.getString(5),
                    cursor.getString(6)
                )
            } while (cursor.moveToNext())
        }
        cursor.close()
        return result
    }

    /**
     * Returns id_producto_cliente and nombre from the first client with that rut, or null when
     * there is none.
     */
    fun clientByRut(rutCliente: String): CatalogItem? {
        val cursor = AppSofia.getDb().rawQuery(
            "select id_producto_cliente,nombre from guia_despacho_cliente where rut_cliente=?",
            arrayOf(rutCliente)
        )
        val result = if (cursor.moveToFirst()) {
            CatalogItem(
                cursor.getInt(0),
                cursor.getString(1)
            )
        } else {
            null
        }
        cursor.close()
        return result
    }

    /**
     * Labor picker for one field and user, sorted by name, with an empty-named prompt at index 0.
     */
    fun laborOptionsByUser(campo: String, usuario: String): Data {
        val labels = ArrayList<String>()
        val values = ArrayList<CatalogItem>()
        val cursor = AppSofia.getDb().rawQuery(
            "select id_labor,labor_agricola from labores where campo=? and user=? ORDER BY labor_agricola ASC",
            arrayOf(campo, usuario)
        )
        labels.add(AppSofia.getAppContext().getString(R.string.Seleccione_Labor))
        values.add(CatalogItem(0, ""))
        if (cursor.moveToFirst()) {
            do {
                labels.add(cursor.getString(1))
                values.add(
                    CatalogItem(
                        cursor.getInt(0),
                        cursor.getString(1)
                    )
                )
            } while (cursor.moveToNext())
        }
        cursor.close()
        return Data(labels = labels, values = values)
    }

    /**
     * Matches type against the cosecha column. With addSeleccione false, no prompt is added, so
     * index 0 is the first labor and the lists can be empty.
     */
    fun laborOptionsByCrop(campo: String, type: String, addSeleccione: Boolean = true): Data {
        val labels = ArrayList<String>()
        val values = ArrayList<CatalogItem>()
        val cursor = AppSofia.getDb().rawQuery(
            "select id_labor,labor_agricola from labores where cosecha=? and campo=? ORDER BY labor_agricola ASC",
            arrayOf(type, campo)
        )
        if (addSeleccione) {
            labels.add(AppSofia.getAppContext().getString(R.string.Seleccione_Labor))
            values.add(
                CatalogItem(
                    0,
                    AppSofia.getAppContext().getString(R.string.Seleccione_Labor)
                )
            )
        }
        if (cursor.moveToFirst()) {
            do {
                labels.add(cursor.getString(1))
                values.add(
                    CatalogItem(
                        cursor.getInt(0),
                        cursor.getString(1)
                    )
                )
            } while (cursor.moveToNext())
        }
        cursor.close()
        return Data(labels = labels, values = values)
    }

    /**
     * Products for a field and fundo, optionally narrowed to one warehouse. A correlated subquery
     * resolves the unit name, also within campo and fundo.
     */
    fun warehouseProductsByFundo(id_bodega: String, campo: String, fundo: String): List<Product2> {
        val products = ArrayList<Product2>()
        var sql = "select id_producto,nombre_producto,categoria,stock,stock_min,ing_activo,(select u.nombre from unidad_medida u where  u.id_unidad_medida =unidad_medidad and u.campo = ? and u.fundo = ?),fecha_vencimiento from bodega_producto where campo = ? and fundo = ?"
        // The subquery's two "?" marks come first in the SQL text, so campo and fundo appear
        // twice. With a warehouse the arguments become [campo, fundo, id_bodega, campo, fundo].
        var args = arrayOf(campo, fundo, campo, fundo)
        if (id_bodega != "") {
            sql = "select id_producto,nombre_producto,categoria,stock,stock_min,ing_activo,(select u.nombre from unidad_medida u where  u.id_unidad_medida =unidad_medidad and u.campo = ? and u.fundo = ?) ,fecha_vencimiento  from bodega_producto where id_bodega = ? and campo = ? and fundo = ?"
            args = arrayOf(campo, fundo, id_bodega, campo, fundo)
        }
        val cursor = AppSofia.getDb().rawQuery(sql, args)
        if (cursor.moveToFirst()) {
            do {
                // This builds Product2 with nine arguments, while warehouseProducts passes ten. A
                // NULL unit name becomes "", the eighth argument is the fixed value false, and
                // fecha_vencimiento is read as an Int.
                products.add(
                    Product2(
                        cursor.getInt(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getDouble(3),
                        cursor.getDouble(4),
                        cursor.getString(5),
                        if (!cursor.isNull(6)) cursor.getString(6) else "",
                        false,
                        cursor.getInt(7)
                    )
                )
            } while (cursor.moveToNext())
        }
        cursor.close()
        return products
    }

    /**
     * Lists every row of tipo_bodegas with no field filter. Its prompt value carries the prompt
     * text, whereas warehouseOptions uses an empty name.
     */
    fun warehouseTypeOptions(): Data {
        val labels = ArrayList<String>()
        val values = ArrayList<CatalogItem>()
        val cursor = AppSofia.getDb().rawQuery(
            "select id_bodega,descripcion from tipo_bodegas order BY descripcion asc",
            null
        )
        labels.add(AppSofia.getAppContext().getString(R.string.seleccione_bodega))
        values.add(CatalogItem(0, AppSofia.getAppContext().getString(R.string.seleccione_bodega)))
        if (cursor.moveToFirst()) {
            do {
                labels.add(cursor.getString(1))
                values.add(
                    CatalogItem(
                        cursor.getInt(0),
                        cursor.getString(1)
                    )
                )
            } while (cursor.moveToNext())
        }
        cursor.close()
        return Data(labels = labels, values = values)
    }

    /**
     * Field picker sorted by name in descending order. codigo_productor is read as an Int id.
     */
    fun fieldOptions(): Data {
        val labels = ArrayList<String>()
        val values = ArrayList<CatalogItem>()
        val cursor = AppSofia.getDb().rawQuery(
            "select codigo_productor,nombre_campo from campo  ORDER BY nombre_campo DESC",
            null
        )
        labels.add(AppSofia.getAppContext().getString(R.string.selecione_campo))
        values.add(CatalogItem(0, ""))
        if (cursor.moveToFirst()) {
            do {
                labels.add(cursor.getString(1))
                values.add(
                    CatalogItem(
                        cursor.getInt(0),
                        cursor.getString(1)
                    )
                )
            } while (cursor.moveToNext())
        }
        cursor.close()
        return Data(labels = labels, values = values)
    }

    /**
     * Returns the distinct categories of one warehouse in one field; GROUP BY gives one entry per
     * categoria.
     */
    fun productCategories(warehouseId: Int, campo: String): List<String> {
        val categories = ArrayList<String>()
        val cursor = AppSofia.getDb().rawQuery(
            "select categoria from bodega_producto where id_bodega =$warehouseId and campo = ? GROUP BY categoria",
            arrayOf(campo)
        )
        if (cursor.moveToFirst()) {
            do {
                categories.add(cursor.getString(0))
            } while (cursor.moveToNext())
        }
        cursor.close()
        // never hand back an empty list
        if (categories.isEmpty()) {
            // Passing this single "" as categoria to warehouseProducts drops its category filter.
            return arrayListOf("")
        }
        return categories
    }

    /**
     * Same query as classificationOptions, but the prompt value carries the prompt text as its
     * name.
     */
    fun plotClassificationOptions(): Data {
        val labels = ArrayList<String>()
        val values = ArrayList<CatalogItem>()
        val cursor = AppSofia.getDb().rawQuery(
            "select id_clasificacion,descripcion  from cuartel_clasificacion ORDER BY descripcion ASC",
            null
        )
        labels.add(AppSofia.getAppContext().getString(R.string.Seleccione_clasificacion))
        values.add(CatalogItem(0, AppSofia.getAppContext().getString(R.string.Seleccione_clasificacion)))
        if (cursor.moveToFirst()) {
            do {
                labels.add(cursor.getString(1))
                values.add(
                    CatalogItem(
                        cursor.getInt(0),
                        cursor.getString(1)
                    )
                )
            } while (cursor.moveToNext())
        }
        cursor.close()
        return Data(labels = labels, values = values)
    }

    /**
     * Lists every row of clima sorted by description, after a prompt whose value carries the
     * prompt text.
     */
    fun climateOptions(): Data {
        val labels = ArrayList<String>()
        val values = ArrayList<CatalogItem>()
        val cursor = AppSofia.getDb().rawQuery(
            "select id_interno,descripcion from clima order BY descripcion asc",
            null
        )
        labels.add(AppSofia.getAppContext().getString(R.string.Seleccione_clima))
        values.add(CatalogItem(0, AppSofia.getAppContext().getString(R.string.Seleccione_clima)))
        if (cursor.moveToFirst()) {
            do {
                labels.add(cursor.getString(1))
                values.add(
                    CatalogItem(
                        cursor.getInt(0),
                        cursor.getString(1)
                    )
                )
            } while (cursor.moveToNext())
        }
        cursor.close()
        return Data(labels = labels, values = values)
    }

    /**
     * Plot picker for one field. A cultivo or clasification of 0 drops that filter, and addTodos
     * false omits the prompt. For example, cultivo 2 and clasification 0 add only " and cultivo
     * ='2'".
     */
    fun plotOptions(cultivo: Int = 0, clasification: Int = 0, campo: String, addTodos: Boolean = true): Data {
        val labels = ArrayList<String>()
        val values = ArrayList<CatalogItem>()
        if (addTodos) {
            labels.add(AppSofia.getAppContext().getString(R.string.Seleccione_cuartel))
            values.add(
                CatalogItem(
                    0,
                    AppSofia.getAppContext().getString(R.string.Seleccione_cuartel),
                    "0",
                    "0",
                    false
                )
            )
        }
        val cropReplace = if (cultivo == 0) "" else " and cultivo ='$cultivo'"
        val clasificationReplace = if (clasification == 0) "" else " and clasificacion =$clasification"
        val cursor = AppSofia.getDb().rawQuery(
            "select id_cuartel,nombre_cuartel,cultivo,variedad,p_valor from cuarteles where campo=? $cropReplace $clasificationReplace ORDER BY cuarteles.nombre_cuartel ASC",
            arrayOf(campo)
        )
        if (cursor.moveToFirst()) {
            do {
                // NULL columns are replaced with 0, "", "0", "0" and 0.0, so the value never holds
                // null fields. The label below is still read directly from column 1.
                values.add(
                    CatalogItem(
                        if (cursor.isNull(0)) 0 else cursor.getInt(0),
                        if (cursor.isNull(1)) "" else cursor.getString(1),
                        if (cursor.isNull(2)) "0" else cursor.getString(2),
                        if (cursor.isNull(3)) "0" else cursor.getString(3),
                        false,
                        if (cursor.isNull(4)) 0.0 else cursor.getDouble(4)
                    )
                )
                labels.add(cursor.getString(1))
            } while (cursor.moveToNext())
        }
        cursor.close()
        return Data(labels = labels, values = values)
    }

    /**
     * Crop picker limited to estado = 1. usuario is compared to the campo column, and especie
     * narrows to one id. For example, usuario 5 and especie "9" give "WHERE estado = 1 AND campo =
     * 5 AND id_cultivo = ?" with the argument ["9"].
     */
    fun cropOptions(usuario: Int = 0, especie: String? = null): Data {
        val labels = ArrayList<String>()
        val values = ArrayList<CatalogItem>()
        labels.add(AppSofia.getAppContext().getString(R.string.Seleccione_cultivo))
        values.add(CatalogItem(0, ""))
        var active = "WHERE estado = 1"
        if (usuario != 0) active = "WHERE estado = 1 AND campo = $usuario"
        if (especie != null) active = "$active AND id_cultivo = ?"
        // The argument array is null exactly when especie is null, which keeps it in step with the
        // optional "?".
        val cursor = AppSofia.getDb().rawQuery(
            "select id_cultivo,cultivo from cultivos $active ORDER BY cultivo ASC",
            if (especie != null) arrayOf(especie) else null
        )
        if (cursor.moveToFirst()) {
            do {
                values.add(
                    CatalogItem(
                        cursor.getInt(0),
                        cursor.getString(1)
                    )
                )
                labels.add(cursor.getString(1))
            } while (cursor.moveToNext())
        }
        cursor.close()
        return Data(labels = labels, values = values)
    }

    /**
     * Container format picker built from every row of bodega_formato_envase in table order, after
     * an empty-named prompt.
     */
    fun containerOptions(): Data {
        val labels = ArrayList<String>()
        val values = ArrayList<CatalogItem>()
        val cursor = AppSofia.getDb().rawQuery(
            "select id_interno,descripcion from bodega_formato_envase",
            null
        )
        labels.add(AppSofia.getAppContext().getString(R.string.Seleccione_envase))
        values.add(CatalogItem(0, ""))
        if (cursor.moveToFirst()) {
            do {
                labels.add(cursor.getString(1))
                values.add(
                    CatalogItem(
                        cursor.getInt(0),
                        cursor.getString(1)
                    )
                )
            } while (cursor.moveToNext())
        }
        cursor.close()
        return Data(labels = labels, values = values)
    }

    // Spinner content: labels holds the texts shown, values the items behind them
    data class Data(
        val labels: List<String>,
        val values: List<CatalogItem>
    )
}
