/*
 * Runs a fingerprint check-in screen. The reader sends progress codes and captured images to two
 * main-thread handlers. Each image is matched against the campo's stored templates, and the
 * matched worker's rut goes to Cargar. Cargar compares the current time with noon to decide
 * whether to insert a new asistencia_ row or fill the second entry of an open one. GPS callbacks
 * keep latitud and logitud current so each write carries a location. An options dialog stores the
 * day's labor, cuartel and clasificacion in opcion_asistencia, and onCreate reloads them, so rows
 * inserted later carry those ids.
 */
package cl.reset.guillermo.appsofia.vista.gestion.asistenia

import android.annotation.SuppressLint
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
import cl.reset.guillermo.appsofia.modelo.gestion.Trabajadores

import com.machinezoo.sourceafis.FingerprintImage
import com.machinezoo.sourceafis.FingerprintImageOptions
import com.machinezoo.sourceafis.FingerprintMatcher
import com.machinezoo.sourceafis.FingerprintTemplate

import kotlinx.android.synthetic.main.activity_asistencia_ingreso_huella.*

import java.util.Calendar

/**
 * Implements Gps.Ubicacion, so actual receives each location fix while location is active.
 */
class AsistenciaIngresoHuella : AppCompatActivity(),Gps.Ubicacion {
    /**
     * usuario and campo come from the intent extras "user" and "campo". campo scopes every query
     * on this screen; usuario is written to each inserted row and filters the labor list.
     */
    private var usuario: String? = null
    private var campo: String? = null
    lateinit var gps: Gps
    /**
     * Last position reported through actual. Both stay 0.0 until the first fix, so rows written
     * earlier store "0.0,0.0".
     */
    var latitud = 0.0
    var logitud = 0.0
    lateinit var creaBaseDeDatos: BD_Sofia
    lateinit var db: SQLiteDatabase

    /**
     * rut of the last identified worker. registrarIngreso and registrarIngreso2 read this field,
     * so Cargar sets it before calling them.
     */
    private var rut: String? = null
    /**
     * Filled by existeTrabajador on a hit and left unchanged on a miss.
     */
    private var trabajador: Trabajadores? = null
    /**
     * Day key from generales.obtenerFecha(), taken once in onCreate and used by every asistencia_
     * and opcion_asistencia query that reads it.
     */
    private var fecha: String? = null
    var requestCode = 1
    /**
     * calendar1 is pinned to 12:00:00 in onCreate and serves as the noon boundary. calendar2 gets
     * the current hour, minute and second on each check-in.
     */
    lateinit var calendar1: Calendar
    /**
     * status holds the last code handled by updateHandler; status2 holds the last code handled by
     * printHandler.
     */
    var status = 0
    var status2 = 0
    lateinit var calendar2: Calendar
    /**
     * Ids chosen in Opciones or loaded by existeOpcionAsistencia, where 0 means none chosen. They
     * are copied into each inserted asistencia_ row. id_clasificacion is a string whose "0" plays
     * the same role.
     */
    var id_cuartel = 0
    var id_labor = 0
    /**
     * Rows behind the cuartel and labor spinners, without their placeholder entries, so spinner
     * position p maps to index p-1.
     */
    private val cuartels:MutableList<Cuartel> = ArrayList()
    private val labors: MutableList<Item> = ArrayList()
    var id_clasificacion = "0"
    var generales= FuncionesGenerales()
    lateinit var alertSearch:AlertDialog
    /**
     * True while the reader is meant to be scanning. It decides whether the button turns the
     * reader off or on, and whether a capture is followed by a new scan.
     */
    var estadoHuellero = false
    lateinit var fingerprint:Fingerprint
    /**
     * Templates for this campo, read once in onCreate. Enrolments made later are not seen until
     * the activity is created again.
     */
    var listHuella:List<Huella> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        idioma().verificar_idioma(this)
        setContentView(R.layout.activity_asistencia_ingreso_huella)

        val extras = intent.extras
        if (extras != null) {
            usuario= extras.getString("user")
            campo = extras.getString("campo")
        }
        // Only calendar1's hour, minute and second are set, to noon. Both calendars keep the date
        // they got here, so Cargar's comparison depends only on the time of day.
        calendar1 = Calendar.getInstance()
        calendar2 = Calendar.getInstance()
        calendar1.set(Calendar.HOUR_OF_DAY, 12)
        calendar1.set(Calendar.MINUTE, 0)
        calendar1.set(Calendar.SECOND, 0)
        fecha= generales.obtenerFecha()

