/*
 * Shows the animal-entry records stored in the local SQLite database for one property (the "campo"
 * extra), newest first, and lets the user filter, add, view, edit and delete them. onCreate reads
 * the "user" and "campo" extras and opens the database; every query and delete then goes through
 * that shared db handle. Tapping a row calls opcItem, which opens a bottom sheet; the sheet calls
 * back onItemClick with the chosen option. That option either starts another screen under the
 * request code, with onActivityResult rebuilding the list on return, or deletes the record and
 * rebuilds the list at once.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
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
import cl.reset.guillermo.appsofia.controlador.gestion.AdaptadoIngresoAnimales
import cl.reset.guillermo.appsofia.modelo.bpa.ItemIngresoAnimale

import kotlinx.android.synthetic.main.activity_historia_ingreso_animales.*

class HistoriaIngresoAnimales : AppCompatActivity(), AdaptadoIngresoAnimales.Onclick ,ActionBottomDialogFragment.ItemClickListener{
    // Request code used by every startActivityForResult call here; onActivityResult reloads the
    // list only for this code.
    private val request = 1
    lateinit var bd_sofia: BD_Sofia
    lateinit var db: SQLiteDatabase
    // usuario and campo stay null when the extras are missing, and are passed unchanged to every
    // screen launched from here.
    private var usuario : String ?= null
    private var campo: String ?= null
    lateinit var adaptadoIngresoAnimales: AdaptadoIngresoAnimales

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_historia_ingreso_animales)
        val extras = intent.extras
        if (extras != null) {
            usuario = extras.getString("user")
            campo = extras.getString("campo")
        }
        title = resources.getString(R.string.ingreso_animales)

        bd_sofia = BD_Sofia(this)
        // A writable handle is kept for the whole activity because the same connection serves both
        // the list queries and the deletes.
        db = bd_sofia.writableDatabase

        listaIngresoAnimal.layoutManager = LinearLayoutManager(this)

        // The adapter is replaced, not updated, on every reload, so the search listener always
        // reads the field to reach the adapter currently shown.
        adaptadoIngresoAnimales = AdaptadoIngresoAnimales(getDatosIngresoAnimales(), this)

        listaIngresoAnimal.adapter = adaptadoIngresoAnimales

        ingreso.setOnClickListener{
            startActivityForResult(Intent(this, AgregarIngresoAnimales::class.java)
                .putExtra("campo",campo)
                .putExtra("user",usuario),
                request)
        }
    }

    // The column order in the select fixes the positional cursor reads below, so changing one
    // means changing the other. Column 2 is the cuartel name looked up from sitio by a subquery
    // and is null when no cuartel matches. An empty result leaves moveToFirst false and returns an
    // empty list.
    private fun getDatosIngresoAnimales(): List<ItemIngresoAnimale> {
        var lista = arrayListOf<ItemIngresoAnimale>()
        val cursor = db.rawQuery("select id_interno,sitio,(select nombre_cuartel from cuarteles where id_cuartel=sitio),codigo,area,revisor,supervisor,fecha,estado,fecha_hora from ingreso_animales where id_predio = ? order by id_interno desc", arrayOf(campo ?: ""))
        if (cursor.moveToFirst()) {
            do {
                // Columns 0 and 8 (id_interno, estado) are read as ints and all others as strings,
                // matching the ItemIngresoAnimale constructor order.
                lista.add(ItemIngresoAnimale(cursor.getInt(0), cursor.getString(1),cursor.getString(2), cursor.getString(3),cursor.getString(4), cursor.getString(5),cursor.getString(6),cursor.getString(7),cursor.getInt(8),cursor.getString(9)))
            } while (cursor.moveToNext())
        }
        cursor.close()
        return lista
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_consumos,menu)
        val searchItem = menu.findItem(R.id.action_search)
        //---------------------- Buscador --------------------------------------------------//
        val requestSearch = MenuItemCompat.getActionView(searchItem) as SearchView
        requestSearch.queryHint = resources.getString(R.string.buscar_registro)

        requestSearch.setOnQueryTextFocusChangeListener { _, _ ->

        }
        requestSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit to the SearchView's default handling; filtering
            // happens only as the text changes.
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // The query is lowercased and stripped of leading and trailing characters at or
                // below the space code before reaching the adapter's filter, so "  Toro " filters
                // as "toro".
                adaptadoIngresoAnimales.filter.filter(newText.toLowerCase().trim { it <= ' ' })
                return true
            }
        })

        MenuItemCompat.setOnActionExpandListener(searchItem, object : MenuItemCompat.OnActionExpandListener {
            override fun onMenuItemActionCollapse(p0: MenuItem): Boolean {
                return true // Return true para colapsar el action view
            }
            override fun onMenuItemActionExpand(p0: MenuItem): Boolean {
                return true // Return true para expandir el action view
            }
        })



        return true
    }

    // Only the borrar item is handled here; every selection still falls through to the superclass.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.borrar -> {
                BorrarHistorial()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    fun BorrarHistorial(){
        val builder = AlertDialog.Builder(this)
        // Both confirmation dialogs inflate the same cerrar_registro layout and only change its
        // title and button texts.
        val view: View = layoutInflater.inflate(R.layout.cerrar_registro, null)
        val titulo: TextView = view.findViewById(R.id.titulo)
        val cerrar = view.findViewById<Button>(R.id.cerrar)
        titulo.text = resources.getString(R.string.Esta_seguro_quiere_borrar3)
        val cancelar = view.findViewById<Button>(R.id.cancelar)
        cancelar.text = resources.getString(R.string.salir)
        cerrar.text = resources.getString(R.string.borrar)
        builder.setView(view)
        val alertdialog = builder.create()
        alertdialog.show()
        // Cancelling closes the dialog without touching the database.
        cancelar.setOnClickListener { alertdialog.cancel() }
        cerrar.setOnClickListener{
            // Only rows of campo with estado = 0 are removed from both tables. The list is not
            // reloaded because the activity finishes right after.
            db.delete("ingreso_animales","estado = 0 and id_predio = ?",arrayOf(campo ?: ""))
            db.delete("ingreso_animales_detalle","estado = 0 and id_predio = ?",arrayOf(campo ?: ""))
            alertdialog.cancel()
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // The list is rebuilt for any result code, including a cancelled screen, so edits made
            // there always show. Any exception during the reload is printed and otherwise ignored.
            if (requestCode == request){
                adaptadoIngresoAnimales = AdaptadoIngresoAnimales(getDatosIngresoAnimales(), this)
                listaIngresoAnimal.adapter = adaptadoIngresoAnimales
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // The row's id_interno and fecha_hora are handed to the bottom sheet, which returns them in
    // onItemClick together with the chosen option.
    override fun opcItem(item: ItemIngresoAnimale) {
        val fragment = ActionBottomDialogFragment.newInstance()
        fragment.idRegistro = item.id_interno
        fragment.fechaHora = item.fecha_hora
        fragment.show(supportFragmentManager,"ActionBottomDialog")
    }

    override fun onItemClick(opc: Int, id_registro: Int, fecha_hora: String) {
       // Option 1 opens the form with noEditar = 1, option 2 opens the detail screen, option 3
       // opens the form with noEditar = 0, and option 4 deletes. Any other value does nothing.
       when(opc){
           1 -> {
                startActivityForResult(Intent(this, AgregarIngresoAnimales::class.java)
                    .putExtra("campo",campo)
                    .putExtra("user",usuario)
                    .putExtra("id_interno",id_registro)
                    .putExtra("noEditar",1),
                    request)

           }
           2-> {
                startActivityForResult(Intent(this, HistoriaIngresoAnimalesDetalle::class.java)
                    .putExtra("campo",campo)
                    .putExtra("user",usuario)
                    .putExtra("id_interno",id_registro)
                    .putExtra("fecha_hora",fecha_hora),
                    request)

           }
           3-> {
                // Editing opens only when disponibleEditarRegistro finds the record with estado 1;
                // otherwise only a toast is shown.
                if (disponibleEditarRegistro(id_registro))
                    startActivityForResult(Intent(this, AgregarIngresoAnimales::class.java)
                        .putExtra("campo",campo)
                        .putExtra("user",usuario)
                        .putExtra("id_interno",id_registro)
                        .putExtra("noEditar",0),
                        request)
                else
                    Toast.makeText(this, resources.getString(R.string.registro_sincronizado_no_se_puede_editar), Toast.LENGTH_LONG).show()
           }
           4 -> {
               borrarRegistro(id_registro,fecha_hora)

           }
       }
    }

    // Detail rows are linked to their header by fecha_hora stored in id_padre, not by id_interno,
    // so both values are needed to remove a record fully.
    fun borrarRegistro(id: Int, fecha_hora: String){
        val builder = AlertDialog.Builder(this)
        val view: View = layoutInflater.inflate(R.layout.cerrar_registro, null)
        val titulo: TextView = view.findViewById(R.id.titulo)
        val cerrar = view.findViewById<Button>(R.id.cerrar)
        titulo.text = resources.getString(R.string.Esta_seguro_quiere_borrar2)
        val cancelar = view.findViewById<Button>(R.id.cancelar)
        cancelar.text = resources.getString(R.string.salir)
        cerrar.text = resources.getString(R.string.borrar)
        builder.setView(view)
        val alertdialog = builder.create()
        alertdialog.show()
        cancelar.setOnClickListener { alertdialog.cancel() }
        cerrar.setOnClickListener{
            db.delete("ingreso_animales","id_interno = $id",null)
            db.delete("ingreso_animales_detalle","id_padre = ?",arrayOf(fecha_hora))
            // Unlike BorrarHistorial, the activity stays open, so the list is rebuilt from the
            // database right after the deletes.
            adaptadoIngresoAnimales = AdaptadoIngresoAnimales(getDatosIngresoAnimales(), this)
            listaIngresoAnimal.adapter = adaptadoIngresoAnimales
            alertdialog.cancel()
        }
    }

    // count(*) without grouping always yields one row. The result is true only when that count is
    // exactly 1. For example, id 7 with estado 1 gives 1 and returns true, while estado 0 gives 0
    // and returns false.
    fun disponibleEditarRegistro(id: Int): Boolean {
        val cursor = db.rawQuery("select count(*) from ingreso_animales where id_interno = $id and estado =1",null)
        return if (cursor.moveToFirst()){
            if (cursor.getInt(0)==1) {
                cursor.close()
                true
            }
            else {
                cursor.close()
                false
            }
        }else {
            cursor.close()
            false
        }
    }
}
