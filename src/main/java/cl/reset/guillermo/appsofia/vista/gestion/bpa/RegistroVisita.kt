/*
 * Activity for creating or editing one visit record: date, time, name, origin, plate, objective,
 * comment, temperature and a drawn signature. onCreate fills the date and time with the current
 * values; when started with a nonzero "id" extra it loads that Visita, fills the form and switches
 * to edit mode, which later code reads through editarRegistro. Saving runs in this order: the
 * guardar click validates the form, cerrarRegistro asks for confirmation, guardarFirma writes the
 * signature bitmap to external storage, then a row in the "visita" table is inserted or updated
 * and the activity finishes. The signature is drawn in panelFirma and kept in the shared bitmap
 * field until a save writes it to disk.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.asesor.PanelFirma
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales
import cl.reset.guillermo.appsofia.controlador.general.idioma
import cl.reset.guillermo.appsofia.modelo.bpa.Visita

import com.google.android.material.textfield.TextInputEditText
import app.codec.ImageLoader

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar

class RegistroVisita : AppCompatActivity() {

    /**
     * Opened in onCreate and used afterwards for reads, the update, the insert and the delete.
     */
    lateinit var db : SQLiteDatabase
    private val APP_DIRECTORY = "AppSofia/"
    /**
     * Resolved against the external storage root, so signatures go to AppSofia/Image there.
     */
    private val MEDIA_DIRECTORY = APP_DIRECTORY + "Image"
    lateinit var calendar: Calendar
    // variables para valores de horas,fecha y hora
    private var year = 0
    /**
     * Zero-based, as Calendar.MONTH returns it, which is the form DatePickerDialog expects.
     */
    private var month = 0
    private var day = 0
    /**
     * Hour of day in 24-hour form, matching the 24-hour TimePickerDialog.
     */
    private var horas = 0
    private var min = 0

    lateinit var creaBaseDeDatos: BD_Sofia
    /**
     * Assigned only when the activity opens with a nonzero id; cerrarRegistro in edit mode and
     * borrarRegistro read it, and reading it before assignment throws.
     */
    lateinit var visita: Visita

    /**
     * True once an existing record is loaded; it changes the dialog texts, chooses update over
     * insert and turns off the back-key prompt.
     */
    private var editarRegistro = false

    /**
     * Null until a signature is drawn or an existing one is loaded; any non-null value is passed
     * to guardarFirma on save.
     */
    var bitmap: Bitmap? = null


    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        idioma().verificar_idioma(this)
        setContentView(R.layout.activity_registro_visita)

        // These are the defaults for a new record; edit mode replaces them with the stored values.
        findViewById<TextView>(R.id.fecha).text = FuncionesGenerales().obtenerFecha()
        findViewById<TextView>(R.id.hora).text = FuncionesGenerales().obtenerHora()

        // Name, origin and objective are checked in that order, and only the first empty one is
        // reported; plate, comment and temperature may be empty.
        findViewById<Button>(R.id.guardar).setOnClickListener {
            if (findViewById<TextInputEditText>(R.id.nombre).text.toString().isNotEmpty()) {
                if (findViewById<TextInputEditText>(R.id.procedencia).text.toString().isNotEmpty()) {
                    if (findViewById<TextInputEditText>(R.id.objetivo).text.toString().isNotEmpty()) {
                        cerrarRegistro()
                    } else {
                        FuncionesGenerales().notificacion(
                            resources.getString(R.string.ingreseObjetivo),
                            1,
                            applicationContext
                        )
                    }
                } else {
                    FuncionesGenerales().notificacion(
                        resources.getString(R.string.ingresarProdincia),
                        1,
                        applicationContext
                    )
                }
            } else {
                FuncionesGenerales().notificacion(
                    resources.getString(R.string.Ingrese_nombre_visita),
                    1,
                    applicationContext
                )
            }
        }

        findViewById<ImageView>(R.id.firma).setOnClickListener {

            // Without the storage permission the user is only asked for it, and must tap the
            // signature again after granting it.
            if(FuncionesGenerales().PermissionStorageManager(this)){
                panelFirma()
            }else{
                FuncionesGenerales().requestStorageManager(this)
            }
        }
        val context = this
        // The pickers start from the current moment even in edit mode, so they open at today
        // rather than at the stored date and time.
        calendar = Calendar.getInstance()
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH)
        day = calendar.get(Calendar.DAY_OF_MONTH)
        horas = calendar.get(Calendar.HOUR_OF_DAY)
        min = calendar.get(Calendar.MINUTE)

        creaBaseDeDatos = BD_Sofia(context)
        db = creaBaseDeDatos.readableDatabase

        findViewById<TextView>(R.id.fecha).setOnClickListener { DatePickerDialog(this, myDateListener, year, month, day).show()}
        findViewById<TextView>(R.id.hora).setOnClickListener { TimePickerDialog( this, mytimeListener, horas, min, true).show()}

        // A missing extra gives 0, which means a new record.
        val registro = intent.getIntExtra("id", 0)

        if (registro != 0) {
            visita = Visita().getRegistro(db, registro)

            findViewById<TextView>(R.id.fecha).text = visita.fecha_inicio
            findViewById<TextView>(R.id.hora).text = visita.hora_inicio
            findViewById<TextInputEditText>(R.id.nombre).setText(visita.nombre)
            findViewById<TextInputEditText>(R.id.procedencia).setText(visita.procendecia)
            findViewById<TextInputEditText>(R.id.patente).setText(visita.patente)
            findViewById<TextInputEditText>(R.id.objetivo).setText(visita.objetivo)
            findViewById<TextInputEditText>(R.id.comentario).setText(visita.comentario)
            // The temperature is read from Visita and shown as text; the save writes the field's
            // text back.
            findViewById<TextInputEditText>(R.id.temp).setText(visita.temp.toString())

            // An empty path means no signature was stored, and the existence check leaves the
            // placeholder image when the file is gone.
            if (visita.firma != "") {
                val firma =File(visita.firma)
                if (firma.exists()){
                    // The image is loaded within a 1024 by 1024 bound and also kept in bitmap, so
                    // saving the record passes it to guardarFirma again.
                    bitmap = ImageLoader.getInstance().setPath(visita.firma).setSize(1024, 1024).load()
                    findViewById<ImageView>(R.id.firma).setImageBitmap(bitmap)
                }
            }

            editarRegistro = true

            findViewById<Button>(R.id.borrar).visibility = View.VISIBLE
            findViewById<Button>(R.id.guardar).text = resources.getString(R.string.editar)

            // A record with estado 0 is shown read-only: inputs disabled and save and delete
            // hidden. Saves from this screen store 1, so they stay editable here.
            if (visita.estado == 0) {
                findViewById<TextView>(R.id.fecha).isEnabled = false
                findViewById<TextView>(R.id.hora).isEnabled = false
                findViewById<TextInputEditText>(R.id.nombre).isEnabled = false
                findViewById<TextInputEditText>(R.id.procedencia).isEnabled = false
                findViewById<TextInputEditText>(R.id.patente).isEnabled = false
                findViewById<TextInputEditText>(R.id.objetivo).isEnabled = false
                findViewById<TextInputEditText>(R.id.comentario).isEnabled = false

                findViewById<Button>(R.id.guardar).visibility = View.GONE
                findViewById<Button>(R.id.borrar).visibility = View.GONE

                findViewById<TextView>(R.id.fecha).isEnabled = false
                findViewById<TextView>(R.id.hora).isEnabled = false
                findViewById<ImageView>(R.id.firma).isEnabled = false
                findViewById<TextInputEditText>(R.id.temp).isEnabled = false
            }
        }
        // The listener is set in both modes, but borrarRegistro needs visita, which only edit mode
        // assigns.
        findViewById<Button>(R.id.borrar).setOnClickListener { borrarRegistro() }
    }

    /* ---------------------- función para desplegar los DatePickerDialog y TimePickerDialog----------------------------- */
    private val myDateListener =
        DatePickerDialog.OnDateSetListener { arg0, arg1, arg2, arg3 -> // arg1 = year
            // arg2 = month
            // arg3 = day
            showDate(arg1, arg2 + 1, arg3)
        }

    /**
     * month arrives 1-based because the listener adds 1, and both parts are padded to two digits,
     * so month 3, day 7 gives "<year>-03-07".
     */
    @SuppressLint("SetTextI18n")
    private fun showDate(year: Int, month: Int, day: Int) {
        var mes = month.toString()
        var dia = day.toString()
        if (day < 10) {
            dia = "0$dia"
        }
        if (month < 10) {
            mes = "0$month"
        }
        findViewById<TextView>(R.id.fecha).text = "" + year + "-" + mes + "-" + dia
    }

    //update timepicker textview function
    private val mytimeListener =
        TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute -> sacarFecha(hourOfDay, minute) }

    /**
     * Both parts are padded to two digits, so hour 9 and minute 5 give "09:05".
     */
    @SuppressLint("SetTextI18n")
    private fun sacarFecha(hora: Int, min: Int) {
        var h = hora.toString()
        var m = min.toString()
        if (hora < 10) {
            h = "0$hora"
        }
        if (min < 10) {
            m = "0$min"
        }
        findViewById<TextView>(R.id.hora).text = "$h:$m"
    }


    /**
     * The signature dialog cannot be dismissed from outside; borrar clears the pad, and guardar
     * copies the pad's bitmap into bitmap and the preview. Nothing is written to disk until the
     * record is saved.
     */
    fun panelFirma() {

        val dialogBuilder = AlertDialog.Builder(this)
        val inflater  = layoutInflater

        val dialogView = inflater.inflate(R.layout.panel_firma, null)
        val dialogoTitulo = dialogView.findViewById<TextView>(R.id.titulo)
        val btnCerrar = dialogView.findViewById<Button>(R.id.guardar)
        val btnCancelar = dialogView.findViewById<Button>(R.id.salir)
        val btn_borrar = dialogView.findViewById<Button>(R.id.borrar)

        val panel_firma = dialogView.findViewById<PanelFirma>(R.id.panel)

        dialogoTitulo.text = resources.getText(R.string.Firma)

        dialogBuilder.setView(dialogView)
        dialogBuilder.setCancelable(false)
        val alertDialog: AlertDialog = dialogBuilder.create()
        alertDialog.show()

        btn_borrar.setOnClickListener { panel_firma.NuevoDibujo()}

        btnCancelar.setOnClickListener {
            alertDialog.cancel()
        }

        btnCerrar.setOnClickListener {
            bitmap = panel_firma.firma
            findViewById<ImageView>(R.id.firma).setImageBitmap(bitmap)
            alertDialog.cancel()
        }

    }

    /**
     * Returns the written file's path, or "" when the bitmap is immutable, the directory can't be
     * made or the write fails. The file is named with the current Unix time in seconds plus
     * ".jpg", while the content is PNG at quality 100.
     */
    fun guardarFirma(bitmap: Bitmap) :String {
        var firma =""

        if (bitmap.isMutable) {
            val file = File(Environment.getExternalStorageDirectory(), MEDIA_DIRECTORY)
            var isDirectoryCreated: Boolean? = file.exists()

            if (!isDirectoryCreated!!) {
                isDirectoryCreated = file.mkdirs()
            }

            if (isDirectoryCreated!!) {
                val firma_guardar_ = System.currentTimeMillis() / 1000
                val nombre_imagen = "$firma_guardar_.jpg"
                val path = Environment.getExternalStorageDirectory()
                    .toString() + File.separator + MEDIA_DIRECTORY + File.separator + nombre_imagen

                val newFile = File(path)

                try {
                    val fileOutputStream = FileOutputStream(newFile)
                    bitmap.compress(
                        Bitmap.CompressFormat.PNG,
                        100,
                        fileOutputStream
                    )
                    fileOutputStream.flush()
                    fileOutputStream.close()
                    // The path is set only after the stream has been flushed and closed without an
                    // exception.
                    firma = path
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                    firma = ""
                }

            }

        }
        return firma
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean { //KeyEvent = Apretar/Presionar
        // Only a new record asks before leaving; the handler returns false after showing the
        // prompt, and in edit mode the back key acts as usual.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (!editarRegistro)) {

            val quiere_salir = android.app.AlertDialog.Builder(this)
            quiere_salir.setTitle(resources.getString(R.string.Alerta)) //configura titulo
            quiere_salir.setMessage(resources.getString(R.string.quiere_salir)) //configura mensaje
            quiere_salir.setPositiveButton(
                resources.getString(R.string.si_)
            ) { dialog, which ->
                finish()
                dialog.cancel()
            }
            quiere_salir.setNegativeButton(
                resources.getString(R.string.Cancelar)
            ) { dialog, which -> dialog.cancel()}
            quiere_salir.create().show()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }


    /**
     * Shows the save confirmation, with title and button text chosen by editarRegistro, and writes
     * the form only when the confirm button is tapped.
     */
    fun cerrarRegistro(){

        val dialogBuilder = AlertDialog.Builder(this)
        val inflater  = layoutInflater
        val dialogView = inflater.inflate(R.layout.cerrar_registro, null)
        
        val dialogoTitulo = dialogView.findViewById<TextView>(R.id.titulo)
        val btnCerrar = dialogView.findViewById<Button>(R.id.cerrar)

        dialogoTitulo.text =  if(editarRegistro) resources.getString(R.string.Esta_seguro_quiere_operacion2) else resources.getString(R.string.Esta_seguro_quiere_guardar)
        
        val btnCancelar = dialogView.findViewById<Button>(R.id.cancelar)
        btnCancelar.text = resources.getString(R.string.salir)

    
        btnCerrar.text = if(editarRegistro) resources.getString(R.string.editar) else resources.getString(R.string.Guardar)
        
        dialogBuilder.setView(dialogView)
        val alertDialog: AlertDialog = dialogBuilder.create()
        alertDialog.show()
        
        
        btnCancelar.setOnClickListener {
            alertDialog.cancel()
        }

        btnCerrar.setOnClickListener {

            // Both branches store this 1 in estado_visita and estado, which keeps the record out
            // of the read-only estado 0 view.
            val estado_registro = 1

            if(editarRegistro) {
                val valores = ContentValues()
                valores.put("fecha_inicio", findViewById<TextView>(R.id.fecha).text.toString())
                valores.put("hora_inicio", findViewById<TextView>(R.id.hora).text.toString())
                valores.put("nombre", findViewById<TextInputEditText>(R.id.nombre).text.toString())
                valores.put(
                    "procedencia",
                    findViewById<TextInputEditText>(R.id.procedencia).text.toString()
                )
                valores.put(
                    "objetivo",
                    findViewById<TextInputEditText>(R.id.objetivo).text.toString()
                )
                valores.put(
                    "comentario",
                    findViewById<TextInputEditText>(R.id.comentario).text.toString()
                )

                valores.put(
                    "patente",
                    findViewById<TextInputEditText>(R.id.patente).text.toString()
                )
                
                valores.put("temperatura",findViewById<TextInputEditText>(R.id.temp).text.toString())

                valores.put("estado_visita", estado_registro)

                var image = ""
                if (bitmap != null) {
                    image = guardarFirma(bitmap!!)
                }

                // When no new signature file was written, the stored path is kept instead of being
                // cleared.
                when (image) {
                    "" -> valores.put("firma", visita.firma)
                    else -> valores.put("firma", image)
                }
                valores.put("estado",estado_registro)

                // The row is chosen by id_visita, built directly into the where clause.
                db.update("visita", valores, "id_visita = " + visita.id_visita, null)

            }else{
                // Se definen los valores a guardar
                val valores = ContentValues()
                valores.put("fecha_inicio", findViewById<TextView>(R.id.fecha).text.toString())
                valores.put("hora_inicio", findViewById<TextView>(R.id.hora).text.toString())
                valores.put("nombre", findViewById<TextInputEditText>(R.id.nombre).text.toString())
                valores.put(
                    "procedencia",
                    findViewById<TextInputEditText>(R.id.procedencia).text.toString()
                )
                valores.put(
                    "objetivo",
                    findViewById<TextInputEditText>(R.id.objetivo).text.toString()
                )
                valores.put(
                    "comentario",
                    findViewById<TextInputEditText>(R.id.comentario).text.toString()
                )

                valores.put(
                    "patente",
                    findViewById<TextInputEditText>(R.id.patente).text.toString()
                )
                
                valores.put("temperatura", findViewById<TextInputEditText>(R.id.temp).text.toString())
                valores.put("estado_visita", estado_registro)

                var image = ""
                if (bitmap != null) {
                    image = guardarFirma(bitmap!!)
                }
                // A new record with no signature gets an empty path, the value onCreate takes as
                // "no signature".
                valores.put("firma", image)
                valores.put("estado",estado_registro)

                db.insert("visita", null, valores)
            }


            alertDialog.cancel()
            // The screen closes right after the write, so a later visit to the form starts fresh.
            this.finish()

        }
    }

    /**
     * Uses the same confirmation layout as saving; on confirm it deletes the row with visita's
     * id_visita and closes the screen.
     */
    fun borrarRegistro(){

        val dialogBuilder = AlertDialog.Builder(this)
        val inflater  = layoutInflater
        val dialogView = inflater.inflate(R.layout.cerrar_registro, null)

        val dialogoTitulo = dialogView.findViewById<TextView>(R.id.titulo)
        val btnCerrar = dialogView.findViewById<Button>(R.id.cerrar)

        dialogoTitulo.text =  resources.getString(R.string.Esta_seguro_quiere_borrar2)

        val btnCancelar = dialogView.findViewById<Button>(R.id.cancelar)
        btnCancelar.text = resources.getString(R.string.salir)


        btnCerrar.text = resources.getString(R.string.borrar)

        dialogBuilder.setView(dialogView)
        val alertDialog: AlertDialog = dialogBuilder.create()
        alertDialog.show()


        btnCancelar.setOnClickListener {
            alertDialog.cancel()
        }

        btnCerrar.setOnClickListener {

            Visita().delete(db, visita.id_visita)


            alertDialog.cancel()
            this.finish()

        }
    }

}
