/*
 * Lists rows of the local SQLite table registro_limpieza_lavado for one id_predio, taken from the
 * launching intent's "campo" extra, in a RecyclerView with a search box. A tap on a row reaches
 * opcItem through the adapter, which opens a bottom sheet; the sheet's choice returns through
 * onItemClick and either starts AgregarRegistroLimpiezaLavado for a result or asks before
 * deleting. Each change path (form result, single delete, bulk delete) re-runs the datosRegistro
 * query and installs a new adapter. The database handle opened in onCreate must exist before any
 * of these run.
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
import androidx.recyclerview.widget.RecyclerView

import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia
import cl.reset.guillermo.appsofia.controlador.gestion.ActionBottomDialogFragment3
import cl.reset.guillermo.appsofia.controlador.gestion.AdaptadoRegistroLimpiezaLavado
import cl.reset.guillermo.appsofia.modelo.bpa.ItemRegistroLimpiezaLavado

class HistorialRegistroLimpiezaLavado : AppCompatActivity(), AdaptadoRegistroLimpiezaLavado.Onclick,
    ActionBottomDialogFragment3.ItemClickListener {

    lateinit var bd_sofia: BD_Sofia
    /**
     * Opened once in onCreate and shared by every query and delete below.
     */
    lateinit var db: SQLiteDatabase
    lateinit var adaptador: AdaptadoRegistroLimpiezaLavado
    private var usuario: String? = null
    private var campo: String? = null
    /**
     * The same request code is used for every launch of the form, so onActivityResult cannot tell
     * a new entry from an edit or a view.
     */
    private val request = 1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_historial_registro_limpieza_lavado)
        val extras = intent.extras
        if (extras != null) {
            usuario = extras.getString("user")
            campo = extras.getString("campo")
        }
        title = resources.getString(R.string.limpieza_bano_lavado)
        bd_sofia = BD_Sofia(this)
        db = bd_sofia.writableDatabase
        findViewById<RecyclerView>(R.id.listaLimpiezaBanoLavado).layoutManager = LinearLayoutManager(this)
        // datosRegistro is read here, after db is set, because its getter queries db.
        adaptador = AdaptadoRegistroLimpiezaLavado(this.datosRegistro,this)
        findViewById<RecyclerView>(R.id.listaLimpiezaBanoLavado).adapter = adaptador

        findViewById<Button>(R.id.ingreso).setOnClickListener {
            startActivityForResult(Intent(this, AgregarRegistroLimpiezaLavado::class.java).putExtra("campo",
                campo).putExtra("user", usuario),request)
        }

    }

    /**
     * Each access runs a new query and builds a new list, with no caching. Rows come back by
     * id_interno descending, so ids 3, 7, 5 are listed as 7, 5, 3.
     */
    private val datosRegistro:List<ItemRegistroLimpiezaLavado>
        get(){
            val registro = ArrayList<ItemRegistroLimpiezaLavado>()
            val fila1 = db.rawQuery("select id_interno,fecha_revision,hora,identificacion_bano,ubicacion_bano,limpio_sucio,estado from registro_limpieza_lavado where id_predio = ? order by id_interno desc", arrayOf(campo ?: ""))
            if (fila1.moveToFirst()){
                do {
                    // The column indexes follow the select list, so reordering the query's columns
                    // means changing these indexes as well.
                    registro.add(ItemRegistroLimpiezaLavado(fila1.getInt(0),fila1.getString(1),fila1.getString(2),fila1.getString(3),fila1.getString(4),fila1.getInt(5),fila1.getInt(6)))
                }while (fila1.moveToNext())
            }
            fila1.close()
            return registro
        }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_consumos, menu)
        val item = menu.findItem(R.id.action_search)
        val searchView = MenuItemCompat.getActionView(item) as SearchView
        searchView.queryHint =  resources.getString(R.string.buscar_registro)
        searchView.setOnQueryTextFocusChangeListener { _, _ ->

        }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(searchQuery: String): Boolean {
                // The listener reads the adaptador field at each keystroke, so after the adapter
                // is replaced, filtering applies to the new one. The query is lowercased and its
                // edge whitespace and control characters are trimmed first.
                adaptador.filter.filter(searchQuery.toLowerCase().trim { it <= ' ' })
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves the submit to the SearchView's default handling, because
                // filtering already happens as the text changes.
                return false
            }
        })
        // Both callbacks return true, which lets the search item expand and collapse.
        MenuItemCompat.setOnActionExpandListener(item, object : MenuItemCompat.OnActionExpandListener {
            // Called when SearchView is collapsing
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                return true
            }

            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }
        })
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any other item, including the search item, goes on to the superclass.
        if (item.itemId == R.id.borrar) {
            BorrarHistorial()
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Shows a confirmation dialog. On confirm, it deletes every row of this id_predio whose estado
     * is 0 and rebuilds the list. Rows with any other estado are kept.
     */
    fun BorrarHistorial(){
        val alerta = AlertDialog.Builder(this)
        val vista = layoutInflater.inflate(R.layout.cerrar_registro, null)
        val titulo = vista.findViewById<TextView>(R.id.titulo)
        val borrar =vista.findViewById<Button>(R.id.cerrar)
        titulo.text = resources.getString(R.string.Esta_seguro_quiere_borrar3)
        val cancelar = vista.findViewById<Button>(R.id.cancelar)
        cancelar.text = resources.getString(R.string.salir)
        borrar.text = resources.getString(R.string.borrar)
        alerta.setView(vista)
        val dialog:AlertDialog = alerta.create()
        dialog.show()
        cancelar.setOnClickListener {
            dialog.cancel()
        }
        borrar.setOnClickListener{
            db.delete("registro_limpieza_lavado", "estado = 0 and id_predio = ?", arrayOf(campo ?: ""))
            // The adapter is rebuilt instead of being notified, so the list shows the rows left
            // after the delete.
            adaptador = AdaptadoRegistroLimpiezaLavado(datosRegistro, this)
            findViewById<RecyclerView>(R.id.listaLimpiezaBanoLavado).adapter = adaptador
            dialog.cancel()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // The list is reloaded whatever resultCode the form returns, including a cancel.
            if (requestCode == request) {
                adaptador = AdaptadoRegistroLimpiezaLavado(datosRegistro,this)
                findViewById<RecyclerView>(R.id.listaLimpiezaBanoLavado).adapter = adaptador
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Called by the adapter for a tapped row. Only the row's id_interno goes to the bottom sheet,
     * which later calls onItemClick with that id.
     */
    override fun opcItem(item: ItemRegistroLimpiezaLavado) {
        val bottomSheetDialogFragment = ActionBottomDialogFragment3.newInstance()

        bottomSheetDialogFragment.setIdRegistro(item.id_interno)

        bottomSheetDialogFragment.show(supportFragmentManager, "ActionBottomDialog")
    }

    /**
     * opc 1 opens the form with the extra noEditar = 1, opc 2 opens it for editing if allowed, and
     * opc 3 asks before deleting. Any other value does nothing.
     */
    override fun onItemClick(opc: Int, id_registro: Int, fecha_hora: String) {
        when(opc){
            1->{
                startActivityForResult(Intent(this, AgregarRegistroLimpiezaLavado::class.java).putExtra("campo",
                    campo).putExtra("user", usuario).putExtra("id_interno", id_registro).putExtra("noEditar",1),request)
            }

            2->{
                // The form opens only when exactly one row with this id has estado 1. Otherwise
                // the toast is shown and nothing starts.
                if(disponibleEditarRegistro(id_registro)){
                    startActivityForResult(Intent(this, AgregarRegistroLimpiezaLavado::class.java).putExtra("campo",
                        campo).putExtra("user", usuario).putExtra("id_interno", id_registro),request)
                }else{
                    Toast.makeText(this,resources.getString(R.string.registro_sincronizado_no_se_puede_editar),Toast.LENGTH_LONG).show()
                }
            }

            3->{
                borrarRegistro(id_registro)
            }

        }


    }


    /**
     * Confirmation dialog for one row. It uses the same layout as BorrarHistorial, with a
     * different title string.
     */
    fun borrarRegistro(id:Int){
        val alerta = AlertDialog.Builder(this)
        val vista = layoutInflater.inflate(R.layout.cerrar_registro, null)
        val titulo = vista.findViewById<TextView>(R.id.titulo)
        val borrar =vista.findViewById<Button>(R.id.cerrar)
        titulo.text = resources.getString(R.string.Esta_seguro_quiere_borrar2)
        val cancelar = vista.findViewById<Button>(R.id.cancelar)
        cancelar.text = resources.getString(R.string.salir)
        borrar.text = resources.getString(R.string.borrar)
        alerta.setView(vista)
        val dialog:AlertDialog = alerta.create()
        dialog.show()

        cancelar.setOnClickListener {
            dialog.cancel()
        }

        borrar.setOnClickListener {
            // The id is an Int placed straight into the where clause. The delete is not limited to
            // the current id_predio.
            db.delete("registro_limpieza_lavado","id_interno = $id",null)
            adaptador = AdaptadoRegistroLimpiezaLavado(datosRegistro,this)
            findViewById<RecyclerView>(R.id.listaLimpiezaBanoLavado).adapter = adaptador
            dialog.cancel()
        }
    }


    /**
     * Counts rows that match both the id and estado = 1. The cursor is closed on each return path.
     */
    fun disponibleEditarRegistro(id:Int):Boolean{
        val fila = db.rawQuery("select count(*) from registro_limpieza_lavado where id_interno = $id and estado =1",null)
        if (fila.moveToFirst()){
            // A count of 0 returns false, as does any count above 1.
            if (fila.getInt(0) == 1){
                fila.close()
                return true
            }
        }
        fila.close()
        return false
    }


}
