/*
 * Records a worker's arrival for today, with a photo and GPS position, in the local SQLite table
 * asistencia_. Control runs in a fixed order. The button opens the worker list for a result, and
 * onActivityResult looks up the returned rut. Once camera and storage permissions are held, it
 * starts the camera. When the photo comes back, cargar compares the current time with noon and
 * inserts or updates the worker's open row for fecha and campo. The Gps callback keeps latitud and
 * logitud current and openCamera sets mPath, both read when a row is written. An options dialog
 * stores the chosen labor, classification and cuartel per fecha and campo in opcion_asistencia,
 * which onCreate reloads so new rows carry those ids.
 */
package cl.reset.guillermo.appsofia.vista.gestion.asistenia

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.location.Location
import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.util.Log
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
import androidx.core.content.FileProvider

import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales
import cl.reset.guillermo.appsofia.controlador.general.Select_db
import cl.reset.guillermo.appsofia.controlador.general.idioma
import cl.reset.guillermo.appsofia.controlador.rastreo.Gps
import cl.reset.guillermo.appsofia.modelo.gestion.Clasificacion
import cl.reset.guillermo.appsofia.modelo.gestion.Cuartel
import cl.reset.guillermo.appsofia.modelo.gestion.Item
import cl.reset.guillermo.appsofia.modelo.gestion.Trabajadores
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.ListaDeTrabajadores

import java.io.File
import java.util.ArrayList
import java.util.Calendar

/**
 * Implements Gps.Ubicacion so the Gps helper can push position updates into actual().
 */
class AsistenciaIngresoFoto : AppCompatActivity(), Gps.Ubicacion{

    /**
     * Chosen cuartel and labor ids, where 0 means none selected; set from the saved options row in
     * onCreate and from the options dialog, and written into each new attendance row.
     */
    var id_cuartel=0
    var id_labor=0
    var requestCode = 1
    lateinit var creaBaseDeDatos: BD_Sofia
    lateinit var db:SQLiteDatabase
    /**
     * calendar1 is fixed at 12:00:00 of the day onCreate ran; calendar2 is set to the current
     * clock time in cargar and compared against it.
     */
    lateinit var calendar1:Calendar
    lateinit var calendar2:Calendar
    /**
     * Today's date from FuncionesGenerales, read once in onCreate; every attendance query, insert
     * and options lookup by fecha uses this value for as long as the activity lives.
     */
    private lateinit var fecha:String
    private var usuario: String? = null
    private var campo: String? = null
    /**
     * Parallel to the cuartel spinner: cuartels[i] belongs to spinner position i + 1, because
     * position 0 holds the prompt entry. Rebuilt by CargarCuartels.
     */
    val cuartels: MutableList<Cuartel> = ArrayList()
    /**
     * Backs the labor spinner with the same one-slot offset; filled by listaLabor.
     */
    private val labors: MutableList<Item> = ArrayList()
    /**
     * Classification id kept as text, "0" when none was chosen; registrarIngreso joins it into the
     * INSERT text as a literal.
     */
    var id_clasificacion ="0"
    var generales = FuncionesGenerales()
    private var rut: String? = null
    /**
     * Request code for the worker list started by the button.
     */
    private val request = 2
    private val APP_DIRECTORY = "AppSofia/"
    /**
     * Folder under the external storage root where photos are saved, AppSofia/Fotos.
     */
    private val MEDIA_DIRECTORY = "$APP_DIRECTORY" + "Fotos"
    /**
     * Absolute path of the last photo requested from the camera; empty until openCamera runs, and
     * stored as foto_entrada or foto_entrada2.
     */
    private var mPath: String = ""
    /**
     * Request code for the camera intent.
     */
    private var PHOTO_CODE = 10
    /**
     * Last position reported through actual(); both stay 0.0 until the first update, so an early
     * row stores "0.0,0.0".
     */
    var latitud: Double=0.0
    var logitud:Double=0.0
    lateinit var gps: Gps
    /**
     * Worker loaded by the last successful existeTrabajador call; cargar reads its rut and names.
     */
    private var trabajador: Trabajadores? = null


