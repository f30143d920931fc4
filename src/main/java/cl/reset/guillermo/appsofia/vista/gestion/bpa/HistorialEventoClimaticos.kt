/*
 * Shows the climate event records of one field (predio) from the local SQLite table
 * bpa_registro_clima, lets the user filter them and opens the add/edit form for them. The list is
 * loaded by getData and handed to a new AdaptadoEventoClimatica, and every change rebuilds the
 * adapter from a fresh query. A row tap reaches opcItem, which opens a bottom sheet; the chosen
 * action returns through onItemClick to view, edit or delete. Deleting and returning from the form
 * both reload the list the same way, so the screen always reflects the table rather than an
 * in-memory copy.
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
import androidx.recyclerview.widget.RecyclerView

import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales
import cl.reset.guillermo.appsofia.controlador.gestion.ActionBottomDialogFragment3
import cl.reset.guillermo.appsofia.controlador.gestion.AdaptadoEventoClimatica
import cl.reset.guillermo.appsofia.modelo.bpa.EventoClimaticos

/**
 * Acts as the row listener for the adapter (opcItem) and as the option listener for the bottom
 * sheet (onItemClick), so both callbacks land back here with access to db and campo.
 */
class HistorialEventoClimaticos : AppCompatActivity(), AdaptadoEventoClimatica.Onclick,
    ActionBottomDialogFragment3.ItemClickListener {

    private var usuario: String? = ""
    /**
     * Field id used as the id_predio filter in every query and delete, and passed on to the form;
     * it stays "0" only when the activity is started without extras.
     */
    private var campo: String? = "0"
    lateinit var bd_sofia: BD_Sofia
    lateinit var db: SQLiteDatabase
    lateinit var generales: FuncionesGenerales
    lateinit var adaptador: AdaptadoEventoClimatica
    /**
     * getData clears and refills this same list object and returns it, so each adapter built from
     * getData receives this instance.
     */
    var list: MutableList<EventoClimaticos> = ArrayList()
    /**
     * One request code for all form launches, so onActivityResult reloads after new, view and edit
     * alike.
     */
    private val request = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_historial_evento_climaticos)

        val extras = intent.extras
        if (extras != null) {
            usuario = extras.getString("user")
            campo = extras.getString("campo")
        }
        generales = FuncionesGenerales()
        bd_sofia = BD_Sofia(this)
        // A single writable handle serves both the reads and the deletes for the activity's
        // lifetime.
        db = bd_sofia.writableDatabase
        findViewById<RecyclerView>(R.id.listaClimaticos).layoutManager = LinearLayoutManager(this)


        adaptador = AdaptadoEventoClimatica(getData(), this)
        findViewById<RecyclerView>(R.id.listaClimaticos).adapter = adaptador
        setTitle(resources.getString(R.string.eventos_climaticos))

        // Opens the form without an id_interno extra, which is the path for a new record.
        findViewById<Button>(R.id.agregar).setOnClickListener {
            startActivityForResult(
                Intent(this, AgregarEventoClimaticos::class.java)
                    .putExtra("campo", campo).putExtra("user", usuario), request
            )

        }
    }

    /**
     * Returns this field's records newest first, ordered by id_interno descending, with columns
     * read by position in the select order. For example, rows with ids 3, 8 and 5 come back as 8,
     * 5, 3.
     */
    fun getData(): List<EventoClimaticos> {
        list.clear()
        val cursor = db.rawQuery(
            "select id_interno,fecha_clima,lluvias,temp_helada,humedad,velocidad_viento,radiacion_solar,estado from bpa_registro_clima " +
                    " where id_predio = ? order by id_interno desc", arrayOf(campo.toString())
        )
        // On an empty result moveToFirst is false, so the list stays empty and the adapter shows
        // no rows.
        if (cursor.moveToFirst()) {
            do {
                list.add(
                    EventoClimaticos(
                        cursor.getInt(0),
                        cursor.getString(1),
                        cursor.getDouble(2),
                        cursor.getDouble(3),
                        cursor.getDouble(4),
                        cursor.getDouble(5),
                        cursor.getDouble(6),
                        cursor.getInt(7)
                    )
                )

            } while (cursor.moveToNext())
        }
        cursor.close()


        return list
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_consumos, menu)

        val searchItem = menu.findItem(R.id.action_search)
        val searchView = searchItem?.actionView as SearchView
        searchView.queryHint = resources.getString(R.string.buscar_registro)
        searchView.setOnQueryTextFocusChangeListener { v, hasFocus -> }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit handling to the SearchView, since filtering already
            // happens as the text changes.
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(searchQuery: String): Boolean {
                // Lowercases the query and strips leading and trailing characters up to the space
                // character before filtering, so "  Lluvia " reaches the adapter filter as
                // "lluvia".
                adaptador.filter.filter(searchQuery.toLowerCase().trim { it <= ' ' })
                return true
            }
        })

        // Returning true from both callbacks lets the search action view expand and collapse
        // normally.
        MenuItemCompat.setOnActionExpandListener(searchItem,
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

    /**
     * Only the delete item is handled here, and super is still called for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            cl.reset.nelson.appsofia_v2.R.id.borrar -> {
                BorrarHistorial()
            }


        }


        return super.onOptionsItemSelected(item)
    }

    /**
     * Asks for confirmation and then deletes in bulk for the current field, but only rows with
     * estado 0; rows with estado 1 are kept.
     */
    fun BorrarHistorial() {

        val dialogBuilder = AlertDialog.Builder(this)
        val layoutView: View = layoutInflater.inflate(R.layout.cerrar_registro, null)
        val titulo: TextView = layoutView.findViewById(cl.reset.nelson.appsofia_v2.R.id.titulo)
        val borrar = layoutView.findViewById<Button>(R.id.cerrar)
        titulo.text = resources.getString(R.string.Esta_seguro_quiere_borrar3)
        val cancel = layoutView.findViewById<Button>(R.id.cancelar)
        cancel.text = resources.getString(R.string.salir)




        borrar.text = resources.getString(R.string.borrar)
        dialogBuilder.setView(layoutView)
        var alertDialog: AlertDialog = dialogBuilder.create()
        alertDialog.show()

        cancel.setOnClickListener { alertDialog.cancel() }

        // After the delete the adapter is rebuilt from getData instead of being notified, so
        // filtered state from the search view is not carried over.
        borrar.setOnClickListener {

            db.delete("bpa_registro_clima", "id_predio = ? and estado = 0", arrayOf(campo.toString()))
            adaptador = AdaptadoEventoClimatica(getData(), this)
            findViewById<RecyclerView>(R.id.listaClimaticos).adapter = adaptador
            alertDialog.cancel()
        }
    }

    /**
     * Reloads whenever the request code matches, whatever resultCode the form returned, so a
     * cancelled form also triggers a re-query; any exception is only printed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            if (requestCode == request) {

                adaptador = AdaptadoEventoClimatica(getData(), this)
                findViewById<RecyclerView>(R.id.listaClimaticos).adapter = adaptador

            }
        } catch (e: Exception) {
            e.printStackTrace()

        }


    }

    /**
     * Counts rows with this id and estado 1 and answers true only when the count is exactly 1. For
     * example, a record with id 7 and estado 0 gives a count of 0 and therefore false.
     */
    fun disponibleEditarRegistro(id: Int): Boolean {
        var respuesta = false
        val cursor = db.rawQuery(
            "select count(*) from bpa_registro_clima where id_interno = $id and estado =1",
            null
        )
        if (cursor.moveToFirst()) {
            if (cursor.getInt(0) == 1) {
                respuesta = true
            }
        }
        cursor.close()
        return respuesta
    }


    /**
     * Confirms, then deletes the single row by id_interno whatever its estado, and rebuilds the
     * adapter from a fresh query.
     */
    fun borrarRegistro(id: Int) {
        val dialogBuilder = AlertDialog.Builder(this)
        val layoutView: View = layoutInflater.inflate(R.layout.cerrar_registro, null)
        val titulo: TextView = layoutView.findViewById(cl.reset.nelson.appsofia_v2.R.id.titulo)
        val borrar = layoutView.findViewById<Button>(R.id.cerrar)
        titulo.text = resources.getString(R.string.Esta_seguro_quiere_borrar2)
        val cancel = layoutView.findViewById<Button>(R.id.cancelar)
        cancel.text = resources.getString(R.string.salir)
        borrar.text = resources.getString(R.string.borrar)
        dialogBuilder.setView(layoutView)
        var alertDialog: AlertDialog = dialogBuilder.create()
        alertDialog.show()

        cancel.setOnClickListener { alertDialog.cancel() }

        borrar.setOnClickListener {


            db.delete("bpa_registro_clima", "id_interno = $id", null)
            adaptador = AdaptadoEventoClimatica(getData(), this)
            findViewById<RecyclerView>(R.id.listaClimaticos).adapter = adaptador

            alertDialog.cancel()
        }


    }


    /**
     * Passes only the record id to the bottom sheet; the option picked there comes back through
     * onItemClick with that id.
     */
    override fun opcItem(item: EventoClimaticos) {
        val actionSheet = ActionBottomDialogFragment3.newInstance()
        actionSheet.setIdRegistro(item.id_interno)
        actionSheet.show(supportFragmentManager, "ActionBottomDialog")
    }

    /**
     * Handles the option code from the bottom sheet, and codes other than 1 to 3 do nothing.
     */
    override fun onItemClick(opc: Int, id_registro: Int, fecha_hora: String) {
        when (opc) {
            // Opens the form for this record with noEditar set to 1, the view-only path.
            1 -> {
                startActivityForResult(
                    Intent(
                        this,
                        AgregarEventoClimaticos::class.java
                    ).putExtra("campo", campo)
                        .putExtra("user", usuario).putExtra("id_interno", id_registro)
                        .putExtra("noEditar", 1), request
                )

            }
            // Edit is allowed only when disponibleEditarRegistro confirms estado 1; otherwise a
            // toast says the record is synchronised and cannot be edited.
            2 -> {
                if (disponibleEditarRegistro(id_registro) == true) {
                    startActivityForResult(
                        Intent(
                            this, AgregarEventoClimaticos::class.java
                        ).putExtra("campo", campo)
                            .putExtra("user", usuario)
                            .putExtra("id_interno", id_registro), request
                    )
                } else {
                    Toast.makeText(
                        this,
                        resources.getString(R.string.registro_sincronizado_no_se_puede_editar),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            // Delete goes through borrarRegistro's confirmation dialog rather than removing the
            // row at once.
            3 -> {

                borrarRegistro(id_registro)

            }

        }
    }


}
