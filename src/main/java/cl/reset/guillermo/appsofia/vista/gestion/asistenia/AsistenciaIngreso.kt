/*
 * Records workers' arrival on an Android screen. It links over Bluetooth to a bonded reader, and
 * each four-field reading whose last field is E=0, or each worker picked from a list, is checked
 * against the local trabajador table and written to asistencia_ as a morning or an afternoon
 * entry. onCreate wires up the reader spinner, the handler that parses reader messages and the
 * disconnect receiver, and onResume refills the reader list from the bonded devices. Cargar
 * chooses the branch by comparing the current time with a fixed cutoff. It then calls
 * registrarIngreso for a new row, or registrarIngreso2 to fill the second entry of an open row.
 * Labor, cuartel and the GPS position are kept in fields, set by the options dialog and by the Gps
 * callback, and are stored with each new row.
 */
package cl.reset.guillermo.appsofia.vista.gestion.asistenia

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales
import cl.reset.guillermo.appsofia.controlador.general.Select_db
import cl.reset.guillermo.appsofia.controlador.general.idioma
import cl.reset.guillermo.appsofia.controlador.gestion.Socket
import cl.reset.guillermo.appsofia.controlador.rastreo.Gps
import cl.reset.guillermo.appsofia.modelo.gestion.Clasificacion
import cl.reset.guillermo.appsofia.modelo.gestion.Cuartel
import cl.reset.guillermo.appsofia.modelo.gestion.Trabajadores
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores.ListaDeTrabajadores

import java.util.Calendar

/**
 * Implements Gps.Ubicacion so that position updates arrive in actual and are kept for the next
 * database write.
 */
class AsistenciaIngreso : AppCompatActivity(), Gps.Ubicacion  {
    /**
     * Bonded devices in spinner order, shifted by one: spinner position i maps to index i-1,
     * because position 0 holds the Seleccione_Lector placeholder.
     */
    private val bluetoothDevices = ArrayList<BluetoothDevice>()
    private var arrayAdapter: ArrayAdapter<String>? = null
    /**
     * Assigned only when a reader is chosen in the spinner or the sync icon is tapped; every other
     * use depends on that having happened first.
     */
    lateinit var mThreadConnected: Socket
    lateinit var handler: Handler
    /**
     * Taken from the launching intent and used as text in every worker, record and cuartel query,
     * so a missing extra is sent as the text "null".
     */
    private var campo: String? = null
    lateinit var calendar1:Calendar
    /**
     * Read once in onCreate; all record lookups, inserts and updates use this date, not the date
     * at the moment of the reading.
     */
    private var fecha:String = ""
    internal var db: SQLiteDatabase? = null
    lateinit var creaBaseDeDatos: BD_Sofia
    private var usuario: String? = null
    private var rut: String? = null
    /**
     * Becomes true as soon as any connection attempt starts, even one that later fails; together
     * with conexionEstado it makes the back key ask for confirmation.
     */
    internal var verifica: Boolean = false
    /**
     * Request code for the worker list; it has the same value as REQUEST_ENABLE_BT.
     */
    internal var requestCode = 1
    /**
     * Filled as a side effect of existeTrabajador and left unchanged when a lookup misses, so it
     * only describes the rut of the last successful lookup.
     */
    private var trabajador: Trabajadores? = null
    lateinit var calendar2: Calendar
    /**
     * True from the reader's OK reply until an ACL disconnect of that same device.
     */
    private var conexionEstado:Boolean = false
    /**
     * Last spinner position chosen. The sync icon reconnects to bluetoothDevices[valor-1], so it
     * must be at least 1 before that icon is used.
     */
    private var valor:Int = 0
    /**
     * Mirrors the cuartel spinner entries after the first one; CargarCuartels rebuilds both
     * together, and guardar indexes it by spinner position minus one.
     */
    private val cuartels = ArrayList<Cuartel>()
    /**
     * Zero means no labor was chosen; the value is stored as text in each new asistencia_ row, as
     * is id_cuartel.
     */
    internal var id_labor: Int = 0
    internal var id_cuartel: Int = 0
    /**
     * Names of the last saved labor and cuartel. The dialog lists them as first entries once a
     * choice has been shown, and guardar skips the id lookup while the selection still equals
     * them.
     */
    private var lab: String = ""
    private var cuar: String = ""
    internal var cantida: Int = 0
    internal var layout: RelativeLayout ?= null
    internal var scrollView:ScrollView ?= null
    internal var generales = FuncionesGenerales()
    lateinit var gps:Gps
    /**
     * Last fix reported to actual; these stay 0.0 until the first one arrives, and
     * registrarIngreso then stores "0.0,0.0".
     */
    internal var latitud: Double= 0.0
    internal var longitud: Double = 0.0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        idioma().verificar_idioma(this)
        setContentView(R.layout.activity_asistencia_ingreso)
        val bundle  = intent.extras
        if (bundle != null) {
            usuario = bundle.getString("user")
            campo = bundle.getString("campo")
        }
        findViewById<TextView>(R.id.txtInfo).text = resources.getString(R.string.Conectese_a_un_lector_Lila)
        calendar1= Calendar.getInstance()
        calendar2= Calendar.getInstance()
        // Calendar is lenient by default, so 12 h plus 60 min plus 60 s normalizes to 13:01:00
        // today; this is the cutoff Cargar compares against, and its millisecond field keeps the
        // value from getInstance.
        calendar1.set(Calendar.HOUR_OF_DAY, 12)
        calendar1.set(Calendar.MINUTE,60)
        calendar1.set(Calendar.SECOND,60)

