/*
 * Lists the distinct ano and mes pairs stored in the asistencia_ table for the campo received in
 * the launching intent, and opens Asistencialist for the pair the user taps. mostar_trabajador
 * reads the rows into tr and hands that same list to MyAppAdapter. The adapter's filter rewrites
 * tr in place from a copy taken when the adapter is built, so the search box and onItemClick work
 * on the same list. The options menu opens Lista_Asistencia for a result, and its return rebuilds
 * both the list and the adapter. user, campo and fundo arrive as extras and are passed on
 * unchanged to both child screens.
 */
package cl.reset.guillermo.appsofia.vista.gestion.asistenia

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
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

import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales
import cl.reset.guillermo.appsofia.controlador.general.idioma
import cl.reset.guillermo.appsofia.modelo.gestion.InfoBasicaCosecha

import java.util.Locale

class Asistencia_mes : AppCompatActivity(), AdapterView.OnItemClickListener{

    internal lateinit var creaBaseDeDatos: BD_Sofia
    /**
     * Opened once in onCreate and reused by every call to mostar_trabajador.
     */
    internal lateinit var db: SQLiteDatabase
    internal var nombre: TextView? = null
    /**
     * Backing list of the screen, and also the adapter's parkingList, so filtering removes and
     * restores entries here.
     */
    private val tr = ArrayList<InfoBasicaCosecha>()


    private var user: String? = ""
    private var campo: String? = ""
    private var fundo: String? = ""


    /**
     * Marks the Lista_Asistencia launch so onActivityResult knows to reload.
     */
    private  val REQUEST_CODE = 1
    private var myAppAdapter: MyAppAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        idioma().verificar_idioma(this)
        setContentView(R.layout.activity_asistencia_mes)
        creaBaseDeDatos = BD_Sofia(this)
        db = creaBaseDeDatos.readableDatabase

        val bundle = intent.extras
        if (bundle != null) {
            user = bundle.getString("user")
            campo = bundle.getString("campo")
            fundo = bundle.getString("fundo")
        }
        // Runs after the extras are read, since the query filters on campo.
        mostar_trabajador()

