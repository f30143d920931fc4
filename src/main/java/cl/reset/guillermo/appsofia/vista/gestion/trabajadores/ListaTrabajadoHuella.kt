/*
 * Lists the huella records of the workers that match the user and field passed in as extras, and
 * starts enrolment or verification from there. onCreate opens the database, fills the RecyclerView
 * from getDatosRegistro and wires the ingreso button to pick a worker in ListaDeTrabajadores. The
 * picked worker comes back through onActivityResult. There, existeTrabajador decides whether to
 * open AgregarHuella for that rut or only show that a huella already exists. onRestart runs the
 * query again, so coming back from these screens refreshes the list. The options menu adds a
 * search box that filters the adapter and a verificar item that opens VerificarHuella.
 */
package cl.reset.guillermo.appsofia.vista.gestion.trabajadores

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales
import cl.reset.guillermo.appsofia.controlador.gestion.AdaptadoTrabajadorHuella
import cl.reset.guillermo.appsofia.modelo.gestion.Trabajadores

import android.database.sqlite.SQLiteDatabase

import java.util.Locale

class ListaTrabajadoHuella : AppCompatActivity() {
    lateinit var bd_sofia: BD_Sofia
    lateinit var db: SQLiteDatabase
    /**
     * Every startActivityForResult here uses this same code, so onActivityResult cannot tell which
     * screen answered. Any RESULT_OK reply goes through the rut check.
     */
    private val request = 2//CODIGO REQUES

    lateinit var lista: AdaptadoTrabajadorHuella
    /**
     * Null when the extra is absent. The queries bind these values with toString, which turns null
     * into the text "null".
     */
    private var usuario: String? = null
    private var campo :String?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lista_trabajado_huella)
        val objetoBundle = intent.extras
        if (objetoBundle != null) {
            usuario = objetoBundle.getString("user")
            campo = objetoBundle.getString("campo")
        }
        val context: Context = this
        bd_sofia = BD_Sofia(context)
        db = bd_sofia.writableDatabase
        val recyclerView: RecyclerView = findViewById(R.id.listaHuella)
        recyclerView.layoutManager = LinearLayoutManager(context)

        lista = AdaptadoTrabajadorHuella(getDatosRegistro(), context)
        findViewById<RecyclerView>(R.id.listaHuella).adapter = lista
        setTitle(resources.getString(R.string.lector_huella))

        // Opens the worker list with tipo "T" and opc 4. onActivityResult reads the chosen rut
        // from the valor2 extra of its reply.
        findViewById<Button>(R.id.ingreso).setOnClickListener{
            val intent = Intent(this,ListaDeTrabajadores::class.java)
            intent.putExtra("user",usuario)
            intent.putExtra("campo",campo)
            intent.putExtra("pass","")
            intent.putExtra("tipo","T")
            intent.putExtra("opc",4)
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
            startActivityForResult(intent,request)
        }
    }

    /**
     * Returns one Trabajadores per distinct huella row joined to its worker, highest id first. The
     * WHERE clause tests t.user and t.campo, so huella rows with no matching trabajador are left
     * out even though the join is an outer join.
     */
    private fun getDatosRegistro(): List<Trabajadores> {
        val list: MutableList<Trabajadores> =
            ArrayList()
        val fetch =
            "select distinct t.id_trabajador,h.rut,t.nombre,t.apellido_paterno,t.apellido_materno,h.estado from huella h left outer join trabajador t  on  t.rut = h.rut  and t.campo=h.predio where t.user=? and t.campo=?  ORDER BY t.id_trabajador DESC"
        val cursor = db.rawQuery(fetch, arrayOf(usuario.toString(), campo.toString()))
        if (cursor.moveToFirst()) {
            do {
                val id = cursor.getString(0)
                val rut = cursor.getString(1)
                val nom = cursor.getString(2)
                val pa = cursor.getString(3)
                val ma = cursor.getString(4)
                val estado = cursor.getString(5)
                // The sixth argument is always null here, and estado comes from the huella row.
                list.add(
                    Trabajadores(
                        id,
                        rut,
                        nom,
                        pa,
                        ma,
                        null,
                        estado
                    )
                )
            } while (cursor.moveToNext())
        }
        cursor.close()
        return list
    }



    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_huella, menu)
        val searchItem = menu.findItem(R.id.action_search)
        val searchView = MenuItemCompat.getActionView(searchItem) as SearchView
        searchView.queryHint = resources.getString(R.string.buscar_registro)
        searchView.setOnQueryTextFocusChangeListener { _, _ -> }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            // Lowercases and trims the text, then hands it to the adapter's Filter, which does the
            // matching.
            override fun onQueryTextChange(newText: String): Boolean {
               (lista ).filter.filter(newText.lowercase(Locale.getDefault()).trim { it <= ' ' })
                return true
            }
        })
        // Both callbacks return true, which lets the search view expand and collapse.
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
     * Only verificar is handled here. Every item, handled or not, is also passed on to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        val id = item.itemId
        if (id == R.id.verificar) {
            val intent = Intent(this, VerificarHuella::class.java)
            intent.putExtra("user",usuario)
            intent.putExtra("campo",campo)
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
            startActivityForResult(intent,request)
        }
        return super.onOptionsItemSelected(item)

    }

    /**
     * Acts only on a RESULT_OK reply to request 2, and reads the rut from the valor2 extra.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            super.onActivityResult(requestCode, resultCode, data)
            if (resultCode == RESULT_OK && requestCode==request) {
                val RDatos = data!!.extras
                val rut = RDatos?.getString("valor2")
                // A rut with no huella row on this field goes to AgregarHuella, again with request
                // 2. A rut that already has one only triggers the Trabajador_Registrado notice.
                if(!existeTrabajador(rut)){
                    val intent = Intent(this, AgregarHuella::class.java)
                    intent.putExtra("user",usuario)
                    intent.putExtra("campo",campo)
                    intent.putExtra("rut",rut)
                    intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
                    startActivityForResult(intent,request)
                }else{
                    FuncionesGenerales().notificacion(
                        resources.getString(R.string.Trabajador_Registrado),
                        1,
                        this@ListaTrabajadoHuella
                    )
                }
            }
        } catch (ex: Exception) {

        }
    }

    /**
     * Runs when the activity returns after being stopped, for example after AgregarHuella closes.
     * The list is queried again and a fresh adapter replaces the old one, which means the new
     * adapter starts unfiltered.
     */
    override fun onRestart() {
        lista  = AdaptadoTrabajadorHuella(getDatosRegistro(), this)
        findViewById<RecyclerView>(R.id.listaHuella).adapter = lista
        super.onRestart()
    }

    /**
     * Returns true when at least one huella row has this rut and a predio equal to campo. A null
     * rut is bound as the text "null". The cursor is closed before the result is returned.
     */
    fun existeTrabajador(rut: String?): Boolean {
        val ret =
            db.rawQuery(
                "select * from huella where rut=? and predio=?",
                arrayOf(rut.toString(), campo.toString())
            )
        val existe = ret.moveToFirst()
        ret.close()
        return existe
    }





}
