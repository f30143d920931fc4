/*
 * Records workers' exits from attendance by fingerprint. While the reader is toggled on,
 * Fingerprint.scan reports progress codes to updateHandler and the captured image to printHandler,
 * which passes it to registroHuella. registroHuella scores the image against the templates loaded
 * once for the current campo and gives the first matching rut to Cargar. Cargar either inserts
 * today's asistencia_ row, fills hora_salida or fills hora_salida2, and shows a timed dialog. The
 * shared fields fecha, campo, usuario, rut, latitud/logitud and the labor, cuartel and
 * clasificacion ids feed those SQL writes, so they must be set before a scan is processed; the
 * Opciones dialog saves the ids per date and campo, and existeOpcionAsistencia restores them on
 * start.
 */
package cl.reset.guillermo.appsofia.vista.gestion.asistenia

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.location.Location
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales
import cl.reset.guillermo.appsofia.controlador.general.Select_db
import cl.reset.guillermo.appsofia.controlador.general.idioma
import cl.reset.guillermo.appsofia.controlador.general.uareu4500.Fingerprint
import cl.reset.guillermo.appsofia.controlador.rastreo.Gps
import cl.reset.guillermo.appsofia.modelo.gestion.Clasificacion
import cl.reset.guillermo.appsofia.modelo.gestion.Cuartel
import cl.reset.guillermo.appsofia.modelo.gestion.Huella
import cl.reset.guillermo.appsofia.modelo.gestion.Item
import cl.reset.guillermo.appsofia.modelo.gestion.Tiempo
import cl.reset.guillermo.appsofia.modelo.gestion.Trabajadores

import com.machinezoo.sourceafis.FingerprintImage
import com.machinezoo.sourceafis.FingerprintImageOptions
import com.machinezoo.sourceafis.FingerprintMatcher
import com.machinezoo.sourceafis.FingerprintTemplate

import kotlinx.android.synthetic.main.activity_asistencia_salida_huella.*

import java.util.Calendar

/**
 * Also implements Gps.Ubicacion. actual keeps the latest coordinates, and the exit updates write
 * them as "lat,long" strings.
 */
