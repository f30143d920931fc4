/*
 * Records workers' exit times for one campo, from wristband scans sent by a paired Bluetooth
 * reader or from a worker picked in a list. Scan text comes back through the Handler passed to
 * Socket. A four-part message ending in E=0 looks the worker up in the local trabajador table.
 * buscarTrabajador then fills hora_salida or hora_salida2 in today's open asistencia_ row, or
 * inserts a new row. The Gps callback keeps latitud and longitud current so each write stores a
 * location, and the Opciones dialog sets the labor and cuartel ids that inserts store.
 */
package cl.reset.guillermo.appsofia.vista.gestion.asistenia

import android.Manifest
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
import android.util.Log
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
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

class AsistenciaSalida : AppCompatActivity(), Gps.Ubicacion{
    internal var creaBaseDeDatos: BD_Sofia?=null
    internal var db: SQLiteDatabase?=null
    /**
     * Set once in onCreate; every asistencia_ query and write uses this value, so an activity left
     * open keeps the fecha it started with.
     */
    private var fecha: String? = null
    private var usuario: String? = null
    private var campo: String? = null
    /**
     * Spinner position of the last chosen reader; the sync button reconnects to
     * bluetoothDevices[valor-1], because position 0 is the placeholder entry.
     */
    private var valor: Int = 0
    /**
     * Becomes true as soon as a connection attempt starts, before any "OK" arrives, so onKeyDown
     * asks for confirmation even while still connecting.
     */
    internal var verifica = false
    private val bluetoothDevices = ArrayList<BluetoothDevice>()
    internal var handler: Handler? = null
    internal var mThreadConnected: Socket? = null
    private var rut: String? = null
    /**
     * Filled by existeTrabajador; buscarTrabajador reads it only after existeTrabajador has
     * returned true, which keeps the lateinit access valid.
     */
    private lateinit var trabajador: Trabajadores
    internal var generales: FuncionesGenerales = FuncionesGenerales()
    /**
     * True between an "OK" status from the reader and an ACL disconnect of that reader; it gates
     * the 3500 ms re-send and the "exit" command on leaving.
     */
    private var conexionEstado: Boolean = false
    //variables de ubicación
    internal var latitud: Double = 0.toDouble()
    /**
     * Both stay 0.0 until the first actual() callback, so a write made before any fix stores
     * "0.0,0.0".
     */
    internal var longitud: Double = 0.toDouble()
    lateinit var gps: Gps
    private var arrayAdapter : ArrayAdapter<String>? = null
    internal var requestCode = 1
    private val cuartels = ArrayList<Cuartel>()
    /**
     * Display text of the last saved labor and cuartel; listaLabor and CargarCuartels put them
     * first in their lists once a choice has been shown on screen.
     */
    var lab = ""
    var cuar = ""
    /**
     * Stored by registrarIngreso in new rows; both stay 0 until Opciones saves a choice, and a
     * saved cuartel is kept when the placeholder is later chosen.
     */
    internal var id_cuartel: Int = 0
    internal var id_labor: Int = 0
    internal var cantida: Int = 0


    public override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // The language check runs before setContentView, so the layout is inflated with the chosen
        // locale's strings.
        idioma().verificar_idioma(this)
        setContentView(R.layout.activity_asistencia_salida)
        val bundle = this.intent.extras
        if (bundle !=null) {
            usuario = bundle.getString("user")
            campo = bundle.getString("campo")
        }

        findViewById<TextView>(R.id.txtInfo).text = resources.getString(R.string.Conectese_a_un_lector_Lila)
        fecha = FuncionesGenerales().obtenerFecha()
        creaBaseDeDatos = BD_Sofia(this)
        db = creaBaseDeDatos!!.writableDatabase

        // campo must already be read from the extras here, because buscarCampo and every later
        // query filter on it; a missing extra leaves campo null.
        findViewById<TextView>(R.id.txtCampo).text = resources.getString(R.string.Campo)+": "+Select_db().buscarCampo(campo,application)

