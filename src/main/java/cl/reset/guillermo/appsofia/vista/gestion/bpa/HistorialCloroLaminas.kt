/*
 * Shows a predio's chlorine-sheet records newest first, and lets the user add, view, edit and
 * delete them. The predio id arrives as the "campo" extra and filters every query and bulk delete.
 * getDatosRegistro reads the rows into a fresh AdaptadorCloroLaminas, and each change replaces the
 * whole adapter rather than patching it. A row tap goes through opcItem to a bottom sheet, which
 * calls back onItemClick with the chosen option. Every child screen is opened with the same
 * request code, so onActivityResult reloads the list whenever any of them returns.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa

import android.content.Intent
import android.database.Cursor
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
import androidx.recyclerview.widget.RecyclerView

import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia
import cl.reset.guillermo.appsofia.controlador.gestion.ActionBottomDialogFragment
import cl.reset.guillermo.appsofia.controlador.gestion.AdaptadorCloroLaminas
import cl.reset.guillermo.appsofia.modelo.bpa.ItemCloroLaminas

import java.util.ArrayList
import java.util.Locale

class HistorialCloroLaminas : AppCompatActivity(),
    AdaptadorCloroLaminas.Onclick, ActionBottomDialogFragment.ItemClickListener {
    /**
     * Opened once in onCreate; db stays open and is reused by every query and delete for the
     * activity's lifetime.
     */
    lateinit var bd_sofia: BD_Sofia
    private var campo: String? = null
    private var usuario: String? = null
    lateinit var db: SQLiteDatabase
    /**
     * Shared request code for every child screen, so onActivityResult cannot tell which screen
     * returned.
     */
    private val request = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_historial_liberacion_inicuidad)
        // With no extras, campo stays null and the queries run with an empty string as the predio
        // id.
        val extras = intent.extras
        if (extras != null) {
            usuario = extras.getString("user")
            campo = extras.getString("campo")
        }
        bd_sofia = BD_Sofia(this)
        db = bd_sofia.writableDatabase
        findViewById<RecyclerView>(R.id.listaInocuida).layoutManager = LinearLayoutManager(this)
        // adaptado is declared below, but it is a lateinit property, so it only has to be set
        // before the search listener or onActivityResult reads it.
        adaptado = AdaptadorCloroLaminas(getDatosRegistro(), this)
        findViewById<RecyclerView>(R.id.listaInocuida).adapter = adaptado
        title = resources.getString(R.string.cloro_limina)
        findViewById<Button>(R.id.ingreso).setOnClickListener {
            startActivityForResult(
                Intent(this, AgregarCloroLaminas::class.java)
                    .putExtra("campo", campo)
                    .putExtra("user", usuario)
                ,request)
        }
    }
    lateinit var adaptado: AdaptadorCloroLaminas
    /**
     * Each row's column order matches the select list, read by index 0 to 8. The subquery turns
     * the sitio id into a quarters name, and gives null when no cuartel matches. Ordering by
     * id_interno desc puts the newest record at the top. An empty result returns an empty list.
     */
    private fun getDatosRegistro(): List<ItemCloroLaminas> {
        val datos: MutableList<ItemCloroLaminas> =
            ArrayList()
        val c: Cursor
        c = db.rawQuery("select id_interno,codigo,area,sitio,frecuencia,supervisor,estado,fecha_hora,(select nombre_cuartel from cuarteles where id_cuartel=sitio) from registro_cloro_laminas where id_predio = ? order by id_interno desc", arrayOf(campo.orEmpty()))
        // moveToFirst is false on an empty cursor, which skips the do-while so no row is read
        // twice or from position -1.
        if (c.moveToFirst() == true) {
            do {
                datos.add(
                    ItemCloroLaminas(
                        c.getInt(0), // id_interno
                        c.getString(1), // código
                        c.getString(2), // área
                        c.getString(3), // sitio
                        c.getInt(4), // frecuencia
                        c.getString(5), // supervisor
                        c.getInt(6), // estado
                        c.getString(7), // fecha_hora
                        c.getString(8) // nombre_cuartel
                    )
                )
            } while (c.moveToNext() == true)
        }
        // The cursor is closed before returning, on both the empty and the filled path.
        c.close()
        return datos
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_consumos, menu)
        val menuItem = menu.findItem(R.id.action_search)
        val searchView =
            MenuItemCompat.getActionView(menuItem) as SearchView
        searchView.queryHint = resources.getString(R.string.buscar_registro)
        searchView.setOnQueryTextFocusChangeListener { v, hasFocus -> }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit to SearchView's default handling; filtering already
            // happens on every keystroke.
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            // The text is lowercased in the default locale and has leading and trailing control
            // characters and spaces trimmed before filtering. For example, "  Sitio A " becomes
            // "sitio a". Returning true marks the change as handled.
            override fun onQueryTextChange(newText: String): Boolean {
                adaptado.filter!!.filter(newText.lowercase(Locale.getDefault()).trim { it <= ' ' })
                return true
            }
        })
        MenuItemCompat.setOnActionExpandListener(
            menuItem,
            object : MenuItemCompat.OnActionExpandListener {
                // Both listeners return true so the search view can open and close normally.
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    return true // true para dejarlo expandir
                }

                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    return true // Return true to collapse action view
                }
            })
        return true
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // Only the borrar item is handled here; every item still goes on to the superclass.
        if (menuItem.itemId == cl.reset.nelson.appsofia_v2.R.id.borrar) {
            BorrarHistorial()
        }
        return super.onOptionsItemSelected(menuItem)
    }
    /**
     * Asks for confirmation in the cerrar_registro layout, reusing its title, cerrar and cancelar
     * views with delete texts. Cancel only dismisses.
     */
    fun BorrarHistorial() {
        val dialogBuilder = AlertDialog.Builder(this)
        val inflater = this.layoutInflater
        val prompt = inflater.inflate(R.layout.cerrar_registro, null)
        val salir = prompt.findViewById<TextView>(cl.reset.nelson.appsofia_v2.R.id.titulo)
        val cerrar = prompt.findViewById<Button>(R.id.cerrar)
        salir.text = resources.getString(R.string.Esta_seguro_quiere_borrar3)
        val cancelar = prompt.findViewById<Button>(R.id.cancelar)
        cancelar.text = resources.getString(R.string.salir)
        cerrar.text = resources.getString(R.string.borrar)
        dialogBuilder.setView(prompt)
        val alertDialog = dialogBuilder.create()
        alertDialog.show()
        cancelar.setOnClickListener { alertDialog.cancel() }
        cerrar.setOnClickListener {
            // Deletes the estado 0 rows of the current predio in both tables, then closes the
            // screen instead of reloading the list.
            db.delete("registro_cloro_laminas", "estado = 0 and id_predio = ?", arrayOf(campo.orEmpty()))
            db.delete("registro_cloro_laminas_detalle", "estado = 0 and id_predio = ?", arrayOf(campo.orEmpty()))
            alertDialog.cancel()
            finish()
        }
    }

    /**
     * Any result code, including a cancelled child, reloads the list when the request matches. A
     * new adapter starts unfiltered even if search text is still shown. Exceptions during the
     * reload are printed and the screen keeps its old list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        try {
            if (requestCode == request) {
                adaptado= AdaptadorCloroLaminas(getDatosRegistro(), this)
                findViewById<RecyclerView>(R.id.listaInocuida).adapter = adaptado
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Called by the adapter for a tapped row. It passes the id and timestamp to the bottom sheet,
     * which later answers through onItemClick.
     */
    override fun opcItem(item: ItemCloroLaminas) {
        val actionBottomDialogFragment = ActionBottomDialogFragment.newInstance()
        actionBottomDialogFragment.setIdRegistro(item.id_interno)
        actionBottomDialogFragment.setFechaHora(item.fecha_hora)

        actionBottomDialogFragment.show(
            supportFragmentManager,
            "ActionBottomDialog"
        )
    }

    /**
     * opc 1 opens the record read-only (noEditar 1), 2 opens its detail history, 3 opens it
     * editable, 4 asks to delete it. Any other value does nothing.
     */
    override fun onItemClick(opc: Int, id_registro: Int, fecha_hora: String) {
        when(opc){
            1->{ //ver
                startActivityForResult(
                    Intent(this, AgregarCloroLaminas::class.java)
                        .putExtra("campo", campo)
                        .putExtra("user", usuario)
                        .putExtra("id_interno",id_registro)
                        .putExtra("noEditar",1)
                    ,request)
            }
            2->{  //ver items
                startActivityForResult(
                    Intent(this, HistorialCloroLaminasDetalle::class.java)
                        .putExtra("campo", campo)
                        .putExtra("user", usuario)
                        .putExtra("id_interno",id_registro)
                        .putExtra("fecha_hora",fecha_hora)
                    ,request)
            }
            3->{  //editar
                // Editing is only offered for estado 1 records. Others get the toast instead of
                // the form.
                val ok = disponibleEditarRegistro(id_registro)
                if(ok){
                    startActivityForResult(
                        Intent(this, AgregarCloroLaminas::class.java)
                            .putExtra("campo", campo)
                            .putExtra("user", usuario)
                            .putExtra("id_interno",id_registro)
                            .putExtra("noEditar",0)
                        ,request)
                }else{
                    Toast.makeText(this,resources.getString(R.string.registro_sincronizado_no_se_puede_editar),Toast.LENGTH_LONG).show()
                }

            }
            4->{  //borrar
                borrarRegistro(id_registro,fecha_hora)
            }
        }
    }
    /**
     * Unlike BorrarHistorial, this stays on the screen and reloads the list in place after
     * deleting.
     */
    fun borrarRegistro(id:Int,fecha_hora:String){
        val dialogBuilder = AlertDialog.Builder(this)
        val inflater = this.layoutInflater
        val prompt = inflater.inflate(R.layout.cerrar_registro, null)
        val salir = prompt.findViewById<TextView>(cl.reset.nelson.appsofia_v2.R.id.titulo)
        val cerrar = prompt.findViewById<Button>(R.id.cerrar)
        salir.text = resources.getString(R.string.Esta_seguro_quiere_borrar2)
        val cancelar = prompt.findViewById<Button>(R.id.cancelar)
        cancelar.text = resources.getString(R.string.salir)
        cerrar.text = resources.getString(R.string.borrar)
        dialogBuilder.setView(prompt)
        val alertDialog = dialogBuilder.create()
        alertDialog.show()
        cancelar.setOnClickListener { alertDialog.cancel() }
        cerrar.setOnClickListener {
            // The header row is found by its integer id placed into the where clause.
            db.delete("registro_cloro_laminas", "id_interno = $id", null)
            // Detail rows are linked to their header by the header's fecha_hora stored in
            // id_padre, not by id_interno. Two headers with the same timestamp would therefore
            // share detail rows.
            db.delete("registro_cloro_laminas_detalle", "id_padre = ?", arrayOf(fecha_hora))
            adaptado= AdaptadorCloroLaminas(getDatosRegistro(), this)
            findViewById<RecyclerView>(R.id.listaInocuida).adapter = adaptado
            alertDialog.cancel()
        }
    }
    /**
     * Counts rows that have this id and estado 1, and returns true only when the count is exactly
     * 1. For example, record 7 with estado 0 counts 0 and gives false, while record 7 with estado
     * 1 counts 1 and gives true. The cursor is closed on both return paths.
     */
    fun disponibleEditarRegistro(id: Int):Boolean{
        val c: Cursor
        c = db.rawQuery("select count(*) from registro_cloro_laminas where id_interno = $id and estado =1", null)
        if (c.moveToFirst() == true) {
            if(c.getInt(0)==1) {
                c.close()
                return true
            }
        }
        c.close()
        return false
    }
}
