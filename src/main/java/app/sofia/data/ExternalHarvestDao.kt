/*
 * Reads and writes rows of the external harvest reception table
 * (predio_trabajos_agricola_cosecha_externa) and maps them to and from FruitReception. fetchList
 * returns a short form of the rows for one field and estado. loadRecord returns one full row.
 * insert9 and update8 write a whole record and always set estado to 1. updateWeighing writes only
 * the weight columns for one weighing step, working the net weight out from the pesoBruto and
 * pesoNeto already held in the FruitReception it is given. Every method builds its SQL by putting
 * the raw argument values into the query text, and none of them use bind arguments.
 */
package app.sofia.data

import android.content.ContentValues
import android.util.Log
import app.data.FruitReception
import app.database.WorkerUtils
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import scale.viewmodel.HarvestOption

/**
 * Each call reads AppSofia.getWritableDb() afresh through the getter, so this DAO holds no database
 * reference of its own.
 */
class ExternalHarvestDao() {

    // Writable database, looked up on every use
    private val db get() = AppSofia.getWritableDb()

    /**
     * Removes the rows with this id_interno whatever their estado is. If no row has that id,
     * nothing is deleted.
     */
    fun deleteByInternalId(internalId: Int) {
        db.delete("predio_trabajos_agricola_cosecha_externa", "id_interno = $internalId", null)
    }

    /**
     * insert9 and update8 always store estado 1, so this removes only rows that something else has
     * set to 0.
     */
    fun deleteInactive() {
        db.delete("predio_trabajos_agricola_cosecha_externa", "estado = 0", null)
    }


    /**
     * Gives true only when exactly one row with this id has estado 1. Zero matching rows give
     * false, and so do two or more.
     */
    fun hasActiveRecord(internalId: Int): Boolean {
        val cursor = db.rawQuery("select count(*) from predio_trabajos_agricola_cosecha_externa where id_interno = $internalId and estado =1", null)
        // count(*) always returns one row, so the result rests on the comparison with 1 and not on
        // moveToFirst.
        val active = cursor.moveToFirst() && cursor.getInt(0) == 1
        cursor.close()
        return active
    }

    // Function to fetch external harvest records based on campo and opc
    suspend fun fetchList(params: Map<String, Any>): List<FruitReception> {
        // Runs the query on the IO dispatcher inside a new scope. The caller suspends at await
        // until the whole list is built.
        return CoroutineScope(Dispatchers.IO).async {
            val result = mutableListOf<FruitReception>()
            val db = AppSofia.getWritableDb()
            // campo and opc go into the SQL text as they are. A missing key turns into the text
            // null, so no row matches and the list comes back empty.
            val campo = params["campo"]
            val opc = params["opc"]
            val cursor = db.rawQuery("select id_interno,fecha_recepcion,patente_maquinaria,nombre_conductor,peso_bruto,peso_neto,estado,observacion from predio_trabajos_agricola_cosecha_externa where id_predio =$campo and estado =$opc order by id_interno desc", null)

            // An empty result skips the loop and returns an empty list.
            if (cursor.moveToFirst()) {
                do {
                    // NULL columns become 0, 0.0 or "" so that each FruitReception gets non-null
                    // values.
                    val id = if (!cursor.isNull(0)) cursor.getInt(0) else 0
                    val fecha_recepcion = cursor.getString(1) ?: ""
                    val patente_maquinaria = cursor.getString(2) ?: ""
                    val nombre_conductor = cursor.getString(3) ?: ""
                    val peso_bruto = if (!cursor.isNull(4)) cursor.getDouble(4) else 0.0
                    val peso_neto = if (!cursor.isNull(5)) cursor.getDouble(5) else 0.0
                    val estado = if (!cursor.isNull(6)) cursor.getInt(6) else 0
                    val observacion = cursor.getString(7) ?: ""
                    result.add(FruitReception(id, fecha_recepcion, patente_maquinaria, nombre_conductor, peso_bruto, peso_neto, estado, observacion))
                } while (cursor.moveToNext())
            }
            cursor.close()
            result
        }.await()
    }

    // Function to fetch a detailed external harvest record based on id_interno and campo
    fun loadRecord(parament: Map<String, Any>): FruitReception {
        // If no row matches, this default FruitReception is returned as it is, and the caller gets
        // no other sign that nothing was found.
        var datos = FruitReception()
        val db = AppSofia.getWritableDb()
        val campo = parament["campo"]
        val id_interno = parament["id_interno"]
        val cursor = db.rawQuery("select id_interno,id_predio,fecha_recepcion,rut_proveedor,proveedor_predio,cuartel_lote,id_cultivo,id_maquinaria,patente_maquinaria,nombre_conductor,peso_bruto,id_formato_envase,cantidad_envases,fecha_hora_registro,peso_neto,observacion,fecha_hora_peso_neto,estado,usuario,origen_proveedor from predio_trabajos_agricola_cosecha_externa where id_predio =$campo and id_interno=$id_interno", null)
        // Only the first matching row is read.
        if (cursor.moveToFirst()) {
            // The column indices follow the order of the select list above, so a column added to
            // or removed from the query means renumbering every line below.
            datos.idInterno = cursor.getInt(0)
            datos.idPredio = cursor.getInt(1)
            datos.fechaRecepcion = cursor.getString(2)
            datos.rutProveedor = cursor.getString(3)
            datos.proveedorPredio = cursor.getString(4)
            datos.cuartelLote = cursor.getString(5)
            datos.idCultivo = cursor.getInt(6)
            datos.idMaquinaria = cursor.getInt(7)
            datos.patenteMaquinaria = cursor.getString(8)
            datos.nombreConductor = cursor.getString(9)
            datos.pesoBruto = cursor.getDouble(10)
            datos.idFormatoEnvase = cursor.getInt(11)
            datos.cantidadEnvases = cursor.getInt(12)
            datos.fechaHoraRegistro = cursor.getString(13)
            datos.pesoNeto = cursor.getDouble(14)
            datos.observacion = cursor.getString(15)
            datos.fechaHoraPesoNeto = cursor.getString(16)
            datos.estado = cursor.getInt(17)
            datos.usuario = cursor.getString(18)
            datos.origenProveedor = cursor.getInt(19)
        }
        cursor.close()
        return datos
    }

