/*
 * Shows one row per fecha in asistencia_ for the user, campo, ano and mes taken from the intent,
 * with counts of entry times, exit times and records, newest first. cargarRegistro runs the query
 * once from onCreate, fills listaCosechaMostrar and installs AdapterOrden together with the click
 * listener. A tap sends the row's id_foto as the "fecha" extra, along with campo and user, to
 * ListaAsistencia.
 */
package cl.reset.guillermo.appsofia.vista.gestion.asistenia

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales
import cl.reset.guillermo.appsofia.controlador.general.idioma
import cl.reset.guillermo.appsofia.modelo.gestion.InfoBasicaCosecha

class Asistencialist : AppCompatActivity(), AdapterView.OnItemClickListener{
    /**
     * ano and mes become query arguments and stay null if the extras are missing.
     */
    private var ano: String? =  null
    private var mes: String? =  null
    private var usuario: String? = ""
    private var campo: String? = ""
    private val listaCosechaMostrar = ArrayList<InfoBasicaCosecha>()
    internal lateinit var adapter: AdapterOrden

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        idioma().verificar_idioma(this)
        setContentView(R.layout.asistencia_list)
        val bundle = intent.extras
        if (bundle != null) {
            usuario = bundle.getString("user")
            campo = bundle.getString("campo")
            ano = bundle.getString("ano")
            mes = bundle.getString("mes")
        }
        cargarRegistro()

    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // ArrayAdapter.getItem is nullable, hence the check before building the intent.
        val item = adapter.getItem(position)
        if (item != null) {
            val intent = Intent(this, ListaAsistencia::class.java)
            intent.putExtra("fecha", item.id_foto)
            intent.putExtra("campo", campo)
            intent.putExtra("user", usuario)
            startActivity(intent)
        }

    }

    private fun cargarRegistro() {
        listaCosechaMostrar.clear()
        val dbHelper = BD_Sofia(this)
        val db = dbHelper.readableDatabase

        // count(column) counts only non-null values per fecha, so three rows that all have
        // hora_entrada, one of them lacking hora_salida, give 3, 2 and 3. Each null extra becomes
        // the text "null" through toString().
        val cursor = db.rawQuery("select count(hora_entrada), count(hora_salida), count(fecha) , fecha from asistencia_  where  user=? and campo=? and ano =? and mes=?    GROUP BY fecha  ORDER BY fecha DESC", arrayOf(usuario.toString(), campo.toString(), ano.toString(), mes.toString()))


        if (cursor.moveToFirst()) {
            //Recorremos el cursor hasta que no haya más registros

            do {
                // Cursor columns 0 to 3 fill the first four constructor slots in order, and the
                // remaining three are null.
                val obj = InfoBasicaCosecha(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), null, null, null)
                listaCosechaMostrar.add(obj)
            } while (cursor.moveToNext())


        }
        cursor.close()

        // The adapter is still installed when the result is empty, so the notice appears over an
        // empty list.
        if (listaCosechaMostrar.isEmpty()) {
            FuncionesGenerales().notificacion(resources.getString(R.string.No_hay_datos), 3, this)
        }

        // listaCosechaMostrar is passed directly, so getItem returns the same objects that getView
        // displays.
        adapter = AdapterOrden(this as Activity, listaCosechaMostrar)
        findViewById<ListView>(R.id.lista).adapter = adapter
        findViewById<ListView>(R.id.lista).onItemClickListener = this
        // The cursor is already closed and the adapter holds plain objects, so the database is no
        // longer needed.
        db.close()
    }

    /**
     * datos is the same list given to ArrayAdapter, so the superclass count matches the indexes
     * used in getView.
     */
    inner class AdapterOrden(var context: Activity, var datos: List<InfoBasicaCosecha>) : ArrayAdapter<InfoBasicaCosecha>(context, R.layout.dato_asistencias, datos) {

        var d: Drawable? = null

        override fun getView(posicion: Int, view: View?, parent: ViewGroup): View {

            val layoutInflater = context.layoutInflater
            // A new row is inflated on every call, and the view argument is not reused.
            val item = layoutInflater.inflate(R.layout.dato_asistencias, null)

            val txtCampo = item.findViewById<TextView>(R.id.fecha)

            val txtEstado1 = item.findViewById<TextView>(R.id.ingreso)
            val txtTotal = item.findViewById<TextView>(R.id.salida)

            val txttrabajador = item.findViewById<TextView>(R.id.total)
            // The layout's total, salida, ingreso and fecha views show fecha, labor, cuartel and
            // id_foto in that order.
            txttrabajador.text = datos[posicion].fecha
            txtTotal.text = datos[posicion].labor

            txtEstado1.text = datos[posicion].cuartel
            txtCampo.text = datos[posicion].id_foto

            return item
        }
    }

    companion object {
        val REQUEST_CODE = 1
    }


}
