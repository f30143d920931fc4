/*
 * Shows a form that creates or edits one row of the calibrar_equipo_medicion table, with three
 * photo slots filled from the camera. onCreate reads the launch extras, fills the three spinners
 * and builds the photo strip. When id_interno is nonzero, getDato preloads the row and the save
 * button calls Editar (update); otherwise it calls guardar (insert). A photo passes through
 * OnclickItem, TomarFoto, openCamera (which sets mPath), onActivityResult and AgregarFoto, which
 * copies mPath into the slot in item_fotos whose n_foto matches item_foto. item_fotos is the
 * shared state that is saved, and noEditar=1 makes the whole screen read-only.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales
import cl.reset.guillermo.appsofia.controlador.qc.AdatadorFotos
import cl.reset.guillermo.appsofia.modelo.gestion.Item
import cl.reset.guillermo.appsofia.modelo.qc.Item_foto

import com.google.android.material.textfield.TextInputLayout
import app.codec.ImageLoader


import java.io.File
import java.io.FileNotFoundException
import java.util.Calendar

/**
 * Implements the adapter's click interface so that a tap on a photo tile arrives in OnclickItem.
 */
class AgregarCalibrarEquipo : AppCompatActivity(), AdatadorFotos.OnclickAdatadorFotos{
    /**
     * Each view is looked up on its first read, so none of these may be touched before
     * setContentView runs in onCreate.
     */
    private val fecha by lazy { findViewById<TextInputEditText>(R.id.fecha) }
    private val referencia by lazy { findViewById<TextInputEditText>(R.id.referencia) }
    private val capacidad by lazy { findViewById<TextInputEditText>(R.id.capacidad) }
    private val pesoPatron by lazy { findViewById<TextInputEditText>(R.id.pesoPatron) }
    private val pesoObtenido by lazy { findViewById<TextInputEditText>(R.id.pesoObtenido) }
    private val operario by lazy { findViewById<TextInputEditText>(R.id.operario) }
    private val accionCorrectivo by lazy { findViewById<TextInputEditText>(R.id.accionCorrectivo) }
    private val spnMedicion by lazy { findViewById<Spinner>(R.id.spnMedicion) }
    private val spnPatron by lazy { findViewById<Spinner>(R.id.spnPatron) }
    private val spnRespuesta by lazy { findViewById<Spinner>(R.id.spnRespuesta) }
    private val calendario by lazy { findViewById<ImageView>(R.id.calendario) }
    private val listafotos by lazy { findViewById<RecyclerView>(R.id.listafotos) }
    private val guardar by lazy { findViewById<Button>(R.id.guardar) }
    private val volver by lazy { findViewById<Button>(R.id.volver) }

    companion object {
        private const val APP_DIRECTORY = "AppSofia/"
        /**
         * Resolves to "AppSofia/Image", which openCamera treats as a folder under the external
         * storage root.
         */
        private const val MEDIA_DIRECTORY = APP_DIRECTORY + "Image"
    }

    /**
     * day, month and year hold today's date as the date picker's starting value; month keeps
     * Calendar's zero-based numbering.
     */
    private var day : Int = 0 ;
    private var month : Int =0 ;
    private var year : Int = 0 ;
    /**
     * When 1, the screen is read-only: the save button is hidden, the date picker and photo taps
     * are ignored, and getDato disables the inputs.
     */
    var noEditar : Int = 0

    /**
     * 0 means a new record; any other value is the row key used by getDato and Editar.
     */
    private var id_interno :Int = 0
    private var usuario : String = ""
    /**
     * Saved as id_predio on both insert and update.
     */
    private var campo : String = "0"
    /**
     * Absolute path of the latest camera target; openCamera sets it, and onActivityResult and
     * AgregarFoto read it.
     */
    private var mPath : String = ""

    /**
     * Request code that onActivityResult matches to recognise the camera result.
     */
    private val PHOTO_CODE = 200

    lateinit var bd_sofia: BD_Sofia
    lateinit var db : SQLiteDatabase
    lateinit var generales: FuncionesGenerales
    /**
     * Slot chosen by the last photo tap; OnclickItem assigns it before the camera opens, and
     * AgregarFoto uses its n_foto.
     */
    lateinit var item_foto : Item_foto
    lateinit var calendar : Calendar

    lateinit var mView : View

    /**
     * Photo slots shared by the adapter, the dialogs and both save methods; guardar and Editar
     * read indexes 0 to 2, so the list must hold at least three entries.
     */
    var item_fotos: List<Item_foto> = arrayListOf()
    lateinit var foto : AdatadorFotos

