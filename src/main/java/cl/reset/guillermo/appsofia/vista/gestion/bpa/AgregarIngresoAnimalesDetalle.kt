/*
 * Lets the user add a new animal-entry detail row, or edit an existing one, in the local SQLite
 * table ingreso_animales_detalle. The caller passes the user, property, parent key and row key
 * through intent extras. A zero row key means add mode and any other value means edit mode, where
 * the form is first filled by getDato. The save button then either inserts or updates, returns
 * result code 1 and closes. A date picker fills the date field, and in add mode the back key asks
 * for confirmation before leaving.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.ContentValues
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

class AgregarIngresoAnimalesDetalle : AppCompatActivity() {

    /**
     * Parent key of the detail row, written to the id_padre column on both insert and update.
     */
    var fecha_hora = ""
    private var usuario:String = ""
    /**
     * Property identifier, stored in id_predio; it stays "0" when no extras arrive.
     */
    private var campo:String = "0"
    private var opcFecha = 1
    /**
     * Primary key of the row being edited; 0 selects add mode, and any other value selects edit
     * mode and is used in the WHERE clauses.
     */
    private var id_interno = 0

    lateinit var mView: View
    private var year = 0
    private var month = 0
    private var day = 0
    lateinit var calendar: Calendar

    lateinit var db: SQLiteDatabase
    lateinit var bd_sofia: BD_Sofia
    lateinit var generales: FuncionesGenerales

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agregar_ingreso_animales_detalle)
        val extras = intent.extras
        if (extras != null) {
            // getString yields null for an absent key, and toString then turns it into the text
            // "null", which is what gets stored.
            usuario = extras.getString("user").toString()
            campo = extras.getString("campo").toString()
            fecha_hora = extras.getString("fecha_hora").toString()
            // getInt returns 0 when the key is absent, so a missing id_interno opens the screen in
            // add mode.
            id_interno = extras.getInt("id_interno")
        }

        generales = FuncionesGenerales()
        bd_sofia = BD_Sofia(this)
        db = bd_sofia.readableDatabase

        //****************************************************************//
        //****************************************************************//
        //***************AREA DE PROGRAMACION CONTROL FECHA***************//
        //****************************************************************//
        //****************************************************************//
        calendar = Calendar.getInstance()
        // The picker opens on today's date; these fields are not updated after a selection, so
        // each reopening starts from today again.
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH)
        day = calendar.get(Calendar.DAY_OF_MONTH)

        findViewById<ImageView>(R.id.calendario).setOnClickListener {
            opcFecha = 1
            DatePickerDialog(this, myDateListener, year, month, day).show()
        }

        findViewById<Button>(R.id.volver).setOnClickListener { finish() }
        // In edit mode the save button is relabelled and the form is filled from the database
        // before any user input.
        if(id_interno != 0){
            findViewById<Button>(R.id.guardar).text = this.resources.getText(R.string.editar)
            this.title = this.resources.getString(R.string.EditarIngresoAnimales)
            getDato()
        }else{
            this.title = this.resources.getString(R.string.AgregarIngresoAnimales)
        }

        // A single button serves both modes, and the choice follows id_interno as read in
        // onCreate.
        findViewById<Button>(R.id.guardar).setOnClickListener {
            if(id_interno != 0){
                Editar()
            }else{
                guardar()
            }
        }
    }

    // The picker reports months from 0, so shift to 1-based before formatting
    private val myDateListener =
        DatePickerDialog.OnDateSetListener { picker, selectedYear, selectedMonth, selectedDay -> showDate(selectedYear, selectedMonth + 1, selectedDay) }

    /**
     * Builds a yyyy-MM-dd string by zero-padding month and day; for example year Y, month 3, day 5
     * gives "Y-03-05", and month 11, day 20 gives "Y-11-20".
     */
    private fun showDate(year: Int, month: Int, day: Int) {
        val dateRepresentation = StringBuilder().append(year).append("-")
        if (month < 10) {
            dateRepresentation.append("0").append(month).append("-")
        } else {
            dateRepresentation.append(month).append("-")
        }
        if (day < 10) {
            dateRepresentation.append("0").append(day)
        } else {
            dateRepresentation.append(day)
        }
        findViewById<TextInputEditText>(R.id.fecha).setText(dateRepresentation.toString())
    }

    /**
     * Reads every form field, inserts one new row and closes the screen without checking the
     * insert's return value.
     */
    fun guardar(){
        val contentValues = ContentValues()
        contentValues.put("id_predio",campo)
        contentValues.put("usuario",usuario)
        contentValues.put("id_padre",fecha_hora)
        contentValues.put("fecha",findViewById<TextInputEditText>(R.id.fecha).text.toString())
        contentValues.put("lugar",findViewById<TextInputEditText>(R.id.lugar).text.toString())
        contentValues.put("tipo_animal",findViewById<TextInputEditText>(R.id.tipo_animal).text.toString())
        val cantidad = findViewById<TextInputEditText>(R.id.cantidad).text.toString()
        // An empty quantity field is stored as "0" rather than as an empty string.
        contentValues.put("cantidad",if(cantidad.length >0) cantidad else "0")
        contentValues.put("accion",findViewById<TextInputEditText>(R.id.accion).text.toString())
        contentValues.put("responsable",findViewById<TextInputEditText>(R.id.responsable).text.toString())
        contentValues.put("fecha_creacion", generales.obtenerFecha())
        // New and edited rows are both marked with estado 1.
        contentValues.put("estado",1)
        Log.e("insert",contentValues.toString())
        db.insert("ingreso_animales_detalle", null, contentValues)
        // Result code 1 tells the calling screen that it should refresh; the original intent is
        // passed back unchanged.
        setResult(1,intent)
        finish()
    }
    /**
     * Builds the same column set as guardar, including a new fecha_creacion from obtenerFecha, and
     * applies it to the row matching id_interno.
     */
    fun Editar(){
        val contentValues = ContentValues()
        contentValues.put("id_predio",campo)
        contentValues.put("usuario",usuario)
        contentValues.put("id_padre",fecha_hora)
        contentValues.put("fecha",findViewById<TextInputEditText>(R.id.fecha).text.toString())
        contentValues.put("lugar",findViewById<TextInputEditText>(R.id.lugar).text.toString())
        contentValues.put("tipo_animal",findViewById<TextInputEditText>(R.id.tipo_animal).text.toString())
        val cantidad = findViewById<TextInputEditText>(R.id.cantidad).text.toString()
        contentValues.put("cantidad",if(cantidad.length >0) cantidad else "0")
        contentValues.put("accion",findViewById<TextInputEditText>(R.id.accion).text.toString())
        contentValues.put("responsable",findViewById<TextInputEditText>(R.id.responsable).text.toString())
        contentValues.put("fecha_creacion", generales.obtenerFecha())
        contentValues.put("estado",1)

        Log.e("update",contentValues.toString())
        // The key is inserted directly into the where clause, so no selection arguments are
        // needed; if no row matches, nothing changes.
        db.update("ingreso_animales_detalle", contentValues, "id_interno=$id_interno", null)
        setResult(1,intent)
        finish()
    }

    /**
     * Loads the row for id_interno into the form, mapping cursor indices 0–5 to the columns in the
     * order they are selected. If no row matches, the fields are left empty.
     */
    fun getDato(){
        val cursor = db.rawQuery(
            "select fecha,lugar,tipo_animal,cantidad,accion,responsable from ingreso_animales_detalle where id_interno =$id_interno",
            null
        )

        if (cursor.moveToFirst()) {
            findViewById<TextInputEditText>(R.id.fecha).setText(cursor.getString(0))
            findViewById<TextInputEditText>(R.id.lugar).setText(cursor.getString(1))
            findViewById<TextInputEditText>(R.id.tipo_animal).setText(cursor.getString(2))
            findViewById<TextInputEditText>(R.id.cantidad).setText(cursor.getString(3))
            findViewById<TextInputEditText>(R.id.accion).setText(cursor.getString(4))
            findViewById<TextInputEditText>(R.id.responsable).setText(cursor.getString(5))
        }
        cursor.close()
    }

    /**
     * Only in add mode does the back key raise a confirmation dialog; in edit mode it falls
     * through to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        if (keyCode == KeyEvent.KEYCODE_BACK&& id_interno == 0) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(this.resources.getString(R.string.Alerta))
            builder.setMessage(this.resources.getString(R.string.quiere_salir))
            // Confirming leaves the screen without saving and sets no result.
            builder.setPositiveButton(this.resources.getString(R.string.si_)) {
                    dialog, which -> finish()
            }
            builder.setNegativeButton(this.resources.getString(R.string.Cancelar)) {
                    dialog, which -> dialog.cancel()
            }
            builder.create().show()
            // Returning false without calling super keeps the activity open while the dialog
            // decides whether to finish.
            return false
        }
        return super.onKeyDown(keyCode, event)
    }
}
