/*
 * Records a worker's exit attendance in the local SQLite database, with a camera photo and the
 * last GPS position. The button opens a worker list for a result. The returned identifier is
 * checked, camera and storage permissions are tested, and the camera is launched. When the photo
 * comes back, Cargar decides whether to insert a new row, fill the first exit or fill the second
 * exit. Shared fields carry state between these steps: `trabajador`, `mPath`, the selected labor,
 * cuartel and clasificacion, and the coordinates. An options dialog stores the day's labor,
 * cuartel and clasificacion per campo in opcion_asistencia, and those choices go into rows
 * inserted later.
 */
package cl.reset.guillermo.appsofia.vista.gestion.asistenia

import android.annotation.SuppressLint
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
import android.view.LayoutInflater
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
import cl.reset.guillermo.appsofia.modelo.gestion.Tiempo
import cl.reset.guillermo.appsofia.modelo.gestion.Trabajadores
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.ListaDeTrabajadores

import java.io.File
import java.util.ArrayList
import java.util.Calendar

/**
 * Implements Gps.Ubicacion so that position updates arrive in actual, which overwrites the stored
 * coordinates.
 */
class AsistenciaSalidaFoto : AppCompatActivity(), Gps.Ubicacion {

    lateinit var creaBaseDeDatos: BD_Sofia
    lateinit var db: SQLiteDatabase
    private var usuario: String? = null
    private var campo: String? = null
    lateinit var calendar1: Calendar
    lateinit var calendar2: Calendar
    private var fecha: String? = null
    lateinit var gps :Gps
    /**
     * Both stay 0.0 until actual receives a fix, so an early record stores the location text
     * "0.0,0.0".
     */
    var latitud=0.00
    var logitud=0.00
    /**
     * The day's options are held in id_labor, id_clasificacion and id_cuartel.
     * existeOpcionAsistencia loads them, the Opciones save button changes them, and
     * registrarIngreso writes them into new rows. A value of 0 or "0" means nothing is chosen.
     */
    var id_labor=0
    var requestCode = 1
    private var rut:String?=null
    /**
     * Parallel to the cuartel spinner shifted by one, because spinner position 0 is the
     * placeholder; CargarCuartels clears and refills it each time.
     */
    val cuartels: MutableList<Cuartel> = ArrayList()
    private val labors: MutableList<Item> = ArrayList()
    var id_clasificacion ="0"
    var id_cuartel=0
    /**
     * Set as a side effect of existeTrabajador. Cargar and the photo result read it later, so
     * existeTrabajador must succeed before them.
     */
    private var trabajador: Trabajadores?=null
    var generales=FuncionesGenerales()
    /**
     * Request code for the worker list; PHOTO_CODE is the request code for the camera.
     */
    private val request = 2

    private  val APP_DIRECTORY = "AppSofia/"
    private  val MEDIA_DIRECTORY = APP_DIRECTORY + "Fotos"
    /**
     * Absolute path of the last photo requested by openCamera. The registrar methods store it as
     * the photo column, so it must be set before they run.
     */
    private  var mPath = ""
    private  var PHOTO_CODE = 10


