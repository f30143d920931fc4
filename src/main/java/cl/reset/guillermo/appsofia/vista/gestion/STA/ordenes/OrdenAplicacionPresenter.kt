/*
 * Runs the spray application order screen. It loads an order's machinery, products and workers
 * from the local SQLite tables keyed by the order's fechaInicio, and it writes each edit straight
 * back to those tables. Saving takes two steps: the first awaitResult call that passes validation
 * only opens the prorating state, and the next call, with that state filled in, runs
 * recalcularDistribucion, then guardarRegistroTrabajo once per checked plot, and then updates the
 * order, machine and tracking rows. Worker and machine hours are split by each plot's share of the
 * checked area, product quantities by its share of the whole area, and the last plot absorbs
 * rounding drift. refrescar sets isCargando, which turns on the prorating debug logs.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import android.content.ContentValues
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes.OrdenAplicacionViewModel.CuartelSeleccion
import cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes.OrdenAplicacionViewModel.InsumoOrden
import cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes.OrdenAplicacionViewModel.MaquinariaAplicada
import cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes.OrdenAplicacionViewModel.ProductoAplicado
import com.google.android.gms.maps.model.LatLng
import app.sofia.data.LookupQueries
import app.sofia.data.WorkerRepository
import app.data.Cuartel
import app.data.MachineMovement
import app.data.Maquinaria
import app.data.Metrics
import app.data.Product
import app.data.TallyRecord
import app.data.TrackingRecord
import app.db.MachineryDao
import app.db.WarehouseProductDao
import app.logging.DebugLog
import app.ui.modal.InputHorarioLaboral
import app.spray.ApplicationOrder
import app.spray.SprayJob
import app.location.AccionRegistro
import app.location.ControlRastreo
import app.location.WorkType
import app.database.WorkerUtils
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The constructor order is kept apart from viewModel.orden. refrescar reads its sync state, and
 * onTipoSeleccionado, onPesoIngresado and onAnioSeleccionado use its fechaInicio as the row key.
 */
