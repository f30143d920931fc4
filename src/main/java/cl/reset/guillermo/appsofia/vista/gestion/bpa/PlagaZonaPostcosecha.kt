/*
 * Form screen that creates or edits one row of the plaga_zona_postcosecha table: five yes/no
 * switches saved as 1 or 0, two grain counts, a reviewer, a date and five justification texts. The
 * launching intent's extras pick the mode: an id_interno of 0 means a new row that Guardar
 * inserts, and any other value means getData loads that row and the save button calls Editar on
 * it. A noEditar of 1 turns the loaded form read-only and blocks the date picker and dictation.
 * Each microphone button sets opcTextMicrofono before launching speech recognition, so
 * onActivityResult knows which justification field gets the text.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.speech.RecognizerIntent
import android.util.Log
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales
import com.google.android.material.textfield.TextInputEditText
import java.util.Calendar
import java.util.Locale

class PlagaZonaPostcosecha : AppCompatActivity() {
    /**
     * Database helper built in onCreate; the single handle taken from it in db serves the select
     * in getData as well as the insert and the update.
     */
    lateinit var bd_sofia: BD_Sofia
    /**
     * Filled from the "user" extra and written only on insert, as the usuario column.
     */
    private var usuario : String? = ""
    /**
     * Stays "0" only when no extras bundle arrives; if a bundle lacks "campo", getString gives
     * null instead. Written only on insert, as id_predio.
     */
    private var campo : String? ="0"
    /**
     * Zero selects insert mode; any other value is the row key used by getData and Editar.
     */
    private var id_interno :Int =0
    lateinit var db : SQLiteDatabase
    lateinit var generales : FuncionesGenerales
    /**
     * Together with month and day, the date the picker opens on, captured once in onCreate; month
     * is Calendar's zero-based value.
     */
    private var year = 0
    lateinit var calendar: Calendar
    private var month = 0
    private var day = 0
    /**
     * 1 makes a loaded record read-only; 0 (the default) allows editing, the date picker and
     * dictation.
     */
    var noEditar = 0
    /**
     * Request code that lets onActivityResult recognise the speech recognizer's reply.
     */
    private val Text_CODE = 400
    /**
     * Picks the target of the next dictation result: 1 to 5 map to obser, obser2, obser3, obser4
     * and obser5.
     */
    var opcTextMicrofono=1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plaga_zona_postcosecha)
        val bundle = intent.extras
        if (bundle != null) {
            usuario=bundle.getString("user")
            campo=bundle.getString("campo")
            // A missing key falls back to 0, which means a new record.
            id_interno=bundle.getInt("id_interno",0)//ejemplo de integer.
            noEditar=bundle.getInt("noEditar",0)
        }
        generales= FuncionesGenerales()
        bd_sofia= BD_Sofia(this)
        this.title=resources.getString(R.string.AgregarPlagaZonaPostCosecha)
        db= bd_sofia.readableDatabase
        calendar = Calendar.getInstance()

        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH)
        day = calendar.get(Calendar.DAY_OF_MONTH)


        // The picker is only offered when editing is allowed; the chosen date reaches the fecha
        // field through myDateListener.
        findViewById<ImageView>(R.id.calendario) .setOnClickListener {
            if (noEditar == 0) {
                val dialog = DatePickerDialog(this, myDateListener, year, month, day)
                dialog.show()
            }
        }

        // The button label and title are set before getData, so a read-only load can still replace
        // this title with its own.
        if(id_interno!=0){
            findViewById<Button>(R.id.guardar).text=this.resources.getText(R.string.editar)
            this.title=resources.getString(R.string.EditarPlagaZonaPostCosecha)
            getData()
        }
        // The same button inserts or updates depending on whether a row key arrived.
        findViewById<Button>(R.id.guardar).setOnClickListener {
            if(id_interno!=0){
                Editar()
            }else{
                Guardar()
            }
        }
        findViewById<Button>(R.id.volver).setOnClickListener {
            finish()
        }
        findViewById<android.widget.ImageView>(R.id.microfono1).setOnClickListener {
            opcTextMicrofono=1
            CargarAudioText()
        }
        // The ids skip microfono2: microfono3 sets 2 and so targets obser2, and each later button
        // shifts the same way.
        findViewById<android.widget.ImageView>(R.id.microfono3).setOnClickListener {
            opcTextMicrofono=2
            CargarAudioText()
        }
        findViewById<android.widget.ImageView>(R.id.microfono4).setOnClickListener {
            opcTextMicrofono=3
            CargarAudioText()
        }
        findViewById<android.widget.ImageView>(R.id.microfono5).setOnClickListener {
            opcTextMicrofono=4
            CargarAudioText()
        }
        findViewById<android.widget.ImageView>(R.id.microfono6).setOnClickListener {
            opcTextMicrofono=5
            CargarAudioText()
        }
    }
    /**
     * Takes a one-based month and writes year-month-day, padding day and month below 10 with a
     * zero, so day 4 and month 9 become "09" and "04"; the year is written as given.
     */
    private fun showDate(year: Int, month: Int, day: Int) {
        var diaTexto = day.toString(); //dia en formato texto
        var mesTexto = month.toString(); //mes en formato texto

        if (day < 10) {
            diaTexto = "0" + diaTexto; //agregar un cero al la izquierda, para dar formato deseada
        }

        if (month < 10) {
            mesTexto = "0" + month; //agregar un cero al la izquierda, para dar formato deseada
        }

        findViewById<TextInputEditText>(R.id.fecha).setText( "" + year + '-' + mesTexto + '-' + diaTexto )
    }
    /**
     * The picker reports months 0 to 11, so 1 is added before formatting; a selectedMonth of 11 is
     * written as 12.
     */
    private val myDateListener = DatePickerDialog.OnDateSetListener { _, selectedYear, selectedMonth, selectedDay ->
        // el mes del selector parte en cero
        showDate(selectedYear, ( selectedMonth +1), selectedDay)
    }

    /**
     * Launches free-form speech recognition in the device's default language; nothing happens when
     * the form is read-only. The answer comes back in onActivityResult under Text_CODE.
     */
    fun CargarAudioText(){

        if (noEditar == 0) {
            //audio text
            val intent = Intent(
                RecognizerIntent.ACTION_RECOGNIZE_SPEECH
            )
            intent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
            )
            intent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE,
                Locale.getDefault()
            )
            intent.putExtra(
                RecognizerIntent.EXTRA_PROMPT,
                "Ingrese la información requerida."
            )
            // If no installed app handles the recognition intent, a notification is shown instead
            // of letting the exception end the activity.
            try {
                startActivityForResult(
                    intent,
                    Text_CODE
                )
            } catch (e: ActivityNotFoundException) {
                FuncionesGenerales().notificacion("Genero un error al cargar aplicación", 2, this)
            }
        }
    }
    /**
     * Inserts a new row from the form: switches become 1 or 0 and text fields are stored exactly
     * as typed, empty strings included. Only this path writes id_predio, usuario and estado, which
     * is fixed at 1.
     */
    fun Guardar(){
        val registro= ContentValues()
        registro.put("id_predio",campo)
        registro.put("item_1", if(findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.switch1).isChecked)1 else 0)
        registro.put("item_2", if(findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.switch2).isChecked)1 else 0)
        registro.put("item_3", if(findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.switch3).isChecked)1 else 0)
        registro.put("item_4", if(findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.switch4).isChecked)1 else 0)
        registro.put("granos_instalados",findViewById<TextInputEditText>(R.id.instalados).text.toString())
        registro.put("granos_encontrados",findViewById<TextInputEditText>(R.id.encontrados).text.toString())
        registro.put("epoca_cosecha", if(findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.switch5).isChecked)1 else 0)
        registro.put("revisa",findViewById<TextInputEditText>(R.id.revisa).text.toString())
        registro.put("fecha",findViewById<TextInputEditText>(R.id.fecha).text.toString())
        registro.put("justificacion_1",findViewById<TextInputEditText>(R.id.obser).text.toString())
        registro.put("justificacion_2",findViewById<TextInputEditText>(R.id.obser2).text.toString())
        registro.put("justificacion_3",findViewById<TextInputEditText>(R.id.obser3).text.toString())
        registro.put("justificacion_4",findViewById<TextInputEditText>(R.id.obser4).text.toString())
        registro.put("justificacion_5",findViewById<TextInputEditText>(R.id.obser5).text.toString())
        registro.put("usuario",usuario)
        registro.put("estado",1)
        Log.e("insert",registro.toString())
        db.insert("plaga_zona_postcosecha",null,registro)
        // Result code 1 is returned to the caller together with the intent this activity was
        // started with, then the screen closes.
        setResult(1,intent)
        finish()
    }
    /**
     * Updates the row whose id_interno was received, with the same columns as Guardar except
     * id_predio, usuario and estado, which keep their stored values. If no row matches, nothing
     * changes and the screen still closes with result 1.
     */
    fun Editar(){
        val registro= ContentValues()
        registro.put("item_1", if(findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.switch1).isChecked)1 else 0)
        registro.put("item_2", if(findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.switch2).isChecked)1 else 0)
        registro.put("item_3", if(findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.switch3).isChecked)1 else 0)
        registro.put("item_4", if(findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.switch4).isChecked)1 else 0)
        registro.put("granos_instalados",findViewById<TextInputEditText>(R.id.instalados).text.toString())
        registro.put("granos_encontrados",findViewById<TextInputEditText>(R.id.encontrados).text.toString())
        registro.put("epoca_cosecha", if(findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.switch5).isChecked)1 else 0)
        registro.put("revisa",findViewById<TextInputEditText>(R.id.revisa).text.toString())
        registro.put("fecha",findViewById<TextInputEditText>(R.id.fecha).text.toString())
        registro.put("justificacion_1",findViewById<TextInputEditText>(R.id.obser).text.toString())
        registro.put("justificacion_2",findViewById<TextInputEditText>(R.id.obser2).text.toString())
        registro.put("justificacion_3",findViewById<TextInputEditText>(R.id.obser3).text.toString())
        registro.put("justificacion_4",findViewById<TextInputEditText>(R.id.obser4).text.toString())
        registro.put("justificacion_5",findViewById<TextInputEditText>(R.id.obser5).text.toString())
        Log.e("update",registro.toString())
        db.update("plaga_zona_postcosecha",registro,"id_interno="+id_interno,null)
        setResult(1,intent)
        finish()
    }
    /**
     * Handles only the speech reply with RESULT_OK and data present. The first recognised phrase
     * is appended after a space to the field chosen by opcTextMicrofono, so an empty field holding
     * nothing becomes " phrase".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            if(requestCode == Text_CODE && resultCode == RESULT_OK && data != null){
                val result: java.util.ArrayList<String>? =data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                when(opcTextMicrofono){
                    1->{
                        // A null result list appends just the space; an empty list throws on
                        // get(0), and the catch below only prints that exception.
                        findViewById<TextInputEditText>(R.id.obser).setText(findViewById<TextInputEditText>(R.id.obser).text.toString()+" "+(result?.get(0) ?: ""))
                    }
                    2->{
                        findViewById<TextInputEditText>(R.id.obser2).setText(findViewById<TextInputEditText>(R.id.obser2).text.toString()+" "+(result?.get(0) ?: ""))
                    }
                    3->{
                        findViewById<TextInputEditText>(R.id.obser3).setText(findViewById<TextInputEditText>(R.id.obser3).text.toString()+" "+(result?.get(0) ?: ""))
                    }
                    4->{
                        findViewById<TextInputEditText>(R.id.obser4).setText(findViewById<TextInputEditText>(R.id.obser4).text.toString()+" "+(result?.get(0) ?: ""))
                    }
                    5->{
                        findViewById<TextInputEditText>(R.id.obser5).setText(findViewById<TextInputEditText>(R.id.obser5).text.toString()+" "+(result?.get(0) ?: ""))
                    }
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    /**
     * Loads the row for id_interno into the form. The cursor indexes 0 to 13 follow the column
     * order of this select, so the list and the reads below must change together.
     */
    fun getData(){
        val cursor = db.rawQuery("select item_1,item_2,item_3,item_4,epoca_cosecha,granos_instalados,granos_encontrados,revisa,fecha,justificacion_1,justificacion_2,justificacion_3,justificacion_4,justificacion_5 from plaga_zona_postcosecha where id_interno =" + id_interno, null)

        // If no row matches, the form keeps its layout defaults and the read-only step below is
        // skipped.
        if (cursor.moveToFirst()) {
            // A switch is checked only when the stored value is exactly 1; any other number leaves
            // it off.
            findViewById<SwitchCompat>(R.id.switch1).isChecked = cursor.getInt(0) == 1
            findViewById<SwitchCompat>(R.id.switch2).isChecked = cursor.getInt(1) == 1
            findViewById<SwitchCompat>(R.id.switch3).isChecked = cursor.getInt(2) == 1
            findViewById<SwitchCompat>(R.id.switch4).isChecked = cursor.getInt(3) == 1
            findViewById<SwitchCompat>(R.id.switch5).isChecked = cursor.getInt(4) == 1
            findViewById<TextInputEditText>(R.id.instalados).setText(cursor.getString(5))
            findViewById<TextInputEditText>(R.id.encontrados).setText(cursor.getString(6))
            findViewById<TextInputEditText>(R.id.revisa).setText(cursor.getString(7))
            findViewById<TextInputEditText>(R.id.fecha).setText(cursor.getString(8))
            findViewById<TextInputEditText>(R.id.obser).setText(cursor.getString(9))
            findViewById<TextInputEditText>(R.id.obser2).setText(cursor.getString(10))
            findViewById<TextInputEditText>(R.id.obser3).setText(cursor.getString(11))
            findViewById<TextInputEditText>(R.id.obser4).setText(cursor.getString(12))
            findViewById<TextInputEditText>(R.id.obser5).setText(cursor.getString(13))

            // Read-only mode disables the switches and removes both kinds of focus from the text
            // fields so they cannot be typed into, then swaps the edit title for a viewing title.
            if (noEditar == 1) {

                findViewById<SwitchCompat>(R.id.switch1).isEnabled = false
                findViewById<SwitchCompat>(R.id.switch2).isEnabled = false
                findViewById<SwitchCompat>(R.id.switch3).isEnabled = false
                findViewById<SwitchCompat>(R.id.switch4).isEnabled = false
                findViewById<SwitchCompat>(R.id.switch5).isEnabled = false
                findViewById<TextInputEditText>(R.id.instalados).isFocusable=false
                findViewById<TextInputEditText>(R.id.instalados).isFocusableInTouchMode=false
                findViewById<TextInputEditText>(R.id.encontrados).isFocusable=false
                findViewById<TextInputEditText>(R.id.encontrados).isFocusableInTouchMode=false
                findViewById<TextInputEditText>(R.id.revisa).isFocusable=false
                findViewById<TextInputEditText>(R.id.revisa).isFocusableInTouchMode=false
                findViewById<TextInputEditText>(R.id.fecha).isFocusable=false
                findViewById<TextInputEditText>(R.id.fecha).isFocusableInTouchMode=false
                findViewById<TextInputEditText>(R.id.obser).isFocusable=false
                findViewById<TextInputEditText>(R.id.obser).isFocusableInTouchMode=false
                findViewById<TextInputEditText>(R.id.obser2).isFocusable=false
                findViewById<TextInputEditText>(R.id.obser2).isFocusableInTouchMode=false
                findViewById<TextInputEditText>(R.id.obser3).isFocusable=false
                findViewById<TextInputEditText>(R.id.obser3).isFocusableInTouchMode=false
                findViewById<TextInputEditText>(R.id.obser4).isFocusable=false
                findViewById<TextInputEditText>(R.id.obser4).isFocusableInTouchMode=false
                findViewById<TextInputEditText>(R.id.obser5).isFocusable=false
                findViewById<TextInputEditText>(R.id.obser5).isFocusableInTouchMode=false
                this.title=resources.getString(R.string.Plaga_por_zona_postcosecha)
            }
        }
        // Closed on both paths, whether or not a row was found.
        cursor.close()
    }
    /**
     * Only new, unsaved records ask for confirmation on back; "yes" closes the screen without
     * saving, and cancel dismisses the dialog and keeps the form. Existing records go straight to
     * the default key handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if ((keyCode == KeyEvent.KEYCODE_BACK ) &&(id_interno==0)) {
            val dialogo_alerta = AlertDialog.Builder(this)
            dialogo_alerta.setTitle(this.resources.getString(R.string.Alerta))
            dialogo_alerta.setMessage(this.resources.getString(R.string.quiere_salir))
            dialogo_alerta.setPositiveButton(this.resources.getString(R.string.si_)) { _, _ ->

                finish()
            }
            dialogo_alerta.setNegativeButton(
                this.resources.getString(R.string.Cancelar)
            ) { dialogo2, _ -> dialogo2.cancel() }
            dialogo_alerta.create().show()
            // super is not called for this key, so the default back handling does not run while
            // the dialog is showing.
            return false
        }
        return super.onKeyDown(keyCode, event)
    }
}