        fecha = FuncionesGenerales().obtenerFecha()
        creaBaseDeDatos = BD_Sofia(this)
        // One writable connection is kept in db for the life of the screen; the query helpers
        // return false or empty lists when it is null.
        db= creaBaseDeDatos!!.writableDatabase

        findViewById<TextView>(R.id.txtCampo).text = resources.getString(R.string.Campo)+": "+ Select_db().buscarCampo(campo,application)
        // Reads handler only when tapped, after onCreate has assigned it below. It reconnects to
        // the last chosen reader, so it requires valor to be at least 1.
        findViewById<ImageView>(R.id.syncs).setOnClickListener {
            findViewById<ImageView>(R.id.syncs).visibility = View.GONE
            verifica = true
            mThreadConnected = Socket(this@AsistenciaIngreso,bluetoothDevices[valor-1].address,handler)
            findViewById<TextView>(R.id.txtInfo).text = resources.getString(R.string.Conectando_a)+" "+findViewById<Spinner>(R.id.spnBluetooth).selectedItem.toString()+"..."
        }
        // Built with the no-argument Handler constructor, so it runs on the looper of the thread
        // that creates it, here the main thread, and may touch views directly. The text comes from
        // the dato1 extra, or else from Socket.texto.
        handler= @SuppressLint("HandlerLeak")
        object : Handler() {
            override fun handleMessage(msg: Message) {
                try {
                    val mensaje = msg.data.getString("dato1") ?: Socket.texto(msg)
                    if (mensaje != null) {
                        // Splits on semicolons and drops trailing empty fields: "a;b;c;E=0;" gives
                        // five pieces, the empty last one is dropped, and four remain, so a
                        // trailing separator still matches the four-field case.
                        val datos = mensaje.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        if (datos.size==4){
                            // Only four-field readings ending in E=0 are treated as a worker, with
                            // field 0 as the rut and field 1 as the name. "bip1" is written at
                            // once and "auts 1,1,0" 3 s later. Other four-field readings get that
                            // command after 3.5 s, and only while connected.
                            if (datos[3] == "E=0"){
                                mThreadConnected.escribir("bip1\n")
                                // This call also fills trabajador; Cargar then repeats the lookup
                                // for the same rut before deciding what to store.
                                if (existeTrabajador(datos[0])){
                                    findViewById<TextView>(R.id.txtRut).text = datos[0]
                                    findViewById<TextView>(R.id.txtNombre).text = datos[1]
                                    Cargar(datos[0])
                                }else{
                                    // Unknown rut: the info lines are cleared, then the rut and
                                    // the name are shown together on the name line.
                                    vaciarCampos()
                                    findViewById<TextView>(R.id.txtRut).text = resources.getString(R.string.Trabajador_no_registrado)
                                    findViewById<TextView>(R.id.txtNombre).text = datos[0]+" "+datos[1]
                                }
                                Handler().postDelayed({mThreadConnected.escribir("auts 1,1,0\n")},3000)
                            }else{
                                if (conexionEstado) {
                                    Handler().postDelayed({mThreadConnected.escribir("auts 1,1,0\n")},3500)
                                }
                            }
                        }else{
                            // Messages other than the four-field ones: E400 reports the failure
                            // and shows the sync icon again for a retry, OK marks the link live,
                            // locks the spinner and sends the first command, and anything else is
                            // ignored.
                            if (mensaje == "E400") {
                                findViewById<TextView>(R.id.txtRut).text = resources.getString(R.string.no_se_pudo_conectar_intente_nuevamente)
                                findViewById<ImageView>(R.id.syncs).visibility = View.VISIBLE
                            }else if (mensaje == "OK") {
                                conexionEstado = true
                                findViewById<Spinner>(R.id.spnBluetooth).isEnabled = false
                                findViewById<ImageView>(R.id.imgBTh).setImageResource(R.drawable.bt_on)
                                mThreadConnected.escribir("auts 1,1,0\n")
                                findViewById<TextView>(R.id.txtRut).text =  resources.getString(R.string.Esperando_lectura_de_pulsera)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception raised while handling a message is printed and dropped, so the
                    // handler keeps serving later messages.
                    e.printStackTrace()
                }
            }
        }

        // Left empty here; descubrirDispositivosBT fills it on every onResume.
        arrayAdapter = ArrayAdapter(this, R.layout.bluetooth)
        findViewById<Spinner>(R.id.spnBluetooth).adapter = arrayAdapter
        findViewById<Spinner>(R.id.spnBluetooth).onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, i: Int, l: Long) {
                // The spinner reports position 0 when it is first laid out; the placeholder
                // comparison skips it. Any other position i connects to bluetoothDevices[i-1] and
                // locks the spinner until a disconnect re-enables it.
                if (findViewById<Spinner>(R.id.spnBluetooth).selectedItem != resources.getString(R.string.Seleccione_Lector)) {
                    findViewById<TextView>(R.id.txtInfo).text = resources.getString(R.string.Conectando_a)+" "+findViewById<Spinner>(R.id.spnBluetooth).selectedItem.toString()+"..."
                    verifica = true
                    mThreadConnected = Socket(applicationContext,bluetoothDevices[i-1].address,handler)
                    findViewById<Spinner>(R.id.spnBluetooth).isEnabled = false
                    valor = i
                    findViewById<ImageView>(R.id.syncs).visibility = View.GONE
                }
            }
            override fun onNothingSelected(adapterView: AdapterView<*>) {}
        }
        // Listens for ACL disconnects so that losing the reader re-enables reader selection and
        // the sync icon.
        val filter = IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        registerReceiver(mReceiver, filter)
        gps = Gps(this)
        // Location is only switched on here when fine location is already granted; nothing on this
        // screen asks for it.
        if(checkLocationPermission()) {
            if (!gps.isEstadoUbicacion()) {
                gps.activarUbicacion()
            }
        }
    }

