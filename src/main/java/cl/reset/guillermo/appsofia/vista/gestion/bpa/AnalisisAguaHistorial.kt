/*
 * Lists the water-analysis records of one property (the "campo" extra), newest first, and sends
 * the user on to create, view, edit or delete them. onCreate reads the "user" and "campo" extras,
 * keeps a writable database open and fills the adapter from getData. Every change rebuilds the
 * adapter from a fresh query: returning from AnalisisAgua under request code 1, deleting one
 * record, or clearing the history. Tapping a row opens a bottom sheet, whose choice comes back
 * through onItemClick. The search field filters the adapter as its text changes.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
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
import cl.reset.guillermo.appsofia.controlador.gestion.AdatadorListaAnalisisAgua
import cl.reset.guillermo.appsofia.modelo.bpa.AnalisisAguas

import kotlinx.android.synthetic.main.activity_analisis_agua_historial.*
import kotlinx.android.synthetic.main.cerrar_registro.view.*

class AnalisisAguaHistorial : AppCompatActivity(), AdatadorListaAnalisisAgua.Onclick, ActionBottomDialogFragment3.ItemClickListener{
    private var usuario:String?=""
    // Defaults to "0", but getString in onCreate can replace it with null when the extra is
    // absent.
    private var campo:String?="0"
    // getData clears and refills this same instance and returns it, not a copy.
    var list = mutableListOf<AnalisisAguas>()
    lateinit var analisisAgua :AdatadorListaAnalisisAgua
    lateinit var bd_sofia: BD_Sofia
    lateinit var db : SQLiteDatabase
    lateinit var generales : FuncionesGenerales
    // Single request code used for every launch of AnalisisAgua, so onActivityResult reloads the
    // list after each one.
    private val request = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_analisis_agua_historial)

        val bundle :Bundle ?=intent.extras
        if(bundle!=null){
            usuario = bundle.getString("user")
            campo = bundle.getString("campo")
        }
        generales = FuncionesGenerales()
        bd_sofia = BD_Sofia(this)
        // One writable handle serves both the queries and the deletes for the whole life of the
        // activity.
        db= bd_sofia.writableDatabase
        lista.layoutManager = LinearLayoutManager(this)
        analisisAgua =  AdatadorListaAnalisisAgua(getData(),this)
        lista.adapter = analisisAgua
        title = resources.getString(R.string.Analisis_agua)
        agregar.setOnClickListener {
            startActivityForResult(Intent(this,AnalisisAgua::class.java).putExtra("campo",campo).putExtra("user",usuario),request)
        }
    }
    // Columns are read by position, so the constructor argument order must follow the SELECT
    // order. Column 5 (tipo_de_agua) and column 7 (estado) are read as ints. An empty result
    // leaves an empty list.
    fun getData() : List<AnalisisAguas>{
        list.clear()
        // A null campo is bound as the empty string, because selection arguments cannot be null.
        val cursor = db.rawQuery("select id_interno,fecha_de_recepcion,solicitado_por,codigo_de_muestra,sitio_de_muestreo,tipo_de_agua,muestreado_por,estado from analisis_de_agua where id_predio = ? order by id_interno desc",arrayOf(campo ?: ""))
        if (cursor.moveToFirst()){
            do {
                list.add(AnalisisAguas(cursor.getInt(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4),cursor.getInt(5),cursor.getString(6),cursor.getInt(7)))
            }while (cursor.moveToNext())
        }
        cursor.close()
        return  list
    }
    // Passes only the record's id_interno to the bottom sheet. The option picked there arrives
    // later in onItemClick with that id.
    override fun EdtarAnalisis(item: AnalisisAguas) {
        val dialog = ActionBottomDialogFragment3.newInstance()
        dialog.setIdRegistro(item.id_interno)
        dialog.show(supportFragmentManager, "ActionBottomDialog")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_consumos, menu)
        val item = menu.findItem(R.id.action_search)
        val searchView = MenuItemCompat.getActionView(item) as SearchView
        searchView.queryHint = resources.getString(R.string.buscar_registro)

        searchView.setOnQueryTextFocusChangeListener { _, _ -> }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submission to the SearchView's default handling.
                // Filtering already happens on each keystroke.
                return false
            }

            override fun onQueryTextChange(searchQuery: String): Boolean {
                // The query is lowercased and trimmed before filtering, so "  Pozo " is filtered
                // as "pozo".
                analisisAgua.filter.filter(searchQuery.toLowerCase().trim())
                return true
            }
        })
        MenuItemCompat.setOnActionExpandListener(
            item,
            object : MenuItemCompat.OnActionExpandListener {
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
        when(item.itemId){
            // Only the clear-history action is handled here. Every item still reaches the
            // superclass.
            R.id.borrar -> BorrarHistorial()
        }
        return super.onOptionsItemSelected(item)
    }
    fun BorrarHistorial(){
        val builder = AlertDialog.Builder(this)
        val mDialogView =
            layoutInflater.inflate(R.layout.cerrar_registro, null)
        mDialogView.titulo.text = resources.getString(R.string.Esta_seguro_quiere_borrar3)
        mDialogView.cancelar.text = resources.getString(R.string.salir)
        mDialogView.cerrar.text = resources.getString(R.string.borrar)
        builder.setView(mDialogView)
        val alertDialog = builder.create()
        alertDialog.show()
        mDialogView.cancelar.setOnClickListener {
            alertDialog.cancel()
        }
        mDialogView.cerrar.setOnClickListener {
            // The condition has no id_predio term, so rows with estado 0 are removed whatever
            // property they belong to. The adapter is then rebuilt from a new query.
            db.delete("analisis_de_agua","estado = ${0}",null)
            analisisAgua =  AdatadorListaAnalisisAgua(getData(),this)
            lista.adapter = analisisAgua
            alertDialog.cancel()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, datas: Intent?) {
        super.onActivityResult(requestCode, resultCode, datas)
        try{
            when(requestCode){
                // resultCode is not checked, so a cancelled return from AnalisisAgua also reloads
                // the list.
                request ->{
                    analisisAgua =  AdatadorListaAnalisisAgua(getData(),this)
                    lista.adapter = analisisAgua
                }
            }
        }catch (io:Exception){
            io.printStackTrace()
        }
    }
    override fun onItemClick(opc: Int,id_registro:Int,fecha_hora:String) {

        when(opc){
            1 ->{
                // Option 1 opens the record with the extra "noEditar" set to 1, which marks a
                // view-only launch.
                startActivityForResult(Intent(this,AnalisisAgua::class.java).putExtra("campo",campo).putExtra("user",usuario).putExtra("id_interno",id_registro).putExtra("noEditar",1),request)
            }
            2 ->{
             // Option 2 opens the editor only when the record still has estado 1. Otherwise a
             // toast says the record is synchronized and cannot be edited.
             if(disponibleEditarRegistro(id_registro)){
                 startActivityForResult(Intent(this,AnalisisAgua::class.java).putExtra("campo",campo).putExtra("user",usuario).putExtra("id_interno",id_registro),request)
             }else{
                 Toast.makeText(this, resources.getString(R.string.registro_sincronizado_no_se_puede_editar), Toast.LENGTH_LONG).show()
             }
            }
            3 -> borrarRegistro(id_registro)
        }
    }
    // Counts rows with this id and estado 1 and returns true only when the count is exactly 1. A
    // record whose estado is 0 gives a count of 0, so the result is false.
    fun disponibleEditarRegistro(id:Int):Boolean{
        var respuesta = false
        val cursor = db.rawQuery("select count(*) from analisis_de_agua where id_interno = $id and estado =${1}",null)
        if(cursor.moveToFirst()){
            if (cursor.getInt(0) == 1){
                respuesta = true
            }
        }
        cursor.close()
        return  respuesta
    }
    fun borrarRegistro(id:Int){
            val builder = AlertDialog.Builder(this)
            val mDialogView =
                layoutInflater.inflate(R.layout.cerrar_registro, null)
            mDialogView.titulo.text = resources.getString(R.string.Esta_seguro_quiere_borrar2)
            mDialogView.cancelar.text = resources.getString(R.string.salir)
            mDialogView.cerrar.text = resources.getString(R.string.borrar)
            builder.setView(mDialogView)
            val alertDialog = builder.create()
            alertDialog.show()
            mDialogView.cancelar.setOnClickListener {
                alertDialog.cancel()
            }
            mDialogView.cerrar.setOnClickListener {
                // Deletes by id alone, whatever the record's estado, then reloads the list for the
                // current property.
                db.delete("analisis_de_agua", "id_interno = $id",null)
                analisisAgua =  AdatadorListaAnalisisAgua(getData(),this)
                lista.adapter = analisisAgua
                alertDialog.cancel()
            }

    }
}
