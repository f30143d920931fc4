/*
 * Loads an application order's machinery, product and worker rows from the local SQLite database
 * into view-model item lists, handing each list to a callback. Spinner and weight inputs update
 * single columns of the order's Orden row. awaitResult checks the order's dates and hours and
 * builds MachineryOrder and WorkerRecord lists from viewModel.maquinarias and viewModel.insumos.
 * It then saves them through validate, either once for the current order or once for each order in
 * ordenesAplicacion. In the multiple case, each worker's workday and hours are scaled by that
 * order's share of the total cuartel surface.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import android.content.ContentValues

import app.data.Maquinaria
import app.data.MachineryOrder
import app.data.Product
import app.data.WorkerRecord

import app.db.CuartelRepository
import app.db.MachineryDao
import app.db.WarehouseProductDao

import app.logging.DebugLog

import app.sofia.data.LookupQueries
import app.sofia.data.WorkerRepository

import app.spray.SprayJob

import app.util2.NumberParsingKt

import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OrdenPresenter(viewModel: OrdenAplicacionViewModel) : OrdenesController(viewModel) {
    /**
     * Built once per presenter: the panel and excedentes are hidden, and the protection-equipment
     * menu is the selection mode.
     */
    private val editor = OrdenAplicacionViewModel.ConfiguracionEquipo(viewModel).apply {
        ocultarPanel = true
        seleccionEquipo =
            OrdenAplicacionViewModel.ConfiguracionEquipo.MenuEquipoProteccion(this)
        mostrarExcedentes = false
    }

    /**
     * Returns the same instance every time, so settings changed through uiState persist for the
     * presenter's lifetime.
     */
    override val uiState: OrdenAplicacionViewModel.ConfiguracionEquipo
        get() = editor

    /**
     * Reads the current order's Orden_maquinaria rows by column index: 2 is id_maquinaria, 4 is
     * inicio, 5 is final and 8 is estado.
     */
    override fun cargarProductos(block: (List<OrdenAplicacionViewModel.MaquinariaAplicada>?) -> Unit) {
        val maquinarias = mutableListOf<OrdenAplicacionViewModel.MaquinariaAplicada>()
        val idOrden = viewModel.orden?.idInterno

        val queryMaquinaria =
            "select DISTINCT modelo,tipo,id_maquinaria,id_orden,inicio,final,hora,plataforma,estado FROM Orden_maquinaria  WHERE  id_orden =" + idOrden

        val cursorMaquinaria = AppSofia.getSQLiteDatabase().rawQuery(queryMaquinaria, null)

        if (cursorMaquinaria.moveToFirst()) {
            do {
                val id = cursorMaquinaria.getInt(2)
                // An unknown id still yields a row, backed by an empty Maquinaria.
                val maquinariaModel = MachineryDao.instance.findById(id) ?: Maquinaria()
                val aplicada = OrdenAplicacionViewModel.MaquinariaAplicada(id, maquinariaModel)
                // The inicio text is parsed as a double and passed to actualizarDosis, so "12.5"
                // gives 12.5; a null column or unparsable text gives 0.0.
                aplicada.actualizarDosis(
                    cursorMaquinaria.getString(4)?.let { NumberParsingKt.parseDoubleOrDefault(it, 0.0) }
                        ?: 0.0
                )
                aplicada.actualizarConsumo(
                    cursorMaquinaria.getString(5)?.let { NumberParsingKt.parseDoubleOrDefault(it, 0.0) }
                        ?: 0.0
                )
                // Every loaded machine starts selected, with its stored estado.
                aplicada.seleccionada = true
                aplicada.estado = cursorMaquinaria.getInt(8)
                maquinarias.add(aplicada)
            } while (cursorMaquinaria.moveToNext())
        }

        // The cursor is closed before the callback, which always receives a list, empty when the
        // order has no rows.
        cursorMaquinaria.close()
        block(maquinarias)
    }

    override fun cargarTrabajadores(block: (List<OrdenAplicacionViewModel.ProductoAplicado>?) -> Unit) {
        val productos = mutableListOf<OrdenAplicacionViewModel.ProductoAplicado>()
        // The sixth selected column, the unit from bodega_producto, is never read below.
        val query =
            "select id_producto_bodega, nombre_producto, cantidad, dosis_ha, mojamiento_ha, (select bp.unidad_medidad from bodega_producto bp where bp.id_producto=p.id_producto_bodega) FROM Orden_Producto p WHERE id_orden = '" + viewModel.orden?.idInterno.toString() + "'"

        val cursorAplicacion = AppSofia.getSQLiteDatabase().rawQuery(query, null)

        if (cursorAplicacion.moveToFirst()) {
            do {
                // Null columns fall back to 0, "" or 0.0, so a partly filled row still builds a
                // Product.
                val idProducto = if (cursorAplicacion.isNull(0)) {
                    0
                } else {
                    cursorAplicacion.getInt(0)
                }

                val nombreProducto = if (cursorAplicacion.isNull(1)) {
                    null
                } else {
                    cursorAplicacion.getString(1)
                } ?: ""

                val cantidad = if (cursorAplicacion.isNull(2)) {
                    0.0
                } else {
                    cursorAplicacion.getDouble(2)
                }

                val dosis_ha = if (cursorAplicacion.isNull(3)) {
                    0.0
                } else {
                    cursorAplicacion.getDouble(3)
                }

                val mojamiento_ha = if (cursorAplicacion.isNull(4)) {
                    0.0
                } else {
                    cursorAplicacion.getDouble(4)
                }

                // The warehouse product is looked up by id and field. The quantity, dose and
                // wetting values stored on the order go into aplicacion, with the last argument
                // fixed at 0.
                val prod = WarehouseProductDao.companion.findProduct(idProducto, viewModel.campo)
                val productoAplicado = OrdenAplicacionViewModel.ProductoAplicado(idProducto, prod)
                productoAplicado.aplicacion =
                    Product(idProducto, nombreProducto, cantidad, dosis_ha, mojamiento_ha, 0)

                productos.add(productoAplicado)
            } while (cursorAplicacion.moveToNext())

        }

        cursorAplicacion.close()
        block(productos)
    }

    override fun cargarCuarteles(block: (List<OrdenAplicacionViewModel.InsumoOrden>?) -> Unit) {
        val insumos = mutableListOf<OrdenAplicacionViewModel.InsumoOrden>()
        val database = AppSofia.getSQLiteDatabase()

        // Maps jornada to factor and horas_extras to dosisAplicada on each InsumoOrden.
        val queryTrabajadores =
            "select rut,jornada,horas_extras FROM Orden_trabajador  WHERE  id_orden =" + viewModel.orden?.idInterno.toString()

        val cursor = database.rawQuery(queryTrabajadores, null)

        if (cursor.moveToFirst()) {
            do {
                val rut = cursor.getString(0)
                // A new WorkerRepository is created for each row; the worker is matched by rut and
                // the view model's campo.
                val repo = WorkerRepository()
                val trabajador = repo.findByRutAndField(rut, viewModel.campo)
                // The display label is the worker's toString result, and the worker object itself
                // is kept in producto for use in awaitResult.
                val insumo = OrdenAplicacionViewModel.InsumoOrden(rut, trabajador.toString())
                insumo.producto = trabajador
                insumo.factor = cursor.getDouble(1)
                insumo.dosisAplicada = cursor.getDouble(2)
                insumos.add(insumo)
            } while (cursor.moveToNext())
        }

        cursor.close()
        // Passes a read-only copy rather than the mutable list.
        block(insumos.toList())
    }

    override fun refrescar() {
        val repository = LookupQueries()
        // Replaces cuartelActual with the plot details of the order's idCuartel.
        val plotDetails = repository.plotDetails(viewModel.orden?.idCuartel.toString())
        viewModel.cuartelActual = plotDetails
    }

    override fun onTipoSeleccionado(position: Int) {
        // Writes only when tieneNumeroAplicaciones holds. Positions of zero or below are stored as
        // 0, so -1 becomes 0 and 3 stays 3.
        if (viewModel.tieneNumeroAplicaciones()) {
            val values = ContentValues().apply {
                put("id_clima_condicion", if (position <= 0) 0 else position)
            }
            AppSofia.getSQLiteDatabase().update(
                "Orden",
                values,
                "id_interno = ?",
                arrayOf("${viewModel.orden?.idInterno}")
            )
        }
    }

    override fun onOrdenSeleccionada(position: Int) {
        // Writes the position to cobertura unless the view model is bloqueado; unlike the other
        // handlers, the value is not clamped.
        if (!viewModel.bloqueado) {
            val update =
                "UPDATE Orden SET cobertura = " + position + " WHERE id_interno = '" + viewModel.orden?.idInterno.toString() + "'"
            AppSofia.getSQLiteDatabase().execSQL(update)
        }
    }

    override fun onMesSeleccionado(position: Int) {
        // Only the in-memory order changes; nothing is written here, and a null order is ignored.
        val orden = viewModel.orden ?: return
        orden.idMaquinaria = position
    }

    override fun onPesoIngresado(peso: Double) {
        // The weight is stored in the temperatura column, under the same tieneNumeroAplicaciones
        // guard as the other updates.
        if (viewModel.tieneNumeroAplicaciones()) {
            val values = ContentValues().apply {
                put("temperatura", peso)
            }
            AppSofia.getSQLiteDatabase().update(
                "Orden",
                values,
                "id_interno = ?",
                arrayOf("${viewModel.orden?.idInterno}")
            )
        }
    }

    override fun onAnioSeleccionado(position: Int) {
        // Same clamping as onTipoSeleccionado, applied to the wind condition column.
        if (viewModel.tieneNumeroAplicaciones()) {
            val values = ContentValues().apply {
                put("id_clima_condicion_viento", if (position <= 0) 0 else position)
            }
            AppSofia.getSQLiteDatabase().update(
                "Orden",
                values,
                "id_interno = ?",
                arrayOf("${viewModel.orden?.idInterno}")
            )
        }
    }

    override suspend fun awaitResult() {
        val orden = viewModel.orden ?: return

        // The literal text "null" is turned into a real null so the emptiness checks below treat
        // it as missing.
        if (orden.fechaInicioAplica == "null") {
            orden.fechaInicioAplica = null
        }
        if (orden.fechaTerminoAplica == "null") {
            orden.fechaTerminoAplica = null
        }
        if (orden.horaInicioAplica == "null") {
            orden.horaInicioAplica = null
        }
        if (orden.horaTerminoAplica == "null") {
            orden.horaTerminoAplica = null
        }

        // Checks run in a fixed order: start date, end date, start hour, end hour. The first
        // missing value posts its message and returns before anything is saved.
        if (orden.fechaInicioAplica.isNullOrEmpty()) {
            viewModel.mensajes.postValue(AppSofia.getAppContext().getString(R.string.falta_fecha_comienzo))
            return
        }
        if (orden.fechaTerminoAplica.isNullOrEmpty()) {
            viewModel.mensajes.postValue(AppSofia.getAppContext().getString(R.string.falta_fecha_termino))
            return
        }
        if (orden.horaInicioAplica.isNullOrEmpty()) {
            viewModel.mensajes.postValue(AppSofia.getAppContext().getString(R.string.falta_hora_comienzo))
            return
        }
        if (orden.horaTerminoAplica.isNullOrEmpty()) {
            viewModel.mensajes.postValue(AppSofia.getAppContext().getString(R.string.falta_hora_termino))
            return
        }

        // Every machine in viewModel.maquinarias is included and marked selected. Accumulator
        // start and end are truncated by toInt, so 12.9 becomes 12. Each record carries the edited
        // order's idInterno.
        val maquinarias = ArrayList<MachineryOrder>()
        for (maquinariaAplicada in viewModel.maquinarias) {
            maquinariaAplicada.seleccionada = true// update it!
            maquinarias.add(
                MachineryOrder(
                    maquinariaAplicada.id,
                    orden.idInterno,
                    maquinariaAplicada.maquinaria.nombre,
                    maquinariaAplicada.maquinaria.codigo,
                    maquinariaAplicada.acumulador.start.toInt(),
                    maquinariaAplicada.acumulador.end.toInt(),
                    maquinariaAplicada.acumulador.hour,
                    maquinariaAplicada.tipo,
                    maquinariaAplicada.estado
                )
            )
        }

        // Single order: one WorkerRecord per insumo with unscaled factor and dosisAplicada, saved
        // through validate on the current order, then listaLiveData is set to true.
        if (!viewModel.esMultiple) {
            val insumos = ArrayList<WorkerRecord>()
            for (insumo in viewModel.insumos) {
                insumos.add(
                    WorkerRecord(
                        insumo.rut,
                        insumo.producto?.nombre,
                        insumo.producto?.apellidoPaterno,
                        orden.idInterno,
                        1,
                        1,
                        insumo.factor,
                        insumo.dosisAplicada
                    )
                )
            }
            viewModel.orden?.validate(
                AppSofia.getSQLiteDatabase(),
                viewModel.orden!!,
                insumos,
                maquinarias
            )

            viewModel.listaLiveData.postValue(true)
            return
        }

        // Surface of each cuartel, used to split the workers' hours among the orders
        val superficies = withContext(Dispatchers.Main) {
            val superficies = mutableMapOf<Int, Double>()
            for (o in viewModel.ordenesAplicacion) {
                superficies[o.idCuartel] = LookupQueries().plotDetails(o.idCuartel.toString())?.pValor ?: 0.0
            }
            superficies
        }

        val superficieTotal = superficies.values.sum()
        val ordenesAplicacion = mutableListOf<SprayJob>()
        // Dates, hours, supervisors and all twelve applicator slots are copied from the edited
        // order onto each order in the batch.
        for (o in viewModel.ordenesAplicacion) {
            o.fechaInicioAplica = orden.fechaInicioAplica
            o.fechaTerminoAplica = orden.fechaTerminoAplica
            o.horaInicioAplica = orden.horaInicioAplica
            o.horaTerminoAplica = orden.horaTerminoAplica

            o.responsable = orden.responsable
            o.dosificador = orden.dosificador
            o.verificador = orden.verificador

            o.aplicador = orden.aplicador
            o.aplicador2 = orden.aplicador2
            o.aplicador3 = orden.aplicador3
            o.aplicador4 = orden.aplicador4
            o.aplicador5 = orden.aplicador5
            o.aplicador6 = orden.aplicador6
            o.aplicador7 = orden.aplicador7
            o.aplicador8 = orden.aplicador8
            o.aplicador9 = orden.aplicador9
            o.aplicador10 = orden.aplicador10
            o.aplicador11 = orden.aplicador11
            o.aplicador12 = orden.aplicador12

            ordenesAplicacion.add(o)
        }

        for (o in ordenesAplicacion) {
            // Share of the total surface. For example, surfaces of 3.0 and 1.0 give a total of 4.0
            // and factors of 0.75 and 0.25.
            val porcentaje = superficies[o.idCuartel] ?: 0.0
            val factor = porcentaje / superficieTotal

            DebugLog.logger.log("============ Cuartel ($factor) ================")

            val insumos = ArrayList<WorkerRecord>()
            for (insumo in viewModel.insumos) {
                // A fresh record is built per order, so scaling below does not carry from one
                // order into the next.
                val nuevo = WorkerRecord(
                    insumo.rut,
                    insumo.producto?.nombre,
                    insumo.producto?.apellidoPaterno,
                    o.idInterno,
                    1,
                    1,
                    insumo.factor,
                    insumo.dosisAplicada
                )
                // dayHours is taken from the insumo's dosisTotal before scaling.
                nuevo.dayHours = insumo.dosisTotal
                insumos.add(nuevo)
            }

            val escalados = ArrayList<WorkerRecord>()
            for (worker in insumos) {
                val original = worker.workday.toString()
                // Both values are multiplied by the order's factor. With a factor of 0.75, a
                // workday of 8.0 becomes 6.0; the unscaled value is logged alongside.
                worker.workday *= factor
                worker.dayHours *= factor
                DebugLog.logger.log(" - ${worker.rut}: ${worker.workday} ($original)")
                escalados.add(worker)
            }

            // Each order is saved with its own scaled workers and the shared machinery list built
            // above.
            o.validate(
                AppSofia.getSQLiteDatabase(),
                o,
                escalados,
                maquinarias
            )
        }

        // Posted once, after every order in the batch has gone through validate.
        viewModel.listaLiveData.postValue(true)
    }
}