        // Set once here, because mostar_trabajador only replaces the adapter and the listener
        // stays valid across reloads.
        findViewById<ListView>(R.id.lista).onItemClickListener = this

    }



    /**
     * Rebuilds tr from the database and installs a fresh MyAppAdapter, which takes the new rows as
     * its unfiltered copy. If the old adapter were kept, its stale copy would bring back old rows
     * on the next search.
     */
    fun mostar_trabajador(){
        // Cleared first because the method runs again after returning from Lista_Asistencia.
        tr.clear()
        // The query returns one row per distinct ano and mes pair, and cursor columns 1 and 2 are ano and
        // mes. If campo is null, toString() gives the text "null", so no real campo matches.
        val c = db.rawQuery("select trabajador , ano , mes from asistencia_ where   campo=? GROUP BY ano , mes Order by fecha", arrayOf(campo.toString()))
        if (c.moveToFirst()) {
            //Recorremos el cursor hasta que no haya más registros
            do {
                val ent = c.getString(1)
                val sal = c.getString(2)
                // Only the last two constructor slots get values, and the adapter and onItemClick
                // later read ano and mes from these objects.
                val obj2 = InfoBasicaCosecha(null,null,null,null,null,null,null,null,ent,sal)
                tr.add(obj2)
            } while (c.moveToNext())
        }
        c.close()

        // An empty result still installs an empty adapter below, so the list is blanked and a
        // notice is shown.
        if (tr.isEmpty()) {
            FuncionesGenerales().notificacion(resources.getString(R.string.No_hay_datos), 1, this)
        }
        myAppAdapter = MyAppAdapter(tr, this)
        findViewById<ListView>(R.id.lista).adapter = myAppAdapter
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val layoutInflater = menuInflater
        layoutInflater.inflate(R.menu.menu_asistencia_mes, menu)
        val menuItem = menu.findItem(R.id.action_search)
        val searchView = (menuItem.actionView) as SearchView
        searchView.queryHint = resources.getString(R.string.Buscar_Trabajadores)
        searchView.setOnQueryTextFocusChangeListener { v, hasFocus -> }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            // Each keystroke filters the adapter by the trimmed text, and returning true marks the
            // change as handled.
            override fun onQueryTextChange(newText: String): Boolean {
                var text = newText
                if (myAppAdapter != null) {
                    myAppAdapter!!.filter(text.trim())
                }
                findViewById<ListView>(R.id.lista)!!.invalidate()
                return true
            }
        })
        menuItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener{
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                return false
            }

            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return false
            }
        })
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){

            // Opens Lista_Asistencia for a result so the month list can be rebuilt when it
            // returns.
            R.id.action_bar  -> {
                val intent = Intent(this, Lista_Asistencia::class.java)
                intent.putExtra("user", user)
                intent.putExtra("campo", campo)
                intent.putExtra("fundo", fundo)
                startActivityForResult(intent, REQUEST_CODE)
            }

        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            super.onActivityResult(requestCode, resultCode, data)

            // Any result code triggers the reload, so backing out of Lista_Asistencia also
            // refreshes the list.
            if (requestCode == REQUEST_CODE ) {

                mostar_trabajador()
            }

        }catch (e:Exception){

        }

    }



    /**
     * parkingList is the caller's list itself, not a copy, so filter changes the activity's tr as
     * well. arraylist is a separate copy filled in init that keeps every row present at
     * construction.
     */
    inner class MyAppAdapter(parkingList: MutableList<InfoBasicaCosecha>, context: Context) : BaseAdapter() {
        var parkingList: MutableList<InfoBasicaCosecha> = parkingList
        var context: Context = context
        internal var arraylist: ArrayList<InfoBasicaCosecha>

        override fun getCount(): Int {
            return parkingList.size
        }

        override fun getItem(position: Int): Any {
            return position
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView: View? = convertView
            val holder: ViewHolder
            // Rows are inflated once and then reused, and the ViewHolder stored in the tag avoids
            // repeated findViewById calls.
            if (convertView == null) {
                val layoutInflater = layoutInflater
                convertView = layoutInflater.inflate(R.layout.asistencia_lista_mes, null)
                holder = ViewHolder()
                // The fecha holder field is bound to the R.id.ano view, so it shows the ano value.
                holder.fecha = convertView!!.findViewById(R.id.ano)
                holder.mes = convertView.findViewById(R.id.mes)

                convertView.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
            }
            holder.fecha!!.text = parkingList[position].ano + ""
            holder.mes!!.text = parkingList[position].mes + ""

            return convertView!!
        }

        inner class ViewHolder {

            internal var fecha: TextView? = null
            internal var mes: TextView? = null


        }

        // Filtra la lista por año o mes
        fun filter(charText: String) {
            var charText = charText
            // Matching ignores case under the default locale, and an empty string restores every
            // row from arraylist.
            charText = charText.toLowerCase(Locale.getDefault())

            parkingList.clear()
            if (charText.length == 0) {
                parkingList.addAll(arraylist)
            } else {
                // A row is kept when its ano, or failing that its mes, contains the text, so it is
                // added at most once. For example, the text "1" keeps a row with mes "11" whether
                // or not ano also matches.
                for (dict in arraylist) {
                    if (dict.ano.toLowerCase(Locale.getDefault()).contains(charText)) {
                        parkingList.add(dict)
                    } else if (dict.mes.toLowerCase(Locale.getDefault()).contains(charText)) {
                        parkingList.add(dict)
                    }

                }
            }
            // Redraws the list, and because parkingList is tr, the positions onItemClick receives
            // line up with the filtered rows.
            notifyDataSetChanged()
        }

        /**
         * Runs after the property initializers, copying parkingList before any filtering can
         * shrink it.
         */
        init {
            this.arraylist = ArrayList()
            this.arraylist.addAll(parkingList)
        }
    }

    /**
     * position indexes tr, which holds the currently filtered rows, so the tapped ano and mes are
     * sent to Asistencialist along with the forwarded extras.
     */
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        val dato = tr[position]
        val intent = Intent(this, Asistencialist::class.java)
        intent.putExtra("user",user)
        intent.putExtra("campo",campo)
        intent.putExtra("fundo",fundo)
        intent.putExtra("ano",dato.ano)
        intent.putExtra("mes",dato.mes)
        startActivity(intent)
    }
}
