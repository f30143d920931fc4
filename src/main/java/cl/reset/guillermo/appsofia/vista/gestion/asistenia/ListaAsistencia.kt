package cl.reset.guillermo.appsofia.vista.gestion.asistenia

import android.annotation.SuppressLint
import android.app.Activity
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales
import cl.reset.guillermo.appsofia.controlador.general.idioma
import cl.reset.guillermo.appsofia.modelo.gestion.AsistenciaInfo
import cl.reset.guillermo.appsofia.modelo.gestion.Trabajadores

/**
 * Activity that shows the attendance records for one user, campo and date taken from the launching
 * intent, with each record's worker name looked up separately; all loading happens once in
 * onCreate.
 */
class ListaAsistencia : AppCompatActivity() {

    /**
     * Filled only by the cursor loop in onCreate; the adapter reads its rows from this same list.
     */
    private val listaTrabajadorMostrar = ArrayList<AsistenciaInfo>()
    /**
     * These keep "" only when the intent has no extras at all; getString gives null for a missing
     * key, and the string templates in the queries then bind the text "null".
     */
    private var user: String? ="";
    private var campo: String? ="";
    private var fecha: String? ="";
    internal lateinit var adapter: AdapterAsisrencia

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        idioma().verificar_idioma(this)
        setContentView(R.layout.activity_lista_asistencia)

        val extras = intent.extras
        if (extras != null) {
            user = extras.getString("user")
            campo = extras.getString("campo")
            fecha = extras.getString("fecha")
        }

        // Declared outside the try so the catch block can still close it if the query or a row
        // read throws.
        var cursor: Cursor? = null
        try {

            val conn = BD_Sofia(this).readableDatabase
            // The getString indices 0 to 5 below follow this select list order, so changing the
            // columns means changing those indices too.
            cursor = conn.rawQuery("select trabajador,hora_entrada,hora_salida,fecha,hora_entrada2,hora_salida2 from asistencia_ where  user=? and campo=? and fecha = ?  ORDER BY fecha DESC", arrayOf("$user", "$campo", "$fecha"))
            if (cursor.moveToFirst()) {

                do {
                    val rut= cursor.getString(0)
                    val hora_entrada= cursor.getString(1)
                    val hora_salida= cursor.getString(2)
                    val fechaR= cursor.getString(3)
                    val hora_entrada2= cursor.getString(4)
                    val hora_salida2= cursor.getString(5)

                    // buscarNombre returns null when no worker row matches or its query fails.
                    // That row is then shown with "----" in place of the name.
                    val trab = buscarNombre(rut)
                    // Only an empty string becomes "----"; a null column stays null. For example,
                    // an entry time of "" is shown as "----", while "08:30" is shown unchanged.
                    val hs = if(hora_salida=="") "----" else hora_salida
                    val he = if(hora_entrada=="") "----" else hora_entrada

                    val datos = AsistenciaInfo(
                        rut,
                        if (trab != null) trab.nombre +" "+ trab.apellidoP else "----",
                        he,
                        hs,
                        hora_entrada2,
                        hora_salida2,
                        fechaR
                    )

                    listaTrabajadorMostrar.add(datos)

                } while (cursor.moveToNext())


            }
            // The no-data notice is shown, but an adapter over the empty list is still attached,
            // so the ListView ends up with no rows.
            if (listaTrabajadorMostrar.isEmpty()) {

                FuncionesGenerales().notificacion(this.resources.getString(R.string.No_hay_datos),3, this)

            }
            adapter = AdapterAsisrencia(this,listaTrabajadorMostrar)
            findViewById<ListView>(R.id.lista).adapter = adapter

            // The connection is closed only on this success path; the catch block closes just the
            // cursor.
            cursor.close()
            conn.close()


        } catch (e: Exception) {
            cursor?.close()
        }
    }


    /**
     * Finds the worker with this rut within the same user and campo, opening its own readable
     * database on each call. It is called once per attendance row and returns null when nothing
     * matches or the query throws.
     */
    fun buscarNombre(rut: String):Trabajadores?
    {
        var trabajador: Trabajadores? = null
        var cursor: Cursor? = null
        try
        {
            val conn = BD_Sofia(this).readableDatabase
            cursor = conn.rawQuery("select rut,nombre,apellido_paterno,apellido_materno  from trabajador where  rut =? and user=? and campo=?  ", arrayOf(rut, "$user", "$campo"))
            // If several workers match, only the first row is used.
            if (cursor.moveToFirst()) {
                val rut = cursor.getString(0)
                val nombre = cursor.getString(1)
                val apellidoPaterno = cursor.getString(2)
                val apellidoMaterno = cursor.getString(3)

                // Only rut, nombre and both surnames are filled; the other three arguments are
                // passed as null.
                trabajador = Trabajadores(
                    null,
                    rut,
                    nombre,
                    apellidoPaterno,
                    apellidoMaterno,
                    null,
                    null
                )
            }

            cursor.close()
            conn.close()

        }
        catch (e:Exception){
            cursor?.close()
        }

        return trabajador
    }

    /**
     * Renders each AsistenciaInfo with the asistencia_detalle layout, reading values from datos by
     * position.
     */
    inner class AdapterAsisrencia (var context: Activity, var datos:List<AsistenciaInfo>) : ArrayAdapter<AsistenciaInfo>(
        context, R.layout.activity_lista_asistencia, datos)
    {
        var d: Drawable? = null

        @SuppressLint("ViewHolder", "MissingInflatedId")
        override fun getView(posicion : Int, view : View?, parent : ViewGroup) : View {

            // Each call inflates a new row view; the view argument passed in is not used.
            val inflater = context.layoutInflater
            val view1 = inflater.inflate( R.layout.asistencia_detalle, null)

            view1.findViewById<TextView>(cl.reset.nelson.appsofia_v2.R.id.txtRut).setText(datos[posicion].rut)
            view1.findViewById<TextView>(cl.reset.nelson.appsofia_v2.R.id.txtNombre).setText(datos[posicion].nombre)
            view1.findViewById<TextView>(R.id.txtEntrada).setText(datos[posicion].entrada)
            view1.findViewById<TextView>(R.id.txtSalida).setText(datos[posicion].salida)

            // The second pair of times is shown exactly as stored, without the "----"
            // substitution, so an empty value leaves the field blank.
            view1.findViewById<TextView>(R.id.txtEntrada2).setText(datos[posicion].entrada2)
            view1.findViewById<TextView>(R.id.txtSalida2).setText(datos[posicion].salida2)

            return(view1)

        }
    }


}
