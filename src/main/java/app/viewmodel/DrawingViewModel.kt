package app.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.GeoPointRecord
import app.sofia.data.PredioGeoDao
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia

/**
 * State of the drawing list (ListaDibujoActivity): the drawings of one type (0 lines, 2 markers)
 * stored for a property in predio_geopoligonos, one row per drawing.
 */
class DrawingViewModel : ViewModel() {
    private val repository = PredioGeoDao()
    private val titleData = MutableLiveData<String>()
    private val registrosData = MutableLiveData<List<GeoPointRecord>>()
    val title: LiveData<String> = titleData
    val registros: LiveData<List<GeoPointRecord>> = registrosData
    var idPredio = 0
    var latitude = 0.0
    var longitude = 0.0
    var tipoRegistro = 0

    /** Reads the property, its position and the drawing type that the map menu passes, then lists. */
    fun loadExtras(extras: Bundle?) {
        if (extras != null) {
            idPredio = extras.getInt("id_predio", 0)
            latitude = extras.getDouble("latitude")
            longitude = extras.getDouble("longitude")
            tipoRegistro = extras.getInt("tipo", 0)
        }
        // The same captions the map screen shows for these types.
        titleData.value = AppSofia.getContext().getString(if (tipoRegistro == 2) R.string.mapa_marcadores else R.string.mapa_lineas)
        refresh()
    }

    fun refresh() {
        @Suppress("UNCHECKED_CAST")
        registrosData.value = repository.listByPredioAndType(idPredio, tipoRegistro) as List<GeoPointRecord>
    }

    /** Deletes every point of the drawing (its fecha_hora) and lists again. */
    fun deleteRegistro(registro: GeoPointRecord) {
        repository.deleteRecord(idPredio, registro.fechaHora, tipoRegistro)
        refresh()
    }
}
