/*
 * Android screen that creates, edits or only displays one row of the registro_cloro_laminas table
 * in the local SQLite database. onCreate reads the user, field and record id from the intent
 * extras, fills the sector spinner from the cuarteles table and the frequency spinner from three
 * string resources, and, when a record id is given, loads that row into the form through getDato.
 * The save button inserts a new row through guardar or updates the loaded row through Editar; both
 * set result code 1 and close the screen. listaCuartel, filled by getListaCuarteles, is what turns
 * spinner positions back into sector ids, so it must be loaded before getDato or either save runs.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales
import cl.reset.guillermo.appsofia.modelo.gestion.Item
import com.google.android.material.textfield.TextInputEditText
import java.util.Calendar

class AgregarCloroLaminas : AppCompatActivity() {
    lateinit var generales: FuncionesGenerales
    lateinit var db: SQLiteDatabase
    lateinit var bd_sofia: BD_Sofia
    lateinit var calendar: Calendar
    private var year: Int = 0
    private var month: Int = 0
    private var day: Int = 0
    private var usuario: String = ""
    /**
     * Filters the sector query and is stored as id_predio; if the extra is absent, getString
     * returns null and toString turns it into the text "null".
     */
    private var campo: String = "0"
    private var id_interno: Int = 0
    /**
     * A value of 1 opens the screen read-only: the save button is hidden and getDato locks every
     * input.
     */
    var noEditar: Int = 0
    /**
     * Holds the sectors in the same order as the sector spinner, without its leading placeholder,
     * so spinner position p maps to index p - 1 here.
     */
    var listaCuartel: MutableList<Item> = mutableListOf()
    var listFrecuencia: MutableList<String> = mutableListOf<String>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agregar_cloro_laminas)
        val extras = intent.extras
        if (extras != null) {
            this.usuario = extras.getString("user").toString()
            this.campo = extras.getString("campo").toString()
            this.id_interno = extras.getInt("id_interno", 0)
            this.noEditar = extras.getInt("noEditar", 0)
        }
        // The position in this list is what gets stored as frecuencia (0, 1, 2 in this order), so
        // reordering these entries would change the meaning of saved rows.
        listFrecuencia.add(resources.getString(R.string.Diario))
        listFrecuencia.add(resources.getString(R.string.Semanal))
        listFrecuencia.add(resources.getString(R.string.Anual))
        this.generales = FuncionesGenerales()
        this.bd_sofia = BD_Sofia(this)
        this.db = this.bd_sofia.readableDatabase
        this.calendar = Calendar.getInstance()
        this.year = this.calendar.get(1)
        this.month = this.calendar.get(2)
        this.day = this.calendar.get(5)
        this.title = resources.getString(R.string.agregar_cloro_limina)
        // Must run before getDato below, because posicionSpnCuarteles searches the listaCuartel
        // that this call fills.
        this.findViewById<Spinner>(R.id.spnCuartel).adapter =
            ArrayAdapter(
                this,
                R.layout.dimension_variedad,
                getListaCuarteles()
            )
        this.findViewById<Spinner>(R.id.spnFrecuencia).adapter =
            ArrayAdapter(
                this,
                R.layout.dimension_variedad,
                listFrecuencia
            )
        this.findViewById<Button>(R.id.volver).setOnClickListener {
            this.finish();
        }
        // An id of 0 means a new record; any other id switches the screen to edit mode and
        // preloads that row.
        if (id_interno != 0) {
            this.findViewById<Button>(R.id.guardar).text = resources.getText(R.string.editar)
            this.title = resources.getString(R.string.editar_cloro_limina)
            getDato()
        }
        this.findViewById<Button>(R.id.guardar).setOnClickListener {
            // id_interno is checked on each click, so the same button either updates the loaded
            // row or inserts a new one.
            if (id_interno != 0) {
                Editar()
            } else {
                guardar()
            }
        }
        // Checked after the edit setup so that the read-only title replaces the edit title set
        // above.
        if (this.noEditar == 1) {
            this.findViewById<Button>(R.id.guardar).visibility = View.GONE
            this.title = resources.getString(R.string.cloro_limina)
        }
    }
    fun guardar(){
        val values = ContentValues()
        values.put("codigo", this.findViewById<TextInputEditText>(R.id.codigo).text.toString())
        values.put("area", this.findViewById<TextInputEditText>(R.id.area).text.toString())
        // The placeholder entry stores 0; any other entry maps to a sector id, e.g. spinner
        // position 3 reads listaCuartel[2].valor1.
        values.put("sitio", if(this.findViewById<Spinner>(R.id.spnCuartel).selectedItem != this.resources.getString(R.string.Seleccione_cuartel)) {
            listaCuartel[this.findViewById<Spinner>(R.id.spnCuartel).selectedItemPosition - 1].valor1
        } else 0)
        values.put("frecuencia", this.findViewById<Spinner>(R.id.spnFrecuencia).selectedItemPosition)
        values.put("supervisor", this.findViewById<TextInputEditText>(R.id.supervisor).text.toString())
        values.put("observaciones", this.findViewById<TextInputEditText>(R.id.obs).text.toString())
        values.put("revisor", this.findViewById<TextInputEditText>(R.id.revisor).text.toString())
        values.put("id_predio", this.campo)
        values.put("usuario", this.usuario)
        values.put("fecha_creacion", this.generales.obtenerFecha())
        values.put("fecha_hora", this.generales.obtenerFechaHora())
        // Only inserts set estado and fecha_hora; Editar leaves both columns as they were.
        values.put("estado",1)
        Log.e("insert",values.toString())
        this.db.insert("registro_cloro_laminas", null, values)
        // Result code 1 lets the calling screen know a row was written.
        this.setResult(1, this.intent)
        finish()
    }
    fun Editar() {
        val values = ContentValues()
        values.put("codigo", this.findViewById<TextInputEditText>(R.id.codigo).text.toString())
        values.put("area", this.findViewById<TextInputEditText>(R.id.area).text.toString())
        values.put("sitio", if(this.findViewById<Spinner>(R.id.spnCuartel).selectedItem != this.resources.getString(R.string.Seleccione_cuartel)) {
            listaCuartel[this.findViewById<Spinner>(R.id.spnCuartel).selectedItemPosition - 1].valor1
        } else 0)
        values.put("frecuencia", this.findViewById<Spinner>(R.id.spnFrecuencia).selectedItemPosition)
        values.put("supervisor", this.findViewById<TextInputEditText>(R.id.supervisor).text.toString())
        values.put("observaciones", this.findViewById<TextInputEditText>(R.id.obs).text.toString())
        values.put("revisor", this.findViewById<TextInputEditText>(R.id.revisor).text.toString())
        values.put("id_predio", this.campo)
        values.put("usuario", this.usuario)
        // An edit overwrites fecha_creacion with the current date rather than keeping the original
        // one.
        values.put("fecha_creacion", this.generales.obtenerFecha())
        Log.e("update",values.toString())
        // Only the row whose id_interno matches the record passed in the extras is updated.
        this.db.update("registro_cloro_laminas", values, "id_interno="+this.id_interno.toString(),null)
        this.setResult(1, this.intent)
        finish()
    }
    fun getDato(){
        // The column order here fixes the cursor indexes 0 to 6 read below.
        val cursor = this.db.rawQuery("select codigo,area,sitio,frecuencia,supervisor,observaciones,revisor from registro_cloro_laminas where id_interno =" +  id_interno,null)
        // If no row matches, the form stays empty and still shows the edit labels.
        if (cursor.moveToFirst()) {
                this.findViewById<TextInputEditText>(R.id.codigo).setText(cursor.getString(0))
                this.findViewById<TextInputEditText>(R.id.area).setText(cursor.getString(1))
                // A sitio of 0 or an id no longer in cuarteles yields position 0, so the spinner
                // shows the placeholder.
                this.findViewById<Spinner>(R.id.spnCuartel).setSelection(posicionSpnCuarteles(cursor.getInt(2)))
                this.findViewById<Spinner>(R.id.spnFrecuencia).setSelection(cursor.getInt(3))
                this.findViewById<TextInputEditText>(R.id.supervisor).setText(cursor.getString(4))
                this.findViewById<TextInputEditText>(R.id.obs).setText(cursor.getString(5))
                this.findViewById<TextInputEditText>(R.id.revisor).setText(cursor.getString(6))
                // Fields are locked only when a row was found; with no row the read-only screen
                // still has editable inputs, though it has no save button.
                if(this.noEditar == 1){
                    this.findViewById<TextInputEditText>(R.id.codigo).isFocusable = false
                    this.findViewById<TextInputEditText>(R.id.codigo).isFocusableInTouchMode = false
                    this.findViewById<TextInputEditText>(R.id.supervisor).isFocusable = false
                    this.findViewById<TextInputEditText>(R.id.supervisor).isFocusableInTouchMode = false
                    this.findViewById<TextInputEditText>(R.id.area).isFocusable = false
                    this.findViewById<TextInputEditText>(R.id.area).isFocusableInTouchMode = false
                    this.findViewById<TextInputEditText>(R.id.obs).isFocusable = false
                    this.findViewById<TextInputEditText>(R.id.obs).isFocusableInTouchMode = false
                    this.findViewById<TextInputEditText>(R.id.revisor).isFocusable = false
                    this.findViewById<TextInputEditText>(R.id.revisor).isFocusableInTouchMode = false
                    this.findViewById<Spinner>(R.id.spnCuartel).isEnabled = false
                    this.findViewById<Spinner>(R.id.spnFrecuencia).isEnabled = false
                }
        }
        cursor.close()
    }
    fun getListaCuarteles(): MutableList<String> {
        val lista = mutableListOf<String>()
        // Clearing first keeps repeated calls from appending a second copy of the sectors.
        this.listaCuartel.clear()
        lista.add(this.resources.getString(R.string.Seleccione_cuartel))
        // Sorting by name here fixes the order that both listaCuartel and the spinner entries
        // share.
        val cursor = this.db.rawQuery("select id_cuartel,nombre_cuartel from cuarteles where campo=?  ORDER BY cuarteles.nombre_cuartel ASC", arrayOf(this.campo))
        if (cursor.moveToFirst()) {
            do {
                this.listaCuartel.add(
                    Item(
                        cursor.getInt(0),
                        cursor.getString(1)
                    )
                )
                lista.add(cursor.getString(1))
            } while (cursor.moveToNext())
        }
        cursor.close()
        return lista
    }
    // Spinner position is shifted by one because of the leading placeholder entry
    fun posicionSpnCuarteles(cuartel:Int):Int{
        // Counts from 1 so the match lands after the placeholder; e.g. sector ids [7, 4, 9] and
        // cuartel 9 give 3, the first match wins, and no match returns 0.
        var i = 0
        for (ele in this.listaCuartel){
            i = i + 1
            if(ele.valor1 == cuartel){
                return i
            }
        }
        return 0
    }
}
