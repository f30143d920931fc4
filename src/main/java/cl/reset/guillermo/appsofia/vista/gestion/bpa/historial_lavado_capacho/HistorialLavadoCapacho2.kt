package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_lavado_capacho

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import card.HistoryCard.Detail.CatalogItem
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import app.sofia.data.CapachoWashDao
import form.FieldType
import form.FormSpacer
import ui.form.PanelState
import ui.form.SofiaCheckbox
import form.SofiaDate
import ui.form.SofiaDropdown
import ui.form.SofiaGallery
import ui.form.SofiaGalleryState
import ui.form.SofiaInput
import ui.form.StateDataReader
import form.parseDate
import form.rememberDropdownItems
import form.rememberGalleryState
import factory.history.FactoryHistoryRecord
import factory.history.FactoryInputConfig
import history.HistoryContentScope
import history.handleHomeOption
import app.model2.CapachoWashRecord
import util.CurrentDate
import java.util.Calendar

class HistorialLavadoCapacho2: AppCompatActivity() {

    /**
     * Created at construction so the observer holds the activity result registry before the
     * activity reaches STARTED; it is attached to the lifecycle in onCreate.
     */
    val viewModel = SofiaGalleryState.CameraResultObserver(activityResultRegistry)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val washDao = CapachoWashDao()
        // If the catalog repeats a key, associate keeps the last value for it.
        val capachoWashMap = washDao.listCleaningItems().associate { it.key to it.value }
        lifecycle.addObserver(viewModel)

        val screenTitle = getString(R.string.limpieza_recipientes)

        val factoryInputConfig:(FactoryInputConfig<CapachoWashRecord>)->Unit = {

            it.onClear {
                // The history list only shows records whose "campo" matches the current session
                // id.
                washDao.listByField(mapOf("campo" to AppSofia.getSession().id)).toList()
            }

            it.onInputChanged {record: CapachoWashRecord ->
                listOf(
                    CatalogItem(getString(R.string.fecha), record.date?:""),
                    CatalogItem(getString(R.string.sitio), record.siteName?:""),
                    CatalogItem(getString(R.string.lavado), if(record.lavado==1) getString(R.string.si) else getString(R.string.no_)),
                    CatalogItem(getString(R.string.enjuagado), if(record.enjuagado==1) getString(R.string.si) else getString(R.string.no_)),
                    CatalogItem(getString(R.string.colgado), if(record.colgado==1) getString(R.string.si) else getString(R.string.no_)),
                ).toTypedArray()
            }
        }


        val content2: HistoryContentScope<CapachoWashRecord>.() -> Unit = {
            content { formDataState: PanelState, originInputState: CapachoWashRecord? ->
                rememberCoroutineScope()

                // When parseDate gives null, the picker starts at the current time.
                val date = parseDate(originInputState?.date ?: "", locale = null)
                SofiaDate(date ?: Calendar.getInstance().time) {
                    formDataState.putString("date", it)
                }
                FormSpacer()

                SofiaInput(value = originInputState?.siteName?:"",getString(R.string.sitio),keyboardType = FieldType.text){
                    formDataState.putString("sitio",it)
                }
                FormSpacer()

                val recipientItems by rememberDropdownItems(capachoWashMap)
                // Preselects the catalog key whose value equals the stored recipientCount. Nothing
                // is preselected for a new record or when no value matches. If several keys share
                // the value, the first one wins.
                val selectedRecipient = capachoWashMap.entries.firstOrNull {
                    originInputState != null && it.value == originInputState.recipientCount
                }?.key
                SofiaDropdown(selectedRecipient, recipientItems, getString(R.string.recipiente)) { _, value ->
                    formDataState.putInt("recipiente", value as Int)
                }
                FormSpacer()

                SofiaInput(value = originInputState?.supervisor?:"",getString(R.string.supervisor),keyboardType = FieldType.text){
                    formDataState.putString("supervisor",it)
                }
                FormSpacer()

                // capuchoCount is a Double, so an existing value shows as e.g. "12.0". The decimal
                // keyboard allows it to be edited as such.
                SofiaInput(value = (originInputState?.capuchoCount ?: 0).toString(),getString(R.string.n_recipientes),keyboardType = FieldType.decimal){
                    formDataState.putString("capacho",it)
                }
                FormSpacer()

                SofiaCheckbox(
                    label = getString(R.string.lavado),
                    initialState = originInputState?.lavado == 1
                ){
                    formDataState.putBoolean("lavado",it)
                }
                FormSpacer()
                SofiaCheckbox(
                    label = getString(R.string.enjuagado),
                    initialState = originInputState?.enjuagado == 1
                ){
                    formDataState.putBoolean("enjuagado",it)
                }
                FormSpacer()
                SofiaCheckbox(
                    label = getString(R.string.colgado),
                    initialState = originInputState?.colgado == 1
                ){
                    formDataState.putBoolean("colgado",it)
                }
                FormSpacer()

                SofiaInput(value = originInputState?.harvestVariety?:"",getString(R.string.variedad_cosecha),keyboardType = FieldType.text){
                    formDataState.putString("variedad_cosechada",it)
                }
                FormSpacer()

                SofiaInput(value = (originInputState?.crewNumber ?: 0).toString(),getString(R.string.Welnolin),keyboardType = FieldType.number){
                    formDataState.putString("welnolin",it)
                }
                FormSpacer()

                SofiaInput(value = originInputState?.responsible?:"",getString(R.string.resposable),keyboardType = FieldType.text){
                    formDataState.putString("responsable",it)
                }
                FormSpacer()

                // Up to three photos, taken through the activity's camera observer
                val galleryState by rememberGalleryState(this@HistorialLavadoCapacho2, viewModel, 3)
                SofiaGallery(
                    arrayOf(originInputState?.photo1, originInputState?.photo2, originInputState?.photo3),
                    galleryState,
                    { previewImage(it) }
                ) { index, path ->
                    formDataState.putString("image$index", path)
                }
            }
        }

