/*
 * Shows the welnolin_de_cosecha rows for the field given in the "campo" extra as a searchable
 * list, and returns the tapped row to the caller. onCreate reads the extras, opens the database
 * for reading and calls Welnolin. Welnolin loads the rows into list and builds the Adapter that
 * the RecyclerView shows. The search box in the options menu sends each text change to
 * Adapter.filter, which rebuilds the shown subset from the full list. Tapping a card passes its
 * Item to IngresarEditarWelnolin, which sets the result and closes the activity.
 */
package cl.reset.guillermo.appsofia.vista.gestion.trabajadores

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.core.view.MenuItemCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales
import cl.reset.guillermo.appsofia.modelo.gestion.Item

import android.database.sqlite.SQLiteDatabase

import java.util.Locale

class EditarWelnolin : AppCompatActivity() {
    /**
     * Created in Welnolin, which onCreate calls. The search listener in onCreateOptionsMenu casts
     * and uses it, so Welnolin must have run before any text is typed.
     */
    lateinit var adapter: Adapter
    var db: SQLiteDatabase? = null
    var creaBaseDeDatos: BD_Sofia? = null
    var user: String = ""
    var campo: String = ""
    var fundo: String = ""
    /**
     * Full result of the last query. The Adapter keeps this same list as its unfiltered source.
     */
    var list: MutableList<Item> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_editar_welnolin)
        val objetoBundle = intent.extras
        if (objetoBundle != null) {
            // Each extra goes through toString, so a missing key gives the text "null" rather than
            // an empty string. Of the three values, only campo is used in this class.
            user = objetoBundle.getString("user").toString()
            campo = objetoBundle.getString("campo").toString()
            fundo = objetoBundle.getString("fundo").toString()
        }
        creaBaseDeDatos = BD_Sofia(this)
        db = creaBaseDeDatos!!.getReadableDatabase()
        Welnolin()
    }

    /**
     * Clears list, refills it from the database and installs a new Adapter over it. If db is null
     * the list stays empty and no notice is shown, so the screen is simply blank.
     */
    fun Welnolin() {
        list.clear()
        if (db != null) {
            // The CAST sorts the numbers as integers: values "9" and "10" come out 9 then 10,
            // where plain text order would put "10" first.
            val cursor =
                db!!.rawQuery("select id_welnolin,numero_welnolin from welnolin_de_cosecha  where  campo=? ORDER BY CAST(numero_welnolin AS INTEGER) ASC",
                    arrayOf(campo))
            if (cursor.moveToFirst()) {
                do {
                   // Column 0 (the id) becomes valor1 and column 1 (the number text) becomes
                   // valor2. valor2 is what each row shows and what filtering matches.
                   list .add( Item(cursor.getInt(0), cursor.getString(1)))                }  while (cursor.moveToNext())
            }
            // When campo has no rows the user gets a notice, but the empty list is still installed
            // below.
            if (list.isEmpty()) {
                FuncionesGenerales().notificacion(resources.getString(R.string.No_hay_datos), 3, this)
            }
            cursor.close()
        }
        adapter = Adapter(list)
        findViewById<RecyclerView>(R.id.lista).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.lista).adapter = adapter
    }

    /**
     * The activity's own launching intent is sent back, so the caller gets its original extras
     * plus n_welnolin (valor2) and id_detalle (valor1 as text). The result code is request, not
     * RESULT_OK.
     */
    fun IngresarEditarWelnolin(item: Item, request: Int) {
        val objetoBundle = Bundle()
        val intent = intent
        objetoBundle.putString("n_welnolin", item.valor2)
        objetoBundle.putString("id_detalle",item.valor1.toString())
        intent.putExtras(objetoBundle)
        // setResult has to be called before finish for the caller to receive the result. The code
        // passed is the request argument, which the card click sets to 2.
        setResult(request, intent)
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_buscador, menu)
        val searchItem = menu.findItem(R.id.action_search)
        val searchView = MenuItemCompat.getActionView(searchItem) as SearchView
        searchView.queryHint = resources.getString(R.string.BuscarWelnolin)
        // Opens a numeric keyboard, matching the numbers the list holds.
        searchView.inputType = EditorInfo.TYPE_CLASS_NUMBER
        searchView.setOnQueryTextFocusChangeListener { _, _ -> }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            // Re-filters on every keystroke. Leading and trailing spaces and control characters
            // are trimmed first, so "  12 " searches for "12".
            override fun onQueryTextChange(searchQuery: String): Boolean {
                (adapter as Adapter).filter(searchQuery.trim { it <= ' ' })
               findViewById<RecyclerView>(R.id.lista).invalidate()//Actualiza la lista
                return true
            }
        })
        return true
    }

    /**
     * list is the full source and parkingList holds the rows currently shown. Positions and the
     * item count come only from parkingList.
     */
    inner class Adapter(list: List<Item>) : RecyclerView.Adapter<Adapter.ViewHolder>() {
        var opc = 0
        var list: List<Item>
        internal var parkingList: ArrayList<Item> = ArrayList()

        init {
            this.list = list
            parkingList.addAll(this.list)
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
            val v = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_welnolin, viewGroup, false)
            return ViewHolder(v)
        }

        override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
            // Reads from parkingList so that positions match the filtered view. The click captures
            // this Item, so after filtering the returned id is still the one of the row that was
            // tapped.
            val itemSeleccionado = parkingList[i]
            viewHolder.welnolin.text = itemSeleccionado.valor2
            viewHolder.item.setOnClickListener{
                IngresarEditarWelnolin(itemSeleccionado,2)
            }
    }

        override fun getItemCount(): Int {
            return parkingList.size
        }

        /**
         * Empty text restores every row. Otherwise it keeps the rows whose valor2 contains the
         * text, so "1" keeps 1, 10 and 21. notifyDataSetChanged then redraws the whole list.
         */
        fun filter(charText: String) {
            charText.lowercase(Locale.getDefault())
            parkingList.clear()
            if (charText.length == 0) {
                parkingList.addAll(list)
            } else {
                for (itemSeleccionado in list) {
                    if (charText.length > 0) {
                        if (itemSeleccionado.valor2.lowercase(Locale.getDefault()).contains(charText)) {
                            parkingList.add(itemSeleccionado)
                        }
                    }
                }
            }
            notifyDataSetChanged()
        }

        /**
         * Caches the TextView that shows the number and the CardView that receives the tap.
         */
        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            var welnolin: TextView
           var item : CardView
            init {
                welnolin =
                    v.findViewById<View>(R.id.welnolin) as TextView
                item = v.findViewById(R.id.item)
            }
        }
    }
}
