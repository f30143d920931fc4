/*
 * Lists the measuring-equipment calibration records of one predio, read from the
 * calibrar_equipo_medicion table of BD_Sofia, in a RecyclerView. The predio id and user come in as
 * the "campo" and "user" extras and are passed on to AgregarCalibrarEquipo, which adds, views or
 * edits a record. When that activity returns, the list is reloaded through getData. Tapping a row
 * opens a bottom sheet whose choice comes back through onItemClick. The search box filters the
 * adapter, and the menu can delete the predio's records with estado 0. db is opened in onCreate,
 * and every query method depends on it.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa

import android.content.Intent
import android.database.Cursor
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
import cl.reset.guillermo.appsofia.controlador.gestion.AdaptadorCalibrarEquipo
import cl.reset.guillermo.appsofia.modelo.bpa.ItemCalibrarEquipo
import kotlinx.android.synthetic.main.activity_historial_calibrar_equipo.*
import kotlinx.android.synthetic.main.cerrar_registro.view.*
import java.util.Locale

class HistorialCalibrarEquipo : AppCompatActivity(), AdaptadorCalibrarEquipo.Onclick,
    ActionBottomDialogFragment3.ItemClickListener {

    lateinit var db: SQLiteDatabase
    lateinit var bd_sofia: BD_Sofia
    lateinit var generales:FuncionesGenerales
    lateinit var adaptador: AdaptadorCalibrarEquipo
    private var usuario: String? = ""
    /**
     * Starts as "0", but onCreate replaces it with whatever the "campo" extra holds, null
     * included. getData pastes it straight into its SQL text.
     */
    private var campo: String? = "0"
    /**
     * getData clears and refills this one instance on every call, and the same list object is
     * handed to each new adapter.
     */
    var list: MutableList<ItemCalibrarEquipo> = mutableListOf()
    /**
     * The add, view and edit launches all share this request code, so onActivityResult reloads
     * after any of them whatever the resultCode.
     */
    private val request = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_historial_calibrar_equipo)

        val extras=intent.extras
        if(extras!=null)
        {
            usuario = extras.getString("user")
            campo = extras.getString("campo")
        }

        generales = FuncionesGenerales()
        bd_sofia = BD_Sofia(this)
        db = bd_sofia.writableDatabase

        listaCalibrarEquipo.layoutManager = LinearLayoutManager(this)
        // getData returns list itself, which is already a MutableList, so this cast cannot fail.
        adaptador = AdaptadorCalibrarEquipo(getData() as MutableList<ItemCalibrarEquipo>,this)
        listaCalibrarEquipo.adapter = adaptador

        title=resources.getString(R.string.calibracion_equipos_medicion)

        agregar.setOnClickListener {
            startActivityForResult(Intent(this,AgregarCalibrarEquipo::class.java)
                .putExtra("campo",campo).putExtra("user",usuario),request)
        }

    }
    /**
     * Columns are read by position 0 to 6 in the order of the select list, so reordering the
     * select means changing the getters too. Rows come newest first by id_interno, and an empty
     * result leaves list empty.
     */
    fun getData(): List<ItemCalibrarEquipo> {

        list.clear()
        val cursor: Cursor = db.rawQuery("select  id_interno,fecha,tipo_medicion," +
                "referencia,capacidad,tipo_patron,estado from calibrar_equipo_medicion where id_predio ="+campo+" order by id_interno desc", null)
        if (cursor.moveToFirst()) {
            do {
                list.add(ItemCalibrarEquipo(id_interno = cursor.getInt(0),
                    fecha =cursor.getString(1),
                    tipo_medicion =cursor.getInt(2),
                    referencia = cursor.getString(3),
                    capacidad =cursor.getDouble(4),
                    tipo_patron = cursor.getInt(5),
                    estado = cursor.getInt(6)))
            } while (cursor.moveToNext())
        }
        cursor.close()
        return list
    }
    override fun opcItem(item: ItemCalibrarEquipo) {
        // Only id_interno reaches the bottom sheet, and it comes back as id_registro in
        // onItemClick.
        val fragment = ActionBottomDialogFragment3.newInstance()
        fragment.setIdRegistro(item.id_interno)
        fragment.show(supportFragmentManager, "ActionBottomDialog")
    }

    override fun onCreateOptionsMenu(m: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_consumos, m)
        val menuItem = m.findItem(R.id.action_search)
        val searchView = MenuItemCompat.getActionView(menuItem) as SearchView
        searchView.queryHint = resources.getString(R.string.buscar_registro)
        searchView.setOnQueryTextFocusChangeListener { _, _ ->
        }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submit handling to the SearchView itself, since filtering
                // already happens on each keystroke.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Text is lowercased with the default locale and trimmed of leading and trailing
                // characters up to space, so "  Balanza " filters as "balanza".
                adaptador.filter.filter(newText.lowercase(Locale.getDefault()).trim { it <= ' ' })
                return true
            }

        })