        // Returns true once the record is saved. Returns false after setting a message when
        // validation fails.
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
            val image0 = formDataState.getString("image0")
            val image1 = formDataState.getString("image1")
            val image2 = formDataState.getString("image2")

            if (date.isNullOrEmpty()) {
                // Only the date and the site are required. Every other field falls back to an
                // empty string, 0 or -1.
                formDataState.setMessage("La fecha no puede ser nula")
                false
            } else if (sitio.isNullOrEmpty()) {
                formDataState.setMessage("Cuartel no puede ser nulo")
                false
            } else {
                // Clearing is safe here because every value has already been copied into locals
                // above.
                formDataState.clear()
                CurrentDate()

                val washInputRecord = CapachoWashRecord()
                washInputRecord.fieldId = AppSofia.getSession().id.toInt()
                washInputRecord.userName = AppSofia.getSession().userName
                washInputRecord.siteName = sitio
                washInputRecord.supervisor = supervisor
                // The count is stored as a Double, e.g. "12.5" gives 12.5. Blank or non-numeric
                // text gives 0.0 instead of failing.
                washInputRecord.capuchoCount = capacho.toDoubleOrNull() ?: 0.0
                washInputRecord.lavado = lavado
                washInputRecord.enjuagado = enjuagado
                washInputRecord.colgado = colgado
                washInputRecord.harvestVariety = variedadCosechada
                // An empty or non-numeric crew number is saved as 0.
                washInputRecord.crewNumber = welnolin.toIntOrNull() ?: 0
                washInputRecord.responsible = responsable
                washInputRecord.dateTime = CurrentDate().now()
                washInputRecord.date = date
                washInputRecord.photo1 = image0
                washInputRecord.photo2 = image1
                washInputRecord.photo3 = image2


                // A negative index means a new entry: it is inserted with state 1, which the
                // historyItemEnabled check (state != 0) treats as enabled. Otherwise the existing
                // row is updated.
                if(index < 0){
                    washInputRecord.state = 1
                    washInputRecord.recipientCount = recipiente
                    washDao.insert3(washInputRecord)
                }else{
                    // Updates target the original record's internalId; -1 is used if there is no
                    // original record.
                    washInputRecord.internalId = originInputState?.internalId?:-1
                    washInputRecord.recipientCount = recipiente
                    washDao.update3(washInputRecord)
                }
                true
            }

        }

        FactoryHistoryRecord(
            this@HistorialLavadoCapacho2,
            title = screenTitle,
            factoryInputConfig = factoryInputConfig,
            content = content2,
            submitFunction = submitFunction,
            historyItemEnabled = {
                it.state != 0
            },
            onClickDelete = {
                washDao.deleteById(it.internalId)
            },
            // drawable resource id
            icon = 2131231042
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home option is handled first, and super still decides the returned result.
        handleHomeOption(item)
        return super.onOptionsItemSelected(item)
    }
}
