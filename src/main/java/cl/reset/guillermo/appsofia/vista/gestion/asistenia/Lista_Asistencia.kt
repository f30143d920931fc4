/*
 * Shows a searchable list of the workers who have attendance rows for the campo passed in the
 * intent, and opens that worker's attendance screen on tap. onCreate reads the extras and calls
 * mostar_trabajador, which queries the local database and binds the rows to the ListView through
 * MyAppAdapter. Each change of the search text goes to the adapter's filter. The filter rebuilds
 * the shown list from a copy taken when the adapter was built. listaTrabajadorMostrar and the
 * adapter's parkingList are the same list object, so click positions always match the filtered
 * rows.
 */
package cl.reset.guillermo.appsofia.vista.gestion.asistenia

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat

import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales
import cl.reset.guillermo.appsofia.controlador.general.idioma
import cl.reset.guillermo.appsofia.modelo.gestion.Trabajadores

import java.util.Locale

class Lista_Asistencia : AppCompatActivity(), AdapterView.OnItemClickListener {
    /**
     * Passed to MyAppAdapter as parkingList, so filter clears and refills this very list.
     */
    private val listaTrabajadorMostrar = ArrayList<Trabajadores>()
    /**
     * Assigned in mostar_trabajador, which onCreate calls; onQueryTextChange uses it without a
     * check.
     */
    private lateinit var myAppAdapter: MyAppAdapter
    private var user: String? = ""
    private var campo: String? = ""
    private var fundo: String? = ""
    private var tipo: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContentView, so the layout is inflated only after the language check.
        idioma().verificar_idioma(this)
        setContentView(R.layout.activity_lista__asistencia)
        val bundle = intent.extras
        if (bundle != null) {
            user = bundle.getString("user")
            campo = bundle.getString("campo")
            tipo = bundle.getString("tipo")
            fundo = bundle.getString("fundo")
        }
        val elementos = findViewById<ListView>(R.id.lista)
        // The activity itself takes row clicks through onItemClick.
        elementos.onItemClickListener = this
        mostar_trabajador()
    }

    @Suppress("DEPRECATION")
    internal fun mostar_trabajador() {
        // Cleared first so that a second call does not append the same workers again.
        listaTrabajadorMostrar.clear()
        val contexts = this
        val bd = BD_Sofia(contexts).readableDatabase
        // Joins each worker to the asistencia_ rows of the given campo by rut. GROUP BY rut folds
        // a worker with, say, five attendance rows into one row. Results are ordered by
        // id_trabajador.
        val consulta: Cursor = bd.rawQuery("select  trabajador.id_trabajador, trabajador.rut,trabajador.nombre,trabajador.apellido_paterno,trabajador.apellido_materno "
                + " from trabajador " +
                "INNER JOIN asistencia_ " +
                " where   asistencia_.campo=? and " +
                "trabajador.rut = asistencia_.trabajador  GROUP BY rut  ORDER BY id_trabajador ",
                arrayOf(campo.toString()))
        if (consulta.moveToFirst()) {
            do {
                // Cursor columns 0 to 4 are id, rut, nombre, apellido paterno and apellido
                // materno, in the order of the select. The last two constructor arguments are left
                // null.
                val trabajadores= Trabajadores(consulta.getString(0),
                        consulta.getString(1), consulta.getString(2), consulta.getString(3),
                        consulta.getString(4),null,null)
                listaTrabajadorMostrar.add(trabajadores)
            }
            while (consulta.moveToNext())
        }
        // An empty result shows a notice, but an empty adapter is still set below.
        if (listaTrabajadorMostrar.isEmpty()){
            FuncionesGenerales().notificacion(this.resources.getString(R.string.No_hay_datos), 3,contexts)

        }
        // Gets the same list instance, not a copy. The adapter keeps its own full copy in
        // arraylist.
        myAppAdapter = MyAppAdapter(listaTrabajadorMostrar,contexts )
        val itemsListView = findViewById<ListView>(R.id.lista)
        itemsListView.adapter=myAppAdapter
        // The workers are plain objects already copied out of the cursor, so closing the cursor
        // and database here leaves the list intact.
        consulta.close()
        bd.close()


    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        menuInflater.inflate(R.menu.menu_lista_asistencia, menu)

        val menuItem = menu.findItem(R.id.action_search)

        val searchView = MenuItemCompat.getActionView(menuItem) as SearchView

        searchView.queryHint = resources.getString(R.string.Buscar_Trabajadores)
        searchView.setOnQueryTextFocusChangeListener { _, _ ->
        }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            // The trim drops leading and trailing characters up to the space code, so "  ana "
            // reaches filter as "ana".
            override fun onQueryTextChange(searchQuery: String): Boolean { myAppAdapter.filter(searchQuery.trim { it <= ' ' })
                val listView = findViewById<ListView>(R.id.lista)
                listView!!.invalidate()
                return true
            }
        })



        // Both callbacks return true, so the search item is allowed to expand and collapse.
        MenuItemCompat.setOnActionExpandListener(menuItem, object : MenuItemCompat.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                return true
            }
        })

        return true
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean{
       // No item is handled here; every selection falls through to super.
       when (item.itemId) {

        }


        return super.onOptionsItemSelected(item)
    }



    /**
     * position indexes listaTrabajadorMostrar, which holds the filtered rows in display order.
     */
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        val con= Intent(this, lista_asistencia_trabajador::class.java)
        con.putExtra("user",user)
        con.putExtra("campo",campo)
        con.putExtra("fundo",fundo)
        // The rut travels under the key "trajador", and the receiving screen must read that same
        // key.
        con.putExtra("trajador",listaTrabajadorMostrar[position].rut)
        startActivity(con)
    }

    inner class MyAppAdapter(var parkingList:MutableList<Trabajadores>, var context: Context) : BaseAdapter() {

        /**
         * Holds every worker from construction time. filter clears parkingList, so this copy is
         * the only full set left to rebuild from.
         */
        internal  var arraylist = ArrayList<Trabajadores>()
        init{
            this.arraylist.addAll(parkingList)}
        /**
         * Caches the four TextViews of a row so recycled rows skip findViewById.
         */
        inner class ViewHolder {
            internal  var ID: TextView? = null
            internal  var RUT: TextView? = null
            internal  var txtTitle: TextView? = null
            internal  var txtSubTitle: TextView? = null

        }

        override fun getCount(): Int {
            // Counts parkingList, so the row count follows the current filter.
            return parkingList.size
        }

        override fun getItem(position: Int): Any {
            // Returns the position itself, not the worker.
            return position
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

            val holder: ViewHolder
            val rowView: View

            if (convertView == null) {
                rowView = layoutInflater.inflate(R.layout.trabajador, null)
                holder = ViewHolder()
                holder.ID = rowView.findViewById<TextView>(R.id.ID) as TextView
                holder.RUT = rowView.findViewById<TextView>(R.id.txtRut) as TextView
                holder.txtTitle = rowView.findViewById(R.id.txtNombre) as TextView
                holder.txtSubTitle = rowView.findViewById(R.id.txtApellidos) as TextView
                rowView.tag = holder
            } else {
                rowView = convertView
                // A recycled row already carries its holder in tag from the inflate branch.
                holder = rowView.tag as ViewHolder
            }

            holder.ID!!.text = parkingList[position].id
            holder.RUT!!.text = parkingList[position].rut
            holder.txtTitle!!.text = parkingList[position].nombre
            // The two surnames are shown joined by one space.
            holder.txtSubTitle!!.text = parkingList[position].apellidoP + " " + parkingList[position].apellidoM

            return rowView
        }

        // Keeps the workers whose name, surnames, rut or id contain the text
        fun filter(charText: String) {
            var charText = charText
            // Lowercased with the default locale, the same locale used on each field below.
            charText = charText.toLowerCase(Locale.getDefault())
            parkingList.clear()
            // An empty query restores every worker from arraylist.
            if (charText.length == 0) {
                parkingList.addAll(arraylist)
            } else {
                for (wp in arraylist) {
                    // Joins both surnames the way getView shows them, so a query such as "soto
                    // diaz" that spans both surnames can match.
                    var a =wp.apellidoP+" "+wp.apellidoM;
                    // && binds tighter than ||, so the worker is kept if any one of the six fields
                    // contains the text. Each worker is tested once, so it is added at most once
                    // even if several fields match.
                    if (charText.length>0 && (wp.nombre.toLowerCase(Locale.getDefault()).contains(charText))||
                                (charText.length>0 &&   wp.apellidoP.toLowerCase(Locale.getDefault()).contains(charText))||
                                (charText.length>0 &&   wp.apellidoM.toLowerCase(Locale.getDefault()).contains(charText))||
                                (charText.length>0 &&   wp.rut.toLowerCase(Locale.getDefault()).contains(charText))||
                                (charText.length>0 &&   wp.id.toLowerCase(Locale.getDefault()).contains(charText))||
                        (charText.length>0 &&   a.toLowerCase(Locale.getDefault()).contains(charText))) {

                      parkingList.add(wp)
                    }
                }
            }
            // Makes the ListView redraw from the refilled parkingList.
            notifyDataSetChanged()
        }

    }

}