//********EXPANDIR EN LA BUSQUEDA**********
        MenuItemCompat.setOnActionExpandListener(menuItem, object :
            MenuItemCompat.OnActionExpandListener {
            // Returning true in both callbacks lets the search item expand and collapse normally.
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
            R.id.borrar -> {
                BorrarHistorial()
            }

        }
        // The borrar case still falls through to the superclass, and its result is what gets
        // returned.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Uses the shared cerrar_registro layout with its texts swapped in. Cancel only closes the
     * dialog, and nothing is deleted until cerrar is tapped.
     */
    fun BorrarHistorial() {

        val builder = AlertDialog.Builder(this)
        val view = layoutInflater.inflate(R.layout.cerrar_registro, null)

        view.titulo.text = resources.getString(R.string.Esta_seguro_quiere_borrar3)
        view.cancelar.text = resources.getString(R.string.salir)
        view.cerrar.text = resources.getString(R.string.borrar)

        builder.setView(view)
        val dialog = builder.create()
        dialog.show()
        view.cancelar.setOnClickListener {
            dialog.cancel()
        }
        view.cerrar.setOnClickListener {

               // Removes the rows with estado = 0 of the current predio, then closes the screen
               // instead of reloading the list.
               db.delete("calibrar_equipo_medicion","estado = 0 and id_predio = ?",arrayOf(campo ?: ""))

            dialog.cancel()
            finish()

        }


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            if (requestCode == request) {
                // A new adapter is built over the reloaded list instead of notifying the old one.
                // Any exception here is only printed, so the screen keeps its previous list.
                adaptador = AdaptadorCalibrarEquipo(getData() as MutableList<ItemCalibrarEquipo>, this)
                listaCalibrarEquipo.adapter = adaptador
            }

        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    override fun onItemClick(opc: Int, id_registro: Int, fecha_hora: String) {
        // opc 1 opens the record read-only through the noEditar flag, 2 opens it for editing only
        // if disponibleEditarRegistro allows it, and 3 asks before deleting. Other values do
        // nothing.
        when (opc) {

            1 -> {
                startActivityForResult(
                    Intent(this, AgregarCalibrarEquipo::class.java)
                        .putExtra("campo", campo).putExtra("user", usuario)
                        .putExtra("id_interno", id_registro).putExtra("noEditar",1), request
                )
            }
            2 -> {
                if (disponibleEditarRegistro(id_registro))
                {
                    startActivityForResult(
                        Intent(this, AgregarCalibrarEquipo::class.java)
                            .putExtra("campo", campo).putExtra("user", usuario)
                            .putExtra("id_interno", id_registro),request
                    )
                }
                else{
                    // Shown when the record's estado is not 1, for example a record with estado 0.
                    Toast.makeText(this,resources.getString(R.string.registro_sincronizado_no_se_puede_editar),Toast.LENGTH_LONG).show()
                }


            }

            3 -> {
                borrarRegistro(id_registro)
            }

        }
    }

    fun disponibleEditarRegistro(id_registro: Int): Boolean {

        // id_registro is an Int, so building the SQL text by concatenation can only insert a
        // number.
        val cursor = db.rawQuery("select count(*) from calibrar_equipo_medicion where id_interno = $id_registro and estado =1", null)
        if (cursor.moveToFirst()) {

            val x = cursor.getInt(0)
            // True only when exactly one row matches, meaning the record exists with estado 1. A
            // count of 0, from another estado or a missing id, returns false.
            if (x == 1) {
                cursor.close()
                return true
            }

        }
        cursor.close()
        return false
    }

    fun borrarRegistro(id_registro:Int) {

        val builder = AlertDialog.Builder(this)
        val view = layoutInflater.inflate(R.layout.cerrar_registro, null)

        view.titulo.text = resources.getString(R.string.Esta_seguro_quiere_borrar2)
        view.cancelar.text = resources.getString(R.string.salir)
        view.cerrar.text = resources.getString(R.string.borrar)

        builder.setView(view)
        val dialog = builder.create()
        dialog.show()
        view.cancelar.setOnClickListener {
            dialog.cancel()
        }
        view.cerrar.setOnClickListener {

            // Deletes by id_interno whatever the estado, then rebuilds the adapter from the
            // database. Unlike BorrarHistorial, the screen stays open afterwards.
            db.delete("calibrar_equipo_medicion","id_interno = "+id_registro,null)
            adaptador = AdaptadorCalibrarEquipo(getData() as MutableList<ItemCalibrarEquipo>,this)
            listaCalibrarEquipo.adapter = adaptador
            dialog.cancel()



        }


    }
}
