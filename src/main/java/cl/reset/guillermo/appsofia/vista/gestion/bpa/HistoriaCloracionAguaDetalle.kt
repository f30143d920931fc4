/*
 * Shows the water chlorination detail rows from the local SQLite table cloracion_agua_detalle for
 * one field ("campo") and one parent timestamp ("fecha_hora"), both read from the launching
 * intent. onCreate reads these extras, opens a writable database and fills the RecyclerView
 * through getData. The add button and the edit option both start AgregarCloracionAguaDetalle for a
 * result and pass it the same extras. opcItem opens a bottom sheet, and its onItemClick callback
 * either edits a row (only when disponibleEditarRegistro allows it) or deletes it after the user
 * confirms. After each add, edit or delete, the adapter is rebuilt from a fresh getData query.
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
import cl.reset.guillermo.appsofia.controlador.gestion.ActionBottomDialogFragment2
import cl.reset.guillermo.appsofia.controlador.gestion.AdaptadorCloracionAguaDetalle
import cl.reset.guillermo.appsofia.modelo.bpa.ItemCloracionAguaDetalle

import kotlinx.android.synthetic.main.activity_historia_cloracion_agua_detalle.*

class HistoriaCloracionAguaDetalle : AppCompatActivity(), AdaptadorCloracionAguaDetalle.Onclick, ActionBottomDialogFragment2.ItemClickListener {

    lateinit var adaptador: AdaptadorCloracionAguaDetalle
    lateinit var bd_sofia: BD_Sofia
    lateinit var db: SQLiteDatabase
    lateinit var generales: FuncionesGenerales
    private var  usuario : String = ""
    // If the intent has no extras, campo keeps "0" and usuario stays empty. These values are then
    // used in the query and forwarded to the add and edit screens.
    private var campo: String = "0"

    // getData clears this same list, refills it and returns it, so any earlier reference to it
    // sees the new contents.
    var list = mutableListOf<ItemCloracionAguaDetalle>()
    // The add and edit launches share this request code. onActivityResult reloads whenever the
    // code matches and does not look at resultCode.
    private val request = 1

    var fecha_hora: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_historia_cloracion_agua_detalle)

        val objeto = intent.extras
        // Without extras, the defaults declared above stay in place.
        if (objeto != null) {
            usuario = objeto.getString("user")
            campo = objeto.getString("campo")
            this.fecha_hora = objeto.getString("fecha_hora").toString()
        }


        generales = FuncionesGenerales()
        val context = this
        bd_sofia = BD_Sofia(this)
        // This database handle is opened once and used by getData, disponibleEditarRegistro and
        // borrarRegistro. It must be assigned before getData runs on the adapter line below.
        db = bd_sofia.getWritableDatabase()
        val layoutManager = LinearLayoutManager(context)
        listaAguaDetalle.setLayoutManager(layoutManager)

        adaptador = AdaptadorCloracionAguaDetalle(getData(), context)
        listaAguaDetalle.adapter = adaptador
        this.title = this.resources.getString(R.string.cloracion_agua_detalle);
        findViewById<Button>(R.id.agregar).setOnClickListener {
            startActivityForResult(Intent(this, AgregarCloracionAguaDetalle::class.java)
                .putExtra("campo", campo)
                .putExtra("user", usuario).putExtra("fecha_hora", fecha_hora), request)
        }
    } // onCreate



    fun getData(): List<ItemCloracionAguaDetalle> {


        list.clear()

        // The query keeps rows whose id_predio equals campo and whose id_padre equals fecha_hora,
        // with the highest id_interno first. The column order must match the index reads 0 to 7 in
        // the constructor call below.
        val sql= "select  id_interno,id_padre,fecha_muestra,punto_muestra,medicion,nueva_medicion,responsable,estado from cloracion_agua_detalle where id_predio = ? and id_padre = ? order by id_interno desc"

        val cursor = db.rawQuery(sql, arrayOf(campo, fecha_hora))

        // An empty result makes moveToFirst return false, so the list stays empty and the screen
        // shows no rows.
        if (cursor.moveToFirst()) {
            do {
                list.add(ItemCloracionAguaDetalle(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getDouble(4), cursor.getDouble(5), cursor.getString(6), cursor.getInt(7)))
            } while (cursor.moveToNext())
        }
        cursor.close()
        return list
    }

    override fun opcItem(item: ItemCloracionAguaDetalle) {
        val fragment = ActionBottomDialogFragment2.newInstance()
        // The row's id and parent timestamp go to the bottom sheet, which hands them back through
        // onItemClick.
        fragment.setIdRegistro( item.id_interno)
        fragment.setFechaHora( item.id_padre)
        fragment.show(supportFragmentManager, "ActionBottomDialog")
    } // opcItem



    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_consumos, menu)


        val menuItem: MenuItem = menu.findItem(R.id.action_search)
        val menuItem2: MenuItem = menu.findItem(R.id.borrar)
        // The delete menu entry is hidden on this screen. Rows are deleted only through the bottom
        // sheet.
        menuItem2.setVisible(false)

        val searchView: SearchView = MenuItemCompat.getActionView(menuItem) as SearchView
        searchView.setQueryHint(resources.getString(R.string.buscar_registro))

           searchView.setOnQueryTextFocusChangeListener { view, b ->

        }


        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(searchQuery: String): Boolean {

                // The query is lowercased and trimmed of characters up to and including space. For
                // example, "  Pozo " becomes "pozo" before it reaches the adapter's filter.
                adaptador.filter.filter(searchQuery.toLowerCase().trim { it <= ' ' })
                return true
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

        val id = item.getItemId()

        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The list reloads even when the started activity was cancelled, because resultCode is
        // never checked.
        try {
            if (requestCode == request) {
                adaptador = AdaptadorCloracionAguaDetalle(getData(), this)
                listaAguaDetalle.adapter = adaptador
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onItemClick(opc: Int, id_registro: Int, fecha_hora: String) {

        // Option 1 means edit and option 2 means delete. Any other value does nothing.
        when (opc) {
            1 -> {

                if (disponibleEditarRegistro(id_registro)) {


                    // Unlike the add launch, this intent also carries id_interno, which tells
                    // AgregarCloracionAguaDetalle which row to edit.
                    startActivityForResult(Intent(this, AgregarCloracionAguaDetalle::class.java)
                        .putExtra("campo", campo)
                        .putExtra("user", usuario).putExtra("id_interno", id_registro)
                        .putExtra("fecha_hora", fecha_hora), request)
                }
                else
                    Toast.makeText(this, resources.getString(R.string.registro_sincronizado_no_se_puede_editar), Toast.LENGTH_LONG).show()
            }
            2 -> borrarRegistro(id_registro)
        }
    } // onItemClick


    fun disponibleEditarRegistro(id: Int): Boolean {
        // This counts rows that have this id and estado 1. The comment below says such rows are
        // not yet synchronized.
        val sql = "select count(*) from cloracion_agua_detalle where id_interno = $id and estado =1"

        val cursor = db.rawQuery(sql, null)
        // si el registro no ha sido sincronizado  se puede editar

        if (cursor.moveToFirst()) {
            // Editing is allowed only when the count is exactly 1. For example, a row with estado
            // 0 gives a count of 0, the method returns false, and the caller shows the "already
            // synchronized" toast.
            return if (cursor.getInt(0) == 1) {
                cursor.close()
                true
            } else {
                cursor.close()
                false
            }
        }
        cursor.close()
        return false
    }

    // A custom confirmation dialog is built from the cerrar_registro layout, with its title and
    // both buttons relabelled for deletion.
    fun borrarRegistro(id: Int) {
        val builder = AlertDialog.Builder(this)

        val layout = layoutInflater.inflate(R.layout.cerrar_registro, null)
        val titulo = layout.findViewById<TextView>(R.id.titulo)
        val cerrar_registro = layout.findViewById<Button>(R.id.cerrar)

        titulo.text = resources.getString(R.string.Esta_seguro_quiere_borrar2)
        val cancelar = layout.findViewById<Button>(R.id.cancelar)
        cancelar.setText( resources.getString(R.string.salir))


        cerrar_registro.setText(resources.getString(R.string.borrar))


        builder.setView(layout)
        val dialog = builder.create()

        dialog.show()

        // The listeners are attached after show, using the views from the inflated layout that the
        // dialog displays.
        cancelar.setOnClickListener {
            dialog.cancel()
        }

        cerrar_registro.setOnClickListener {

            // The row is deleted by id_interno alone, with no estado check, so synchronized rows
            // can also be deleted. The list is then requeried and the adapter replaced.
            db.delete("cloracion_agua_detalle", "id_interno = $id", null)

            adaptador = AdaptadorCloracionAguaDetalle(getData(), this)
            listaAguaDetalle.adapter = adaptador

            dialog.cancel()
        }


    } // borrar Registro

} // class
