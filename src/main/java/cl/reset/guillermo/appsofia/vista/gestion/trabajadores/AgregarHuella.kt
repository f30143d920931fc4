/*
 * Enrolls up to four fingerprint images for the worker whose rut and predio arrive in the intent
 * extras. On start it loads the stored templates for that predio. Each image from the Fingerprint
 * reader reaches registroHuella through printHandler and is compared with SourceAFIS against every
 * stored template; a score of 40 or more rejects it. Accepted images fill four slots in order, and
 * after the fourth the button saves each one as a PNG plus a database row. alertSearch is shared
 * by both dialog builders and cancelled later, so a dialog must be created before registroHuella
 * or FinalizarProceso runs.
 */
package cl.reset.guillermo.appsofia.vista.gestion.trabajadores

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia
import cl.reset.guillermo.appsofia.controlador.general.uareu4500.Fingerprint
import cl.reset.guillermo.appsofia.modelo.gestion.Huella

import com.machinezoo.sourceafis.FingerprintImage
import com.machinezoo.sourceafis.FingerprintImageOptions
import com.machinezoo.sourceafis.FingerprintMatcher
import com.machinezoo.sourceafis.FingerprintTemplate

import kotlinx.android.synthetic.main.activity_agregar_huella.*

import java.io.File

class AgregarHuella : AppCompatActivity() {

    /**
     * Holds whichever dialog was built last; being lateinit, it must be assigned by
     * AlertaBuscarTrabajador or AlertaFinalizarHuella before anything calls cancel on it.
     */
    lateinit var alertSearch: AlertDialog

    lateinit var db: SQLiteDatabase
    lateinit var bd_sofia: BD_Sofia
    var status = 0
    var status2 = 0

    private var usuario: String? = null
    private var rut: String? = null
    private var campo: String? = null

    /**
     * Raw images accepted in this session, in capture order. The list index becomes numero_huella,
     * and the size (0 to 4) picks the next slot and the button's action.
     */
    var listHuella: MutableList<ByteArray> = mutableListOf()
    private var mPath: String = ""

    private val APP_DIRECTORY = "AppSofia/"
    private val MEDIA_DIRECTORY = APP_DIRECTORY + "Huella"

    private lateinit var fingerprint: Fingerprint