    /**
     * Order matters: the extras supply usuario and campo before any query uses them, and db must
     * be open before existeOpcionAsistencia reads today's options.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        idioma().verificar_idioma(this)
        setContentView(R.layout.activity_asistencia_ingreso_foto)

        val extras = intent.extras
        if (extras != null) {
            usuario = extras.getString("user")
            campo = extras.getString("campo")
        }

        calendar1 = Calendar.getInstance()
        calendar2 = Calendar.getInstance()
        // Noon reference for cargar; only hour, minute and second are set, so the date and
        // milliseconds stay those of the moment the activity was created.
        calendar1.set(Calendar.HOUR_OF_DAY, 12)
        calendar1.set(Calendar.MINUTE, 0)
        calendar1.set(Calendar.SECOND, 0)
        fecha = generales.obtenerFecha()

        creaBaseDeDatos = BD_Sofia(this)
        // Writable because this screen inserts and updates attendance and option rows.
        db = creaBaseDeDatos.writableDatabase
        val txtCampo =findViewById<View>(R.id.txtCampo) as TextView
        txtCampo.text = resources.getString(R.string.Campo)+": "+Select_db().buscarCampo(campo,application)

        // Starts the location helper; when it reports location off, activarUbicacion is asked to
        // turn it on.
        gps=Gps(this)

        if(!gps.isEstadoUbicacion()){
            gps.activarUbicacion()
        }
        // Loads today's saved labor, classification and cuartel so rows inserted later carry them.
        existeOpcionAsistencia()
       val ingreso= findViewById<View>(R.id.ingreso) as Button
        // Opens the worker list with tipo T and opc 4; the picked worker returns in
        // onActivityResult under request code 2.
        ingreso.setOnClickListener {
            val intent=Intent(this,ListaDeTrabajadores::class.java)
            intent.putExtra("user",usuario)
            intent.putExtra("campo",campo)
            intent.putExtra("pass", "")
            intent.putExtra("tipo","T")
            intent.putExtra("opc",4)
            intent.flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
            startActivityForResult(intent, request)
        }
    }
    /**
     * Runs after a photo is taken. It reloads the worker, then picks the action from the time of
     * day and the worker's open row for today. Example: at 08:30 noon is later than calendar2,
     * compareTo gives 1, and with no open row a new row gets hora_entrada 08:30. At 14:10
     * compareTo gives -1: either a new row gets hora_entrada2, or an open row whose hora_entrada2
     * is empty is updated. Every other case shows the already-registered text and writes nothing.
     */
    fun cargar(ruts:String?){
        if(existeTrabajador(ruts)){

            val hora=generales.obtenerHora()
            if(trabajador!=null){
                // obtenerHora is split on ':' and read as hour, minute and second, so it must
                // yield at least three numeric parts or toInt throws; the try around cargar in
                // onActivityResult catches that.
                val horaActual = FuncionesGenerales().obtenerHora().split(":")
                calendar2.set(Calendar.HOUR_OF_DAY,horaActual[0].toInt())
                calendar2.set(Calendar.MINUTE, horaActual[1].toInt())
                calendar2.set(Calendar.SECOND, horaActual[2].toInt())

                // Antes del mediodía se registra la entrada de la mañana, después la de la tarde
                when(calendar1.compareTo(calendar2)){
                    // Before noon. existeRegistro returns true when there is no open row yet, so
                    // this path creates the morning row.
                    1->{
                        if(existeRegistro(trabajador!!.rut)){

                            rut = trabajador!!.rut
                            val txtRUT = findViewById<View>(R.id.txtRut) as TextView
                            txtRUT.text = trabajador!!.rut

                            val txtnombre = findViewById<View>(R.id.txtNombre) as TextView
                            txtnombre.text = trabajador!!.nombre + " " + trabajador!!.apellidoP
                            val txtFechaHora = findViewById<View>(R.id.txtFechaHora) as TextView
                            txtFechaHora.text = ("\n                        " + resources.getString(R.string.Ingreso) + "" +
                                    "\n                        " + fecha +
                                    "\n                        " + hora +
                                    "\n                        ").trimIndent()
                            // Local confirmation dialog; estado 1 titles it as an entry and it
                            // closes itself after two seconds.
                            RegistroAsistencia(trabajador!!.rut,trabajador!!.nombre+" "+trabajador!!.apellidoP,"",1)

                            // hora goes to hora_entrada and hora_entrada2 stays empty, so the
                            // photo and position fill the morning columns.
                            registrarIngreso(hora,"")

                        }else{
                            rut = trabajador!!.rut
                            val txtRUT = findViewById<View>(R.id.txtRut) as TextView
                            txtRUT.text = trabajador!!.rut

                            val txtnombre = findViewById<View>(R.id.txtNombre) as TextView
                            txtnombre.text = trabajador!!.nombre + " " + trabajador!!.apellidoP
                            val txtFechaHora = findViewById<View>(R.id.txtFechaHora) as TextView
                            // An open row already exists before noon, so nothing is written.
                            txtFechaHora.text=resources.getString(R.string.Ingreso_ya_registrado)
                        }
                    }
                    // Exactly noon, down to the millisecond since Calendar compares milliseconds;
                    // decided like the afternoon case, but the confirmation comes from
                    // FuncionesGenerales.
                    0->{
                        if(existeRegistro(trabajador!!.rut)){

                            rut = trabajador!!.rut
                            val txtRUT = findViewById<View>(R.id.txtRut) as TextView
                            txtRUT.text = trabajador!!.rut

                            val txtnombre = findViewById<View>(R.id.txtNombre) as TextView
                            txtnombre.text = trabajador!!.nombre + " " + trabajador!!.apellidoP
                            val txtFechaHora = findViewById<View>(R.id.txtFechaHora) as TextView
                            txtFechaHora.text = ("\n                            " + resources.getString(R.string.Ingreso) + "" +
                                    "\n                            " + fecha +
                                    "\n                            " + hora +
                                    "\n                            ").trimIndent()
                            val txtCampo =
                                findViewById<View>(R.id.txtCampo) as TextView
                            txtCampo.text=resources.getString(R.string.Campo)+": "+
                                    Select_db().buscarCampo(campo,application)
                            generales.RegistroAsistencia(trabajador!!.rut,trabajador!!.nombre+" "+trabajador!!.apellidoP,1,this)
                            // No open row: insert with only hora_entrada2, so the afternoon
                            // columns receive the photo and position.
                            registrarIngreso("",hora)
                        }else{
                            // An open morning row whose hora_entrada2 is still empty gets the
                            // afternoon entry added to it.
                            if(existeIngresoTarde(trabajador!!.rut)){
                                rut = trabajador!!.rut
                                val txtRUT = findViewById<View>(R.id.txtRut) as TextView
                                txtRUT.text = trabajador!!.rut

                                val txtnombre = findViewById<View>(R.id.txtNombre) as TextView
                                txtnombre.text = trabajador!!.nombre + " " + trabajador!!.apellidoP
                                val txtFechaHora = findViewById<View>(R.id.txtFechaHora) as TextView
                                txtFechaHora.text =
                                    ("\n                                " + resources.getString(R.string.Ingreso) +
                                            "\n                                " + fecha +
                                            "\n                                " + hora +
                                            "\n                                ").trimIndent()
                                generales.RegistroAsistencia(trabajador!!.rut,trabajador!!.nombre+" "+trabajador!!.apellidoP,1,this)
                                registrarIngreso2(hora)
                            }else{
                                rut = trabajador!!.rut
                                val txtRUT = findViewById<View>(R.id.txtRut) as TextView
                                txtRUT.text = trabajador!!.rut

                                val txtnombre = findViewById<View>(R.id.txtNombre) as TextView
                                txtnombre.text = trabajador!!.nombre + " " + trabajador!!.apellidoP
                                val txtFechaHora = findViewById<View>(R.id.txtFechaHora) as TextView
                                txtFechaHora.text=resources.getString(R.string.Ingreso_ya_registrado)
                            }
                        }

                    }
                    -1 ->{
                        // After noon; the same decisions as the noon branch.
                        if(existeRegistro(trabajador!!.rut)){

                            rut = trabajador!!.rut
                            val txtRUT = findViewById<View>(R.id.txtRut) as TextView
                            txtRUT.text = trabajador!!.rut

                            val txtnombre = findViewById<View>(R.id.txtNombre) as TextView
                            txtnombre.text = trabajador!!.nombre + " " + trabajador!!.apellidoP
                            val txtFechaHora = findViewById<View>(R.id.txtFechaHora) as TextView
                            txtFechaHora.text = ("\n                            " + resources.getString(R.string.Ingreso) + "" +
                                    "\n                            " + fecha +
                                    "\n                            " + hora +
                                    "\n                            ").trimIndent()
                            RegistroAsistencia(trabajador!!.rut,trabajador!!.nombre+" "+trabajador!!.apellidoP,"",1)
                            registrarIngreso("",hora)
                        }else{
                            if(existeIngresoTarde(trabajador!!.rut)){
                                rut = trabajador!!.rut
                                val txtRUT = findViewById<View>(R.id.txtRut) as TextView
                                txtRUT.text = trabajador!!.rut

                                val txtnombre = findViewById<View>(R.id.txtNombre) as TextView
                                txtnombre.text = trabajador!!.nombre + " " + trabajador!!.apellidoP
                                val txtFechaHora = findViewById<View>(R.id.txtFechaHora) as TextView
                                txtFechaHora.text =
                                    ("\n                                " + resources.getString(R.string.Ingreso) +
                                            "\n                                " + fecha +
                                            "\n                                " + hora +
                                            "\n                                ").trimIndent()
                                RegistroAsistencia(trabajador!!.rut,trabajador!!.nombre+" "+trabajador!!.apellidoP,"",1)
                                registrarIngreso2(hora)
                            }else {
                                rut = trabajador!!.rut
                                val txtRUT = findViewById<View>(R.id.txtRut) as TextView
                                txtRUT.text = trabajador!!.rut

                                val txtnombre = findViewById<View>(R.id.txtNombre) as TextView
                                txtnombre.text = trabajador!!.nombre + " " + trabajador!!.apellidoP
                                val txtCampo =
                                    findViewById<View>(R.id.txtCampo) as TextView
                                txtCampo.text=resources.getString(R.string.Campo)+": "+
                                        Select_db().buscarCampo(campo,application)
                                val txtFechaHora =
                                    findViewById<View>(R.id.txtFechaHora) as TextView
                                txtFechaHora.text = resources.getString(R.string.Ingreso_ya_registrado)
                            }
                        }
                    }
                }
            }
        }else{
            // Rut not found in this campo: clears the worker fields and shows the error dialog
            // instead of writing anything.
            val txtRut = findViewById<View>(R.id.txtRut) as TextView
            txtRut.text = ""
            val txtNombre = findViewById<View>(R.id.txtNombre) as TextView
            txtNombre.text = ""
            val txtFecha = findViewById<View>(R.id.txtFechaHora) as TextView
            txtFecha.text = ""
            RegistroProblema(getString(R.string.Trabajador_no_registrado))
        }
    }

