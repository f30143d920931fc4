/*
 * Shows the weed and grass monitoring records of one campo in a searchable list and routes adding,
 * viewing, editing and deleting them. onCreate reads user and campo from the intent, opens the
 * database and fills the adapter through getData. Each later change (a result from
 * AgregarMalezaHierbas, a single delete or the bulk delete) runs getData again and installs a new
 * adapter. opcItem, called from the adapter, opens a bottom sheet carrying the record id, and
 * onItemClick acts on the option code it reports. Every launch of AgregarMalezaHierbas uses
 * request code 1, so onActivityResult reloads after any of them.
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
import cl.reset.guillermo.appsofia.controlador.gestion.AdaptadorMalezaHierbas
import cl.reset.guillermo.appsofia.modelo.bpa.ItemMalezaHierbas
import kotlinx.android.synthetic.main.activity_historial_maleza_hierbas.*

class HistorialMalezaHierbas : AppCompatActivity(),
    AdaptadorMalezaHierbas.Onclick,ActionBottomDialogFragment3.ItemClickListener {

    lateinit var bd_sofia:BD_Sofia
    lateinit var db: SQLiteDatabase

    lateinit var generales: FuncionesGenerales
    private var usuario: String? = ""
    // Defaults to "0" when the intent has no extras; it is the id_predio filter in getData and is
    // passed on to AgregarMalezaHierbas.
    private var campo: String? = "0"
    lateinit var adaptador: AdaptadorMalezaHierbas
    // Reused buffer: getData clears it and refills it on each call, then returns this same
    // instance.
    var list:MutableList<ItemMalezaHierbas> = ArrayList()
    // Shared request code for add, view and edit launches, so onActivityResult cannot tell them
    // apart.
    private val request = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_historial_maleza_hierbas)

        // Extras must be read before getData runs below, because its query filters by campo.
        val extras = intent.extras
        if(extras !=null){
            usuario = extras.getString("user")
            campo = extras.getString("campo")
        }
        generales = FuncionesGenerales()
        bd_sofia = BD_Sofia(this)
        // One writable handle serves both the list queries and the deletes, and it has to be open
        // before the adapter is built.
        db=bd_sofia.writableDatabase

        listaMaleza.layoutManager = LinearLayoutManager(this)
        adaptador =
            AdaptadorMalezaHierbas(
                getData(),
                this
            )
        listaMaleza.adapter = adaptador

        agregar.setOnClickListener {

            startActivityForResult(Intent(this,AgregarMalezaHierbas::class.java)
                .putExtra("campo",campo).putExtra("user",usuario),request)
        }

        title = resources.getString(R.string.Analisis_agua)

    }
    // Rows come newest first by descending id_interno. Column 7 is the cuartel name looked up by
    // matching sitio to id_cuartel. If no row matches campo, moveToFirst is false and an empty
    // list is returned.
    fun getData(): List<ItemMalezaHierbas> {
        list.clear()
        var cursor = db.rawQuery("select  id_interno,sitio,fecha,sector,tipo_maleza,nivel_desarrollo,estado," +
                "(select nombre_cuartel from cuarteles where id_cuartel=sitio) from monitoreo_maleza_hiervas where id_predio =$campo order by id_interno desc",null)
        if(cursor.moveToFirst()){
            do{
                list.add(
                    ItemMalezaHierbas(cursor.getInt(0),cursor.getInt(1),cursor.getString(2),cursor.getString(3),
                        cursor.getString(4),cursor.getDouble(5),cursor.getInt(6),cursor.getString(7))
                )
            }while (cursor.moveToNext())
        }
        cursor.close()
        return list
    }
    override fun opcItem(item: ItemMalezaHierbas) {
        val bottomSheetFragment = ActionBottomDialogFragment3.newInstance()
        // The record id is set before show so the sheet can report it back with the chosen option.
        bottomSheetFragment.idRegistro=item.id_interno
        bottomSheetFragment.show(supportFragmentManager, "ActionBottomDialog")
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_consumos, menu)
        val item = menu.findItem(R.id.action_search)
        val searchView = MenuItemCompat.getActionView(item) as SearchView

        searchView.queryHint = resources.getString(R.string.buscar_registro)

        searchView.setOnQueryTextFocusChangeListener { v, hasFocus ->
        }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submit handling to the SearchView; filtering already
                // happens while typing.
                return false
            }

            override fun onQueryTextChange(searchQuery: String): Boolean {
                // Input is normalized before filtering, so "  Pasto " is passed as "pasto".
                adaptador.getFilter().filter(searchQuery.toLowerCase().trim())
                return true
            }
        })

        MenuItemCompat.setOnActionExpandListener(item, object : MenuItemCompat.OnActionExpandListener {
            // Returning true lets the search view expand and collapse normally.
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                //Funcion cuando se expande el menu del searchView
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                //Funcion cuando se minimiza el menu del searchView
                return true
            }
        })
        return true
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId){
            R.id.borrar ->BorrarHistorial()
            else -> {}
        }
        // The superclass is called even after the delete dialog has been opened.
        return super.onOptionsItemSelected(item)
    }
    fun BorrarHistorial(){
        val builder = AlertDialog.Builder(this)
        val dialog_layout = layoutInflater.inflate(R.layout.cerrar_registro, null)
        val titulo = dialog_layout.findViewById<TextView>(R.id.titulo)
        val cerrar = dialog_layout.findViewById<Button>(R.id.cerrar)
        titulo.text = resources.getString(R.string.Esta_seguro_quiere_borrar3)
        val cancelar = dialog_layout.findViewById<Button>(R.id.cancelar)
        cancelar.text=resources.getString(R.string.salir)
        cerrar.text=resources.getString(R.string.borrar)
        builder.setView(dialog_layout)
        val dialog = builder.create()
        dialog.show()

        cancelar.setOnClickListener { dialog.cancel() }
        cerrar.setOnClickListener {

            // Removes the rows with estado 0 of the current campo; rows with estado 1 stay.
            db.delete("monitoreo_maleza_hiervas","estado = 0 and id_predio = ?",arrayOf(campo ?: ""))

            // A fresh query and a new adapter make the list show the rows that survived the
            // delete.
            adaptador = AdaptadorMalezaHierbas(getData(), this)
            listaMaleza.adapter = adaptador

            dialog.cancel()

        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //Funcion de actividad enviada
        try {
            // resultCode is ignored, so the list reloads even when the child activity was
            // cancelled.
            when (requestCode) {
                request -> {
                    adaptador = AdaptadorMalezaHierbas(getData(), this)
                    listaMaleza.adapter = adaptador

                }
            }
        }catch (e:Exception){ e.printStackTrace() }
    }
    override fun onItemClick(opc: Int, id_registro: Int, fecha_hora: String) {
        // Option codes: 1 opens the record read-only via noEditar, 2 opens it for editing, 3 asks
        // to delete it; any other value does nothing.
        when (opc) {
            1 -> {
                startActivityForResult(Intent(this,AgregarMalezaHierbas::class.java)
                    .putExtra("campo",campo).putExtra("user",usuario).putExtra("id_interno",id_registro).putExtra("noEditar",1),request)

            }
            // Editing opens only if disponibleEditarRegistro passes; otherwise a long toast is
            // shown and nothing is launched.
            2 -> if(disponibleEditarRegistro(id_registro)){ startActivityForResult(Intent(this,AgregarMalezaHierbas::class.java)
                .putExtra("campo",campo).putExtra("user",usuario).putExtra("id_interno",id_registro),request)
            }else{
                Toast.makeText(this,resources.getString(R.string.registro_sincronizado_no_se_puede_editar),Toast.LENGTH_LONG).show() }
            3 -> borrarRegistro(id_registro)
        }
    }

    fun disponibleEditarRegistro(id:Int):Boolean{
        // Counts rows with this id whose estado is 1.
        var cursor = db.rawQuery("select count(*) from monitoreo_maleza_hiervas where id_interno = $id and estado =1", null)
        if(cursor.moveToFirst()){
            // True only for a count of exactly 1; a count of 0, or a cursor with no row, gives
            // false.
            if(cursor.getInt(0)==1){ cursor.close(); return true }
        }
        cursor.close()
        return false
    }
    fun borrarRegistro(id_registro:Int){
        val builder = AlertDialog.Builder(this)
        val dialog_layout = layoutInflater.inflate(R.layout.cerrar_registro, null)
        val titulo = dialog_layout.findViewById<TextView>(R.id.titulo)

        val cerrar = dialog_layout.findViewById<Button>(R.id.cerrar)
        titulo.text = resources.getString(R.string.Esta_seguro_quiere_borrar2)
        val cancelar = dialog_layout.findViewById<Button>(R.id.cancelar)
        cancelar.text=resources.getString(R.string.salir)
        cerrar.text=resources.getString(R.string.borrar)
        builder.setView(dialog_layout)
        val dialog = builder.create()
        dialog.show()

        cancelar.setOnClickListener { dialog.cancel() }

        cerrar.setOnClickListener {
            // Removes the record by id_interno whatever its estado, unlike the bulk delete, which
            // only removes rows with estado 0.
            db.delete("monitoreo_maleza_hiervas","id_interno = $id_registro",null)

            dialog.cancel()
            // After a single deletion this activity sets result 1 and reloads its own list.
            setResult(1, intent)
            adaptador = AdaptadorMalezaHierbas(getData(), this)
            listaMaleza.adapter = adaptador
        }
    }

}
