/*
 * Checks a scanned fingerprint against the stored prints of one "campo" and shows the matching
 * worker's rut and name. onCreate loads every print for that campo from SQLite into listHuella
 * once, and the "ingresar" button switches the reader on or off through estadoHuellero.
 * Fingerprint.scan reports progress to updateHandler and the captured image or an error to
 * printHandler, and both run on the main looper. A good image goes to registroHuella, which
 * compares it with SourceAFIS, closes the "remove finger" dialog opened at status 3, plays a sound
 * and starts the next scan 1.5 s later while the reader is still on.
 */
package cl.reset.guillermo.appsofia.vista.gestion.trabajadores

import android.database.sqlite.SQLiteDatabase
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle

import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia
import cl.reset.guillermo.appsofia.controlador.general.uareu4500.Fingerprint
import cl.reset.guillermo.appsofia.modelo.gestion.Huella

import com.machinezoo.sourceafis.FingerprintImage
import com.machinezoo.sourceafis.FingerprintImageOptions
import com.machinezoo.sourceafis.FingerprintMatcher
import com.machinezoo.sourceafis.FingerprintTemplate

import kotlinx.android.synthetic.main.activity_verificar_huella.*

class VerificarHuella : AppCompatActivity() {
    lateinit var bd_sofia: BD_Sofia
    lateinit var db: SQLiteDatabase
    // True while the reader is meant to be on; the button, both handlers and the delayed re-scan
    // all read or reset it.
    var estadoHuellero: Boolean = false
    var status = 0
    var status2 = 0
    // Loaded once in onCreate, so prints added while the screen is open are not matched until it
    // is created again.
    var listHuella: MutableList<Huella> = mutableListOf()
    lateinit var alertSearch: AlertDialog
    private var campo: String? = null
    private var usuario: String? = null
    private lateinit var fingerprint: Fingerprint

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verificar_huella)
        val extras = intent.extras
        if (extras != null) {
            usuario = extras.getString("user")
            campo = extras.getString("campo")

        }
        bd_sofia = BD_Sofia(this)
        this.db = bd_sofia.writableDatabase
        fingerprint = Fingerprint()
        this.listHuella = getDatosRegistro()
        this.ingresar.setOnClickListener {
            // Each tap flips the flag and the button label; turning on starts one scan, and later
            // scans are chained from registroHuella.
            if (estadoHuellero == true) {
                fingerprint.turnOffReader()
                ingresar.text = this.getText(R.string.activar_huellero)
                estadoHuellero = false
            } else {
                estadoHuellero = true
                ingresar.text = this.getText(R.string.desactivar_huellero)
                InicialHuellero()
            }

        }
    }

    fun InicialHuellero() {
        val progressDialog = this

        //iniciar lector
        fingerprint.scan(progressDialog, printHandler, updateHandler)
    }

    // The column order of the select must match the Huella constructor arguments; the third column
    // is the worker's full name built by a subquery on trabajador and is null when no worker has
    // that rut.
    private fun getDatosRegistro(): MutableList<Huella> {
        val datos: MutableList<Huella> = mutableListOf()
        val query =
            "select h.numero_huella,h.rut,(select t.nombre || ' '|| t.apellido_paterno || ' ' || t.apellido_materno from trabajador t where t.rut = h.rut),h.img_huella,h.huella,h.predio,h.estado " +
                    "from huella h where h.predio = ? order by h.rut desc"
        // A missing "campo" extra binds an empty string instead of null.
        val cursor = db.rawQuery(query, arrayOf(campo ?: ""))
        // Nos aseguramos de que existe al menos un registro
        if (cursor.moveToFirst()) {
            // Recorremos el cursor hasta que no haya más registros
            do {
                datos.add(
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
        return datos
    }

    // Stops the reader when the screen is no longer visible, and the delayed re-scan checks the
    // lifecycle so it does not restart it.
    override fun onStop() {
        fingerprint.turnOffReader()
        super.onStop()

    }

    fun registroHuella(img: ByteArray) {
        var send = 0

        // Builds the probe template at 500 dpi once per scan and reuses it against every stored
        // template.
        val probe = FingerprintTemplate(
            FingerprintImage(
                img, FingerprintImageOptions().dpi(500.0)
            )
        );
        // Records come ordered by rut descending, and the first one at or above the threshold
        // wins; the others are not scored.
        for (huella in listHuella) {
            val candidate = huella.template
            val matcher = FingerprintMatcher(candidate);
            val score = matcher.match(probe)
            // For example, a score of 40.0 is a match and 39.9 is not.
            val threshold = 40.0;
            val matches = score >= threshold;
            if (matches == true) {
                this.nombre.text = huella.rut + "\n" + huella.nombre
                send = 1
                break
            }
        }
        if (send == 0) {
            this.nombre.text = this.getText(R.string.Trabajador_no_existe_ingrese_trabajador_valido)
        }
        // alertSearch is the dialog shown at status 3 by AlertaBuscarTrabajador.
        alertSearch.cancel()
        //play Mediaplayer
        MediaPlayer.create(this, R.raw.sensor)?.apply { setOnCompletionListener { it.release() }; start() }
        // This runs on the main thread because registroHuella is only called from printHandler;
        // the scan restarts only if the reader was not switched off and the activity is at least
        // STARTED.
        Handler().postDelayed({
            if (estadoHuellero && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) this.InicialHuellero()
        }, 1500)
    }

    // Shows the reader's progress codes as text; an unknown or error status also turns the reader
    // off and resets the button so the UI and the flag agree.
    var updateHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            status = msg.data.getInt("status")
            when (status) {
                0 -> {
                    tvError.text = "Huella digital capturada con éxito"
                }
                1 -> {
                    tvError.text = "Configurar lector"
                }
                2 -> {
                    tvError.text = "Coloque el dedo en el huellero"
                }
                3 -> {
                    tvError.text = "Dedo detectado"
                    // Opens the dialog that registroHuella later cancels once the image has been
                    // compared.
                    AlertaBuscarTrabajador()
                }
                4 -> {
                    tvError.text = "Recibiendo imagen"
                }
                5 -> {
                    tvError.text = "Lector encendida"
                }
                6 -> {
                    tvError.text = "Se ha quitado el dedo del lector"
                }
                7 -> {
                    tvError.text = "La lectora está apagada"
                }
                -1 -> {
                    tvError.text  = msg.data.getString("errorMessage")
                    // The check keeps the reader from being turned off twice when the button
                    // already did it.
                    if(estadoHuellero){
                        estadoHuellero = false
                        ingresar.text = this@VerificarHuella.getText(R.string.activar_huellero)
                        fingerprint.turnOffReader()

                    }
                }
                else -> {
                    tvError.text  = msg.data.getString("errorMessage")
                    if(estadoHuellero){
                        estadoHuellero = false
                        ingresar.text = this@VerificarHuella.getText(R.string.activar_huellero)
                        fingerprint.turnOffReader()
                    }
                }
            }
        }
    }

    // Receives the scan result: status 0 with an "img" byte array starts matching, and any other
    // status shows the error and stops the reader.
    var printHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            status2 = msg.data.getInt("status")
            var mensaje: String? = ""
            if (status2 == 0) {
                var img = msg.data.getByteArray("img")
                if (img != null) {
                    registroHuella(img)
                }
            } else {
                mensaje = msg.data.getString("errorMessage")
                nombre.text = mensaje
                if(estadoHuellero){
                    estadoHuellero = false
                    ingresar.text = this@VerificarHuella.getText(R.string.activar_huellero)
                    fingerprint.turnOffReader()
                }
            }

        }
    }

    // Each call builds a new dialog and replaces the reference in alertSearch, so only the latest
    // one is cancelled by registroHuella.
    fun AlertaBuscarTrabajador() {
        val dialogBuilder = AlertDialog.Builder(this)
        val inflater = this.layoutInflater
        val dialogView = inflater.inflate(R.layout.quitar_dedo_huellero, null)
        dialogBuilder.setView(dialogView)

        val alertDialog = dialogBuilder.create()
        alertSearch = alertDialog
        alertSearch.show()
    }
}
