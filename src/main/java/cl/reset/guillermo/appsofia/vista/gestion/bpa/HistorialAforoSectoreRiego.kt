/*
 * Shows the flow-measurement records (aforos_sector_riego) for one campo, read from the local
 * SQLite database into a RecyclerView, newest first. The extras "user" and "campo" are read in
 * onCreate, and campo is then used as the id_predio filter for every query and passed to
 * AgregarAforoSectoreRiego. A row's options button opens a bottom sheet, which calls back
 * onItemClick to view, edit or delete. After every delete and every return from the add or edit
 * screen, getData reloads the rows and a new adapter is built. The search box filters the adapter
 * as the text changes.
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
import cl.reset.guillermo.appsofia.controlador.gestion.AdaptadorAforoSectoreRiego
import cl.reset.guillermo.appsofia.modelo.bpa.ItemAforoSectoreRiego

import kotlinx.android.synthetic.main.activity_historial_aforo_sectore_riego.*

class HistorialAforoSectoreRiego : AppCompatActivity(), AdaptadorAforoSectoreRiego.Onclick,
    ActionBottomDialogFragment3.ItemClickListener{
    //Adaptadores
    lateinit var adaptador: AdaptadorAforoSectoreRiego

    //Variables
    private var usuario:String? =""
    // The default "0" stays only when no extras bundle arrives; when a bundle is present, this is
    // overwritten with whatever getString returns for "campo".
    private var campo:String? ="0"

    // Reused by getData, which clears and refills it, so every adapter built here is handed this
    // same list instance.
    var list: MutableList<ItemAforoSectoreRiego> = mutableListOf()

    lateinit var generales : FuncionesGenerales


    //Base de datos
    lateinit var bd_sofia : BD_Sofia
    // Opened writable in onCreate and shared by every read and delete in this activity.
    lateinit var db : SQLiteDatabase


    // One request code serves the add, view and edit launches, so onActivityResult reloads the
    // list after any of them.
    private val request: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_historial_aforo_sectore_riego)

        //Se recopila la información enviada desde el activity anterior
        val bundle = intent.extras
        if (bundle != null) {
            usuario = bundle.getString("user")
            campo = bundle.getString("campo")    //Se extrae el dato con la clave "campo"
        }

        generales = FuncionesGenerales()

        //Se define la conexión con la BD
        bd_sofia= BD_Sofia(this)
        // The database must be assigned before the adapter is built just below, because getData
        // reads from it.
        db = bd_sofia.writableDatabase


        //Se define el layout con las opciones de la lista
        listaAforo.layoutManager = LinearLayoutManager(this)
        adaptador = AdaptadorAforoSectoreRiego(getData(),this)
        listaAforo.adapter = adaptador

        title = resources.getString(R.string.Aforo_sectores_riego)

        agregar.setOnClickListener {
            startActivityForResult(
                Intent(this, AgregarAforoSectoreRiego::class.java)
                    .putExtra("campo",campo)
                    .putExtra("user",usuario)
                , request
            )
        }

    }


    //Funcion que obtiene los datos desde la base de datos y se lo entrega a la lista
    fun getData(): List<ItemAforoSectoreRiego> {
        // Clearing first keeps rows from piling up when the list is reloaded after a delete or a
        // returned result.
        list.clear()

        // The column order here matches the cursor indexes 0 to 7 passed to ItemAforoSectoreRiego,
        // and "order by id_interno desc" puts the newest record first.
        val cursor = db.rawQuery("select  id_interno,fecha,variedad,sector,lts_min,presion,encargado,estado from aforos_sector_riego where id_predio =$campo order by id_interno desc", null)

        // On an empty result moveToFirst is false, so the list comes back empty and the adapter
        // shows no rows.
        if (cursor.moveToFirst()) {
            do {
                list.add(
                    ItemAforoSectoreRiego(cursor.getInt(0), cursor.getString(1),cursor.getString(2),
                        cursor.getString(3), cursor.getDouble(4),cursor.getDouble(5),
                        cursor.getString(6), cursor.getInt(7)
                    )
                )
            } while (cursor.moveToNext())
        }
        cursor.close()
        return list
    }


    //Funcion que se llama cuando se hace click el botón del menú de opciones de la lista
    override fun opcItem(item: ItemAforoSectoreRiego) {
        // The bottom sheet receives the record's id_interno and later hands it back through
        // onItemClick along with the chosen option.
        val actionBottomDialogFragment = ActionBottomDialogFragment3.newInstance()
        actionBottomDialogFragment.setIdRegistro(item.id_interno)
        actionBottomDialogFragment.show(supportFragmentManager, "ActionBottomDialog")
    }

    //Configuracion de la barra de búsqueda
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_consumos, menu)
        val item: MenuItem = menu.findItem(R.id.action_search)
        val searchView: SearchView =
            MenuItemCompat.getActionView(item) as SearchView
        searchView.queryHint = resources.getString(R.string.buscar_registro)
        // Focus changes on the search box are ignored.
        searchView.setOnQueryTextFocusChangeListener { v, hasFocus ->
        }
        //Se captura el texto de busqueda y se hace el filtro
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves a submit to SearchView's default handling, because
                // filtering already happens on every text change.
                return false
            }
            override fun onQueryTextChange(searchQuery: String): Boolean {
                // The query is lowercased and stripped of leading and trailing characters up to
                // the space character, so "  Riego " is filtered as "riego".
                adaptador.getFilter().filter(searchQuery.toLowerCase().trim { it <= ' ' })

                return true
            }
        })
        MenuItemCompat.setOnActionExpandListener(
            item,
            object : MenuItemCompat.OnActionExpandListener {
                // Returning true from both callbacks lets the search item collapse and expand
                // normally.
                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    return true
                }
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    return true
                }
            })
        return true
    }

    //Se definen las opciones que se encuentran en la barra de arriba
    override fun onOptionsItemSelected(item: MenuItem):Boolean {
        // Only the delete-history option is handled here; every other item still reaches the
        // superclass call below.
        if (item.itemId == cl.reset.nelson.appsofia_v2.R.id.borrar) {
            BorrarHistorial()
        }//Opcion del menu para borrar el historial de registros finalizados

        return super.onOptionsItemSelected(item)
    }

    //Funcion para borrar el historial de registros finalizados
    fun BorrarHistorial(){
        val g = AlertDialog.Builder(this)
        val vista = layoutInflater.inflate(R.layout.cerrar_registro, null)
        val titulo: TextView = vista.findViewById(cl.reset.nelson.appsofia_v2.R.id.titulo)
        val cerrar: Button = vista.findViewById(R.id.cerrar)
        titulo.text = resources.getString(R.string.Esta_seguro_quiere_borrar3)
        val cancelar: Button = vista.findViewById(R.id.cancelar)
        cancelar.text = resources.getString(R.string.salir)
        cerrar.text = resources.getString(R.string.borrar)
        g.setView(vista)
        val dialogo = g.create()
        dialogo.show()
        cancelar.setOnClickListener { dialogo.cancel() }
        // Deletes only the rows with estado = 0 for this campo, and leaves rows in other states in
        // place. A null campo is bound as an empty string.
        cerrar.setOnClickListener {
            //Se borra el historial de registros cerrados
            db.delete("aforos_sector_riego", "estado = 0 and id_predio = ?", arrayOf(campo ?: ""))
            // A new adapter is built from freshly queried data instead of notifying the old one,
            // so any active search filter is not carried over.
            adaptador=AdaptadorAforoSectoreRiego(getData(),this )
            listaAforo.adapter = adaptador
            dialogo.cancel()
        }
    }


    //Esta función se llama cuando se hace click en una opción (ver, editar o borrar) dentro del menú de opciones,
    //que se encuentra posicionado a la derecha de cada registro dentro de la lista.
    override fun onItemClick(opc: Int, id_registro: Int,fecha_hora: String) {
        // Option 1 opens the form read-only with noEditar = 1, option 2 opens it for editing after
        // a check, and option 3 asks to confirm a delete. Any other value does nothing.
        when(opc){
            1 -> {
                startActivityForResult(
                    Intent(this, AgregarAforoSectoreRiego::class.java)
                        .putExtra("campo",campo)
                        .putExtra("user",usuario)
                        .putExtra("id_interno",id_registro)
                        .putExtra("noEditar",1)

                    , request
                )
            }
            2 -> {
                // Editing is allowed only when the record's estado is 1. Otherwise a toast
                // explains that the synced record cannot be edited.
                if(disponibleEditarRegistro(id_registro) == true){
                    startActivityForResult(
                        Intent(this, AgregarAforoSectoreRiego::class.java)
                            .putExtra("campo",campo)
                            .putExtra("user",usuario)
                            .putExtra("id_interno",id_registro)

                        , request
                    )
                }else{
                    Toast.makeText(
                        this,resources.getString(R.string.registro_sincronizado_no_se_puede_editar),Toast.LENGTH_LONG).show()
                }
            }
            3 -> { borrarRegistro(id_registro)}
        }
    }


    fun disponibleEditarRegistro(id : Int): Boolean {
        var resultado: Boolean = false
        // count(*) always yields one row, so the result depends only on the count. It is true when
        // exactly one row has this id_interno with estado = 1, and false for 0 or for 2 or more.
        val cursor = db.rawQuery("select count(*) from aforos_sector_riego where id_interno = $id and estado =1", null)

        if (cursor.moveToFirst()) {
            if(cursor.getInt(0) == 1){
                resultado = true
                cursor.close()
                return resultado
            }
        }

        cursor.close()
        return resultado
    }

    //Funcion para borrar un registro específico
    fun borrarRegistro(id_registro: Int){
        val g = AlertDialog.Builder(this)
        val vista = layoutInflater.inflate(R.layout.cerrar_registro, null)
        val titulo: TextView = vista.findViewById(cl.reset.nelson.appsofia_v2.R.id.titulo)
        val cerrar: Button = vista.findViewById(R.id.cerrar)
        titulo.text = resources.getString(R.string.Esta_seguro_quiere_borrar2)
        val cancelar: Button = vista.findViewById(R.id.cancelar)
        cancelar.text = resources.getString(R.string.salir)
        cerrar.text = resources.getString(R.string.borrar)
        g.setView(vista)
        val dialogo = g.create()
        dialogo.show()
        cancelar.setOnClickListener { dialogo.cancel() }
        cerrar.setOnClickListener {
            //Se borra el registro
            db.delete("aforos_sector_riego", "id_interno = $id_registro", null)
            adaptador=AdaptadorAforoSectoreRiego(getData(),this )
            listaAforo.adapter = adaptador
            dialogo.cancel()
        }
    }


    // The resultCode is not checked, so the list is reloaded even when the user backs out of the
    // form without saving.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            when(requestCode){
                request-> {
                    adaptador=AdaptadorAforoSectoreRiego(getData(),this )
                    listaAforo.adapter = adaptador
                }
            }
        } catch (e: Exception){
            // If reloading fails, the stack trace is printed and the list that was already shown
            // stays on screen.
            e.printStackTrace()
        }
    }


}
