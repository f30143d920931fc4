/*
 * Shows a form for one row of the cloracion_agua_detalle table and either inserts a new row or
 * updates an existing one. onCreate reads the intent extras and opens the database. For a nonzero
 * id_interno it fills the fields through getDato, and the save button then calls Editar; otherwise
 * it calls guardar. A new row is linked to its parent through the fecha_hora extra, stored in
 * id_padre. Both save paths set result code 1 and finish, and the back key asks for confirmation
 * only while adding.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales
import kotlinx.android.synthetic.main.activity_agregar_cloracion_agua_detalle.*
import java.util.Calendar

class AgregarCloracionAguaDetalle : AppCompatActivity() {
    lateinit var bd_sofia: BD_Sofia
    lateinit var generales: FuncionesGenerales
    lateinit var db: SQLiteDatabase
    private var year = 0
    private var month = 0
    private var day = 0
    lateinit var calendar: Calendar

    private var id_interno = 0
    private var usuario = ""
    private var campo = "0"
    /**
     * Received as an extra and written to id_padre on insert only; Editar never changes it.
     */
    var fecha_hora = ""

    /**
     * Adds 1 because DatePickerDialog months are 0-based.
     */
    private val myDateListener: DatePickerDialog.OnDateSetListener = DatePickerDialog.OnDateSetListener { _, selectedYear, selectedMonth, selectedDay ->
        showDate(selectedYear, selectedMonth + 1, selectedDay)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_agregar_cloracion_agua_detalle)
        val bundle = intent.extras
        if (bundle != null) {
            // A missing extra becomes the text null through Kotlin's toString on a null String.
            usuario = bundle.getString("user").toString()
            campo = bundle.getString("campo").toString()
            id_interno = bundle.getInt("id_interno", 0)
            fecha_hora = bundle.getString("fecha_hora").toString()
        }

        generales = FuncionesGenerales()
        bd_sofia = BD_Sofia(this)
        db = bd_sofia.readableDatabase
        calendar = Calendar.getInstance()
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH)
        day = calendar.get(Calendar.DAY_OF_MONTH)

        title = resources.getString(R.string.agregar_cloracion_agua_detalle)






        // The picker is always enabled here and opens on today's date, because year, month and day
        // are set once and never updated from a selection.
        calendario.setOnClickListener {

            DatePickerDialog(this, myDateListener, year, month, day).show()
        }


        volver.setOnClickListener {
            finish()
        }

        if(id_interno != 0){
            guardar.text = resources.getText(R.string.editar)
            title = resources.getString(R.string.editar_cloracion_agua_detalle)
            getDato()

        }

        guardar.setOnClickListener {
            if (id_interno != 0) {
                Editar()
            } else {
                guardar()
            }

        }


    }

    /**
     * Pads a single-digit day or month with a leading zero, so day 5 of month 11 gives -11-05
     * after the year.
     */
    private fun showDate(year: Int, month: Int, day: Int) {
        var str_day = day.toString() + ""
        var str_month = month.toString() + ""
        if (day < 10) {
            str_day = "0" + str_day
        }
        if (month < 10) {
            str_month = "0$str_month"
        }
        fecha.setText(year.toString() + "-" + str_month + "-" + str_day)
    }

    fun guardar(){
        val registro = ContentValues()
        registro.put("id_predio",campo)
        registro.put("usuario", usuario)
        registro.put("id_padre", fecha_hora)
        registro.put("fecha_muestra", fecha.text.toString())
        registro.put("punto_muestra", punto_muestra.text.toString())
        registro.put("medicion",medicion.text.toString())
        registro.put("nueva_medicion", nueva_medicion.text.toString())
        registro.put("responsable", resposable.text.toString())
        registro.put("estado",1)
        Log.e("insert",registro.toString())
        db.insert("cloracion_agua_detalle", null, registro)

        setResult(1, intent)
        finish()
    }

    /**
     * Updates the same fields guardar writes, minus id_padre and estado, so the parent link and
     * the state of the row are kept.
     */
    fun Editar(){
        val registro = ContentValues()
        registro.put("id_predio",campo)
        registro.put("usuario", usuario)
        registro.put("fecha_muestra", fecha.text.toString())
        registro.put("punto_muestra", punto_muestra.text.toString())
        registro.put("medicion",medicion.text.toString())
        registro.put("nueva_medicion", nueva_medicion.text.toString())
        registro.put("responsable", resposable.text.toString())
        Log.e("update",registro.toString())
        // Editar is only reached with a nonzero id_interno, so the where clause targets the row
        // that getDato loaded.
        db.update("cloracion_agua_detalle", registro, "id_interno=$id_interno", null)

        setResult(1, intent)
        finish()
    }


    fun getDato(){
        // Reads columns by position in select order; when no row matches, the form stays blank and
        // saving still runs an update on that id.
        val c: Cursor = db.rawQuery("select fecha_muestra,punto_muestra,medicion,nueva_medicion,responsable from cloracion_agua_detalle where id_interno =$id_interno", null)
        if (c.moveToFirst()) {
            fecha.setText(c.getString(0))
            punto_muestra.setText(c.getString(1))
            medicion.setText(c.getString(2))
            nueva_medicion.setText(c.getString(3))
            resposable.setText(c.getString(4))


        }
        c.close()

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // For a new row, the default back handling is skipped and a dialog asks before finishing;
        // edit mode falls through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && id_interno == 0) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(resources.getString(R.string.Alerta))
            builder.setMessage(resources.getString(R.string.quiere_salir))
            builder.setPositiveButton(resources.getString(R.string.si_)) { _, _ -> finish() }
            builder.setNegativeButton(resources.getString(R.string.Cancelar)) { dialog, id -> dialog.cancel() }
            builder.create().show()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }


}