    /**
     * Shows and stores attendance for a rut coming from the reader or the worker list. The current
     * time is parsed as H:M:S into calendar2 and compared with the cutoff in calendar1. For
     * example, at 14:20:05 calendar2 is later than 13:01:00 and compareTo returns -1, which is the
     * afternoon branch; at 09:15:00 it returns 1, the morning branch. Each write is preceded by
     * generales.RegistroAsistencia with flag 1.
     */
    fun Cargar(ruts:String?){
        if (existeTrabajador(ruts)) {
            // hora1 is the time that is shown and stored. The comparison parses a second
            // obtenerHora call, which needs at least three colon-separated numeric parts.
            val hora1 = generales.obtenerHora()
            if (trabajador != null) {
                        val hora = FuncionesGenerales().obtenerHora()
                        val horas = hora.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        calendar2.set(Calendar.HOUR_OF_DAY, Integer.parseInt(horas[0]))
                        calendar2.set(Calendar.MINUTE, Integer.parseInt(horas[1]))
                        calendar2.set(Calendar.SECOND,horas[2].toInt())
                        /*comparar la hora de corte (calendar1) con la hora actual*/
                        when(calendar1.compareTo(calendar2)){
                            -1->{
                                // After the cutoff with no open row for today: a new row is
                                // inserted with an empty hora_entrada and this time as
                                // hora_entrada2, and the position goes to ubicacion_entrada2.
                                if(!existeRegistro(trabajador!!.rut)) {
                                    rut = trabajador!!.rut
                                    findViewById<TextView>(R.id.txtRut).text = resources.getString(R.string.rut)+": "+trabajador!!.rut
                                    findViewById<TextView>(R.id.txtNombre).text = resources.getString(R.string.nombre)+": "+trabajador!!.nombre+" "+trabajador!!.apellidoP
                                    findViewById<TextView>(R.id.txtFechaHora).text = resources.getString(R.string.Ingreso)+"\n"+fecha+"\n"+hora1
                                    generales.RegistroAsistencia(trabajador!!.rut,trabajador!!.nombre+" "+trabajador!!.apellidoP,1,this)
                                    registrarIngreso("",hora1)
                                }else{
                                    // For an open row, a morning row whose second entry is still
                                    // empty gets that entry and the position by update. A row with
                                    // the second entry already set only shows the worker and campo
                                    // again, with no time and no write.
                                    if (existeIngresoTarde(trabajador!!.rut)){
                                        rut = trabajador!!.rut
                                        findViewById<TextView>(R.id.txtRut).text = resources.getString(R.string.rut)+": "+trabajador!!.rut
                                        findViewById<TextView>(R.id.txtNombre).text = resources.getString(R.string.nombre)+": "+trabajador!!.nombre+" "+trabajador!!.apellidoP
                                        findViewById<TextView>(R.id.txtFechaHora).text = resources.getString(R.string.Ingreso)+"\n"+fecha+"\n"+hora1
                                        generales.RegistroAsistencia(trabajador!!.rut,trabajador!!.nombre+" "+trabajador!!.apellidoP,1,this)
                                        registrarIngreso2(hora1)
                                    }else{
                                        rut = trabajador!!.rut
                                        findViewById<TextView>(R.id.txtRut).text = resources.getString(R.string.rut)+": "+trabajador!!.rut
                                        findViewById<TextView>(R.id.txtNombre).text = resources.getString(R.string.nombre)+": "+trabajador!!.nombre+" "+trabajador!!.apellidoP
                                        findViewById<TextView>(R.id.txtCampo).text = resources.getString(R.string.Campo)+": "+ Select_db().buscarCampo(campo,application)
                                    }
                                }
                            }
                            // compareTo gives 0 only when both instants match to the millisecond,
                            // including the millisecond fields each Calendar kept from onCreate.
                            // The branch writes like the afternoon one but shows
                            // Ingreso_ya_registrado when nothing is written.
                            0->{
                                if(!existeRegistro(trabajador!!.rut)) {
                                    rut = trabajador!!.rut
                                    findViewById<TextView>(R.id.txtRut).text = resources.getString(R.string.rut)+": "+trabajador!!.rut
                                    findViewById<TextView>(R.id.txtNombre).text = resources.getString(R.string.nombre)+": "+trabajador!!.nombre+" "+trabajador!!.apellidoP
                                    findViewById<TextView>(R.id.txtFechaHora).text = resources.getString(R.string.Ingreso)+"\n"+fecha+"\n"+hora1
                                    findViewById<TextView>(R.id.txtCampo).text = resources.getString(R.string.Campo)+": "+ Select_db().buscarCampo(campo,application)
                                    generales.RegistroAsistencia(trabajador!!.rut,trabajador!!.nombre+" "+trabajador!!.apellidoP,1,this)
                                    registrarIngreso("",hora1)
                                }else{
                                    if (existeIngresoTarde(trabajador!!.rut)){
                                        rut = trabajador!!.rut
                                        findViewById<TextView>(R.id.txtRut).text = resources.getString(R.string.rut)+": "+trabajador!!.rut
                                        findViewById<TextView>(R.id.txtNombre).text = resources.getString(R.string.nombre)+": "+trabajador!!.nombre+" "+trabajador!!.apellidoP
                                        findViewById<TextView>(R.id.txtFechaHora).text = resources.getString(R.string.Ingreso)+"\n"+fecha+"\n"+hora1
                                        generales.RegistroAsistencia(trabajador!!.rut,trabajador!!.nombre+" "+trabajador!!.apellidoP,1,this)
                                        registrarIngreso2(hora1)
                                    }else{
                                        rut = trabajador!!.rut
                                        findViewById<TextView>(R.id.txtRut).text = resources.getString(R.string.rut)+": "+trabajador!!.rut
                                        findViewById<TextView>(R.id.txtNombre).text = resources.getString(R.string.nombre)+": "+trabajador!!.nombre+" "+trabajador!!.apellidoP
                                        findViewById<TextView>(R.id.txtFechaHora).text = resources.getString(R.string.Ingreso_ya_registrado)
                                    }
                                }
                            }
                            // Before the cutoff: a new row gets the time in hora_entrada and an
                            // empty hora_entrada2, which lets a later afternoon reading fill it.
                            // Any open row for today only shows Ingreso_ya_registrado.
                            1->{
                                if(!existeRegistro(trabajador!!.rut)) {
                                    rut = trabajador!!.rut
                                    findViewById<TextView>(R.id.txtRut).text = resources.getString(R.string.rut)+": "+trabajador!!.rut
                                    findViewById<TextView>(R.id.txtNombre).text = resources.getString(R.string.nombre)+": "+trabajador!!.nombre+" "+trabajador!!.apellidoP
                                    findViewById<TextView>(R.id.txtFechaHora).text = resources.getString(R.string.Ingreso)+"\n"+fecha+"\n"+hora1
                                    generales.RegistroAsistencia(trabajador!!.rut,trabajador!!.nombre+" "+trabajador!!.apellidoP,1,this)
                                    registrarIngreso(hora1,"")
                                }else{
                                    rut = trabajador!!.rut
                                    findViewById<TextView>(R.id.txtRut).text = resources.getString(R.string.rut)+": "+trabajador!!.rut
                                    findViewById<TextView>(R.id.txtNombre).text = resources.getString(R.string.nombre)+": "+trabajador!!.nombre+" "+trabajador!!.apellidoP
                                    findViewById<TextView>(R.id.txtFechaHora).text = resources.getString(R.string.Ingreso_ya_registrado)
                                }
                            }
                        }
            }
        }else {
            // Reached when the rut is not found for this campo or db is null; the raw value is
            // shown on the name line.
            findViewById<TextView>(R.id.txtRut).text = resources.getString(R.string.Trabajador_no_registrado)
            findViewById<TextView>(R.id.txtNombre).text = ruts
            findViewById<TextView>(R.id.txtFechaHora).text = ""
        }
    }

