/*
 * Shows the reclamo rows of one predio as a list, newest first, and lets the user add, view, edit
 * or delete them. onCreate reads the "user" and "campo" extras, opens the database and fills the
 * adapter from getData, which clears and refills the shared list field. After any change (a return
 * from the Reclamos screen, a single delete or the bulk delete), getData reloads the rows and a
 * new adapter replaces the old one. A row tap opens ActionBottomDialogFragment3, whose chosen
 * option comes back through onItemClick.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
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
import cl.reset.guillermo.appsofia.controlador.gestion.ActionBottomDialogFragment3
import cl.reset.guillermo.appsofia.controlador.gestion.AdatadorListaReclamos
import cl.reset.guillermo.appsofia.modelo.bpa.Reclamo
import kotlinx.android.synthetic.main.activity_reclamos_historial.*

class ReclamosHistorial : AppCompatActivity(), AdatadorListaReclamos.Onclick,
    ActionBottomDialogFragment3.ItemClickListener {


    lateinit var listaReclamos : AdatadorListaReclamos
    lateinit var generales:FuncionesGenerales
    lateinit var bd_sofia: BD_Sofia
    lateinit var db: SQLiteDatabase

    // Both stay empty strings when the intent has no extras; if the bundle exists but a key is
    // missing, toString() on the null result stores the text "null" instead.
    private var usuario = ""
    private var campo = ""

    // getData clears and refills this one list object on every call, and onQueryTextChange checks
    // its size before filtering.
    var list : MutableList<Reclamo> = ArrayList()

    // All three Reclamos launches use this request code, and onActivityResult reloads the list
    // when it comes back.
    private val request = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reclamos_historial)

        val bundle = intent.extras
        if (bundle != null) {

            usuario = bundle.getString("user").toString()
            campo = bundle.getString("campo").toString()

        }

        generales = FuncionesGenerales()
        bd_sofia = BD_Sofia(this)
        db = bd_sofia.readableDatabase

        //RecyclerView
        lista.layoutManager = LinearLayoutManager(this)

        // Passing this makes the activity the adapter's Onclick target, so row taps reach
        // EdtarReclamo.
        listaReclamos = AdatadorListaReclamos(getData(), this)

        lista.adapter = listaReclamos

        agregar.setOnClickListener {
            // No id_interno is passed here, unlike the launches in onItemClick, which add the
            // record id.
            startActivityForResult(Intent(this, Reclamos::class.java).putExtra("campo", campo)
                .putExtra("user", usuario), request)
        }

    }

    // Column order in the select must match the positional Reclamo constructor: id_interno,
    // fuente, tipo, concepto_evaluacion and estado are read as ints, and the other columns as
    // strings. Rows come out by id_interno descending, so ids 3, 7 and 5 are listed as 7, 5, 3. An
    // empty result skips the loop and returns the cleared, empty list.
    fun getData(): MutableList<Reclamo> {
        list.clear()
        val c = db.rawQuery("select id_interno,fuente,detector,fecha_deteccion,descripcion,responsable,tipo,concepto_evaluacion,estado from reclamo where id_predio = ? order by id_interno desc", arrayOf(campo))
        if (c.moveToFirst()) {

            do {
                list.add(Reclamo(c.getInt(0),c.getInt(1),c.getString(2),c.getString(3),c.getString(4),c.getString(5),c.getInt(6),c.getInt(7),c.getInt(8)))
            } while (c.moveToNext())
        }
        c.close()
        return list
    }

    // The bottom sheet gets only the record id; the option the user picks there comes back through
    // onItemClick with that id.
    override fun EdtarReclamo(reclamo: Reclamo) {
            val actionSheet = ActionBottomDialogFragment3.newInstance()
            actionSheet.setIdRegistro(reclamo.id_interno)
            actionSheet.show(supportFragmentManager, "ActionBottomDialog")

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        menuInflater.inflate(R.menu.menu_consumos, menu)

        val menuItem: MenuItem = menu.findItem(R.id.action_search)

        val searchView = MenuItemCompat.getActionView(menuItem) as SearchView
        searchView.queryHint = resources.getString(R.string.buscar_fecha)
        searchView.setOnQueryTextFocusChangeListener { v, hasFocus ->
        }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {


            // Returning false leaves submit handling to the SearchView; filtering already happens
            // as the text changes.
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(searchQuery: String): Boolean {
                // Both branches return true, but the adapter filter runs only when rows are
                // loaded. The query is lowercased and stripped of leading and trailing characters
                // up to space, so "  Abc " is filtered as "abc".
                if(list.size>0) {
                    listaReclamos.filter.filter(searchQuery.toLowerCase().trim { it <= ' ' })
                    return true
                }else{
                    return true
                }
            }

        })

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

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // After starting the bulk delete dialog, the call still falls through to the superclass.
        if(item.itemId == R.id.borrar) {
            BorrarHistorial()
        }
        return super.onOptionsItemSelected(item)
    }

    // Asks for confirmation, then deletes only this predio's rows whose estado is 0. Rows with
    // estado 1 stay, and the list is rebuilt from the database.
    fun BorrarHistorial(){

        val builder = AlertDialog.Builder(this)
        val inflaterPage = this.layoutInflater
        val view_cerrar = inflaterPage.inflate(R.layout.cerrar_registro, null)
        val titulo = view_cerrar.findViewById<TextView>(R.id.titulo)
        val borrar = view_cerrar.findViewById<Button>(R.id.cerrar)
        titulo.text = resources.getString(R.string.Esta_seguro_quiere_borrar3)
        val salir = view_cerrar.findViewById<Button>(R.id.cancelar)
        salir.text = resources.getString(R.string.salir)
        borrar.text = resources.getString(R.string.borrar)

        builder.setView(view_cerrar)
        val dialog = builder.create()
        dialog.show()

        salir.setOnClickListener {
            dialog.cancel()
        }

        borrar.setOnClickListener {
            db.delete("reclamo","estado = 0 and id_predio = ?",arrayOf(campo))
            listaReclamos = AdatadorListaReclamos(getData(), this)
            lista.adapter = listaReclamos
            dialog.cancel()
        }

    }

    // The list reloads for every result code, including a cancel, so it always reflects the
    // current table.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            if (requestCode == request) {
                listaReclamos = AdatadorListaReclamos(getData(), this)
                lista.adapter = listaReclamos
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Option 1 opens the record with noEditar set to 1, option 2 opens it for editing only if
    // disponibleEditarRegistro allows it, and option 3 asks to delete it. Any other value does
    // nothing.
    override fun onItemClick(opc: Int,id_registro: Int,fecha_hora : String) {

        when (opc) {

            1 -> {
                startActivityForResult(Intent(this, Reclamos::class.java).putExtra("campo",campo)
                    .putExtra("user",usuario).
                    putExtra("id_interno", id_registro).putExtra("noEditar", 1), request )

            }

            2 -> {
                if(disponibleEditarRegistro(id_registro)) {
                    startActivityForResult(Intent(this, Reclamos::class.java).putExtra("campo",campo)
                        .putExtra("user",usuario).
                        putExtra("id_interno", id_registro), request )
                } else{
                    Toast.makeText(this,resources.getString(R.string.registro_sincronizado_no_se_puede_editar),Toast.LENGTH_LONG).show()
                }
            }
            3 -> borrarRegistro(id_registro)

        }
    }

    // Counts rows with this id and estado 1, and returns true only when the count is exactly 1. A
    // missing record or any other estado gives 0, so the method returns false.
    fun disponibleEditarRegistro(id : Int) : Boolean{
        var estado = false

        val a = db.rawQuery("select count(*) from reclamo where id_interno = $id and estado =1", null)
        if(a.moveToFirst()){

            when (a.getInt(0)) {
                1 -> {
                    estado = true
                }
                else -> {

                }
            }

        }
        a.close()


        return estado
    }

    // Unlike BorrarHistorial, this deletes the single row by id_interno whatever its estado, then
    // rebuilds the adapter from getData.
    fun borrarRegistro(id : Int){
        val builder = AlertDialog.Builder(this)
        val inflaterPage = this.layoutInflater
        val view_cerrar = inflaterPage.inflate(R.layout.cerrar_registro, null)
        val titulo = view_cerrar.findViewById<TextView>(R.id.titulo)
        val borrar = view_cerrar.findViewById<Button>(R.id.cerrar)
        titulo.text = resources.getString(R.string.Esta_seguro_quiere_borrar2)
        val salir = view_cerrar.findViewById<Button>(R.id.cancelar)
        salir.text = resources.getString(R.string.salir)
        borrar.text = resources.getString(R.string.borrar)

        builder.setView(view_cerrar)
        val dialog = builder.create()
        dialog.show()

        salir.setOnClickListener {
            dialog.cancel()
        }

        borrar.setOnClickListener {
            db.delete("reclamo","id_interno = $id",null)
            listaReclamos = AdatadorListaReclamos(getData(), this)
            lista.adapter = listaReclamos
            dialog.cancel()
        }
    }

}