        // The writable database stays open for the activity's life and is shared by every query
        // below.
        creaBaseDeDatos = BD_Sofia(this)
        db = creaBaseDeDatos.getWritableDatabase()
        txtCampo.text = resources.getString(R.string.Campo)+": "+Select_db().buscarCampo(campo,application)
        gps = Gps(this)
        // Location is switched on when it is off, so actual can start delivering fixes before the
        // first check-in.
        if(!gps.isEstadoUbicacion()){
            gps.activarUbicacion()
        }
        // Restores the day's saved labor, cuartel and clasificacion before any check-in can use
        // them.
        existeOpcionAsistencia()

        fingerprint= Fingerprint()
        // Templates are loaded before the button can start the reader, since registroHuella scans
        // this list.
        listHuella = getDatosRegistro()
        // The button toggles the reader. When on, it turns the reader off and relabels itself;
        // otherwise it marks the reader on and starts a scan.
        ingreso.setOnClickListener {
            if(estadoHuellero){
                fingerprint.turnOffReader()
                ingreso.text = getText(R.string.activar_huellero)
                estadoHuellero = false
            }else{
                estadoHuellero = true
                ingreso.text = getText(R.string.desactivar_huellero)
                InicialHuellero()
            }
        }

    }

    // Códigos de estado enviados por el lector de huellas
    var updateHandler: Handler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        // Shows a message for each reader code. Code 3 also opens the remove-finger dialog that
        // registroHuella later closes. Code -1 and any unlisted code show the reader's error text;
        // if the reader was on, they also turn it off and reset the button, so the user must start
        // it again.
        override fun handleMessage(msg: Message) {
            status = msg.data.getInt("status")
            when (status) {
                0 -> {
                    txtFechaHora.text = "Huella digital capturada con éxito"
                }
                1 -> txtFechaHora.text = "Configurar lector"
                2 -> txtFechaHora.text =
                    "Coloque el dedo en el huellero"
                3 -> {
                    txtFechaHora.text = "Dedo detectado"
                    AlertaBuscarTrabajador()
                }
                4 -> txtFechaHora.text =
                    "Recibiendo imagen"
                5 -> txtFechaHora.text =
                    "Lector encendida"
                6 -> txtFechaHora.text =
                    "Se ha quitado el dedo del lector"
                7 -> txtFechaHora.text =
                    "La lectora está apagada"
                -1 -> {
                    txtFechaHora.text = msg.data.getString("errorMessage")
                    if(estadoHuellero){
                        estadoHuellero = false
                        ingreso.text = getText(R.string.activar_huellero)
                        fingerprint.turnOffReader()
                    }
                }
                else -> {
                    txtFechaHora.text = msg.data.getString("errorMessage")
                    if(estadoHuellero){
                        estadoHuellero = false
                        ingreso.text = getText(R.string.activar_huellero)
                        fingerprint.turnOffReader()
                    }
                }
            }
        }
    }
    var printHandler:Handler = object : Handler(Looper.getMainLooper()) {
        // When status is 0 and the message carries image bytes, the bytes go to registroHuella for
        // matching. Otherwise the error text is shown, and the reader is turned off as in
        // updateHandler.
        override fun handleMessage(msg: Message) {
            status2 = msg.data.getInt("status")
            if (status == 0) {
                val img = msg.data.getByteArray("img")
                if (img != null) {

                    registroHuella(img)
                }
            }else{
                val res = msg.data.getString("errorMessage")
                txtFechaHora.text = res
                if(estadoHuellero){
                    estadoHuellero = false
                    ingreso.text = getText(R.string.activar_huellero)
                    fingerprint.turnOffReader()
                }
            }

        }
    }

    /**
     * Starts one scan: progress codes arrive on updateHandler and the capture on printHandler.
     * After each capture, registroHuella calls this again while estadoHuellero is true.
     */
    fun InicialHuellero(){
        fingerprint.scan(this,printHandler,updateHandler)
    }

    /**
     * Registers attendance for a rut. existeTrabajador must succeed first, which also fills
     * trabajador. The time from obtenerHora goes into calendar2 and is compared with the noon
     * calendar1: 1 means before noon, 0 exactly noon, -1 after. For example, 09:15:00 gives 1 and
     * 14:30:00 gives -1. Before noon only a first entry can be made. At or after noon the time
     * goes into hora_entrada2, either in a new row or in an open row whose second entry is empty.
     */
    fun Cargar(ruts:String?) {
        if (existeTrabajador(ruts)) {
            var hora_entrada_formateada = generales.obtenerHora()

            if (trabajador != null) {

                // Expects obtenerHora to return three colon-separated numbers; fewer parts or
                // non-numeric parts throw here.
                var hora = FuncionesGenerales().obtenerHora()
                val parts = hora.split(":")

                calendar2.set(Calendar.HOUR_OF_DAY, parts[0].toInt())
                calendar2.set(Calendar.MINUTE, parts[1].toInt())
                calendar2.set(Calendar.SECOND, parts[2].toInt())
                val intNow = calendar1.compareTo(calendar2)
                when (intNow) {
                    // existeRegistro returns true when no open row exists for the worker today.
                    // This branch then inserts a new row with the time as hora_entrada and the
                    // location in ubicacion_entrada.
                    1 -> if (existeRegistro(trabajador!!.rut)) {
                        this.rut = trabajador!!.rut
                        txtRut.text = trabajador!!.rut
                        txtNombre.text = trabajador!!.nombre + " " + trabajador!!.apellidoP

                        txtFechaHora.text = """
                        ${resources.getString(R.string.Ingreso)}
                        $fecha
                        $hora_entrada_formateada
                        """.trimIndent()
                        RegistroAsistencia(trabajador!!.rut,trabajador!!.nombre + " " + trabajador!!.apellidoP,"",1)
                        registrarIngreso(hora_entrada_formateada, "")
                    } else {

                        // An open row already exists, so the morning entry is not repeated; only
                        // the warning dialog with estado 3 is shown.
                        this.rut = trabajador!!.rut
                        txtRut.text = trabajador!!.rut
                        txtNombre.text = trabajador!!.nombre + " " + trabajador!!.apellidoP
                        RegistroAsistencia(trabajador!!.rut,trabajador!!.nombre + " " + trabajador!!.apellidoP,resources.getString(R.string.Ingreso_ya_registrado),3)
                    }
                    // Exactly noon: with no open row, a new row is inserted with only
                    // hora_entrada2 filled and the location in ubicacion_entrada2.
                    0 -> if (existeRegistro(trabajador!!.rut)) {
                        this.rut = trabajador!!.rut
                        txtRut.text = trabajador!!.rut
                        txtNombre.text = trabajador!!.nombre + " " + trabajador!!.apellidoP
                        txtFechaHora.text = """
                        ${resources.getString(R.string.Ingreso)}
                        $fecha
                        $hora_entrada_formateada
                        """.trimIndent()

                        txtCampo.text = resources.getString(R.string.Campo)+": "+Select_db().buscarCampo(campo,application)
                        // This branch shows its dialog through generales.RegistroAsistencia rather
                        // than the local RegistroAsistencia.
                        generales.RegistroAsistencia(trabajador!!.rut,trabajador!!.nombre + " " + trabajador!!.apellidoP,1,this)
                        registrarIngreso("", hora_entrada_formateada)
                    } else if (existeIngresoTarde(trabajador!!.rut)) {
                        // An open row exists whose hora_entrada2 is empty, so the time goes into
                        // that row's second entry instead of a new row.
                        this.rut = trabajador!!.rut
                        txtRut.text = trabajador!!.rut
                        txtNombre.text = trabajador!!.nombre + " " + trabajador!!.apellidoP
                        txtFechaHora.text = """
                        ${resources.getString(R.string.Ingreso)}
                        $fecha
                        $hora_entrada_formateada
                        """.trimIndent()
                        generales.RegistroAsistencia(trabajador!!.rut,trabajador!!.nombre + " " + trabajador!!.apellidoP,1,this)
                        registrarIngreso2(hora_entrada_formateada)
                    } else {
                        // Both entries are already set for today, so nothing is written.
                        this.rut = trabajador!!.rut
                        txtRut.text = trabajador!!.rut
                        txtNombre.text = trabajador!!.nombre + " " + trabajador!!.apellidoP
                        RegistroAsistencia(trabajador!!.rut,trabajador!!.nombre + " " + trabajador!!.apellidoP,resources.getString(R.string.Ingreso_ya_registrado),3)
                    }
                    -1 -> if (existeRegistro(trabajador!!.rut)) {
                        // After noon, the same three cases apply as at noon: a new row with only
                        // the second entry, an update of an empty second entry, or the
                        // already-registered warning.
                        this.rut = trabajador!!.rut
                        txtRut.text = trabajador!!.rut
                        txtNombre.text = trabajador!!.nombre + " " + trabajador!!.apellidoP
                        txtFechaHora.text = """
                        ${resources.getString(R.string.Ingreso)}
                        $fecha
                        $hora_entrada_formateada
                        """.trimIndent()
                        RegistroAsistencia(trabajador!!.rut,trabajador!!.nombre + " " + trabajador!!.apellidoP,"",1)
                        registrarIngreso("", hora_entrada_formateada)
                    } else if (existeIngresoTarde(trabajador!!.rut)) {
                        this.rut = trabajador!!.rut
                        txtRut.text = trabajador!!.rut
                        txtNombre.text = trabajador!!.nombre + " " + trabajador!!.apellidoP
                        txtFechaHora.text = """
                        ${resources.getString(R.string.Ingreso)}
                        $fecha
                        $hora_entrada_formateada
                        """.trimIndent()
                        RegistroAsistencia(trabajador!!.rut,trabajador!!.nombre + " " + trabajador!!.apellidoP,"",1)
                        registrarIngreso2(hora_entrada_formateada)
                    } else {
                        this.rut = trabajador!!.rut
                        txtRut.text = trabajador!!.rut
                        txtNombre.text = trabajador!!.nombre + " " + trabajador!!.apellidoP
                        txtCampo.text = resources.getString(R.string.Campo)+": "+Select_db().buscarCampo(campo,application)
                        RegistroAsistencia(trabajador!!.rut,trabajador!!.nombre + " " + trabajador!!.apellidoP,resources.getString(R.string.Ingreso_ya_registrado),3)
                    }
                    else -> {
                    }
                }
            }
        }
        else{
            // Unknown rut: the labels are cleared, an error dialog is shown, and no row is
            // written.
            txtRut.text = ""
            txtNombre.text = ""
            txtFechaHora.text = ""
            RegistroProblema(getString(R.string.Trabajador_no_registrado))
        }
    }

    /**
     * Looks up the worker by rut within campo. On a hit it builds trabajador from the three name
     * columns, with fixed "0" for the last two fields. On a miss trabajador keeps its previous
     * value, so callers go by the returned flag. A null rut is sent as the text "null".
     */
    fun existeTrabajador(rut: String?): Boolean {
        val cursFil =
            db.rawQuery("select nombre,apellido_paterno,apellido_materno from trabajador where rut=? and campo=?", arrayOf(rut.toString(), campo.toString()))
        if (cursFil.moveToFirst()) {
            this.trabajador = Trabajadores(
                null, rut, cursFil.getString(0), cursFil.getString(1), cursFil.getString(2), "0", "0"
            )
        }
        val existe = cursFil.moveToFirst()
        cursFil.close()
        return existe
    }


    /**
     * Inserts the day's row for the field rut. Exactly one of hora1 and hora2 is expected to be
     * set. When only hora1 is set the location goes to ubicacion_entrada, otherwise to
     * ubicacion_entrada2, and the other column keeps "0,0". The row is marked actualizar '1' and
     * cerrada 'no', with mes from generales.mes, ano from fecha, and the current labor, cuartel
     * and clasificacion ids.
     */
    fun registrarIngreso(hora1: String, hora2: String) {
        var ubicacion1 = "0,0"
        var ubicacion2 = "0,0"
        if(hora1 != "" && hora2 == ""){
            ubicacion1 = latitud.toString() + "," + logitud
        }else{
            ubicacion2 = latitud.toString() + "," + logitud
        }
        val registroAsistencia =
            "INSERT INTO asistencia_ (campo,fecha,trabajador,hora_entrada,hora_entrada2,user,actualizar,cerrada,mes,ano,labor,cuartel,ubicacion_entrada,ubicacion_entrada2,clasificacion)" +
                    "values(?,?,?,?,?,?,'1','no',?,?,?,?,?,?,?)"
        db.execSQL(registroAsistencia, arrayOf<Any?>(campo.toString(), fecha.toString(), rut.toString(), hora1, hora2, usuario.toString(), generales.mes(fecha),
                    ano(fecha), id_labor.toString(), id_cuartel.toString(), ubicacion1, ubicacion2, id_clasificacion))}


    /**
     * Fills the second entry of the worker's open row for fecha in the current campo.
     * Used after existeIngresoTarde found that row's hora_entrada2 empty.
     */
    fun registrarIngreso2(hora:String){
        // The latest fix is stored as "latitude,longitude"; it stays "0.0,0.0" before any fix.
        var ubicacion2 = latitud.toString() + "," + logitud
        // Updates every open row for this worker, day and campo, not only the row
        // existeIngresoTarde read.
        val actualizarIngreso = "Update asistencia_ set hora_entrada2 =?,ubicacion_entrada2=? where trabajador =? and " + "fecha = ? and campo = ? and cerrada='no' "
        db.execSQL(actualizarIngreso, arrayOf<Any?>(hora, ubicacion2, rut.toString(), fecha.toString(), campo.toString()))
    }



    /**
     * Returns true when the query finds no open row for the worker, day and campo; callers treat
     * true as no entry yet. use closes the cursor even if moveToFirst throws.
     */
    fun existeRegistro(rut: String):Boolean{
        return db.rawQuery("select hora_entrada from asistencia_ where trabajador=? and fecha=? and campo=? and cerrada='no'   ", arrayOf(rut, fecha.toString(), campo.toString())).use { !it.moveToFirst() }
    }

    /**
     * True only when an open row exists and the first such row's hora_entrada2 is exactly the
     * empty string. A NULL hora_entrada2 or no open row gives false.
     */
    fun existeIngresoTarde(rut: String):Boolean{
        val cursor = db.rawQuery("select hora_entrada2 from asistencia_ where trabajador=? and fecha=?   and campo=? and cerrada='no'   ", arrayOf(rut, fecha.toString(), campo.toString()))
        if (cursor.moveToFirst()){

            val vacio = cursor.getString(0) == ""
            cursor.close()
            return vacio
        }
        cursor.close()
        return false

    }
    /**
     * Returns the text before the first dash in fecha; for a fecha shaped A-B-C it returns A. A
     * null fecha throws.
     */
    fun ano(fecha: String?):String{
        val parts = fecha!!.split("-")
        return parts[0]
    }
    override fun onPause() {
        super.onPause()
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_asistencia_huella, menu)
        return super.onPrepareOptionsMenu(menu)
    }
    /**
     * The opc item opens the Opciones dialog; super is still called afterwards.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.opc -> {
                this.Opciones()
            }
        }
        return super.onOptionsItemSelected(item)
    }
    /**
     * Opens a dialog to choose the day's clasificacion, cuartel and labor. Each spinner list
     * starts with a placeholder, so position p matches index p-1 in listaClasificacion, cuartels
     * or labors. Choosing a clasificacion reloads the cuartel list filtered by it and reselects
     * the current cuartel. Guardar copies the choices into the id fields and labels, then upserts
     * them into opcion_asistencia for fecha and campo.
     */
    fun Opciones(){
        val adb = AlertDialog.Builder(this@AsistenciaIngresoHuella)
        val view = layoutInflater.inflate(R.layout.editar_cuartel, null)
        val titulo = view.findViewById<TextView>(R.id.titulo)
        val cuartels = view.findViewById<Spinner>(R.id.cuartel)
        val labors = view.findViewById<Spinner>(R.id.labor)
        val guardar = view.findViewById<Button>(R.id.guardar)
        val salir = view.findViewById<Button>(R.id.salir)
        val clasificacion = view.findViewById<Spinner>(R.id.clasificacion)

        val list: MutableList<String> = ArrayList()
        val listaClasificacion: MutableList<Clasificacion> = ArrayList()

        val cursor = db.rawQuery("select id_clasificacion,descripcion from cuartel_clasificacion ORDER BY descripcion ASC", null)
        list.add(resources.getString(R.string.Seleccione_clasificacion))
        if (cursor.moveToFirst()) {
            do {
                list.add(cursor.getString(1))
                listaClasificacion.add(Clasificacion(cursor.getString(0),cursor.getString(1)))
            } while (cursor.moveToNext())
        }
        cursor.close()
        // With no classifications the row is hidden and the cuartel spinner is filled with every
        // area of the campo right away.
        if(listaClasificacion.size == 0){
            view.findViewById<View>(R.id.item_clasif).visibility = View.GONE
            cuartels.adapter = ArrayAdapter(this, R.layout.dimension_variedad, CargarCuartels("0"))
        }

        clasificacion.adapter = ArrayAdapter(this@AsistenciaIngresoHuella, R.layout.dimension_variedad, list)

        clasificacion.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                // Position 0 is the placeholder and loads every area; any other position loads
                // only areas whose cuartel has that classification.
                if(clasificacion.selectedItemPosition == 0){
                    cuartels.adapter = ArrayAdapter(applicationContext, R.layout.dimension_variedad, CargarCuartels("0"))
                }else{
                    cuartels.adapter = ArrayAdapter(applicationContext, R.layout.dimension_variedad, CargarCuartels(listaClasificacion[position-1].tipo))
                }
                // The list was just rebuilt, so the stored id_cuartel is searched again and
                // selected at i+1 to skip the placeholder. With no match the placeholder stays
                // selected.
                for (i in this@AsistenciaIngresoHuella.cuartels.indices) {
                    if (this@AsistenciaIngresoHuella.cuartels[i].id_cuartel == id_cuartel.toString()) {
                        cuartels.setSelection(i + 1)
                        break
                    }
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        // listaLabor also appends to this.labors, which the preselection loop and Guardar index
        // into.
        labors.adapter = ArrayAdapter(this@AsistenciaIngresoHuella, R.layout.dimension_variedad, listaLabor())





        // Preselects the saved clasificacion and labor, offset by one for the placeholder. An id
        // with no matching entry leaves the placeholder selected.
        var i = 0
        while (i < listaClasificacion.size) {
            if (listaClasificacion[i].tipo == id_clasificacion) {
                clasificacion.setSelection(i + 1)
                break
            }
            i++
        }
        i = 0
        while (i < this.labors.size) {
            if (this.labors[i].valor1 == id_labor) {
                labors.setSelection(i + 1)
                break
            }
            i++
        }

        titulo.text = resources.getString(R.string.Opciones)
        adb.setView(view)
        val alertDialog = adb.create()
        alertDialog.show()
        salir.setOnClickListener { alertDialog.cancel() }
        guardar.setOnClickListener {
            //asigna el nombre de la seleccion
            if(labors.selectedItem.toString() == resources.getString(R.string.Seleccione_Labor)){
                // The placeholder maps to id 0 and hides the label. Any other entry shows its name
                // and takes its id from labors at position-1.
                labor.visibility = View.GONE
                id_labor = 0
            }else{
                labor.visibility = View.VISIBLE
                labor.text = resources.getString(R.string.Labor)+": "+labors.selectedItem
                id_labor = this.labors[labors.selectedItemPosition-1].valor1
            }
            if(cuartels.selectedItem.toString() == resources.getString(R.string.Seleccione_cuartel)){
                cuartel.visibility = View.GONE
                cuartel.text = resources.getString(R.string.AreaOperativa_)
                id_cuartel = 0
            }else{
                cuartel.visibility = View.VISIBLE
                cuartel.text = resources.getString(R.string.AreaOperativa_)+" "+cuartels.selectedItem
                // The stored id is the area's id_interno parsed to Int; a non-numeric id_interno
                // throws here.
                id_cuartel = this.cuartels[cuartels.selectedItemPosition-1].id_cuartel.toInt()
            }
            // Leaving the placeholder selected keeps the previous id_clasificacion rather than
            // resetting it to "0".
            if(clasificacion.selectedItem.toString() != resources.getString(R.string.Seleccione_clasificacion)){
                id_clasificacion = listaClasificacion[clasificacion.selectedItemPosition-1].tipo
            }
            // existeOpcion counts rows by fecha and campo, and the update below also matches on
            // both.
            if(existeOpcion()){
                val values = ContentValues()
                values.put("labor",id_labor)
                values.put("clasificacion",id_clasificacion)
                values.put("cuartel",id_cuartel)
                values.put("id_predio",campo)
                db.update("opcion_asistencia",values,"fecha =? and id_predio=?",arrayOf(fecha.toString(), campo.toString()))
            }else{
                val values = ContentValues()
                values.put("fecha",fecha)
                values.put("labor",id_labor)
                values.put("clasificacion",id_clasificacion)
                values.put("cuartel",id_cuartel)
                values.put("id_predio",campo)
                // fecha is written only on insert, since the update finds the row by it.
                db.insert("opcion_asistencia",null,values)
            }
            alertDialog.cancel()
        }
        alertDialog.show()
    }
    /**
     * Builds the cuartel spinner list and replaces this.cuartels with the matching rows. id_c "0"
     * lists every area of campo. Any other value lists areas whose linked cuartel (p.id_potrero =
     * c.id_cuartel) has that classification. Each Cuartel keeps id_interno as its id, which
     * Guardar later stores as id_cuartel.
     */
    fun CargarCuartels(id_c: String): List<String> {
        var cursor: Cursor
        val listar:MutableList<String> = ArrayList()
        cursor = if(id_c == "0"){
            db.rawQuery("select id_interno,area_operativa from predio_areas_operativas where id_predio =? ORDER BY area_operativa ASC", arrayOf(campo.toString()))
        }else{
            db.rawQuery("select p.id_interno,p.area_operativa from predio_areas_operativas p, cuarteles c where p.id_predio =? and p.id_potrero = c.id_cuartel and c.clasificacion =? ORDER BY area_operativa ASC", arrayOf(campo.toString(), id_c))
        }
        // Cleared before filling so indices keep matching the returned list minus its placeholder.
        this.cuartels.clear()
        listar.add(resources.getString(R.string.Seleccione_cuartel))
        if (cursor.moveToFirst()) {
            do {
                listar.add(cursor.getString(1))
                val cuartel = Cuartel(cursor.getString(0),cursor.getString(1),"","")
                this.cuartels.add(cuartel)
            } while (cursor.moveToNext())
        }
        cursor.close()
        return listar
    }


    /**
     * Lists labors with cosecha 'T' for campo and usuario, placeholder first, sorted by name, and
     * appends each to this.labors with its numeric id.
     */
    fun listaLabor():List<String>{
        val listar:MutableList<String> = ArrayList()
        val cursor = db.rawQuery("select id_labor,labor_agricola from labores where cosecha='T' and  campo=? and user=? ORDER BY labor_agricola ASC", arrayOf(campo.toString(), usuario.toString()))
        listar.add(resources.getString(R.string.Seleccione_Labor))
        if (cursor.moveToFirst()) {
            do {
                listar.add(cursor.getString(1))
                this.labors.add(Item(cursor.getInt(0),cursor.getString(1)))
            } while (cursor.moveToNext())
        }
        cursor.close()

        return listar
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if ((KeyEvent.KEYCODE_BACK == keyCode)) {
            //Preguntamos al usuario si desea abandonar la aplicación.
            val builder = android.app.AlertDialog.Builder(this)
            builder.setTitle(resources.getString(R.string.Alerta))
            builder.setMessage(resources.getString(R.string.quiere_salir))
            builder.setPositiveButton(resources.getString(R.string.si_)) { _, _ -> finish() }
            builder.setNegativeButton(resources.getString(R.string.Cancelar)) { dialog, _ -> dialog.cancel() }
            builder.create().show()
            // super is skipped for back, so the default back action does not run; only the yes
            // button finishes the activity.
            return false
        }
        return super.onKeyDown(keyCode, event)
    }



    /**
     * Stores each fix so the next insert or update writes it as the location.
     */
    override fun actual(ubicacion: Location) {
        latitud = ubicacion.latitude
        logitud = ubicacion.longitude
    }

    /**
     * Returning to the screen turns location back on and starts the reader at once, whereas
     * onCreate waits for the button.
     */
    override fun onRestart() {
        super.onRestart()
        if(!gps.isEstadoUbicacion()){
            gps.activarUbicacion()
        }
        estadoHuellero = true
        ingreso.text = getText(R.string.desactivar_huellero)
        InicialHuellero()
    }
    /**
     * Leaving the screen stops location updates and turns the reader off. The button label is not
     * reset here, but onRestart sets it again.
     */
    override fun onStop() {
        super.onStop()

        if(gps.isEstadoUbicacion()){
            gps.detenerUbicacion()
        }
        fingerprint.turnOffReader()
        estadoHuellero = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops location only if it is still active after onStop.
        if(gps.isEstadoUbicacion()){
            gps.detenerUbicacion()
        }
    }



    /**
     * True when opcion_asistencia holds at least one row for fecha and campo; Guardar uses it to
     * choose between update and insert.
     */
    fun existeOpcion():Boolean{
        val cursor = db.rawQuery("select count(*) from opcion_asistencia where fecha=? and id_predio=?",arrayOf(fecha.toString(), campo.toString()))
        var existe = false
        if (cursor.moveToFirst()){
            if(cursor.getInt(0)!= 0){
                existe = true
            }
        }
        cursor.close()
        return existe
    }

    /**
     * Loads the saved options for today and campo into the id fields. The subqueries fetch the
     * labor name and area name, so the labels show names. A label is made visible only when its id
     * is non-zero. With no saved row, the ids keep their defaults.
     */
    fun existeOpcionAsistencia(){
        val cursor = db.rawQuery("select labor,clasificacion,cuartel,(select labor_agricola from labores where id_labor=labor),(select descripcion from cuartel_clasificacion where id_clasificacion=clasificacion),(select area_operativa from predio_areas_operativas where id_interno=cuartel)  from opcion_asistencia where  fecha =? and id_predio=?",arrayOf("${generales.obtenerFecha()}", campo.toString()))
        if (cursor.moveToFirst()){
            id_labor = cursor.getInt(0)
            id_clasificacion = cursor.getString(1)
            id_cuartel = cursor.getInt(2)


            if(cursor.getInt(2) != 0){
                cuartel.visibility = View.VISIBLE
                cuartel.text = resources.getString(R.string.AreaOperativa_)+" "+cursor.getString(5)

            }
            if(cursor.getInt(0) != 0){
                labor.visibility = View.VISIBLE
                labor.text = resources.getString(R.string.Labor)+": "+cursor.getString(3)
            }



        }
        cursor.close()
    }
    /**
     * Turns the captured image bytes into a template at 500 dpi and compares it with each stored
     * template, taking the first whose score reaches 40. With no match rut stays empty. A sound
     * plays, Cargar registers or rejects the rut, and the remove-finger dialog opened on status 3
     * is closed.
     */
    fun registroHuella(img:ByteArray){
        var rut = ""
        val probe = FingerprintTemplate(
            FingerprintImage(
                img, FingerprintImageOptions().dpi(500.0)))

        // Stops at the first template that passes, in list order (rut descending), not at the best
        // score. For example, an earlier entry scoring 45 wins over a later one that would score
        // 80.
        for (i in listHuella){
            val matcher = FingerprintMatcher(i.template)

            if (matcher.match(probe) >= 40){
                rut = i.rut
                break
            }
        }

        // Each capture creates a new player, which releases itself when playback ends.
        val player = MediaPlayer.create(this,R.raw.sensor)
        player.setOnCompletionListener { it.release() }
        player.start()
        Cargar(rut)
        alertSearch.cancel()
        // Scanning restarts 3 s after each capture while the reader is still on, so the next
        // worker can check in without pressing the button.
        Handler().postDelayed({
            if(estadoHuellero){
                InicialHuellero()
            }
        }, 3000)

    }
    /**
     * Reads all huella rows for campo ordered by rut descending. The blob column huella is passed
     * to Huella as its fourth argument, and registroHuella matches against each entry's template.
     */
    private fun getDatosRegistro():List<Huella>{
        val listar:MutableList<Huella> = ArrayList()
        val cursor = db.rawQuery("select h.numero_huella,h.rut,h.img_huella,h.huella,h.predio,h.estado from huella h where h.predio =? order by h.rut desc", arrayOf(campo.toString()))
        if (cursor.moveToFirst()) {
            do {
                listar.add(Huella(
                    cursor.getInt(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getBlob(3),
                    cursor.getInt(4),
                    cursor.getInt(5)
                    ))
            } while (cursor.moveToNext())
        }
        cursor.close()
        return listar
    }
    /**
     * Keeps the dialog in alertSearch so registroHuella can close it; each detection creates a new
     * dialog and replaces the reference.
     */
    fun AlertaBuscarTrabajador(){

        val  builder = AlertDialog.Builder(this)
        builder.setView(layoutInflater.inflate(R.layout.quitar_dedo_huellero,null))
        alertSearch = builder.create()
        alertSearch.show()


    }
    /**
     * Shows a result dialog with rut and name that cancels itself after 2000 ms. estado 1 and 2
     * pick fixed titles; any other estado uses dato as the title.
     */
    fun RegistroAsistencia(rut:String?,nombre:String?,dato:String,estado:Int ) {
        //estado = 1 mostrar asistencia
        //estado = 2 mostrar salida
        //estado = 3 mostrar problema
        val  builder = AlertDialog.Builder(this)
        val view = layoutInflater.inflate(R.layout.layout, null)
        val asistencia = view.findViewById(R.id.titulo) as TextView
        val result = view.findViewById(R.id.rut) as TextView
        val na = view.findViewById(R.id.nombre) as TextView
        val txt:String = when (estado ) {
            1 -> getString(R.string.Asistencia_entrada)
            2 -> getString(R.string.Asistencia_salida)
            else -> dato
        }
        asistencia.text = txt
        result.text = rut
        na.text = nombre
        builder.setView(view)
        val alertDialog = builder.create()
        alertDialog.show()
        // Handler() binds to the calling thread's looper, so the cancel runs on the thread that
        // showed the dialog.
        val handler = Handler()

        val runnable = Runnable {
            alertDialog.cancel()
        }
        handler.postDelayed(runnable, 2000)
    }
    /**
     * Shows an error dialog with a fixed title and the given message, closed after 2000 ms as in
     * RegistroAsistencia.
     */
    fun RegistroProblema(nombre:String?) {
        val builder = AlertDialog.Builder(this)
        val view = layoutInflater.inflate(R.layout.error, null)
        val result = view.findViewById(R.id.rut) as TextView
        val na = view.findViewById(R.id.nombre) as TextView
        result.setText(getText(R.string.error))
        na.text = nombre
        builder.setView(view)
        val alertDialog = builder.create()
        alertDialog.show()
        val handler = Handler()
        val runnable = Runnable {
            alertDialog.cancel()
        }
        handler.postDelayed(runnable, 2000)
    }
}