        //boton de sincronizacion Bluetooth
        findViewById<ImageView>(R.id.syncs).setOnClickListener {
            findViewById<ImageView>(R.id.syncs).visibility= View.GONE
            verifica = true
            // Retries the connection to the reader chosen earlier in the spinner, passing the
            // current handler so status messages reach handleMessage.
            mThreadConnected = Socket(this,bluetoothDevices[valor-1].address,handler)
            findViewById<TextView>(R.id.txtInfo).text = resources.getString(R.string.Conectando_a)+" "+findViewById<Spinner>(R.id.spnBluetooth).selectedItem+"..."
            findViewById<Spinner>(R.id.spnBluetooth).isEnabled = false

        }
        //notificación del estado de la lila
        this.handler = @SuppressLint("HandlerLeak")
        object : Handler() {
            override fun handleMessage(msg: Message) {
                try {
                    // A "dato1" string in the message bundle wins; otherwise the text comes from
                    // Socket.texto(msg). A null result skips all handling.
                    val status = msg.data.getString("dato1") ?: Socket.texto(msg)
                    if (status != null) {
                        // Trailing empty fields are dropped, so "R;N;X;E=0;" still gives four
                        // parts, while "R;N;E=0" gives three and is not treated as a scan.
                        val estado =
                            status.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray() //separador de string

                        if (estado.size == 4) { //si el largo es igual a 4
                            // Only a fourth field equal to "E=0" counts as a good read. Index 0 is
                            // taken as the rut and index 1 as the name; index 2 is never read.
                            if (estado[3] == "E=0") {
                                // The reader gets "bip1" right away for every good read, whether
                                // or not the worker is registered.
                                mThreadConnected!!.escribir("bip1\n")
                                if (existeTrabajador(estado[0])) {  //verifica si existe trabajador
                                    (findViewById<TextView>(R.id.txtRut)).text = estado[0]  //muestra el rut escaneado
                                    (findViewById<TextView>(R.id.txtNombre)).text = estado[1]   //muestra el nombre escaneado
                                    // This overwrites the rut and name just shown with the
                                    // database values and the recorded time, or with a notice that
                                    // the exit is already stored.
                                    buscarTrabajador(estado[0])
                                }
                                else{
                                    //borrar los valores escritos en pantalla
                                    vaciarCampos()
                                    (findViewById<TextView>(R.id.txtRut)).text = resources.getString(R.string.Trabajador_no_registrado)
                                    (findViewById<TextView>(R.id.txtNombre)).text = estado[0] +" " +estado[1]
                                }
                                val handler = Handler()
                                // 1500 ms after a good read the reader is sent "auts 1,1,0" again,
                                // the same command sent when the link first reports "OK".
                                handler.postDelayed({
                                    mThreadConnected!!.escribir("auts 1,1,0\n")
                                }, 1500)
                            } else
                                if(conexionEstado)
                                {
                                    // A four-part message without E=0 sends the same command after
                                    // 3500 ms, but only while the link is marked up.
                                    val handler = Handler()
                                    handler.postDelayed({
                                        mThreadConnected!!.escribir("auts 1,1,0\n")
                                    }, 3500)
                                }

                        } else if (status == "E400") {  //no se pudo conectar
                            (findViewById<TextView>(R.id.txtRut)).text = resources.getString(R.string.no_se_pudo_conectar_intente_nuevamente)

                            (findViewById<ImageView>(R.id.syncs)).visibility = View.VISIBLE
                            (findViewById<Spinner>(R.id.spnBluetooth)).isEnabled = true
                        } else if (status == "OK") {         //conectado a lila
                            // From this point the disconnect receiver and onKeyDown treat the link
                            // as up.
                            this@AsistenciaSalida.conexionEstado=true
                            (findViewById<Spinner>(R.id.spnBluetooth)).isEnabled = false
                            (findViewById<ImageView>(R.id.imgBTh)).setImageResource(R.drawable.bt_on)
                            mThreadConnected?.escribir("auts 1,1,0\n")
                            (findViewById<TextView>(R.id.txtRut)).text = resources.getString(R.string.Esperando_lectura_de_pulsera)
                        }
                     }
                }
                catch (ignored: Exception) {

                }
            }
        }

        // The adapter starts empty; descubrirDispositivosBT in onResume adds the placeholder and
        // device names so that spinner position p maps to bluetoothDevices[p-1].
        arrayAdapter = ArrayAdapter(this,R.layout.bluetooth)
        findViewById<Spinner>(R.id.spnBluetooth).adapter=arrayAdapter

