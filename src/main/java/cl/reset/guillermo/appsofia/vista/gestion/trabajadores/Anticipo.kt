/*
 * Records an advance request for a worker in the local database. The worker is chosen in one of
 * three ways: typing into the rut field, picking from ListaDeTrabajadores, or scanning an NFC tag
 * whose first text record holds ";"-separated fields. existeTrabajador resolves the entered value
 * through id() and shows the worker's name; guardar repeats that check before inserting. The
 * advance-type spinner and idTipo are filled together, and guardar maps the spinner position back
 * to an id. usuario and campo come from the launching intent and scope the worker queries.
 */
package cl.reset.guillermo.appsofia.vista.gestion.trabajadores

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.database.SQLException
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales
import cl.reset.guillermo.appsofia.controlador.general.idioma

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

class Anticipo : AppCompatActivity() {

    var usuario: String?=null
    var campo: String? = null
    /**
     * Spinner labels, with the "select a type" prompt at index 0, so label i corresponds to
     * idTipo[i-1].
     */
    private val tipoNombre : MutableList<String> = arrayListOf()
    /**
     * Type ids in the same order as the labels after the prompt.
     */
    private val idTipo : MutableList<String> = arrayListOf()
    var nfcAdapter: NfcAdapter? = null
    /**
     * Request code for ListaDeTrabajadores, compared again in onActivityResult.
     */
    var requestCode: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        idioma().verificar_idioma(this)
        setContentView(R.layout.activity_anticipo)
        val bundle : Bundle? = intent.extras
        if (bundle != null)
        {
            // If the extras are missing, usuario and campo stay null and their toString() passes
            // the text "null" into the queries.
            usuario = bundle.getString("user")
            campo = bundle.getString("campo")
        }
        // Looks up the worker each time the rut field loses focus, so the name label follows
        // manual edits.
        findViewById<EditText>(R.id.rut).onFocusChangeListener  = View.OnFocusChangeListener { _, hasFocus ->
            if(!hasFocus)
            {
                existeTrabajador()
            }
        }
        nfcAdapter = NfcAdapter.getDefaultAdapter(this)
        CargarTipoAnticipo()
    }

    /**
     * Translates a worker id into a rut for the current campo and user. When no row matches, the
     * input comes back unchanged, so a typed rut such as "123" with no matching id_trabajador is
     * returned as "123".
     */
    fun id(id:String): String
    {
        var rut= id

        val bd = BD_Sofia(this).writableDatabase
        if (bd!=null) {
            val consulta = bd.rawQuery("select rut from trabajador where id_trabajador=? and campo=? and user=? ", arrayOf(id, campo.toString(), usuario.toString()))
            if (consulta.moveToFirst()) {
                rut =  consulta.getString(0)
            }
            consulta.close()
            bd.close()
        }
        return  rut

    }


    /**
     * Returns true only if the field is non-empty and a worker with the resolved rut exists in
     * campo. An empty field returns false and leaves the name label as it is.
     */
    fun existeTrabajador(): Boolean
    {
        var existe = false
        if(findViewById<EditText>(R.id.rut).text.isNotEmpty()) {

            val bd = BD_Sofia(applicationContext).writableDatabase
            if (bd != null)
            {
                val rut_GUID = findViewById<EditText>(R.id.rut)

                val consulta =  bd.rawQuery("select nombre,apellido_paterno,apellido_materno from trabajador where rut=? and campo=?", arrayOf(id(rut_GUID.text.toString()), campo.toString()))
                if (consulta.moveToFirst())
                {
                    existe = true
                    // Shows nombre plus apellido_paterno; apellido_materno is selected but not
                    // displayed.
                    findViewById<TextView>(R.id.nombre).text = consulta.getString(0)+" " +consulta.getString(1)
                }
                else
                {
                    existe = false
                    findViewById<TextView>(R.id.nombre).text = resources.getString(R.string.Trabajador_no_registrado)
                }
                consulta.close()
            }
        }
        return  existe
    }

    override fun onResume() {
        super.onResume()
        if (nfcAdapter != null) {
            enableForegroundDispatchSystem()
        }
    }

    override fun onPause() {
        super.onPause()
        if (nfcAdapter != null) {
            disableForegroundDispatchSystem()
        }
    }

    /**
     * Decodes an NFC Forum Text record. Bit 7 of the status byte picks UTF-8 or UTF-16, and the
     * low six bits give the language-code length. For status 0x02 the text is UTF-8 starting at
     * offset 3, and its length is payload.size - 3.
     */
    fun getTextFromNdefRecord(ndefRecord: NdefRecord): String? {
        var tagContent: String? = null
        try {
            val payload: ByteArray = ndefRecord.payload
            val textEncoding: String =
                if ((payload[0].toInt() and 128) == 0) "UTF-8" else "UTF-16" // Obtiene la codificación en bit statusByte
            val languageSize: Int = payload[0].toInt() and 0x3F // obtiene el tamaño del lenguaje en bit statusByte
            tagContent = String(
                payload,
                languageSize + 1,
                payload.size - languageSize - 1,
                Charset.forName(textEncoding)
            )
        } catch (e: UnsupportedEncodingException) {
        }
        return tagContent
    }

    private fun enableForegroundDispatchSystem(){
        // SINGLE_TOP delivers tag intents to this running instance through onNewIntent instead of
        // starting a new activity.
        val intent = Intent(this,Anticipo::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val pendingIntent = PendingIntent.getActivity(this,0,intent,0)
        // Catches tech, tag and NDEF discoveries. The null tech list accepts any tag technology.
        val filters = arrayOf<IntentFilter>(IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED),
            IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED),
            IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED))
        nfcAdapter!!.enableForegroundDispatch(this,pendingIntent,filters,null)
    }
    private fun disableForegroundDispatchSystem() {
        nfcAdapter!!.disableForegroundDispatch(this)
    }

    /**
     * Reads only the first record. Its text needs at least two ";"-separated parts, and the first
     * part is treated as the worker's rut or id.
     */
    private fun readTextFromMessage(ndefMessage: NdefMessage) {
        val ndefRecords = ndefMessage.records
        if (ndefRecords != null && ndefRecords.isNotEmpty()) {
            val ndefRecord = ndefRecords[0]
            val tagContent = getTextFromNdefRecord(ndefRecord)
            var dato = tagContent!!.split(";")
            if (dato.size>=2)
            {
                findViewById<EditText>(R.id.rut).setText(dato[0])
                existeTrabajador()
            }
            else
            {
                Toast.makeText(this,resources.getString(R.string.pulseraError), Toast.LENGTH_SHORT).show()
            }

        }
        else
        {
            Toast.makeText(this,resources.getString(R.string.pulseraError), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Acts only on intents that carry a tag. Without NDEF messages, an error toast is shown.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.hasExtra(NfcAdapter.EXTRA_TAG)) {
            Toast.makeText(this,resources.getString(R.string.Guardado_ok), Toast.LENGTH_SHORT).show()
            val parcelables =
                intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)
            if (parcelables != null && parcelables.isNotEmpty()) {
                readTextFromMessage(parcelables[0] as NdefMessage)
            } else {
                Toast.makeText(this, resources.getString(R.string.pulseraError), Toast.LENGTH_SHORT).show()
            }
        }
    }
    /**
     * Must run before any selection is read, because guardar indexes idTipo by spinner position.
     * On SQLException the spinner shows only the prompt.
     */
    fun CargarTipoAnticipo()
    {
        tipoNombre.add(resources.getString(R.string.Seleccione_tipoAnticipo))
        var consulta: Cursor? = null
        try {
            val conexion = BD_Sofia(this).readableDatabase
            // Alphabetical order sets both the spinner order and the idTipo order, so the two
            // lists stay aligned.
            val query = "select descripcion ,id_tipos_anticipos   from tipos_anticipos  ORDER BY descripcion ASC"

            consulta = conexion.rawQuery(query, null)
            if (consulta.moveToFirst()) {

                do {
                    tipoNombre.add(consulta.getString(0))
                    idTipo.add(consulta.getString(1))
                } while (consulta.moveToNext())

            }

            consulta.close()

        } catch (ex: SQLException) {

        } finally {
            consulta?.close()
        }

        val tipoAdapter: ArrayAdapter<String> = ArrayAdapter(this, R.layout.pais, tipoNombre)
        val elegirTipo : Spinner = findViewById(R.id.tipoAnticipo)
        elegirTipo.setAdapter(tipoAdapter)
    }

    /**
     * The extras tell the list screen which campo and filters to use. The chosen value returns
     * under "valor2".
     */
    fun BuscarTrabajador(view: View) {
        val intent = Intent(this, ListaDeTrabajadores::class.java)
        intent.putExtra("user", usuario)
        intent.putExtra("campo", campo)
        intent.putExtra("fundo", "")
        intent.putExtra("tipo", "T")
        intent.putExtra("opc",2)
        startActivityForResult(intent, requestCode)
    }

    /**
     * Checks only the request code and ignores resultCode, so any returned extras bundle fills the
     * rut field and triggers a new lookup.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode) {
            val datoRecibido: Bundle? = data?.extras
            if (datoRecibido != null) {
                val nombre_trabajador = findViewById<EditText>(R.id.rut)
                nombre_trabajador?.setText(datoRecibido.getString("valor2"))
                existeTrabajador()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Checks in this order: the worker exists, an amount is entered, then a type is chosen. The
     * first failing check shows its message and nothing is saved.
     */
    fun guardar(view: View) {


        if(existeTrabajador())
        {
           // Rejects an empty amount and the exact strings "." and "0".
           if (findViewById<EditText>(R.id.monto).text.isNotEmpty() && findViewById<EditText>(R.id.monto).text.toString() != ".".toString() && findViewById<EditText>(R.id.monto).text.toString() != "0".toString())
            {
                // Detects the prompt by its label text rather than by position.
                if(findViewById<Spinner>(R.id.tipoAnticipo).selectedItem.toString() != resources.getString(R.string.Seleccione_tipoAnticipo))
                {

                    val bd = BD_Sofia(applicationContext).writableDatabase
                    val fecha = FuncionesGenerales().obtenerFecha()
                    if (bd != null)
                    {
                        // The rut is resolved again through id(). Spinner position 1 maps to
                        // idTipo[0] because of the prompt. estado, solicitud_app and actualizar
                        // are fixed at 2, 1 and 1, and one date value fills both fecha_solicitud
                        // and fecha_sistema.
                        bd.execSQL("insert into anticipos (rut_trabajador,tipo_anticipo,monto,fecha_solicitud,estado,solicitud_app,actualizar,fecha_sistema,hora_sistema) values (?,?,?,?,2,1,1,?,?)", arrayOf<Any?>(id(findViewById<EditText>(R.id.rut).text.toString()), idTipo.get(findViewById<Spinner>(R.id.tipoAnticipo).selectedItemPosition-1), findViewById<EditText>(R.id.monto).text.toString(), fecha, fecha, FuncionesGenerales().obtenerHora()))
                        bd.close()

                    }
                    FuncionesGenerales().notificacion( resources.getString(R.string.solicitud_guardad),2,this)


                    // Clears the form only after a successful save, so the next request starts
                    // empty.
                    findViewById<EditText>(R.id.rut).setText("")
                    findViewById<EditText>(R.id.monto).setText("")
                    findViewById<TextView>(R.id.nombre).setText("")
                }
                else
                {
                    FuncionesGenerales().notificacion( resources.getString(R.string.Seleccione_tipoAnticipo),1,this)
                }
            }
            else
            {
                FuncionesGenerales().notificacion( resources.getString(R.string.ingreseMonto),1,this)
            }
        }
        else
        {
            FuncionesGenerales().notificacion( resources.getString(R.string.IngreseRutCodigo),1,this)
        }
    }

}