    /**
     * Looks up the rut within the current campo and, on a match, replaces trabajador with its name
     * parts; the last two constructor values are fixed at "0". Returns false on no match and
     * leaves trabajador as it was. A null rut is sent as the text "null" through toString.
     */
    fun existeTrabajador(rut:String?):Boolean{

        var result=false
        var cursor = db.rawQuery("select nombre,apellido_paterno,apellido_materno from trabajador where rut=? and campo=?",
            arrayOf(rut.toString(), campo.toString()))
        if(cursor.moveToFirst()){
            trabajador  = Trabajadores(null,
                rut,
                cursor.getString(0),
                cursor.getString(1),
                cursor.getString(2),
                "0",
                "0"
            )
            result=true
        }
        cursor.close()
        return result
    }
    /**
     * Inserts a new open row, with cerrada 'no' and actualizar '1', for the current rut, fecha and
     * campo. The photo and position go to the morning columns only when hora1 is set and hora2 is
     * empty; otherwise they go to the entrada2 columns, while the other pair keeps "0,0" and "".
     * Example: hora1 "08:15:00" with hora2 "" fills ubicacion and foto; hora1 "" with hora2
     * "14:05:00" fills ubicacion2 and foto2.
     */
    fun registrarIngreso(hora1:String,hora2:String){
        var ubicacion="0,0"
        var ubicacion2 ="0,0"
        var foto = ""
        var foto2 = ""
        if(hora1=="" || hora2!=""){
            ubicacion2 = latitud.toString()+","+logitud
            foto2 = mPath
        }else{
            ubicacion = latitud.toString()+","+logitud
            foto = mPath
        }
        // The year from ano(fecha) and id_clasificacion are joined into the SQL text and the foto
        // column gets the literal 1; the 13 placeholders match, in order, the 13 values passed to
        // execSQL.
        val sql = "INSERT INTO asistencia_ (campo,fecha,trabajador,hora_entrada,hora_entrada2,user," +
                "actualizar,cerrada,mes,ano,labor,cuartel,ubicacion_entrada,ubicacion_entrada2,clasificacion,foto,foto_entrada,foto_entrada2)" +
                "values(?,?,?,?,?,?," +
                "'1'," +
                "'no'," +
                "?," +
                ano(fecha) + "," +
                "?,?,?,?," +
                id_clasificacion +
                ",1," +
                "?,?)"
        Log.e("sql",sql)
        // rut and usuario pass through toString, so a null field is stored as the text "null".
        db.execSQL(sql, arrayOf<Any?>(
            campo.toString(),
            fecha,
            rut.toString(),
            hora1,
            hora2,
            usuario.toString(),
            generales.mes(fecha).toString(),
            id_labor.toString(),
            id_cuartel.toString(),
            ubicacion,
            ubicacion2,
            foto,
            foto2))
    }
    /**
     * Adds the afternoon time, the current position and mPath to the worker's open rows for today
     * in this campo; closed rows are left alone. cargar calls it only after existeIngresoTarde
     * found an empty hora_entrada2.
     */
    fun registrarIngreso2(hora: String){
        val ubicacion2 = latitud.toString()+","+logitud

        // Matches the open rows for this worker, fecha and campo.
        val sql ="Update asistencia_ set " +
                "hora_entrada2 =?,"+"ubicacion_entrada2=?"+
                ",foto_entrada2=?"+
                " where trabajador" +" =?" +" and fecha = ? " + " and campo=? and cerrada='no'"
        db.execSQL(sql, arrayOf<Any?>(hora, ubicacion2, mPath, rut.toString(), fecha, campo.toString()))
    }
    /**
     * Returns true when the worker has no open row for fecha and campo, and false once one exists;
     * cargar treats true as the signal to insert a new row.
     */
    fun existeRegistro(rut: String):Boolean{

        var cursor = db.rawQuery("select hora_entrada from asistencia_ where trabajador=? and fecha=? and campo=? and cerrada='no'   ",
            arrayOf(rut, fecha, campo.toString()))
        val sinRegistro = !cursor.moveToFirst()
        cursor.close()
        return sinRegistro
    }
    /**
     * True only when the first open row for today has hora_entrada2 equal to the empty string, as
     * registrarIngreso writes it for morning rows. A NULL column reads back as null and gives
     * false, as does having no row.
     */
    fun existeIngresoTarde(rut: String): Boolean {

        var ingreso = false
        var cursor = db.rawQuery("select hora_entrada2 from asistencia_ where trabajador=? and fecha=?   and campo=? and cerrada='no'   ",
            arrayOf(rut, fecha, campo.toString()))
        if(cursor.moveToFirst()){
            if(cursor.getString(0)==""){
                ingreso=true
            }
        }
        cursor.close()
        return ingreso
    }
   /**
    * Returns the text before the first hyphen of fecha, which registrarIngreso stores as the year;
    * a fecha without a hyphen comes back whole, and a null fecha throws at the !!.
    */
   fun ano(fecha:String?):String{
        var ano =fecha!!.split("-")
        return ano[0]
    }


