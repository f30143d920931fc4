/*
 * Runs a screen that lists, creates, edits and deletes equipment calibration records for the
 * session's current field. onCreate first loads two description-to-id lookup maps from
 * calibrar_configuraciones on the IO dispatcher, and only then builds FactoryHistoryRecord with a
 * set of callbacks. One callback lists records, one turns a record into labelled summary rows, a
 * Compose form writes each field into a shared state under string keys, and a submit handler reads
 * those same keys back to insert or update through MeasuringEquipmentDao. Deleting goes through
 * dao.deleteById with the record's idInterno. A camera result observer tied to the activity
 * lifecycle is shared with the form's photo gallery.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_calibrar_equipo

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.lifecycleScope
import app.database.WorkerUtils
import app.logging.DebugLog
import app.model2.EquipmentCalibration
import app.sofia.data.MeasuringEquipmentDao
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import factory.history.FactoryHistoryRecord
import factory.history.ActivityExtensionsKt
import app.ui.modal.RationaleData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.compose.SofiaCompose.Companion.ItemInfoMenuRegistroData
import ui.form.SofiaDate
import ui.form.SofiaSpace
import ui.form.NumberType
import ui.form.SofiaDropdown
import ui.form.SofiaGallery
import ui.form.SofiaGalleryState.CameraResultObserver
import ui.form.SofiaInput
import ui.form.parseDate
import ui.form.rememberSofiaGalleryState
import ui.form.rememberSofiaDropdownItems

class HistorialCalibrarEquipo2: AppCompatActivity() {

    /**
     * Built while the activity is constructed, from its activityResultRegistry; onCreate adds it
     * as a lifecycle observer and the form's gallery state receives the same instance.
     */
    val cameraObserver = CameraResultObserver(activityResultRegistry)

    /**
     * Runs a blocking query, so onCreate calls it only inside withContext(Dispatchers.IO). It keys
     * the map by description, so if two rows share a descripcion the later row's id wins. If the
     * query returns null, the method returns an empty map.
     */
    fun loadTipoMedicion(): Map<String, Int> {
        val map = mutableMapOf<String, Int>()
        AppSofia.getWritableDb().rawQuery(
            "SELECT descripcion, id FROM calibrar_configuraciones " +
                    "WHERE tipo_registro = 'tipo_medicion'",
            null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val descripcion = cursor.getString(0)
                val id = cursor.getInt(1)
                map[descripcion] = id
            }
        }
        return map
    }

    /**
     * Works the same way as loadTipoMedicion but keeps rows whose tipo_registro is 'tipo_patron'.
     * The form and the summary rows use the result to turn a stored tipoPatron id back into its
     * description.
     */
    fun loadTipoPatron(): Map<String, Int> {
        val map = mutableMapOf<String, Int>()
        AppSofia.getWritableDb().rawQuery(
            "SELECT descripcion, id FROM calibrar_configuraciones " +
                    "WHERE tipo_registro = 'tipo_patron'",
            null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val descripcion = cursor.getString(0)
                val id = cursor.getInt(1)
                map[descripcion] = id
            }
        }
        return map
    }

    override fun onCreate(
        savedInstanceState: Bundle?,
    ) {

        super.onCreate(savedInstanceState)

        // Adding the observer here ties the camera observer to this activity's lifecycle from
        // creation onward.
        lifecycle.addObserver(cameraObserver)

        val dao = MeasuringEquipmentDao()

        // These are vars captured by the callbacks below; the coroutine reassigns them, and the
        // callbacks read whatever value they hold when invoked, which is the loaded maps because
        // the builder is created after loading.
        var tipoMedicion: Map<String, Int> = emptyMap()
        var tipoPatron: Map<String, Int> = emptyMap()


        // lifecycleScope runs on the main dispatcher and is cancelled when the activity is
        // destroyed; withContext suspends until both queries finish on IO, then resumes on main to
        // build the screen.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                tipoMedicion = loadTipoMedicion()
                tipoPatron = loadTipoPatron()
            }


            // onClear reloads the records whose "campo" equals the session's campoId.
            // onInputChanged builds five summary rows and turns the stored ids back into
            // descriptions by searching the map entries for a matching value. For example, with
            // tipoMedicion {"A" to 1, "B" to 2}, a record with tipoMedicion 2 shows "B", while an
            // id of 5 finds no entry and shows an empty string. The row labelled cantidad shows
            // the capacidad value.
            FactoryHistoryRecord<EquipmentCalibration>(
                activity = this@HistorialCalibrarEquipo2,
                title = getString(R.string.calibracion_equipos_medicion),
                configureInputComponents = { val config = this
                    config.onClear = {
                        dao.listByField(
                            mapOf(
                                "campo" to AppSofia.getSession().campoId
                            )
                        ) as List<EquipmentCalibration>
                    }
                    config.onInputChanged = { data ->
                        DebugLog.log(tipoMedicion.toString())
                        DebugLog.log(tipoPatron.toString())
                        listOf(
                            ItemInfoMenuRegistroData(getString(R.string.fecha), data.fecha),
                            ItemInfoMenuRegistroData(
                                getString(R.string.tipo_medicion),
                                tipoMedicion.entries
                                    .firstOrNull { it.value == data.tipoMedicion }?.key ?: ""
                            ),
                            ItemInfoMenuRegistroData(
                                getString(R.string.referencia),
                                data.referencia
                            ),
                            ItemInfoMenuRegistroData(
                                getString(R.string.cantidad),
                                data.capacidad.toString()
                            ),
                            ItemInfoMenuRegistroData(
                                getString(R.string.tipo_patron),
                                tipoPatron.entries
                                    .firstOrNull { it.value == data.tipoPatron }?.key ?: ""
                            )
                        ).toTypedArray()
                    }
                },
                configureForm = { val actionController = this


                    actionController.dialogCallback = { state, data ->

                        rememberCoroutineScope()


                        SofiaDate(
                            parseDate(data?.fecha ?: "") ?: java.util.Calendar.getInstance().time,
                        ){

                            // Each form widget writes its value into state under a key that
                            // onSubmitForm reads back by the same name. The date picker starts
                            // from the record's fecha, or from the current time when there is no
                            // record or parseDate returns null. Both dropdowns store the selected
                            // Int id and store 0 when the value is not an Int.
                            state.put(
                                "date",
                                it
                            )
                        }
                        SofiaSpace()

                        val medicionItems by rememberSofiaDropdownItems(tipoMedicion)

                        SofiaDropdown(
                            initialKey = tipoMedicion.entries
                                .firstOrNull { data != null && it.value == data.tipoMedicion }?.key,
                            items = medicionItems,
                            label = getString(R.string.tipo_medicion),
                            onSelectItem = { _, value ->

                                state.put(
                                    "tipo_medicion",
                                    value as? Int ?: 0
                                )
                            }
                        )

                        SofiaInput(
                            value = data?.referencia ?: "",
                            label = getString(R.string.referencia),
                            type = NumberType.text
                        ) {

                            // Stored as entered text; on submit an empty string still counts as a
                            // value, unlike the date.
                            state.put("referencia", it)
                        }

                        SofiaSpace()

                        SofiaInput(
                            value = data?.capacidad?.toString() ?: "",
                            label = getString(R.string.capacidad),
                            type = NumberType.decimal
                        ) {

                            state.put("capacidad", it)
                        }

                        SofiaSpace()

                        val selectedPatron by rememberSofiaDropdownItems(tipoPatron)

                        SofiaDropdown(
                            initialKey = tipoPatron.entries
                                .firstOrNull { data != null && it.value == data.tipoPatron }?.key,
                            items = selectedPatron,
                            label = getString(R.string.tipo_patron),
                            onSelectItem = { _, value ->

                                state.put(
                                    "tipo_patron",
                                    value as? Int ?: 0
                                )
                            }
                        )

                        SofiaSpace()

                        SofiaInput(
                            value = data?.pesoPatron?.toString() ?: "",
                            label = getString(R.string.peso_patron),
                            type = NumberType.decimal
                        ) {

                            // The standard weight follows the same rule as capacidad: stored as
                            // text, then turned into a Double or 0.0 on submit.
                            state.put("peso_patron", it)
                        }

                        SofiaSpace()

                        SofiaInput(
                            value = data?.pesoObtenido?.toString() ?: "",
                            label = getString(R.string.peso_obtenido),
                            type = NumberType.decimal
                        ) {

                            // The obtained weight is parsed the same way on submit, with 0.0 when
                            // the text is not a number.
                            state.put("peso_obtenido", it)
                        }

                        SofiaSpace()



                        mapOf(
                            getString(R.string.gen_ok) to 1,
                            getString(R.string.gen_fail) to 0
                        ).let { responsesLabels ->

                            val responseItems by rememberSofiaDropdownItems(responsesLabels)

                            // This finds the record's resultado among the values in insertion
                            // order [1, 0] and falls back to 1 when there is no record. A new
                            // record gives index 0, so the OK label is preselected, and resultado
                            // 0 gives index 1, the fail label. Any other value gives -1, so
                            // elementAtOrNull returns null and nothing is preselected.
                            val dataIndex = responsesLabels.values.indexOfFirst {
                                it == (data?.resultado ?: 1)
                            }

                            // On selection the mapped value (1 for OK, 0 for fail) goes into
                            // state, and a non-Int value falls back to 1.
                            SofiaDropdown(
                                initialKey = responsesLabels.keys.elementAtOrNull(dataIndex),
                                items = responseItems,
                                label = getString(R.string.resultado),
                                onSelectItem = { _, value ->

                                    state.put("resultado", value as? Int ?: 1)
                                }
                            )
                        }

                        SofiaSpace()

                        SofiaInput(
                            value = data?.operario ?: "",
                            label = getString(R.string.Operario),
                            type = NumberType.text
                        ) {

                            // Read on submit as "operario" and stored on both the insert and
                            // update paths.
                            state.put("operario", it)
                        }

                        SofiaSpace()

                        SofiaInput(
                            value = data?.accionCorrectiva ?: "",
                            label = getString(R.string.accion_correctiva),
                            type = NumberType.text
                        ) {

                            // After this, the gallery writes up to three photos under the keys
                            // image0, image1 and image2, using the index it reports in
                            // onSelectImage.
                            state.put("accion_correctiva", it)
                        }

                        SofiaSpace()

                        val galleryState by rememberSofiaGalleryState(
                            this@HistorialCalibrarEquipo2,
                            cameraObserver,
                            3
                        )

                        SofiaGallery(
                            initialPaths = arrayOf(
                                data?.foto1,
                                data?.foto2,
                                data?.foto3,
                            ),
                            state = galleryState,
                            listener = { image ->

                                actionController.dispatchRationale(image as RationaleData)
                            },
                            onSelectImage = { index, image ->

                                state.put(
                                    "image$index", image
                                )
                            }
                        )



                    }
                },
                onSubmitForm = { state, index, data ->

                    val date = state.getString("date")
                    val measureType = state.getInt("tipo_medicion")
                    val reference = state.getString("referencia")
                    val capacity = state.getString("capacidad")
                    val standardType = state.getInt("tipo_patron")
                    val standardWeight = state.getString("peso_patron")
                    val obtainedWeight = state.getString("peso_obtenido")
                    val result = state.getInt("resultado")
                    val operator = state.getString("operario")
                    val correctAction = state.getString("accion_correctiva")
                    val image1 = state.getString("image0") ?: ""
                    val image2 = state.getString("image1") ?: ""
                    val image3 = state.getString("image2") ?: ""

                    if (date == null || date.isEmpty()){
                        // Only the date is checked. Returning false happens before state.clear(),
                        // so every value entered so far stays in state.
                        state.setMessage("La fecha no puede ser nula")
                        return@FactoryHistoryRecord false
                    }

                    state.clear()

                    val workerUtils = WorkerUtils()
                    val recordDao = MeasuringEquipmentDao()

                    if (index < 0) {

                        // A negative index marks a new record. Keys that were never written read
                        // as null and fall back to 0, 0.0 or an empty string. estado is set to 1,
                        // which propertyForActiveItem counts as active because it only treats
                        // estado 0 as inactive.
                        EquipmentCalibration().let { calibration ->

                            calibration.idPredio = AppSofia.getSession().campoId.toInt()
                            // The earlier check guarantees the date is non-null and non-empty
                            // here.
                            calibration.fecha = date
                            calibration.tipoMedicion = measureType ?: 0
                            calibration.referencia = reference
                            calibration.capacidad = capacity?.toDoubleOrNull() ?: 0.0
                            calibration.tipoPatron = standardType ?: 0
                            calibration.pesoPatron = standardWeight?.toDoubleOrNull() ?: 0.0
                            calibration.pesoObtenido = obtainedWeight?.toDoubleOrNull() ?: 0.0
                            calibration.resultado = result ?: 0
                            calibration.operario = operator
                            calibration.accionCorrectiva = correctAction ?: ""
                            // fechaDos gets the current timestamp from WorkerUtils on both the
                            // insert and update paths.
                            calibration.fechaDos = workerUtils.currentDateTimeStamp()
                            calibration.usuario = AppSofia.getSession().usuario
                            calibration.foto1 = image1
                            calibration.foto2 = image2
                            calibration.foto3 = image3
                            calibration.estado = 1

                            // Photo fields hold the paths that the gallery reported, or an empty
                            // string for any slot that was not filled.
                            recordDao.insert(calibration)
                        }

                        // Returns true right after the insert so the update code below does not
                        // run.
                        return@FactoryHistoryRecord true
                    }

                    EquipmentCalibration().let { calibration ->

                        calibration.idPredio = AppSofia.getSession().campoId.toInt()
                        // This path is reached for index >= 0 and builds a fresh object instead of
                        // changing data, so any field not assigned here keeps
                        // EquipmentCalibration's default rather than the stored value.
                        calibration.fecha = date
                        calibration.tipoMedicion = measureType ?: 0
                        calibration.referencia = reference
                        calibration.capacidad = capacity?.toDoubleOrNull() ?: 0.0
                        calibration.tipoPatron = standardType ?: 0
                        calibration.pesoPatron = standardWeight?.toDoubleOrNull() ?: 0.0
                        calibration.pesoObtenido = obtainedWeight?.toDoubleOrNull() ?: 0.0
                        calibration.resultado = result ?: 0
                        calibration.operario = operator
                        calibration.accionCorrectiva = correctAction
                        calibration.fechaDos = workerUtils.currentDateTimeStamp()
                        calibration.usuario = AppSofia.getSession().usuario
                        calibration.foto1 = image1
                        calibration.foto2 = image2
                        calibration.foto3 = image3
                        // Copies the edited record's idInterno so the update targets that row; it
                        // is 0 when data is null.
                        calibration.idInterno = data?.idInterno ?: 0
                        // This second assignment replaces the session campoId set a few lines
                        // above with the edited record's idPredio, or 0 when data is null.
                        calibration.idPredio = data?.idPredio ?: 0

                        // After the update, the lambda's last expression returns true to the
                        // builder.
                        recordDao.update(calibration)
                    }

                    true
                },
                propertyForActiveItem = { data ->

                    data.estado != 0
                },
                onDeleteItem = {

                    dao.deleteById(it.idInterno)
                },
                imageRes = R.drawable.ic_icon_calibrar
            )
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The extension reacts to the home item, and super's result is returned in every case,
        // whatever the extension did.
        ActivityExtensionsKt.handleHomeOption(this, item)

        return super.onOptionsItemSelected(item)
    }
}
