/*
 * Shows the telvorix_bandeja rows of the single date passed in the "fecha" extra, and lets the
 * user filter, edit or delete them. cargarDatos loads the rows of that date with recepcion '0',
 * newest hora first. It then builds a new AdaptadoTelvorixBandejaPesoDetalle with this activity as
 * its click callback. The adapter calls opcItem, which opens the edit dialog only for rows whose
 * subido is "0"; confirming writes through EditarTelvorix and reloads the list. The search view
 * feeds normalized text to the adapter's filter, and the delete menu item asks for confirmation
 * before removing rows and closing the screen.
 */
package cl.reset.guillermo.appsofia.vista.gestion.telvorix

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import android.widget.EditText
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
import cl.reset.guillermo.appsofia.controlador.general.idioma
import cl.reset.guillermo.appsofia.controlador.gestion.AdaptadoTelvorixBandejaPesoDetalle
import cl.reset.guillermo.appsofia.modelo.gestion.TelvorixBandeja
import kotlinx.android.synthetic.main.activity_historial_telvorix_badejas_peso_detalle.*

class HistorialTelvorixBadejasPesoDetalle : AppCompatActivity(),
    AdaptadoTelvorixBandejaPesoDetalle.Onclick {
    // Lists the individual telvorix_bandeja rows of one fecha. Only rows with subido "0" can be
    // edited, and the menu delete removes the rows of that fecha with subido = 1.
    lateinit var sofia: BD_Sofia
    lateinit var db: SQLiteDatabase
    var list = mutableListOf<TelvorixBandeja>()
    var fecha = ""
    // Assigned only in cargarDatos, and onQueryTextChange reads it, so the list must have loaded
    // before the search view is used.
    lateinit var adatador: AdaptadoTelvorixBandejaPesoDetalle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        idioma().verificar_idioma(this)
        setContentView(R.layout.activity_historial_telvorix_badejas_peso_detalle)
        sofia = BD_Sofia(this)
        // A writable handle is needed because this screen both updates and deletes rows.
        db = sofia.writableDatabase
        title = resources.getString(R.string.Detalle)
        listaTelvorixDetalle.layoutManager = LinearLayoutManager(this)
        val i = intent.extras
        if (i != null) {
            // The fecha read here is the key used by the query, the update and the delete. The
            // list loads only when the intent carries extras.
            fecha = i.getString("fecha").toString()
            cargarDatos()
        }
    }

    fun cargarDatos() {
        // Cleared before each reload, so the list does not gain duplicate rows when EditarTelvorix
        // calls this again.
        list.clear()
        var c =
            db.rawQuery(
                "select fecha,hora,(select nombre_cuartel from cuarteles where id_cuartel =cuartel),cantidad,peso,(select descripcion from categoria_telvorix where id_interno = tipo_categoria),subido" +
                        " from telvorix_bandeja " +
                        "where recepcion='0' and fecha = ? order by hora desc ",
                arrayOf(fecha)
            )
        if (c.moveToFirst()) {
            do {
                list.add(
                    TelvorixBandeja(
                        c.getString(0), c.getString(1), c.getString(2), c.getString(3),
                        c.getString(4), c.getString(5), c.getString(6)
                    )
                )
            } while (c.moveToNext())
        }
        c.close()
        adatador = AdaptadoTelvorixBandejaPesoDetalle(list, this)
        listaTelvorixDetalle.adapter = adatador
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_consumos, menu)
        val item = menu.findItem(R.id.action_search)
        val searchView = MenuItemCompat.getActionView(item) as SearchView
        searchView.queryHint = resources.getString(R.string.buscar_registro)
        searchView.setOnQueryTextFocusChangeListener { v, hasFocus -> }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submit to default handling. Filtering already happens on
                // every text change.
                return false
            }

            override fun onQueryTextChange(searchQuery: String): Boolean {
                // The text is lowercased and trimmed of leading and trailing characters up to ' ',
                // so "  Norte " filters as "norte".
                adatador.filter.filter(searchQuery.toLowerCase().trim { it <= ' ' })
                return true
            }


        })

        MenuItemCompat.setOnActionExpandListener(item, object : MenuItemCompat.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                // Returning true from both callbacks lets the search action view expand and
                // collapse.
                return true  // Return true to expand action view
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                return true  // Return true to collapse action view
            }


        })


        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            R.id.borrar->{
               // This only opens the confirmation dialog. Rows are deleted only when its borrar
               // button is pressed.
               BorrarHistorial()

            }
        }
        return super.onOptionsItemSelected(item)
    }
    override fun opcItem(bandeja: TelvorixBandeja) {
        // Rows whose subido is anything other than "0" are treated as synchronized and only get
        // the toast.
        if(bandeja.subido=="0"){
        opciones(bandeja)
    }else{
            Toast.makeText(
                this,
                ""+resources.getString(R.string.Rendimiento_sincronizado_no_se_puede_editar),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    fun BorrarHistorial() {
        val bu = AlertDialog.Builder(this)
        // The shared cerrar_registro layout is reused, with its title and both buttons relabeled
        // for deletion.
        val v1 = layoutInflater.inflate(R.layout.cerrar_registro, null)
        val txtT = v1.findViewById<TextView>(R.id.titulo)
        val cerrar = v1.findViewById<Button>(R.id.cerrar)
        txtT.text = resources.getString(R.string.Esta_seguro_quiere_borrar3)
        val cancelar = v1.findViewById<Button>(R.id.cancelar)
        cancelar.text = resources.getString(R.string.salir)
        cerrar.text = resources.getString(R.string.borrar)
        bu.setView(v1)
        val ab = bu.create()
        ab.show()
        cancelar.setOnClickListener() {
            ab.cancel()
        }

        cerrar.setOnClickListener()
        {
            // Removes every row of this fecha with subido = 1, whatever its recepcion. finish then
            // returns to the totals screen, whose onResume reloads the sums.
            db.delete("telvorix_bandeja","fecha=?"+" and subido = 1",arrayOf(fecha))
            ab.cancel()
            finish()
        }
    }

    fun opciones(item: TelvorixBandeja) {

        val b = androidx.appcompat.app.AlertDialog.Builder(this)
        val v = layoutInflater.inflate(R.layout.item_telvorix_bandejas_peso_editar, null)
        v.findViewById<TextView>(R.id.codigo).text = item.fecha+" "+item.hora
        v.findViewById<TextView>(R.id.nombre).text = item.cuartel
        val c = v.findViewById<EditText>(R.id.totalBandejas)
        // Both fields start with the stored strings, so saving without changes writes the same
        // values back.
        c.setText(item.cantidad)
        val p = v.findViewById<EditText>(R.id.totalPeso)
        p.setText(item.peso)
        val editar = v.findViewById<Button>(R.id.editar)
        val salir = v.findViewById<Button>(R.id.salir)
        b.setView(v)
        val ab = b.create()
        ab.show()
        salir.setOnClickListener() {
            ab.cancel()
        }
        editar.setOnClickListener {
            // A cantidad is rejected when it is empty, "0" or "."; for example, "12" passes and
            // "0" shows the debe_ingresar_cantidad notice.
            if (c.text.toString().length > 0 && c.text.toString() != "0" && c.text.toString() != ".") {
                // A peso is rejected only when it is empty or ".", so unlike cantidad a peso of
                // "0" is accepted.
                if (p.text.toString().length > 0 && p.text.toString() != ".") {
                    EditarTelvorix(item, c.text.toString(), p.text.toString())
                    // The dialog closes only after a save. On a validation notice it stays open
                    // for correction.
                    ab.cancel()
                } else {
                    FuncionesGenerales().notificacion(
                        resources.getString(R.string.ingrese_peso_neto),
                        1,
                        this
                    )
                }
            } else {
                FuncionesGenerales().notificacion(
                    resources.getString(R.string.debe_ingresar_cantidad),
                    1,
                    this
                )
            }
        }

        ab.show()
    }

    private fun EditarTelvorix(item: TelvorixBandeja, cantidad: String, peso: String) {
        val v = ContentValues()
        v.put("cantidad", if (cantidad.isEmpty()) "0" else cantidad)
        v.put("peso", if (peso.isEmpty()) "0" else peso)
        // Rows are matched by fecha and hora among unsynchronized rows of this screen, so every such
        // row sharing both values gets the new cantidad and peso. The list is reloaded afterwards to show them.
        db.update("telvorix_bandeja", v, "fecha =? and hora = ? and subido = '0' and recepcion = '0' ", arrayOf(item.fecha.toString(), item.hora.toString()))
        cargarDatos()
    }

}
