/*
 * Lists the irrigation maintenance records stored in SQLite for one campo, newest first, and lets
 * the user search, add, view, edit and delete them. onCreate reads the user and campo from the
 * intent extras, opens the database and fills the RecyclerView through getData. Tapping a row
 * opens a bottom sheet carrying the record id; the chosen option number arrives in onItemClick,
 * which either starts AgregarMantencionRiego or asks to confirm a deletion. Each return from that
 * activity uses request code 1, and onActivityResult then reloads the rows into a new adapter.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuItemCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales
import cl.reset.guillermo.appsofia.controlador.gestion.ActionBottomDialogFragment3
import cl.reset.guillermo.appsofia.controlador.gestion.AdaptadorMantencionRiego
import cl.reset.guillermo.appsofia.modelo.bpa.ItemMentencionRiego

class HistorialMantencionRiego : AppCompatActivity(), AdaptadorMantencionRiego.Onclick,ActionBottomDialogFragment3.ItemClickListener {
    /**
     * Shared buffer for the rows: getData clears and refills this same instance and returns it, so
     * the adapter holds this list.
     */
    var list: MutableList<ItemMentencionRiego> = mutableListOf()
    private var usuario: String? = ""

    lateinit var generales: FuncionesGenerales
    lateinit var bd_sofia: BD_Sofia
    lateinit var db: SQLiteDatabase

    lateinit var  adaptador: AdaptadorMantencionRiego

    /**
     * Stays "0" when there are no extras, but becomes null if the extras lack "campo"; the queries
     * then bind an empty string instead.
     */
    private var campo: String? = "0"
    private val request = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_historial_calibrar_equipo)

        val bundle: Bundle?=intent.extras
        bundle?.let {
            usuario=it.getString("user")
            campo=it.getString("campo")
        }

        generales= FuncionesGenerales()
        bd_sofia= BD_Sofia(this)
        // db must be assigned before getData runs on the next lines, since the lateinit property
        // would otherwise throw.
        db=bd_sofia.writableDatabase

        findViewById<RecyclerView>(R.id.listaCalibrarEquipo).layoutManager=LinearLayoutManager(this)
        adaptador= AdaptadorMantencionRiego(getData(),this)
        findViewById<RecyclerView>(R.id.listaCalibrarEquipo).adapter=adaptador

        title=resources.getString(R.string.mantencion_riego)

        findViewById<Button>(R.id.agregar).setOnClickListener {
            startActivityForResult(Intent(this,AgregarMantencionRiego::class.java).putExtra("campo",campo).putExtra("user",usuario),request)
        }
    }
    /**
     * Column indexes follow the select list: 0 id_interno, 5 tipo_trabajo and 6 estado are read as
     * Int, and 7 is the cuartel name found through sitio_ubicacion, which is null when no cuartel
     * matches.
     */
    fun getData(): List<ItemMentencionRiego> {
        list.clear();
        val cursor=db.rawQuery("select id_interno,sitio_ubicacion,supervisor,fecha,n_sala,tipo_trabajo,estado," +
                "(select nombre_cuartel from cuarteles where id_cuartel=sitio_ubicacion)" +
                " from mantencion_riego_tecnificado where id_predio = ? " +
                "order by id_interno desc",arrayOf(campo ?: ""))
        // With no rows, moveToFirst is false and the cleared, empty list is returned.
        if (cursor.moveToFirst()){
            do {
                list.add(ItemMentencionRiego(cursor.getInt(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getString(4),
                    cursor.getInt(5),
                    cursor.getInt(6),
                    cursor.getString(7)))
            }while (cursor.moveToNext())
        }
        cursor.close()
        return list
    }
    override fun opcItem(item: ItemMentencionRiego) {
        // The sheet only gets the record id; the option the user picks is handled in onItemClick
        // below.
        val bottomSheetDialog=ActionBottomDialogFragment3.newInstance()
        bottomSheetDialog.idRegistro=item.id_interno
        bottomSheetDialog.show(supportFragmentManager,"ActionBottomDialog")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater =getMenuInflater()
        inflater.inflate(R.menu.menu_consumos, menu)
        val searchItem = menu.findItem(R.id.action_search)

        val searchView = MenuItemCompat.getActionView(searchItem) as androidx.appcompat.widget.SearchView
        // Configurar el texto de placeholder
        searchView.queryHint = resources.getString(R.string.buscar_registro)

        //listener para buscar
        searchView.setOnQueryTextFocusChangeListener { _, _ ->}
        searchView.setOnQueryTextListener(object: androidx.appcompat.widget.SearchView.OnQueryTextListener{
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submit handling to the SearchView, since filtering
                // already happens as the text changes.
                return false
            }
            override fun onQueryTextChange(newText: String): Boolean {
                // Lowercases the text and trims every character up to and including space before
                // it reaches the adapter filter, so "  Riego " filters as "riego".
                adaptador.filter.filter(newText.toLowerCase().trim { it <= ' ' })
                return true
            }
        })
        // Both callbacks return true so the search view can expand and collapse normally.
        MenuItemCompat.setOnActionExpandListener(searchItem, object : MenuItemCompat.OnActionExpandListener {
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
        if (item.itemId==R.id.borrar){
            BorrarHistorial()
        }

        // The super call also runs after borrar is handled, so the result comes from the default
        // handling.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Reuses the cerrar_registro layout, relabelling its buttons as exit and delete; the click
     * listeners are attached after show, on the views inside the dialog.
     */
    fun BorrarHistorial() {
        val builder=androidx.appcompat.app.AlertDialog.Builder(this)
        val vista=this.layoutInflater.inflate(R.layout.cerrar_registro, null)
        vista.findViewById<TextView>(R.id.titulo).text=resources.getString(R.string.Esta_seguro_quiere_borrar3)
        val button=vista.findViewById<Button>(R.id.cerrar)
        val button2=vista.findViewById<Button>(R.id.cancelar)
        button2.text=resources.getString(R.string.salir)
        button.text=resources.getString(R.string.borrar)
        builder.setView(vista)
        val dialog= builder.create()
        dialog.show()

        button2.setOnClickListener {
            dialog.cancel()
        }
        button.setOnClickListener {
            // Removes every row with estado 0 for the current campo only. The activity then
            // closes instead of refreshing.
            db.delete("mantencion_riego_tecnificado","estado = 0 and id_predio = ?",arrayOf(campo ?: ""))
            dialog.cancel()
            finish()
        }
    }
    /**
     * The list is rebuilt for request code 1 whatever the resultCode, so returning with back also
     * reloads from the database.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            if (requestCode==request){
                // A new adapter is made rather than updating the old one, so the search view's
                // listener reaches the current adapter through the property.
                adaptador= AdaptadorMantencionRiego(getData(),this)
                findViewById<RecyclerView>(R.id.listaCalibrarEquipo).adapter=adaptador
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }
    override fun onItemClick(opc: Int, id_registro: Int, fecha_hora: String) {
        when(opc){
            // Option 1 opens the record with the extra noEditar set to 1, without the editability
            // check used by option 2.
            1->{
                startActivityForResult(Intent(this, AgregarMantencionRiego::class.java)
                    .putExtra("campo",campo)
                    .putExtra("user",usuario)
                    .putExtra("id_interno",id_registro)
                    .putExtra("noEditar",1),
                    request)
            }

            2->{

                // Editing is allowed only if the check below finds the record with estado 1;
                // otherwise a toast explains that the synced record cannot be edited.
                if(disponibleEditarRegistro(id_registro)){
                    startActivityForResult(Intent(this, AgregarMantencionRiego::class.java)
                        .putExtra("campo",campo)
                        .putExtra("user",usuario)
                        .putExtra("id_interno",id_registro),
                        request)

                }else{
                    Toast.makeText(
                        this,
                        resources.getString(R.string.registro_sincronizado_no_se_puede_editar),
                        Toast.LENGTH_LONG
                    ).show()
                }

            }
            3->{
                borrarRegistro(id_registro)
            }
        }

    }

    /**
     * Counts rows that match the id and have estado 1 and returns true only when the count is
     * exactly 1; for example, a record with estado 0 counts 0 and gives false.
     */
    fun disponibleEditarRegistro(id:Int) : Boolean{
        val cursor=db.rawQuery("select count(*) from mantencion_riego_tecnificado "+
                "where id_interno = ${id} and estado =1",null)
        if (cursor.moveToFirst()){
            if (cursor.getInt(0)==1){
                cursor.close()
                return true
            }
        }
        cursor.close()
        return false
    }

    /**
     * Asks for confirmation with the same dialog layout as BorrarHistorial, but deletes a single
     * row and keeps the activity open.
     */
    fun borrarRegistro(id:Int) {
        val view=this.layoutInflater.inflate(R.layout.cerrar_registro, null)
        view.findViewById<TextView>(R.id.titulo).text=resources.getString(R.string.Esta_seguro_quiere_borrar2)
        val button=view.findViewById<Button>(R.id.cerrar)
        val button2=view.findViewById<Button>(R.id.cancelar)
        button2.text=resources.getString(R.string.salir)
        button.text=resources.getString(R.string.borrar)
        val builder=androidx.appcompat.app.AlertDialog.Builder(this)
        builder.setView(view)
        val dialog=builder.create()
        dialog.show()
        button2.setOnClickListener {
            dialog.cancel()
        }

        button.setOnClickListener {
            // After the delete, getData reloads the rows and the list is replaced with a new
            // adapter so the removed record disappears without leaving the screen.
            db.delete("mantencion_riego_tecnificado","id_interno = $id",null)
            adaptador= AdaptadorMantencionRiego(getData(),this)
            findViewById<RecyclerView>(R.id.listaCalibrarEquipo).adapter=adaptador
            dialog.cancel()
        }


    }
}
