/*
 * Lists the chlorine lamina detail records stored in the local SQLite table
 * registro_cloro_laminas_detalle for one campo and one parent fecha_hora, both read from the
 * launching intent. onCreate opens the database and fills the RecyclerView through getData.
 * Tapping a row calls opcItem, which opens a bottom dialog. The dialog's choice returns through
 * onItemClick, which either opens AgregarCloroLaminasDetalle for editing or asks before deleting.
 * Every add, edit or delete ends by rebuilding the adapter from a fresh getData call, so the
 * screen always re-reads the table instead of patching the list.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa

import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.Log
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
import cl.reset.guillermo.appsofia.controlador.gestion.ActionBottomDialogFragment2
import cl.reset.guillermo.appsofia.controlador.gestion.AdaptadorCloroLaminasDetalle
import cl.reset.guillermo.appsofia.modelo.bpa.ItemCloroLaminasDetalle

class HistorialCloroLaminasDetalle : AppCompatActivity(), AdaptadorCloroLaminasDetalle.Onclick,
    ActionBottomDialogFragment2.ItemClickListener {

    lateinit var db: SQLiteDatabase
    lateinit var bd_sofia: BD_Sofia
    lateinit var generales: FuncionesGenerales
    lateinit var adaptador: AdaptadorCloroLaminasDetalle
    private var usuario: String? = ""
    /**
     * Used as the id_predio filter in getData, so without extras the query looks for id_predio
     * "0".
     */
    private var campo: String? = "0"
    /**
     * getData clears and refills this same instance, so each adapter it is handed to shares one
     * list reference.
     */
    var list: MutableList<ItemCloroLaminasDetalle> = ArrayList()
    /**
     * One request code serves both the add and the edit launches, so onActivityResult cannot tell
     * which one returned.
     */
    private val request = 1;
    /**
     * Matched against the id_padre column in getData and passed on unchanged to the add screen.
     */
    var fecha_hora = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_historial_cloro_laminas_detalle)

        val extras = intent.extras
        if (extras != null) {
            usuario = extras.getString("user")
            campo = extras.getString("campo")
            // Calling toString on a missing extra gives the text "null", which then becomes the
            // id_padre filter value.
            fecha_hora = extras.getString("fecha_hora").toString()
            Log.e("fecha", fecha_hora)

        }
        generales = FuncionesGenerales()
        bd_sofia = BD_Sofia(this)
        // Must be assigned before getData runs on the next lines, because getData queries db
        // directly.
        db = bd_sofia.writableDatabase
        findViewById<RecyclerView>(R.id.listaLaminasDetalle).layoutManager = LinearLayoutManager(this)
        adaptador = AdaptadorCloroLaminasDetalle(getData(), this)
        findViewById<RecyclerView>(R.id.listaLaminasDetalle).adapter = adaptador
        title = resources.getString(R.string.cloro_laminas_detalle)
        findViewById<Button>(R.id.agregar).setOnClickListener {
            startActivityForResult(
                Intent(this, AgregarCloroLaminasDetalle::class.java)
                    .putExtra("campo", campo)
                    .putExtra("user", usuario)
                    .putExtra("fecha_hora", fecha_hora), request
            )
        }

    }

    /**
     * The cursor columns are read by position (0 to 6) into the item constructor, so the select
     * list order must match the constructor's parameter order. Rows come newest first by
     * id_interno.
     */
    fun getData(): MutableList<ItemCloroLaminasDetalle> {
        this.list.clear()
        val cursor: Cursor = db.rawQuery(
            "select  id_interno,id_padre,fecha,n_bins,litros_agua,responsable,estado from registro_cloro_laminas_detalle where id_predio =? and id_padre=? order by id_interno desc",
            arrayOf(campo.toString(), fecha_hora)
        )
        // moveToFirst is false when no rows match, so the loop is skipped and an empty list is
        // returned.
        if (cursor.moveToFirst()) {
            do {

                this.list.add(
                    ItemCloroLaminasDetalle(
                        cursor.getInt(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getDouble(3),
                        cursor.getDouble(4),
                        cursor.getString(5),
                        cursor.getInt(6)
                    )
                )
            } while (cursor.moveToNext())
        }
        cursor.close()
        return this.list
    }

    /**
     * Passes the row's id_interno and id_padre to the dialog, which hands them back to onItemClick
     * together with the chosen option.
     */
    override fun opcItem(item: ItemCloroLaminasDetalle) {
        val actionBottomDialog: ActionBottomDialogFragment2 =
            ActionBottomDialogFragment2.newInstance()

        actionBottomDialog.setIdRegistro(item.id_interno)
        actionBottomDialog.setFechaHora(item.id_padre)
        actionBottomDialog.show(
            supportFragmentManager,
            "ActionBottomDialog"
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        getMenuInflater().inflate(R.menu.menu_consumos, menu)

        val search = menu.findItem(R.id.action_search)
        // The shared menu_consumos menu has a borrar item, which is hidden on this screen.
        menu.findItem(R.id.borrar).isVisible = false

        val searchView: SearchView =
            MenuItemCompat.getActionView(search) as SearchView
        searchView.queryHint = resources.getString(R.string.buscar_registro)
        searchView.setOnQueryTextFocusChangeListener(View.OnFocusChangeListener { arg0, arg1 -> })
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextChange(searchQuery: String): Boolean {
                // The query is lowercased and trimmed of characters up to space before filtering.
                // For example, "  Abc " is filtered as "abc".
                adaptador.filter.filter(searchQuery.toLowerCase().trim { it <= ' ' })
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }
        })
        // Both callbacks return true, so the search item is allowed to expand and collapse.
        MenuItemCompat.setOnActionExpandListener(search, object :
            MenuItemCompat.OnActionExpandListener {
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                return true
            }

            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }
        });


        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        val id = item.getItemId()
        return super.onOptionsItemSelected(item)
    }

    /**
     * resultCode is not checked, so returning from the add screen reloads the list even when
     * nothing was saved. Any failure during the reload is only printed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            if (requestCode == request) {
                adaptador = AdaptadorCloroLaminasDetalle(getData(), this)
                findViewById<RecyclerView>(R.id.listaLaminasDetalle).adapter = adaptador

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Option 1 edits and option 2 deletes, and any other value does nothing. The fecha_hora
     * parameter shadows the field and carries the row's id_padre.
     */
    override fun onItemClick(opc: Int, id_registro: Int, fecha_hora: String) {
        when (opc) {
            1 -> {
                // Editing is allowed only for rows that pass the estado check. Otherwise a toast
                // reports that the record is already synchronized.
                if (disponibleEditarRegistro(id_registro)) {
                    startActivityForResult(
                        Intent(this, AgregarCloroLaminasDetalle::class.java)
                            .putExtra("campo", campo)
                            .putExtra("user", usuario)
                            .putExtra("id_interno", id_registro)
                            .putExtra("fecha_hora", fecha_hora)
                        , request
                    )

                } else {

                    Toast.makeText(
                        this,
                        resources.getString(R.string.registro_sincronizado_no_se_puede_editar),
                        Toast.LENGTH_LONG
                    ).show()

                }


            }
            2 -> {
                borrarRegistro(id_registro)

            }
        }
    }

    // Only records with estado = 1 may be edited
    fun disponibleEditarRegistro(id: Int): Boolean {

        // The id is concatenated into the SQL text. The method returns true only when the count is
        // exactly 1, so a missing id or any estado other than 1 gives a count of 0 and returns
        // false.
        val cursor: Cursor =
            db.rawQuery(
                "select count(*) from registro_cloro_laminas_detalle where id_interno = " + id + " and estado =1",
                null
            )
        if (cursor.moveToFirst()) {
            if (cursor.getInt(0) == 1) {
                cursor.close()
                return true
            }
        }
        cursor.close()
        return false

    }

    /**
     * Nothing is deleted when this method is called. It only builds and shows the confirmation
     * dialog, and the delete happens in the cerrar click handler.
     */
    fun borrarRegistro(id: Int) {
        var alerta: AlertDialog.Builder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        val vista = inflater.inflate(R.layout.cerrar_registro, null)


        val titulo: TextView = vista.findViewById(R.id.titulo)
        val cerrar: Button = vista.findViewById(R.id.cerrar)
        titulo.text = resources.getString(R.string.Esta_seguro_quiere_borrar2)
        val cancelar = vista.findViewById<Button>(R.id.cancelar)
        cancelar.text = resources.getString(R.string.salir)
        cerrar.text = resources.getString(R.string.borrar)

        alerta.setView(vista)
        var dialog: AlertDialog = alerta.create()
        dialog.show()
        cancelar.setOnClickListener {

            // Closes the dialog without touching the database.
            dialog.cancel()
        }
        cerrar.setOnClickListener {

            // Deletes by id_interno, then rebuilds the adapter from getData so the removed row
            // disappears before the dialog closes.
            db.delete("registro_cloro_laminas_detalle", "id_interno = " + id, null)

            adaptador = AdaptadorCloroLaminasDetalle(getData(), this)
            findViewById<RecyclerView>(R.id.listaLaminasDetalle).adapter = adaptador

            dialog.cancel()


        }


    }


}
