/*
 * Screen that adds, edits or only shows one row of bpa_registro_clima for the campo passed in.
 * onCreate reads the extras, opens the database and, when id_interno is nonzero, fills the fields
 * through getDato. The save button then calls Editar to update that row, or guardar to insert a
 * new one. With noEditar equal to 1 the save button is hidden, and getDato makes the loaded fields
 * non-focusable. Both write paths build the same ContentValues, set result code 1 and finish.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.ContentValues
import android.content.DialogInterface
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales
import com.google.android.material.textfield.TextInputEditText
import java.util.Calendar

class AgregarEventoClimaticos : AppCompatActivity() {
    /**
     * Zero means a new record. A nonzero value picks the row to load and update, and also turns
     * off the back-key confirmation.
     */
    private var id_interno:Int =0
    private var usuario = ""
    /**
     * Stored as id_predio on every insert and update.
     */
    private var campo = "0"
    private var opcFecha = 1
    /**
     * 1 means read-only: no save button, no date picker and, once a row is loaded, locked fields.
     */
    var noEditar = 0

    //LateinitComponentes Generales
    lateinit var db: SQLiteDatabase
    lateinit var bd_sofia: BD_Sofia
    lateinit var generales: FuncionesGenerales
    lateinit var mView: View
    lateinit var calendar: Calendar
    /**
     * Set once in onCreate from today's date and used as the picker's starting selection. The
     * month is 0-based, as Calendar returns it.
     */
    private var year : Int = 0
    private var month : Int = 0
    private var day : Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agregar_evento_climaticos)
        val extras = intent.extras
        if (extras != null) {
            // Calling toString on a missing string extra gives the text "null" rather than a null
            // value.
            usuario = extras.getString("user").toString()
            campo = extras.getString("campo").toString()
            id_interno =extras.getInt("id_interno",0)
            noEditar =extras.getInt("noEditar",0)
        }


        //Iniciar variables globales
        generales = FuncionesGenerales()
        bd_sofia = BD_Sofia(this)
        db = bd_sofia.readableDatabase

        calendar = Calendar.getInstance()
        year = calendar[Calendar.YEAR]
        month = calendar[Calendar.MONTH]
        day = calendar[Calendar.DAY_OF_MONTH]

        setTitle(resources.getString(R.string.agregar_eventos_climaticos))
        // Today's date is the default. For an existing record, getDato runs later and overwrites
        // it.
        findViewById<TextInputEditText>(R.id.fecha).setText(FuncionesGenerales().obtenerFecha())
        findViewById<ImageView>(R.id.calendario).setOnClickListener {
            // In read-only mode the icon does nothing, so the date cannot be changed through the
            // picker.
            if(noEditar==0){
                opcFecha = 1
                DatePickerDialog(this, myDateListener, year, month, day).show()
            }
        }
        findViewById<Button>(R.id.volver).setOnClickListener { finish() }

        // This runs after noEditar is read and after the default date is set. That order lets
        // getDato lock the fields and replace the default with the stored date.
        if(id_interno != 0){
            findViewById<Button>(R.id.guardar).text=resources.getText(R.string.editar)
            setTitle(resources.getString(R.string.editar_eventos_climaticos))
            getDato()
        }

        findViewById<Button>(R.id.guardar).setOnClickListener{
            // The choice between update and insert is made at click time from id_interno.
            if(id_interno!=0){Editar()}else{guardar()}}

        // Field locking only happens inside getDato, so it applies only when a row was actually
        // loaded.
        if (noEditar == 1) { // sacar botones para que no edite
            findViewById<Button>(R.id.guardar).visibility = View.GONE
            setTitle(resources.getString(R.string.eventos_climaticos))
        }


    }

    /**
     * The picker reports months from 0, so i2 + 1 converts to the usual month number. Picking
     * March gives i2 = 2, which becomes 3.
     */
    private val myDateListener =
        DatePickerDialog.OnDateSetListener { _, i1, i2, i3 -> showDate(i1, i2 + 1, i3) }

    /**
     * Pads day and month to two digits, so day 7 and month 3 become "07" and "03", producing
     * year-MM-dd text.
     */
    private fun  showDate(year: Int, month: Int, day: Int) {
        var day1  = day.toString()
        var month1  = month.toString()
        if(day<10){day1="0$day1"}
        if(month<10){month1="0$month1"}
        findViewById<TextInputEditText>(R.id.fecha).setText("$year-$month1-$day1")
    }


    fun guardar(){
        // Every measurement is stored as the raw text of its field, and estado is always 1.
        val values = ContentValues()
        values.put("id_predio", campo)
        values.put("fecha_clima", findViewById<TextInputEditText>(R.id.fecha).text.toString())
        values.put("lluvias", findViewById<TextInputEditText>(R.id.lluvias).text.toString())
        values.put("temp_helada", findViewById<TextInputEditText>(R.id.temp).text.toString())
        values.put("humedad", findViewById<TextInputEditText>(R.id.humedad).text.toString())
        values.put("velocidad_viento", findViewById<TextInputEditText>(R.id.velocidadViento).text.toString())
        values.put("radiacion_solar", findViewById<TextInputEditText>(R.id.radiacionSolar).text.toString())
        values.put("estado", 1)
        values.put("otros", findViewById<TextInputEditText>(R.id.otros).text.toString())
        Log.e("insert", values.toString())
        db.insert("bpa_registro_clima", null, values)
        // Result code 1 is returned with the intent that started this screen, then the screen
        // closes.
        setResult(1, intent)
        finish()
    }

    //EDITAR
    fun Editar(){
        val values = ContentValues()
        values.put("id_predio", campo)
        values.put("fecha_clima", findViewById<TextInputEditText>(R.id.fecha).text.toString())
        values.put("lluvias", findViewById<TextInputEditText>(R.id.lluvias).text.toString())
        values.put("temp_helada", findViewById<TextInputEditText>(R.id.temp).text.toString())
        values.put("humedad", findViewById<TextInputEditText>(R.id.humedad).text.toString())
        values.put("velocidad_viento", findViewById<TextInputEditText>(R.id.velocidadViento).text.toString())
        values.put("radiacion_solar", findViewById<TextInputEditText>(R.id.radiacionSolar).text.toString())
        values.put("estado", 1)
        values.put("otros", findViewById<TextInputEditText>(R.id.otros).text.toString())
        Log.e("update", values.toString())
        // The where clause matches on id_interno, inserted directly into the text. id_predio is
        // rewritten with the current campo.
        db.update("bpa_registro_clima", values, "id_interno=$id_interno", null)
        setResult(1, intent)
        finish()
    }


    fun getDato(){
        // The column order here fixes the cursor indexes 0 to 6 used below.
        val cursor = db.rawQuery("select fecha_clima,lluvias,temp_helada,humedad,velocidad_viento,radiacion_solar,otros from bpa_registro_clima where id_interno =$id_interno", null)
        // If no row matches, the fields keep their defaults and the cursor is still closed.
        if (cursor.moveToFirst()){
            findViewById<TextInputEditText>(R.id.fecha).setText(cursor.getString(0))
            findViewById<TextInputEditText>(R.id.lluvias).setText(cursor.getString(1))
            findViewById<TextInputEditText>(R.id.temp).setText( cursor.getString(2))
            findViewById<TextInputEditText>(R.id.humedad).setText( cursor.getString(3))
            findViewById<TextInputEditText>(R.id.velocidadViento).setText( cursor.getString(4))
            findViewById<TextInputEditText>(R.id.radiacionSolar).setText(cursor.getString(5))
            findViewById<TextInputEditText>(R.id.otros).setText(cursor.getString(6))

            // The date field is not locked here, because the guard on the calendar icon in
            // onCreate already blocks changes to it.
            if(noEditar==1){
                findViewById<TextInputEditText>(R.id.lluvias).isFocusable = false
                findViewById<TextInputEditText>(R.id.lluvias).isFocusableInTouchMode = false
                findViewById<TextInputEditText>(R.id.temp).isFocusable = false
                findViewById<TextInputEditText>(R.id.temp).isFocusableInTouchMode = false
                findViewById<TextInputEditText>(R.id.humedad).isFocusable = false
                findViewById<TextInputEditText>(R.id.humedad).isFocusableInTouchMode = false
                findViewById<TextInputEditText>(R.id.velocidadViento).isFocusable = false
                findViewById<TextInputEditText>(R.id.velocidadViento).isFocusableInTouchMode = false
                findViewById<TextInputEditText>(R.id.radiacionSolar).isFocusableInTouchMode = false
                findViewById<TextInputEditText>(R.id.radiacionSolar).isFocusable = false
                findViewById<TextInputEditText>(R.id.otros).isFocusable = false
                findViewById<TextInputEditText>(R.id.otros).isFocusableInTouchMode = false
            }


        }
        cursor.close()
    }

    // Tecla atrás: confirmar salida si es un registro nuevo
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The confirmation only appears for new records. Returning false after showing the dialog
        // keeps the screen open until "yes" calls finish. For existing records, back is handled
        // normally by super.
        if (keyCode == KeyEvent.KEYCODE_BACK && id_interno == 0) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(resources.getString(R.string.Alerta))
            builder.setMessage(resources.getString(R.string.quiere_salir))
            builder.setPositiveButton(resources.getString(R.string.si_),
                DialogInterface.OnClickListener { dialog,
                                                  which ->
                    finish()
                })
            builder.setNegativeButton(resources.getString(R.string.Cancelar),
                DialogInterface.OnClickListener { dialog, which -> dialog.cancel() })
            val dialog = builder.create()
            dialog.show()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }



}