class AsistenciaSalidaHuella : AppCompatActivity(), Gps.Ubicacion {
    /**
     * Worker found by the last successful existeTrabajador call. Cargar reads it right after that
     * call returns true.
     */
    private var trabajador: Trabajadores? = null
    lateinit var creaBaseDeDatos: BD_Sofia
    lateinit var db: SQLiteDatabase
    /**
     * Last code received by updateHandler. printHandler branches on this value, not on status2.
     */
    var status: Int = 0
    /**
     * Code carried by the last printHandler message. It is stored and not read anywhere.
     */
    var status2:Int = 0
    /**
     * Both stay 0.0 until actual receives a fix, so an exit written before any fix stores
     * "0.0,0.0".
     */
    var logitud: Double = 0.0
    var latitud: Double = 0.0
    /**
     * Rut of the worker being processed. Cargar sets it before calling the registrar methods,
     * because they read this field rather than a parameter.
     */
    private var rut: String? = null
    private var usuario: String? = null
    private var campo: String? = null
    /**
     * Today's date from obtenerFecha, set once in onCreate. Every attendance query filters on it,
     * and ano and mes split it on dashes.
     */
    private var fecha: String? = null
    lateinit var gps: Gps
    /**
     * Current options, where 0 means none is chosen. They are written by existeOpcionAsistencia
     * and the Opciones save button, and registrarIngreso stores them.
     */
    var id_cuartel: Int = 0
    var id_labor: Int = 0
    lateinit var fingerprint: Fingerprint
    /**
     * True while the reader is toggled on. The button clears it, and so do the error branches of
     * both handlers.
     */
    var estadoHuellero: Boolean = false
    /**
     * Rows behind the cuartel spinner, refilled by CargarCuartels. Spinner position p maps to
     * cuartels[p - 1], because position 0 is a placeholder.
     */
    private val cuartels: MutableList<Cuartel> = mutableListOf()
    /**
     * Rows behind the labor spinner, filled by listaLabor. They are indexed like cuartels, with
     * position p mapping to labors[p - 1].
     */
    private val labors: MutableList<Item> = mutableListOf()
    var id_clasificacion = "0"
    var generales = FuncionesGenerales()
    /**
     * Enrolled templates for this campo. They are assigned only in onCreate, so templates added
     * later are not matched until the activity is created again.
     */
    var listHuella: List<Huella> = ArrayList()
    /**
     * Created only by AlertaBuscarTrabajador when the reader reports a detected finger.
     * registroHuella cancels it.
     */
    lateinit var alertSearch: AlertDialog
    /**
     * Main-thread handler that runs reinicioHuellero three seconds after each processed scan.
     * Removing the callback stops the reader from rearming.
     */
    private val reinicioHandler = Handler(Looper.getMainLooper())
    private val reinicioHuellero = Runnable { InicialHuellero() }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        idioma().verificar_idioma(this)
        setContentView(R.layout.activity_asistencia_salida_huella)
        val parametros = intent.extras
        // Date and campo stay fixed for the activity's lifetime. They are set before any query
        // below because every query filters on one of them.
        fecha = FuncionesGenerales().obtenerFecha()
        if (parametros != null) {
            usuario = parametros.getString("user")
            campo = parametros.getString("campo")

        }
        creaBaseDeDatos = BD_Sofia(this)
        // One writable connection is kept for the activity, and every query and write here uses
        // it.
        db = creaBaseDeDatos.writableDatabase
        val selectDb = Select_db()
        txtCampo.text =
            resources.getString(R.string.Campo) + ": " + selectDb.buscarCampo(campo, application)
        // Location tracking starts here so that a fix can arrive before the first scan. onStop and
        // onRestart pause and resume it.
        gps = Gps(this)
        if (!gps.isEstadoUbicacion) {
            gps.activarUbicacion()
        }
        // Restores today's saved labor, cuartel and clasificacion for this campo, so the first
        // record uses them without the user opening Opciones.
        existeOpcionAsistencia()
        fingerprint = Fingerprint()
        // Needs campo to be set first. This list is the only source of templates for matching.
        listHuella = getDatosRegistro()
        // The button toggles the reader. Turning it off stops the reader and cancels a pending
        // restart from registroHuella.
        ingreso.setOnClickListener {
            if (!estadoHuellero) {
                estadoHuellero = true
                ingreso.text = getText(R.string.desactivar_huellero)
                InicialHuellero()
            } else {
                // The restart is removed before the reader is turned off, so a restart already
                // queued cannot switch it back on.
                reinicioHandler.removeCallbacks(reinicioHuellero)
                fingerprint.turnOffReader()
                ingreso.text = getText(R.string.activar_huellero)
                estadoHuellero = false
            }
        }
    }

    /**
     * Starts one capture. Progress codes go to updateHandler, and the image or an error goes to
     * printHandler. registroHuella schedules this again through reinicioHuellero, so capture
     * repeats while the toggle is on.
     */
    fun InicialHuellero() {
        fingerprint.scan(this, printHandler, updateHandler)
    }

    /**
     * Chooses the action from today's open row for the worker. With no row, it inserts one with
     * the time as hora_salida. If hora_salida is empty, it fills that. If hora_salida is set and a
     * second exit is allowed, it fills hora_salida2. Otherwise it only shows the
     * already-registered dialog with estado 3. Each branch sets this.rut first because the
     * registrar methods read the field.
     */
    fun Cargar(rut: String?) {
        if (existeTrabajador(rut)) {
            // One timestamp is both shown and stored, so the screen and the row match.
            val s = FuncionesGenerales().obtenerHora()
            // trabajador was just set by existeTrabajador, and its rut is the value that was
            // passed in.
            if (!existeRegistro(trabajador!!.rut)) {
                this.rut = trabajador!!.rut
                txtRut.text = trabajador!!.rut
                txtNombre.text = trabajador!!.nombre + " " + trabajador!!.apellidoP
                txtFechaHora.text = """
                ${resources.getString(R.string.salida)}
                $fecha
                $s
                """.trimIndent()
                RegistroAsistencia(
                    trabajador!!.rut,
                    trabajador!!.nombre + " " + trabajador!!.apellidoP,
                    "",
                    2
                )
                // Inserts a new row whose first stored time is hora_salida. The labels and the
                // dialog above appear before the write.
                registrarIngreso(s)
            } else if (existeSalida(rut)) {
                this.rut = rut
                txtRut.text = trabajador!!.rut
                txtNombre.text = trabajador!!.nombre + " " + trabajador!!.apellidoP
                txtFechaHora.text = """
                ${resources.getString(R.string.salida)}
                $fecha
                $s
                """.trimIndent()
                RegistroAsistencia(
                    trabajador!!.rut,
                    (trabajador!!.nombre + " " + trabajador!!.apellidoP),
                    "",
                    2
                )
                // Updates only today's open row for this rut and campo.
                registrarSalida(s)
            } else if (existeSalida2(rut)) {
                this.rut = trabajador!!.rut
                txtRut.text = trabajador!!.rut
                txtNombre.text = trabajador!!.nombre + " " + trabajador!!.apellidoP
                txtFechaHora.text = """
                ${resources.getString(R.string.salida)}
                $fecha
                $s
                """.trimIndent()
                RegistroAsistencia(
                    trabajador!!.rut,
                    trabajador!!.nombre + " " + trabajador!!.apellidoP,
                    "",
                    2
                )
                // Reached only when hora_salida is filled, the time since it is outside
                // SiguenteIngreso's waiting hour, and hora_salida2 is empty.
                registrarSalida2(s)
            } else {
                // No write happens in this branch; the dialog only reports that the record already
                // exists.
                this.rut = trabajador!!.rut
                txtRut.text = trabajador!!.rut
                txtNombre.text = trabajador!!.nombre + " " + trabajador!!.apellidoP
                RegistroAsistencia(
                    trabajador!!.rut, trabajador!!.nombre + " " + trabajador!!.apellidoP,
                    resources.getString(R.string.Ingreso_ya_registrado), 3
                )
            }
        } else {
            // Reached whenever existeTrabajador finds no row for this rut in the current campo.
            vaciarCampos()
            RegistroProblema(getString(R.string.Trabajador_no_registrado))
        }
    }

    /**
     * Looks up the worker by rut within the current campo. On a hit it replaces trabajador with
     * one built from the first row's name columns. On a miss trabajador keeps its previous value.
     */
    fun existeTrabajador(rut: String?): Boolean {
        val c = db.rawQuery(
            "select nombre,apellido_paterno,apellido_materno from trabajador where " +
                    "rut=? and campo=?", arrayOf("$rut", "$campo")
        )
        if (c.moveToFirst()) {
            trabajador =
                Trabajadores(null, rut, c.getString(0), c.getString(1), c.getString(2), "0", "0")
            c.close()
            return true
        }
        c.close()
        return false
    }

    /**
     * Writes the first exit time and the current location. The where clause limits it to open rows
     * for rut, fecha and campo, and actualizar is set to '1'.
     */
    fun registrarSalida(hora: String) {
        val ubicacion = "$latitud,$logitud"
        val sql =
            "UPDATE asistencia_ set hora_salida=?, cerrada='no' , actualizar ='1',ubicacion_salida=?" +
                    " where trabajador=? and fecha=? and campo=?  and cerrada='no' ";
        // rut, fecha and campo pass through string templates, so a null field is bound as the text
        // "null" rather than as SQL NULL.
        db.execSQL(sql, arrayOf<Any>(hora, ubicacion, "$rut", "$fecha", "$campo"))
    }

    /**
     * Same as registrarSalida, but it fills hora_salida2 and ubicacion_salida2 instead.
     */
    fun registrarSalida2(hora: String) {
        val ubicacion = "$latitud,$logitud"
        val sql =
            "UPDATE asistencia_ set hora_salida2=?, cerrada='no' , actualizar ='1',ubicacion_salida2=?" +
                    " where trabajador=? and fecha=? and campo=? and cerrada='no' ";
        db.execSQL(sql, arrayOf<Any>(hora, ubicacion, "$rut", "$fecha", "$campo"))
    }

    /**
     * True when at least one open row exists for this rut on fecha in campo. The row's contents
     * are not read.
     */
    fun existeRegistro(rut: String): Boolean {
        val c = db.rawQuery(
            "select * from asistencia_ where trabajador=? and fecha=?   and campo=? and cerrada='no' ",
            arrayOf(rut, "$fecha", "$campo")
        )
        if (c.moveToFirst()) {
            c.close()
            return true
        }
        c.close()
        return false
    }

    /**
     * True only when the first open row's hora_salida equals the empty string. A NULL column gives
     * null from getString, which is not equal to it, so the result is false, as it is when no row
     * exists.
     */
    fun existeSalida(rut: String?): Boolean {
        val c = db.rawQuery(
            "select hora_salida from asistencia_  where trabajador=? and fecha=?   and campo=?  and cerrada='no' ",
            arrayOf("$rut", "$fecha", "$campo")
        )
        if (c.moveToFirst()) {
            val vacia = c.getString(0) == ""
            c.close()
            return vacia
        }
        c.close()
        return false
    }

    fun existeSalida2(rut: String?): Boolean {
        // Reads both exit times from the first open row. Column 0 feeds the wait check, and column
        // 1 decides whether the second exit is still empty.
        val c = db.rawQuery(
            "select hora_salida,hora_salida2 from asistencia_  where trabajador=?" +
                    " and fecha=?   and campo=?  and cerrada='no' ", arrayOf("$rut", "$fecha", "$campo")
        )
        if (c.moveToFirst()) {
            // If parsing the first exit time throws, the stack trace is printed, the cursor is
            // closed below and the result is false, so no second exit is written.
            try {
                // La segunda salida solo se permite pasada la espera desde la primera
                if (!SiguenteIngreso(c.getString(0)).isEspera) {
                    // For example, a first exit 70 minutes ago with an empty hora_salida2 gives
                    // true. A first exit 30 minutes ago falls inside the waiting hour, so the
                    // result is false.
                    val vacia = c.getString(1) == ""
                    c.close()
                    return vacia
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        c.close()
        return false
    }

    /**
     * Also clears the campo label, which is set only in onCreate and so stays blank afterwards.
     */
    fun vaciarCampos() {
        txtRut.setText("")
        txtNombre.setText("")
        txtFechaHora.setText("")
        txtCampo.setText("")
    }

    /**
     * Creates today's row with the time as hora_salida, together with the user, the option ids and
     * the month name from mes. ano(fecha) is concatenated into the SQL text, while the other
     * values are bound.
     */
    fun registrarIngreso(hora: String) {
        val sql = ("INSERT INTO asistencia_ " +
                "(campo,fecha,trabajador,hora_salida,user,actualizar,cerrada," +
                "mes,ano,labor,cuartel,clasificacion)values(?,?,?,?,?,'1','no',?," + ano(fecha) + "," +
                "?,?,?)")
        db.execSQL(
            sql, arrayOf<Any>(
                "$campo", "$fecha", "$rut", hora, "$usuario", "${mes(fecha)}",
                "$id_labor", "$id_cuartel", id_clasificacion
            )
        )
    }

    /**
     * Returns the text before the first dash of fecha. It throws if fecha is null.
     */
    fun ano(fecha: String?): String {
        val dt = fecha!!
        val part = dt.split("-".toRegex()).toTypedArray()
        val ano_ = part[0]
        return ano_
    }

    /**
     * Maps the second dash-separated part of fecha to a Spanish month name; for example, "03"
     * gives "marzo". A number outside 1–12 gives null, and a non-numeric part or a fecha with no
     * dash throws.
     */
    fun mes(fecha: String?): String? {
        val dt = fecha!!
        val part = dt.split("-".toRegex()).toTypedArray()
        val mes_ = part[1].toInt()
        when (mes_) {
            1 -> return "enero"
            2 -> return "febrero"
            3 -> return "marzo"
            4 -> return "abril"
            5 -> return "mayo"
            6 -> return "junio"
            7 -> return "julio"
            8 -> return "agosto"
            9 -> return "septiembre"
            10 -> return "octubre"
            11 -> return "noviembre"
            12 -> return "diciembre"
        }
        return null
    }

    /**
     * Inflates the menu holding the opc item that onOptionsItemSelected turns into the Opciones
     * dialog.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_asistencia_huella, menu);
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.opc -> Opciones()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Builds the options dialog. Saving copies the selections into id_labor, id_cuartel and
     * id_clasificacion, then stores them in opcion_asistencia for fecha and campo.
     */
    fun Opciones() {
        val alertDialog = AlertDialog.Builder(this)
        val inflater = layoutInflater
        val vi = inflater.inflate(R.layout.editar_cuartel, null)
        val titulo = vi.findViewById<TextView>(R.id.titulo)
        val spinnerCuartel = vi.findViewById<Spinner>(R.id.cuartel)
        val spinnerLabor = vi.findViewById<Spinner>(R.id.labor)
        val guardar = vi.findViewById<Button>(R.id.guardar)
        val cancelar = vi.findViewById<Button>(R.id.salir)
        val spinnerClasf = vi.findViewById<Spinner>(R.id.clasificacion)
        val clasificaciones: MutableList<String> = ArrayList()
        val clasificationdatos: MutableList<Clasificacion> = ArrayList()
        val c = db.rawQuery(
            "select id_clasificacion,descripcion  from cuartel_clasificacion ORDER BY descripcion ASC",
            null
        )
        // The placeholder at position 0 keeps each spinner position one ahead of its index in
        // clasificationdatos.
        val label = resources.getString(R.string.Seleccione_clasificacion)
        clasificaciones.add(label)
        if (c.moveToFirst()) {
            do {
                val destino = c.getString(1)
                clasificaciones.add(destino)
                clasificationdatos.add(Clasificacion(c.getString(0), c.getString(1)))
            } while (c.moveToNext())
        }
        c.close()
        // With no classifications, the selector row is hidden and the cuartel spinner lists every
        // area of the campo, as with id "0". Otherwise the classification listener fills it.
        if (clasificationdatos.size == 0) {
            vi.findViewById<View>(R.id.item_clasif).visibility = View.GONE
            val areasAdapter: ArrayAdapter<*> =
                ArrayAdapter(this, R.layout.dimension_variedad, CargarCuartels("0"))
            spinnerCuartel.adapter = areasAdapter
        }
        val dataAdapterCls =
            ArrayAdapter(this, R.layout.dimension_variedad, clasificaciones)
        spinnerClasf.adapter = dataAdapterCls
        spinnerClasf.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(arg0: AdapterView<*>?, arg1: View, arg2: Int, arg3: Long) {
                // The placeholder lists every area of the campo, and any other position filters
                // areas by that classification's tipo. Each reload refills cuartels, so the loop
                // below then reselects the saved id_cuartel within the new list.
                if (spinnerClasf.selectedItemPosition == 0) {
                    val list = CargarCuartels("0")
                    val dataAdapter = ArrayAdapter(
                        applicationContext,
                        R.layout.dimension_variedad,
                        list
                    )
                    spinnerCuartel.adapter = dataAdapter
                } else {
                    val id = clasificationdatos[arg2 - 1].tipo
                    val list = CargarCuartels(id)
                    val dataAdapter = ArrayAdapter(
                        applicationContext,
                        R.layout.dimension_variedad,
                        list
                    )
                    spinnerCuartel.adapter = dataAdapter
                }
                // La posición 0 del spinner es la opción "Seleccione"
                var i = 0
                while (i < cuartels.size) {
                    // The int id is compared as text. For example, id_cuartel 12 matching "12" at
                    // index 3 selects spinner position 4.
                    if (cuartels[i].id_cuartel == id_cuartel.toString() + "") {
                        spinnerCuartel.setSelection(i + 1)
                        break
                    }
                    i++
                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {}
        }
        val dataAdapter2 =
            ArrayAdapter(this, R.layout.dimension_variedad, listaLabor())
        spinnerLabor.adapter = dataAdapter2
        // Preselects the saved classification and then the saved labor, offset by one for the
        // placeholder. A saved value that is not found leaves the placeholder selected.
        for (j in clasificationdatos.indices) {
            if (clasificationdatos[j].tipo == id_clasificacion) {
                spinnerClasf.setSelection(j + 1)
                break
            }
        }

        for (j in labors.indices) {
            if (labors[j].valor1 == id_labor) {
                spinnerLabor.setSelection(j + 1)
                break
            }
        }
        titulo.text = resources.getString(R.string.Opciones)
        alertDialog.setView(vi)
        val alerta = alertDialog.create()
        alerta.show()

        cancelar.setOnClickListener { view -> alerta.cancel() }
        guardar.setOnClickListener { view ->
            if (spinnerLabor.selectedItem.toString() != resources.getString(R.string.Seleccione_Labor)) {
                // The placeholder text means no labor, stored as 0 with the label hidden.
                // Otherwise the id comes from labors at position - 1.
                labor.visibility = View.VISIBLE
                labor.text = resources.getString(R.string.Labor) + ": " +
                        spinnerLabor.selectedItem.toString()
                id_labor = labors[spinnerLabor.selectedItemPosition - 1].valor1
            } else {
                id_labor = 0
                labor.visibility = View.GONE
            }
            if (spinnerCuartel.selectedItem.toString() != resources.getString(
                    R.string.Seleccione_cuartel
                )
            ) {
                cuartel.visibility = View.VISIBLE
                cuartel.setText(
                    resources.getString(R.string.AreaOperativa_) + " " + spinnerCuartel.selectedItem.toString() + ""
                )
                // Converts the stored text id to Int; a non-numeric id_interno would throw here.
                id_cuartel = cuartels[spinnerCuartel.selectedItemPosition - 1].id_cuartel.toInt()
            } else {
                id_cuartel = 0
                cuartel.setVisibility(View.GONE)
                cuartel.setText(resources.getString(R.string.AreaOperativa_))
            }
            // Unlike labor and cuartel, choosing the placeholder here leaves the previous
            // id_clasificacion unchanged.
            if (spinnerClasf.selectedItem.toString() != resources.getString(R.string.Seleccione_clasificacion)) {
                id_clasificacion = clasificationdatos[spinnerClasf.selectedItemPosition - 1].tipo
            }
            // The row is looked up and updated by fecha and the current campo. The insert path
            // stores the current campo.
            if (existeOpcion()) {
                // Updates every option row for today and campo. The new ids are already in the
                // fields, so the next record uses them even before this write.
                val registro = ContentValues()
                registro.put("labor", id_labor)
                registro.put("clasificacion", id_clasificacion)
                registro.put("cuartel", id_cuartel)
                registro.put("id_predio", campo)
                db.update(
                    "opcion_asistencia", registro,
                    "fecha =? and id_predio=?", arrayOf("$fecha", "$campo")
                )
            } else {
                val registro = ContentValues()
                registro.put("fecha", fecha)
                registro.put("labor", id_labor)
                registro.put("clasificacion", id_clasificacion)
                registro.put("cuartel", id_cuartel)
                registro.put("id_predio", campo)
                db.insert("opcion_asistencia", null, registro)
            }
            alerta.cancel()
        }
        alerta.show()
    }

    /**
     * Rebuilds the cuartel spinner's text list and the shared cuartels list together, so their
     * indexes stay offset by one. id_c "0" lists every area of the campo; any other value joins
     * cuarteles and keeps only areas whose cuartel has that clasificacion.
     */
    fun CargarCuartels(id_c: String): List<String> {
        val areas: MutableList<String> = ArrayList()
        val c: Cursor
        c = if (id_c == "0") {
            db.rawQuery(
                "select id_interno,area_operativa from predio_areas_operativas where id_predio =?" +
                        " ORDER BY area_operativa ASC", arrayOf("$campo")
            )
        } else {
            db.rawQuery(
                "select p.id_interno,p.area_operativa from predio_areas_operativas p, cuarteles c where p.id_predio =?" +
                        " and p.id_potrero = c.id_cuartel and c.clasificacion = ?" +
                        "  ORDER BY area_operativa ASC", arrayOf("$campo", id_c)
            )
        }
        // Cleared before filling, so rows from an earlier classification don't shift the indexes.
        cuartels.clear()
        val label = resources.getString(R.string.Seleccione_cuartel)
        areas.add(label)
        if (c.moveToFirst()) {
            do {
                val areas_ = c.getString(1)
                areas.add(areas_)
                cuartels.add(Cuartel(c.getString(0), c.getString(1), "", ""))
            } while (c.moveToNext())
        }
        c.close()
        return areas
    }

    /**
     * Lists labors with cosecha='T' for this campo and user, sorted by name, with the placeholder
     * first. Each row is also added to labors.
     */
    fun listaLabor(): List<String> {
        val labores: MutableList<String> = ArrayList()
        val c = db.rawQuery(
            "select id_labor,labor_agricola from labores" +
                    " where cosecha='T' and  campo=? and user=? ORDER BY labor_agricola ASC",
            arrayOf("$campo", "$usuario")
        )
        val label = resources.getString(R.string.Seleccione_Labor)
        labores.add(label)
        if (c.moveToFirst()) {
            do {
                val destino = c.getString(1)
                labores.add(destino)
                labors.add(Item(c.getInt(0), c.getString(1)))
            } while (c.moveToNext())
        }
        c.close()
        return labores
    }

    /**
     * For back, super.onKeyDown is not called, so the activity stays open until the positive
     * button calls finish.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val dialogoSalir = android.app.AlertDialog.Builder(this)
            dialogoSalir.setTitle(resources.getString(R.string.Alerta))
            dialogoSalir.setMessage(resources.getString(R.string.quiere_salir))
            dialogoSalir.setPositiveButton(resources.getString(R.string.si_)) { dialogo1, id -> finish() }
            dialogoSalir.setNegativeButton(resources.getString(R.string.Cancelar)) { dialog, id -> dialog.cancel() }
            dialogoSalir.create().show()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Returns the id of the first labor with that exact name, or 0 when none matches. It does not
     * filter by campo or user.
     */
    fun buscarIDLabor(labor: String): Int {
        var id_labor = 0
        var c: Cursor? = null
        c =
            db.rawQuery("select id_labor from labores where labor_agricola=?", arrayOf(labor))
        if (c!!.moveToFirst()) {
            id_labor = c.getInt(0)
        }
        return id_labor
    }

    /**
     * Only the latest fix is kept, and it is read when an exit is written.
     */
    override fun actual(ubicacion: Location) {
        latitud = ubicacion.latitude
        logitud = ubicacion.longitude
    }

    /**
     * Resumes the location updates that onStop stopped.
     */
    override fun onRestart() {
        super.onRestart()
        if (!gps.isEstadoUbicacion) {
            gps.activarUbicacion()
        }
    }

    override fun onStop() {
        super.onStop()
        if (gps.isEstadoUbicacion) {
            gps.detenerUbicacion()
        }
    }

    /**
     * Removes the queued restart before turning the reader off, so no scan starts on a destroyed
     * activity, then releases the device.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (gps.isEstadoUbicacion) {
            gps.detenerUbicacion()
        }
        reinicioHandler.removeCallbacks(reinicioHuellero)
        fingerprint.turnOffReader()
        fingerprint.unregisterDevice(this)

    }

    /**
     * Counts option rows for today in this campo.
     */
    fun existeOpcion(): Boolean {
        val c = db.rawQuery(
            "select count(*) from opcion_asistencia where fecha=? and id_predio=?", arrayOf("$fecha", "$campo")
        )
        // Opciones uses this result to choose between update and insert.
        if (c.moveToFirst() && c.getInt(0) != 0) {
            c.close()
            return true
        }
        c.close()
        return false
    }

    /**
     * Reads today's saved options for this campo and restores the ids. Subqueries resolve the
     * names: column 3 is the labor name, column 5 the area name, and column 4, the classification
     * description, is not shown. A zero labor or cuartel leaves its label as it is.
     */
    fun existeOpcionAsistencia() {
        // Uses generales.obtenerFecha() rather than the fecha field; both come from obtenerFecha
        // during onCreate.
        val c = db.rawQuery(
            "select labor,clasificacion,cuartel," +
                    "(select labor_agricola from labores where id_labor=labor)," +
                    "(select descripcion from cuartel_clasificacion where id_clasificacion=clasificacion)," +
                    "(select area_operativa from predio_areas_operativas where id_interno=cuartel) " +
                    " from opcion_asistencia where  fecha =? and id_predio=?",
            arrayOf("${generales.obtenerFecha()}", "$campo")
        )
        if (c.moveToFirst()) {
            id_labor = c.getInt(0)
            id_clasificacion = c.getString(1)
            id_cuartel = c.getInt(2)
            if (c.getInt(2) != 0) {
                cuartel.visibility = View.VISIBLE
                cuartel.setText(
                    resources.getString(R.string.AreaOperativa_) + " " + c.getString(5) + ""
                )
            }
            if (c.getInt(0) != 0) {
                labor.visibility = View.VISIBLE
                labor.setText(resources.getString(R.string.Labor) + ": " + c.getString(3) + "")
            }
        }
        c.close()
    }

    // Si la hora indicada fue hace menos de una hora, devuelve el tiempo que falta para cumplirla
    fun SiguenteIngreso(hora: String): Tiempo {
        // Empty input means no first exit yet, and it yields zero time with no wait.
        if (hora != "") {
            val tiempo: Long
            val horaPrivada = generales.obtenerDate(hora)
            val horaActual = generales.obtenerDate(generales.obtenerHora())
            // Elapsed milliseconds from hora to now. The value is negative when hora is later than
            // now, which falls into the no-wait branch.
            tiempo = horaActual.time - horaPrivada.time
            // Only the minute and second fields of the elapsed value are read from this Calendar.
            val c = Calendar.getInstance()
            c.timeInMillis = tiempo
            val minutos = c.get(Calendar.MINUTE)
            val segundos = c.get(Calendar.SECOND)
            val s = tiempo / 1000

            // For example, 20 min 15 s elapsed gives s = 1215, so the wait branch returns 60 - 15
            // = 45 and 60 - 20 - 1 = 39 with true (with a whole-hour time zone offset). Above 3600
            // s, or at 0 and below, the raw fields are returned with false.
            return if (s <= 3600 && s > 0) {
                Tiempo(
                    (60 - segundos),
                    (60 - minutos - 1),
                    true
                )
            } else {
                Tiempo(segundos, minutos, false)
            }
        } else {
            return Tiempo(0, 0, false)
        }
    }

    /**
     * Turns a raw capture into a template at 500 dpi and scores it against each template in
     * listHuella order, which is rut descending. The first score of 40 or more wins, so a later,
     * better match is never checked. With no match, rut stays the empty string and Cargar still
     * runs.
     */
    fun registroHuella(img: ByteArray) {
        val template = FingerprintTemplate(
            FingerprintImage(
                img,
                FingerprintImageOptions().dpi(500.0)
            )
        );
        // Primer trabajador cuya huella alcanza el puntaje mínimo de coincidencia
        var rut = ""
        for (huella in listHuella) {
            val matcher = FingerprintMatcher(huella.template).match(template)
            if ((matcher >= 40.0)) {
                rut = huella.rut
                break;
            }
        }
        // create may return null, hence the safe call. The player releases itself when the sound
        // ends.
        MediaPlayer.create(this, R.raw.sensor)?.apply {
            setOnCompletionListener { it.release() }
            start()
        }
        Cargar(rut)
        // alertSearch is set only by AlertaBuscarTrabajador on code 3, so before the first such
        // message this access throws.
        alertSearch.cancel()

        // Rearms the reader after 3000 ms. The toggle and onDestroy remove this callback.
        reinicioHandler.postDelayed(reinicioHuellero, 3000)
    }

    var printHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            status2 = msg.data.getInt("status")
            // Branches on status, the last code from updateHandler, rather than on status2. With 0
            // the image bytes are matched. Otherwise errorMessage is shown, and if the reader was
            // on, it is turned off and the toggle is reset.
            if (status == 0) {
                val imgBytes = msg.data.getByteArray("img")
                if (imgBytes != null) {
                    registroHuella(imgBytes)
                }
            } else {
                val errorMessage = msg.data.getString("errorMessage")
                txtFechaHora.text = errorMessage
                if (estadoHuellero) {
                    estadoHuellero = false
                    ingreso.text = getText(R.string.activar_huellero)
                    fingerprint.turnOffReader()
                }
            }
        }
    }


    /**
     * Loads every huella row for the current campo, ordered by rut descending. Column 3 is read as
     * a blob, and the other columns as text or ints, into Huella.
     */
    private fun getDatosRegistro(): List<Huella> {
        val datosRegistro: MutableList<Huella> = mutableListOf()
        var sql = ("select h.numero_huella,h.rut,h.img_huella," +
                "h.huella,h.predio,h.estado from huella h " +
                "where h.predio =? order by h.rut desc")

        val c = db.rawQuery(sql, arrayOf("$campo"))
        if (c.moveToFirst()) {
            do {
                datosRegistro.add(
                    Huella(
                        c.getInt(0),
                        c.getString(1),
                        c.getString(2),
                        c.getBlob(3),
                        c.getInt(4),
                        c.getInt(5),
                    )
                )
            } while (c.moveToNext())
        }
        c.close()
        return datosRegistro;
    }

    /**
     * Shows the remove-finger dialog and keeps it in alertSearch. Each call replaces the stored
     * reference.
     */
    fun AlertaBuscarTrabajador() {
        val alertDialog = AlertDialog.Builder(this);
        val vi: View = layoutInflater.inflate(R.layout.quitar_dedo_huellero, null)
        alertDialog.setView(vi)
        alertSearch = alertDialog.create()
        alertSearch.show()
    }

    // Muestra el estado del lector de huellas según el código recibido
    var updateHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            status = msg.data.getInt("status")
            when (status) {
                1 -> {
                    txtFechaHora.text = "Configurar lector";
                }
                2 -> {
                    txtFechaHora.text = "Coloque el dedo en el huellero";
                }
                3 -> {
                    txtFechaHora.text = "Dedo detectado";
                    // Opens the dialog that registroHuella cancels after matching.
                    AlertaBuscarTrabajador()

                }
                4 -> {
                    txtFechaHora.text = "Recibiendo imagen";
                }
                5 -> {
                    txtFechaHora.text = "Lector encendida"
                }
                0 -> {
                    txtFechaHora.text = "Huella digital capturada con éxito"
                }
                6 -> {
                    txtFechaHora.text = "Se ha quitado el dedo del lector"
                }
                7 -> {
                    txtFechaHora.text = "La lectora está apagada";
                }
                else -> {
                    // Any unlisted code is treated as an error: its errorMessage is shown, and if
                    // the reader was on, it is turned off and the toggle is reset.
                    txtFechaHora.text = msg.data.getString("errorMessage")
                    if (estadoHuellero) {
                        estadoHuellero = false
                        ingreso.text = getText(R.string.activar_huellero)
                        fingerprint.turnOffReader()
                    }
                }

            }
        }
    }

    /**
     * Shows a timed dialog with rut and name. estado 1 and 2 pick the entry or exit title, and any
     * other value shows dato as the title. The dialog closes itself after 2000 ms.
     */
    fun RegistroAsistencia(rut: String?, nombre: String?, dato: String, estado: Int) {
        val alertDialog = AlertDialog.Builder(this)
        val inflater = layoutInflater
        val vi = inflater.inflate(R.layout.layout, null)
        val titulo = vi.findViewById<TextView>(R.id.titulo)
        val Rut = vi.findViewById<TextView>(R.id.rut)
        val nom = vi.findViewById<TextView>(R.id.nombre)
        alertDialog.setView(vi)

        var tiempo = 2000
        when (estado) {
            1 -> titulo.text = getString(R.string.Asistencia_entrada)
            2 -> titulo.text = getString(R.string.Asistencia_salida)
            else -> titulo.text = dato
        }


        Rut.text = rut
        nom.text = nombre
        val alert = alertDialog.create()
        alert.show()
        // Handler() binds to the calling thread's looper, so this must run on the main thread, as
        // it does when called from the handlers above.
        Handler().postDelayed({
            alert.cancel()
        }, tiempo.toLong())

    }

    /**
     * Error dialog that shows a fixed error label with the given message and closes after 2000 ms.
     */
    fun RegistroProblema(nombre: String?) {
        val alertDialog = AlertDialog.Builder(this)
        val inflater = layoutInflater
        val vi = inflater.inflate(R.layout.error, null)
        val nom = vi.findViewById<TextView>(R.id.nombre)
        val dato = vi.findViewById<TextView>(R.id.rut)
        dato.text = getText(R.string.error)
        nom.text = nombre
        alertDialog.setView(vi)

        val tiempo = 2000
        val alert = alertDialog.create()
        alert.show()
        Handler().postDelayed({ alert.cancel() }, tiempo.toLong())
    }
}
