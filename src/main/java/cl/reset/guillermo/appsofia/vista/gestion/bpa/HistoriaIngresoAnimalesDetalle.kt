/*
 * Shows the rows of ingreso_animales_detalle that share one id_predio and one id_padre, newest
 * id_interno first, and lets the user add, edit or delete them. The values in campo and fecha_hora
 * come from the launching intent and scope every query. Adding and editing both go to
 * AgregarIngresoAnimalesDetalle under the same request code. When that screen returns, the list is
 * rebuilt from the database. Tapping a row opens a bottom dialog, whose choice comes back through
 * onItemClick. Option 1 edits, but only while the row's estado is 1; option 2 deletes after a
 * confirmation dialog.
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
import androidx.core.view.MenuItemCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia
import cl.reset.guillermo.appsofia.controlador.gestion.ActionBottomDialogFragment2
import cl.reset.guillermo.appsofia.controlador.gestion.AdaptadoIngresoAnimalesDetalle
import cl.reset.guillermo.appsofia.modelo.bpa.ItemIngresoAnimaleDetalle

import java.util.Locale

class HistoriaIngresoAnimalesDetalle : AppCompatActivity(), AdaptadoIngresoAnimalesDetalle.Onclick,
    ActionBottomDialogFragment2.ItemClickListener {

    /**
     * Opened once in onCreate and shared by the list query, the delete and the edit check; it must
     * be set before getDatosRegistro first runs.
     */
    lateinit var db: SQLiteDatabase
    lateinit var bd_sofia: BD_Sofia
    private var usuario: String ?= null
    private var campo: String ?= null
    var fecha_hora : String ? =null
    /**
     * Used as the request code for both the add and the edit launches, so onActivityResult cannot
     * tell which one returned and reloads in either case.
     */
    private val request:Int = 1
    /**
     * Replaced, not updated, whenever the data changes, so any filter text typed in the search
     * view is not carried over to the new adapter.
     */
    lateinit var adaptado: AdaptadoIngresoAnimalesDetalle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_historia_ingreso_animales_detalle)
        var extras = intent.extras
        // Without extras, campo and fecha_hora stay null, and the query later binds the text
        // "null" produced by toString.
        if(extras!= null){
            usuario = extras.getString("user")
            campo = extras.getString("campo")
            fecha_hora = extras.getString("fecha_hora")
        }
        bd_sofia = BD_Sofia(this)
        db = bd_sofia.writableDatabase
        setTitle(resources.getString(R.string.IngresoAnimalesDetalle))
        findViewById<RecyclerView>(R.id.listaIngresoAnimalDetalle).layoutManager = LinearLayoutManager(this)
        // This runs after db is assigned, because getDatosRegistro reads from it.
        adaptado = AdaptadoIngresoAnimalesDetalle(getDatosRegistro(),this)
        findViewById<RecyclerView>(R.id.listaIngresoAnimalDetalle).adapter = adaptado


        findViewById<Button>(R.id.ingreso).setOnClickListener {
            startActivityForResult(
                Intent(this, AgregarIngresoAnimalesDetalle::class.java)
                    .putExtra("campo", campo)
                    .putExtra("fecha_hora",fecha_hora)
                    .putExtra("user", usuario), request)

        }
    }
    private fun getDatosRegistro(): MutableList<ItemIngresoAnimaleDetalle> {

        val lista : MutableList<ItemIngresoAnimaleDetalle> = arrayListOf()
        var registros = "select id_interno,fecha,lugar,tipo_animal,cantidad,accion,responsable,estado," +
                "id_padre from ingreso_animales_detalle where id_predio = ? and "+
                "id_padre = ?"+
                " order by id_interno desc"
        // The bound values fill the two placeholders in order: campo matches id_predio and
        // fecha_hora matches id_padre.
        val cursor = db.rawQuery(registros, arrayOf(campo.toString(), fecha_hora.toString()))

        // An empty result makes moveToFirst false, so the adapter gets an empty list.
        if(cursor.moveToFirst()){
            do{
                // The cursor indexes follow the select column order, for example index 4 is
                // cantidad, read as a double, and index 7 is estado.
                lista.add(ItemIngresoAnimaleDetalle(cursor.getInt(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getDouble(4),
                    cursor.getString(5),
                    cursor.getString(6),
                    cursor.getInt(7),
                    cursor.getString(8)))
            }while(cursor.moveToNext())
        }
        cursor.close()
        return lista
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_consumos, menu)

        val searchViewItem: MenuItem = menu.findItem(R.id.action_search)

        val filtrar = menu.findItem(cl.reset.nelson.appsofia_v2.R.id.borrar)
        // The delete item from the shared menu layout is hidden on this screen, so the search item
        // is the only visible action.
        filtrar.isVisible = false



        val searchView: androidx.appcompat.widget.SearchView =
            MenuItemCompat.getActionView(searchViewItem) as androidx.appcompat.widget.SearchView
        searchView.queryHint = resources.getString(R.string.buscar_registro)
        searchView.setOnQueryTextFocusChangeListener { _, b ->
        }
        searchView.setOnQueryTextListener(object :
            androidx.appcompat.widget.SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {

                val searchQuery: String = newText
                // The query is lowercased with the default locale, and characters up to and
                // including the space are trimmed, so "  Vaca " filters as "vaca".
                adaptado.filter.filter(searchQuery.lowercase(Locale.getDefault()).trim { it <= ' ' })
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves the submit to the SearchView's default handling;
                // filtering already happens on every keystroke.
                return false
            }
        })
        MenuItemCompat.setOnActionExpandListener(searchViewItem, object : MenuItemCompat.OnActionExpandListener {
            // Both callbacks return true so the search item is allowed to expand and collapse.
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
        when (item.itemId) {
        }
        return super.onOptionsItemSelected(item)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try{
            // The list is reloaded for any result code, including a cancelled edit, because only
            // requestCode is checked.
            if(requestCode == request){
                adaptado = AdaptadoIngresoAnimalesDetalle(getDatosRegistro(),this)
                findViewById<RecyclerView>(R.id.listaIngresoAnimalDetalle).adapter = adaptado

            }
        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }

    override fun opcItem(item: ItemIngresoAnimaleDetalle) {
        val actionBottomDialog = ActionBottomDialogFragment2.newInstance()
        actionBottomDialog.setIdRegistro(item.id_interno)
        // The dialog receives the row's id_padre, and it comes back as the fecha_hora argument of
        // onItemClick.
        actionBottomDialog.setFechaHora(item.id_padre)

        actionBottomDialog.show(supportFragmentManager, "ActionBottomDialog")
    }

    /**
     * In this method, fecha_hora is the parameter from the dialog, not the field; opc values other
     * than 1 and 2 do nothing.
     */
    override fun onItemClick(opc: Int, id_registro: Int, fecha_hora: String) {
        when (opc) {
            1 -> {
                if (disponibleEditarRegistro(id_registro)) {
                    startActivityForResult(Intent(this, AgregarIngresoAnimalesDetalle::class.java)
                        .putExtra("campo", campo)
                        .putExtra("user", usuario)
                        .putExtra("id_interno", id_registro)
                        .putExtra("fecha_hora",fecha_hora),request)
                } else {
                    Toast.makeText(this,
                        resources.getString(R.string.registro_sincronizado_no_se_puede_editar), Toast.LENGTH_LONG)
                        .show()
                }
            }
            2 -> {
                borrarRegistro(id_registro)
            }
        }
    }
    /**
     * Nothing is deleted until the confirm button is pressed; cancelar only closes the dialog.
     */
    fun borrarRegistro(id: Int) {

        val alertDialog = AlertDialog.Builder(this)
        val inflater = this.layoutInflater
        val dialog_layout = inflater.inflate(R.layout.cerrar_registro, null)
        val titulo = dialog_layout.findViewById<TextView>(cl.reset.nelson.appsofia_v2.R.id.titulo)
        val cerrar = dialog_layout.findViewById<Button>(R.id.cerrar)

        titulo.text = resources.getString(R.string.Esta_seguro_quiere_borrar2)

        val cancelar = dialog_layout.findViewById<Button>(R.id.cancelar)
        cancelar.text = resources.getString(R.string.salir)
        cerrar.text = resources.getString(R.string.borrar)

        alertDialog.setView(dialog_layout)
        val dialogo = alertDialog.create()
        dialogo.show()

        cancelar.setOnClickListener {
            dialogo.cancel()
        }
        cerrar.setOnClickListener {
            // After deleting, this screen sets result code 1 and reloads its list.
            db.delete("ingreso_animales_detalle", "id_interno = " + id, null)
            dialogo.cancel()
            // The result carries the intent that started this screen.
            setResult(1,intent)
            adaptado = AdaptadoIngresoAnimalesDetalle(getDatosRegistro(),this)
            findViewById<RecyclerView>(R.id.listaIngresoAnimalDetalle).adapter = adaptado
        }
    }
    /**
     * Counts rows with this id_interno whose estado is 1 and answers true only for a count of
     * exactly 1. For example, a row with estado 0 counts 0, so the method returns false and
     * onItemClick shows the cannot-edit toast.
     */
    fun disponibleEditarRegistro(id:Int):Boolean{
        var respuesta = false
        var cursor = db.rawQuery("select count(*) from ingreso_animales_detalle where " +
                "id_interno = "+id+" and estado =1",
            null)
        if(cursor.moveToFirst()){
            if(cursor.getInt(0)==1){
                respuesta = true
            }
        }
        cursor.close()
        return respuesta
    }
}
