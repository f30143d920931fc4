/*
 * Lists the sprayer calibration records of one property (the "campo" extra) from the local SQLite
 * database, newest first, and lets the user add, view, edit or delete them. The adapter calls back
 * into EdtarAspercion when a row is tapped, which opens a bottom sheet; the option picked there
 * comes back through onItemClick. Both the add button and the view and edit options start
 * Calibrar_Aspercion with the same request code. When that screen returns, onActivityResult
 * reloads the rows through getData. Deletes run through confirmation dialogs on the same database
 * handle opened in onCreate.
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
import cl.reset.guillermo.appsofia.controlador.gestion.ActionBottomDialogFragment3
import cl.reset.guillermo.appsofia.controlador.gestion.AdatadorListaColibreAspercion
import cl.reset.guillermo.appsofia.modelo.bpa.CalibrarAspercion
import kotlinx.android.synthetic.main.activity_calibrar_aspercion_historial.*

class CalibrarAspercionHistorial : AppCompatActivity(), AdatadorListaColibreAspercion.Onclick,ActionBottomDialogFragment3.ItemClickListener {
    // Replaced by a new instance whenever the rows are reloaded, so the search filter always works
    // on the current data.
    lateinit var adaptador: AdatadorListaColibreAspercion
    lateinit var generales: FuncionesGenerales
    lateinit var bd_sofia: BD_Sofia
    lateinit var db: SQLiteDatabase
    // Both values come from the launching intent and are passed on unchanged to
    // Calibrar_Aspercion.
    private var usuario: String? = ""
    private var campo : String?="0"
    // The same list instance is cleared and refilled by getData and handed to each new adapter.
    var list = mutableListOf<CalibrarAspercion>()
    // The single request code for every startActivityForResult call; onActivityResult only reloads
    // when it sees this value.
    private val request = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView (R.layout.activity_calibrar_aspercion_historial)
        val bundle = intent.extras
        if (bundle != null) {
            usuario = bundle.getString("user")
            campo = bundle.getString("campo")
        }

        generales = FuncionesGenerales()
        bd_sofia = BD_Sofia(this)
        // The delete calls in this class also run on this handle.
        this.db = bd_sofia.readableDatabase
        this.lista.layoutManager = LinearLayoutManager(this)
        adaptador = AdatadorListaColibreAspercion(this.getData(), this)
        this.lista.adapter = adaptador
        // Adds a new record: no "id_interno" extra is sent, unlike the view and edit paths in
        // onItemClick.
        this.agregar.setOnClickListener {
            startActivityForResult(
                Intent(this, Calibrar_Aspercion::class.java)
                .putExtra("campo", campo)
                .putExtra("user", usuario),request
        )
        }
    }

    // Runs one query and maps each cursor row, by column position, into a CalibrarAspercion. The
    // columns must stay in the order the constructor expects. If the property has no records,
    // moveToFirst fails and the empty list is returned.
    fun getData(): List<CalibrarAspercion> {
        this.list.clear()
        // The third column is the cuartel name looked up from the lote id, and it is null when no
        // cuartel matches. Sorting by id_interno descending puts the highest id at the top.
        val rawQuery =this.db.rawQuery("select  id_interno,id_predio,(select nombre_cuartel from cuarteles where id_cuartel=lote),fecha,equipo,descarga_toma_1,descarga_toma_2,descarga_toma_3,estado_boquilla,estado from calibrar_aspercion where id_predio = ? order by id_interno desc", arrayOf(this.campo.toString()))
        if (rawQuery.moveToFirst()) {
            do {
                this.list.add(CalibrarAspercion
                (
                    rawQuery.getInt(0),
                    rawQuery.getInt(1),
                    rawQuery.getString(2),
                    rawQuery.getString(3),
                    rawQuery.getInt(4),
                    rawQuery.getDouble(5),
                    rawQuery.getDouble(6),
                    rawQuery.getDouble(7),
                    rawQuery.getInt(8),
                    rawQuery.getInt(9)
                    )
                )
            } while (rawQuery.moveToNext())
        }
        rawQuery.close()
        return this.list

    }

    // Only the record id is handed to the bottom sheet; its choice comes back later through
    // onItemClick with that same id.
    override fun EdtarAspercion(item: CalibrarAspercion) {
        val fragment = ActionBottomDialogFragment3.newInstance()
        fragment.setIdRegistro(item.id_interno)
        fragment.show(this.supportFragmentManager, "ActionBottomDialog")

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_consumos, menu)
        val findItem = menu.findItem(R.id.action_search)
        val searchView = MenuItemCompat.getActionView(findItem) as SearchView
        searchView.queryHint = resources.getString(R.string.buscar_registro)
        searchView.setOnQueryTextFocusChangeListener { _, _ -> }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(searchQuery: String): Boolean {
                // The query is lower-cased and stripped of leading and trailing characters up to
                // space. For example, "  Lote A " is filtered as "lote a".
                adaptador.filter.filter(searchQuery.toLowerCase().trim { it <= ' ' })
                return true
            }
        })
        // Both callbacks return true, so the search field can always expand and collapse.
        MenuItemCompat.setOnActionExpandListener(findItem, object : MenuItemCompat.OnActionExpandListener {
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
        // Only the delete-history item is handled here; every item still reaches the superclass.
        if (item.itemId == cl.reset.nelson.appsofia_v2.R.id.borrar) {

            this.BorrarHistorial()
        }
        return super.onOptionsItemSelected(item)
    }


    // Deletes every record of this campo with estado = 0 after confirmation
    fun BorrarHistorial() {
        val builder = AlertDialog.Builder(this)
        // The same confirmation layout is reused by borrarRegistro, with different title text.
        val inflate = this.layoutInflater.inflate(R.layout.cerrar_registro, null)
        val textView = inflate.findViewById<TextView>(cl.reset.nelson.appsofia_v2.R.id.titulo)
        val button = inflate.findViewById<Button>(R.id.cerrar)
        textView.text = resources.getString(R.string.Esta_seguro_quiere_borrar3)
        val button2 = inflate.findViewById<Button>(R.id.cancelar)
        button2.text = resources.getString(R.string.salir)
        button.text = resources.getString(R.string.borrar)
        builder.setView(inflate)
        val create = builder.create()
        create.show()
        button2.setOnClickListener {
            create.cancel()
        }
        button.setOnClickListener {

            // Only estado 0 rows of the listed campo are removed.
            db.delete("calibrar_aspercion", "estado = 0 and id_predio = ?", arrayOf(this.campo.toString()))
            create.cancel()
            // The screen closes after the bulk delete instead of reloading the list.
            this.finish()

        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, datas: Intent?) {
        super.onActivityResult(requestCode, resultCode, datas)
        try {

            // The list is reloaded whatever the result code is, so a cancelled edit also triggers
            // a fresh query.
            if (requestCode == this.request) {
                this.adaptador = AdatadorListaColibreAspercion(this.getData(),this)
                this.lista.adapter = this.adaptador
            }
        } catch (e: Exception) {


            e.printStackTrace()
        }
    }

    // Option 1 opens the record for viewing, option 2 opens it for editing after a status check,
    // and option 3 asks to delete it. Any other value does nothing.
    override fun onItemClick(opc: Int,id_registro: Int,fecha_hora: String) {
         when (opc) {
        1 -> {
            // The extra "noEditar" = 1 is the only thing that sets this path apart from option 2.
            startActivityForResult(Intent(this, Calibrar_Aspercion::class.java)
                .putExtra("campo",this.campo)
                .putExtra("user",this.usuario)
                .putExtra("id_interno",id_registro)
                .putExtra("noEditar",1),this.request)
        }
        2 -> {
            // The user gets the toast instead of the editor when the record fails the estado
            // check.
            if (this.disponibleEditarRegistro(id_registro)){
                startActivityForResult(Intent(this, Calibrar_Aspercion::class.java)
                    .putExtra("campo",this.campo)
                    .putExtra("user",this.usuario)
                    .putExtra("id_interno",id_registro),this.request)

            }else{
                Toast.makeText(this,resources.getString(R.string.registro_sincronizado_no_se_puede_editar),1).show()
            }

        }

        3 -> {
            this.borrarRegistro(id_registro)
        }
    }

    }
    // The record is deleted only when the confirm button is pressed; cancelling leaves the
    // database and the list unchanged.
    fun borrarRegistro( id: Int) {
        val builder = AlertDialog.Builder(this)
        val inflate = this.layoutInflater.inflate(R.layout.cerrar_registro, null)
        val textView = inflate.findViewById<TextView>(cl.reset.nelson.appsofia_v2.R.id.titulo)
        val button = inflate.findViewById<Button>(R.id.cerrar)
        textView.text = resources.getString(R.string.Esta_seguro_quiere_borrar2)
        val button2 = inflate.findViewById<Button>(R.id.cancelar)
        button2.text = resources.getString(R.string.salir)
        button.text = resources.getString(R.string.borrar)
        builder.setView(inflate)
        val create = builder.create()
        create.show()
        button2.setOnClickListener {
            create.cancel()
        }
        button.setOnClickListener {
            // The id is built into the where clause as text rather than bound as an argument.
            db.delete("calibrar_aspercion","id_interno = "+id,null)
            // The list is rebuilt and shown without the deleted record.
            this.adaptador= AdatadorListaColibreAspercion(this.getData(),this)
            this.lista.adapter=this.adaptador
            create.cancel()
        }
    }

    // Only records with estado = 1 can be edited
    fun disponibleEditarRegistro( id: Int):Boolean {
        val rawQuery = this.db.rawQuery("select count(*) from calibrar_aspercion where id_interno = " + id+" and estado =1", null)
        if (rawQuery.moveToFirst()) {
            // The check requires exactly one match. For example, a count of 0 (no such id, or
            // estado is not 1) returns false, and a count of 2 also returns false.
            if (rawQuery.getInt(0)==1) {
                rawQuery.close()
                return true
            }
        }
        rawQuery.close()

        return false
    }


}
