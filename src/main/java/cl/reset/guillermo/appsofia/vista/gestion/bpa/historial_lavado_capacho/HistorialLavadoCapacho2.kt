/*
 * Runs a history screen for container-washing records: it lists the session's saved records, shows
 * a summary for each, and opens a form dialog to create or edit one. onCreate builds three lambdas
 * and hands them to FactoryHistoryRecord: a loader and summary builder, a Compose form that writes
 * each field into a PanelState under a string key, and a submit function that reads the same keys
 * back through a StateDataReader. The form keys and the submit keys must match exactly, or a value
 * is silently lost. The camera observer field is shared between the activity lifecycle and every
 * photo gallery the form draws.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_lavado_capacho

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import app.ui.compose.SofiaCompose.Companion.ItemInfoMenuRegistroData
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import app.sofia.data.CapachoWashDao
import ui.form.NumberType
import ui.form.SofiaSpace
import ui.form.PanelState
import ui.form.sofiaCheckbox
import ui.form.SofiaDate
import ui.form.SofiaDropdown
import ui.form.SofiaGallery
import ui.form.SofiaGalleryState
import ui.form.SofiaInput
import ui.form.StateDataReader
import ui.form.parseDate
import ui.form.rememberSofiaDropdownItems
import ui.form.rememberSofiaGalleryState
import factory.history.FactoryHistoryRecord
import factory.history.FactoryInputConfig
import factory.history.PermissionRationaleController
import factory.history.ActivityExtensionsKt
import app.ui.modal.RationaleData
import app.model2.CapachoWashRecord
import app.database.WorkerUtils
import java.util.Calendar

class HistorialLavadoCapacho2: AppCompatActivity() {

    /**
     * Observer for camera results, registered against this activity's result registry; onCreate
     * adds it to the lifecycle, and the form's gallery state reuses this same instance.
     */
    val viewModel = SofiaGalleryState.CameraResultObserver(activityResultRegistry)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val washDao = CapachoWashDao()
        // Maps each catalog item's valor2 to its id, so the dropdown shows valor2 while the form
        // stores the id; with duplicate valor2 values associate keeps the last, e.g. (id 4, "A")
        // and (id 7, "A") give "A" to 7.
        val capachoWashMap = washDao.listCleaningItems().map { it as app.data.CatalogItem }.associate { it.valor2 to it.id }
        lifecycle.addObserver(viewModel)

        val screenTitle = getString(R.string.limpieza_recipientes)

        // onClear reloads the records whose "campo" matches the session id; onInputChanged turns
        // one record into summary rows, where a flag equal to 1 reads as yes and any other value,
        // including null, reads as no.
        val factoryInputConfig:(FactoryInputConfig<CapachoWashRecord>)->Unit = {

            it.onClear = {
                washDao.listByField(mapOf("campo" to AppSofia.getSession().id)).map { it as CapachoWashRecord }
            }

            it.onInputChanged = {record: CapachoWashRecord ->
                listOf(
                    ItemInfoMenuRegistroData(getString(R.string.fecha), record.date?:""),
                    ItemInfoMenuRegistroData(getString(R.string.sitio), record.siteName?:""),
                    ItemInfoMenuRegistroData(getString(R.string.lavado), if(record.washing==1) getString(R.string.si) else getString(R.string.no_)),
                    ItemInfoMenuRegistroData(getString(R.string.enjuagado), if(record.rinsing==1) getString(R.string.si) else getString(R.string.no_)),
                    ItemInfoMenuRegistroData(getString(R.string.colgado), if(record.hanging==1) getString(R.string.si) else getString(R.string.no_)),
                ).toTypedArray()
            }
        }


        // dialogCallback receives the PanelState to fill and the record being edited, or null for
        // a new one; every field starts from that record, otherwise blank or zero.
        val content2: PermissionRationaleController<CapachoWashRecord>.() -> Unit = {
            dialogCallback = { formDataState: PanelState, originInputState: CapachoWashRecord? ->
                rememberCoroutineScope()

                val date = parseDate(originInputState?.date ?: "", timeZone = null)
                SofiaDate(date ?: Calendar.getInstance().time) {
                    // Stored under "date", which submit requires to be non-empty; the picker falls
                    // back to the current time when the saved date is missing or cannot be parsed.
                    formDataState.put("date", it)
                }
                SofiaSpace()

                SofiaInput(value = originInputState?.siteName?:"",getString(R.string.sitio),type = NumberType.text){
                    // "sitio" is the second required key checked in submit.
                    formDataState.put("sitio",it)
                }
                SofiaSpace()

                val recipientItems by rememberSofiaDropdownItems(capachoWashMap)
                val selectedRecipient = capachoWashMap.entries.firstOrNull {
                    // Preselects the catalog name whose id equals the record's recipientCount; for
                    // a new record or an unknown id this yields null, and a cleared selection is
                    // stored as -1.
                    originInputState != null && it.value == originInputState.recipientCount
                }?.key
                SofiaDropdown(selectedRecipient, recipientItems, getString(R.string.recipiente)) { _, value ->
                    formDataState.put("recipiente", value as Int? ?: -1)
                }
                SofiaSpace()

                SofiaInput(value = originInputState?.supervisor?:"",getString(R.string.supervisor),type = NumberType.text){
                    formDataState.put("supervisor",it)
                }
                SofiaSpace()

                SofiaInput(value = (originInputState?.capuchoCount ?: 0).toString(),getString(R.string.n_recipientes),type = NumberType.decimal){
                    formDataState.put("capacho",it)
                }
                SofiaSpace()

                sofiaCheckbox(
                    label = getString(R.string.lavado),
                    value = originInputState?.washing == 1
                ){
                    // The three checkboxes store booleans; submit turns only true into 1 and false
                    // or a missing key into 0.
                    formDataState.put("lavado",it)
                }
                SofiaSpace()
                sofiaCheckbox(
                    label = getString(R.string.enjuagado),
                    value = originInputState?.rinsing == 1
                ){
                    formDataState.put("enjuagado",it)
                }
                SofiaSpace()
                sofiaCheckbox(
                    label = getString(R.string.colgado),
                    value = originInputState?.hanging == 1
                ){
                    formDataState.put("colgado",it)
                }
                SofiaSpace()

                SofiaInput(value = originInputState?.harvestVariety?:"",getString(R.string.variedad_cosecha),type = NumberType.text){
                    formDataState.put("variedad_cosechada",it)
                }
                SofiaSpace()

                SofiaInput(value = (originInputState?.crewNumber ?: 0).toString(),getString(R.string.Welnolin),type = NumberType.integer){
                    // Stored as text and read back with toIntOrNull into crewNumber, so "12" gives
                    // 12 and "" gives 0.
                    formDataState.put("welnolin",it)
                }
                SofiaSpace()

                SofiaInput(value = originInputState?.responsible?:"",getString(R.string.resposable),type = NumberType.text){
                    formDataState.put("responsable",it)
                }
                SofiaSpace()

                // Up to three photos, taken through the activity's camera observer
                val galleryState by rememberSofiaGalleryState(this@HistorialLavadoCapacho2, viewModel, 3)
                SofiaGallery(
                    arrayOf(originInputState?.photo1, originInputState?.photo2, originInputState?.photo3),
                    galleryState,
                    { dispatchRationale(it as RationaleData) }
                ) { index, path ->
                    formDataState.put("image$index", path)
                }
            }
        }

        // Returns false with a message and leaves the form state untouched when date or sitio is
        // empty; otherwise it saves and returns true. An index below zero means a new record.
        val submitFunction: (StateDataReader, Int, CapachoWashRecord?) -> Boolean= { formDataState: StateDataReader, index:Int, originInputState: CapachoWashRecord? ->
            val date = formDataState.getString("date")
            val sitio = formDataState.getString("sitio")
            val supervisor = formDataState.getString("supervisor") ?: ""
            val capacho = formDataState.getString("capacho") ?: ""
            val lavado = if(formDataState.getBoolean("lavado")==true) 1 else 0
            val enjuagado = if(formDataState.getBoolean("enjuagado")==true) 1 else 0
            val colgado = if(formDataState.getBoolean("colgado")==true) 1 else 0
            val variedadCosechada = formDataState.getString("variedad_cosechada") ?: ""
            val welnolin = formDataState.getString("welnolin") ?: ""
            val responsable = formDataState.getString("responsable") ?: ""
            val recipiente = formDataState.getInt("recipiente") ?: -1
            val image0 = formDataState.getString("image0") ?: ""
            val image1 = formDataState.getString("image1") ?: ""
            val image2 = formDataState.getString("image2") ?: ""

            if (date.isNullOrEmpty()) {
                formDataState.setMessage("La fecha no puede ser nula")
                false
            } else if (sitio.isNullOrEmpty()) {
                formDataState.setMessage("Cuartel no puede ser nulo")
                false
            } else {
                // Runs only after every key has been read into locals, since the values are gone
                // once the state is cleared.
                formDataState.clear()

                val washInputRecord = CapachoWashRecord()
                // Owner and user come from the current session, not from the form.
                washInputRecord.propertyId = AppSofia.getSession().id.toInt()
                washInputRecord.userName = AppSofia.getSession().userName
                washInputRecord.siteName = sitio
                washInputRecord.supervisor = supervisor
                washInputRecord.capuchoCount = capacho.toDoubleOrNull() ?: 0.0
                washInputRecord.washing = lavado
                washInputRecord.rinsing = enjuagado
                washInputRecord.hanging = colgado
                washInputRecord.harvestVariety = variedadCosechada
                washInputRecord.crewNumber = welnolin.toIntOrNull() ?: 0
                washInputRecord.responsible = responsable
                // dateTime is stamped with the moment of saving on both insert and update, while
                // date keeps the user's chosen day.
                washInputRecord.dateTime = WorkerUtils().currentDateTime()
                washInputRecord.date = date
                // Gallery slots are keyed by zero-based index, so image0 fills photo1 through
                // image2 filling photo3; an unset slot becomes "".
                washInputRecord.photo1 = image0
                washInputRecord.photo2 = image1
                washInputRecord.photo3 = image2


                // New records get state 1, which propertyForActiveItem (state != 0) counts as
                // active; updates reuse the original internalId, or -1 when there is no original.
                if(index < 0){
                    washInputRecord.state = 1
                    washInputRecord.recipientCount = recipiente
                    washDao.insert(washInputRecord)
                }else{
                    washInputRecord.internalId = originInputState?.internalId?:-1
                    washInputRecord.recipientCount = recipiente
                    washDao.update(washInputRecord)
                }
                true
            }

        }

        // Builds the screen from the pieces above; deleting an item removes it by internalId
        // through the same DAO.
        FactoryHistoryRecord(
            this@HistorialLavadoCapacho2,
            title = screenTitle,
            configureInputComponents = factoryInputConfig,
            configureForm = content2,
            onSubmitForm = submitFunction,
            propertyForActiveItem = {
                it.state != 0
            },
            onDeleteItem = {
                washDao.deleteById(it.internalId)
            },
            // drawable resource id
            imageRes = R.drawable.img_lavado_capacho
        )
    }

    /**
     * Lets the shared helper handle the home option first, then returns whatever the superclass
     * decides.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        ActivityExtensionsKt.handleHomeOption(this, item)
        return super.onOptionsItemSelected(item)
    }
}
