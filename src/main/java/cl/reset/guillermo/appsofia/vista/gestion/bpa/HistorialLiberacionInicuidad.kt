/*
 * Shows the liberacion_inocuidad rows whose id_predio equals the campo extra, highest id_interno
 * first, in a filterable RecyclerView, and lets the user add, open, edit or delete them. onCreate
 * opens one writable database that every query and delete in the class shares, so it must run
 * before any of them. Each refresh builds a new adapter from datosRegistro, which runs a fresh
 * query on every read. Child activities are all started with the same request code, and
 * onActivityResult reloads the list when one returns. A row tap goes to opcItem, which opens a
 * bottom sheet, and onItemClick maps the chosen option number to an action.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa

import android.content.Context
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
import cl.reset.guillermo.appsofia.controlador.gestion.AdaptadoLiberacionInocuidad
import cl.reset.guillermo.appsofia.modelo.bpa.ItemLiberacionInocuidad

import kotlinx.android.synthetic.main.activity_historial_liberacion_inicuidad.*

class HistorialLiberacionInicuidad : AppCompatActivity(), AdaptadoLiberacionInocuidad.Onclick, ActionBottomDialogFragment.ItemClickListener {
    // Read from the "user" extra. It is null when the extra is missing and is passed on unchanged
    // to every activity started here.
    private var usuario: String?=null
    // Read from the "campo" extra. It selects the rows by id_predio and is passed on to child
    // activities. Where a query binds it, null is replaced by "" so no null is bound.
    private var campo: String?=null
    lateinit var adaptado: AdaptadoLiberacionInocuidad
    lateinit var bd_sofia: BD_Sofia
    lateinit var db: SQLiteDatabase
    // One request code is used for every activity started here, so any return with this code
    // triggers a reload.
    private val request= 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_historial_liberacion_inicuidad)
        val bundle = intent.extras
        if (bundle != null) {
            usuario = bundle.getString("user")
            campo = bundle.getString("campo")
        }
        title = resources.getString(R.string.LIBERACION_INOCUIDAD)
        val context: Context = this@HistorialLiberacionInicuidad
        bd_sofia = BD_Sofia(context)
        db = bd_sofia.writableDatabase
        listaInocuida.layoutManager = LinearLayoutManager(context)
        adaptado = AdaptadoLiberacionInocuidad(datosRegistro, context)
        listaInocuida.adapter = adaptado
        ingreso.setOnClickListener {
            startActivityForResult(Intent(this@HistorialLiberacionInicuidad, AgregarLiberacionInocuidad::class.java)
                .putExtra("campo", campo).putExtra("user", usuario), request)
        }
    }

    // A computed property with no backing list. Each read runs the query again and returns a new
    // list, which is empty when no row matches.
    private val datosRegistro: MutableList<ItemLiberacionInocuidad>
        private get() {
            val lista: MutableList<ItemLiberacionInocuidad> = ArrayList()
            val query = db.rawQuery("select id_interno,codigo,area,razon_social,de,para,fecha_inicio,estado,fecha_hora from liberacion_inocuidad where id_predio = ? order by id_interno desc", arrayOf(campo ?: ""))
            if (query.moveToFirst()) {
                do {
                    // The column indexes follow the SELECT order: id_interno 0, codigo 1, area 2,
                    // razon_social 3, de 4, para 5, fecha_inicio 6, estado 7 and fecha_hora 8.
                    // Changing the query requires changing these indexes too.
                    lista.add(ItemLiberacionInocuidad(query.getInt(0), query.getString(1), query.getString(2), query.getString(3), query.getString(4), query.getString(5), query.getString(6), query.getInt(7), query.getString(8)))
                } while (query.moveToNext())
            }
            query.close()
            return lista
        }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_consumos, menu)
        val item1 = menu.findItem(R.id.action_search)
        val view = MenuItemCompat.getActionView(item1) as SearchView
        view.queryHint = resources.getString(R.string.buscar_registro)
        // The focus-change listener ignores the event.
        view.setOnQueryTextFocusChangeListener { v, hasFocus -> }
        view.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(texto: String): Boolean {
                // The text is lowercased and stripped of leading and trailing characters up to the
                // space code, so "  Lote A " becomes "lote a" before it reaches the adapter's
                // filter.
                adaptado.filter.filter(texto.toLowerCase().trim { it <= ' ' })
                return true
            }
        })
        MenuItemCompat.setOnActionExpandListener(item1, object : MenuItemCompat.OnActionExpandListener {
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
        // The call to super still runs after the dialog is shown, so the selection is not reported
        // as consumed here.
        if (item.itemId == R.id.borrar) BorrarHistorial()
        return super.onOptionsItemSelected(item)
    }

    // Asks for confirmation before deleting, for the current campo, every row in both tables whose
    // estado is 0.
    fun BorrarHistorial() {
        val dialogo = AlertDialog.Builder(this)
        val inflater = this.layoutInflater
        val dialogView = inflater.inflate(R.layout.cerrar_registro, null)
        val texto = dialogView.findViewById<TextView>(R.id.titulo)
        val aceptar = dialogView.findViewById<Button>(R.id.cerrar)
        texto.text = resources.getString(R.string.Esta_seguro_quiere_borrar3)
        val cancel = dialogView.findViewById<Button>(R.id.cancelar)
        cancel.text = resources.getString(R.string.salir)
        aceptar.text = resources.getString(R.string.borrar)
        dialogo.setView(dialogView)
        val dialog = dialogo.create()
        dialog.show()
        cancel.setOnClickListener { dialog.cancel() }
        aceptar.setOnClickListener {
            // Rows of campo with estado 0 are removed from both tables.
            db.delete("liberacion_inocuidad", "estado = 0 and id_predio = ?", arrayOf(campo ?: ""))
            db.delete("liberacion_inocuidad_especies", "estado = 0 and id_predio = ?", arrayOf(campo ?: ""))
            // A new adapter replaces the old one, which also drops any active search filter.
            adaptado = AdaptadoLiberacionInocuidad(datosRegistro, this@HistorialLiberacionInicuidad)
            listaInocuida.adapter = adaptado
            dialog.cancel()
        }
    }

    // The list reloads whenever requestCode matches, whatever the resultCode or data. Exceptions
    // during the reload are printed and do not propagate.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try{
        if (requestCode == request){
            adaptado = AdaptadoLiberacionInocuidad(datosRegistro, this@HistorialLiberacionInicuidad)
            listaInocuida.adapter = adaptado
        }}catch (e: java.lang.Exception){
            e.printStackTrace()
        }
    }

    // Passes the row's id_interno and fecha_hora to the bottom sheet. These are the same two
    // values that onItemClick receives.
    override fun opcItem(item: ItemLiberacionInocuidad) {
        val bottomSheetDialog = ActionBottomDialogFragment.newInstance()
        bottomSheetDialog.idRegistro = item.id_interno
        bottomSheetDialog.fechaHora = item.fecha_hora
        bottomSheetDialog.show(supportFragmentManager, "ActionBottomDialog")
    }

    override fun onItemClick(opc: Int, id_registro: Int, fecha_hora: String) {
        // 1 opens the form with noEditar 1. 2 opens the detail screen. 3 opens the form with
        // noEditar 0, but only when disponibleEditarRegistro allows it, and otherwise shows a long
        // toast. 4 asks to delete the row. Any other value does nothing.
        when (opc) {
            1 -> startActivityForResult(Intent(this@HistorialLiberacionInicuidad, AgregarLiberacionInocuidad::class.java).putExtra("campo", campo).putExtra("user", usuario).putExtra("id_interno", id_registro).putExtra("noEditar", 1), request)
            2 -> startActivityForResult(Intent(this@HistorialLiberacionInicuidad, HistorialLiberacionInicuidadDetalle::class.java).putExtra("campo", campo).putExtra("user", usuario).putExtra("id_interno", id_registro).putExtra("fecha_hora", fecha_hora), request)
            3 -> if(disponibleEditarRegistro(id_registro)) startActivityForResult(Intent(this@HistorialLiberacionInicuidad, AgregarLiberacionInocuidad::class.java).putExtra("campo", campo).putExtra("user", usuario).putExtra("id_interno", id_registro).putExtra("noEditar", 0), request) else Toast.makeText(this@HistorialLiberacionInicuidad, resources.getString(R.string.registro_sincronizado_no_se_puede_editar), Toast.LENGTH_LONG).show()
            4 -> borrarRegistro(id_registro, fecha_hora)
        }
    }

    // After confirmation, deletes the parent row by id and its species rows. It then ends this
    // activity with result 1 and its own launching intent instead of reloading the list.
    fun borrarRegistro(id: Int, fecha_hora: String) {
        val dialogo = AlertDialog.Builder(this)
        val inflater = this.layoutInflater
        val dialogView = inflater.inflate(R.layout.cerrar_registro, null)
        val texto = dialogView.findViewById<TextView>(R.id.titulo)
        val aceptar = dialogView.findViewById<Button>(R.id.cerrar)
        texto.text = resources.getString(R.string.Esta_seguro_quiere_borrar2)
        val cancel = dialogView.findViewById<Button>(R.id.cancelar)
        cancel.text = resources.getString(R.string.salir)
        aceptar.text = resources.getString(R.string.borrar)
        dialogo.setView(dialogView)
        val dialog = dialogo.create()
        dialog.show()
        cancel.setOnClickListener { dialog.cancel() }
        aceptar.setOnClickListener {
            db.delete("liberacion_inocuidad", "id_interno = $id", null)
            // Species rows are linked through id_padre, which is matched against the parent's
            // fecha_hora, not its id_interno.
            db.delete("liberacion_inocuidad_especies", "id_padre = ?", arrayOf(fecha_hora))
            dialog.cancel()
            setResult(1, intent)
            finish()
        }
    }

    fun disponibleEditarRegistro(id: Int): Boolean {
        // count(*) always yields exactly one row, so moveToFirst succeeds. The method returns true
        // only when that count is exactly 1, that is, when the record with this id has estado 1.
        val solic_sincronizar = db.rawQuery("select count(*) from liberacion_inocuidad where id_interno = $id and estado =1", null)
        if (solic_sincronizar.moveToFirst()) {
            val num = solic_sincronizar.getInt(0)
            if (num == 1) {
                solic_sincronizar.close()
                return true
            }
        }
        // The cursor is closed on both return paths.
        solic_sincronizar.close()
        return false
    }
}
