/*
 * Runs a screen that lists, creates, edits and deletes phenological-state records for the
 * session's field. onCreate builds a classification label-to-id map and hands a history-record
 * factory five collaborators: one loads and displays records, one composes the form, one validates
 * and saves, one filters active records, and one deletes. All of them share one PhenologyDao. The
 * form's dropdowns cascade: choosing a crop or classification reloads the plot options, and
 * choosing a crop also reloads the activity-level phenological-state list. Form values pass to the
 * submitter through string keys that both sides must spell the same way.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_estado_fenologicos

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import app.sofia.data.LookupQueries
import app.sofia.data.PhenologyDao
import ui.form.SofiaDate
import ui.form.DropdownItems
import ui.form.NumberType
import ui.form.SofiaSpace
import ui.form.sofiaCheckbox
import ui.form.SofiaDropdown
import ui.form.SofiaGallery
import ui.form.SofiaGalleryState
import ui.form.SofiaInput
import ui.form.StateDataReader
import app.ui.modal.RationaleData
import ui.form.parseDate
import ui.form.rememberSofiaDropdownItems
import ui.form.rememberSofiaGalleryState
import factory.history.PermissionRationaleController
import factory.history.FactoryHistoryRecord
import factory.history.FactoryInputConfig
import factory.history.ActivityExtensionsKt
import app.ui.compose.SofiaCompose.Companion.ItemInfoMenuRegistroData
import app.data.CatalogItem
import app.database.WorkerUtils
import app.model2.PhenologicalState
import java.util.Calendar

class HistorialEstadoFenologicos2 : AppCompatActivity() {

    // ─── Dropdown de estados fenológicos ─────────────────
    val estadoFenologicoItems = DropdownItems()

    // ─── Observer de la galería ──────────────────────────
    val galleryObserver = SofiaGalleryState.CameraResultObserver(activityResultRegistry)

    /**
     * The gallery observer is added to the lifecycle before the factory is built, so it follows
     * the activity from creation onward.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(galleryObserver)

        val worker = PhenologyDao()
        val phenologyLists = LookupQueries().plotClassificationOptions()
        // Labels and values are paired by position, so values must be at least as long as labels
        // or the index read throws. LinkedHashMap keeps the query order for the dropdown, and a
        // repeated label keeps only the last id. For example, labels [A, B] with ids [3, 7] give
        // {A=3, B=7}.
        val listaEstadoFenologico: MutableMap<String, Any> = LinkedHashMap()
        var i = 0
        val labelIterator = phenologyLists.labels.iterator()
        while (labelIterator.hasNext()) {
            val label = labelIterator.next()
            val value = phenologyLists.values[i].id
            listaEstadoFenologico[label] = value
            i++
        }

        val mHistoryTitle = getString(R.string.EstadoFenologico_)
        val mFormResetAction = FormBuilderAction(worker, this@HistorialEstadoFenologicos2)
        val mFormContent = FormContent(listaEstadoFenologico, this@HistorialEstadoFenologicos2)
        val mFormAction = FormSubmitter(worker)
        val mItemExistConditional = ItemActivePredicate
        val mActionBtn = ItemRemover(worker)
        // The factory is created only for its effect with these collaborators, and the instance is
        // not stored.
        FactoryHistoryRecord<PhenologicalState>(
            this@HistorialEstadoFenologicos2,
            mHistoryTitle,
            mFormResetAction,
            mFormContent,
            mFormAction,
            mItemExistConditional,
            mActionBtn,
            R.drawable.svg_phenologycal_process_c
        )
    }

    /**
     * The home option is passed to the extension first, and the superclass result is returned in
     * every case.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        ActivityExtensionsKt.handleHomeOption(this, item)
        return super.onOptionsItemSelected(item)
    }

    /**
     * Wires the list side of the factory: onClear reloads the records, and onInputChanged turns
     * one record into display rows.
     */
    class FormBuilderAction(private val worker: PhenologyDao, private val activity: HistorialEstadoFenologicos2) :
        Function1<FactoryInputConfig<PhenologicalState>, Unit> {
        override fun invoke(receiver: FactoryInputConfig<PhenologicalState>) {
            receiver.onClear = { get() }
            receiver.onInputChanged = { map(it) }
        }

        /**
         * Only records whose "campo" field equals the session's campo are returned, and the cast
         * of the DAO result is unchecked.
         */
        private fun get() = worker.listByField(
            mapOf("campo" to AppSofia.getSession().getCampo())
        ) as List<PhenologicalState>

        /**
         * Rows come in a fixed order: fecha, hora, cultivo, cuartel, estado. The last three read
         * getFotoRuta, getFotoNombre and getFotoUrl. The form's dropdowns use those same getters
         * as initialKey, so the list and the form read the same fields. Null values become empty
         * strings.
         */
        private fun map(it: PhenologicalState) = arrayOf(
            ItemInfoMenuRegistroData(activity.getString(R.string.fecha), it.getFecha() ?: ""),
            ItemInfoMenuRegistroData(activity.getString(R.string.Hora), it.getHora() ?: ""),
            ItemInfoMenuRegistroData(activity.getString(R.string.Cultivo), it.getFotoRuta() ?: ""),
            ItemInfoMenuRegistroData(activity.getString(R.string.Cuartel), it.getFotoNombre() ?: ""),
            ItemInfoMenuRegistroData(activity.getString(R.string.EstadoFenologico_), it.getFotoUrl() ?: "")
        )
    }

    // ─── Form Content ──────────────────────────────────────
    class FormContent(private val map: Map<String, Any>, private val activity: HistorialEstadoFenologicos2) :
        Function1<PermissionRationaleController<PhenologicalState>, Unit> {
        /**
         * The callback composes the dialog and receives a null state when creating. It writes
         * "date", "cultivo", "cuartel", "variedad", "estado_fenologico", "existe", "observacion"
         * and "image0" to "image2" into formDataState. FormSubmitter reads exactly these keys, so
         * renaming one on either side silently loses that value.
         */
        override fun invoke(receiver: PermissionRationaleController<PhenologicalState>) {
            receiver.dialogCallback = { formDataState, state ->
                rememberCoroutineScope()

                val fecha = parseDate(state?.getFecha() ?: "", timeZone = null)
                SofiaDate(fecha ?: Calendar.getInstance().time) {
                    // When the stored date is missing or unparseable, the picker starts at the
                    // current time.
                    formDataState.put("date", it)
                }
                SofiaSpace()

                var cultivo by rememberSaveable { mutableStateOf(0) }
                val cuartelOptions by rememberSofiaDropdownItems()
                val clasificacionOptions by rememberSofiaDropdownItems(map)
                var clasificacion by remember { mutableStateOf(0) }

                SofiaDropdown(
                    items = clasificacionOptions,
                    label = activity.getString(R.string.clasificaci_n),
                    onSelectItem = { _, value ->
                        clasificacion = (value as? Int) ?: 0
                    }
                )

                // Recarga los cuarteles al cambiar la clasificación
                LaunchedEffect(clasificacion) {
                    // The effect restarts each time clasificacion changes and skips 0, which is
                    // both the start value and the result of a non-Int selection. It loads plots
                    // with the current cultivo, which is still 0 if no crop has been chosen.
                    if (clasificacion > 0) {
                        val cuarteles = LookupQueries().plotOptions(
                            cultivo, clasificacion, AppSofia.getSession().getCampo()
                        )
                        // Plot entries keep the whole value object rather than an id, because the
                        // plot dropdown casts the selected value to CatalogItem to read id and
                        // valor4.
                        val cuartelMap: MutableMap<String, Any> = LinkedHashMap()
                        cuarteles.labels.forEachIndexed { index, label ->
                            cuartelMap[label] = cuarteles.values[index]
                        }
                        cuartelOptions.replaceItems(cuartelMap)
                    }
                }

                val cultivos = LookupQueries().cropOptions()
                val cultivoMap: MutableMap<String, Any> = LinkedHashMap()
                cultivos.labels.forEachIndexed { index, label ->
                    cultivoMap[label] = cultivos.values[index].id
                }
                val cultivoOptions by rememberSofiaDropdownItems(cultivoMap)
                SofiaDropdown(
                    initialKey = state?.getFotoRuta(),
                    items = cultivoOptions,
                    label = activity.getString(R.string.Cultivo),
                    onSelectItem = { _, value ->
                        val cultivoId = (value as? Int) ?: -1
                        formDataState.put("cultivo", cultivoId)
                        cultivo = cultivoId
                        if (cultivo > 0) {
                            // Only positive crop ids trigger a reload. A non-Int value was stored
                            // as -1, which FormSubmitter rejects. Plots are reloaded here as well
                            // as in the effect, so either selection order ends with plots for both
                            // current values. For example, choosing crop 4 and then classification
                            // 2 loads plots for (4, 0) and then for (4, 2).
                            val cuarteles = LookupQueries().plotOptions(
                                cultivo, clasificacion, AppSofia.getSession().getCampo()
                            )
                            val cuartelMap: MutableMap<String, Any> = LinkedHashMap()
                            cuarteles.labels.forEachIndexed { index, label ->
                                cuartelMap[label] = cuarteles.values[index]
                            }
                            cuartelOptions.replaceItems(cuartelMap)

                            // The states are stored in the activity's estadoFenologicoItems, so
                            // the list outlives a single dialog composition. Entries keep whole
                            // objects, which the state dropdown checks with `is CatalogItem`.
                            val estados = LookupQueries().phenologicalStates(cultivo)
                            val estadoMap: MutableMap<String, Any> = LinkedHashMap()
                            estados.labels.forEachIndexed { index, label ->
                                estadoMap[label] = estados.values[index]
                            }
                            activity.estadoFenologicoItems.replaceItems(estadoMap)
                        }
                    }
                )

                SofiaDropdown(
                    initialKey = state?.getFotoNombre(),
                    items = cuartelOptions,
                    label = activity.getString(R.string.cuartellote),
                    onSelectItem = { _, value ->
                        val entry = value as? CatalogItem
                        val cuartelId = entry?.id ?: 0
                        entry?.valor2
                        formDataState.put("cuartel", cuartelId)
                        formDataState.put("variedad", (entry?.valor4 ?: "0").toIntOrNull() ?: 0)
                    }
                )
                SofiaSpace()

                // Añadiendo campo de estado fenológico
                val phenologicPhaseTxt: String = activity.getString(R.string.EstadoFenologico_)
                SofiaDropdown(
                    initialKey = state?.getFotoUrl(),
                    items = activity.estadoFenologicoItems,
                    label = phenologicPhaseTxt,
                    onSelectItem = { _, value ->
                        if (value is CatalogItem) {
                            // A non-CatalogItem selection leaves the key unset, and the submitter
                            // then falls back to -1.
                            formDataState.put("estado_fenologico", value.id)
                        }
                    }
                )
                SofiaSpace()

                val Txt_Exist = activity.getString(R.string.existe)
                sofiaCheckbox(Txt_Exist, state != null && state.getExiste() == 1) {
                    // The box starts checked only when editing a record whose existe is exactly 1.
                    formDataState.put("existe", it)
                }
                SofiaSpace()

                val ObservationVal = state?.getObservacion() ?: ""
                val Txt_Observation = activity.getString(R.string.observacion)
                SofiaInput(ObservationVal, Txt_Observation, NumberType.text) {
                    // Without a stored observation, the input starts from an empty string.
                    formDataState.put("observacion", it)
                }
                SofiaSpace()

                val galleryState by rememberSofiaGalleryState(activity, activity.galleryObserver, 3)
                SofiaGallery(
                    arrayOf(state?.getFoto1(), state?.getFoto2(), state?.getFoto3()),
                    galleryState,
                    { receiver.dispatchRationale(it as RationaleData) }
                ) { index, value ->
                    formDataState.put("image$index", value)
                }
                SofiaSpace()
            }
        }
    }

    // ─── Form Submit (create/update) ────────────────────────────────
    class FormSubmitter(private val worker: PhenologyDao) :
        (StateDataReader, Int, PhenologicalState?) -> Boolean {
        /**
         * The checks run in order (date, crop, plot), and the first failure sets a message and
         * returns false. A crop of 0 passes because only negatives fail, while the plot must be
         * positive. For example, cultivo 0 with cuartel 5 is accepted.
         */
        override fun invoke(state: StateDataReader, id: Int, data: PhenologicalState?): Boolean {
            val fecha = state.getString("date")
            val cultivo = state.getInt("cultivo")
            val cuartel = state.getInt("cuartel")
            val variedad = state.getInt("variedad")
            val estadoFenologico = state.getInt("estado_fenologico")
            val existe = state.getBoolean("existe")
            // Missing text and image paths are stored as empty strings rather than null.
            val observacion = state.getString("observacion") ?: ""
            val imagen1 = state.getString("image0") ?: ""
            val imagen2 = state.getString("image1") ?: ""
            val imagen3 = state.getString("image2") ?: ""

            return if (fecha.isNullOrEmpty()) {
                state.setMessage("La fecha no puede ser nula")
                false
            } else if (cultivo == null || cultivo < 0) {
                state.setMessage("El cultivo es incorrecto")
                false
            } else if (cuartel == null || cuartel <= 0) {
                state.setMessage("El cuartel es incorrecto")
                false
            } else {
                // Every value has already been copied into locals, so clearing the reader here
                // does not affect what is saved, and it runs only on the valid path.
                state.clear()
                // A negative id marks a new record. Only this path sets the creation date and the
                // hour, both taken from WorkerUtils at save time.
                if (id < 0) {  // nuevo registro
                    val info = PhenologicalState().apply {
                        setIdPredio(AppSofia.getSession().getCampo().toInt())
                        setUsuario(AppSofia.getSession().getUsuario())
                        setCultivo(cultivo)
                        setIdPotrero(cuartel)
                        // A missing variety becomes 0 and a missing state becomes -1, and existe
                        // counts as 1 only when it is exactly true.
                        setVariedad(variedad ?: 0)
                        setEstadoFenologico(estadoFenologico ?: -1)
                        setExiste(if (existe == true) 1 else 0)
                        setFechaCreacion(WorkerUtils().currentDate())
                        setFecha(fecha)
                        setFoto1(imagen1)
                        setFoto2(imagen2)
                        setFoto3(imagen3)
                        setObservacion(observacion)
                        setHora(WorkerUtils().currentTime())
                    }
                    worker.insert(info)
                } else {  // editar registro
                    // Editing builds a fresh object instead of changing data, so only the fields
                    // set below plus the internal id reach update. Creation date and hour are not
                    // set on this path.
                    val info = PhenologicalState().apply {
                        setIdPredio(AppSofia.getSession().getCampo().toInt())
                        setUsuario(AppSofia.getSession().getUsuario())
                        setCultivo(cultivo)
                        setIdPotrero(cuartel)
                        setVariedad(variedad ?: 0)
                        setEstadoFenologico(estadoFenologico ?: -1)
                        setExiste(if (existe == true) 1 else 0)
                        setFecha(fecha)
                        setFoto1(imagen1)
                        setFoto2(imagen2)
                        setFoto3(imagen3)
                        setObservacion(observacion)
                        // With no loaded record, the id becomes -1.
                        setIdInterno(data?.getIdInterno() ?: -1)
                    }
                    worker.update(info)
                }
                // true is returned after the DAO call without checking its outcome.
                true
            }
        }
    }

    // ─── Item Active Predicate ─────────────
    object ItemActivePredicate : Function1<PhenologicalState, Boolean> {
        /**
         * Any nonzero existe counts as active, and only 0 filters a record out.
         */
        override fun invoke(it: PhenologicalState): Boolean = it.getExiste() != 0
    }

    // ─── Delete Action ──────────────────────
    class ItemRemover(private val worker: PhenologyDao) :
        Function1<PhenologicalState, Unit> {
        override fun invoke(it: PhenologicalState) {
            // Deletion uses only the internal id, so a record whose getIdInterno is -1 targets
            // that id.
            worker.deleteById(it.getIdInterno())
        }
    }
}
