/*
 * Lists the phenological-state records stored in local SQLite for one field, newest first, and
 * lets the user search, add, view, edit, delete one record or clear the history. onCreate reads
 * the user and field from the launching intent, opens the database and builds the adapter from
 * getData. Tapping a row reaches opcItem, which opens a bottom sheet carrying the record id, and
 * the sheet's choice comes back through onItemClick. Every delete, and every return from
 * AgregarEstadoFenologicos, re-runs getData and installs a new adapter, so db, campo and the
 * shared list must be ready before any of these calls.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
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
import cl.reset.guillermo.appsofia.controlador.gestion.AdaptadoEstadoFenologicos
import cl.reset.guillermo.appsofia.modelo.bpa.EstadoFenologicos

import kotlinx.android.synthetic.main.activity_historial_estado_fenologicos.*
import kotlinx.android.synthetic.main.cerrar_registro.view.*

class HistorialEstadoFenologicos: AppCompatActivity(), AdaptadoEstadoFenologicos.Onclick,
    ActionBottomDialogFragment3.ItemClickListener {
    lateinit var generales: FuncionesGenerales
    lateinit var adaptador: AdaptadoEstadoFenologicos
    lateinit var db: SQLiteDatabase
    lateinit var bd_sofia: BD_Sofia
    // Defaults apply only when the intent has no extras; if extras exist but a key is missing,
    // Bundle.getString yields null, and the queries then bind an empty string for campo.
    private var usuario: String? = ""
    private var campo: String? = "0"
    // Reused by every getData call, which clears and refills this same instance and hands it to
    // the adapter.
    var list: MutableList<EstadoFenologicos> = mutableListOf()
    // Single request code shared by the add, view and edit launches, so onActivityResult treats
    // them all alike.
    private val request = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_historial_estado_fenologicos)
        val bundle = intent.extras
        if (bundle != null) {
            usuario= bundle.getString("user"); campo= bundle.getString("campo")
        }
        this.generales = FuncionesGenerales()
        bd_sofia = BD_Sofia(this)
        // Must be opened before the adapter is built two lines below, because getData queries db.
        db = this.bd_sofia.writableDatabase
        listaEstado.layoutManager = LinearLayoutManager(this)
        adaptador = AdaptadoEstadoFenologicos(getData(), this)
        listaEstado.adapter = adaptador
        title = this.resources.getString(R.string.EstadoFenologico_)
        agregar.setOnClickListener{ startActivityForResult(Intent(this, AgregarEstadoFenologicos::class.java).putExtra("campo", campo).putExtra("user", usuario), request) }

    }


    // Rebuilds the list from all rows whose id_predio equals campo, highest id_interno first. Each
    // scalar subquery resolves an id into its display text, and yields null when no matching row
    // exists. The numbered column positions must stay in step with the getInt/getString indexes
    // and the EstadoFenologicos constructor order below.
    fun getData(): List<EstadoFenologicos> {
        list.clear()
        val recordSet = db.rawQuery(
            "select " +
                    "e.id_interno," +   //0
                    "(select estado from estado_fenologico where id_fenologico=e.estado_fenologico)," +  //1
                    "(select cultivo from cultivos where id_cultivo = e.variedad)," +//2
                    "(select nombre_cuartel from cuarteles where id_cuartel = e.id_potrero)," + //3
                    "e.fecha," +//4
                    "e.observacion," +  //5
                    "e.estado" + //6
                    " " +
                    "from estado_fenologicos e " +
                    "where e.id_predio = ? " +
                    "order by id_interno desc",
            arrayOf(campo ?: "")
        )
        // An empty result skips the loop and returns an empty list.
        if (recordSet.moveToFirst()) {
            do {
                list.add(
                    EstadoFenologicos(recordSet.getInt(0),
                        recordSet.getString(1),
                        recordSet.getString(2),
                        recordSet.getString(3),
                        recordSet.getString(4),
                        recordSet.getString(5),
                        recordSet.getInt(6)
                    )
                )
            } while (recordSet.moveToNext())
        }
        // Closed only after all rows are copied into list, since the cursor is not needed past
        // this point.
        recordSet.close()
        return list
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_consumos, menu)
        val searchMenuItem = menu.findItem(R.id.action_search)
        val searchView = MenuItemCompat.getActionView(searchMenuItem) as SearchView
        searchView.queryHint = this.resources.getString(R.string.buscar_registro)
        searchView.setOnQueryTextFocusChangeListener { _, _ -> }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Lowercases the query and strips leading and trailing characters up to and
                // including space before passing it to the adapter's filter; for example, "  Flor
                // " becomes "flor".
                adaptador.filter.filter(newText.toLowerCase().trim { it <= ' ' })
                return true
            }
        })
        MenuItemCompat.setOnActionExpandListener(searchMenuItem, object : MenuItemCompat.OnActionExpandListener {
            override fun onMenuItemActionExpand(p0: MenuItem): Boolean {
                return true
            }

            override fun onMenuItemActionCollapse(p0: MenuItem): Boolean {
                return true
            }
        })
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.borrar -> BorrarHistorial()
        }
        // Falls through to the superclass for every item, including after the delete dialog is
        // opened.
        return super.onOptionsItemSelected(item)
    }

    // Asks for confirmation, then deletes only this field's rows whose estado is 0; rows with any
    // other estado stay and reappear in the refreshed list.
    fun BorrarHistorial() {
        val builder = AlertDialog.Builder(this)
        val itemView = layoutInflater.inflate(R.layout.cerrar_registro, null) as View
        itemView.titulo.text = this.resources.getString(R.string.Esta_seguro_quiere_borrar3)
        itemView.cancelar.text = this.resources.getString(R.string.salir)
        itemView.cerrar.text = this.resources.getString(R.string.borrar)
        builder.setView(itemView)
        val alertDialog = builder.create()
        alertDialog.show()
        itemView.cancelar.setOnClickListener {
            alertDialog.cancel()
        }
        itemView.cerrar.setOnClickListener {
            //borro el contenido del historial
            db.delete("estado_fenologicos", "estado = 0 and id_predio = ?", arrayOf(campo ?: ""))
            // A new adapter is built over the refreshed list rather than notifying the old one.
            adaptador = AdaptadoEstadoFenologicos(getData(), this)
            listaEstado.adapter = adaptador
            alertDialog.cancel()
        }

    }
    // Refreshes whenever the request code matches, whatever the result code, so the list is
    // reloaded even if the user backed out without saving.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            if (requestCode == request) {

                adaptador = AdaptadoEstadoFenologicos(getData(), this)
                listaEstado.adapter = adaptador
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    // Counts rows with this id_interno and estado = 1 and returns true only when the count is
    // exactly 1; a missing id or any other estado gives 0 and returns false. The id is placed
    // straight into the SQL text as an integer.
    fun disponibleEditarRegistro(id: Int): Boolean {
        val consulta =
            db.rawQuery("select count(*) from estado_fenologicos where id_interno = $id and estado =1",
                null)

        //1 esta sincronizado , 0 no
        if (consulta.moveToFirst() && consulta.getInt(0) == 1) {
            consulta.close()
            return true
        }
        consulta.close()
        return false
    }

    // Same confirmation layout as BorrarHistorial, but removes the single row with this
    // id_interno, whatever its estado.
    fun borrarRegistro(id: Int) {
        val builder = AlertDialog.Builder(this)
        val itemView = layoutInflater.inflate(R.layout.cerrar_registro, null) as View
        itemView.titulo.text = this.resources.getString(R.string.Esta_seguro_quiere_borrar2)
        itemView.cancelar.text = this.resources.getString(R.string.salir)
        itemView.cerrar.text = this.resources.getString(R.string.borrar)
        builder.setView(itemView)
        val alertDialog = builder.create()
        alertDialog.show()
        itemView.cancelar.setOnClickListener {
            alertDialog.cancel()
        }
        itemView.cerrar.setOnClickListener {
            //borro el registro seleccionado
            db.delete("estado_fenologicos", "id_interno = $id", null)
            adaptador = AdaptadoEstadoFenologicos(getData(), this)
            listaEstado.adapter = adaptador
            alertDialog.cancel()
        }
    }

    // The sheet receives only the id_interno; its later callback to onItemClick returns that id
    // with the chosen option.
    override fun opcItem(item: EstadoFenologicos) {
        val actionSheet: ActionBottomDialogFragment3 = ActionBottomDialogFragment3.newInstance()
        actionSheet.setIdRegistro(item.id_interno)
        actionSheet.show(supportFragmentManager, "ActionBottomDialog")
    }

    // Option 1 opens the form with noEditar set to 1, option 2 opens it for editing only when
    // disponibleEditarRegistro allows it, and option 3 asks to delete; any other value does
    // nothing.
    override fun onItemClick(opc: Int, id_registro: Int, fecha_hora: String) {
        when (opc) {
            1 -> {
                startActivityForResult(Intent(this, AgregarEstadoFenologicos::class.java).putExtra(
                    "campo",
                    campo
                ).putExtra("user", usuario).putExtra("id_interno", id_registro).putExtra("noEditar", 1),
                    request)
            }

            2 -> {
                // When the check fails, the form is not opened and a long toast is shown instead.
                if (disponibleEditarRegistro(id_registro)) {
                    startActivityForResult(Intent(this, AgregarEstadoFenologicos::class.java).putExtra("campo", campo).putExtra("user", usuario).putExtra("id_interno", id_registro), request)
                } else {
                    Toast.makeText(this, this.resources.getString(R.string.registro_sincronizado_no_se_puede_editar), Toast.LENGTH_LONG).show()
                }
            }

            3 -> {
                borrarRegistro(id_registro)
            }
        }
    }
}