    // Function to insert a new external harvest record
    fun insert9(value: FruitReception) {
        // id_interno is not written here. estado is forced to 1 whatever value.estado holds.
        val db = AppSofia.getWritableDb()
        val values = ContentValues().apply {
            put("id_predio", value.idPredio)
            put("fecha_recepcion", value.fechaRecepcion)
            put("rut_proveedor", value.rutProveedor)
            put("proveedor_predio", value.proveedorPredio)
            put("cuartel_lote", value.cuartelLote)
            put("id_cultivo", value.idCultivo)
            put("id_maquinaria", value.idMaquinaria)
            put("patente_maquinaria", value.patenteMaquinaria)
            put("nombre_conductor", value.nombreConductor)
            put("peso_bruto", value.pesoBruto)
            put("id_formato_envase", value.idFormatoEnvase)
            put("cantidad_envases", value.cantidadEnvases)
            put("fecha_hora_registro", value.fechaHoraRegistro)
            put("peso_neto", value.pesoNeto)
            put("observacion", value.observacion)
            put("origen_proveedor", value.origenProveedor)
            put("fecha_hora_peso_neto", value.fechaHoraPesoNeto)
            put("estado", 1)
            put("usuario", value.usuario)
        }
        // The row id that insert returns is thrown away, so the caller does not learn the new
        // id_interno.
        db.insert("predio_trabajos_agricola_cosecha_externa", null, values)
    }

    // Function to update an existing external harvest record
    fun update8(value: FruitReception) {
        val db = AppSofia.getWritableDb()
        val values = ContentValues().apply {
            // Rewrites every column, id_interno included, with the values in the object. Because
            // estado is reset to 1, updating an inactive record makes it active again.
            put("id_interno", value.idInterno)
            put("id_predio", value.idPredio)
            put("fecha_recepcion", value.fechaRecepcion)
            put("rut_proveedor", value.rutProveedor)
            put("proveedor_predio", value.proveedorPredio)
            put("cuartel_lote", value.cuartelLote)
            put("id_cultivo", value.idCultivo)
            put("id_maquinaria", value.idMaquinaria)
            put("patente_maquinaria", value.patenteMaquinaria)
            put("nombre_conductor", value.nombreConductor)
            put("peso_bruto", value.pesoBruto)
            put("id_formato_envase", value.idFormatoEnvase)
            put("cantidad_envases", value.cantidadEnvases)
            put("fecha_hora_registro", value.fechaHoraRegistro)
            put("peso_neto", value.pesoNeto)
            put("observacion", value.observacion)
            put("fecha_hora_peso_neto", value.fechaHoraPesoNeto)
            put("origen_proveedor", value.origenProveedor)
            put("estado", 1)
            put("usuario", value.usuario)
        }
        // The row is chosen by value.idInterno. If that id is not in the table, nothing is changed
        // and no row is inserted.
        db.update("predio_trabajos_agricola_cosecha_externa", values, "id_interno=${value.idInterno}", null)
    }

    /**
     * cantidad is the amount entered for the chosen weighing step, and data must hold the weights
     * stored before this call. Each option writes only its own columns.
     */
    fun updateWeighing(
        opc: HarvestOption,
        data: FruitReception,
        cantidad: String,
        observacion: String
    ) {
        val db = AppSofia.getWritableDb()
        val values = ContentValues()

        // Bruto records a new gross weight, and Camion records the truck amount used to work out
        // the net weight.
        when (opc) {
            HarvestOption.Bruto -> {
                // Stamps the time of the gross weighing. peso_bruto is stored from the cantidad
                // text without checking it.
                values.put("fecha_hora_registro", WorkerUtils().currentDateTimeStamp())
                values.put("peso_bruto", cantidad)
                // Keeps the earlier gap between gross and net weight. For example, stored bruto
                // 1000 and neto 800 leave a gap of 200, so a new gross of 1100 gives neto 900. While
                // the truck is not weighed yet (pesoNeto 0), neto stays "0.0".
                values.put(
                    "peso_neto",
                    if (WorkerUtils().isPositiveNumber(data.pesoNeto.toString())) cantidad.toDoubleOrNull()?.let { (it - (data.pesoBruto - data.pesoNeto)).toString() } ?: "0.0" else "0.0"
                )
            }
            // Stamps the net-weighing time and replaces the stored observacion. peso_bruto is left
            // as it was.
            HarvestOption.Camion -> {
                values.put("fecha_hora_peso_neto", WorkerUtils().currentDateTimeStamp())
                values.put("observacion", observacion)
                // Net is the stored gross minus the amount entered for the truck. For example,
                // bruto 1000 and cantidad 300 give neto 700. A cantidad that is not a positive
                // number gives "0.0".
                values.put(
                    "peso_neto",
                    if (WorkerUtils().isPositiveNumber(cantidad)) (data.pesoBruto - cantidad.toDouble()).toString() else "0.0"
                )
            }
            else -> {
                // No action for other options
            }
        }

        // Logs the values about to be written at error level.
        Log.e("update", values.toString())
        // Writes only the columns set above, to the row whose id_interno equals data.idInterno.
        db.update(
            "predio_trabajos_agricola_cosecha_externa",
            values,
            "id_interno=${data.idInterno}",
            null
        )
    }
}