    override fun onCreate(savedInstanceState: Bundle?) {



        super.onCreate(savedInstanceState)
        idioma().verificar_idioma(this)

        setContentView(R.layout.activity_asistencia_salida_foto)





        // Without extras, usuario and campo stay null, and queries then bind the text "null"
        // through toString().
        val bundle : Bundle? =intent.extras
        if(bundle != null) {
            usuario = bundle.getString("user")
            campo = bundle.getString("campo")
        }

        calendar1 = Calendar.getInstance()
        calendar2 = Calendar.getInstance()

        calendar1.set(Calendar.HOUR_OF_DAY, 12)
        calendar1.set(Calendar.MINUTE, 0)
        calendar1.set(Calendar.SECOND, 0)

        // The date is taken once, so every lookup and insert in this screen uses the date the
        // activity was opened.
        fecha = generales.obtenerFecha()


        creaBaseDeDatos=BD_Sofia(this)
        // A single writable connection is shared by every query and write in this activity.
        db = creaBaseDeDatos.writableDatabase


        findViewById<TextView>(R.id.txtCampo).text = getResources().getString(R.string.Campo)+": "+ Select_db().buscarCampo(campo,application)
        gps= Gps(this)

        // Location updates are started only if the Gps helper reports them inactive; onStop and
        // onDestroy stop them again.
        if(!gps.isEstadoUbicacion){
            gps.activarUbicacion()
        }

        // Runs after setContentView because it writes the saved labor and cuartel into the
        // layout's TextViews.
        existeOpcionAsistencia()




        // Opens the worker list with request code `request`; its result is handled in
        // onActivityResult.
        findViewById<Button>(R.id.ingreso).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                val it = Intent(this@AsistenciaSalidaFoto, ListaDeTrabajadores::class.java)

                it.putExtra("user", usuario)
                it.putExtra("campo", campo)
                it.putExtra("pass", "")
                it.putExtra("tipo", "T")
                it.putExtra("opc", 4)
                it.flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT

                startActivityForResult(it, request)
            }
        })







    }
    /**
     * Called after a photo is taken. If the worker has no open row for the day, a row is inserted
     * with the exit time. If the row's first exit is empty, that exit is filled. If the first exit
     * is more than an hour old and the second is empty, the second is filled. Otherwise only the
     * "already registered" text is shown. Each writing branch shows the auto-closing confirmation
     * dialog first.
     */
    fun Cargar(ruts: String?) {
        if(existeTrabajador(ruts)) {
            val hora = FuncionesGenerales().obtenerHora()
            // An open row means cerrada='no' for this worker, date and campo.
            if (existeRegistro(trabajador!!.rut)) {
                // True only when hora_salida holds an empty string.
                if (existeSalida(ruts)) {
                    rut = ruts
                    findViewById<TextView>(R.id.txtRut).text = trabajador!!.rut
                    findViewById<TextView>(R.id.txtNombre).text =
                        trabajador!!.nombre + " " + trabajador!!.apellidoP
                    findViewById<TextView>(R.id.txtFechaHora).text = """
                            ${getResources().getString(R.string.salida)}
                            $fecha
                            $hora
                            """.trimIndent()

                    RegistroAsistencia(
                        trabajador!!.rut,
                        trabajador!!.nombre + " " + trabajador!!.apellidoP,
                        "", 2
                    )
                    registrarSalida(hora)
                } else if(existeSalida2(ruts)) {
                    rut = trabajador!!.rut
                    findViewById<TextView>(R.id.txtRut).text = trabajador!!.rut
                    findViewById<TextView>(R.id.txtNombre).text =
                        trabajador!!.nombre + " " + trabajador!!.apellidoP
                    findViewById<TextView>(R.id.txtFechaHora).text = """
                            ${getResources().getString(R.string.salida)}
                            $fecha
                            $hora
                            """.trimIndent()

                    RegistroAsistencia(
                        trabajador!!.rut,
                        trabajador!!.nombre + " " + trabajador!!.apellidoP,
                        "", 2
                    )
                    registrarSalida2(hora)
                }else {
                    rut = trabajador!!.rut
                    findViewById<TextView>(R.id.txtRut).text = trabajador!!.rut
                    findViewById<TextView>(R.id.txtNombre).text =
                        trabajador!!.nombre + " " + trabajador!!.apellidoP
                    findViewById<TextView>(R.id.txtFechaHora).text =
                        getResources().getString(R.string.Ingreso_ya_registrado)

                }
            } else {
                // No open row exists, so a new row is created whose first time is an exit; no
                // entry time is written.
                rut = trabajador!!.rut
                findViewById<TextView>(R.id.txtRut).text = trabajador!!.rut
                findViewById<TextView>(R.id.txtNombre).text =
                    trabajador!!.nombre + " " + trabajador!!.apellidoP
                findViewById<TextView>(R.id.txtFechaHora).text = """
                                ${getResources().getString(R.string.salida)}
                                $fecha
                                $hora
                                """.trimIndent()

                RegistroAsistencia(
                    trabajador!!.rut,
                    trabajador!!.nombre + " " + trabajador!!.apellidoP,
                    "",2
                )
                registrarIngreso(hora)
            }
        }else {
            // An unknown worker also clears the campo label, along with the worker fields.
            vaciarCampos()
            RegistroProblema(getString(R.string.Trabajador_no_registrado))
        }
    }


    /**
     * Matches on both rut and the current campo, and replaces `trabajador` only when a row is
     * found. On a miss, the previous worker stays in the field.
     */
    fun existeTrabajador(rut:String?): Boolean {
        var si=false
        val fila = db.rawQuery(
            "select nombre,apellido_paterno,apellido_materno from trabajador where rut=? and campo=?", arrayOf(rut.toString(), campo.toString())
        )

        if (fila.moveToFirst()) {
            si=true
            trabajador= Trabajadores(null,rut,fila.getString(0),fila.getString(1),fila.getString(2),"0","0")

        }
        fila.close()


        return si
    }
    /**
     * Returns the text before the first "-" in fecha, which registrarIngreso splices into the
     * insert as the year.
     */
    fun ano(fecha:String?): String {

        val fe=fecha!!.split("-".toRegex()).toTypedArray()
        return fe[0]
    }

    override fun onPause() {
        super.onPause()
    }









    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_asistencia_huella, menu)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == R.id.opc){
            Opciones()

        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Builds the options dialog. Each spinner has a placeholder at position 0, so spinner position
     * i matches list index i-1 in clasificacions, cuartels and labors. The saved ids are
     * preselected, and saving writes them to the fields and to opcion_asistencia.
     */
    fun Opciones() {
        var builder = AlertDialog.Builder(this)

        val inflater = layoutInflater
        val dialogLayout = inflater.inflate(R.layout.editar_cuartel, null)
        val titulo = dialogLayout.findViewById<View>(R.id.titulo) as TextView
        val cuartel = dialogLayout.findViewById<View>(R.id.cuartel) as Spinner
        val labor = dialogLayout.findViewById<View>(R.id.labor) as Spinner

        val guadar = dialogLayout.findViewById<View>(R.id.guardar) as Button
        val salir = dialogLayout.findViewById<View>(R.id.salir) as Button

        val tipo = dialogLayout.findViewById<View>(R.id.clasificacion) as Spinner

        // Loads every clasificacion; clasificacionS holds the spinner text and clasificacions
        // holds the matching ids.
        val cv  = db.rawQuery("select id_clasificacion,descripcion from cuartel_clasificacion ORDER BY descripcion ASC", null)
        val clasificacionS: MutableList<String> = java.util.ArrayList()
        val clasificacions: MutableList<Clasificacion> = java.util.ArrayList()
        val itemSelect2 = getResources().getString(R.string.Seleccione_clasificacion)
        clasificacionS.add(itemSelect2)
        if (cv.moveToFirst()) {
            do {
                clasificacionS.add(cv.getString(1))
                clasificacions.add(Clasificacion(cv.getString(0), cv.getString(1)))
            } while (cv.moveToNext())
        }
        cv.close()



        val adaptador2 = ArrayAdapter<String>(this, R.layout.dimension_variedad, clasificacionS)
        // With no clasificacion rows, the clasificacion item is hidden and the cuartel list is
        // loaded unfiltered.
        if(clasificacions.size==0)  {
            dialogLayout.findViewById<View>(R.id.item_clasif).visibility=View.GONE
            cuartel.adapter = ArrayAdapter(this, R.layout.dimension_variedad, CargarCuartels("0"))
        }
        tipo.adapter = adaptador2
        // Every clasificacion change rebuilds the cuartel spinner, then reselects the saved
        // id_cuartel if it is in the new list.
        tipo.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(arg0: AdapterView<*>?, arg1: View, arg2: Int, arg3: Long) {
                if (tipo.selectedItemPosition == 0) {
                    cuartel.adapter = ArrayAdapter(applicationContext, R.layout.dimension_variedad, CargarCuartels("0"))
                } else {
                    // arg2 - 1 maps the spinner position past the placeholder to the
                    // clasificacions index.
                    cuartel.adapter = ArrayAdapter(applicationContext, R.layout.dimension_variedad, CargarCuartels(clasificacions.get(arg2 - 1).tipo))
                }
                for (i in cuartels.indices) {

                    if (cuartels[i].id_cuartel == id_cuartel.toString()) {
                        cuartel.setSelection(i+1)
                        break
                    }
                }


            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {}
        }

        // listaLabor also refills `labors`, which the preselection loop below and the save handler
        // read.
        val adapter = ArrayAdapter<String>(this, R.layout.dimension_variedad, listaLabor())
        labor.adapter = adapter




        // Preselecting a clasificacion fires onItemSelected, which reloads the cuartels for that
        // clasificacion.
        for (i in clasificacions.indices) {

            if (clasificacions[i].tipo == id_clasificacion) {
                tipo.setSelection(i+1)
                break
            }
        }

        for (i in labors.indices) {

            if (labors.get(i).valor1 == id_labor) {
                labor.setSelection(i + 1)
                break
            }
        }






        titulo.text = resources.getString(R.string.Opciones)

        builder.setView(dialogLayout)

        val dialog = builder.create()
        dialog.show()


        salir.setOnClickListener (View.OnClickListener {
            dialog.cancel()
        })



        guadar.setOnClickListener (View.OnClickListener {


            // Matches the placeholder by its displayed text; choosing it resets id_labor to 0 and
            // hides the labor label.
            if(labor.getSelectedItem().toString()== resources.getString(R.string.Seleccione_Labor) ){
                findViewById<TextView>(R.id.labor).visibility=View.GONE

                id_labor=0


            }else{
                findViewById<TextView>(R.id.labor).visibility=View.VISIBLE

                findViewById<TextView>(R.id.labor).text = resources.getString(R.string.Labor) + ": " + labor.getSelectedItem()

                // selectedItemPosition - 1 turns the spinner position into the `labors` index.
                id_labor=labors.get(labor.selectedItemPosition-1).valor1
            }







            // The placeholder resets id_cuartel to 0; otherwise the id text of the chosen cuartel
            // is parsed as an Int.
            if (cuartel.getSelectedItem().toString() == resources.getString(R.string.Seleccione_cuartel)) {
                findViewById<TextView>(R.id.cuartel).visibility=View.GONE
                findViewById<TextView>(R.id.cuartel).text=resources.getString(R.string.AreaOperativa_)
                id_cuartel=0
            } else {
                findViewById<TextView>(R.id.cuartel).visibility=View.VISIBLE
                findViewById<TextView>(R.id.cuartel).text = resources.getString(R.string.AreaOperativa_)+" " + cuartel. getSelectedItem()
                id_cuartel=cuartels.get(cuartel.selectedItemPosition-1).id_cuartel.toInt()
            }
            // With the placeholder chosen, id_clasificacion keeps its previous value instead of
            // being reset.
            if (tipo.getSelectedItem().toString() != resources.getString(R.string.Seleccione_clasificacion)) {
                id_clasificacion = clasificacions.get(tipo.selectedItemPosition-1).tipo
            }


            // One options row per date and campo. Lookup and update go by `fecha` and `id_predio`.
            if (existeOpcion()) {
                // An options row already exists, so it is overwritten with the current choices.
                val actualiza = ContentValues()
                actualiza.put("labor", id_labor)
                actualiza.put("clasificacion", id_clasificacion)
                actualiza.put("cuartel", id_cuartel)
                actualiza.put("id_predio", campo)

                // fecha is concatenated into the WHERE text, while campo is bound as a parameter.
                db.update("opcion_asistencia", actualiza,"fecha ='"+fecha+"' and id_predio=?", arrayOf(campo.toString()))
            } else {

                // With no row for this date and campo yet, a new one is inserted.
                val insertar = ContentValues()
                insertar.put("fecha", fecha)
                insertar.put("labor", id_labor)
                insertar.put("clasificacion", id_clasificacion)
                insertar.put("cuartel", id_cuartel)
                insertar.put("id_predio", campo)
                db.insert("opcion_asistencia", null, insertar)
            }


            dialog.cancel()
        })





       dialog.show()
    }

    /**
     * "0" lists every operating area of the campo. Any other value joins cuarteles and keeps only
     * areas whose potrero has that clasificacion. The returned list starts with the placeholder,
     * and `cuartels` is rebuilt in the same order without it.
     */
    fun CargarCuartels(id_c:String): List<String> {

        val cv:Cursor
        if(id_c=="0"){
            cv = db.rawQuery("select id_interno,area_operativa from predio_areas_operativas where id_predio = ? ORDER BY area_operativa ASC", arrayOf(campo.toString()))
        }else{
            cv = db.rawQuery("select p.id_interno,p.area_operativa from predio_areas_operativas p, cuarteles c where p.id_predio = ? and p.id_potrero = c.id_cuartel and c.clasificacion = ? ORDER BY area_operativa ASC", arrayOf(campo.toString(), id_c))
        }

        val cuartelS: MutableList<String> = java.util.ArrayList()

        cuartels.clear()
        cuartelS.add(resources.getString(R.string.Seleccione_cuartel))
        if (cv.moveToFirst()) {
            do {
                cuartelS.add(cv.getString(1))
                val item = Cuartel(cv.getString(0), cv.getString(1),"","")
                cuartels.add(item)
            } while (cv.moveToNext())

        }

        cv.close()
        return cuartelS
    }


    /**
     * Lists labores flagged cosecha='T' for this campo and user, sorted by name, with the
     * placeholder first; `labors` is rebuilt in the same order.
     */
    fun listaLabor(): List<String> {
        val bds = db.rawQuery("select id_labor,labor_agricola from labores where cosecha='T' and  campo=? and user=? ORDER BY labor_agricola ASC", arrayOf(campo.toString(), usuario.toString()))
        val values: MutableList<String> = java.util.ArrayList()
        labors.clear()
        val selectItem = getResources().getString(R.string.Seleccione_Labor)
        values.add(selectItem)
        if (bds.moveToFirst()) {
            do {
                values.add(bds.getString(1))
                val item = Item(bds.getInt(0), bds.getString(1))
                labors.add(item)
            } while (bds.moveToNext())
        }
        bds.close()
        return values
    }

    /**
     * Back shows a confirmation dialog and is not passed to the superclass; the dialog's positive
     * button calls finish.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if ((keyCode==KeyEvent.KEYCODE_BACK)) {
            val dialog = android.app.AlertDialog.Builder(this)

            dialog.setTitle(getResources().getString(R.string.Alerta))
            dialog.setMessage(getResources().getString(R.string.quiere_salir))
            dialog.setPositiveButton(getResources().getString(R.string.si_)) { dialog, which -> finish() }
            dialog.setNegativeButton(getResources().getString(R.string.Cancelar)) { dialog, which -> dialog.cancel() }
            val alerta = dialog.create()
            alerta.show()

            return false
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * Overwrites the stored coordinates on each update, so each record carries the latest fix
     * received before it.
     */
    override fun actual(ubicacion: Location) {
        latitud= ubicacion.latitude
        logitud = ubicacion.longitude

    }

    /**
     * Resumes location updates when returning from another activity such as the camera.
     */
    override fun onRestart() {
        super.onRestart()
        if(!gps.isEstadoUbicacion){
            gps.activarUbicacion()
        }
    }

    override fun onStop() {
        super.onStop()
        if(gps.isEstadoUbicacion){
            gps.detenerUbicacion()

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if(gps.isEstadoUbicacion){
            gps.detenerUbicacion()

        }
    }



    /**
     * Counts opcion_asistencia rows for today's `fecha` and this campo.
     */
    fun existeOpcion(): Boolean {
        val cv  = db.rawQuery("select count(*) from opcion_asistencia where fecha='"+fecha+"' and id_predio=?", arrayOf(campo.toString()))


        var existe = false
        if (cv.moveToFirst()) {

            // count(*) always returns one row; existe turns true only for a non-zero count.
            if (cv.getInt(0) != 0) {
                existe = true
            }
        }


        cv.close()

        return existe
    }


    /**
     * Reads today's options row for this campo, loading the ids into the fields. The subqueries
     * fetch display names, so labels can be shown without more queries. Labels are shown only for
     * non-zero labor and cuartel ids; with no row, the fields keep their defaults.
     */
    fun existeOpcionAsistencia() {
        val cv  = db.rawQuery("select labor,clasificacion,cuartel,(select labor_agricola from labores where id_labor=labor),(select descripcion from cuartel_clasificacion where id_clasificacion=clasificacion),(select area_operativa from predio_areas_operativas where id_interno=cuartel)  from opcion_asistencia where  fecha = ? and id_predio = ?", arrayOf(generales.obtenerFecha().toString(), campo.toString()))



        if (cv.moveToFirst()) {
            id_labor=cv.getInt(0)
            id_clasificacion=cv.getString(1)
            id_cuartel=cv.getInt(2)

            if (cv.getInt(2) != 0) {
                findViewById<TextView>(R.id.cuartel).visibility=View.VISIBLE
                findViewById<TextView>(R.id.cuartel).text =resources.getString(R.string.AreaOperativa_)+" " +cv.getString(5)
            }

            if (cv.getInt(0) != 0) {
                findViewById<TextView>(R.id.labor).visibility=View.VISIBLE
                findViewById<TextView>(R.id.labor).text = resources.getString(R.string.Labor) + ": " + cv.getString(3)

            }


        }


        cv.close()


    }

    /**
     * Shows a dialog with the worker's rut and name. estado 1 picks the entry title, 2 the exit
     * title, and any other value uses dato as the title. The dialog closes itself after 2000 ms.
     */
    fun RegistroAsistencia(
        rut: String?,
        nombre: String?,
        dato: String,
        estado: Int
    ) {
        val builder = AlertDialog.Builder(this@AsistenciaSalidaFoto)

        val inflater: LayoutInflater = this.layoutInflater
        val dialogLayout: View = inflater.inflate(R.layout.layout, null)
        val titulo = dialogLayout.findViewById<View>(R.id.titulo) as TextView
        val ruti = dialogLayout.findViewById<View>(R.id.rut) as TextView
        val nom = dialogLayout.findViewById<View>(R.id.nombre) as TextView

        when (estado) {
            1 -> titulo.text = getString(R.string.Asistencia_entrada)
            2 -> titulo.text = getString(R.string.Asistencia_salida)
            else -> {
                titulo.text = dato
            }
        }

        ruti.text = rut
        nom.text = nombre

        builder.setView(dialogLayout)
        val dialog = builder.create()
        dialog.show()


        // The Handler is created on the calling thread's looper, so the cancel runs there two
        // seconds later.
        Handler().postDelayed({ dialog.cancel() }, 2000)
    }

    /**
     * Same two-second dialog as RegistroAsistencia, built from the error layout with the given
     * message.
     */
    fun RegistroProblema(nombre: String?) {
        val builder = AlertDialog.Builder(this@AsistenciaSalidaFoto)
        val inflater: LayoutInflater = this.layoutInflater
        val dialogLayout: View = inflater.inflate(R.layout.error, null)
        val nom = dialogLayout.findViewById<View>(R.id.nombre) as TextView
        val sms = dialogLayout.findViewById<View>(R.id.rut) as TextView
        sms.text = getText(R.string.error)
        nom.text = nombre
        builder.setView(dialogLayout)
        val dialog = builder.create()
        dialog.show()
        Handler().postDelayed({ dialog.cancel() }, 2000)
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?){
        // Any exception here is caught and dropped by the outer catch, including the one from
        // data!! when a result has no data.
        try {

            super.onActivityResult(requestCode, resultCode, data)

            if (resultCode ==  Activity.RESULT_OK) {

                when (requestCode) {
                    request -> {
                        // "valor2" is the worker identifier returned by the list. A match stores
                        // it in `trabajador` for the photo step.
                        if (existeTrabajador(data!!.extras?.getString("valor2"))){
                            // Camera permission is checked before storage access. A missing
                            // permission is requested instead of opening the camera, so the worker
                            // must be picked again afterwards.
                            if(FuncionesGenerales().PermissionCamara(this)){

                                if(FuncionesGenerales().PermissionStorageManager(this)){
                                    openCamera()

                                }else{
                                    FuncionesGenerales().requestStorageManager(this)
                                }


                            }else{
                                FuncionesGenerales().requestCamara(this)
                            }


                        } else{
                            // Shown when the returned identifier does not match a worker in this
                            // campo.
                            FuncionesGenerales().notificacion(resources.getString(R.string.Trabajador_Registrado),1, this)
                        }
                    }

                    // Runs only when the camera returns RESULT_OK; a cancelled capture records
                    // nothing.
                    PHOTO_CODE -> {

                        try {

                            // Registers the new file with the media scanner; the completion
                            // callback ignores its results.
                            MediaScannerConnection.scanFile(this,
                                arrayOf(mPath),null)
                            { path, uri ->

                            }


                            // Uses the worker kept from the request step; mPath already points to
                            // the photo just taken.
                            Cargar(trabajador?.rut)
                        } catch (e: java.lang.Exception) {           e.printStackTrace()

                        }
                    }

                }

            }

        } catch (e: java.lang.Exception) {
        }

    }
    /**
     * Creates AppSofia/Fotos under external storage and sets mPath to a new file there. It then
     * asks the camera app to write into that file through a FileProvider URI. If the directory
     * cannot be created, no camera is launched and mPath keeps its previous value.
     */
    private fun openCamera() {
        val file = File(Environment.getExternalStorageDirectory(), MEDIA_DIRECTORY) // Creo el archivo
        var isDirectoryCreated: Boolean = file.exists() // Consulto si el archivo existe

        if (!isDirectoryCreated) // Si el archivo que corresponde al path no existe
            isDirectoryCreated = file.mkdirs() // Entonces creo el directorio.

        if (isDirectoryCreated) { // Si logré crearlo o ya existía.
            // The name has one-second resolution, so two captures within the same second get the
            // same path.
            val imageName =
                (System.currentTimeMillis() / 1000).toString() + ".jpg" // Nombro la imagen de forma única con el tiempo
            mPath =
                Environment.getExternalStorageDirectory()
                    .toString() + File.separator + MEDIA_DIRECTORY + File.separator + imageName


            val newFile = File(mPath)

            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

            // The authority must match the FileProvider declared for this package, or
            // getUriForFile throws.
            val authorities = applicationContext.packageName + ".fileprovider"
            val imageUri =
                FileProvider.getUriForFile(this, authorities, newFile)

            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)



            startActivityForResult(intent, PHOTO_CODE)
        }
    }

    /**
     * True only when an open row exists and its hora_salida is an empty string. A missing row or a
     * NULL column gives false.
     */
    fun existeSalida(rut:String?): Boolean {
        val bds = db.rawQuery(
            "select hora_salida from asistencia_  where trabajador=? and fecha=?   and campo=?  and cerrada='no' ", arrayOf(rut.toString(), fecha.toString(), campo.toString())
        )


        if (bds.moveToFirst()) {
            val salida = bds.getString(0)
            bds.close()
            return (salida == "")
        }
        bds.close()
        return false
    }

    /**
     * True only when the first exit is not within the one-hour wait and hora_salida2 is an empty
     * string. An exception while reading or parsing is printed, and the method returns false.
     */
    fun existeSalida2(rut:String?): Boolean {
        val bds = db.rawQuery(
            "select hora_salida,hora_salida2 from asistencia_  where trabajador=? and fecha=?   and campo=?  and cerrada='no' ", arrayOf(rut.toString(), fecha.toString(), campo.toString())
        )


        if (bds.moveToFirst()) {
            try {

                val salida = bds.getString(0)

                // SiguenteIngreso returns no wait for an empty first exit, so an empty hora_salida
                // goes straight to the second-exit check.
                val espera=SiguenteIngreso(salida).isEspera




                if(!espera){
                    val salida2 = bds.getString(1)
                    bds.close()
                    return (salida2 == "")
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }





        }
        bds.close()
        return false
    }
    /**
     * Measures how long ago the time in hora was, using the current time. Between 1 and 3600
     * seconds, espera is true and the values count down to the full hour. Otherwise espera is
     * false and the values are the elapsed minute and second fields. An empty hora gives zeros and
     * no wait.
     */
    fun SiguenteIngreso(hora:String): Tiempo {

        var segundo_siguiente=0L
        var siguiente=0
        var espera=false
        if(hora!=""){


            val d_i_p=generales.obtenerDate(hora)
            val hora_actual=generales.obtenerHora()

            val hora_sistema=generales.obtenerDate(hora_actual)

            // The difference is in milliseconds. A negative or zero result falls into the no-wait
            // branch.
            val miliseconds= hora_sistema!!.time-d_i_p!!.time


            // The minute and second are read from a Calendar set to the difference. A 20 min 15 s
            // difference reads as minute 20 and second 15 when the default zone offset is a whole
            // number of hours.
            val calTry = Calendar.getInstance()

            calTry.timeInMillis = miliseconds


            val totalSecs: Long = miliseconds / 1000
            val sec: Int = calTry.get(Calendar.SECOND)
            val min: Int = calTry.get(Calendar.MINUTE)

            // Example: 1215 seconds gives min 20 and sec 15, so siguiente = 60-20-1 = 39,
            // segundo_siguiente = 60-15 = 45, and espera is true.
            if (totalSecs <= 3600 && totalSecs >0) {
                siguiente=60-min-1
                segundo_siguiente=60-sec.toLong()

                espera=true
            }else{
                siguiente=min
                segundo_siguiente=sec.toLong()
                espera=false
            }








        }


        return Tiempo(segundo_siguiente.toInt(),siguiente,espera)
    }
    /**
     * Fills the first exit of the open row: the given time, the photo at mPath and the "lat,lon"
     * location. It also sets actualizar to '1'.
     */
    fun registrarSalida(hora: String) {

        // Kotlin prints the doubles in full, so the text has the form "latitude,longitude".
        val ubi = latitud.toString() + "," + logitud
        val sql =
            "UPDATE asistencia_ set hora_salida=?,foto_salida =?, cerrada='no' , actualizar ='1',ubicacion_salida=? where trabajador=? and fecha=? and campo=?  and cerrada='no' "

        Log.e("sql",sql)

        db.execSQL(sql, arrayOf(hora, mPath, ubi, rut.toString(), fecha.toString(), campo.toString()))
    }

    /**
     * Same as registrarSalida, but writes the second-exit columns.
     */
    fun registrarSalida2(hora: String) {

        val ubi = latitud.toString() + "," + logitud
        val sql =
            "UPDATE asistencia_ set hora_salida2=?,foto_salida2=? , cerrada='no' , actualizar ='1',ubicacion_salida2=? where trabajador=? and fecha=? and campo=? and cerrada='no' "

        Log.e("sql",sql)

        db.execSQL(sql, arrayOf(hora, mPath, ubi, rut.toString(), fecha.toString(), campo.toString()))
    }
    /**
     * Inserts a new open row whose first recorded time is the exit. Labor, cuartel and
     * clasificacion come from the current selections, and the month name and year come from fecha.
     */
    fun registrarIngreso(hora: String) {
        val ubi = latitud.toString() + "," + logitud

        val foto= mPath

        // ano(fecha) and the three ids are spliced into the SQL text, while the other values are
        // bound; the foto column is always 1.
        val sql = "INSERT INTO asistencia_ " +
                "(campo,fecha,trabajador,hora_salida,user,actualizar,cerrada,mes,ano," +
                "labor,cuartel,clasificacion,foto,foto_salida,ubicacion_salida)" +
                "values(?," +
                "?," +
                "?," +
                "?," +
                "?,'1','no'," +
                "?," +
                ano(fecha) + "," +
                "'" + id_labor + "'," +
                "'" + id_cuartel + "'," +
                "'" + id_clasificacion + "'," +
                "1,?,?)"


        Log.e("sql",sql)

        // The bound values must follow the order of the "?" markers: campo, fecha, trabajador,
        // hora_salida, user, mes, foto_salida, ubicacion_salida.
        db.execSQL(sql, arrayOf(campo.toString(), fecha.toString(), rut.toString(), hora, usuario.toString(), mes(fecha).toString(), foto, ubi))
    }
    fun vaciarCampos() {
        findViewById<TextView>(R.id.txtRut).text = ""
        findViewById<TextView>(R.id.txtNombre).text = ""
        findViewById<TextView>(R.id.txtFechaHora).text = ""
        findViewById<TextView>(R.id.txtCampo).text = ""
    }






    /**
     * Reads the second "-" part of fecha as a month number and returns its Spanish name. For
     * example, "03" becomes 3, which becomes "marzo". A number outside 1 to 12 gives null.
     */
    fun mes(fecha:String?):String? {

        val fe=fecha!!.split("-".toRegex()).toTypedArray()

        val mes:String?
        when(fe[1].toInt()){
            1-> mes="enero"
            2-> mes="febrero"
            3-> mes="marzo"
            4-> mes="abril"
            5-> mes="mayo"
            6-> mes="junio"
            7-> mes="julio"
            8-> mes="agosto"
            9-> mes="septiembre"
            10-> mes="octubre"
            11-> mes="noviembre"
            12-> mes="diciembre"
            else -> mes=null
        }
        return mes
    }


    /**
     * Any open row for this worker, date and campo counts; its exit columns are not checked here.
     */
    fun existeRegistro(rut:String): Boolean {

        val bds = db.rawQuery(
            "select * from asistencia_ where trabajador=? and fecha=?   and campo=? and cerrada='no' ", arrayOf(rut, fecha.toString(), campo.toString())
        )


        val existe = bds.moveToFirst()
        bds.close()
        return existe

    }


}
