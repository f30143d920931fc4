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
import form.DateField
import ui.form.DropdownItems
import form.FieldType
import form.FormSpacer
import ui.form.SofiaCheckbox
import ui.form.SofiaDropdown
import ui.form.SofiaGallery
import ui.form.SofiaGalleryState
import ui.form.SofiaInput
import ui.form.StateDataReader
import form.parseDate
import form.rememberDropdownOptions
import form.rememberGalleryState
import history.FormHost
import history.Historial
import history.Worker2
import history.handleMenuItem
import info.InfoMenu.Registro.CatalogItem
import items.DropdownEntry
import app.model2.PhenologicalState
import util.Worker2Tracker
import java.util.Calendar

class HistorialEstadoFenologicos2 : AppCompatActivity() {

    // ─── Dropdown de estados fenológicos ─────────────────
    val estadoFenologicoItems = DropdownItems()

    // ─── Observer de la galería ──────────────────────────
    val galleryObserver = SofiaGalleryState.CameraResultObserver(activityResultRegistry)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is added in onCreate so it follows the activity lifecycle from its start.
        lifecycle.addObserver(galleryObserver)

        val worker = PhenologyDao()
        val phenologyLists = LookupQueries().clasificaciones()
        // LinkedHashMap keeps insertion order, which becomes the order of the dropdown options.
        val listaEstadoFenologico: MutableMap<String, Any> = LinkedHashMap()
        // The labels and values lists are paired by index, so values must have at least as many
        // entries as labels. A repeated label keeps its first position but takes the later id.
        var i = 0
        val labelIterator = phenologyLists.labels.iterator()
        while (labelIterator.hasNext()) {
            val label = labelIterator.next()
            // Ids are stored so the clasificación dropdown gets an Int. A value of any other type
            // selects 0.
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
        Historial(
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

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        handleMenuItem(this, item)
        // The item is handled first, and the result of super is still returned.
        return super.onOptionsItemSelected(item)
    }

    class FormBuilderAction(private val worker: PhenologyDao, private val activity: HistorialEstadoFenologicos2) :
        Function1<Worker2, Unit> {
        override fun invoke(receiver: Worker2) {
            receiver.setOnInputChanged { get() }
            receiver.setItemContent { map(it) }
        }

        /**
         * The list is filtered by the campo of the session at the moment of the call.
         */
        private fun get() = worker.listByField(
            mapOf("campo" to AppSofia.getSession().getCampo())
        )

        /**
         * Null fields show as empty strings so every row has five cells.
         */
        private fun map(it: PhenologicalState) = arrayOf(
            CatalogItem(activity.getString(R.string.fecha), it.getFecha() ?: ""),
            CatalogItem(activity.getString(R.string.Hora), it.getHora() ?: ""),
            CatalogItem(activity.getString(R.string.Cultivo), it.getCultivoName() ?: ""),
            CatalogItem(activity.getString(R.string.Cuartel), it.getCuartel() ?: ""),
            CatalogItem(activity.getString(R.string.EstadoFenologico_), it.getEstadoFenologico() ?: "")
        )
    }

    // ─── Form Content ──────────────────────────────────────
    class FormContent(private val map: Map<String, Any>, private val activity: HistorialEstadoFenologicos2) :
        Function1<FormHost, Unit> {
        override fun invoke(receiver: FormHost) {
            receiver.setContent { formDataState, state ->
                rememberCoroutineScope()

                // An empty or unparseable date falls back to the current time.
                val fecha = parseDate(state?.getFecha() ?: "", locale = null)
                DateField(fecha ?: Calendar.getInstance().time) {
                    formDataState.put("date", it)
                }
                FormSpacer()

                // cultivo survives configuration changes through rememberSaveable. clasificacion
                // uses plain remember and goes back to 0.
                var cultivo by rememberSaveable { mutableStateOf(0) }
                val cuartelOptions by rememberDropdownOptions()
                val clasificacionOptions by rememberDropdownOptions(map)
                var clasificacion by remember { mutableStateOf(0) }

                SofiaDropdown(
                    options = clasificacionOptions,
                    label = activity.getString(R.string.clasificaci_n),
                    onSelected = { _, value ->
                        clasificacion = (value as? Int) ?: 0
                    }
                )

                // Recarga los cuarteles al cambiar la clasificación
                LaunchedEffect(clasificacion) {
                    // 0 means no classification is chosen yet, so no lookup runs. cultivo may
                    // still be 0 here.
                    if (clasificacion > 0) {
                        val cuarteles = LookupQueries().cuarteles(
                            cultivo, clasificacion, AppSofia.getSession().getCampo()
                        )
                        val cuartelMap: MutableMap<String, Any> = LinkedHashMap()
                        // This stores the whole value, not its id, because the cuartel dropdown
                        // casts the selection to DropdownEntry to read id and variedad.
                        cuarteles.labels.forEachIndexed { index, label ->
                            cuartelMap[label] = cuarteles.values[index]
                        }
                        cuartelOptions.setItems(cuartelMap)
                    }
                }

                val cultivos = LookupQueries().cultivos()
                val cultivoMap: MutableMap<String, Any> = LinkedHashMap()
                cultivos.labels.forEachIndexed { index, label ->
                    cultivoMap[label] = cultivos.values[index].id
                }
                val cultivoOptions by rememberDropdownOptions(cultivoMap)
                SofiaDropdown(
                    select = state?.getCultivoName(),
                    options = cultivoOptions,
                    label = activity.getString(R.string.Cultivo),
                    onSelected = { _, value ->
                        val cultivoId = (value as? Int) ?: -1
                        formDataState.put("cultivo", cultivoId)
                        cultivo = cultivoId
                        if (cultivo > 0) {
                            val cuarteles = LookupQueries().cuarteles(
                                cultivo, clasificacion, AppSofia.getSession().getCampo()
                            )
                            val cuartelMap: MutableMap<String, Any> = LinkedHashMap()
                            cuarteles.labels.forEachIndexed { index, label ->
                                cuartelMap[label] = cuarteles.values[index]
                            }
                            cuartelOptions.setItems(cuartelMap)

                            val estados = LookupQueries().estadosPorCultivo(cultivo)
                            val estadoMap: MutableMap<String, Any> = LinkedHashMap()
                            // Whole entries are stored because the estado dropdown only records a
                            // selection that is a DropdownEntry.
                            estados.labels.forEachIndexed { index, label ->
                                estadoMap[label] = estados.values[index]
                            }
                            // This writes to the activity-level list that the estado fenológico
                            // dropdown reads, so that list follows the last crop chosen.
                            activity.estadoFenologicoItems.setItems(estadoMap)
                        }
                    }
                )

                SofiaDropdown(
                    select = state?.getCuartel(),
                    options = cuartelOptions,
                    label = activity.getString(R.string.cuartellote),
                    onSelected = { _, value ->
                        val entry = value as? DropdownEntry
                        val cuartelId = entry?.id ?: 0
                        entry?.nombre
                        formDataState.put("cuartel", cuartelId)
                        formDataState.put("variedad", (entry?.variedad ?: "0").toIntOrNull() ?: 0)
                    }
                )
                FormSpacer()

                // Añadiendo campo de estado fenológico
                val phenologicPhaseTxt: String = activity.getString(R.string.EstadoFenologico_)
                SofiaDropdown(
                    select = state?.getEstadoFenologico(),
                    options = activity.estadoFenologicoItems,
                    label = phenologicPhaseTxt,
                    onSelected = { _, value ->
                        if (value is DropdownEntry) {
                            formDataState.put("estado_fenologico", value.id)
                        }
                    }
                )
                FormSpacer()

                val Txt_Exist = activity.getString(R.string.existe)
                // The box starts checked only when editing a record whose existencia is 1. New
                // records start unchecked.
                SofiaCheckbox(Txt_Exist, state != null && state.getExistencia() == 1) {
                    formDataState.put("existe", it)
                }
                FormSpacer()

                val ObservationVal = state?.getObservacion() ?: ""
                val Txt_Observation = activity.getString(R.string.observacion)
                SofiaInput(ObservationVal, Txt_Observation, FieldType.text) {
                    formDataState.put("observacion", it)
                }
                FormSpacer()

                // The three slots write keys image0 to image2, which FormSubmitter reads back as
                // imagen1 to imagen3.
                val galleryState by rememberGalleryState(activity, activity.galleryObserver, 3)
                SofiaGallery(
                    arrayOf(state?.getImagen1(), state?.getImagen2(), state?.getImagen3()),
                    galleryState,
                    { receiver.onGalleryEvent(it) }
                ) { index, value ->
                    formDataState.put("image$index", value)
                }
                FormSpacer()
            }
        }
    }

    // ─── Form Submit (create/update) ────────────────────────────────
    class FormSubmitter(private val worker: PhenologyDao) :
        Function3<StateDataReader, Int, PhenologicalState?, Boolean> {
        override fun invoke(state: StateDataReader, id: Int, data: PhenologicalState?): Boolean {
            // These keys must match the ones FormContent writes into formDataState.
            val fecha = state.getString("date")
            val cultivo = state.getInt("cultivo")
            val cuartel = state.getInt("cuartel")
            val variedad = state.getInt("variedad")
            val estadoFenologico = state.getInt("estado_fenologico")
            val existe = state.getBoolean("existe")
            val observacion = state.getString("observacion") ?: ""
            val imagen1 = state.getString("image0")
            val imagen2 = state.getString("image1")
            val imagen3 = state.getString("image2")

            // Only the first failing check sets a message. cultivo 0 passes, while cuartel must be
            // above 0.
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
                // clear runs only once every check has passed.
                state.clear()
                Worker2Tracker()
                // A negative id marks a new record. Only this branch sets the creation date, the
                // creation time and estado 1.
                if (id < 0) {  // nuevo registro
                    val info = PhenologicalState().apply {
                        setIdPredio(AppSofia.getSession().getCampo().toInt())
                        setUsuario(AppSofia.getSession().getUsuario())
                        setCultivo(cultivo)
                        setIdPotrero(cuartel)
                        setVariedad(variedad ?: 0)
                        // When no estado fenológico was chosen, -1 is stored.
                        setEstadoFenologico(estadoFenologico ?: -1)
                        setExiste(if (existe == true) 1 else 0)
                        setFechaCreacion(Worker2Tracker().now())
                        setFecha(fecha)
                        setImagen1(imagen1)
                        setImagen2(imagen2)
                        setImagen3(imagen3)
                        setEstado(1)
                        setObservacion(observacion)
                        setHoraCreacion(Worker2Tracker().currentTime())
                    }
                    worker.insert27(info)
                } else {  // editar registro
                    val info = PhenologicalState().apply {
                        setIdPredio(AppSofia.getSession().getCampo().toInt())
                        setUsuario(AppSofia.getSession().getUsuario())
                        setCultivo(cultivo)
                        setIdPotrero(cuartel)
                        setVariedad(variedad ?: 0)
                        setEstadoFenologico(estadoFenologico ?: -1)
                        setExiste(if (existe == true) 1 else 0)
                        setFecha(fecha)
                        setImagen1(imagen1)
                        setImagen2(imagen2)
                        setImagen3(imagen3)
                        setObservacion(observacion)
                        // With no loaded record, the local id becomes -1.
                        setIdLocal(data?.getIdLocal() ?: -1)
                    }
                    worker.update27(info)
                }
                true
            }
        }
    }

    // ─── Item Active Predicate ─────────────
    object ItemActivePredicate : Function1<PhenologicalState, Boolean> {
        /**
         * Every nonzero existe value counts as active. Only 0 is inactive.
         */
        override fun invoke(it: PhenologicalState): Boolean = it.getExiste() != 0
    }

    // ─── Delete Action ──────────────────────
    class ItemRemover(private val worker: PhenologyDao) :
        Function1<PhenologicalState, Unit> {
        override fun invoke(it: PhenologicalState) {
            worker.deleteById(it.getIdLocal())
        }
    }
}
