/*
 * Shows the lavado_capacho records of one predio, given by the "campo" extra, newest first, in a
 * searchable list. Tapping a row opens a bottom sheet whose choice comes back through onItemClick
 * to open, edit or delete that record. AgregarLavadoCapacho is launched with one shared request
 * code, and every return rebuilds the adapter from the database. A menu action deletes the
 * predio's rows with estado = 0 and closes the activity. Every query and delete goes through the
 * db field opened in onCreate.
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

import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia
import cl.reset.guillermo.appsofia.controlador.gestion.ActionBottomDialogFragment3
import cl.reset.guillermo.appsofia.controlador.gestion.AdaptadoLavadoCapacho
import cl.reset.guillermo.appsofia.modelo.bpa.ItemLavadoCapacho

import kotlinx.android.synthetic.main.activity_historial_lavado_capacho.*

class HistorialLavadoCapacho : AppCompatActivity(), AdaptadoLavadoCapacho.Onclick,ActionBottomDialogFragment3.ItemClickListener {
    // Filled from the "user" and "campo" extras; both stay null when the intent has no extras, and
    // the queries then bind campo as an empty string.
    private var usuario:String? = null
    private var campo : String? = null
    // Assigned in onCreate before the first call to getDatosRegistro, since every query and delete
    // here reads it.
    lateinit var db: SQLiteDatabase
    lateinit var bd_sofia: BD_Sofia
    // Replaced by a new instance at each reload; the search listener reads this field on every
    // keystroke, so it filters whichever adapter is current.
    lateinit var adaptador: AdaptadoLavadoCapacho
    // One code for every launch of AgregarLavadoCapacho, so onActivityResult reloads the list
    // after a new record, an opened one or an edited one alike.
    private val request = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_historial_lavado_capacho)
        val extras = intent.extras
        if (extras != null) {
            usuario = extras.getString("user")
            campo = extras.getString("campo")
        }
        title=resources.getString(R.string.lavado_capacho)
        bd_sofia =  BD_Sofia(this)
        // Must be opened before the adapter below is built, because getDatosRegistro queries db.
        db= bd_sofia.writableDatabase
        listaLavadoCapacho.setLayoutManager(LinearLayoutManager(this))
        adaptador = AdaptadoLavadoCapacho(getDatosRegistro(), this)
        listaLavadoCapacho.adapter = adaptador


        // Unlike the paths in onItemClick, no id_interno extra is sent here.
        ingreso.setOnClickListener {
            startActivityForResult(Intent(this, AgregarLavadoCapacho::class.java).putExtra("campo",campo).putExtra("user", usuario), request)
        }
    }

    // Column positions in the select must match the constructor argument order; for example, index
    // 7 is the subquery's nombre_cuartel for the cuartel whose id_cuartel equals sitio, null when
    // none matches.
    private fun getDatosRegistro(): List<ItemLavadoCapacho> {
        val registros: ArrayList<ItemLavadoCapacho> = ArrayList<ItemLavadoCapacho>()
        val cursor: Cursor = db.rawQuery("select id_interno,sitio,lavado,enjuagado,colgado,fecha,estado,(select nombre_cuartel from cuarteles where id_cuartel=sitio) from lavado_capacho where id_predio = ? order by id_interno desc", arrayOf(campo ?: ""))
        // moveToFirst is false when the predio has no rows, so the loop is skipped and an empty
        // list is returned.
        if (cursor.moveToFirst()) {
            do {
                registros.add(
                        ItemLavadoCapacho(
                                cursor.getInt(0),
                                cursor.getString(1) ,
                                cursor.getInt(2),
                                cursor.getInt(3),
                                cursor.getInt(4),
                                cursor.getString(5),
                                cursor.getInt(6),
                                cursor.getString(7)
                        )
                )
            } while (cursor.moveToNext())
        }
        cursor.close()
        return registros
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_consumos   , menu)
        val item: MenuItem = menu.findItem(R.id.action_search)
        val mSearchMenuItem: MenuItem = item
        // The cast requires the action_search item of menu_consumos to carry a SearchView as its
        // action view.
        val searchView = MenuItemCompat.getActionView(mSearchMenuItem) as SearchView
        searchView.queryHint = resources.getString(R.string.buscar_registro)
        searchView.setOnQueryTextFocusChangeListener { _, _ -> }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                // Lowercases the text and trims characters up to and including space from both
                // ends before filtering; for example, "  Norte " becomes "norte". Matching is left
                // to the adapter's filter.
                adaptador.filter.filter(newText.toLowerCase().trim { it <= ' ' })
                return true
            }

            // Returning false leaves submit to the SearchView's default handling, since filtering
            // already ran on each text change.
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

        })
        // Both callbacks return true so the search item is allowed to expand and to collapse.
        MenuItemCompat.setOnActionExpandListener(item, object : MenuItemCompat.OnActionExpandListener {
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
        // The call still falls through to super for every item, including borrar.
        if (item.itemId == R.id.borrar) {
            BorrarHistorial()
        }
        return super.onOptionsItemSelected(item)
    }

    // Builds a confirmation dialog from the cerrar_registro layout; nothing is deleted unless the
    // cerrar button is pressed.
    fun BorrarHistorial() {
        val builder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.cerrar_registro, null)
        val titulo = dialogView.findViewById<TextView>(R.id.titulo)
        val cerrar = dialogView.findViewById<Button>(R.id.cerrar)
        titulo.text = resources.getString(R.string.Esta_seguro_quiere_borrar3)
        val salir = dialogView.findViewById<Button>(R.id.cancelar)
        salir.text = resources.getString(R.string.salir)
        cerrar.text = resources.getString(R.string.borrar)
        builder.setView(dialogView)
        val dialog = builder.create()
        dialog.show()
        // Cancelling closes the dialog without touching the database.
        salir.setOnClickListener {
            dialog.cancel()
        }
        cerrar.setOnClickListener {
            // Removes the rows with estado = 0 shown for campo. The activity then closes.
            db.delete("lavado_capacho", "estado = 0 and id_predio = ?", arrayOf(campo ?: ""))
            dialog.cancel()
            finish()
        }
    }

    // Only the request code is checked, so the list reloads whatever result code
    // AgregarLavadoCapacho returns; an exception during the reload is printed and the previous
    // adapter stays.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            if (requestCode == request ) {
                adaptador = AdaptadoLavadoCapacho(getDatosRegistro(),this)
                listaLavadoCapacho.adapter = adaptador
            }
        } catch ( e:Exception){
            e.printStackTrace()
        }
    }

    // Passes the tapped row's id_interno to the bottom sheet.
    override fun opcItem(item: ItemLavadoCapacho) {
        val bottomSheetDialogFragment: ActionBottomDialogFragment3 = ActionBottomDialogFragment3.newInstance()
        bottomSheetDialogFragment.setIdRegistro( item.id_interno)
        bottomSheetDialogFragment.show(supportFragmentManager, "ActionBottomDialog")
    }

    // Option 1 opens the record with noEditar = 1, option 2 opens it without that extra only when
    // disponibleEditarRegistro allows it, and option 3 asks before deleting; any other value does
    // nothing and fecha_hora is unused.
    override fun onItemClick(opc: Int,id_registro:Int,fecha_hora:String) {
        when(opc){
            1 ->{
                startActivityForResult(Intent(this, AgregarLavadoCapacho::class.java)
                        .putExtra("campo",campo)
                        .putExtra("user", usuario)
                        .putExtra("id_interno",id_registro)
                        .putExtra("noEditar",1), request)
            }
            2 ->{
                if(disponibleEditarRegistro(id_registro)){
                    startActivityForResult(Intent(this, AgregarLavadoCapacho::class.java)
                            .putExtra("campo",campo)
                            .putExtra("user", usuario)
                            .putExtra("id_interno",id_registro), request)
                }else{
                    Toast.makeText(this,resources.getString(R.string.registro_sincronizado_no_se_puede_editar),Toast.LENGTH_LONG).show()
                }
            }
            3 ->{
                borrarRegistro(id_registro)
            }
        }
    }
    // Asks for confirmation, then deletes the single row whose id_interno matches; the Int id is
    // written straight into the where clause.
    fun borrarRegistro(id:Int){

        val builder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.cerrar_registro, null)
        val titulo = dialogView.findViewById<TextView>(R.id.titulo)
        val cerrar = dialogView.findViewById<Button>(R.id.cerrar)
        titulo.text = resources.getString(R.string.Esta_seguro_quiere_borrar2)
        val salir = dialogView.findViewById<Button>(R.id.cancelar)
        salir.text = resources.getString(R.string.salir)
        cerrar.text = resources.getString(R.string.borrar)
        builder.setView(dialogView)
        val dialog = builder.create()
        dialog.show()
        salir.setOnClickListener {
            dialog.cancel()
        }
        cerrar.setOnClickListener {
            // After deleting, the list is rebuilt and the dialog closes.
            db.delete("lavado_capacho", "id_interno = $id", null)
            adaptador = AdaptadoLavadoCapacho(getDatosRegistro(),this)
            listaLavadoCapacho.adapter = adaptador
            dialog.cancel()
        }
    }
    // Only records with estado = 1 may be edited
    fun disponibleEditarRegistro(id:Int):Boolean{
        // count(*) always returns one row, so moveToFirst succeeds; the result is true only when
        // the count is exactly 1, e.g. a row with estado 0 gives 0 and returns false.
        val c = db.rawQuery("select count(*) from lavado_capacho where id_interno = $id and estado =1", null)
        if (c.moveToFirst()) {
            if (c.getInt(0) == 1) {
                c.close()
                return true
            }
        }
        c.close()
        return false
    }
}