    override fun onPause() {
        super.onPause()
    }

    /**
     * Inflates the menu whose opc item opens the options dialog.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_asistencia_huella, menu)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == R.id.opc) {
            Opciones()
        }
        return super.onOptionsItemSelected(item)
    }
    /**
     * Builds the options dialog from three spinners. Classifications fill one list, and choosing
     * one reloads the cuartel spinner with that class's areas. The current id_cuartel and id_labor
     * are preselected. Guardar copies the choices into the fields, updates the activity's labels
     * and saves the opcion_asistencia row for fecha and campo, updating it if it exists or
     * inserting it otherwise.
     */
    fun Opciones(){

        val mBuilder = AlertDialog.Builder(this)
        val mView = layoutInflater.inflate(R.layout.editar_cuartel, null)
        val mtitulo = mView.findViewById<View>(R.id.titulo) as TextView
        val spiCuartel = mView.findViewById<View>(R.id.cuartel) as Spinner
        val spiLabor = mView.findViewById<View>(R.id.labor) as Spinner
        val guardar =mView.findViewById<View>(R.id.guardar) as Button
        val salir =mView.findViewById<View>(R.id.salir) as Button
        val clasificacion =
            mView.findViewById<View>(R.id.clasificacion) as Spinner
        val lista = ArrayList<String>()
        val clasif = ArrayList<Clasificacion>()


        var cursor=db.rawQuery("select id_clasificacion,descripcion from cuartel_clasificacion ORDER BY descripcion ASC",null)
        // Position 0 is the prompt, so clasif[k] sits at spinner position k + 1.
        lista.add(resources.getString(R.string.Seleccione_clasificacion))
        if(cursor.moveToFirst()){
            do {
                lista.add(cursor.getString(1))
                clasif.add(
                    Clasificacion(
                        cursor.getString(0),
                        cursor.getString(1)
                    )
                )
            }while (cursor.moveToNext())
        }
        cursor.close()
        // With no classifications the class row is hidden and the cuartel spinner gets every area
        // of the campo.
        if(clasif.size==0){
            mView.findViewById<View>(R.id.item_clasif).visibility = View.GONE
            val adapter = ArrayAdapter(
                this,
                R.layout.dimension_variedad,
                CargarCuartels("0")
            )
            spiCuartel.adapter = adapter
        }
        val adapterClasificacion = ArrayAdapter(
            this,
            R.layout.dimension_variedad,
            lista
        )
        clasificacion.adapter = adapterClasificacion
        // Fires on the initial selection as well, so the cuartel list is rebuilt when the dialog
        // opens and whenever the class changes. Position 0 loads all areas; position i loads the
        // areas of clasif[i - 1].
        clasificacion.onItemSelectedListener = (object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View,
                i: Int,
                l: Long
            ) {
                if (clasificacion.selectedItemPosition == 0) {
                    val adapter = ArrayAdapter(
                        applicationContext, R.layout.dimension_variedad, CargarCuartels("0")
                    )
                    spiCuartel.adapter = adapter
                } else {
                    val adapter = ArrayAdapter(
                        applicationContext,
                        R.layout.dimension_variedad,
                        CargarCuartels(clasif[i - 1].tipo)
                    )
                    spiCuartel.adapter = adapter
                }
                // Reselects the saved cuartel after each reload, with +1 skipping the prompt; if
                // the saved id is not in the new list, the spinner stays on the prompt.
                for (j in cuartels.indices) {
                    if (cuartels[j].id_cuartel == id_cuartel.toString()) {
                        spiCuartel.setSelection(j + 1)
                        break
                    }
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        })
        val adapter = ArrayAdapter(
            this,
            R.layout.dimension_variedad,
            listaLabor()
        )
        spiLabor.adapter = adapter
        // Preselecting the saved class triggers the listener above, which reloads the cuartels
        // filtered by that class.
        for (k in clasif.indices) {
            if (clasif[k].tipo == id_clasificacion) {
                clasificacion.setSelection(k + 1)
                break
            }
        }
        for (l in labors.indices) {
            if (labors[l].valor1 == id_labor) {
                spiLabor.setSelection(l + 1)
                break
            }
        }
        mtitulo.text = resources.getString(R.string.Opciones)
        mBuilder.setView(mView)
        val dialog = mBuilder.create()
        dialog.show()

        salir.setOnClickListener { dialog.cancel() }

        // These findViewById calls run on the activity, so R.id.labor and R.id.cuartel here are
        // the activity's TextViews, not the dialog spinners with the same ids.
        guardar.setOnClickListener {
            // The prompt text means no labor: id_labor becomes 0 and the label is hidden;
            // otherwise the id comes from labors at position minus one.
            if(spiLabor.selectedItem.toString() == resources.getString(R.string.Seleccione_Labor)){
                findViewById<TextView>(R.id.labor).visibility=View.GONE
                id_labor=0

            }else{
                findViewById<TextView>(R.id.labor).visibility=View.VISIBLE
                findViewById<TextView>(R.id.labor).setText(resources.getString(R.string.Labor)+": "+ spiLabor.selectedItem)
                id_labor=labors[spiLabor.selectedItemPosition-1].valor1

            }

            if(spiCuartel.selectedItem.toString() == resources.getString(R.string.Seleccione_cuartel)){
                findViewById<TextView>(R.id.cuartel).visibility=View.GONE
                findViewById<TextView>(R.id.cuartel).setText(resources.getString(R.string.AreaOperativa_))
                id_cuartel=0
            }else{
                findViewById<TextView>(R.id.cuartel).visibility=View.VISIBLE
                findViewById<TextView>(R.id.cuartel).setText(resources.getString(R.string.AreaOperativa_)+" "+spiCuartel.selectedItem)
                id_cuartel=cuartels[spiCuartel.selectedItemPosition-1].id_cuartel.toInt()
            }

            // Leaving the class on its prompt keeps the previous id_clasificacion.
            if(clasificacion.selectedItem.toString()!=resources.getString(R.string.Seleccione_clasificacion)){
                id_clasificacion=clasif[clasificacion.selectedItemPosition-1].tipo
            }

            // The options row is found and updated by fecha and campo.
            if(existeOpcion()){

                val cv = ContentValues()
                cv.put("labor",id_labor)
                cv.put("clasificacion", id_clasificacion)
                cv.put("cuartel",id_cuartel)
                cv.put("id_predio",campo)
                // id_predio is written back with the value it already matched; only labor,
                // clasificacion and cuartel change.
                db.update("opcion_asistencia",cv,"fecha =? and id_predio=?",arrayOf(fecha, campo.toString()))

            }else{

                val cv = ContentValues()
                cv.put("fecha",fecha)
                cv.put("labor",id_labor)
                cv.put("clasificacion", id_clasificacion)
                cv.put("cuartel",id_cuartel)
                cv.put("id_predio",campo)
                db.insert("opcion_asistencia",null,cv)
            }
            dialog.cancel()
        }
        dialog.show()
    }
    /**
     * id_c "0" lists every area of the campo; any other value lists only areas whose id_potrero is
     * a cuartel with that clasificacion. cuartels is cleared and refilled in the same order as the
     * returned names, after the prompt, so spinner position p maps to cuartels[p - 1].
     */
    fun CargarCuartels(id_c: String): List<String> {
        val lista: MutableList<String> = ArrayList()
        val cursor:Cursor
        if (id_c == "0") {
            cursor = db.rawQuery("select id_interno,area_operativa from predio_areas_operativas where id_predio =? ORDER BY area_operativa ASC", arrayOf(campo.toString()))

        } else {
            cursor = db.rawQuery(
                "select p.id_interno,p.area_operativa from predio_areas_operativas p, cuarteles c where p.id_predio =? and p.id_potrero = c.id_cuartel and c.clasificacion =? ORDER BY area_operativa ASC", arrayOf(campo.toString(), id_c)
            )
        }
        cuartels.clear()
        lista.add(resources.getString(R.string.Seleccione_cuartel))
        if (cursor.moveToFirst()) {
            do {
                lista.add(cursor.getString(1))
                cuartels.add(
                    Cuartel(
                        cursor.getString(0),
                        cursor.getString(1),
                        "",
                        ""
                    )
                )
            } while (cursor.moveToNext())
        }
        cursor.close()
        return lista
    }
    /**
     * Lists labors marked cosecha 'T' for this campo and user. The names follow the prompt entry,
     * and a matching Item of id and name is appended to labors for each one.
     */
    fun listaLabor(): List<String> {
        val lista: MutableList<String> = ArrayList()
        val cursor = db.rawQuery("select id_labor,labor_agricola from labores where cosecha='T' and  campo=?"+
                " and user=?"+
                " ORDER BY labor_agricola ASC", arrayOf(campo.toString(), usuario.toString()))
        lista.add(resources.getString(R.string.Seleccione_Labor))
        if (cursor.moveToFirst()) {
            do {
                lista.add(cursor.getString(1))
                labors.add(
                    Item(
                        cursor.getInt(0),
                        cursor.getString(1)
                    )
                )
            } while (cursor.moveToNext())
        }
        cursor.close()
        return lista
    }
    /**
     * Back shows a yes or cancel prompt. The event returns false without reaching super, so the
     * default back handling does not start, and the activity closes only through the Yes button.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            val builder = android.app.AlertDialog.Builder(this)
            builder.setTitle(resources.getString(R.string.Alerta))
            builder.setMessage(resources.getString(R.string.quiere_salir))

            builder.setPositiveButton(resources.getString(R.string.si_)) { dialog, id ->
                finish()
            }
            builder.setNegativeButton(resources.getString(R.string.Cancelar)) { dialog, id ->
                dialog.cancel()
            }
            builder.create().show()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }
    /**
     * Gps.Ubicacion callback; overwrites the stored coordinates, which are read when a row is
     * written.
     */
    override fun actual(ubicacion: Location) {
        latitud = ubicacion.latitude
        logitud = ubicacion.longitude
    }