        findViewById<Spinner>(R.id.spnBluetooth).onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // The spinner selects position 0 during its first layout; comparing with the
                // placeholder text keeps that from opening a connection.
                if(findViewById<Spinner>(R.id.spnBluetooth).selectedItem != resources.getString(R.string.Seleccione_Lector)){

                    findViewById<TextView>(R.id.txtInfo).text = resources.getString(R.string.Conectando_a)+" "+
                            findViewById<Spinner>(R.id.spnBluetooth).selectedItem+"..."
                    verifica = true
                    // A new Socket is created on every real selection; the one held before is
                    // replaced without being cancelled here.
                    mThreadConnected = Socket(applicationContext,bluetoothDevices[position-1].address
                        , handler)
                    valor=position
                    findViewById<ImageView>(R.id.syncs).visibility= View.GONE

                }
            }
            override fun onNothingSelected(parent: AdapterView<*>) {
            }}

        // The filter covers ACL disconnects of any device; mReceiver decides whether the one that
        // dropped is the reader.
        val filter = IntentFilter("android.bluetooth.device.action.ACL_DISCONNECTED")
        this.registerReceiver(mReceiver, filter)
        //inicializar el gps
        gps = Gps(this)
        // Location tracking starts at once if it is not already active; onRestart, onStop and
        // onDestroy keep it in step with the activity's visibility.
        if (!gps.isEstadoUbicacion()) {
            gps.activarUbicacion()
        }

    }

    /**
     * Chooses among four outcomes for a worker. No open row for today leads to an insert holding
     * only hora_salida. With an open row, a first exit fills hora_salida and a second exit fills
     * hora_salida2; when both are filled, only "Salida ya registrada" is shown. rut is assigned
     * before each registrar call, because those methods read the field rather than the argument.
     */
    fun buscarTrabajador(ruts: String?)
    {
        if (existeTrabajador(ruts)) {
            val hora = FuncionesGenerales().obtenerHora()

            // existeRegistro looks for a row with cerrada='no' for this trabajador, fecha and
            // campo; closed rows are ignored in every branch.
            if (existeRegistro(trabajador.rut)) {

                // existeInicio is true when hora_entrada is non-empty or NULL, and existeSalida
                // only when hora_salida is the empty string. For example, entry "08:00" with an
                // empty hora_salida writes the first exit.
                if (existeInicio(ruts) && existeSalida(ruts)) {
                    rut = ruts
                    (findViewById<TextView>(R.id.txtRut)).text = resources.getString(R.string.rut)+" "+trabajador.rut
                    (findViewById<TextView>(R.id.txtNombre)).text = resources.getString(R.string.nombre)+" "+trabajador.nombre+" "+trabajador.apellidoP
                    (findViewById<TextView>(R.id.txtFechaHora)).text = resources.getString(R.string.salida)+"\n"+fecha+"\n"+hora

                    //registrar informacion en base de datos
                    generales.RegistroAsistencia(trabajador.rut,trabajador.nombre+" "+trabajador.apellidoP,2,this)

                    registrarSalida(hora)
                } else {

                    // Reached when hora_salida is already filled, or when hora_entrada is the
                    // empty string. An empty hora_salida2 takes the second exit, so a third scan
                    // falls through to the message below.
                    if (existeSalida2(ruts)) {
                        rut = trabajador.rut
                        (findViewById<TextView>(R.id.txtRut)).text = resources.getString(R.string.rut)+" "+trabajador.rut
                        (findViewById<TextView>(R.id.txtNombre)).text = resources.getString(R.string.nombre)+" "+trabajador.nombre+" "+trabajador.apellidoP
                        (findViewById<TextView>(R.id.txtFechaHora)).text = resources.getString(R.string.salida)+"\n"+fecha+"\n"+ hora

                        //registrar informacion en base de datos
                        generales.RegistroAsistencia(trabajador.rut,trabajador.nombre+" "+trabajador.apellidoP,2,this)

                        registrarSalida2(hora)
                    } else {
                        rut = trabajador.rut
                        (findViewById<TextView>(R.id.txtRut)).text = resources.getString(R.string.rut)+" "+trabajador.rut
                        (findViewById<TextView>(R.id.txtNombre)).text = resources.getString(R.string.nombre)+" "+trabajador.nombre+" "+trabajador.apellidoP
                        (findViewById<TextView>(R.id.txtFechaHora)).text = resources.getString(R.string.Salida_ya_registrada)
                    }
                }
            } else {

                rut = trabajador.rut
                (findViewById<TextView>(R.id.txtRut)).text = resources.getString(R.string.rut)+" "+trabajador.rut
                (findViewById<TextView>(R.id.txtNombre)).text = resources.getString(R.string.nombre)+" "+trabajador.nombre+" "+trabajador.apellidoP
                (findViewById<TextView>(R.id.txtFechaHora)).text = resources.getString(R.string.salida)+"\n"+fecha+"\n"+hora

                //registrar informacion en base de datos
                generales.RegistroAsistencia(trabajador.rut,trabajador.nombre+" "+trabajador.apellidoP,2,this)

                // The new row gets the current labor and cuartel ids, and its hora_salida is
                // filled straight away.
                registrarIngreso(hora)
            }
        } else {
            // existeTrabajador is queried again here, so a worker picked from the list who no
            // longer matches this campo also ends up here.
            vaciarCampos()
            (findViewById<TextView>(R.id.txtRut)).text = resources.getString(R.string.Trabajador_no_registrado)
        }
    }

    //cada vez que se reanuda la actividad vuelve a buscar los dispositivos emparejados
    public override fun onResume() {
        super.onResume()
        // Runs on first start too, since onResume follows onCreate, so the spinner is filled
        // before the user can choose.
        descubrirDispositivosBT()

    }

    //lista los dispositivos emparejados
    private fun descubrirDispositivosBT() {
        // The adapter and the device list are cleared together and the placeholder is re-added
        // first, which keeps the position-1 mapping after each resume.
        if (arrayAdapter != null) {
            arrayAdapter!!.clear()
        }
        bluetoothDevices.clear()
        arrayAdapter?.add(resources.getString(R.string.Seleccione_Lector))
        // preguntar si BT esta disponible
        val miBT = BluetoothAdapter.getDefaultAdapter()

        if (miBT != null) {
            // BT esta disponible
            if (miBT.isEnabled) {

                // Only bonded devices are listed, in the iteration order of the returned set; no
                // discovery scan is started.
                val bluetoothDeviceList = miBT.bondedDevices
                if (bluetoothDeviceList.size > 0) {
                    for (devices in bluetoothDeviceList) {
                        bluetoothDevices.add(devices)
                        arrayAdapter!!.add(devices.name)
                    }
                } else {
                    Toast.makeText(this,resources.getString(R.string.No_hay_dispositivos_emparejados), Toast.LENGTH_LONG).show()
                    // With Bluetooth on but nothing paired, the activity closes, because no reader
                    // could be chosen.
                    finish()
                }

            } else {
                // With Bluetooth off the spinner holds only the placeholder; after the user
                // enables it, the next onResume lists the devices.
                muestraDialogoConfirmacionActivacion()
            }

        } else {
            Toast.makeText(this, resources.getString(R.string.El_dispositivo_no_soporta),Toast.LENGTH_LONG).show()
        }
    }

    // dialogo de confirmacion para activacion de BT
    private fun muestraDialogoConfirmacionActivacion() {
        val builder = android.app.AlertDialog.Builder(this)
        builder.setIcon(android.R.drawable.ic_dialog_alert)
        builder.setTitle(resources.getString(R.string.Activar_Bluetooth))
        builder.setMessage(resources.getString(R.string.BT_esta_desactivado))
        builder.setPositiveButton(resources.getString(R.string.si_)) { _, _ ->
            // boton aceptar clikeado
            val btActivadoIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)

            // REQUEST_ENABLE_BT and the requestCode field are both 1, so this result also reaches
            // the worker-pick branch of onActivityResult; a result without extras changes nothing
            // there.
            startActivityForResult(btActivadoIntent, REQUEST_ENABLE_BT)
        }
        builder.setNegativeButton(resources.getString(R.string.No)) { dialog, _ ->
            //boton cancelar clickeado
            finish()
            dialog.cancel()
        }
        builder.show()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent) : Boolean {
// Preguntar si la tecla pulsada es la tecla ATRAS o BACK
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The prompt appears only after a connection was started or completed; otherwise Back
            // behaves normally.
            if (conexionEstado || verifica){

                // Creamos un diálogo de avertencia para preguntar si
                // desea salir de la activity
                val builder = AlertDialog.Builder(this)

                builder.setTitle(resources.getString(R.string.Alerta))

                builder.setMessage(resources.getString(R.string.Esta_segura_quiere_salir))
                builder.setPositiveButton(resources.getString(R.string.si_)) { dialog,which ->
                    if (conexionEstado)
                    {
                        // "exit" is written and the socket cancelled only when the link is marked
                        // up; a pending attempt (verifica only) just closes the activity.
                        mThreadConnected?.escribir("exit")
                        mThreadConnected?.cancel()
                    }
                    finish()
                    dialog.cancel()
                }
                builder.setNegativeButton(resources.getString(R.string.Cancelar)) { dialog,which ->
                    dialog.cancel()
                }
                val dialog = builder.create()
                dialog.show()
                // Returning here skips super.onKeyDown, so the system Back action does not run
                // while the dialog is shown.
                return false
            }

            // Para cualquier otra tecla que se pulse
            // continuamos con el funcionamiento normal
            // definido por el sistema Android.
        }
        // Invocar al metodo de la clase padre
        return super.onKeyDown(keyCode, event)
    }

    //codigo desde trabajador
    fun existeTrabajador(rut: String?): Boolean {
        if (db != null) {
            // rut.toString() and campo.toString() turn null into the text "null", which matches no
            // row, so the method returns false.
            val c = db!!.rawQuery("select nombre,apellido_paterno,apellido_materno from trabajador where rut=? and campo=?", arrayOf(rut.toString(), campo.toString()))
            if (c.moveToFirst()) {
                // Only the first matching row is used. The trabajador field is set as a side
                // effect, and later code reads it.
                trabajador = Trabajadores(null, rut, c.getString(0), c.getString(1), c.getString(2), "0","0")
                Log.e("trabajador", trabajador.toString())
                return true
            }
        }
        return false
    }

    fun registrarSalida(hora: String) {

        if (db != null) {

            // The location is stored as "latitud,longitud"; for example -33.45 and -70.66 give
            // "-33.45,-70.66".
            val ubi = latitud.toString()+","+longitud
            // Touches every open row for this worker, fecha and campo. cerrada stays 'no' and
            // actualizar is set to '1'.
            val sql = "UPDATE asistencia_ set hora_salida=?, cerrada='no' , actualizar ='1', ubicacion_salida =?  where trabajador=? and fecha=? and campo=?  and cerrada='no' "

            Log.e("sql", sql)
            db!!.execSQL(sql, arrayOf<Any>(hora, ubi, rut.toString(), fecha.toString(), campo.toString()))

        }

    }

    fun registrarSalida2(hora: String) {

        if (db != null) {
            val ubi = latitud.toString()+","+longitud
            // Same row selection as registrarSalida, but it fills the second exit time and its own
            // location column.
            val sql = "UPDATE asistencia_ set hora_salida2=?, cerrada='no' , actualizar ='1', ubicacion_salida2=? where trabajador=? and fecha=? and campo=?  and cerrada='no' "

            Log.e("sql", sql)
            db!!.execSQL(sql, arrayOf<Any>(hora, ubi, rut.toString(), fecha.toString(), campo.toString()))
        }

    }

    /**
     * Returns false only for an open row whose hora_entrada is the empty string. A NULL value is
     * not equal to "" and gives true, and so does having no open row.
     */
    fun existeInicio(rut: String?): Boolean {
        if (db != null) {
            val c = db!!.rawQuery("select hora_entrada  from asistencia_  where trabajador=? and fecha=?   and campo=? and cerrada='no' ", arrayOf(rut.toString(), fecha.toString(), campo.toString()))
            if (c.moveToFirst()) {
                Log.e("existe Inicio", c.getString(0)+" dsfdsfdffdg")
                // The Log.e call above concatenates the value, so a NULL column logs as "null" and
                // does not throw.
                if (c.getString(0) != "") {
                    return true
                }
                else{
                    return false
                }
            }
        }
        return true
    }

    fun existeRegistro(rut: String): Boolean {
        if (db != null) {
            // Only the existence of a row counts; column 0 of select * is logged and nothing else
            // is read.
            val c = db!!.rawQuery("select * from asistencia_ where trabajador=? and fecha=?   and campo=? and cerrada='no' ", arrayOf(rut, fecha.toString(), campo.toString()))
            if (c.moveToFirst()) {
                Log.e("existe registro", c.getString(0))
                return true
            }
        }
        return false
    }

    fun existeSalida(rut: String?): Boolean {
        if (db != null) {
            val c = db!!.rawQuery("select hora_salida from asistencia_  " +
                    " where trabajador=? and fecha=?   and campo=?  and cerrada='no' ", arrayOf(rut.toString(), fecha.toString(), campo.toString()))
            if (c.moveToFirst()) {
                Log.e("existe Salida", c.getString(0)+" rut:"+rut)
                // True means hora_salida is still empty. A NULL column or no open row gives false,
                // which sends buscarTrabajador to the second-exit check.
                return c.getString(0) == ""
            }
        }
        return false

    }

    fun existeSalida2(rut: String?): Boolean {
        if (db != null) {
            val c = db!!.rawQuery("select hora_salida2 from asistencia_  where trabajador=? and fecha=?   and campo=?  and cerrada='no' ", arrayOf(rut.toString(), fecha.toString(), campo.toString()))
            if (c.moveToFirst()) {
                    Log.e("hora salida 2", c.getString(0) +"   fdsfsdfdsf")
                // True means the second exit is still empty; NULL or no row gives false, which
                // leads to "Salida ya registrada".
                return c.getString(0) == ""
            }
        }
        return false
    }
    /**
     * Also clears txtCampo, which stays empty until onCreate runs again.
     */
    fun vaciarCampos(){
        (findViewById<TextView>(R.id.txtRut)).text = ""
        (findViewById<TextView>(R.id.txtNombre)).text = ""
        (findViewById<TextView>(R.id.txtFechaHora)).text = ""
        (findViewById<TextView>(R.id.txtCampo)).text = ""
    }

    fun registrarIngreso(hora: String) {
        if (db != null) {
            val ubi = latitud.toString()+","+longitud
            // ano(fecha) is joined into the SQL text while mes goes in as a bound argument; both
            // require fecha to have at least two "-" separated parts.
            val sql = "INSERT INTO asistencia_ (campo,fecha,trabajador,hora_salida,user,actualizar,cerrada,mes,ano,labor,cuartel,ubicacion_salida)values" +
                    "(?,?,?,?,?,'1','no',?,"+ano(fecha)+",?,?,?)"

            Log.e("sql", sql)

            // The bound arguments must follow the order of the placeholders: campo, fecha,
            // trabajador, hora_salida, user, mes, labor, cuartel, ubicacion_salida.
            db!!.execSQL(sql, arrayOf<Any>(campo.toString(), fecha.toString(), rut.toString(), hora, usuario.toString(),
                mes(fecha).toString(), id_labor.toString(), id_cuartel.toString(), ubi))
        }
    }
    internal fun ano(fecha: String?): String {
        // Returns the text before the first "-"; a fecha shaped "yyyy-MM-dd" gives "yyyy". A null
        // fecha throws at the !!.
        val fec = fecha!!.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val ano = fec[0]
        return ano
    }
    internal fun mes(fecha: String?): String? {
        val fec = fecha!!.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // The second part is read as a number, so "03" maps to "marzo". A value outside 1–12 gives
        // null, a non-numeric part throws NumberFormatException, and a missing part throws an
        // index exception.
        val mes = when (fec[1].toInt()) {
            1 -> "enero"
            2 -> "febrero"
            3 -> "marzo"
            4 -> "abril"
            5 -> "mayo"
            6 -> "junio"
            7 -> "julio"
            8 -> "agosto"
            9 -> "septiembre"
            10 -> "octubre"
            11 -> "noviembre"
            12 -> "diciembre"
            else -> null
        }

        return mes
    }
    /**
     * Fires for ACL disconnects of any device, and cantida counts all of them. The screen resets
     * only when a reader link was marked up and the device is that reader, letting the user pick
     * a reader again.
     */
    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (BluetoothDevice.ACTION_ACL_DISCONNECTED == action) {
               cantida++
                if (conexionEstado && mThreadConnected?.isConnectedTo(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)) == true) {
                    Toast.makeText(application, resources.getString(R.string.Se_Perdio_Conexion_con_Lila), Toast.LENGTH_LONG).show()
                    conexionEstado = false
                    (findViewById<Spinner>(R.id.spnBluetooth)).isEnabled = true
                    (findViewById<ImageView>(R.id.imgBTh)).setImageResource(R.drawable.bt_off)
                    (findViewById<ImageView>(R.id.syncs)).visibility= View.VISIBLE
                }
            }
        }
    }

    //codigo menu
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
//llenar el Menu
       menu.clear()
        // The menu is cleared first so that repeated calls do not stack copies of menu_asistencia.
        menuInflater.inflate(R.menu.menu_asistencia, menu)

        return super.onPrepareOptionsMenu(menu)//para mostrar el menu
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
//cuando una opcion es seleccionada
       when(item.itemId)
        {
            R.id.buscar->{
                BuscarTrabajador()
                }
            R.id.opc->
            {
                Opciones()
                }

        }
        return super.onOptionsItemSelected(item)
    }

    fun BuscarTrabajador(){

        // The list activity is expected to return the chosen rut under "valor2", which
        // onActivityResult passes to buscarTrabajador.
        var i = Intent(this, ListaDeTrabajadores::class.java)
        i.putExtra("user", usuario)
        i.putExtra("campo",campo)
        i.putExtra("fundo","")
        i.putExtra("tipo","T")
        i.putExtra("opc",2)
        startActivityForResult(i,requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            super.onActivityResult(requestCode, resultCode, data)
            // A null data throws at data!! and is silently caught, so cancelling the list does
            // nothing.
            if(requestCode == this.requestCode){

                val bundle = data!!.extras
                if(bundle !=null){
                    val rut = bundle.getString("valor2")
                    // The picked worker goes through the same path as a scan, so a manual pick
                    // records an exit exactly like a wristband read.
                    buscarTrabajador(rut)


                }
            }

        } catch (e:Exception){

        }
    }

    fun Opciones(){
        val builder = androidx.appcompat.app.AlertDialog.Builder(this)
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.editar_cuartel, null)
        val titulo = view.findViewById<TextView>(R.id.titulo)
        val cuartel = view.findViewById<Spinner>(R.id.cuartel)
        val labor = view.findViewById<Spinner>(R.id.labor)
        val guardar = view.findViewById<Button>(R.id.guardar)
        val salir = view.findViewById<Button>(R.id.salir)
        val clasificacion = view.findViewById<Spinner>(R.id.clasificacion)
        val nomClasifi = ArrayList<String>()
        val clasi = ArrayList<Clasificacion>()
        // Position 0 of the spinner is the placeholder, so a selected position p refers to
        // clasi[p-1].
        val c = db!!.rawQuery("select id_clasificacion,descripcion  from cuartel_clasificacion ORDER BY descripcion ASC", null)
        nomClasifi.add(resources.getString(R.string.Seleccione_clasificacion))

        if (c.moveToFirst()) {
            do {
                nomClasifi.add(c.getString(1))
                clasi.add( Clasificacion(c.getString(0),c.getString(1)) )
            } while (c.moveToNext())

        }
        // With no classifications the classification row is hidden and every cuartel of the campo
        // is loaded at once. Otherwise the spinner's first selection event triggers the load.
        if(clasi.size==0){
            view.findViewById<View>(R.id.item_clasif).visibility= View.GONE
            var lista: MutableList<String> = CargarCuartels("0")
            var spiner = ArrayAdapter<String>(this, R.layout.dimension_variedad, lista)
            cuartel.adapter=spiner
        }

        clasificacion.adapter = ArrayAdapter<String>(this,R.layout.dimension_variedad,nomClasifi)
        clasificacion.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                if (clasificacion.selectedItem.toString() ==  resources.getString(R.string.Seleccione_clasificacion)){
                    var lista: MutableList<String> = CargarCuartels("0")
                    var spiner = ArrayAdapter<String>(applicationContext, R.layout.dimension_variedad, lista)
                    cuartel.adapter=spiner
                }
                else{
                    // Reloading the cuarteles also rebuilds the cuartels list that guardar indexes
                    // below, so both always come from the same query.
                    var lista: MutableList<String> = CargarCuartels(clasi.get(position - 1).tipo)
                    var spiner = ArrayAdapter<String>(applicationContext, R.layout.dimension_variedad, lista)
                    cuartel.adapter=spiner
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }

        labor.adapter = ArrayAdapter<String>(this,R.layout.dimension_variedad,listaLabor())
        titulo.text = resources.getString(R.string.Opciones)

        builder.setView(view)
        val dialog = builder.create()

        dialog.show()

        salir.setOnClickListener { dialog.cancel()  }
        guardar.setOnClickListener{

            // Choosing the placeholder clears the labor id to 0 and hides the on-screen label.
            if(labor.selectedItem.toString()==resources.getString(R.string.Seleccione_Labor)){
                (findViewById<TextView>(R.id.labor)).visibility=View.GONE
                this.id_labor=0
            }
            else{

                // Saving the same labor again, including the first entry that listaLabor filled
                // from lab, skips the lookup.
                if(lab!=labor.selectedItem.toString())
                {
                    (findViewById<TextView>(R.id.labor)).visibility=View.VISIBLE
                    (findViewById<TextView>(R.id.labor)).text = resources.getString(R.string.Labor)+ ": "+labor.selectedItem
                    lab = labor.selectedItem.toString()
                    // The !! cannot fail, because buscarIDLabor returns 0 when no row matches.
                    this.id_labor = this.buscarIDLabor(labor.selectedItem.toString())!!
                }
            }

            // Unlike labor, the placeholder here hides the label but keeps the previous
            // id_cuartel.
            if(cuartel.selectedItem.toString()==resources.getString(R.string.Seleccione_cuartel)){
                (findViewById<TextView>(R.id.cuartel)).visibility=View.GONE
            }
            else{

                if(cuar!=cuartel.selectedItem.toString())
                {
                    (findViewById<TextView>(R.id.cuartel)).visibility=View.VISIBLE
                    (findViewById<TextView>(R.id.cuartel)).text = resources.getString(R.string.Cuartel_)+ " "+cuartel.selectedItem
                    // The index subtracts 1 for the first spinner entry, which is either the
                    // placeholder or the previous cuar text, and neither has a row in cuartels.
                    this.id_cuartel = cuartels.get(cuartel.selectedItemPosition-1).id_cuartel.toInt()
                    cuar = cuartel.selectedItem.toString()
                }
            }


            dialog.cancel()
        }
        dialog.show()
    }

    fun CargarCuartels(id_c: String): MutableList<String> {
        val lista: MutableList<String> = mutableListOf()
        if (db != null) {
            var c: Cursor
            // "0" means no classification filter. Any other id_c is joined directly into the SQL
            // text as the clasificacion value.
            if(id_c=="0")
                c = db!!.rawQuery("select id_cuartel,nombre_cuartel,cultivo,variedad from cuarteles where campo=?  ORDER BY cuarteles.nombre_cuartel ASC", arrayOf(campo.toString()))
            else
                c = db!!.rawQuery("select id_cuartel,nombre_cuartel,cultivo,variedad from cuarteles where campo=? and clasificacion ="+id_c+"  ORDER BY cuarteles.nombre_cuartel ASC", arrayOf(campo.toString()))
            cuartels.clear()
            // While the on-screen cuartel label still shows its default text, the list starts with
            // the placeholder; after a save it starts with the last chosen name.
            if(findViewById<TextView>(R.id.cuartel).text==resources.getText(R.string.Cuartel)) {
                lista.add(resources.getString(R.string.Seleccione_cuartel))
            }
            else
                lista.add(cuar)

            if (c.moveToFirst()) {
                do {
                    lista.add(c.getString(1))
                    cuartels.add(Cuartel(c.getString(0), c.getString(1), c.getString(2), c.getString(3)))
                } while (c.moveToNext())
            }
        }
        return lista
    }

    fun listaLabor(): MutableList<String> {
        val lista: MutableList<String> = mutableListOf()
        if (db != null) {
            // Only labors with cosecha='T' that belong to the logged-in user are offered, sorted
            // by name.
            val c = db!!.rawQuery("select labor_agricola from labores where cosecha='T' and user=? ORDER BY labor_agricola ASC", arrayOf(usuario.toString()))
            if(findViewById<TextView>(R.id.labor).text==resources.getText(R.string.Labor)){
                lista.add(resources.getString(R.string.Seleccione_Labor))
            }else
                lista.add(lab)

            if (c.moveToFirst()) {
                do {
                    lista.add(c.getString(0))
                } while (c.moveToNext())

            }
        }
        return lista
    }
    fun buscarIDLabor(labor:String) :Int?
    {
        if (db!==null)
        {
            // When several labors share a name, the first returned row's id is used; an unknown
            // name gives 0.
            val c = db!!.rawQuery("select id_labor from labores where labor_agricola=?", arrayOf(labor))
            if(c.moveToFirst()){
                return c.getInt(0)
            }
        }
        return 0
    }


    override fun actual(ubicacion: Location?) {
        // Called by Gps with each new position; a null Location throws at the !!, and the last
        // values are kept until the next call.
        latitud = ubicacion!!.latitude
        longitud = ubicacion.longitude
    }
    fun checkLocationPermission(): Boolean {

        // Checks only ACCESS_FINE_LOCATION, using the permission state of the calling process or
        // this app.
        return checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }
    override fun onRestart() {
        super.onRestart()
        // Restarts tracking when returning from the background, pairing with onStop, which stops
        // it.
        if (!gps.isEstadoUbicacion()) {
            gps.activarUbicacion()
        }
    }
    override fun onStop() {
        super.onStop()
        if (gps.isEstadoUbicacion()) {
            gps.detenerUbicacion()
        }
    }
    public override fun onDestroy() {
        super.onDestroy()
        // gps is set in onCreate, so this lateinit access is valid for any activity that finished
        // onCreate.
        if (gps.isEstadoUbicacion()) {
            gps.detenerUbicacion()
        }

    }
    companion object {
        // codigo para identificar el intent
        private val REQUEST_ENABLE_BT = 1
    }
}
