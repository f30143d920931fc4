/*
 * Shows a searchable list of water chlorination records for the predio passed in the intent. The
 * list is read from the local SQLite database opened in onCreate, and every query and delete
 * shares that one database. A row tap opens the bottom sheet, and its onItemClick callback sends
 * the chosen option to view, detail, edit or delete. The add button and those options start other
 * screens with request code 1, and any return with that code reloads the list. Deletes act on
 * cloracion_agua together with its rows in cloracion_agua_detalle, either for one record or, from
 * the menu, for every estado 0 row of the predio.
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
import cl.reset.guillermo.appsofia.controlador.gestion.ActionBottomDialogFragment
import cl.reset.guillermo.appsofia.controlador.gestion.AdaptadoCloracionAgua
import cl.reset.guillermo.appsofia.modelo.bpa.ItemCloracionAgua

import kotlinx.android.synthetic.main.activity_historia_cloracion_agua.*

class HistoriaCloracionAgua : AppCompatActivity(), AdaptadoCloracionAgua.Onclick, ActionBottomDialogFragment.ItemClickListener {
    // Request code used for every screen started here; onActivityResult reloads the list only when
    // this code comes back.
    private val request = 1
    // Filled from the "user" extra and left null when the intent has no extras; it is forwarded
    // unchanged to every screen opened here.
    private var usuario: String? = null
    // Predio id that filters every query; while null, getDatosRegistro returns an empty list.
    private var campo: String? = null
    // Opened once in onCreate and shared by all queries and deletes, so it must be set before
    // getDatosRegistro first runs.
    lateinit var db: SQLiteDatabase
    lateinit var bd_sofia: BD_Sofia
    lateinit var adaptado: AdaptadoCloracionAgua
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_historia_cloracion_agua)

        val bundle = intent.extras
        if (bundle != null) {
            usuario = bundle.getString("user")
            campo = bundle.getString("campo")
        }

        bd_sofia = BD_Sofia(this@HistoriaCloracionAgua)
        db = bd_sofia.writableDatabase

        listaAgua.layoutManager = LinearLayoutManager(this)
        // The query runs synchronously here, and passing this as the Onclick listener routes row
        // taps to opcItem.
        adaptado = AdaptadoCloracionAgua(getDatosRegistro(), this)
        listaAgua.adapter = adaptado
        title =resources.getString(R.string.cloracion_agua)

        ingreso.setOnClickListener{
            startActivityForResult(Intent(this,AgregarCloracionAgua::class.java)
                .putExtra("campo",campo)
                .putExtra("user",usuario),request
            )
        }
    }
    private fun getDatosRegistro():List<ItemCloracionAgua> {
        val list = mutableListOf<ItemCloracionAgua>()
        val predio = campo ?: return list
        // The subquery adds the cuartel name for the sitio id as column 8, which is null when no
        // cuartel matches; rows come newest id_interno first.
        val cursor = db.rawQuery("select id_interno,sitio,supervisor,frecuencia,obs,fecha,estado,fecha_hora,(select nombre_cuartel from cuarteles where id_cuartel=sitio) from cloracion_agua where id_predio = ? order by id_interno desc",arrayOf(predio))
        if(cursor.moveToFirst()){
            do {
                // Columns map to ItemCloracionAgua by position, so changing the select order means
                // changing these indexes too.
                list.add(ItemCloracionAgua(cursor.getInt(0),cursor.getString(1) ,cursor.getString(2),cursor.getInt(3),cursor.getString(4),cursor.getString(5),cursor.getInt(6),cursor.getString(7),cursor.getString(8)))
            } while (cursor.moveToNext());
        }
        cursor.close()
        return list
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_consumos, menu)

        val searchItem: MenuItem = menu.findItem(R.id.action_search)
        val searchView: SearchView = MenuItemCompat.getActionView(searchItem) as SearchView
        searchView.queryHint = resources.getString(R.string.buscar_registro)
        searchView.setOnQueryTextFocusChangeListener { _, _ ->
        }
        searchView.setOnQueryTextListener( object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submit to the SearchView default, since filtering already
                // happens while typing.
                return false
            }
            override fun onQueryTextChange(newText: String): Boolean {
                // Each keystroke refilters after lowercasing and stripping leading and trailing
                // characters up to space, e.g. "  Pozo " becomes "pozo".
                adaptado.filter.filter(newText.toLowerCase().trim { it <= ' ' })
                return true
            }
        })

        // Both callbacks return true, so the search item may expand and collapse.
        MenuItemCompat.setOnActionExpandListener(searchItem, object : MenuItemCompat.OnActionExpandListener {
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
        if (item.itemId == R.id.borrar) {
            BorrarHistorial();
        }
        // The delete item is handled here and still passed to super, whose result is returned.
        return super.onOptionsItemSelected(item)
    }

    // Asks for confirmation in the cerrar_registro dialog; cancelling deletes nothing.
    fun BorrarHistorial(){
        val mBuilder = AlertDialog.Builder(this)
        val mView = layoutInflater.inflate(R.layout.cerrar_registro,null)
        val titulo = mView.findViewById<TextView>(R.id.titulo)
        val cerrar = mView.findViewById<Button>(R.id.cerrar)
        titulo.text = resources.getString(R.string.Esta_seguro_quiere_borrar3)
        val btnsalir = mView.findViewById<Button>(R.id.cancelar)
        btnsalir.text = resources.getString(R.string.salir)
        cerrar.text = resources.getString(R.string.borrar)
        mBuilder.setView(mView)
        val dialog = mBuilder.create()
        dialog.show()
        btnsalir.setOnClickListener {
            dialog.cancel()
        }
        cerrar.setOnClickListener {
            // Removes the rows with estado = 0 of the current predio from both tables, then
            // closes the screen.
            db.delete("cloracion_agua","estado = 0 and id_predio = ?",arrayOf(campo ?: ""))
            db.delete("cloracion_agua_detalle","estado = 0 and id_predio = ?",arrayOf(campo ?: ""))
            dialog.cancel()
            // The screen closes instead of reloading, so the list is not rebuilt after this
            // delete.
            finish()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // Vaciar y actualizar el nuevo adaptador con los datos
            if (requestCode == request) {
                // resultCode and data are ignored, so any return from a screen started with
                // request rebuilds the adapter, including a cancel; the new adapter starts
                // unfiltered.
                adaptado = AdaptadoCloracionAgua(getDatosRegistro(), this)
                listaAgua.adapter =adaptado
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    // Gives the bottom sheet the record id and fecha_hora, which come back through onItemClick
    // with the chosen option.
    override fun opcItem(item: ItemCloracionAgua) {
        val modalBottomSheet = ActionBottomDialogFragment.newInstance()
        modalBottomSheet.setIdRegistro(item.id_interno)
        val fecha_hora = item.fecha_hora
        modalBottomSheet.setFechaHora(fecha_hora)
        modalBottomSheet.show(supportFragmentManager, "ActionBottomDialog")
    }

    // 1 ver, 2 detalle, 3 editar, 4 borrar
    override fun onItemClick(opc: Int, id_registro: Int, fecha_hora: String) {
        when(opc){
            // Option 1 opens the same form used for adding, with id_interno and noEditar 1; option
            // 3 sends noEditar 0 instead.
            1 -> startActivityForResult(Intent(this,AgregarCloracionAgua::class.java)
                .putExtra("campo",campo)
                .putExtra("user",usuario)
                .putExtra("id_interno",id_registro)
                .putExtra("noEditar",1),request
            )
            // The detail screen receives fecha_hora, the value that detail rows hold in id_padre.
            2 -> startActivityForResult(Intent(this,HistoriaCloracionAguaDetalle::class.java)
                .putExtra("campo",campo)
                .putExtra("user",usuario)
                .putExtra("id_interno",id_registro)
                .putExtra("fecha_hora",fecha_hora),request
            )
            // Edit proceeds only when disponibleEditarRegistro finds the row with estado 1;
            // otherwise a long toast is shown.
            3 -> if(disponibleEditarRegistro(id_registro)) {
                startActivityForResult(Intent(this,AgregarCloracionAgua::class.java)
                    .putExtra("campo",campo)
                    .putExtra("user",usuario)
                    .putExtra("id_interno",id_registro)
                    .putExtra("noEditar",0),request
                )
            }else{
                Toast.makeText(this, resources.getString(R.string.registro_sincronizado_no_se_puede_editar), Toast.LENGTH_LONG).show()
            }
            // Option values outside 1 to 4 match no branch and do nothing.
            4 -> borrarRegistro(id_registro,fecha_hora)
        }
    }

    fun borrarRegistro(id: Int, fecha_hora: String){
        val mBuilder = AlertDialog.Builder(this)
        val mView = layoutInflater.inflate(R.layout.cerrar_registro,null)
        val titulo = mView.findViewById<TextView>(R.id.titulo)
        val cerrar = mView.findViewById<Button>(R.id.cerrar)
        titulo.text = resources.getString(R.string.Esta_seguro_quiere_borrar2)
        val btnsalir = mView.findViewById<Button>(R.id.cancelar)
        btnsalir.text = resources.getString(R.string.salir)
        cerrar.text = resources.getString(R.string.borrar)
        mBuilder.setView(mView)
        val dialog = mBuilder.create()
        dialog.show()
        btnsalir.setOnClickListener {
            dialog.cancel()
        }
        cerrar.setOnClickListener {
            // The parent row is matched by id_interno, while detail rows are matched by id_padre
            // equal to the parent's fecha_hora, so both keys are needed.
            db.delete("cloracion_agua","id_interno = $id",null)
            db.delete("cloracion_agua_detalle","id_padre = ?",arrayOf(fecha_hora))
            // Reloading after both deletes removes the record from the list before the dialog
            // closes.
            adaptado = AdaptadoCloracionAgua(getDatosRegistro(), this)
            listaAgua.adapter =adaptado
            dialog.cancel()
        }
    }

    fun disponibleEditarRegistro(id: Int):Boolean{
        // Counts rows with this id_interno and estado 1.
        val cursor = db.rawQuery("select count(*) from cloracion_agua where id_interno = "+id+" and estado =1",null)
        if(cursor.moveToFirst()) {
            // Only a count of exactly 1 gives true; a count of 0 (the row is missing or estado is
            // not 1) or of 2 or more gives false.
            if(cursor.getInt(0) == 1) {
                cursor.close()
                return true
            }
        }
        // The cursor is closed on both paths before returning.
        cursor.close()
        return false
    }
}