    /**
     * Turns location back on when the user returns to the activity, pairing with the stop in
     * onStop.
     */
    override fun onRestart() {
        super.onRestart()
        if (!gps.isEstadoUbicacion()) {
            gps.activarUbicacion()
        }
    }

    /**
     * Stops location updates while the activity is not visible; onDestroy repeats the check in
     * case they are still running.
     */
    override fun onStop() {
        super.onStop()
        if (gps.isEstadoUbicacion()) {
            gps.detenerUbicacion()
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        if (gps.isEstadoUbicacion()) {
            gps.detenerUbicacion()
        }
    }
    /**
     * Counts option rows for today and this campo; any count above zero makes guardar update
     * instead of insert.
     */
    fun existeOpcion():Boolean{
        var result=false
        var cursor = db.rawQuery("select count(*) from opcion_asistencia where fecha=? and id_predio=?",arrayOf(fecha, campo.toString()))
        if(cursor.moveToFirst() && cursor.getInt(0)!=0) result=true
        cursor.close()
        return result
    }
    /**
     * Reads today's options row together with the labor name, class description and area name,
     * found by subqueries on the stored ids. Column 3 is the labor name and column 5 the area
     * name. An id of 0 leaves its label as laid out, and with no row the fields keep their
     * defaults.
     */
    fun existeOpcionAsistencia(){
        var cursor=db.rawQuery(
            "select labor,clasificacion,cuartel," +
                    "(select labor_agricola from labores where id_labor=labor)," +
                    "(select descripcion from cuartel_clasificacion where id_clasificacion=clasificacion)," +
                    "(select area_operativa from predio_areas_operativas where id_interno=cuartel) " +
                    " from opcion_asistencia where  fecha =? and id_predio=?",
            arrayOf(generales.obtenerFecha().toString(), campo.toString()))

        if(cursor.moveToFirst()){

            id_labor=cursor.getInt(0)
            id_clasificacion=cursor.getString(1)
            id_cuartel=cursor.getInt(2)

            if(cursor.getInt(2)!=0){
                findViewById<TextView>(R.id.cuartel).visibility=View.VISIBLE
                findViewById<TextView>(R.id.cuartel).text=resources.getString(R.string.AreaOperativa_)+" "+cursor.getString(5)

            }
            if(cursor.getInt(0)!=0){
                findViewById<TextView>(R.id.labor).visibility=View.VISIBLE
                findViewById<TextView>(R.id.labor).text=resources.getString(R.string.Labor)+": "+cursor.getString(3)

            }
        }
        cursor.close()

    }
    /**
     * Shows a confirmation with rut and name: estado 1 titles it as an entry, 2 as an exit, and
     * any other value uses dato as the title. The Handler binds to the calling thread's looper and
     * cancels the dialog after 2000 ms.
     */
    fun RegistroAsistencia(rut:String?,nombre:String?,dato: String,estado:Int){
        val mBuilder = AlertDialog.Builder(this)
        val mView = layoutInflater.inflate(R.layout.layout, null)
        val titulo = mView.findViewById<View>(R.id.titulo) as TextView
        val mrut = mView.findViewById<View>(R.id.rut) as TextView
        val mnombre = mView.findViewById<View>(R.id.nombre) as TextView

        when(estado){
            1->{
                titulo.text=getString(R.string.Asistencia_entrada)
            }
            2->{
                titulo.text=getString(R.string.Asistencia_salida)

            }
            else ->{
                titulo.text=dato
            }
        }



        mrut.text = rut
        mnombre.text =nombre

        mBuilder.setView(mView)
        val dialog = mBuilder.create()
        dialog.show()

        val handler = Handler()
        handler.postDelayed({ dialog.cancel() }, 2000)
    }

    /**
     * Error dialog: the fixed error text goes in the rut view and the message in the name view; it
     * closes after 2000 ms.
     */
    fun RegistroProblema(nombre: String?){
        val mBuilder = AlertDialog.Builder(this)
        val mView = layoutInflater.inflate(R.layout.error, null)
        val mnombre = mView.findViewById<View>(R.id.nombre) as TextView
        val mrut = mView.findViewById<TextView>(R.id.rut)

        mrut.text = this.getText(R.string.error)
        mnombre.text = nombre

        mBuilder.setView(mView)
        val dialog = mBuilder.create()
        dialog.show()
        val handler = Handler()
        handler.postDelayed({ dialog.cancel() }, 2000)
    }

    /**
     * Handles both results. Request 2 carries the chosen rut in valor2. If the worker exists in
     * this campo and camera and storage permissions are held, the camera opens; otherwise the
     * missing permission is requested and the worker must be picked again. PHOTO_CODE means the
     * photo at mPath was written, so it is indexed and cargar records the entry. A result other
     * than RESULT_OK, such as a cancelled photo, records nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            super.onActivityResult(requestCode, resultCode, data)
            if (resultCode == Activity.RESULT_OK) {

                if (requestCode == request) {

                    // A null data intent throws here and lands in the outer catch, which shows the
                    // error dialog.
                    val extras = data!!.extras
                    // This local rut shadows the field; cargar sets the field later.
                    var rut = extras?.getString("valor2")
                    if (existeTrabajador(rut)) {

                        if (FuncionesGenerales().PermissionCamara(this)) {

                            if (FuncionesGenerales().PermissionStorageManager(this)) {
                                openCamera()
                            } else {

                                FuncionesGenerales().requestStorageManager(this)
                            }
                        } else {

                            FuncionesGenerales().requestCamara(this)
                        }
                    } else {

                        // Shown when the returned rut is not found in this campo.
                        FuncionesGenerales().notificacion(
                            resources.getString(R.string.Trabajador_Registrado), 1, this
                        )
                    }
                } else if (requestCode == PHOTO_CODE) {

                    try {

                        // Adds the new file to the media index; the completion callback does
                        // nothing.
                        MediaScannerConnection.scanFile(
                            this,
                            arrayOf(mPath),
                            null
                        ) { path, uri -> }

                        cargar(trabajador?.rut)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            RegistroProblema(getString(R.string.error))
        }
    }
    /**
     * Creates AppSofia/Fotos under external storage if needed and, only when the folder exists,
     * asks a camera app to write the photo to a new file there. The name is the epoch second:
     * currentTimeMillis 1234567890123 gives 1234567890.jpg, so two photos taken in the same second
     * share a path. The file is shared through FileProvider, whose authority must match a provider
     * declared as the package name plus ".fileprovider". If the folder cannot be created, nothing
     * happens and mPath keeps its old value.
     */
    private fun openCamera() {
        val file = File(Environment.getExternalStorageDirectory(), MEDIA_DIRECTORY)
        var isDirectoryCreated = file.exists()

        if (!isDirectoryCreated) isDirectoryCreated = file.mkdirs()

        if (isDirectoryCreated) {
            val timestamp = (System.currentTimeMillis() / 1000).toString()
            val imageName = "$timestamp.jpg"
            mPath = Environment.getExternalStorageDirectory().toString() + File.separator +
                    MEDIA_DIRECTORY + File.separator + imageName
            val newFile = File(mPath)

            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            val photoURI = FileProvider.getUriForFile(this,
                "${applicationContext.packageName}.fileprovider",
                newFile)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            startActivityForResult(intent, PHOTO_CODE)
        }
    }
}