    var listaCuartel : MutableList<Item> = arrayListOf()
    private val listRespuesta : MutableList<String> = mutableListOf()
    private val listMedicion : MutableList<String> = mutableListOf()
    private val listPatron : MutableList<String> = mutableListOf()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agregar_calibrar_equipo)

        val bundle = this.intent.extras
        if(bundle!=null){
            // If a key is missing, getString yields null and toString() turns it into the text
            // "null" rather than keeping the default.
            usuario = bundle.getString("user").toString()
            campo = bundle.getString("campo").toString()
            id_interno= bundle.getInt("id_interno",0)
            noEditar= bundle.getInt("noEditar",0)
        }



        // Order matters: position 0 is "yes", which the save methods store as resultado 1 and
        // getDato maps back from 1.
        listRespuesta.add(resources.getString(R.string.si_))
        listRespuesta.add(resources.getString(R.string.no_))


        // The spinner position is stored as tipo_patron, so this order defines the stored code:
        // the second entry is saved as 1.
        listPatron.add(resources.getString(R.string.Hierro))
        listPatron.add(resources.getString(R.string.Laton))


        // Likewise the position becomes tipo_medicion: the first entry is 0 and the second is 1.
        listMedicion.add(resources.getString(R.string.Bascula))
        listMedicion.add(resources.getString(R.string.Gramera))


        generales = FuncionesGenerales()
        bd_sofia = BD_Sofia(this)
        db = bd_sofia.readableDatabase

        calendar = Calendar.getInstance()
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH)
        day = calendar.get(Calendar.DAY_OF_MONTH)

        item_fotos = Item_foto().listaFotos2()


        listafotos.setLayoutManager(LinearLayoutManager(this, RecyclerView.HORIZONTAL, false))
        // Each tile is a third of the screen width on both sides; for example, a 1080-pixel-wide
        // screen gives 360×360 tiles.
        val header = AdatadorFotos(item_fotos, this,getScreenWidth()/3,getScreenWidth()/3)
        foto = header
        listafotos.adapter = header

        spnPatron.adapter = ArrayAdapter<String>(this, R.layout.dimension_variedad, listPatron)
        spnRespuesta.adapter = ArrayAdapter<String>(this, R.layout.dimension_variedad, listRespuesta)
        spnMedicion.adapter = ArrayAdapter<String>(this, R.layout.dimension_variedad, listMedicion)



        // Opens the picker only in editable mode, starting at today's date.
        calendario.setOnClickListener {
            if(noEditar == 0){
                DatePickerDialog(
                        this,
                        myDateListener,
                        year, month, day).show()
            }
        }


        volver.setOnClickListener {
            finish()

        }

        // In edit mode the button and title are relabelled and the fields are prefilled from the
        // database before any user input.
        if ( id_interno !=0){
            guardar.text = resources.getText(R.string.editar)
            this.title = resources.getString(R.string.editar_calibracion_equipos_medicion)
            getDato()

        }else{
            this.title = resources.getString(R.string.agregar_calibracion_equipos_medicion)
        }

        // Chooses update or insert by id_interno, matching the mode set just above.
        guardar.setOnClickListener {
            if (id_interno !=0)
                Editar()
            else
                guardar()
        }

        // Runs after the titles above, so the read-only title replaces both the edit and add
        // titles.
        if(noEditar == 1){
            guardar.setVisibility(View.GONE)
            this.title = resources.getString(R.string.calibracion_equipos_medicion)
        }

    }

    /**
     * The picker reports a zero-based month, so 1 is added before formatting; for example, 2
     * becomes 3.
     */
    private val myDateListener= DatePickerDialog.OnDateSetListener { _, year, month, day ->
        showDate(year, month+1, day)
    }

    /**
     * Builds year-month-day text with two-digit month and day; a month of 3 and a day of 7 become
     * "03" and "07".
     */
    private fun showDate(year: Int, month: Int, day: Int) {
        var d = "" + day
        var m = "" + month
        if (day<10){
            d = "0$d"
        }
        if (month < 10){
            m = "0$m"
        }

        fecha.setText("$year-$m-$d")

    }




    /**
     * Collects every field into one row: spinner positions as integers, resultado as 1 or 0, the
     * current time from generales as fecha_dos, the three photo paths and estado 1. It then
     * inserts the row, returns result code 1 and closes.
     */
    @SuppressLint("Recycle")
    fun guardar(){

        var values = ContentValues().apply {
            put("id_predio",campo)
            put("fecha",""+fecha.text)
            put("tipo_medicion",spnMedicion.selectedItemPosition)
            put("referencia",""+referencia.text)
            put("capacidad",""+capacidad.text)
            put("tipo_patron",spnPatron.selectedItemPosition)
            put("peso_patron",""+pesoPatron.text)
            put("peso_obtenido",""+pesoObtenido.text)
            // Compares the selected text with the same "yes" resource used to fill the spinner, so
            // position 0 gives 1 and anything else gives 0.
            put("resultado",
                if(spnRespuesta.selectedItem == resources.getString(R.string.si_)) 1 else 0)
            put("operario",""+operario.text)
            put("accion_correctiva",""+accionCorrectivo.text)

            put("fecha_dos",generales.obtenerFechaHora())
            put("usuario",usuario)
            // Slots without a photo contribute whatever path they hold; after a deletion in
            // EditarFoto that is an empty string.
            put("foto1",item_fotos[0].ruta)
            put("foto2",item_fotos[1].ruta)
            put("foto3",item_fotos[2].ruta)
            put("estado",1)


        }

        Log.e("insert",""+values)


        db.insert("calibrar_equipo_medicion",null,values)
        // Result code 1 tells the caller that a row was written; the original launch intent is
        // handed back unchanged.
        setResult(1,intent)
        finish()

    }

    /**
     * Writes the same columns as guardar except estado, updating the row whose id_interno matches,
     * then returns result code 1 and closes.
     */
    fun Editar() {



        var values = ContentValues().apply {
            put("id_predio",campo)
            put("fecha",""+fecha.text)
            put("tipo_medicion",spnMedicion.selectedItemPosition)
            put("referencia",""+referencia.text)
            put("capacidad",""+capacidad.text)
            put("tipo_patron",spnPatron.selectedItemPosition)
            put("peso_patron",""+pesoPatron.text)
            put("peso_obtenido",""+pesoObtenido.text)
            put("resultado",
                    if(spnRespuesta.selectedItem == resources.getString(R.string.si_)) 1 else 0)
            put("operario",""+operario.text)
            put("accion_correctiva",""+accionCorrectivo.text)
            put("fecha_dos",generales.obtenerFechaHora())
            put("usuario",usuario)
            put("foto1",item_fotos[0].ruta)
            put("foto2",item_fotos[1].ruta)
            put("foto3",item_fotos[2].ruta)
        }

        Log.e("update",""+values)
        db.update("calibrar_equipo_medicion",values, "id_interno="+id_interno,null)

        setResult(1,intent)
        finish()

    }



    /**
     * Only a completed capture (RESULT_OK) opens AgregarFoto; it loads a preview only if a file
     * exists at mPath.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            if (requestCode == PHOTO_CODE && resultCode == RESULT_OK) {
                try {
                    // Registers the new file with the media scanner so the gallery can see it; the
                    // callback only logs the path and uri.
                    MediaScannerConnection.scanFile(this, arrayOf(mPath), null) { path, uri ->
                        Log.i("ExternalStorage", "Scanned $path:")
                        Log.i("ExternalStorage", "-> Uri = $uri")
                    }
                    AgregarFoto(item_foto)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }



    @SuppressLint("SetTextI18n", "Recycle")
    fun getDato(){
        // The column order here fixes the cursor indexes 0 to 12 read below.
        val cursor = db.rawQuery("select fecha,tipo_medicion,referencia,capacidad,tipo_patron,peso_patron,peso_obtenido,resultado,operario,accion_correctiva,foto1,foto2,foto3 from calibrar_equipo_medicion where id_interno =" + id_interno, null)
        if (cursor.moveToFirst()) {
            fecha.setText(cursor.getString(0))
            spnMedicion.setSelection(cursor.getInt(1))
            referencia.setText(cursor.getString(2))
            capacidad.setText(cursor.getString(3))
            spnPatron.setSelection(cursor.getInt(4))
            pesoPatron.setText(cursor.getString(5))
            pesoObtenido.setText(cursor.getString(6))
            // Reverses the save mapping: a stored 1 selects position 0 ("yes"), and any other
            // value selects position 1.
            spnRespuesta.setSelection(if(cursor.getInt(7) ==1) 0 else 1)
            operario.setText(cursor.getString(8))
            accionCorrectivo.setText(cursor.getString(9))


            // Loads the stored paths into the shared slots, so a later save writes them back
            // unless the user changes them.
            item_fotos[0].ruta = cursor.getString(10)
            item_fotos[1].ruta = cursor.getString(11)
            item_fotos[2].ruta = cursor.getString(12)

            // A slot counts as holding a photo only when its path is longer than 10 characters; an
            // empty path gives false, so a tap on that slot opens the camera instead of the
            // viewer.
            item_fotos[0].isEstado = cursor.getString(10).length>10
            item_fotos[1].isEstado = cursor.getString(11).length>10
            item_fotos[2].isEstado = cursor.getString(12).length>10

            // Read-only lock: the spinners are disabled, and each text field loses both kinds of
            // focus so neither the keyboard nor a touch can edit it. The date field is guarded by
            // the picker check instead.
            if(noEditar == 1){
                spnRespuesta.setEnabled(false)
                spnMedicion.setEnabled(false)
                spnPatron.setEnabled(false)
                referencia.setFocusable(false)
                capacidad.setFocusable(false)
                pesoPatron.setFocusable(false)
                pesoObtenido.setFocusable(false)
                operario.setFocusable(false)
                accionCorrectivo.setFocusable(false)

                referencia.setFocusableInTouchMode(false)
                capacidad.setFocusableInTouchMode(false)
                pesoPatron.setFocusableInTouchMode(false)
                pesoObtenido.setFocusableInTouchMode(false)
                operario.setFocusableInTouchMode(false)
                accionCorrectivo.setFocusableInTouchMode(false)
            }
        }

        cursor.close()
    }

    /**
     * Only on a new record does Back ask for confirmation; the activity closes only through the
     * dialog's yes button. In edit mode Back keeps its default behaviour.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (id_interno ==0)) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(resources.getString(R.string.Alerta))
            builder.setMessage(resources.getString(R.string.quiere_salir))
            builder.setPositiveButton(resources.getString(R.string.si_)) { _, _ -> finish() }
            builder.setNegativeButton(resources.getString(R.string.Cancelar)) { dialog, _ -> dialog.cancel() }
            val alertDialog = builder.create()
            alertDialog.show()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }


    /**
     * Acts only in editable mode, and needs camera permission and then storage permission; a
     * missing one is requested and the tap is dropped, so the user must tap again. An empty slot
     * starts a capture, and a filled one opens the viewer.
     */
    override fun OnclickItem(foto: Item_foto) {

        if(noEditar == 0){
            if(generales.PermissionCamara(this)){
                if(generales.PermissionStorageManager(this)) {
                    item_foto = foto
                    if (foto.isEstado == false) {
                        TomarFoto()
                    } else {
                        EditarFoto(foto)
                    }
                }else{
                    generales.requestStorageManager(this)
                }
            }else{
                generales.requestCamara(this)
            }
        }
    }


    /**
     * Confirmation dialog built from the cerrar_registro layout; "yes" closes it and launches the
     * camera, and "cancel" just closes it.
     */
    fun TomarFoto() {
        val dialog = AlertDialog.Builder(this)
        val view = layoutInflater.inflate(R.layout.cerrar_registro, null)
        val btnSi = view.findViewById<Button>(R.id.cerrar)
        val btnNo = view.findViewById<Button>(R.id.cancelar)
        val txt_cerrar = view.findViewById<TextView>(R.id.titulo)
        btnSi.text = resources.getString(R.string.si_)
        txt_cerrar.text = resources.getString(R.string.tomar_foto)


        dialog.setView(view)
        val alertDialog: AlertDialog = dialog.create()
        alertDialog.show()
        btnNo.setOnClickListener {
            alertDialog.cancel()
        }
        btnSi.setOnClickListener {
            alertDialog.cancel()
            openCamera()
        }
    }


    /**
     * Shows the saved photo with a delete button and a keep button. Delete removes the file and
     * clears the slot that has the same n_foto; keep marks that slot as filled with the same path.
     * Both then rebuild the strip.
     */
    fun EditarFoto(foto: Item_foto){
        val dialog = AlertDialog.Builder(this)
        val view = layoutInflater.inflate(R.layout.editar_fotos, null)

        val button = view.findViewById<Button>(R.id.guardar)
        val btnSalir = view.findViewById<Button>(R.id.salir)
        val btnBorrar = view.findViewById<Button>(R.id.borrar)

        val txt_obser = view.findViewById<TextInputLayout>(R.id.txt_obser)
        val src_foto = view.findViewById<ImageView>(R.id.fotos)
        txt_obser.visibility=View.GONE

        try {
            // A load failure leaves the preview empty, but the dialog still opens.
            val bitmapi = ImageLoader.getInstance().setPath(foto.ruta).setSize(1024, 1024).load()

            src_foto.setImageBitmap(bitmapi)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        dialog.setCancelable(false)
        dialog.setView(view)
        val alertDialog: AlertDialog = dialog.create()
        alertDialog.show()
        btnSalir.setOnClickListener {
            alertDialog.cancel()
        }
        btnBorrar.setOnClickListener {

            // The file is deleted before the slot is cleared; the result of the delete is ignored.
            File(foto.ruta).delete()
            for (i in item_fotos){
                if (i.n_foto == foto.n_foto){
                    i.obser = ""
                    i.ruta = ""
                    i.fecha_hora =""
                    i.isEstado = false
                    break
                }
            }

            // The strip is refreshed by building a new adapter over the same list, not by
            // notifying the old one.
            listafotos.removeAllViews()
            this.foto  = AdatadorFotos(item_fotos, this,getScreenWidth()/3,getScreenWidth()/3)
            listafotos.adapter = this.foto

            alertDialog.cancel()
        }
        button.setOnClickListener {
            for (i in item_fotos){
                if (i.n_foto == foto.n_foto){
                    i.obser = ""
                    i.ruta = foto.ruta
                    i.isEstado = true
                    break
                }
            }

            listafotos.removeAllViews()
            this.foto  = AdatadorFotos(item_fotos, this,getScreenWidth()/3,getScreenWidth()/3)

            listafotos.adapter = this.foto
            alertDialog.cancel()
        }
    }

    /**
     * Makes sure the media folder exists and names the file after the current time in seconds, so
     * two captures in the same second get the same path. If the folder cannot be created, no
     * camera is launched.
     */
    private fun openCamera() {
        val file = File(Environment.getExternalStorageDirectory(), MEDIA_DIRECTORY)// Creamos la carpeta donde iran las fotos
        val isDirectoryCreated = file.exists()
        val result: Boolean
        if (!isDirectoryCreated) {
            result = file.mkdirs()
        } else
            result = isDirectoryCreated
        if (result) {
            val timestamp = System.currentTimeMillis() / 1000
            val imageName = "$timestamp.jpg"
            mPath = Environment.getExternalStorageDirectory().toString() + File.separator + MEDIA_DIRECTORY + File.separator + imageName
            val newFile = File(mPath)
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // Below Android M a plain file Uri is passed. From M onward a FileProvider Uri with
            // the authority packageName + ".fileprovider" is used, and that authority must match
            // the provider declared for the app.
            if (Build.VERSION.SDK_INT<Build.VERSION_CODES.M) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(newFile))
            } else {
                val providerAuthority = applicationContext.packageName + ".fileprovider"
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, providerAuthority, newFile))
            }
            startActivityForResult(intent, PHOTO_CODE)
        }
    }


    /**
     * Previews the just-captured file at mPath if it exists. Exit deletes that file; save stores
     * mPath in the slot whose n_foto matches, marks it filled and rebuilds the strip.
     */
    fun AgregarFoto(foto: Item_foto){
        val dialog = AlertDialog.Builder(this)
        val view = layoutInflater.inflate(R.layout.agregar_fotos, null)

        val button = view.findViewById<Button>(R.id.guardar)
        val btnSalir = view.findViewById<Button>(R.id.salir)

        val txt_obser = view.findViewById<TextInputLayout>(R.id.txt_obser)
        val src_foto = view.findViewById<ImageView>(R.id.fotos)
        txt_obser.visibility=View.GONE


        try {
            if (File(mPath).exists()) {
                val bitmap = ImageLoader.getInstance().setPath(mPath).setSize(1024, 1024).load()
                src_foto.setImageBitmap(bitmap)
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        dialog.setCancelable(false)
        dialog.setView(view)
        val alertDialog: AlertDialog = dialog.create()
        alertDialog.show()
        btnSalir.setOnClickListener {
            File(mPath).delete()
            alertDialog.cancel()
        }
        button.setOnClickListener {
            for (i in item_fotos){
                if (i.n_foto == foto.n_foto){
                    i.obser = ""
                    i.ruta = mPath
                    i.isEstado = true
                    break
                }
            }

            listafotos.removeAllViews()
            this.foto  = AdatadorFotos(item_fotos, this,getScreenWidth()/3,getScreenWidth()/3)

            listafotos.adapter = this.foto
            alertDialog.cancel()
        }
    }

    /**
     * Width in raw pixels, used to size the photo tiles.
     */
    fun getScreenWidth() :Int{
        return resources.displayMetrics.widthPixels
    }



}
