/*
 * Shows a list of PostHarvestPestRecord entries for the property in the current session and lets
 * the user add, edit and delete them. The activity hands FactoryHistoryRecord a group of lambdas:
 * one loads the list through PlagaZonaDao, one turns a record into label/value rows, one draws the
 * edit form, and one validates and saves the form, followed by a state check and a delete. The
 * form and the save step share data only through formDataState keys and the reader's getters.
 * Every key a control writes must therefore match the key read on submit. Saving updates or
 * inserts depending on idRecord.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_plaga_zona_postcosecha

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import app.sofia.data.LookupQueries
import app.sofia.data.PlagaZonaDao
import app.database.WorkerUtils
import ui.form.NumberType
import ui.form.SofiaAsync
import ui.form.SofiaDate
import ui.form.SofiaInput
import ui.form.SofiaInputMic
import ui.form.parseDate
import ui.form.sofiaCheckbox
import ui.form.SofiaSpace
import factory.history.FactoryHistoryRecord
import factory.history.ActivityExtensionsKt
import app.ui.compose.SofiaCompose.Companion.ItemInfoMenuRegistroData
import app.model2.PostHarvestPestRecord
import java.util.Calendar

class PlagaZonaPostcosechaHistorial2 : AppCompatActivity() {
    /**
     * The whole screen is built in this one call, and nothing is kept in activity fields, so each
     * lambda captures locals such as dao.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This dao instance is captured by the list loader, the save step and the delete lambda,
        // while the form's loader creates its own instance.
        val dao = PlagaZonaDao()
        val pStates = mapOf(
            getString(R.string.peligroso) to 0,
                getString(R.string.no_peligroso) to 1
        )

        val options = LookupQueries().plotOptions(campo = AppSofia.getSession().propertyId)

        // Mapa nombre -> id, omitiendo la primera opción
        val propertyCatalog = LinkedHashMap<String, Int>()
        options.labels.forEachIndexed { index, label ->
            val item = options.values[index]
            val id = if (index > 0) item.id else null
            if (id != null) {
                propertyCatalog[label] = id
            }
        }

        // Crear un FactoryHistoryRecord para PostHarvestPestRecord
        FactoryHistoryRecord<PostHarvestPestRecord>(
            this,
            getString(R.string.Plaga_por_zona_postcosecha),

            {
                // Returns the records whose "campo" matches the session's propertyId. The result
                // of listPlagas is cast unchecked, so elements of another type would fail only
                // when used.
                onClear = {
                    dao.listPlagas(mapOf("campo" to AppSofia.getSession().propertyId)) as List<PostHarvestPestRecord>
                }


                // Maps one record to label/value rows for its summary. A harvestSeason of 1 shows
                // "Si" and any other value shows "No", while a null reviewed or date shows an
                // empty string.
                onInputChanged = {

                    val informationTable = listOf(
                        ItemInfoMenuRegistroData(
                            getString(R.string.Granos_Instalados),
                            it.grainsInstalled.toString()
                        ), ItemInfoMenuRegistroData(
                            getString(R.string.Granos_Encontrados),
                            it.grainsFound.toString()
                        ), ItemInfoMenuRegistroData(
                            getString(R.string.Epoca_Cosecha),
                            if (it.harvestSeason == 1) "Si" else "No"
                        ), ItemInfoMenuRegistroData(
                            getString(R.string.Revisa),
                            it.reviewed ?: ""
                        ), ItemInfoMenuRegistroData(getString(R.string.fecha), it.date ?: "")
                    ).toTypedArray()

                    informationTable
                }  },
            {

                // Draws the form for data, the tapped record or null. reactiveState starts null
                // and is filled by the loader, which fetches the record again by its internal id,
                // so every field below must cope with a null entry.
                dialogCallback = { formDataState, data ->

                    var reactiveState by remember  {mutableStateOf<PostHarvestPestRecord?>(null)}

                    SofiaAsync(
                        loader = {
                            val dao = PlagaZonaDao()
                            reactiveState =  dao.getPlaga(
                                    mapOf("id_interno" to data?.internalId.toString())
                            )
                        })
                    {

                        val entry = reactiveState

                        // The date falls back to the current time when there is no entry or
                        // parseDate yields null.
                        SofiaDate(parseDate(entry?.date ?: "") ?: Calendar.getInstance().time) { formDataState.put("date", it) }
                        SofiaSpace()


                        // A missing entry or a null item1 counts as 1, so the box starts checked,
                        // and only a stored value other than 1 starts it unchecked. The same rule
                        // holds for item2 to item4.
                        val item1 = if((entry?.item1 ?: 1) == 1) true else false
                        sofiaCheckbox(getString(R.string.plaga_zona_item1), item1) { formDataState.put("switch1", it) }
                        // Each control writes into formDataState under a fixed key, and submit
                        // reads the same keys back, so renaming one side alone loses that field.
                        SofiaInputMic(this@PlagaZonaPostcosechaHistorial2, getString(R.string.observacion), entry?.justification1 ?: ""){
                            formDataState.put("justificacion1",it)
                        }

                        SofiaSpace()

                        val item2 = if((entry?.item2 ?: 1) == 1) true else false
                        sofiaCheckbox(getString(R.string.plaga_zona_item2), item2) { formDataState.put("switch2", it) }
                        SofiaInputMic(this@PlagaZonaPostcosechaHistorial2, getString(R.string.observacion), entry?.justification2 ?: ""){
                            formDataState.put("justificacion2",it)
                        }

                        SofiaSpace()
                        val item3 = if((entry?.item3 ?: 1) == 1) true else false
                        sofiaCheckbox(getString(R.string.plaga_zona_item3), item3) { formDataState.put("switch3", it) }
                        SofiaInputMic(this@PlagaZonaPostcosechaHistorial2, getString(R.string.observacion), entry?.justification3 ?: "") {
                            formDataState.put("justificacion3",it) }
                        SofiaSpace()
                        val item4 = if((entry?.item4 ?: 1) == 1) true else false

                        sofiaCheckbox(getString(R.string.plaga_zona_item4), item4 ) { formDataState.put("switch4", it)}
                        SofiaInputMic(this@PlagaZonaPostcosechaHistorial2, getString(R.string.observacion), entry?.justification4 ?: ""){
                            formDataState.put("justificacion4",it)}
                        SofiaSpace()
                        SofiaSpace()

                        // Grain counts are shown as text and edited as integers, and a null count
                        // shows an empty field.
                        SofiaInput(entry?.grainsInstalled?.toString().orEmpty(), getString(R.string.Granos_Instalados), NumberType.integer) { formDataState.put("granos_instalados",it) }
                        SofiaSpace()

                        SofiaInput(entry?.grainsFound?.toString().orEmpty(), getString(R.string.Granos_Encontrados), NumberType.integer) { formDataState.put("granos_encontrados",it) }
                        SofiaSpace()

                        SofiaInputMic(this@PlagaZonaPostcosechaHistorial2, getString(R.string.obse5), entry?.justification5 ?: ""){
                            formDataState.put("justificacion5",it)
                        }
                        SofiaSpace()

                        // Unlike item1 to item4, harvest season starts unchecked when there is no
                        // entry, and only a stored 1 checks it.
                        val epoc = entry != null && entry.harvestSeason == 1
                        sofiaCheckbox(getString(R.string.Epoca_Cosecha), epoc) { formDataState.put("epoca_cosecha",it) }
                        SofiaSpace()

                        SofiaInput(entry?.reviewed.orEmpty(), getString(R.string.Revisa), NumberType.text) { formDataState.put("revisa",it) }
                        SofiaSpace()

                    }
                }
            },
            submit@{ reader, idRecord, oldData -> with(reader) {
                val information = getString("date")

                // These reads are nullable. Below, `!= false` turns both true and null into 1, so
                // a switch the reader does not hold is saved as checked.
                val switch1 =  getBoolean("switch1")
                val switch2 =  getBoolean("switch2")
                val switch3 =  getBoolean("switch3")
                val switch4 =  getBoolean("switch4")
                // Missing justifications are stored as empty strings rather than null.
                val justificacion1 =  getString("justificacion1") ?: ""
                val justificacion2 =  getString("justificacion2") ?: ""
                val justificacion3 =  getString("justificacion3") ?: ""
                val justificacion4 =  getString("justificacion4") ?: ""
                val justificacion5 =  getString("justificacion5") ?: ""
                val granos_instalados = getString("granos_instalados")
                val granos_encontrados = getString("granos_encontrados")
                val epoca_cosecha =  getBoolean("epoca_cosecha")
                val revisa = getString("revisa")
                // A null or empty date stops the save with a message and returns false, before
                // clear() runs and before anything reaches the dao.
                if (information.isNullOrEmpty()) {
                    setMessage("La fecha no puede ser nula")
                    return@submit false}
                clear()
                val uts = WorkerUtils()

                // A non-negative idRecord edits an existing row, and a negative one inserts a new
                // row.
                if (idRecord >= 0) {

                    val record = PostHarvestPestRecord()
                    record.item1 = if(switch1 != false) 1 else 0
                    record.item2 = if(switch2 != false) 1 else 0
                    record.item3 = if(switch3 != false) 1 else 0
                    record.item4 = if(switch4 != false) 1 else 0
                    // Counts that are null, blank or not whole numbers are saved as 0, so "12"
                    // gives 12 and "1.5" gives 0.
                    record.grainsInstalled = granos_instalados?.toIntOrNull() ?: 0
                    record.grainsFound = granos_encontrados?.toIntOrNull() ?: 0
                    record.harvestSeason = if(epoca_cosecha != false) 1 else 0
                    record.reviewed = revisa
                    record.date = information
                    record.justification1 = justificacion1
                    record.justification2 = justificacion2
                    record.justification3 = justificacion3
                    record.justification4 = justificacion4
                    record.justification5 = justificacion5
                    // A session propertyId that does not parse as an Int is stored as 0.
                    record.setPropertyId(AppSofia.getSession().propertyId.toIntOrNull() ?: 0)
                    // The update keys on the internal id from oldData, or -1 when oldData is null.
                    // This path does not set the user.
                    record.internalId = oldData?.internalId ?: -1
                    dao.updatePlaga(record)

                    } else {
                    // An insert carries the session's username as its user and leaves internalId
                    // unassigned.
                    val record = PostHarvestPestRecord()
                    record.setPropertyId(AppSofia.getSession().propertyId.toIntOrNull() ?: 0)
                    record.item1 = if(switch1 != false) 1 else 0
                    record.item2 = if(switch2 != false) 1 else 0
                    record.item3 = if(switch3 != false) 1 else 0
                    record.item4 = if(switch4 != false) 1 else 0
                    record.grainsInstalled = granos_instalados?.toIntOrNull() ?: 0
                    record.grainsFound = granos_encontrados?.toIntOrNull() ?: 0
                    record.harvestSeason = if(epoca_cosecha != false) 1 else 0
                    record.reviewed = revisa
                    record.date = information
                    record.justification1 = justificacion1
                    record.justification2 = justificacion2
                    record.justification3 = justificacion3
                    record.justification4 = justificacion4
                    record.justification5 = justificacion5
                    record.setUser(AppSofia.getSession().username)
                    dao.insertPlaga(record)
                    }
                // The save reports true whenever the date check passes. If a dao call throws, the
                // exception leaves this lambda instead.
                true
            } },
            { it.state != 0 },
            { dao.deletePlaga(it.internalId) },
            R.drawable.poster_asistente_de_aplicacion
        )

    }
    // Manejar clic en el ActionBar
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The shared extension sees the item first, and the result of super is still what gets
        // returned.
        ActivityExtensionsKt.handleHomeOption(this, item)
        return super.onOptionsItemSelected(item)
    }
}
