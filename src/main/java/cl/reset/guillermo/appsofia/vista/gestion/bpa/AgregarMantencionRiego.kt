/*
 * Shows a form that either adds a new row to the mantencion_riego_tecnificado table or edits or
 * just displays an existing one, depending on the extras it is started with. onCreate fills the
 * cuartel spinner from the cuarteles table for the current campo and the work-type spinner from
 * two fixed strings. When id_interno is nonzero, getDato loads that row into the form. It must run
 * after getListaCuarteles, because posicionSpnCuarteles searches the listaCuartel list that
 * getListaCuarteles fills. Saving runs guardar (insert) or Editar (update), then returns result
 * code 1 and closes.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa

import android.app.DatePickerDialog
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner

import androidx.appcompat.app.AppCompatActivity

import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales
import cl.reset.guillermo.appsofia.modelo.gestion.Item

import com.google.android.material.textfield.TextInputEditText

import java.util.ArrayList
import java.util.Calendar

/**
 * Clase que permite ingresar registro de mantencion Riego
 */

class AgregarMantencionRiego : AppCompatActivity() {
    lateinit var generales: FuncionesGenerales
    lateinit var bd_sofia: BD_Sofia
    lateinit var db: SQLiteDatabase
    lateinit var calendar: Calendar
    private var year = 0
    private var month = 0
    private var day = 0
    private var usuario = ""
    /**
     * Used both as id_predio when saving and as the filter for the cuartel query, so it stays "0"
     * when no extras arrive.
     */
    private var campo = "0"
    /**
     * Zero means a new record, and the save button inserts. Any other value is the key of the row
     * to load and update.
     */
    private var id_interno = 0
    /**
     * A value of 1 makes the screen read-only: the save button is hidden, the date picker will not
     * open, and the loaded fields are locked.
     */
    var noEditar = 0
    /**
     * Parallel to the cuartel spinner but shifted by one, because spinner position 0 is the
     * placeholder entry; spinner position p maps to listaCuartel[p - 1].
     */
    var listaCuartel: MutableList<Item> = ArrayList()
    /**
     * The selected index, not the text, is stored as tipo_trabajo, so 0 means Mantencion and 1
     * means Reparacion; reordering this list changes the meaning of rows already saved.
     */
    var listTrabajo: MutableList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agregar_mantencion_riego)
        val bundle = intent.extras
        if (bundle != null) {
            // A missing key gives null, and toString turns it into the text "null" rather than
            // keeping the default.
            usuario = bundle.getString("user").toString()
            campo = bundle.getString("campo").toString()
            id_interno = bundle.getInt("id_interno", 0)
            noEditar = bundle.getInt("noEditar", 0)
        }
        listTrabajo.add(resources.getString(R.string.Mantencion))
        listTrabajo.add(resources.getString(R.string.Reparacion))

        generales = FuncionesGenerales()
        bd_sofia = BD_Sofia(this)
        db = bd_sofia.readableDatabase
        calendar = Calendar.getInstance()
        // Today's date only seeds the picker; these fields are never updated after a pick, so the
        // picker always reopens on today.
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH)
        day = calendar.get(Calendar.DAY_OF_MONTH)
        setTitle(resources.getString(R.string.agregar_mantencion_riego))

        // getListaCuarteles also rebuilds listaCuartel, which the save methods and
        // posicionSpnCuarteles rely on.
        val adaptadorSpinnerCampo = ArrayAdapter(
                this,
                R.layout.dimension_variedad,
                getListaCuarteles()
        )
        findViewById<Spinner>(R.id.spnCuartel).adapter = adaptadorSpinnerCampo

        val adaptadorTrabajo = ArrayAdapter(
                this,
                R.layout.dimension_variedad,
                listTrabajo
        )
        findViewById<Spinner>(R.id.spnTipoTrabajador).adapter = adaptadorTrabajo

        findViewById<ImageView>(R.id.calendario).setOnClickListener {
            if (noEditar == 0) { DatePickerDialog(this@AgregarMantencionRiego, myDateListener, year, month, day).show() }

        }
        findViewById<Button>(R.id.volver).setOnClickListener { finish() }

        // Runs after both adapters are set, so the setSelection calls inside getDato have entries
        // to select.
        if (id_interno != 0)
        {
            findViewById<Button>(R.id.guardar).setText(resources.getText(R.string.editar))
            setTitle(resources.getString(R.string.editar_mantencion_riego))
            getDato()
        }

        findViewById<Button>(R.id.guardar).setOnClickListener {
            // Insert or update is chosen from id_interno at click time.
            if (id_interno != 0) Editar() else guardar()
        }
        if (noEditar == 1){
            findViewById<Button>(R.id.guardar).visibility = View.GONE
            setTitle(resources.getString(R.string.mantencion_riego))
        }

    }

    /**
     * DatePickerDialog reports months from 0, so 1 is added before formatting; for example, April
     * arrives as 3 and is shown as 04.
     */
    private val myDateListener =
        DatePickerDialog.OnDateSetListener { _, arg1, arg2, arg3 -> showDate(arg1, arg2 + 1, arg3) }

    /**
     * Zero-pads day and month to two digits, giving year-MM-DD text; for example, month 3 and day
     * 7 become "03" and "07".
     */
    private fun showDate(year: Int, month: Int, day: Int) {
        var dayConvert = "$day";
        var monthConvert = "$month";
        if (day < 10) {
            dayConvert = "0$dayConvert"
        }
        if (month < 10) {
            monthConvert = "0$month"
        }
        findViewById<TextInputEditText>(R.id.fecha).setText("$year-$monthConvert-$dayConvert")
    }

    fun guardar() {
        val value = ContentValues().apply {
            put("id_predio", campo)
            put("usuario", usuario)
            put("fecha_creacion", generales.obtenerFecha())
            // The placeholder entry stores 0; otherwise the cuartel id comes from listaCuartel at
            // the spinner position minus one, so spinner position 2 reads listaCuartel[1].
            put("sitio_ubicacion", if (findViewById<Spinner>(R.id.spnCuartel).selectedItem == resources.getString(R.string.Seleccione_cuartel)) 0 else listaCuartel.get(findViewById<Spinner>(R.id.spnCuartel).selectedItemPosition - 1).getValor1().toInt())
            put("supervisor", findViewById<TextInputEditText>(R.id.supervisor).text.toString())
            put("fecha", findViewById<TextInputEditText>(R.id.fecha).text.toString())
            put("n_sala", findViewById<TextInputEditText>(R.id.n_sala).text.toString())
            put("centro_costo", findViewById<TextInputEditText>(R.id.centroCosto).text.toString())
            put("tipo_trabajo", findViewById<Spinner>(R.id.spnTipoTrabajador).selectedItemPosition)
            put("trabajo_realizado", findViewById<TextInputEditText>(R.id.trabajoRealizado).text.toString())
            put("responsable", findViewById<TextInputEditText>(R.id.responsable).text.toString())
            put("fundo", generales.obtenerFecha())
            // estado and fecha_creacion are set only on insert; Editar leaves both unchanged.
            put("estado", 1)
        }
        Log.e("insert",value.toString())
        db.insert("mantencion_riego_tecnificado", null, value)
        // Result code 1 tells the calling screen that a row was written.
        setResult(1, intent)
        finish()
    }

    /**
     * Writes the same form fields as guardar to the row whose id_interno matches, except for the
     * creation date and estado.
     */
    fun Editar() {

        val value = ContentValues().apply {
            put("id_predio", campo)
            put("usuario", usuario)
            put("sitio_ubicacion", if (findViewById<Spinner>(R.id.spnCuartel).selectedItem == resources.getString(R.string.Seleccione_cuartel)) 0 else listaCuartel.get(findViewById<Spinner>(R.id.spnCuartel).selectedItemPosition - 1).getValor1().toInt())
            put("supervisor", findViewById<TextInputEditText>(R.id.supervisor).text.toString())
            put("fecha", findViewById<TextInputEditText>(R.id.fecha).text.toString())
            put("n_sala", findViewById<TextInputEditText>(R.id.n_sala).text.toString())
            put("centro_costo", findViewById<TextInputEditText>(R.id.centroCosto).text.toString())
            put("tipo_trabajo", findViewById<Spinner>(R.id.spnTipoTrabajador).selectedItemPosition)
            put("trabajo_realizado", findViewById<TextInputEditText>(R.id.trabajoRealizado).text.toString())
            put("responsable", findViewById<TextInputEditText>(R.id.responsable).text.toString())
            put("fundo", generales.obtenerFecha())
        }
        Log.e("update",value.toString())
        db.update("mantencion_riego_tecnificado", value, "id_interno=$id_interno", null)
        setResult(1, intent)
        finish()
    }

    /**
     * The cursor indices below depend on the column order in this select; adding or reordering
     * columns means shifting every getInt and getString index.
     */
    fun getDato() {
        val cursor = db.rawQuery("select sitio_ubicacion," +
                "supervisor," +
                "fecha," +
                "n_sala," +
                "centro_costo," +
                "tipo_trabajo," +
                "trabajo_realizado," +
                "responsable from mantencion_riego_tecnificado where id_interno =" + id_interno, null)
        // If no row matches, the form stays blank but still in edit mode.
        if (cursor.moveToFirst()) {
            // Turns the stored cuartel id back into a spinner position; an id of 0 or one missing
            // from the current campo selects the placeholder.
            findViewById<Spinner>(R.id.spnCuartel).setSelection(posicionSpnCuarteles(cursor.getInt(0)))
            findViewById<TextInputEditText>(R.id.supervisor).setText(cursor.getString(1))
            findViewById<TextInputEditText>(R.id.fecha).setText(cursor.getString(2))
            findViewById<TextInputEditText>(R.id.n_sala).setText(cursor.getString(3))
            findViewById<TextInputEditText>(R.id.centroCosto).setText(cursor.getString(4))
            // The stored tipo_trabajo value is used directly as the spinner index, matching how it
            // was saved.
            findViewById<Spinner>(R.id.spnTipoTrabajador).setSelection(cursor.getInt(5))
            findViewById<TextInputEditText>(R.id.trabajoRealizado).setText(cursor.getString(6))
            findViewById<TextInputEditText>(R.id.responsable).setText(cursor.getString(7))

            // Read-only mode blocks focus on every text field and disables both spinners, so
            // nothing can be typed or chosen.
            if (noEditar == 1){
                findViewById<TextInputEditText>(R.id.fecha).isFocusable = false
                findViewById<TextInputEditText>(R.id.fecha).isFocusableInTouchMode = false
                findViewById<TextInputEditText>(R.id.supervisor).isFocusable = false
                findViewById<TextInputEditText>(R.id.supervisor).isFocusableInTouchMode = false
                findViewById<TextInputEditText>(R.id.n_sala).isFocusable = false
                findViewById<TextInputEditText>(R.id.n_sala).isFocusableInTouchMode = false
                findViewById<TextInputEditText>(R.id.centroCosto).isFocusable = false
                findViewById<TextInputEditText>(R.id.centroCosto).isFocusableInTouchMode = false
                findViewById<TextInputEditText>(R.id.trabajoRealizado).isFocusable = false
                findViewById<TextInputEditText>(R.id.trabajoRealizado).isFocusableInTouchMode = false
                findViewById<TextInputEditText>(R.id.responsable).isFocusable = false
                findViewById<TextInputEditText>(R.id.responsable).isFocusableInTouchMode = false
                findViewById<Spinner>(R.id.spnCuartel).isEnabled = false
                findViewById<Spinner>(R.id.spnTipoTrabajador).isEnabled = false
            }
        }
        cursor.close()
    }

    /**
     * Returns the spinner labels, with the placeholder at index 0 followed by cuartel names sorted
     * by name. It clears and refills listaCuartel in the same order, so label i + 1 and
     * listaCuartel[i] describe the same cuartel.
     */
    fun getListaCuarteles(): List<String> {

        val cuarteles: MutableList<String> = ArrayList()
        listaCuartel.clear()
        cuarteles.add(resources.getString(R.string.Seleccione_cuartel))
        val cursor = db.rawQuery("select id_cuartel,nombre_cuartel from cuarteles where campo=?  ORDER BY cuarteles.nombre_cuartel ASC", arrayOf(campo))
        if (cursor.moveToFirst()) {
            do {
                listaCuartel.add(Item(cursor.getInt(0), cursor.getString(1)))
                cuarteles.add(cursor.getString(1))
            } while (cursor.moveToNext())
        }
        cursor.close()
        return cuarteles
    }

    /**
     * Linear search from stored id to spinner position: a match at listaCuartel[2] returns 3, and
     * no match returns 0, the placeholder.
     */
    fun posicionSpnCuarteles(ubicacion: Int): Int {
        var posicion = 0
        for (i in 0 until listaCuartel.size) {
            if (listaCuartel[i].getValor1() == ubicacion) {
                posicion = i + 1
                break
            }
        }
        return posicion
    }
}
