/*
 * Lists the waste-removal records (retiro_residuos rows) of one campo, newest first, and lets the
 * user search them, open one to view or edit, delete one, or clear the campo's history. onCreate
 * reads user and campo from the intent, opens the database and binds an adapter built from the
 * data getter. Tapping a row opens a bottom sheet, and the option chosen there comes back through
 * onItemClick. Every launch of AgregarRetiroResiduos uses the same request code, and
 * onActivityResult rebuilds the adapter with a fresh query.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa

import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuItemCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales
import cl.reset.guillermo.appsofia.controlador.gestion.ActionBottomDialogFragment3
import cl.reset.guillermo.appsofia.controlador.gestion.ActionBottomDialogFragment3.ItemClickListener
import cl.reset.guillermo.appsofia.controlador.gestion.AdaptadoRetiroResiduos
import cl.reset.guillermo.appsofia.controlador.gestion.AdaptadoRetiroResiduos.Onclick
import cl.reset.guillermo.appsofia.modelo.bpa.ItemRetiroResiduos
import kotlinx.android.synthetic.main.activity_historial_retiro_residuos.*

    class HistorialRetiroResiduos : AppCompatActivity(), Onclick,ItemClickListener {
        private var usuario: String? = ""
        // Starts as "0", but a bundle without a "campo" key sets it to null, and campo.toString()
        // then sends the text "null" as the id_predio argument.
        private var campo: String? = "0"
        lateinit var generales: FuncionesGenerales
        lateinit var bd_sofia: BD_Sofia
        lateinit var db: SQLiteDatabase
        // A single list object is reused: the data getter clears and refills it and returns this
        // same object on every call.
        var list: MutableList<ItemRetiroResiduos> = ArrayList()
        // Request code for every launch of AgregarRetiroResiduos; onActivityResult reloads only
        // when this code comes back.
        private val request = 1
        lateinit var adaptador: AdaptadoRetiroResiduos

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_historial_retiro_residuos)
            val bundle = intent.extras
            if (bundle != null) {
                usuario = bundle.getString("user")
                campo = bundle.getString("campo")
            }
            generales= FuncionesGenerales()

            bd_sofia= BD_Sofia(this)
            // The writable database is needed because BorrarHistorial and borrarRegistro delete
            // through this handle.
            db=bd_sofia.writableDatabase

            listaRetiro.layoutManager= LinearLayoutManager(this)
            adaptador= AdaptadoRetiroResiduos(data,this)
            listaRetiro.adapter=adaptador

            title=resources.getString(R.string.retiro_residuos)
            agregar.setOnClickListener {
                startActivityForResult(
                    Intent(this,AgregarRetiroResiduos::class.java)
                        .putExtra("campo",campo)
                        .putExtra("user",usuario), request
                )
            }
        }
    // Each read re-runs the query. Columns 0, 4 and 6 (id_interno, clasificacion, estado) are read
    // as Int. Column 7 is the nombre_cuartel of the cuartel whose id_cuartel equals sitio, or null
    // when no cuartel matches.
    val data: List<ItemRetiroResiduos>
        get() {
            list.clear()
            val cursor = db.rawQuery(
                "select  id_interno,sitio,supervisor,fecha,clasificacion,responsable,estado,(select nombre_cuartel from cuarteles where id_cuartel=sitio) from retiro_residuos where id_predio = ? order by id_interno desc",
                arrayOf(campo.toString())
            )
            // On an empty result moveToFirst returns false, so the list is left empty rather than
            // holding stale rows.
            if (cursor.moveToFirst()) {
                do {
                    list.add(
                        ItemRetiroResiduos(

                            cursor.getInt(0),
                            cursor.getString(1),
                            cursor.getString(2),
                            cursor.getString(3),
                            cursor.getInt(4),
                            cursor.getString(5),
                            cursor.getInt(6),
                            cursor.getString(7)
                        )
                    )
                } while (cursor.moveToNext())
            }
            cursor.close()
            return list
        }

        // Called by the adapter when a row is tapped. Only the record's id_interno is handed to
        // the bottom sheet, which reports the chosen option back through onItemClick.
        override fun opcItem(item: ItemRetiroResiduos) {
            val actionBottomDialogFragment =
                ActionBottomDialogFragment3.newInstance()
            actionBottomDialogFragment.idRegistro=item.id_interno
            actionBottomDialogFragment.show(supportFragmentManager,  "ActionBottomDialog")
        }
        override fun onCreateOptionsMenu( menu: Menu ): Boolean {
            // Inflate the menu; this adds items to the action bar if it is present.
            menuInflater.inflate( R.menu.menu_consumos, menu )
            val searchItem = menu.findItem( R.id.action_search )

            val searchView =
                MenuItemCompat.getActionView( searchItem ) as androidx.appcompat.widget.SearchView
            searchView.queryHint =  resources.getString( R.string.buscar_registro )
            searchView.setOnQueryTextFocusChangeListener { view, b -> }
            searchView.setOnQueryTextListener( object : androidx.appcompat.widget.SearchView.OnQueryTextListener {
                override fun onQueryTextChange( searchQuery: String ): Boolean {
                    // Text is lowercased and stripped of leading and trailing characters up to the
                    // space code, so "  Bolsa " filters as "bolsa". The matching itself is done by
                    // the adapter's filter.
                    adaptador.filter.filter( searchQuery.toLowerCase().trim { it <= ' ' } )
                    return true
                }

                override fun onQueryTextSubmit( query: String ): Boolean {
                    // Returning false leaves submit handling to the SearchView, because filtering
                    // already happens on each text change.
                    return false
                }
            } )

            // Both callbacks return true, so the search field may always expand and collapse.
            MenuItemCompat.setOnActionExpandListener( searchItem,
                object : MenuItemCompat.OnActionExpandListener {
                    override fun onMenuItemActionExpand( item: MenuItem ): Boolean { // Devuelve verdadero para permitir expandir la acción
                        return true
                    }

                    override fun onMenuItemActionCollapse( item: MenuItem ): Boolean { // Una expansión que acaba de contraer.
                        return true
                    }
                } )
            return true
        }

        override fun onOptionsItemSelected(item: MenuItem): Boolean {
            when(item.itemId){
                R.id.borrar->{
                    BorrarHistorial()
                }
            }
            // After the borrar case, the call still falls through to the superclass for every
            // item.
            return super.onOptionsItemSelected(item)
        }

    // Shows a confirmation dialog built from the cerrar_registro layout. Confirming deletes rows,
    // then finishes the activity instead of reloading the list.
    fun BorrarHistorial() {
        val dialog = AlertDialog.Builder ( this )
        val view = layoutInflater.inflate ( R.layout.cerrar_registro, null )
        val titulo = view.findViewById <TextView> ( R.id.titulo )
        val cerrar = view.findViewById <Button> ( R.id.cerrar )
        titulo.text = resources.getString(R.string.Esta_seguro_quiere_borrar3)
        val cancelar = view.findViewById <Button> ( R.id.cancelar )
        cancelar.text = resources.getString(R.string.salir)
        cerrar.text = resources.getString(R.string.borrar)
        dialog.setView ( view )
        val alertDialog = dialog.create ()
        alertDialog.show ()
        // Listeners are attached after show(); this works because no button can be pressed before
        // these lines run.
        cancelar.setOnClickListener {
            alertDialog.cancel ()
        }
        cerrar.setOnClickListener {
            // Removes the rows of campo whose estado is 0 and keeps the rest, then closes the screen.
            db.delete("retiro_residuos","estado = 0 and id_predio = ?",arrayOf(campo.toString()))
            alertDialog.cancel ()
            this.finish ()
        }
    }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            try {
                if (requestCode == request) {
                    // this.data is needed because the Intent parameter named data shadows the
                    // property. The reload runs for any resultCode, so a cancelled edit also
                    // re-queries.
                    adaptador = AdaptadoRetiroResiduos(this.data, this@HistorialRetiroResiduos)
                    listaRetiro.adapter = adaptador
                }
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
        }

        // opc 1 opens the record read-only (noEditar = 1), 2 opens it for editing only when
        // disponibleEditarRegistro allows it, and 3 asks to delete it. Any other value does
        // nothing.
        override fun onItemClick(opc: Int, id_registro: Int, fecha_hora: String) {
            when (opc) {
                1 -> startActivityForResult(
                    Intent(this, AgregarRetiroResiduos::class.java)
                        .putExtra("campo", campo).putExtra(
                            "user", usuario
                        ).putExtra("id_interno", id_registro).putExtra("noEditar", 1), request)
                // When the check fails, a toast is shown and no screen is launched.
                2 -> if (disponibleEditarRegistro(id_registro)) {
                    startActivityForResult(
                        Intent(this, AgregarRetiroResiduos::class.java)
                            .putExtra("campo", campo)
                            .putExtra("user", usuario)
                            .putExtra("id_interno", id_registro), request)
                } else {
                    Toast.makeText(
                        this,
                        resources.getString(R.string.registro_sincronizado_no_se_puede_editar),
                        Toast.LENGTH_LONG
                    ).show()
                }
                3 -> borrarRegistro(id_registro)
            }
        }

        // Counts the rows with this id_interno and estado = 1. It returns true only when the count
        // is exactly 1, so a count of 0 or one above 1 gives false.
        fun disponibleEditarRegistro(id: Int): Boolean {
            var disponible = false
            val cursor = db.rawQuery(
                "select count(*) from retiro_residuos where id_interno = " + id + " and estado" +
                        " =1", null
            )
            if (cursor.moveToFirst()) {
                if (cursor.getInt(0) == 1) {
                    disponible = true
                }
            }
            cursor.close()
            return disponible
        }

        // Unlike BorrarHistorial, this deletes one record by id_interno whatever its estado, and
        // it keeps the screen open.
        fun borrarRegistro(id: Int) {
            val dialog = AlertDialog.Builder(this)
            val view = layoutInflater.inflate(R.layout.cerrar_registro, null)
            val titulo = view.findViewById<TextView>(R.id.titulo)
            val cerrar = view.findViewById<Button>(R.id.cerrar)
            titulo.text = resources.getString(R.string.Esta_seguro_quiere_borrar2)
            val cancelar = view.findViewById<Button>(R.id.cancelar)
            cancelar.text = resources.getString(R.string.salir)
            cerrar.text = resources.getString(R.string.borrar)
            dialog.setView(view)
            val alertDialog = dialog.create()
            alertDialog.show()
            cancelar.setOnClickListener { alertDialog.cancel() }
            cerrar.setOnClickListener {
                // After the delete the list is reloaded into a new adapter and the dialog is
                // closed.
                db.delete("retiro_residuos", "id_interno = $id", null)
                adaptador = AdaptadoRetiroResiduos(data, this)
                listaRetiro.adapter = adaptador
                alertDialog.cancel()
            }
        }
}
