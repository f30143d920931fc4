/*
 * Shows the plaga_zona_postcosecha rows of one campo, newest first, in a searchable list, and
 * routes each row to viewing, editing or deletion. onCreate reads the user and campo extras, opens
 * a writable database and fills the adapter through getData, which refills one shared list.
 * Adding, viewing and editing all launch PlagaZonaPostcosecha with the same request code, and
 * onActivityResult reloads the list when that code comes back. Row actions start in
 * EdtarPostCosecha, which opens a bottom dialog holding the row id, and the chosen option returns
 * through onItemClick. Every reload builds a new adapter over the same list instance instead of
 * notifying the old adapter.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa

import android.annotation.SuppressLint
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
import cl.reset.guillermo.appsofia.controlador.gestion.AdatadorListaPlagaZonaPostcosecha
import cl.reset.guillermo.appsofia.modelo.bpa.PlagaZonaPostcosechas

import kotlinx.android.synthetic.main.activity_plaga_zona_postcosecha_historial.*
import kotlinx.android.synthetic.main.cerrar_registro.view.*

import java.util.ArrayList

class PlagaZonaPostcosechaHistorial : AppCompatActivity(), AdatadorListaPlagaZonaPostcosecha.Onclick, ActionBottomDialogFragment3.ItemClickListener {
    /**
     * Request code shared by every launch of PlagaZonaPostcosecha; onActivityResult reloads the
     * list only when this code matches.
     */
    private val request = 1
    private var usuario: String? = ""
    private var campo: String? = "0"
    /**
     * Backing list shared by every adapter built here; getData clears and refills this same
     * instance instead of creating a new one.
     */
    var list: MutableList<PlagaZonaPostcosechas> = ArrayList()
    lateinit var zonaPostcosecha: AdatadorListaPlagaZonaPostcosecha
    lateinit var db: SQLiteDatabase
    lateinit var bd_sofia : BD_Sofia
    lateinit var generales: FuncionesGenerales

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plaga_zona_postcosecha_historial)
        val extras = intent.extras
        if (extras != null) {
            // getString returns null for a missing key, so usuario and campo can become null even
            // though they start non-null.
            usuario = extras.getString("user")
            campo = extras.getString("campo")
        }
        generales = FuncionesGenerales()
        bd_sofia = BD_Sofia(this)
        db = bd_sofia.writableDatabase
        lista.layoutManager = LinearLayoutManager(this)
        // getData queries db, so it must run after db is assigned above.
        zonaPostcosecha = AdatadorListaPlagaZonaPostcosecha(getData(), this)
        lista.adapter = zonaPostcosecha
        agregar.setOnClickListener {
            // Unlike the view and edit launches in onItemClick, no id_interno extra is sent here.
            startActivityForResult(Intent(this, PlagaZonaPostcosecha::class.java).putExtra("campo", campo).putExtra("user", usuario), request)
        }
    }

    //aquí se capturan los datos para mostrar la lista
    fun getData(): List<PlagaZonaPostcosechas> {
        list.clear()
        // campo is bound as a query argument, and a null campo is bound as an empty string. Rows
        // come highest id_interno first, so ids 3, 7 and 5 appear as 7, 5, 3.
        val cursor = db.rawQuery("select  id_interno,fecha,revisa,granos_instalados,granos_encontrados,epoca_cosecha,estado from plaga_zona_postcosecha where id_predio = ? order by id_interno desc", arrayOf(campo ?: ""))
        // moveToFirst is false on an empty result, so the loop is skipped and the list stays
        // empty.
        if (cursor.moveToFirst()) {
            do {
                // Column indexes follow the select order: 0 id_interno, 1 fecha, 2 revisa, 3
                // granos_instalados, 4 granos_encontrados, 5 epoca_cosecha, 6 estado.
                list.add(PlagaZonaPostcosechas(cursor.getInt(0),cursor.getString(1), cursor.getString(2), cursor.getInt(3), cursor.getInt(4),cursor.getInt(5), cursor.getInt(6)))
            } while (cursor.moveToNext())
        }
        cursor.close()
        return list
    }

    //dialog que muestra las opciones que se pueden hacer en los registros

    override fun EdtarPostCosecha(postcosechas: PlagaZonaPostcosechas) {
        val actionBottomDialog = ActionBottomDialogFragment3.newInstance()
        // The row id is set before show so the dialog already holds it when an option is picked;
        // this activity is also the dialog's ItemClickListener.
        actionBottomDialog.idRegistro = postcosechas.id_interno
        actionBottomDialog.show(
            supportFragmentManager,
            "ActionBottomDialog"
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        menuInflater.inflate(R.menu.menu_consumos, menu)
        val myActionMenuItem = menu.findItem(R.id.action_search)
        val searchView = MenuItemCompat.getActionView(myActionMenuItem) as SearchView
        searchView.queryHint = resources.getString(R.string.buscar_registro)
        searchView.setOnQueryTextFocusChangeListener { v, hasFocus -> }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(searchQuery: String): Boolean {
                // Each keystroke is lowercased and stripped of leading and trailing spaces and
                // control characters before filtering, so "  Maiz " becomes "maiz".
                zonaPostcosecha.filter.filter(searchQuery.toLowerCase().trim { it <= ' ' })
                return true
            }
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submit handling to the SearchView's default behaviour.
                return false
            }
        })
        MenuItemCompat.setOnActionExpandListener(myActionMenuItem, object : MenuItemCompat.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                // Returning true here and on collapse lets the search item expand and collapse
                // normally.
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
            cl.reset.nelson.appsofia_v2.R.id.borrar -> {
                BorrarHistorial()
            }
            else -> {
            }
        }
        // The superclass is still called after borrar is handled, and its result is what gets
        // returned.
        return super.onOptionsItemSelected(item)
    }

