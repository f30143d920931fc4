package viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.CatalogItem
import app.data.FingerprintRecord
import app.sofia.data.FingerprintDao
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import com.machinezoo.sourceafis.FingerprintImage
import com.machinezoo.sourceafis.FingerprintImageOptions
import com.machinezoo.sourceafis.FingerprintMatcher
import com.machinezoo.sourceafis.FingerprintTemplate
import java.io.File

/**
 * Backs AgregarHuella: holds the four captures of one worker, rejects a finger already enrolled in
 * the campo (SourceAFIS score of 40 or more) and stores the four templates in huella, each image
 * under filesDir/AppSofia/Huella/<rut>-<n>.png.
 */
class FingerprintViewModel : ViewModel() {
    private val dao = FingerprintDao()
    private val captures = mutableListOf<ByteArray>()
    private var enrolled: List<FingerprintRecord> = emptyList()
    private var rut: String? = null
    private var campo: String? = null

    val result = MutableLiveData<CatalogItem>()
    val finished = MutableLiveData<Boolean>()

    val capturedCount: Int
        get() = captures.size

    fun loadExtras(extras: Bundle?) {
        rut = extras?.getString("rut")
        campo = extras?.getString("campo")
        @Suppress("UNCHECKED_CAST")
        enrolled = dao.listByField(mapOf("campo" to campo)) as List<FingerprintRecord>
    }

    /** Runs off the main thread; the outcome is posted as the capture's step or a duplicate. */
    fun processImage(image: ByteArray) {
        val probe = FingerprintTemplate(FingerprintImage(image, FingerprintImageOptions().dpi(500.0)))
        val duplicate = enrolled.any { it.template != null && FingerprintMatcher(it.template).match(probe) >= 40 }
        val item = CatalogItem(captures.size, rut)
        if (duplicate) {
            item.isAlreadyRegistered = true
        } else {
            item.step = captures.size
            captures.add(image)
        }
        result.postValue(item)
    }

    fun saveFingerprints() {
        val dir = File(AppSofia.getAppContext().filesDir, "AppSofia/Huella")
        dir.mkdirs()
        captures.forEachIndexed { i, data ->
            val image = File(dir, "$rut-$i.png")
            image.writeBytes(data)
            val template = FingerprintTemplate(FingerprintImage(data, FingerprintImageOptions().dpi(500.0)))
            dao.insert(FingerprintRecord(i, rut, image.path, template.toByteArray(), campo?.toIntOrNull() ?: 0, 0))
        }
        finished.postValue(true)
    }
}
