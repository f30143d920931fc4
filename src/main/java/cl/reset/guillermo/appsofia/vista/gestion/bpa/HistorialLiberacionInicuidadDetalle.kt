/*
 * Lists the liberacion_inocuidad_especies rows for one field id (campo) and one parent key
 * (fecha_hora), both taken from the launching intent together with the user. onCreate opens a
 * writable database and builds the adapter from getDatosRegistro. Every later reload (after the
 * add/edit screen returns or after a delete) builds a new adapter the same way. Tapping a row goes
 * through opcItem, which opens a bottom sheet. onItemClick then handles option 1 (edit, only for
 * rows whose estado is 1) and option 2 (delete after a confirmation dialog). The search box
 * filters the current adapter as the user types.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa

import android.content.Intent
import android.database.Cursor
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
import cl.reset.guillermo.appsofia.controlador.gestion.ActionBottomDialogFragment2
import cl.reset.guillermo.appsofia.controlador.gestion.AdaptadoLiberacionInocuidadDetalle
import cl.reset.guillermo.appsofia.modelo.bpa.ItemLiberacionInocuidadDetalle

import java.util.Locale

class HistorialLiberacionInicuidadDetalle : AppCompatActivity(),AdaptadoLiberacionInocuidadDetalle.Onclick,
    ActionBottomDialogFragment2.ItemClickListener {
    /**
     * Set in onCreate before any query runs; db is shared by the list query, the edit check and
     * the delete.
     */
    lateinit var bd_sofia: BD_Sofia
    lateinit var db: SQLiteDatabase
    /**
     * Replaced with a new instance on every reload, so the search filter always works on the most
     * recent list.
     */
    lateinit var adaptado : AdaptadoLiberacionInocuidadDetalle
    /**
     * A single request code is used for both the add and the edit launches, so onActivityResult
     * reloads the list after either one.
     */
    private val request = 1
    private var campo: String? = null
    private var usuario: String? = null
    var fecha_hora : String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_historial_liberacion_inicuidad_detalle)
        val datos = intent.extras
        // If the intent has no extras, all three fields stay null. idCampo is then null and the
        // SQL condition "id_predio = null" matches no rows, so the list is empty.
        datos?.run {
            usuario = getString("user")
            campo = getString("campo")
            fecha_hora = getString("fecha_hora")
        }
        bd_sofia = BD_Sofia(this)
        db = bd_sofia.writableDatabase
        setTitle(resources.getString(R.string.LIBERACION_INOCUIDAD_DETALLE))

        val layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.listaInocuidaDetalle).layoutManager = layoutManager
        adaptado = AdaptadoLiberacionInocuidadDetalle(getDatosRegistro(),this)
        findViewById<RecyclerView>(R.id.listaInocuidaDetalle).adapter = adaptado

        findViewById<Button>(R.id.ingreso).setOnClickListener{
            // No id_interno is sent here, unlike the edit path in onItemClick.
            startActivityForResult(Intent(this,AgregarLiberacionInocuidadDetalle::class.java)
                .putExtra("campo",campo).putExtra("fecha_hora",fecha_hora).putExtra("user",usuario),request)
        }
    }

    private fun getDatosRegistro(): List<ItemLiberacionInocuidadDetalle> {
        val lista: MutableList<ItemLiberacionInocuidadDetalle> = ArrayList()
        // only a numeric field id is placed into the query text
        val idCampo = campo?.toLongOrNull()
        // Each subquery looks up a display name in a lookup table, limited to the same field id;
        // ifnull turns a missing match into an empty string. Only the parent key is bound as a
        // parameter. The six columns map in order to the item constructor, and rows come newest
        // id_interno first.
        val cursor : Cursor = db.rawQuery(
            "select l.id_interno,l.id_padre,ifnull((select cultivo from cultivos where id_cultivo = l.especie and campo = $idCampo),''),"+
                    "ifnull( (select nombre from variedades where id_variedad = l.variedad and campo = $idCampo),''),"+
                    "ifnull( (select nombre_cuartel from cuarteles where id_cuartel = l.cuartel and campo = $idCampo),''),"+
                    "l.estado from liberacion_inocuidad_especies l where id_predio =$idCampo and id_padre=? order by id_interno desc",
            arrayOf(fecha_hora.toString()))
        // When the query returns no rows, moveToFirst is false and an empty list is returned.
        if (cursor.moveToFirst()){
            do {
                lista.add(ItemLiberacionInocuidadDetalle(cursor.getInt(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getString(4),
                    cursor.getInt(5)))
            } while (cursor.moveToNext())
        }
        cursor.close()
        return lista
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_consumos, menu)
        // The shared menu's borrar item is hidden on this screen, because deletion goes through
        // the row options instead.
        menu.findItem(cl.reset.nelson.appsofia_v2.R.id.borrar).isVisible = false
        val searchMenuItem = menu.findItem(R.id.action_search)
        val searchView = MenuItemCompat.getActionView(searchMenuItem) as SearchView
        searchView.queryHint = resources.getString(R.string.buscar_registro)
        searchView.setOnQueryTextFocusChangeListener { _, _ -> }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // The text is lowercased and trimmed before it is filtered, so "  Uva " filters
                // the same as "uva"; this runs on every keystroke.
                adaptado.filter.filter(newText.lowercase(Locale.getDefault()).trim { it <= ' ' })
                return true
            }


        })
        // Both callbacks return true, so the search action view expands and collapses normally.
        MenuItemCompat.setOnActionExpandListener(searchMenuItem, object : MenuItemCompat.OnActionExpandListener{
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
        item.itemId
        return super.onOptionsItemSelected(item)
    }

    /**
     * Any result code, including a cancel, triggers a reload for this request. An exception during
     * the reload is only printed and leaves the old adapter in place.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            if (requestCode == request ){
                adaptado = AdaptadoLiberacionInocuidadDetalle(getDatosRegistro(),this)
                findViewById<RecyclerView>(R.id.listaInocuidaDetalle).adapter = adaptado
            }
        }catch (e :Exception){
            e.printStackTrace()
        }
    }

    /**
     * The fecha_hora parameter shadows the field, so the edit screen receives the row's own parent
     * key.
     */
    override fun onItemClick(opc: Int, id_registro: Int, fecha_hora: String) {
        when(opc){
            1 ->{
                // Editing is allowed only if disponibleEditarRegistro finds the row with estado 1;
                // otherwise a toast says the record is already synchronized.
                if (disponibleEditarRegistro(id_registro)){
                    startActivityForResult(Intent(this,AgregarLiberacionInocuidadDetalle::class.java)
                        .putExtra("campo",campo).putExtra("user",usuario)
                        .putExtra("id_interno",id_registro).putExtra("fecha_hora", fecha_hora),request)
                }else{
                    Toast.makeText(this, resources.getString(R.string.registro_sincronizado_no_se_puede_editar), Toast.LENGTH_LONG).show()
                }
            }
            2 -> borrarRegistro(id_registro)
        }
    }

    /**
     * The row is deleted only when the cerrar button is pressed; cancelar just dismisses the
     * dialog.
     */
    fun borrarRegistro(id :Int){
        val adb = AlertDialog.Builder(this)
        val view = layoutInflater.inflate(R.layout.cerrar_registro, null)
        val titulo = view.findViewById<TextView>(cl.reset.nelson.appsofia_v2.R.id.titulo)
        val cerrar = view.findViewById<Button>(R.id.cerrar)
        titulo.text = resources.getString(R.string.Esta_seguro_quiere_borrar2)
        val cancelar = view.findViewById<Button>(R.id.cancelar)
        cancelar.text = resources.getString(R.string.salir)
        cerrar.text = resources.getString(R.string.borrar)
        adb.setView(view)
        val alerta = adb.create()

        alerta.show()
        cancelar.setOnClickListener {
            alerta.cancel()
        }
        cerrar.setOnClickListener {
            // The delete matches on id_interno alone.
            db.delete("liberacion_inocuidad_especies","id_interno = $id",null)
            alerta.cancel()
            // After a delete, this screen reports result 1 to its caller and reloads its own list.
            setResult(1,intent)
            adaptado = AdaptadoLiberacionInocuidadDetalle(getDatosRegistro(),this)
            findViewById<RecyclerView>(R.id.listaInocuidaDetalle).adapter = adaptado
        }
    }

    /**
     * The count is 1 only when the row exists with estado = 1, which returns true. A missing row
     * or any other estado gives a count of 0, which returns false.
     */
    fun disponibleEditarRegistro(id: Int) :Boolean{
        val cursor = db.rawQuery("select count(*) from liberacion_inocuidad_especies where id_interno = $id and estado =1",null)
        if (cursor.moveToFirst()){
            val cant = cursor.getInt(0)
            if (cant == 1){
                cursor.close()
                return true
            }
        }
        cursor.close()
        return false
    }

    /**
     * The bottom sheet receives the row's id_interno and id_padre; id_padre is passed as the
     * fecha_hora value.
     */
    override fun opcItem(item : ItemLiberacionInocuidadDetalle) {
       val bottomDialogFragment = ActionBottomDialogFragment2.newInstance()
        bottomDialogFragment.setIdRegistro(item.id_interno)
        bottomDialogFragment.setFechaHora(item.id_padre)
        bottomDialogFragment.show(supportFragmentManager,
            "ActionBottomDialog")
    }
}