//-----------------------------------------------------------------------------------------------------
// se llama esta función despues de activar el MenuItem "borrar del la barra de herramientas"

    @SuppressLint("SetTextI18n")
    fun BorrarHistorial() {
        val builder = AlertDialog.Builder(this)
        // The same cerrar_registro layout is used by borrarRegistro; only the title string
        // differs.
        val view = layoutInflater.inflate((R.layout.cerrar_registro), null)
        val titulo = view.titulo
        val cerrar = view.cerrar
        titulo.text = resources.getString(R.string.Esta_seguro_quiere_borrar3)
        val cancelar = view.cancelar
        cancelar.text = resources.getString(R.string.salir)
        cerrar.text = resources.getString(R.string.borrar)
        builder.setView(view)
        val dialog = builder.create()
        dialog.show()
        cancelar.setOnClickListener {
            dialog.cancel()
        }
        cerrar.setOnClickListener {
            // Every row of the current campo with estado = 0 is removed, and then the list is
            // reloaded.
            db.delete("plaga_zona_postcosecha", "estado = 0 and id_predio = ?", arrayOf(campo ?: ""))
            // The adapter is rebuilt so that the list, now refilled from the database, is shown
            // again.
            zonaPostcosecha = AdatadorListaPlagaZonaPostcosecha(getData(), this)
            lista.adapter = zonaPostcosecha
            dialog.cancel()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any exception during the reload is only printed, and the activity stays open.
        try {
            // resultCode and data are ignored, so the list also reloads when the launched screen
            // is closed without saving.
            if (requestCode == request) {

                zonaPostcosecha = AdatadorListaPlagaZonaPostcosecha(getData(), this)
                lista.adapter = zonaPostcosecha
            }
        } catch (ex : Exception) {
            ex.printStackTrace()
        }
    }

    //enviar el id del registro a la actividad PlagaZonaPostcosecha para ver y editar su contenido
    //las variables contiene los mismo nombres
    override fun onItemClick(opc: Int, id_registro: Int, fecha_hora: String) {
        when (opc) {
            1 -> { //ver registro
                startActivityForResult(Intent(this, PlagaZonaPostcosecha::class.java)
                    .putExtra("campo", campo).putExtra("user", usuario).putExtra("id_interno", id_registro)
                    .putExtra("noEditar", 1), request)

            }
            2 -> { //editar registro
                // Editing opens only if the check below passes; otherwise a long toast is shown
                // and nothing is launched.
                val editar = disponibleEditarRegistro(id_registro) //consultar su existe su id_interno y que no esta sincronizado
                if (editar) { //si existe se habré la siguiente actividada
                    startActivityForResult(Intent(this, PlagaZonaPostcosecha::class.java)
                        .putExtra("campo", campo).putExtra("user", usuario).putExtra("id_interno", id_registro), request)

                } else {
                    Toast.makeText(this, resources.getString(R.string.registro_sincronizado_no_se_puede_editar), Toast.LENGTH_LONG).show()
                }
            }
            3 -> { //borrar registro
                borrarRegistro(id_registro) //borrar registro
            }
        }
    }

    //-----------------------------------------------------------------------------------------------------
//se consulta al la base de datos si exíste el id_interno, ya que este insertado tendría siempre un valor
//-----------------------------------------------------------------------------------------------------
    fun disponibleEditarRegistro(id: Int): Boolean { //consultar si existe el id interno
        // Counts rows with this id_interno and estado 1. The method returns true only when the
        // count is exactly 1, so a count of 0 or 2 gives false.
        val registros = db.rawQuery("select count(*) from plaga_zona_postcosecha where id_interno = "
                + id + " and estado =1", null)
        if (registros.moveToFirst()) {
            if (registros.getInt(0) == 1) {
                // The cursor is closed on both the true and the false path before returning.
                registros.close()
                return true
            }
        }
        registros.close()
        return false
    }

    // borrar registro del historial seleccionado
    @SuppressLint("SetTextI18n")
    fun borrarRegistro(id: Int) {
        val builder = AlertDialog.Builder(this)
        val view = layoutInflater.inflate((R.layout.cerrar_registro), null)
        val titulo = view.titulo
        val cerrar = view.cerrar
        titulo.text = resources.getString(R.string.Esta_seguro_quiere_borrar2)
        val cancelar = view.cancelar
        cancelar.text = resources.getString(R.string.salir)
        cerrar.text = resources.getString(R.string.borrar)
        builder.setView(view)
        val dialog = builder.create()
        dialog.show()
        cancelar.setOnClickListener {
            dialog.cancel()
        }
        cerrar.setOnClickListener {
            // Deletes by id_interno alone, without checking estado or campo, unlike the bulk
            // delete in BorrarHistorial.
            db.delete("plaga_zona_postcosecha", "id_interno = $id", null)

            dialog.cancel()
            // The row is deleted, result code 1 is set, and the list shown here is reloaded.
            setResult(1, intent) //devuelve un echo si todo ella bien y con eso se activa el la actividady se recarga la lista
            // The list is reloaded right away in this activity, as well as through the result set
            // just above.
            zonaPostcosecha = AdatadorListaPlagaZonaPostcosecha(getData(), this)
            lista.adapter = zonaPostcosecha
        }
    }

}