    override fun onResume() {
        super.onResume()
        descubrirDispositivosBT()
    }

    /**
     * Rebuilds the reader list from bonded devices with the placeholder first, so list positions
     * stay one ahead of bluetoothDevices. No bonded devices closes the screen, Bluetooth off opens
     * the enable dialog, and no adapter only shows a toast, leaving just the placeholder. It also
     * runs again after returning from the enable request.
     */
    private fun descubrirDispositivosBT() {
        arrayAdapter!!.clear()
        bluetoothDevices.clear()
        arrayAdapter!!.add(resources.getString(R.string.Seleccione_Lector))
        val mBluetooth = BluetoothAdapter.getDefaultAdapter()
        if (mBluetooth != null) {
            if (mBluetooth.isEnabled) {
                val pairedDevices = mBluetooth.bondedDevices
                if (pairedDevices.size > 0) {
                    for (device in pairedDevices) {
                        bluetoothDevices.add(device)
                        arrayAdapter!!.add(device.name)
                    }
                }else{
                    Toast.makeText(this,resources.getString(R.string.No_hay_dispositivos_emparejados), Toast.LENGTH_LONG).show()
                    finish()
                }
            }else{
                muestraDialogoConfirmacionActivacion()
            }
        }else{
            Toast.makeText(this, resources.getString(R.string.El_dispositivo_no_soporta), Toast.LENGTH_LONG).show()
        }
    }

    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // Any ACL disconnect broadcast gets here, from any device. The UI resets only while
            // conexionEstado is true and the device is the linked reader.
            if (BluetoothDevice.ACTION_ACL_DISCONNECTED == action){
                cantida =1
                // conexionEstado is checked first and && short-circuits, so mThreadConnected is
                // only read after an OK reply, by which time it has been created.
                if(conexionEstado && mThreadConnected.isConnectedTo(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE))){
                    Toast.makeText(application,resources.getString(R.string.Se_Perdio_Conexion_con_Lila), Toast.LENGTH_LONG).show()
                    conexionEstado = false
                    findViewById<Spinner>(R.id.spnBluetooth).isEnabled = true
                    findViewById<ImageView>(R.id.imgBTh).setImageResource(R.drawable.bt_off)
                    findViewById<ImageView>(R.id.syncs).visibility = View.VISIBLE
                }
            }
        }
    }
    /**
     * Yes starts the system request to enable Bluetooth with REQUEST_ENABLE_BT; no closes the
     * screen.
     */
    private fun muestraDialogoConfirmacionActivacion() {
        AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(resources.getString(R.string.Activar_Bluetooth))
                .setMessage(resources.getString(R.string.BT_esta_desactivado))
                .setPositiveButton(resources.getString(R.string.si_)) { dialogo, _ ->
                    startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT)
                    dialogo.cancel()
                }
                .setNegativeButton(resources.getString(R.string.No)) { dialogo, _ ->
                    this@AsistenciaIngreso.finish()
                    dialogo.cancel()
                }.show()

    }

    /**
     * Back, while a connection was attempted or is live, opens a confirmation instead. Returning
     * without calling super keeps the default back handling from running here. On yes, "exit" is
     * written and the socket cancelled only when connected, then the screen finishes.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (conexionEstado || verifica) {
                val alert = AlertDialog.Builder(this)
                alert.setTitle(resources.getString(R.string.Alerta))
                alert.setMessage(resources.getString(R.string.Esta_segura_quiere_salir))
                alert.setPositiveButton(resources.getString(R.string.si_)
                ) { di, _ ->
                    if (conexionEstado)
                    {
                        mThreadConnected.escribir("exit")
                        mThreadConnected.cancel()
                    }
                    finish()
                    di.cancel()
                }
                alert.setNegativeButton(resources.getString(R.string.Cancelar)) { di, _ -> di.cancel() }
                alert.create().show()

                return false
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    fun existeTrabajador(rut:String?): Boolean {
        var existe = false
        if (db != null){
            // Looks up the rut within the current campo. On a hit, nombre and both surnames go
            // into trabajador; a null rut is sent as the text "null".
            val cursor = db!!.rawQuery("select nombre,apellido_paterno,apellido_materno from trabajador where rut=? and campo=?",arrayOf(rut.toString(), campo.toString()))
            if (cursor.moveToFirst()){
                existe = true
                trabajador = Trabajadores(null,rut,cursor.getString(0),cursor.getString(1),cursor.getString(2),"0","0")
            }
        }
        return existe
    }

    /**
     * Inserts today's row with actualizar '1' and cerrada 'no'. The position goes to
     * ubicacion_entrada when only hora1 is set (the morning call) and to ubicacion_entrada2
     * otherwise, and the other column keeps "0,0". mes supplies the month name and ano the year,
     * which must parse as a number.
     */
    fun registrarIngreso(hora1:String,hora2:String){
        val latitudes : Double
        val longitudes : Double
        var ubicacion1 = "0,0"
        var ubicacion2 = "0,0"
        if (hora1 != "" && hora2 == ""){
            latitudes = latitud
            longitudes = longitud
            ubicacion1 = "$latitudes,$longitudes"
        }else{
            latitudes = latitud
            longitudes = longitud
            ubicacion2 = "$latitudes,$longitudes"

        }
        val sql = "INSERT INTO asistencia_ (campo,fecha,trabajador,hora_entrada,hora_entrada2," +
                "user,actualizar,cerrada,mes,ano,labor,cuartel,ubicacion_entrada,ubicacion_entrada2)values(?,?,?,?," +
                "?,?,'1','no',?,?,?,?,?,?)"
        db?.execSQL(sql, arrayOf<Any?>(campo.toString(), fecha, rut.toString(), hora1,
                hora2, usuario.toString(), mes(fecha).toString(), ano(fecha).toLong(),
                id_labor.toString(), id_cuartel.toString(), ubicacion1, ubicacion2))
    }

    /**
     * Updates every row for this worker and date, whatever its campo or cerrada, with the second
     * entry time and the current position. rut must already have been set by Cargar.
     */
    fun registrarIngreso2(hora:String) {
        val latitudes : Double = latitud
        val longitudes : Double = longitud
        val ubicacion = "$latitudes,$longitudes"
        val we = "Update asistencia_ set hora_entrada2 =?, ubicacion_entrada2=? where trabajador =? and fecha = ? "
        db?.execSQL(we, arrayOf<Any?>(hora, ubicacion, rut.toString(), fecha))
    }

    /**
     * True when any open row (cerrada 'no') exists for this worker, the screen's fecha and campo.
     */
    fun existeRegistro(rut:String):Boolean{
        var existe = false
        db?.let {
            val cursor  = it.rawQuery("select hora_entrada from asistencia_ "+
                    "  where trabajador=? and fecha=? "+
                    "  and campo=? and cerrada='no'   ",arrayOf(rut, fecha, campo.toString()))
            if (cursor.moveToFirst()) {
                existe = true
            }
        }
        return existe
    }

    fun existeIngresoTarde(rut:String):Boolean{
        var existe = false
        db?.let {
            val cursor  = it.rawQuery("select hora_entrada2  from asistencia_ "+
                    "  where trabajador=? and fecha=? "+
                    "  and campo=? and cerrada='no'   ",arrayOf(rut, fecha, campo.toString()))
            if (cursor.moveToFirst()) {
                // True while the second entry is still the empty text that a morning insert
                // stores. A SQL NULL comes back as a null String, so it counts as false.
                existe = cursor.getString(0) == ""
            }
        }
        return existe
    }

    fun vaciarCampos(){
        findViewById<TextView>(R.id.txtRut).text = ""
        findViewById<TextView>(R.id.txtNombre).text = ""
        findViewById<TextView>(R.id.txtFechaHora).text = ""
        findViewById<TextView>(R.id.txtCampo).text = ""
    }

    /**
     * Takes the first dash-separated part of fecha as the year.
     */
    internal fun ano(fecha: String): String {
        val fechas = fecha.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        return fechas[0]
    }
    //obtener mes
    internal fun mes(fecha: String): String? {
        // Parses the second dash-separated part as a number, e.g. "03" gives 3 and then "marzo".
        // Values outside 1 to 12 give null, which registrarIngreso stores as the text "null".
        val mes = fecha.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        var mess: String? = null
        when (Integer.parseInt(mes[1])) {
            1 -> mess = "enero"
            2 -> mess = "febrero"
            3 -> mess = "marzo"
            4 -> mess = "abril"
            5 -> mess = "mayo"
            6 -> mess = "junio"
            7 -> mess = "julio"
            8 -> mess = "agosto"
            9 -> mess = "septiembre"
            10 -> mess = "octubre"
            11 -> mess = "noviembre"
            12 -> mess = "diciembre"
        }
        return mess
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.clear()
        menuInflater.inflate(R.menu.menu_asistencia,menu)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // buscar opens the worker list and opc opens the labor and cuartel dialog.
        when(item.itemId){
            R.id.buscar ->{BuscarTrabajador()}
            R.id.opc ->{Opciones()}
        }
        return super.onOptionsItemSelected(item)
    }

    fun BuscarTrabajador(){
        // Passes user and campo on to ListaDeTrabajadores with fixed extras; the chosen worker
        // comes back through onActivityResult.
        val intent = Intent(this, ListaDeTrabajadores::class.java)
        intent.putExtra("user",usuario)
        intent.putExtra("campo",campo)
        intent.putExtra("fundo","")
        intent.putExtra("tipo","T")
        intent.putExtra("opc",2)
        startActivityForResult(intent,requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try{
            super.onActivityResult(requestCode, resultCode, data)
            // Both request codes are 1, so the Bluetooth enable result passes this check as well;
            // only a result carrying extras reaches Cargar, which reads the rut from valor2. Any
            // exception is ignored.
            if (requestCode == this.requestCode){
                val bundle = data?.extras
                if (bundle != null){
                    Cargar(bundle.getString("valor2"))
                }

            }
        }catch (e: Exception){
        }
    }

    /**
     * Lets the user pick a labor and a cuartel, the latter optionally narrowed by clasificacion;
     * the fields change only when guardar is pressed.
     */
    fun Opciones(){
        val mBuilder = androidx.appcompat.app.AlertDialog.Builder(this)
        val mView = layoutInflater.inflate(R.layout.editar_cuartel, null)
        val titulo  = mView.findViewById<TextView>(R.id.titulo)
        val cuartel = mView.findViewById<Spinner>(R.id.cuartel)
        val labor = mView.findViewById<Spinner>(R.id.labor)
        val salir  = mView.findViewById<Button>(R.id.salir)
        val guardar  = mView.findViewById<Button>(R.id.guardar)
        val clasificacion  = mView.findViewById<Spinner>(R.id.clasificacion)
        val lista = ArrayList<String>()
        val clases = ArrayList<Clasificacion>()
        // clases runs parallel to lista after its placeholder, so lista position p matches
        // clases[p-1].
        val cursor = BD_Sofia(this).readableDatabase.rawQuery("select id_clasificacion,descripcion  from cuartel_clasificacion ORDER BY descripcion ASC",null)
        lista.add(resources.getString(R.string.Seleccione_clasificacion))
        if(cursor.moveToFirst()){
            do{
                lista.add(cursor.getString(1))
                clases.add(Clasificacion(cursor.getString(0),cursor.getString(1)))
            }while(cursor.moveToNext())
        }
        // With no classifications the row is hidden and all cuartels of campo are loaded straight
        // away.
        if (clases.size == 0){
            mView.findViewById<View>(R.id.item_clasif).visibility = View.GONE
            cuartel.adapter = ArrayAdapter(this, R.layout.dimension_variedad, CargarCuartels("0"))
        }
        clasificacion.adapter = ArrayAdapter(this, R.layout.dimension_variedad, lista)
        // Attaching the adapter selects position 0, which loads all cuartels; picking a
        // classification reloads them filtered by its tipo, which also rebuilds the cuartels
        // field.
        clasificacion.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                if (clasificacion.selectedItem.toString()== resources.getString(R.string.Seleccione_clasificacion)){
                    val listas = CargarCuartels("0")
                    cuartel.adapter = ArrayAdapter(this@AsistenciaIngreso, R.layout.dimension_variedad, listas)
                }else{
                    val tipo = clases[position-1].tipo
                    val listas = CargarCuartels(tipo)
                    cuartel.adapter = ArrayAdapter(this@AsistenciaIngreso, R.layout.dimension_variedad, listas)
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }
        labor.adapter = ArrayAdapter(this, R.layout.dimension_variedad, listaLabor())

        titulo.text = resources.getString(R.string.Opciones)
        mBuilder.setView(mView)
        val dialog = mBuilder.create()
        dialog.show()

        salir.setOnClickListener { dialog.cancel() }
        guardar.setOnClickListener {
            if(labor.selectedItem.toString() == resources.getString(R.string.Seleccione_Labor)){
                // findViewById here searches the activity layout, not mView, so these are the
                // labor and cuartel labels on the main screen.
                findViewById<TextView>(R.id.labor).visibility = View.GONE
                id_labor= 0
            }else{
                // Skips the lookup when the choice equals lab, which is what happens when the
                // dialog's first entry, the previously saved labor, is left selected.
                if (lab != labor.selectedItem.toString()) {
                    findViewById<TextView>(R.id.labor).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.labor).text = resources.getString(R.string.Labor)+": " + labor.selectedItem
                    lab = labor.selectedItem.toString()
                    id_labor = buscarIDLabor(labor.selectedItem.toString())
                }
            }
            if (cuartel.selectedItem.toString() == resources.getString(R.string.Seleccione_cuartel)) {
                findViewById<TextView>(R.id.cuartel).visibility = View.GONE
                id_cuartel= 0
            } else {
                // Position 0 never reaches the index, because its text is either the placeholder
                // or cuar itself. For position 3, id_cuartel comes from cuartels[2].
                if (cuar != cuartel.selectedItem.toString()) {
                    findViewById<TextView>(R.id.cuartel).visibility  = View.VISIBLE
                    findViewById<TextView>(R.id.cuartel).text  = resources.getString(R.string.Cuartel_)+" " + cuartel.selectedItem
                    id_cuartel = cuartels[cuartel.selectedItemPosition - 1].id_cuartel.toInt()
                    cuar = cuartel.selectedItem.toString()
                }
            }
            dialog.cancel()


        }
        dialog.show()
    }

    /**
     * "0" loads every cuartel of campo; any other value filters by clasificacion. The first entry
     * is the placeholder while the main screen's cuartel label still shows its default text,
     * otherwise the last saved cuar. cuartels is refilled in row order, so each index is the
     * spinner position minus one.
     */
    fun CargarCuartels(id_c:String): List<String> {
        val lista  = ArrayList<String>()
        if (db != null){
            val cursor:Cursor
            if (id_c=="0"){
                cursor  = db!!.rawQuery("select id_cuartel,nombre_cuartel,cultivo,variedad from cuarteles where campo=?  "+
                        "ORDER BY cuarteles.nombre_cuartel ASC",arrayOf(campo.toString()))
            }else{
                cursor  = db!!.rawQuery("select id_cuartel,nombre_cuartel,cultivo,variedad from cuarteles where campo=? and clasificacion =? "+
                        " ORDER BY cuarteles.nombre_cuartel ASC",arrayOf(campo.toString(), id_c))
            }
            cuartels.clear()
            if (findViewById<TextView>(R.id.cuartel).text == resources.getText(R.string.Cuartel)){
                lista.add(resources.getString(R.string.Seleccione_cuartel))
            }else{
                lista.add(cuar)
            }
            if (cursor.moveToFirst()){
                do {
                    lista.add(cursor.getString(1))
                    val cuartel = Cuartel(cursor.getString(0),cursor.getString(1),cursor.getString(2),cursor.getString(3))
                    cuartels.add(cuartel)

                }while (cursor.moveToNext())
            }
        }
        return lista
    }

    /**
     * Lists the harvest labors (cosecha 'T') for the current user, with the same rule for the
     * first entry as CargarCuartels, using lab instead of cuar.
     */
    fun listaLabor():List<String>{

        val lista: MutableList<String> = ArrayList()
        if (db != null){
            val cursor = db!!.rawQuery("select labor_agricola from labores where cosecha='T' and user=? ORDER BY labor_agricola ASC",arrayOf(usuario.toString()))
            if (findViewById<TextView>(R.id.labor).text == resources.getText(R.string.Labor)){
                lista.add(resources.getString(R.string.Seleccione_Labor))
            }else{
                lista.add(lab)
            }
            if (cursor.moveToFirst()){
                do {
                    lista.add(cursor.getString(0))
                }while (cursor.moveToNext())
            }
        }
        return lista
    }

    /**
     * Returns the id of the first labor with this name, across all users; when there is none, or
     * db is null, it returns 0, the same value as no labor.
     */
    fun buscarIDLabor(labor:String):Int{
        var id = 0
        if (db != null){
            val cursor = db!!.rawQuery("select id_labor from labores where labor_agricola=?",arrayOf(labor))
            if (cursor.moveToFirst()){
                id=  cursor.getInt(0)
            }
        }
        return id
    }

    /**
     * Only checks whether fine location is granted; it never asks for it.
     */
    fun checkLocationPermission(): Boolean {
        return ( checkCallingOrSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED )
    }
    /**
     * Gps.Ubicacion callback. The fields are read at write time, so each new or updated row gets
     * the latest fix.
     */
    override fun actual(ubicacion: Location?) {
        latitud = ubicacion!!.latitude
        longitud = ubicacion.longitude
    }
    /**
     * Turns location updates back on when the screen returns after onStop has turned them off.
     */
    override fun onRestart() {
        super.onRestart()
        if(!gps.isEstadoUbicacion()) {
            gps.activarUbicacion()
        }
    }
    override fun onStop() {
        super.onStop()
        if(gps.isEstadoUbicacion()) {
            gps.detenerUbicacion()
        }
    }
    /**
     * Stops location updates if they are still running when the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if(gps.isEstadoUbicacion()) {
            gps.detenerUbicacion()
        }
    }
    companion object {
        /**
         * Request code for the enable-Bluetooth request; it has the same value as requestCode.
         */
        private val REQUEST_ENABLE_BT = 1
    }
}
