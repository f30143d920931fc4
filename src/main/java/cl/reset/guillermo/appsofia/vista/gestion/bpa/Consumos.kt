/*
 * Lists, adds, edits and deletes rows of the local SQLite table consumos for one tipo and one
 * id_predio, both taken from the intent extras. With tipo 1 the screen shows the Consumo_Luz
 * title, the cable icon and the KW/h unit, and any other value shows the water ones. onCreate
 * opens the database and builds the adapter from getData. Every write path (insert, update, single
 * delete, history purge) then re-runs getData and installs a new adapter. The add/edit dialog and
 * the date picker share the activity-level fecha field. Row clicks come back through onItemClick,
 * which looks records up in list by position.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa

import android.app.DatePickerDialog
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import androidx.recyclerview.widget.LinearLayoutManager

import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales
import cl.reset.guillermo.appsofia.controlador.gestion.ActionBottomDialogFragment2
import cl.reset.guillermo.appsofia.controlador.gestion.AdatadorListaConsumos
import cl.reset.guillermo.appsofia.modelo.bpa.Consumo

import com.google.android.material.textfield.TextInputEditText

import kotlinx.android.synthetic.main.activity_consumos.*
import kotlinx.android.synthetic.main.agregar_y_editar_consumos.view.*

import java.util.ArrayList
import java.util.Calendar

class Consumos : AppCompatActivity(), AdatadorListaConsumos.Onclick, ActionBottomDialogFragment2.ItemClickListener {

    lateinit var bd_sofia: BD_Sofia
    lateinit var db: SQLiteDatabase
    /**
     * getData clears and refills this same instance and returns it, and onItemClick indexes it by
     * the position the adapter reports.
     */
    var list: MutableList<Consumo> = ArrayList()
    lateinit var consumos: AdatadorListaConsumos

    /**
     * The record most recently picked in onItemClick, passed to the edit or delete dialog.
     */
    var item: Consumo? = null

    lateinit var generales:FuncionesGenerales

    /**
     * These defaults apply only when there are no extras. If there is a bundle but a key is
     * missing, getString yields null, so campo can be null, and the queries then bind "" in its
     * place. getInt falls back to 1.
     */
    private var usuario:String? = ""
    private var campo:String? ="0"
    private var tipo:Int =1

    var drawable: Drawable? = null

    lateinit var calendar: Calendar
    /**
     * Captured once in onCreate, so the date picker always opens at the day the activity started,
     * not at the date already in the field.
     */
    private var year = 0
    private var month = 0
    private var day = 0

    /**
     * Points at the date field of the dialog whose calendar icon was tapped last. showDate
     * dereferences it with !!, so it must be assigned before the picker reports a date.
     */
    var fecha: TextInputEditText? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_consumos)

        val bundle = intent.extras
        if (bundle != null) {
            usuario = bundle.getString("user")
            campo = bundle.getString("campo")
            tipo = bundle.getInt("tipo",1)

        }

        generales = FuncionesGenerales()
        bd_sofia = BD_Sofia(this)
        // This one handle serves the inserts, updates and deletes as well as the query.
        db = bd_sofia.readableDatabase

        calendar = Calendar.getInstance()
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH)
        day = calendar.get(Calendar.DAY_OF_MONTH)

        title = resources.getString(if (tipo==1) R.string.Consumo_Luz else R.string.Consumo_Agua)
        lista.layoutManager = LinearLayoutManager(this)

        drawable = ( if (tipo==1) resources.getDrawable(R.drawable.cable)
        else resources.getDrawable(R.drawable.agua) )


        // The activity itself is passed as the adapter's Onclick, so row taps arrive in
        // onItemClick.
        consumos = AdatadorListaConsumos(getData(), this, drawable, tipo)
        lista.adapter = consumos

        agregar.setOnClickListener {
            // opc 1 opens the dialog in add mode with no record.
            AgregarConsumo(null,1)
        }
    }



    fun getData(): List<Consumo> {
        list.clear()

        // tipo is an Int concatenated into the SQL, while campo is bound as a parameter. Rows come
        // newest first by id_interno, and the column order matches the Consumo constructor's
        // argument order read below.
        val cursor = db.rawQuery("select id_interno,fecha,cantidad,tipo,fecha_creacion,id_predio,usuario,estado from consumos where tipo =$tipo and id_predio=? order by  id_interno desc", arrayOf(campo ?: ""))
        if (cursor.moveToFirst()) {
            do {
                list.add(Consumo(cursor.getInt(0), cursor.getString(1), cursor.getDouble(2), cursor.getInt(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getInt(7)))
            } while (cursor.moveToNext())
        }
        cursor.close()

        return list
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_consumos, menu)

        val item = menu.findItem(R.id.action_search)
        val searchView = MenuItemCompat.getActionView(item) as SearchView
        searchView.queryHint = resources.getString(R.string.buscar_registro)

        searchView.setOnQueryTextFocusChangeListener { _, _ -> }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(searchQuery: String): Boolean {
                // Filtering only runs when rows are loaded. The text is lowercased and stripped of
                // leading and trailing characters up to the space character.
                if (list.size > 0) {
                    (consumos as AdatadorListaConsumos).filter.filter(searchQuery.toLowerCase()
                        .trim { it <= ' ' })
                }
                return true
            }
        })

        MenuItemCompat.setOnActionExpandListener(item, object : MenuItemCompat.OnActionExpandListener {

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                return true
            }

            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }
        })


        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        val id = item.itemId
        // The borrar menu entry opens the history purge, and the call still falls through to the
        // superclass.
        if (id == R.id.borrar) {
            BorrarHistorial()
        }

        return super.onOptionsItemSelected(item)
    }


    /**
     * opc 1 builds an empty add form. Any other value fills the form from consumo, shows the
     * delete button and relabels save as edit, so those modes need a non-null consumo.
     */
    fun AgregarConsumo(consumo: Consumo?, opc:Int){
        val dialogo = AlertDialog.Builder(this)
        val view = layoutInflater.inflate(R.layout.agregar_y_editar_consumos, null)

        val guardar: Button = view.findViewById(R.id.guardar)
        val salir: Button = view.findViewById(R.id.salir)
        val borrar: Button = view.findViewById(R.id.borrar)
        val menos: ImageView = view.findViewById(R.id.meno)
        val mas: ImageView = view.findViewById(R.id.max)

        view.unidad.text = if (tipo==1) "KW/h" else "M3"

        val cantidad: EditText = view.findViewById(R.id.cantidad)
        // This local shadows the activity field and is copied into it only when the calendar icon
        // is tapped.
        var fecha: TextInputEditText = view.findViewById(R.id.fecha_ejecucion)

        if (opc == 1){
            fecha.setText(generales.obtenerFecha())

        }else{
            fecha.setText(consumo?.fecha)
            cantidad.setText(consumo?.cantidad.toString())

            borrar.visibility = View.VISIBLE
            guardar.text = resources.getText(R.string.editar)

            salir.background = resources.getDrawable(R.drawable.item_table)
        }

        view.imageView43.setOnClickListener {
            this.fecha = fecha
            DatePickerDialog(this, myDateListener, year, month, day).show()
        }
        dialogo.setView(view)
        val dialogo1 = dialogo.create()
        dialogo1.show()

        // A minus tap subtracts 1 but never goes below zero. "2.5" becomes "1.5", while "0.5"
        // would give -0.5 and is shown as "0". An empty field also becomes "0".
        menos.setOnClickListener {
            if (cantidad.text.isNotEmpty()){
                val valor = cantidad.text.toString().toDouble() - 1
                if (valor > 0) {
                    cantidad.setText(valor.toString())
                }else cantidad.setText("0")
            }else cantidad.setText("0")

        }

        // A plus tap adds 1, and an empty field starts at "1".
        mas.setOnClickListener {
            if (cantidad.text.isNotEmpty()){
                val valor = cantidad.text.toString().toDouble() + 1
                cantidad.setText(valor.toString())
            }else cantidad.setText("1")

        }


        salir.setOnClickListener {
            dialogo1.cancel()
        }

        guardar.setOnClickListener {
            // Saving needs a quantity above zero, so "0" or an empty field only shows the toast
            // and keeps the dialog open.
            if (cantidad.text.isNotEmpty() && cantidad.text.toString().toDouble() > 0){
                if (opc == 1){

                    val valores = ContentValues()
                    valores.put("fecha", fecha.text.toString())
                    valores.put("cantidad", cantidad.text.toString())
                    valores.put("tipo", tipo)
                    // The creation stamp is the date and time from FuncionesGenerales joined by a
                    // single space.
                    valores.put("fecha_creacion", generales.obtenerFecha() + " " + generales.obtenerHora())
                    valores.put("id_predio", campo)
                    valores.put("usuario", usuario)
                    // New rows start with estado 1, the only state onItemClick lets the user edit.
                    valores.put("estado", 1)
                    db.insert("consumos", null, valores)

                }else{
                    val valores = ContentValues()
                    valores.put("fecha", fecha.text.toString())
                    valores.put("cantidad", cantidad.text.toString())
                    valores.put("fecha_creacion", generales.obtenerFecha() + " " + generales.obtenerHora())
                    // The update rewrites only fecha, cantidad and the creation stamp. tipo,
                    // id_predio, usuario and estado stay as stored, and the row is matched by the
                    // consumo's id_interno.
                    db.update("consumos", valores, "id_interno = " + consumo!!.id_interno, null)
                }

                // A fresh adapter over the reloaded list replaces the old one instead of notifying
                // it of changes.
                consumos = AdatadorListaConsumos(getData(), this, drawable, tipo);
                lista.adapter = consumos

                dialogo1.cancel()

            } else {
                Toast.makeText(applicationContext, resources.getString(R.string.debe_ingresar_cantidad), Toast.LENGTH_LONG).show()
            }
        }

        borrar.setOnClickListener {
            BorrarConsumo(consumo)
            dialogo1.cancel()
        }
    }


    /**
     * Asks for confirmation in the cerrar_registro layout. Only the accept button deletes, and it
     * removes the row by id_interno whatever its estado.
     */
    fun BorrarConsumo(consumo: Consumo?) {
        val dialogo = AlertDialog.Builder(this)
        val view = layoutInflater.inflate(R.layout.cerrar_registro, null)

        val texto: TextView = view.findViewById(R.id.titulo)
        val aceptar: Button = view.findViewById(R.id.cerrar)

        texto.text = resources.getString(R.string.Esta_seguro_quiere_borrar2)

        val cancelar: Button = view.findViewById(R.id.cancelar)
        cancelar.text = resources.getString(R.string.salir)

        aceptar.text = resources.getString(R.string.borrar)

        dialogo.setView(view)
        val dialogo1 = dialogo.create()
        dialogo1.show()

        cancelar.setOnClickListener {
            dialogo1.cancel()
        }

        aceptar.setOnClickListener {
            db.delete("consumos", "id_interno = " + consumo?.id_interno, null)

            consumos = AdatadorListaConsumos(getData(), this, drawable, tipo)
            lista.adapter = consumos

            dialogo1.cancel()
        }
    }

    /**
     * Opens the same confirmation layout as BorrarConsumo, but with a different message and a bulk
     * delete.
     */
    fun BorrarHistorial() {
        val dialogo = AlertDialog.Builder(this)
        val view = layoutInflater.inflate(R.layout.cerrar_registro, null)

        val texto: TextView = view.findViewById(R.id.titulo)
        val aceptar: Button = view.findViewById(R.id.cerrar)

        texto.text = resources.getString(R.string.Esta_seguro_quiere_borrar3)

        val cancelar: Button = view.findViewById(R.id.cancelar)
        cancelar.text = resources.getString(R.string.salir)

        aceptar.text = resources.getString(R.string.borrar)

        dialogo.setView(view)
        val dialogo1 = dialogo.create()
        dialogo1.show()

        cancelar.setOnClickListener {
            dialogo1.cancel()
        }

        aceptar.setOnClickListener {
            // Removes the estado 0 rows of this tipo and campo.
            db.delete("consumos", "estado = 0 and tipo="+tipo+" and id_predio = ?", arrayOf(campo ?: ""))

            consumos = AdatadorListaConsumos(getData(), this, drawable, tipo)
            lista.adapter = consumos

            dialogo1.cancel()
        }
    }

    /**
     * The position received from the adapter is handed unchanged to the bottom sheet as its record
     * id.
     */
    override fun EdtarConsumo(posicion: Int) {
        val actionBottomDialog = ActionBottomDialogFragment2.newInstance()
        actionBottomDialog.setIdRegistro(posicion)
        actionBottomDialog.show(supportFragmentManager,"ActionBottomDialog")
    }


    // The picker reports months zero-based
    private val myDateListener =
        DatePickerDialog.OnDateSetListener { arg0, arg1, arg2, arg3 -> showDate(arg1, arg2 + 1, arg3) }

    /**
     * Pads day and month to two digits and writes year-month-day into the shared fecha field. For
     * example, month 3 and day 9 give "-03-09" after the year.
     */
    private fun showDate(year: Int, month: Int, day: Int) {
        var dia = "" + day
        var mes = "" + month
        if (day<10) dia = "0"+dia
        if (month<10) mes = "0"+month
        fecha!!.setText(""+year+"-"+mes+"-"+dia)
    }

    /**
     * opc 1 edits the record only when its estado is 1, and any other estado shows the
     * already-synced toast. opc 2 opens the delete confirmation whatever the estado.
     */
    override fun onItemClick(opc:Int, posicion: Int, fecha_hora:String) {
        item = list[posicion]
        when(opc){
            1 -> { if (item != null && item!!.estado == 1){
                AgregarConsumo(item, 2)
            } else Toast.makeText(this, resources.getString(R.string.registro_sincronizado_no_se_puede_editar), Toast.LENGTH_LONG).show()}

            2 ->  BorrarConsumo(item)
        }
    }
}