    /**
     * When true, every error path clears it, relabels the button and turns off the reader.
     */
    var estadoHuellero: Boolean = false
    /**
     * Templates already stored for this predio, loaded once in onCreate. New captures are compared
     * only against these, not against each other.
     */
    var listHuella2: List<Huella> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agregar_huella)

        getIntent().extras?.let { extras ->
            this.usuario = extras.getString("user")
            this.campo = extras.getString("campo")
            this.rut = extras.getString("rut")
        }

        title = getText(R.string.agregar_huella)

        fingerprint = Fingerprint()

        bd_sofia = BD_Sofia(this)
        db = bd_sofia.writableDatabase

        // Must come after db is assigned, since getDatosRegistro queries it.
        listHuella2 = getDatosRegistro()

        // With four images, the save dialog shows at once and the rows are written one second
        // later. With one to three, the activity closes and discards them. With none, the reader
        // is started.
        ingresar.setOnClickListener {
            if (listHuella.size == 4) {
                AlertaFinalizarHuella()
                Handler().postDelayed({
                    FinalizarProceso() }, 1000)
            } else if(listHuella.size > 0){
                finish()
            }else{
                VolverSelecion()
            }
        }

        //Pedimos los permisos al usuario
        mayRequestStoragePermission()

    }

    /**
     * Stops the reader whenever the activity leaves the screen.
     */
    override fun onStop() {
        fingerprint.turnOffReader()
        super.onStop()
    }

    /**
     * Starts the reader only when permission is already held; otherwise it asks again, so the
     * reader starts only on a press made after the grant.
     */
    fun VolverSelecion(){
        if(mayRequestStoragePermission()){
            InicialHuellero()
        }else{
            mayRequestStoragePermission()
        }
    }
    private fun mayRequestStoragePermission(): Boolean {
        // Below API 23, permissions are granted at install time.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true

        if ((checkSelfPermission(WRITE_EXTERNAL_STORAGE) === PackageManager.PERMISSION_GRANTED)) return true

        // Returns false because the user's answer arrives asynchronously.
        requestPermissions(arrayOf(WRITE_EXTERNAL_STORAGE), 100)
        return false
    }

    /**
     * Writes to filesDir/AppSofia/Huella as "<rut>-<i>.png", so rut 12345678-9 at index 2 gives
     * "12345678-9-2.png". If the directory can't be created, it returns the previous mPath, or ""
     * the first time.
     */
    private fun SaveFinger(bArray: ByteArray, i: Int): String {
        val file = File(filesDir, MEDIA_DIRECTORY)
        val isDirectoryCreated = file.exists()

        // Only write the image when the directory exists or could be created
        if (isDirectoryCreated || file.mkdirs()) {
            val fileName = rut + "-" + (i) + ".png"
            mPath = File(file, fileName).path
            val newFile = File(mPath)
            // writeBytes replaces a file that already exists, so registering the same rut again
            // overwrites the old file rather than growing it.
            newFile.writeBytes(bArray)
            newFile.exists()
        }

        return mPath
    }

    /**
     * Writes one row per captured image, with index 0 to 3 as numero_huella, the PNG path, the
     * template bytes, campo as predio and estado 1. It then cancels the dialog from
     * AlertaFinalizarHuella and closes.
     */
    fun FinalizarProceso()
    {
            var i = 0
            for (data in this.listHuella){
                val imagenHuella = SaveFinger(data, i)
                // Uses the same 500 dpi as registroHuella, so stored and probe templates share a
                // scale.
                val huella = FingerprintTemplate(FingerprintImage(data, FingerprintImageOptions().dpi(500.0)))
                val valores = ContentValues()

                valores.put("numero_huella", i)
                valores.put("rut", rut)
                valores.put("img_huella", imagenHuella)
                valores.put("huella", huella.toByteArray())
                valores.put("predio", campo)
                valores.put("estado", 1)

                db.insert("huella", null, valores)
                i++
            }

        alertSearch.cancel()
        finish()
    }

    /**
     * super is skipped for the back key, so the activity closes only through the confirm dialog's
     * positive button.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            val alertDialog = android.app.AlertDialog.Builder(this)

            alertDialog.setTitle(resources.getString(R.string.Alerta))
            alertDialog.setMessage(resources.getString(R.string.quiere_salir))

            alertDialog.setPositiveButton(
                resources.getString(R.string.si_),
                { dialog, whichButton -> finish() })

            alertDialog.setNegativeButton(
                resources.getString(R.string.Cancelar),
                { dialog, whichButton -> dialog.cancel() })

            alertDialog.create().show()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Column 2 is the worker's full name, built by a correlated subquery on trabajador. The seven
     * columns map by position onto the Huella constructor. A null campo is searched as the empty
     * string.
     */
    private fun getDatosRegistro(): List<Huella> {
        val listHuella = mutableListOf<Huella>()
        val cursor = db.rawQuery(
            "select h.numero_huella,h.rut,(select t.nombre || ' '|| t.apellido_paterno || ' ' || t.apellido_materno from trabajador t where t.rut = h.rut),h.img_huella,h.huella,h.predio,h.estado " +
                    "from huella h where h.predio = ? order by h.rut desc", arrayOf(campo ?: "")
        )

        // moveToFirst is false on an empty result, which leaves the list empty.
        if (cursor.moveToFirst()) {
            do {
                listHuella.add(
                    Huella(
                        cursor.getInt(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getBlob(4),
                        cursor.getInt(5),
                        cursor.getInt(6)
                    )
                )
            } while (cursor.moveToNext())
        }
        cursor.close()
        return listHuella
    }

    /**
     * Builds a probe template and matches it against each stored template with a fresh
     * FingerprintMatcher. For example, a score of 52 stops the loop and shows HuellaRegistrada,
     * while 31 moves on to the next template.
     */
    fun registroHuella(byteArray: ByteArray) {

        val toSearch = FingerprintTemplate(
            FingerprintImage(byteArray, com.machinezoo.sourceafis.FingerprintImageOptions().dpi(500.0))
        )
        var flag = false

        for (trabajadorFingerprint in this.listHuella2) {
            val probe = FingerprintMatcher(trabajadorFingerprint.template).match(toSearch)
            val matched = (probe >= 40)
            if (matched) {
                flag = true
                HuellaRegistrada()
                break
            }
        }

        if (!flag) {
            // The size picks the next free slot, so image 1 lights huella1 and image 4 lights
            // huella4.
            when (listHuella.size) {
                0 -> {
                    huella1.setBackground(getDrawable(R.drawable.huella_estado))
                    listHuella.add(byteArray)
                }
                1 -> {
                    huella2.setBackground(getDrawable(R.drawable.huella_estado))
                    listHuella.add(byteArray)
                }
                2 -> {
                    huella3.setBackground(getDrawable(R.drawable.huella_estado))
                    listHuella.add(byteArray)
                }
                3 -> {
                    huella4.setBackground(getDrawable(R.drawable.huella_estado))
                    listHuella.add(byteArray)
                    ingresar.isEnabled = true
                    ingresar.setText("Guardar Huella")
                    // Setting flag here keeps the delayed step from restarting the reader once all
                    // four are taken.
                    flag = true
                }
            }
        }

        // Plays a sound for every capture and releases the player when playback ends.
        MediaPlayer.create(this, R.raw.sensor).apply { setOnCompletionListener { it.release() } }.start()
        this.alertSearch.cancel()
        // After 1.5 s the reader restarts for the next image. If flag is set, by a duplicate or by
        // the fourth image, the reader is turned off instead.
        Handler().postDelayed({
            if (!flag) {
                InicialHuellero()
            } else {
                this.fingerprint.turnOffReader()
                tvError.setText("Finalizar Proceso")
            }
        }, 1500)
    }

    @SuppressLint("HandlerLeak")
    var updateHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            status = msg.getData().getInt("status")
            when (status) {
                -1 -> {
                    tvError.text = msg.data.getString("errorMessage")
                    if (estadoHuellero) {
                        estadoHuellero = false
                        ingresar.text = getText(R.string.activar_huellero)
                        fingerprint.turnOffReader()
                    }
                }
                0 -> tvError.text = "Huella digital capturada con éxito"
                1 -> tvError.text = "Configurar lector"
                2 -> tvError.text = "Coloque el dedo en el huellero"
                3 -> {
                    tvError.text = "Dedo detectado"
                    // Opening this dialog assigns alertSearch, which registroHuella later cancels.
                    AlertaBuscarTrabajador()
                }
                4 -> tvError.text = "Recibiendo imagen"
                5 -> tvError.text = "Lector encendida"
                6 -> tvError.text = "Se ha quitado el dedo del lector"
                7 -> tvError.text = "La lectora está apagada"
                else -> {
                    tvError.text = msg.data.getString("errorMessage")
                    if (estadoHuellero) {
                        estadoHuellero = false
                        ingresar.text = getText(R.string.activar_huellero)
                        fingerprint.turnOffReader()
                    }
                }
            }
        }
    }

    @SuppressLint("HandlerLeak")
    var printHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            status2 = msg.getData().getInt("status")
            if (status2 == 0) {
                msg.getData().getByteArray("img")?.let { registroHuella(it) }
            } else {
                val errorMessage = msg.data.getString("errorMessage")
                tvError.text = errorMessage
                if (estadoHuellero) {
                    estadoHuellero = false
                    ingresar.text = getText(R.string.activar_huellero)
                    fingerprint.turnOffReader()
                }
            }
        }
    }

    /**
     * Each call replaces alertSearch, so only the newest dialog can be cancelled through it.
     */
    fun AlertaBuscarTrabajador() {

        val builder = AlertDialog.Builder(this)
        val dialogView: View = layoutInflater.inflate(R.layout.quitar_dedo_huellero, null)
        dialogView.findViewById<TextView>(cl.reset.nelson.appsofia_v2.R.id.titulo).text = "Verificado Huella"
        builder.setView(dialogView)
        this.alertSearch = builder.create()
        alertSearch.show()
    }

    /**
     * Passes printHandler for captured images and updateHandler for status changes.
     */
    fun InicialHuellero(){
        //Inicializamos la Huellera
        fingerprint.scan(this, printHandler, updateHandler)
    }

    /**
     * The dialog is not cancelable, and its only button closes the activity, discarding this
     * session's captures.
     */
    fun HuellaRegistrada(){
        val alertDialog = android.app.AlertDialog.Builder(this)

        alertDialog.setTitle("Error Huella")
        alertDialog.setMessage("No se puede registrar la Huella, Ya se encuentra registrado.")
        alertDialog.setPositiveButton(
            resources.getString(R.string.si_),
            { dialog, whichButton -> finish() })

        alertDialog.setCancelable(false)
        alertDialog.create().show()
    }

    /**
     * Stays visible while FinalizarProceso writes the rows, and FinalizarProceso cancels it when
     * done.
     */
    fun AlertaFinalizarHuella() {

        val builder = AlertDialog.Builder(this)
        val dialogView: View = layoutInflater.inflate(R.layout.quitar_dedo_huellero, null)
        dialogView.findViewById<TextView>(cl.reset.nelson.appsofia_v2.R.id.titulo).text = "Generar Huella"
        builder.setView(dialogView)
        this.alertSearch = builder.create()
        alertSearch.show()
    }
}