class OrdenAplicacionPresenter(
    viewModel: OrdenAplicacionViewModel,
    private val trabajoAgricolaOrdenAplicacion: ApplicationOrder
) : OrdenesController(viewModel) {

    /**
     * Compose state, so the screen recomposes when prorating mode is entered or left. It is read
     * and written through isProrrateando.
     */
    private val prorrateando = mutableStateOf(false)
    /**
     * Holds the prorating inputs while prorating is open. awaitResult replaces it with a fresh
     * CuartelProrrateo each time it enters prorating mode.
     */
    private val cuartelSeleccionado = mutableStateOf<CuartelProrrateo?>(null)

    /**
     * Screen flags that refrescar adjusts to the order's sync state.
     */
    override val uiState = OrdenAplicacionViewModel.ConfiguracionEquipo(viewModel)

    var isProrrateando: Boolean
        get() = prorrateando.value
        set(value) {
            prorrateando.value = value
        }

    var prorrateoState: CuartelProrrateo?
        get() = cuartelSeleccionado.value
        set(value) {
            cuartelSeleccionado.value = value
        }

    /**
     * Rebuilt on every read. The order's cultivo text lists the plot ids to show, vientos marks
     * which of them are optional (isOpcion) and objetivoGeneral marks which are active (isActivo).
     * Each id triggers a LookupQueries lookup, and ids with no plot found are dropped. Example:
     * cultivo "3,,5" with vientos "5" gives the entries "3", "" and "5"; the empty one is skipped,
     * and plot 5 comes back with isOpcion set.
     */
    val cuartelesOrden: Array<Cuartel>
        get() {
            val list = ArrayList<Cuartel>()
            val idCuarteles = viewModel.orden?.cultivo?.let(::splitTrimmed)
            val idCuartelOpcion = viewModel.orden?.vientos?.let(::splitTrimmed)
            val idCuartelActivo = viewModel.orden?.objetivoGeneral?.let(::splitTrimmed)
            idCuarteles?.forEach {
                if (it.isNotEmpty()) {
                    LookupQueries().plotDetails(it)?.let { cuartel ->
                        if (idCuartelOpcion != null && idCuartelOpcion.contains(cuartel.idCuartel.toString())) {
                            cuartel.isOpcion = true
                        }
                        if (idCuartelActivo != null && idCuartelActivo.contains(cuartel.idCuartel.toString())) {
                            cuartel.isActivo = true
                        }
                        list.add(cuartel)
                    }
                }
            }
            return list.toTypedArray()
        }

    // Splits a comma separated list, dropping trailing blank entries
    private fun splitTrimmed(text: String): Array<String> {
        // Blanks in the middle are kept: "3,,5," becomes ["3", "", "5"], and only the trailing
        // empty entry is removed.
        return text.split(",".toRegex()).dropLastWhile { it.isBlank() }.toTypedArray()
    }

    // Key of the current order as it is stored in the fecha_hora columns
    private fun fechaOrden(): String = "${viewModel.orden?.fechaInicio}"


    /**
     * Adjusts the active machines before the prorated save. Consumption is updated first, using
     * each machine's current start. Only afterwards is a single active machine's accumulator
     * overwritten from the dialog, so the second step replaces the start the first step read.
     */
    private fun recalcularDistribucion() {
        // A fresh CuartelProrrateo has estado 0. A null horas counts as 0.0, in which case each
        // machine is passed just its own start value.
        if (prorrateoState?.estado == 0) {
            viewModel.maquinariasActivas.forEach { maqCuartel ->
                maqCuartel.actualizarConsumo(
                    (prorrateoState?.horas ?: 0.0) +
                            maqCuartel.acumulador.start
                )
            }
        }
        // With exactly one active machine, its start, end and hour come from horasDia, jornadaDia
        // and jornadas, with nulls becoming 0.0. With two or more machines the accumulators keep
        // their loaded values.
        if (viewModel.maquinariasActivas.size == 1) {
            val maqCuartel = viewModel.maquinariasActivas[0]
            maqCuartel.acumulador.start = prorrateoState?.horasDia ?: 0.0
            maqCuartel.acumulador.end = prorrateoState?.jornadaDia ?: 0.0
            maqCuartel.acumulador.hour = prorrateoState?.jornadas ?: 0.0
        }
    }

    /**
     * Checks run in a fixed order, the first failure ends validation, and onSave runs only when
     * every check passes. General failures go through onError. The two prorating failures instead
     * write prorrateoState.descripcion and return without calling either callback, which leaves
     * isProrrateando true so the dialog can show the message.
     */
    private fun validarOrden(
        viewModel: OrdenAplicacionViewModel,
        onError: (String) -> Unit,
        onSave: () -> Unit
    ) {
        val context = AppSofia.getAppContext()
        // Every plot in the order must be selected; a single unselected plot stops validation
        // here.
        viewModel.cuarteles.forEach { insumo ->
            if (!insumo.seleccionado) {
                onError(AppSofia.getAppContext().getString(R.string.debe_seleccionar_todos))
                return
            }
        }
        if (viewModel.orden?.fechaInicioAplica.isNullOrBlank()) {
            onError(AppSofia.getAppContext().getString(R.string.debe_ingresar_fecha_de_inicio))
            return
        }
        if (viewModel.orden?.horaInicioAplica.isNullOrBlank()) {
            onError(AppSofia.getAppContext().getString(R.string.debe_ingresar_hora_de_inicio))
            return
        }
        if (viewModel.orden?.fechaTerminoAplica.isNullOrBlank()) {
            onError(AppSofia.getAppContext().getString(R.string.debe_ingresar_fecha_de_termino))
            return
        }
        if (viewModel.orden?.horaTerminoAplica.isNullOrBlank()) {
            onError(AppSofia.getAppContext().getString(R.string.debe_ingresar_hora_termino))
            return
        }
        // awaitResult turns each insumos entry into a TrabajadorProrrateo, so an empty list would
        // leave nobody to prorate hours to.
        if (viewModel.insumos.isEmpty()) {
            onError(context.getString(R.string.falta_trabajador))
            return
        }
        // Plots not marked active are the ones prorated later, and their pValor values are summed
        // into the percentage divisors. A zero area is rejected here, before any division happens.
        val cuartelesCarga = this.viewModel.cuarteles.filterNot { it.cuartelData.isActivo }
        if (cuartelesCarga.isNotEmpty()) {
            for (c in cuartelesCarga) {
                if (c.cuartelData.pValor == 0.0) {
                    onError(context.getString(R.string.Error_prorrateo))
                    return
                }
            }
        }
        // A null jornadas passes this check; only an entered value of zero or less is rejected.
        if (isProrrateando) {
            if (prorrateoState?.jornadas != null && prorrateoState?.jornadas!! <= 0.0) {
                prorrateoState?.descripcion =
                    context.getString(R.string.nav_ordenes_prorrateo_error_sin_jornadas)
                return
            }
        }
        // Blank working-hours text blocks the save. This check runs only after the jornadas check
        // has passed.
        if (isProrrateando) {
            if (prorrateoState?.horario?.text?.isBlank() == true) {
                prorrateoState?.descripcion = "Debe indicar horario laboral"
                return
            }
        }
        onSave()
    }

    /**
     * Returns the tracking points stored under the current order key, oldest id first. awaitResult
     * copies them under each new plot record and then marks them uploaded.
     */
    private fun queryRastreoLabores(): List<TrackingRecord> {
        val list = ArrayList<TrackingRecord>()
        val db = AppSofia.getWritableDb()
        val cursor = db.rawQuery(
            "select id_tracking,fecha_hora,fecha,hora,longitud,latitud,registro,eventos " +
                    "FROM tracking_labores  WHERE  fecha_hora = ? " +
                    "ORDER BY id_tracking asc ", arrayOf(fechaOrden())
        )
        // An empty result leaves the list empty.
        if (cursor.moveToFirst()) {
            do {
                list.add(
                    TrackingRecord(
                        cursor.getInt(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5),
                        cursor.getString(6),
                        cursor.getString(7)
                    )
                )
            } while (cursor.moveToNext())
        }
        cursor.close()
        return list
    }

    /**
     * Sums pValor over the given plots, split by isOpcion. Example: plots of 2.0 (opcion) and 3.0
     * (not) give totales 5.0, checked 2.0 and notChecked 3.0.
     */
    fun sumarHectareas(cuarteles: List<Cuartel>): CuartelesHectareas {
        val result = CuartelesHectareas(0.0, 0.0, 0.0)
        cuarteles.forEach { cuartel ->
            result.totales += cuartel.pValor
            if (cuartel.isOpcion) {
                result.checked += cuartel.pValor
            } else {
                result.notChecked += cuartel.pValor
            }
        }
        return result
    }

    /**
     * Writes one plot's share of the order under a new fechaHora key: a SprayJob record, two rows
     * per worker, one movement per machine, one warehouse movement per product and a copy of every
     * tracking point. Worker totals and machine and product accumulators are mutated and carry
     * over between calls, which lets the call with last true absorb rounding drift. For one save,
     * callers pass the same trabajadores, maquinarias and productos objects on every call.
     */
    fun guardarRegistroTrabajo(
        cuartelId: Int,
        hectareas: CuartelesHectareas,
        index: Int,
        count: Int,
        rastreoTrabajos: Array<TrackingRecord>,
        trabajadores: List<TrabajadorProrrateo>,
        productos: Array<ProductoAplicado>,
        maquinarias: Array<MaquinariaAplicada>
    ) {
        val cuartel = LookupQueries().plotDetails(cuartelId.toString())
        // Written as the actualizar, estado or reporte value of every row inserted here.
        val aprox = 1
        // last is judged by position in the caller's full plot list. awaitResult only calls this
        // for checked plots, so the correction runs only when the final listed plot is checked.
        val last = index == count - 1
        if (isCargando) {
            DebugLog.logger.log("===== Registro trabajo agricola - $cuartelId (${cuartel?.pValor}, last: $last) =====")
        }
        // A plot id with no lookup result writes nothing for this call and does not advance any
        // running total.
        if (cuartel == null) {
            return
        }
        // The plot's pValor comes from this fresh lookup, while hectareas was summed by the
        // caller. Example: checked plots of 2.0 and 3.0 with totales 5.0 give 40% and 60% for both
        // values. Adding an unchecked 5.0 plot makes totales 10.0, so the 2.0 plot gets 20% of the
        // total but still 40% of the checked area.
        val porcentajeDelTotal = cuartel.pValor * 100.0 / hectareas.totales
        val porcentajeDeLoChequeado = cuartel.pValor * 100.0 / hectareas.checked

        if (isCargando) {
            DebugLog.logger.log("%. del total: $porcentajeDelTotal, %. del checkeado: $porcentajeDeLoChequeado")
        }

        val utils = WorkerUtils()
        val fecha = utils.currentDate()
        val hora = utils.currentTimeMillis()
        // Built from the current date and milliseconds, so each plot's records get their own key,
        // separate from the order's fechaInicio.
        val fechaHora = fecha + "_" + hora

        // Copies the order's protective-equipment values one to one into the TallyRecord fields.
        // Any missing value becomes 0, and label is null when proteccionOtros is null.
        val tallyRecord = TallyRecord().apply {
            total = viewModel.orden?.proteccionGuantes ?: 0
            succeeded = viewModel.orden?.proteccionTraje ?: 0
            failed = viewModel.orden?.proteccionRespirador ?: 0
            skipped = viewModel.orden?.proteccionFacial ?: 0
            uploaded = viewModel.orden?.proteccionDelantal ?: 0
            pending = viewModel.orden?.proteccionBotas ?: 0
            retried = viewModel.orden?.proteccionNarizBoca ?: 0
            label = viewModel.orden?.proteccionOtros
        }

        // Same pattern for the wash values and excedentes, mapped onto the Metrics fields.
        val sprayWashEntry = Metrics().apply {
            leftBound = viewModel.orden?.lavadoTraje1 ?: 0
            topBound = viewModel.orden?.lavadoTraje2 ?: 0
            rightBound = viewModel.orden?.lavadoTraje3 ?: 0
            bottomBound = viewModel.orden?.lavadoFiltro1 ?: 0
            centerX = viewModel.orden?.lavadoFiltro2 ?: 0
            centerY = viewModel.orden?.lavadoFiltro3 ?: 0
            padding = viewModel.orden?.lavadoTriple ?: 0
            margin = viewModel.orden?.excedentes ?: 0
        }

        // Missing text fields become empty strings and missing ids become 0, except idSupervisor,
        // which falls back to 1. temperatura and volumenAgua go through toString, so a null
        // becomes the text "null".
        SprayJob.Companion.insert(
            fechaHora,
            fecha,
            hora,
            viewModel.orden?.fechaInicioAplica ?: "",
            viewModel.orden?.horaInicioAplica ?: "",
            viewModel.orden?.fechaTerminoAplica ?: "",
            viewModel.orden?.horaTerminoAplica ?: "",
            cuartel,
            viewModel.orden?.idInterno ?: 0,
            viewModel.orden?.numeroEnvase ?: 0,
            viewModel.orden?.idClasificacion ?: 0,
            viewModel.orden?.tipoTrato ?: 0,
            tallyRecord,
            sprayWashEntry,
            viewModel.orden?.responsable ?: "",
            viewModel.orden?.dosificador ?: "",
            viewModel.orden?.idClimaCondicion ?: 0,
            viewModel.orden?.idClimaCondicionViento ?: 0,
            viewModel.orden?.temperatura.toString(),
            viewModel.orden?.nota ?: "",
            viewModel.orden?.volumenAgua.toString(),
            viewModel.orden?.idMaquinaria ?: 0,
            viewModel.orden?.idSupervisor ?: 1,
            viewModel.orden?.dosis,
            // campo and usuario take their defaults, the session's.
            AppSofia.getSession().campo,
            AppSofia.getSession().usuario,
            viewModel.orden?.aplicador ?: "",
            viewModel.orden?.aplicador2 ?: "",
            viewModel.orden?.aplicador3 ?: "",
            viewModel.orden?.aplicador4 ?: "",
            viewModel.orden?.aplicador5 ?: "",
            viewModel.orden?.aplicador6 ?: "",
            viewModel.orden?.aplicador7 ?: "",
            viewModel.orden?.aplicador8 ?: "",
            viewModel.orden?.aplicador9 ?: "",
            viewModel.orden?.aplicador10 ?: "",
            viewModel.orden?.aplicador11 ?: "",
            viewModel.orden?.aplicador12 ?: "",
            viewModel.orden?.verificador ?: ""
        )

        // Without a dialog state, both totals fall back to 1.0.
        val horario = prorrateoState?.horario
        val jornadasTotales = horario?.jornadasValue ?: 1.0
        val horasTotales = horario?.horasValue ?: 1.0

        if (isCargando) {
            DebugLog.logger.log("=== Trabajadores (j:$jornadasTotales, h:$horasTotales) ===")
        }

        // Each worker's share uses the checked-area percentage, rounded half-up to three decimals.
        // Example: 1.0 jornadas over three equal checked plots is 33.333...% per plot, giving
        // 0.333 each.
        trabajadores.forEach { trabajador ->
            var jornada =
                BigDecimal.valueOf(jornadasTotales * porcentajeDeLoChequeado / 100.0)
                    .setScale(3, RoundingMode.HALF_UP).toDouble()

            var horas =
                BigDecimal.valueOf(horasTotales * porcentajeDeLoChequeado / 100.0)
                    .setScale(3, RoundingMode.HALF_UP).toDouble()

            // The running totals receive the rounded, uncorrected share; the last-plot correction
            // below is never added back into them.
            trabajador.jornadasTotal += jornada
            trabajador.horasTotal += horas

            // The last cuartel absorbs the rounding difference
            if (last) {
                // On the last plot, the gap between the target and the running total is added to
                // this plot's share. Continuing the example, the total after three plots is 0.999,
                // so the last jornada becomes 0.333 + (1.0 - 0.999) = 0.334. The test compares
                // Doubles exactly against horario.jornadasValue, while the correction uses
                // jornadasTotales, which is 1.0 when there is no horario.
                if (trabajador.jornadasTotal != horario?.jornadasValue) {
                    jornada = BigDecimal(jornada + (jornadasTotales - trabajador.jornadasTotal))
                        .setScale(3, RoundingMode.HALF_UP).toDouble()
                    if (isCargando) {
                        DebugLog.logger.log("!cambio j a: $jornada")
                    }
                }
                // Same absorption for hours against horasValue, using horasTotales for the
                // difference.
                if (trabajador.horasTotal != horario?.horasValue) {
                    horas = BigDecimal(horas + (horasTotales - trabajador.horasTotal))
                        .setScale(3, RoundingMode.HALF_UP).toDouble()
                    if (isCargando) {
                        DebugLog.logger.log("!cambio h a: $horas")
                    }
                }
            }

            val dateHour = WorkerUtils()

            // Rate and value columns are fixed at zero, and tipo_trato_trabajador is fixed at 3.
            // These literals are concatenated into the SQL text, and everything else is bound as
            // parameters.
            val queries =
                "INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,cant1,precio1,fecha_hora,user,campo,actualizar,jornada,tipo_trato_trabajador, " +
                        "horas_dia, codigo_gps, valor_trato)" + "values(?,0," +
                        0.0 + ",0," +
                        0.0 + ", ?,?,?,?,?,3, ?, ?, '" +
                        0.0 + "')"

            // The bind array must follow the placeholder order: trabajador, fecha_hora, user,
            // campo, actualizar, jornada, horas_dia, codigo_gps.
            AppSofia.getWritableDb().execSQL(
                queries,
                arrayOf<Any?>(
                    trabajador.rut,
                    fechaHora,
                    "${AppSofia.getSession().usuario}",
                    "${AppSofia.getSession().campo}",
                    aprox.toString(),
                    jornada.toString(),
                    horas.toString(),
                    trabajador.codigoGps
                )
            )

            // A parallel log row with the same key and jornada, plus the current date and time
            // from a separate WorkerUtils instance. It carries no hours and no GPS code.
            val queries1 =
                "INSERT INTO log_app(trabajador,rendimiento,valor_dia,cant1,precio1,fecha_hora,user,campo,actualizar,fecha,hora,jornada, valor_trato)" + "values(?,0," +
                        0.0 + ",0," +
                        0.0 + ", ?,?,?,?,?,?,?, '" +
                        0.0 + "')"
            AppSofia.getWritableDb().execSQL(
                queries1,
                arrayOf<Any?>(
                    trabajador.rut,
                    fechaHora,
                    "${AppSofia.getSession().usuario}",
                    "${AppSofia.getSession().campo}",
                    aprox.toString(),
                    "${dateHour.currentDate()}",
                    "${dateHour.currentTime()}",
                    jornada.toString()
                )
            )
            if (isCargando) {
                DebugLog.logger.log(
                    trabajador.rut + ", jtotal: " + trabajador.jornadasTotal + ", htotal: " + trabajador.horasTotal + ", j: " + jornada + ", h: " + horas
                )
            }
        }
        if (isCargando) {
            DebugLog.logger.log("Maquinarias:")
        }
        // Machine hours are split by the checked-area percentage of acumulador.hour. The
        // accumulator object itself is mutated, so its start and totalValue carry into the next
        // plot.
        maquinarias.forEach { maqOrden ->
            val maqCuartelId = maqOrden.acumulador

            var nuevo: Double =
                BigDecimal.valueOf(maqCuartelId.hour * porcentajeDeLoChequeado / 100.0)
                    .setScale(3, RoundingMode.HALF_UP).toDouble()

            // totalValue collects the rounded shares across plots; like the worker totals, it
            // never includes the last-plot correction.
            maqCuartelId.totalValue += nuevo

            if (isCargando) {
                DebugLog.logger.log(
                    maqCuartelId.machineryId.toString() + " - " + maqCuartelId.start + " - " + maqCuartelId.end + " - " + maqCuartelId.hour + " - " + nuevo
                )
            }

            // On the last plot the remaining hours are added, so the written shares sum to hour.
            if (last && maqCuartelId.totalValue != maqCuartelId.hour) {
                nuevo = BigDecimal(nuevo + (maqCuartelId.hour - maqCuartelId.totalValue))
                    .setScale(3, RoundingMode.HALF_UP)
                    .toDouble()
            }

            val values = ContentValues()
            values.put("fecha_hora", fechaHora)
            values.put("id_maquinarias", maqCuartelId.machineryId)
            // inicio is recorded before start is advanced, so it holds the reading where this
            // plot's share begins.
            values.put("inicio", maqCuartelId.start)
            // A positive start is treated as a meter reading: it moves forward by this plot's
            // hours and is snapped to end on the last plot. Example: start 100.0, end 110.0 and
            // hour 10.0 with 40% and 60% plots gives rows from 100 to 104 and from 104 to 110.
            // With start 0.0, the row's final is simply end.
            if (maqCuartelId.start > 0.0) {
                maqCuartelId.start = BigDecimal(maqCuartelId.start + nuevo)
                    .setScale(3, RoundingMode.HALF_UP)
                    .toDouble()
                if (last && maqCuartelId.start != maqCuartelId.end) {
                    maqCuartelId.start += maqCuartelId.end - maqCuartelId.start
                }
                values.put("final", maqCuartelId.start)
            } else {
                values.put("final", maqCuartelId.end)
            }

            values.put("hora", nuevo)
            values.put("estado", aprox)
            AppSofia.getWritableDb().insert(
                "maquina_moviento",
                null,
                values
            )
        }
        if (isCargando) {
            DebugLog.logger.log("Productos:")
        }
        // Products with no aplicacion are skipped. Quantities use the percentage of the total
        // area, unlike workers and machines. Example: a 2.0 plot out of 10.0 total with quantity
        // 50.0 gets 10.0.
        productos.forEach { productoAplicado ->
            val productoOrden = productoAplicado.aplicacion
            if (productoOrden != null) {
                var nuevo: Double =
                    BigDecimal.valueOf(productoOrden.quantity * porcentajeDelTotal / 100.0)
                        .setScale(3, RoundingMode.HALF_UP).toDouble()

                productoOrden.totalQuantity += nuevo

                // Same last-plot absorption against quantity, based on the running totalQuantity.
                if (last && productoOrden.totalQuantity != productoOrden.quantity) {
                    nuevo = BigDecimal(
                        nuevo + (productoOrden.quantity - productoOrden.totalQuantity)
                    ).setScale(3, RoundingMode.HALF_UP).toDouble()
                }

                if (isCargando) {
                    DebugLog.logger.log(
                        productoOrden.id.toString() + " - " + productoOrden.totalQuantity + " - " + nuevo
                    )
                }

                val contentValues = ContentValues()
                contentValues.put("fecha_hora", fechaHora)
                contentValues.put("id_producto", productoAplicado.producto.idProducto)
                contentValues.put("fecha_ingreso", productoOrden.date)
                contentValues.put("dosis_ha", productoOrden.dose)
                contentValues.put("mojamiento_ha", productoOrden.wetness)
                contentValues.put("cantidad", nuevo)
                contentValues.put("tratamiento", productoOrden.treatment)
                contentValues.put("estado", aprox)
                contentValues.put("reporte", aprox)
                contentValues.put("tipo_dosis", productoOrden.stage)
                AppSofia.getWritableDb().insert(
                    "movimiento_producto_bodega", null, contentValues
                )
            }
        }
        // Every tracking point of the order is copied under this plot's key, so each plot record
        // carries the full track.
        rastreoTrabajos.forEach { trackingRecord ->
            val values = ContentValues()
            values.put("fecha_hora", fechaHora)
            values.put("registro", trackingRecord.registry)
            values.put("fecha", trackingRecord.date)
            values.put("hora", trackingRecord.time)
            values.put("longitud", trackingRecord.longitude)
            values.put("latitud", trackingRecord.latitude)
            values.put("eventos", trackingRecord.events)
            AppSofia.getWritableDb().insert("tracking_labores", null, values)
        }
    }

    /**
     * Creates and saves the order, and does nothing when there is no order. It requires a faena
     * (numeroEnvase), at least one selected plot and at least one product, reporting the first
     * failure through mensajes. On success it stores the plots, products and machines on the order
     * and saves it. When GPS control is on, it also starts a ControlRastreo and records the
     * opening point.
     */
    override fun clear() {
        if (viewModel.orden != null) {
            val context = AppSofia.getAppContext()
            val cuartelesCarga = viewModel.cuarteles.filter { it.seleccionado }
            val orden = viewModel.orden as ApplicationOrder
            val faena = viewModel.orden?.numeroEnvase
            if (faena == null || faena == 0) {
                viewModel.mensajes.value = "Debe seleccionar faena"
                return
            }
            if (cuartelesCarga.isEmpty()) {
                viewModel.mensajes.value = AppSofia.getAppContext().getString(R.string.mensaje_sin_cuarteles)
                return
            }
            if (viewModel.productos.isEmpty()) {
                viewModel.mensajes.value = AppSofia.getAppContext().getString(R.string.mensaje_sin_productos)
                return
            }
            // The selected plots' cuartelData objects are mutated, so isOpcion ends up true on
            // each of them.
            val cuartelesArray = cuartelesCarga.map {
                val cuartel = it.cuartelData
                cuartel.isOpcion = it.seleccionado
                cuartel
            }.toTypedArray<Cuartel>()
            // A product with no aplicacion is saved as a blank Product rather than dropped.
            val productoArray = viewModel.productos.map {
                it.aplicacion ?: Product()
            }.toTypedArray<Product>()
            // Each machine's horometros is overwritten with its accumulator hour, as text, before
            // saving.
            val maquinariaArray = viewModel.maquinarias.map {
                val maquinaria = it.maquinaria
                maquinaria.horometros = it.acumulador.hour.toString()
                maquinaria
            }.toTypedArray<Maquinaria>()
            orden.setResources(cuartelesArray, productoArray, maquinariaArray)
            val db = AppSofia.getWritableDb()
            val id = orden.saveOrder(db)
            // Only a positive id counts as success, and that id is published through
            // estadoLiveData.
            if (id > 0) {
                viewModel.estadoLiveData.value = id
                val rastreo = viewModel.rastreo
                // With rastreo absent or GPS control off, no tracking is started and no point is
                // recorded.
                if (rastreo != null && rastreo.isControlGps) {
                    viewModel.control = ControlRastreo(
                        WorkType.Aplicacion,
                        orden.fechaInicio,
                        rastreo.timeGpsOption,
                        rastreo.gpsTime,
                        context
                    )

                    // The point's coordinates come from viewModel.costoTotal and costoAdicional,
                    // paired with the current time and date and the new-record action code.
                    viewModel.control?.registrarPunto(
                        LatLng(viewModel.costoTotal, viewModel.costoAdicional),
                        WorkerUtils().currentTime(),
                        WorkerUtils().currentDate(),
                        AccionRegistro.NuevoRegistro.codigo,
                        context,
                        false
                    )
                }
            } else {
                viewModel.mensajes.value = "Error al crear la nueva orden"
            }
        }
    }

    /**
     * Loads the order's machine movements: one MaquinariaAplicada per maquina_moviento row under
     * the order key. The row's id, start, end and hour go into a MachineMovement accumulator. The
     * callback always runs, with an empty list when there are no rows.
     */
    override fun cargarProductos(callback: (List<MaquinariaAplicada>?) -> Unit) {
        val listaMaqOrden = ArrayList<MaquinariaAplicada>()
        val writableDatabase = AppSofia.getWritableDb()
        val cursor = writableDatabase.rawQuery(
            "select id_maquinarias_moviento,id_maquinarias,inicio,final,hora " +
                    "FROM maquina_moviento " +
                    " WHERE  fecha_hora = ?",
            arrayOf(fechaOrden())
        )
        if (cursor.moveToFirst()) {
            do {
                val id = cursor.getInt(0)
                val maquinaria = cursor.getInt(1)
                val start = cursor.getDouble(2)
                val end = cursor.getDouble(3)
                val hora = cursor.getDouble(4)
                // An id missing from the inventory yields a blank Maquinaria instead of skipping
                // the row.
                val inventario = MachineryDao.instance.findById(maquinaria) ?: Maquinaria()
                val maqOrden = MaquinariaAplicada(maquinaria, inventario)
                maqOrden.acumulador = MachineMovement(
                    id,
                    viewModel.orden?.fechaInicio,
                    maquinaria,
                    start,
                    end,
                    hora
                )
                listaMaqOrden.add(maqOrden)
            } while (cursor.moveToNext())
        }
        cursor.close()
        callback(listaMaqOrden)
    }

    /**
     * Loads the order's product movements (rows with respaldo = 0) into ProductoAplicado entries.
     * Each entry pairs the warehouse product for the current campo with a Product built from the
     * row. Null cantidad, dosis_ha, mojamiento_ha and tipo_dosis become 0. The callback always
     * runs, possibly with an empty list.
     */
    override fun cargarTrabajadores(callback: (List<ProductoAplicado>?) -> Unit) {
        val listaProductos = ArrayList<ProductoAplicado>()
        val queryProductos =
            "select p.nombre_producto,p.cantidad,p.dosis_ha,p.mojamiento_ha,p.clasificacion,p.id_movimiento_producto,(select bp.unidad_medidad from bodega_producto bp where bp.id_producto=p.id_producto), p.tratamiento, p.id_producto, p.tipo_dosis FROM movimiento_producto_bodega p " +
                    "WHERE p.respaldo = 0 and p.fecha_hora = ?"

        val c = AppSofia.getWritableDb().rawQuery(queryProductos, arrayOf(fechaOrden()))
        when {
            c.moveToFirst() -> {
                do {
                    val nombre = c.getString(0)
                    var cantidad: Double? = if (c.isNull(1)) null else c.getDouble(1)
                    if (cantidad == null) cantidad = 0.0
                    c.getString(1)
                    val um = LookupQueries().unitName(c.getString(6))
                    var dosis: Double? = (if (c.isNull(2)) null else c.getDouble(2))
                    if (dosis == null) dosis = 0.0
                    var mojamiento: Double? = if (c.isNull(3)) null else c.getDouble(3)
                    if (mojamiento == null) mojamiento = 0.0
                    val tipoAplicacion = c.getString(4)
                    val movimientoId = c.getInt(5)
                    val tratamiento = c.getInt(7)
                    val idProducto = c.getInt(8)
                    var tipoDosis: Int? = (if (c.isNull(9)) null else c.getInt(9))
                    if (tipoDosis == null) tipoDosis = 0

                    val productoOrden = ProductoAplicado(
                        idProducto,
                        WarehouseProductDao.companion.findProduct(idProducto, viewModel.campo)
                    )

                    val producto =
                        Product(
                            movimientoId,
                            nombre,
                            cantidad,
                            dosis,
                            mojamiento,
                            tratamiento
                        )
                    // stage holds tipo_dosis; onChangeProducto and guardarRegistroTrabajo write it
                    // back to that column.
                    producto.stage = tipoDosis
                    productoOrden.aplicacion = producto
                    listaProductos.add(productoOrden)

                } while (c.moveToNext())
            }
        }
        c.close()
        callback(listaProductos)
    }

    /**
     * Loads the workers assigned to the order from orden_trabajadores. Each rut is looked up for
     * the current campo, and its text form becomes the display name. The GPS code is kept in
     * descripcion, which onChangeTrabajador and awaitResult later use as the worker's codigo_gps.
     */
    override fun cargarCuarteles(callback: (List<InsumoOrden>?) -> Unit) {
        val listaTrabajadores = ArrayList<InsumoOrden>()
        val c = AppSofia.getWritableDb().rawQuery(
            " Select rut, codigo_gps from orden_trabajadores where fecha_hora = ?",
            arrayOf(fechaOrden())
        )

        when {
            c.moveToFirst() -> {
                do {
                    // Null columns become empty strings, so the lookup and the row always get a
                    // non-null rut.
                    val rut = c.getString(0) ?: ""
                    val codigoGps = c.getString(1) ?: ""
                    val trabajador = WorkerRepository().findByRutAndField(rut, viewModel.campo)

                    val trabajadorOrden = InsumoOrden(rut, trabajador.toString())

                    trabajadorOrden.producto = trabajador
                    trabajadorOrden.descripcion = codigoGps
                    listaTrabajadores.add(trabajadorOrden)
                } while (c.moveToNext())
            }
        }
        c.close()
        callback(listaTrabajadores)
    }

    /**
     * Persists a product's edited quantity, dose, wetting and dose type, but only when the order
     * already has an application number and changed is true; checked is not used. The row is
     * matched by its movement id, concatenated into the where clause, together with the order key.
     */
    override fun onChangeProducto(
        producto: ProductoAplicado,
        checked: Boolean,
        changed: Boolean
    ) {
        val db = AppSofia.getWritableDb()
        val productoAplicado = producto.aplicacion
        if (viewModel.tieneNumeroAplicaciones()) {
            if (changed) {
                val values = ContentValues()
                values.put("cantidad", productoAplicado?.quantity)
                values.put("dosis_ha", productoAplicado?.dose)
                values.put("mojamiento_ha", productoAplicado?.wetness)
                values.put("tipo_dosis", productoAplicado?.stage)
                AppSofia.getWritableDb().update(
                    "movimiento_producto_bodega",
                    values,
                    "id_movimiento_producto = " + producto.aplicacion?.id + " and fecha_hora = ?",
                    arrayOf(fechaOrden())
                )
            }
        }
    }

    /**
     * Keeps orden_trabajadores in step with a worker toggle, for orders with an application number
     * only. With checked false, the worker is added: inserted when changed is false, or has its
     * GPS code updated when changed is true. With checked true, the worker's row for this order is
     * deleted.
     */
    override fun onChangeTrabajador(
        trabajador: InsumoOrden,
        checked: Boolean,
        changed: Boolean
    ) {
        if (viewModel.tieneNumeroAplicaciones()) {
            DebugLog.logger.log(trabajador.rut + " - delete: " + checked)
            if (!checked) {
                if (!changed) {
                    val valores = ContentValues()
                    valores.put("rut", trabajador.rut)
                    valores.put("fecha_hora", viewModel.orden?.fechaInicio)
                    valores.put("estado", 1)
                    // codigo_gps is written only when the worker has a GPS code.
                    if (trabajador.descripcion != null) {
                        valores.put("codigo_gps", trabajador.descripcion)
                    }
                    AppSofia.getWritableDb().insert(
                        "orden_trabajadores",
                        null,
                        valores
                    )
                } else {
                    DebugLog.logger.log("Update")
                    val valores = ContentValues()
                    valores.put("codigo_gps", trabajador.descripcion)

                    AppSofia.getWritableDb().update(
                        "orden_trabajadores", valores, "fecha_hora = ? AND rut = ?",
                        arrayOf(viewModel.orden?.fechaInicio, trabajador.rut)
                    )
                }
            } else {
                AppSofia.getWritableDb().delete(
                    "orden_trabajadores",
                    "rut = ? and fecha_hora = ?",
                    arrayOf(trabajador.rut, fechaOrden())
                )
            }
        }
    }

    /**
     * Recounts plot progress for an order with an application number and writes it to the order
     * row. data and checked are not used; the whole array is recounted.
     */
    override fun onChangeCuartel(
        cuarteles: Array<CuartelSeleccion>,
        data: CuartelSeleccion,
        checked: Boolean
    ) {
        if (viewModel.tieneNumeroAplicaciones()) {
            val info = viewModel.orden?.buildCuartelesInfo(cuarteles.map { it.cuartelData }.toTypedArray<Cuartel>())
            DebugLog.logger.log(
                info?.checked.toString() + ", " + info?.total + ", " + info?.listos + ", " + info?.listaCheckedString
            )
            val valores = ContentValues()
            valores.put("cuartel_listo", info?.total)
            // Stored as checked minus total. For example, checked 5 and total 2 give cuartel_listo
            // 2 and cuartel_por_hacer 3.
            valores.put(
                "cuartel_por_hacer",
                (info?.checked ?: 0) - (info?.total ?: 0)
            )
            valores.put("lista_cuarteles_listo", info?.listaCheckedString)
            AppSofia.getWritableDb().update(
                "orden_aplicacion_app",
                valores,
                "fecha_hora = ?",
                arrayOf(fechaOrden())
            )
        }
    }

    /**
     * Resets which panels the screen shows based on sync state, then reloads machines and sets
     * isCargando, which enables the debug logs during the prorated save.
     */
    override fun refrescar() {
        uiState.apply {
            mostrarFiltros = false
            mostrarTriple = false
            // The norms panel follows the constructor order's sync state and is shown for
            // existing, ready-to-send or synchronized orders.
            mostrarNormas =
                trabajoAgricolaOrdenAplicacion.syncState == SprayJob.SyncState.EXISTENTE
                        || trabajoAgricolaOrdenAplicacion.syncState == SprayJob.SyncState.LISTO_ENVIO
                        || trabajoAgricolaOrdenAplicacion.syncState == SprayJob.SyncState.SINCRONIZADO
            ocultarPanel = true
        }
        // For orders with an application number, the protection and wash sections are hidden. Sent
        // or synchronized orders also hide the header, existing ones open the protective equipment
        // menu, and other states change nothing further.
        if (viewModel.tieneNumeroAplicaciones()) {
            uiState.mostrarProteccion = false
            uiState.mostrarLavado = false
            when (viewModel.orden?.syncState) {
                SprayJob.SyncState.LISTO_ENVIO, SprayJob.SyncState.SINCRONIZADO -> {
                    uiState.mostrarCabecera = false
                }
                SprayJob.SyncState.EXISTENTE -> uiState.seleccionEquipo =
                    OrdenAplicacionViewModel.ConfiguracionEquipo.MenuEquipoProteccion(uiState)
                else -> Unit
            }
        }
        viewModel.cargarMaquinarias()
        isCargando = true
    }

    /**
     * Entry point for saving. The first call that passes validation only opens prorating. The next
     * call, with the dialog filled, performs the prorated save. A failed validation on either call
     * only shows a message.
     */
    override suspend fun awaitResult() {
        val context = AppSofia.getAppContext()
        val orden = viewModel.orden as ApplicationOrder

        validarOrden(viewModel, { mensaje -> viewModel.mensajes.value = mensaje }, {
            if (isProrrateando) {
                // Runs before any plot is written, so machine accumulators hold the dialog values.
                // Prorating mode is then left before the writes begin.
                recalcularDistribucion()
                isProrrateando = false
                /// Inicio de proceso
                val cuartelesCarga = viewModel.cuarteles
                    .filterNot { it.cuartelData.isActivo }
                // The area is summed over all non-active plots, whether checked or not.
                val hectareas = this.sumarHectareas(cuartelesCarga.map { it.cuartelData })
                val rastreo = viewModel.rastreo
                // With tracking configured and GPS control on, the closing point is recorded
                // before saving, using the same coordinate source as clear.
                if (rastreo != null) {
                    val t = WorkerUtils()
                    if (rastreo.isControlGps) {
                        viewModel.control?.registrarPunto(
                            LatLng(viewModel.costoTotal, viewModel.costoAdicional),
                            t.currentTime(),
                            t.currentDate(),
                            AccionRegistro.CerrarRegistro.codigo,
                            context,
                            false
                        )
                    }
                }
                // With zero area nothing is written, although prorating mode has already been left
                // and the closing point recorded.
                if (hectareas.totales > 0) {
                    if (isCargando) {
                        DebugLog.logger.log("======================  Guardado de orden de aplicacion ======================")
                        DebugLog.logger.log("======================  Trabajadores ======================")
                        viewModel.insumos.forEach {
                            DebugLog.logger.log(
                                it.nombre + " - " + it.rut
                            )
                        }
                        DebugLog.logger.log("======================  Maquinarias ======================")
                        viewModel.maquinarias.forEach {
                            DebugLog.logger.log(
                                it.id.toString() + " - " + it.acumulador?.start + " - " + it.acumulador?.end + " - " + it.acumulador?.hour
                            )
                        }
                        DebugLog.logger.log("======================  Productos ======================")
                        viewModel.productos.forEach {
                            DebugLog.logger.log(
                                it.idProducto.toString() + ", " + it.aplicacion?.name + " - " + it.aplicacion?.quantity.toString()
                            )
                        }
                    }
                    // Read once and reused for every plot and for the final upload flag.
                    val rastreoLabores = this.queryRastreoLabores()
                    val cuartelesDone = StringBuilder()
                    // One shared TrabajadorProrrateo per worker, so its totals accumulate across
                    // all plot calls.
                    val trabajadores = viewModel.insumos.map {
                        TrabajadorProrrateo(
                            rut = it.rut,
                            codigoGps = it.descripcion
                        )
                    }.toMutableList()
                    // The same accumulator objects are updated per plot and read again when the
                    // global rows are written.
                    val maquinarias = viewModel.maquinariasActivas.toTypedArray()
                    if (isCargando) {
                        DebugLog.logger.log("=== Construccion de trabajos agricolas por cuartel ===")
                    }
                    var trabajos = 0
                    // Only checked plots are written, but the index passed is the position in the
                    // full list so it lines up with count. Each written id is appended with a
                    // trailing comma, giving for example "3,5,".
                    cuartelesCarga.forEachIndexed { i, cuartel ->
                        if (cuartel.cuartelData.isOpcion) {
                            cuartelesDone.append(cuartel.cuartelId).append(",")
                            this.guardarRegistroTrabajo(
                                cuartelId = cuartel.cuartelId,
                                hectareas = hectareas,
                                index = i,
                                count = cuartelesCarga.size,
                                rastreoTrabajos = rastreoLabores.toTypedArray(),
                                trabajadores = trabajadores,
                                productos = viewModel.productos,
                                maquinarias = maquinarias
                            )
                            trabajos++
                        }
                    }
                    if (isCargando) {
                        DebugLog.logger.log(
                            "cuarteles terminados string="
                                    + cuartelesDone
                        )
                    }
                    if (isCargando) {
                        DebugLog.logger.log("===== FINAL DE PRORRATEO =====")
                    }
                    val cv = ContentValues()
                    // The order gets finalizado 0 and its end date and time only when every
                    // non-active plot was checked and written; otherwise only cuartel_subido
                    // changes.
                    if (trabajos == cuartelesCarga.size) {
                        cv.put("finalizado", 0)
                        cv.put("fecha_termino_aplica", orden.fechaTerminoAplica)
                        cv.put("hora_termino_aplica", orden.horaTerminoAplica)
                    }
                    cv.put("cuartel_subido", cuartelesDone.toString())
                    AppSofia.getWritableDb().update(
                        "orden_aplicacion_app",
                        cv,
                        "fecha_hora = ?",
                        arrayOf(fechaOrden())
                    )
                    // Publishes numeroAplicaciones to signal that the save finished.
                    viewModel.estadoLiveData.value = viewModel.numeroAplicaciones
                    if (isCargando) {
                        DebugLog.logger.log("==== Actualizacion de maquinarias globales de la orden ====")
                    }
                    // Writes each machine's final reading and total hours back to the order's own
                    // movement rows. When start was positive it has been advanced per plot, so
                    // final becomes the last plot's closing reading. A machine without an
                    // accumulator writes the defaults of an empty MachineMovement.
                    viewModel.maquinariasActivas.forEach {
                        val maqCuartelId = it.acumulador ?: MachineMovement()
                        if (isCargando) {
                            DebugLog.logger.log(
                                maqCuartelId.machineryId.toString() + ", " + maqCuartelId.start + " - " + maqCuartelId.end + " - " + maqCuartelId.hour
                            )
                        }
                        val cv = ContentValues()
                        cv.put("final", maqCuartelId.start)
                        cv.put("hora", maqCuartelId.hour)
                        AppSofia.getWritableDb().update(
                            "maquina_moviento",
                            cv,
                            "fecha_hora = ? and id_maquinarias =${it.id}",
                            arrayOf(fechaOrden())
                        )
                    }
                    if (isCargando) {
                        DebugLog.logger.log("=== Actualizacion de todos los rastreo labores ===")
                        rastreoLabores.forEach { DebugLog.logger.log(it.time.toString()) }
                    }
                    // Only points not yet uploaded are flagged, and only when some were read
                    // earlier.
                    if (rastreoLabores.isNotEmpty()) {
                        AppSofia.getWritableDb().execSQL(
                            "UPDATE tracking_labores SET subido=1 where subido=0 and fecha_hora = ? ",
                            arrayOf<Any?>(fechaOrden())
                        )
                    }
                }
            } else {
                // First pass: enter prorating with a new, empty dialog state instead of saving.
                isProrrateando = true
                prorrateoState = CuartelProrrateo()
            }
        })
    }


    /**
     * Mutable area sums filled by sumarHectareas; checked covers the plots with isOpcion set.
     */
    data class CuartelesHectareas(var totales: Double, var notChecked: Double, var checked: Double)


    /**
     * Persists the climate choice for an order with an application number, turning zero or
     * negative values into 0. The row key is the constructor order's fechaInicio.
     */
    override fun onTipoSeleccionado(clima: Int) {
        if (viewModel.tieneNumeroAplicaciones()) {
            val contentValues = ContentValues()
            contentValues.put("clima", if (clima <= 0) 0 else clima)
            AppSofia.getWritableDb().update(
                "orden_aplicacion_app",
                contentValues,
                "fecha_hora = ?",
                arrayOf(trabajoAgricolaOrdenAplicacion.fechaInicio)
            )
        }
    }

    /**
     * Writes cobertura for any order that is not blocked, with no application-number check. The
     * value is interpolated into the SQL text.
     */
    override fun onOrdenSeleccionada(cobertura: Int) {
        if (!viewModel.bloqueado) {
            AppSofia.getWritableDb().execSQL(
                "UPDATE orden_aplicacion_app SET cobertura = $cobertura WHERE fecha_hora = ?",
                arrayOf<Any?>(fechaOrden())
            )
        }
    }

    /**
     * The value is always kept in memory as idMaquinaria, but is written as estado_fenologico only
     * for orders with an application number.
     */
    override fun onMesSeleccionado(estadoFenologico: Int) {
        viewModel.orden?.idMaquinaria = estadoFenologico
        if (viewModel.tieneNumeroAplicaciones()) {
            val contentValues = ContentValues()
            contentValues.put("estado_fenologico", estadoFenologico)
            AppSofia.getWritableDb().update(
                "orden_aplicacion_app",
                contentValues,
                "fecha_hora = ?",
                arrayOf(fechaOrden())
            )
        }
    }

    /**
     * Writes the start or end application date and hour right away, each only when non-null, with
     * no application-number or blocked check.
     */
    override fun setFechaHora(esInicio: Boolean, fecha: String?, hora: String?) {
        if (esInicio) {
            if (fecha != null) {
                AppSofia.getWritableDb().execSQL(
                    "update orden_aplicacion_app Set fecha_inicio_aplica = ? where fecha_hora = ? ",
                    arrayOf<Any?>(fecha, fechaOrden())
                )
            }
            if (hora != null) {
                AppSofia.getWritableDb().execSQL(
                    "update orden_aplicacion_app Set hora_inicio_aplica = ? where fecha_hora = ? ",
                    arrayOf<Any?>(hora, fechaOrden())
                )
            }
        } else {
            if (fecha != null) {
                AppSofia.getWritableDb().execSQL(
                    "update orden_aplicacion_app Set fecha_termino_aplica = ? where fecha_hora = ? ",
                    arrayOf<Any?>(fecha, fechaOrden())
                )
            }
            if (hora != null) {
                AppSofia.getWritableDb().execSQL(
                    "update orden_aplicacion_app Set hora_termino_aplica = ? where fecha_hora = ? ",
                    arrayOf<Any?>(hora, fechaOrden())
                )
            }
        }
    }

    /**
     * Persists temperatura for orders with an application number, keyed by the constructor order's
     * fechaInicio.
     */
    override fun onPesoIngresado(temperatura: Double) {
        if (viewModel.tieneNumeroAplicaciones()) {
            val contentValues = ContentValues()
            contentValues.put("temperatura", temperatura)
            AppSofia.getWritableDb().update(
                "orden_aplicacion_app",
                contentValues,
                "fecha_hora = ?",
                arrayOf(trabajoAgricolaOrdenAplicacion.fechaInicio)
            )
        }
    }

    /**
     * Same as onTipoSeleccionado, but for vientos: zero or negative values are stored as 0.
     */
    override fun onAnioSeleccionado(vientos: Int) {
        if (viewModel.tieneNumeroAplicaciones()) {
            val contentValues = ContentValues()
            contentValues.put("vientos", if (vientos <= 0) 0 else vientos)
            AppSofia.getWritableDb().update(
                "orden_aplicacion_app",
                contentValues,
                "fecha_hora = ?",
                arrayOf(trabajoAgricolaOrdenAplicacion.fechaInicio)
            )
        }
    }

    /**
     * Per-worker running totals for one prorated save. jornadasTotal and horasTotal start at 0 and
     * grow by each plot's rounded share.
     */
    data class TrabajadorProrrateo(
        val rut: String,
        var jornadasTotal: Double = 0.0,
        var horasTotal: Double = 0.0,
        var codigoGps: String?
    )

    /**
     * Inputs of the prorating dialog. The delegated properties are Compose state, so edits
     * recompose the UI, while estado and horas are plain fields.
     */
    class CuartelProrrateo {
        /**
         * While this is 0, recalcularDistribucion adds horas to each active machine's consumption.
         */
        var estado = 0
        var horasDia by mutableStateOf<Double?>(0.0)
        var jornadaDia by mutableStateOf<Double?>(0.0)
        /**
         * Starts null, which passes validarOrden's jornadas check until a value is entered.
         */
        var jornadas by mutableStateOf<Double?>(null)
        var horas: Double? = null
        /**
         * Its text must be non-blank to save, and its jornadasValue and horasValue are the totals
         * guardarRegistroTrabajo splits across plots.
         */
        val horario = InputHorarioLaboral()
        var descripcion by mutableStateOf<String?>(null)
    }
}
