/*
 * Records or edits one animal-intake row in the local SQLite table ingreso_animales for the field
 * passed as campo, with a cuartel from a spinner, text fields, a drawn signature and three photos.
 * onCreate reads the extras, builds the photo strip and the cuartel spinner, and for a non-zero
 * id_interno fills the form with getDato; the spinner must be filled first because getDato maps
 * the stored sitio back through listaCuartel. A photo goes through OnclickItem, openCamera,
 * onActivityResult and AgregarFoto, with item_foto and mPath carrying the target slot and file
 * path between them; GuardarFirma also writes mPath. Saving calls guardar for a new row or Editar
 * for an existing one, and both finish with result code 1. When noEditar is 1 the screen is
 * read-only.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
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
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.asesor.PanelFirma
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales
import cl.reset.guillermo.appsofia.controlador.qc.AdatadorFotos
import cl.reset.guillermo.appsofia.modelo.gestion.Item
import cl.reset.guillermo.appsofia.modelo.qc.Item_foto
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.codec.ImageLoader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar

/**
 * Implements OnclickAdatadorFotos so taps on photo tiles reach OnclickItem.
 */
class AgregarIngresoAnimales : AppCompatActivity(), AdatadorFotos.OnclickAdatadorFotos {
    private val fecha by lazy { findViewById<TextInputEditText>(R.id.fecha) }
    private val codigo by lazy { findViewById<TextInputEditText>(R.id.codigo) }
    private val area by lazy { findViewById<TextInputEditText>(R.id.area) }
    private val obs by lazy { findViewById<TextInputEditText>(R.id.obs) }
    private val revisor by lazy { findViewById<TextInputEditText>(R.id.revisor) }
    private val supervisor by lazy { findViewById<TextInputEditText>(R.id.supervisor) }
    private val spnCuartel by lazy { findViewById<Spinner>(R.id.spnCuartel) }
    private val calendario by lazy { findViewById<ImageView>(R.id.calendario) }
    private val firma by lazy { findViewById<ImageView>(R.id.firma) }
    private val listafotos by lazy { findViewById<RecyclerView>(R.id.listafotos) }
    private val guardar by lazy { findViewById<Button>(R.id.guardar) }
    private val volver by lazy { findViewById<Button>(R.id.volver) }
    lateinit var calendar: Calendar
    lateinit var db: SQLiteDatabase
    lateinit var bd_sofia: BD_Sofia
    lateinit var generales: FuncionesGenerales
    lateinit var mView: View
    /**
     * Adapter for the photo strip; after every photo change a new instance is set instead of
     * notifying this one.
     */
    lateinit var foto: AdatadorFotos
    /**
     * Slot chosen in OnclickItem; set before the camera opens and read again in onActivityResult.
     */
    lateinit var item_foto: Item_foto
    /**
     * Date the picker opens at, with a zero-based month as Calendar returns it; the listener's
     * parameters shadow these, so a pick doesn't change them.
     */
    private var year = 0
    private var month = 0
    private var day = 0
    /**
     * 1 makes the screen read-only: no save button, and the date, signature and photo handlers do
     * nothing.
     */
    var noEditar=0
    /**
     * Row being edited; 0 means a new record, and getInt's default keeps it 0 when the extra is
     * absent.
     */
    private var id_interno = 0
    private var usuario = ""
    /**
     * Stored as id_predio on save and used to filter the cuarteles query.
     */
    private var campo = "0"
    private var opcFecha = 1
    /**
     * Path of the saved signature file; empty means no signature yet.
     */
    var firma_responsable = ""
    /**
     * Path of the last file created by openCamera or GuardarFirma; AgregarFoto reads it after the
     * camera returns.
     */
    private var mPath = ""
    private val PHOTO_CODE = 200
    /**
     * Photo slots; guardar, Editar and getDato read indexes 0 to 2, so listaFotos2 must return at
     * least three entries.
     */
    var item_fotos: List<Item_foto> = ArrayList()
    /**
     * Cuarteles in spinner order without the placeholder, so spinner position p maps to
     * listaCuartel[p - 1].
     */
    var listaCuartel: MutableList<Item> = ArrayList()

    /**
     * Picker months are zero-based, so one is added before formatting.
     */
    private val myDateListener =
        DatePickerDialog.OnDateSetListener { _, year, month, day ->
            showDate(
                year,
                month + 1,
                day
            )
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agregar_ingreso_animales)
        val parametros = intent.extras
        if (parametros != null) {
            usuario = parametros.getString("user").toString()
            campo = parametros.getString("campo").toString()
            id_interno = parametros.getInt("id_interno",0)
            noEditar = parametros.getInt("noEditar",0)
        }
        generales= FuncionesGenerales()
        bd_sofia = BD_Sofia(this)
        db = bd_sofia.readableDatabase
        calendar = Calendar.getInstance()

        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH)
        day = calendar[Calendar.DAY_OF_MONTH]
        item_fotos=Item_foto().listaFotos2()
        listafotos.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // Each tile is a third of the screen width on both sides, for example 360 by 360 px on a
        // 1080 px wide screen.
        foto = AdatadorFotos(item_fotos, this, getScreenWidth() / 3, getScreenWidth() / 3)
        listafotos.adapter = foto
        // getListaCuarteles also refills listaCuartel, which getDato further down relies on.
        val arrayAdapter = ArrayAdapter (this,R.layout.dimension_variedad,getListaCuarteles())
        spnCuartel.adapter=arrayAdapter

        calendario.setOnClickListener {
            if(noEditar==0) {
                opcFecha = 1
                val datePickerDialog = DatePickerDialog(
                    this,
                    myDateListener,
                    year,
                    month,
                    day
                )
                datePickerDialog.show()
            }
        }
        volver.setOnClickListener {
            finish()
        }
        firma.setOnClickListener {
            if(noEditar==0){
                // Signatures are written under external storage, so without this permission it is
                // requested and no dialog opens.
                if(generales.PermissionStorageManager(this)) {
                    // No path yet opens a blank drawing panel; an existing path opens a preview
                    // with delete and redraw.
                    if (firma_responsable == "")
                        PanelFirma(1)
                    else EditarFirma(firma_responsable, 1)
                }else
                    generales.requestStorageManager(this)
            }
        }
        if (id_interno != 0) {
            guardar.text = resources.getText(R.string.editar)
            title =  resources.getString(R.string.EditarIngresoAnimales)
            getDato()
        } else {
            title = resources.getString(R.string.AgregarIngresoAnimales)
        }
        guardar.setOnClickListener {
            if (id_interno != 0) Editar() else guardar()
        }
        // Applied last so the read-only title overrides the one set above.
        if(noEditar==1){
            guardar.visibility=View.GONE
            title = resources.getString(R.string.ingreso_animales)
        }
    }

    /**
     * Zero-pads month and day to two digits; a picked month index 2 and day 5 arrive as 3 and 5
     * and give year-03-05.
     */
    private fun showDate(year: Int, month: Int, dayOfMonth: Int) {
        val dayOfMonth2 = dayOfMonth.toString()
        val month2 = month.toString()
        val dayFinal = dayOfMonth2.let { if (dayOfMonth < 10) "0$dayOfMonth2" else dayOfMonth2 }
        val monthFinal = month2.let { if (month < 10) "0$month2" else month2 }
        fecha.setText("$year-$monthFinal-$dayFinal")


    }
    /**
     * Inserts a new row from the form; estado and fecha_hora are written only here, not in Editar.
     */
    fun guardar() {
        val values = ContentValues()
        values.put("id_predio", campo)
        values.put("usuario", usuario)
        // Position 0 is the placeholder and stores sitio 0; any other position p reads
        // listaCuartel[p - 1], so position 3 stores the id held in listaCuartel[2].
        val idCuartel= if(spnCuartel.selectedItem!=resources.getString(R.string.Seleccione_cuartel)) listaCuartel[spnCuartel.selectedItemPosition-1].valor1 else 0
        values.put("sitio",idCuartel)
        values.put("codigo",codigo.text.toString())
        values.put("area",area.text.toString())
        values.put("obs", obs.text.toString())
        values.put("revisor", revisor.text.toString())
        values.put("firma_revisor", firma_responsable)
        values.put("supervisor", supervisor.text.toString())
        values.put("fecha", fecha.text.toString())
        values.put("fecha_creacion", generales.obtenerFecha())
        values.put("fecha_hora",generales.obtenerFechaHora())
        // Photos are stored as file paths, not image data.
        values.put("foto1", item_fotos[0].ruta)
        values.put("foto2", item_fotos[1].ruta)
        values.put("foto3", item_fotos[2].ruta)
        values.put("estado", 1)
        Log.e("insert",values.toString())
        db.insert("ingreso_animales", null, values)

        // Result code 1 tells the launching activity that a row was written before this screen
        // closes.
        setResult(1, intent)
        finish()

    }

    /**
     * Updates the row for id_interno from the same fields as guardar, leaving fecha_hora and
     * estado as stored and overwriting fecha_creacion with the current date.
     */
    fun Editar() {
        val values = ContentValues()
        values.put("id_predio", campo)
        values.put("usuario", usuario)
        values.put("sitio", if(spnCuartel.selectedItem!=resources.getString(R.string.Seleccione_cuartel)) listaCuartel[spnCuartel.selectedItemPosition-1].valor1 else 0)
        values.put("codigo",codigo.text.toString())
        values.put("area",area.text.toString())
        values.put("obs", obs.text.toString())
        values.put("revisor", revisor.text.toString())
        values.put("firma_revisor", firma_responsable)
        values.put("supervisor", supervisor.text.toString())
        values.put("fecha", fecha.text.toString())
        values.put("fecha_creacion", generales.obtenerFecha())
        values.put("foto1", item_fotos[0].ruta)
        values.put("foto2", item_fotos[1].ruta)
        values.put("foto3", item_fotos[2].ruta)

        Log.e("update",values.toString())
        db.update("ingreso_animales", values, "id_interno=$id_interno", null)
        setResult(1, intent)
        finish()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // Only PHOTO_CODE is handled; any other request code passes through the when with no
            // effect.
            when(requestCode){
                PHOTO_CODE->try {
                    // Registers the new file with the media scanner so other apps can see it. Then
                    // the preview dialog opens for the slot remembered in OnclickItem. The dialog
                    // opens only when the camera returned RESULT_OK. AgregarFoto only shows the
                    // image if the file at mPath exists.
                    MediaScannerConnection.scanFile(this, arrayOf(mPath),null
                    ) { path, uri ->
                        Log.i("ExternalStorage", "Scanned $path:")
                        Log.i("ExternalStorage", "-> Uri = $uri")
                    }
                          if (resultCode == RESULT_OK) AgregarFoto(item_foto)
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
        }catch (e: Exception){
            e.printStackTrace()

        }

    }


    /**
     * Loads the row for id_interno into the form and photo slots; if no row matches, the form
     * stays empty.
     */
    fun getDato() {
        val select =
            "select sitio,codigo,area,obs,revisor,firma_revisor,supervisor,fecha,foto1,foto2,foto3,estado from ingreso_animales where id_interno =$id_interno"
        val dato: Cursor = db.rawQuery(select, null)
        if (dato.moveToFirst()) {
            // posicionSpnCuarteles turns the stored cuartel id into a spinner position, 0 when it
            // isn't found.
            spnCuartel.setSelection(posicionSpnCuarteles(dato.getInt(0)))
            codigo.setText(dato.getString(1))
            area.setText(dato.getString(2))
            obs.setText(dato.getString(3))
            revisor.setText(dato.getString(4))
            // Kept so a later save writes the same signature path and the signature tap opens its
            // preview.
            firma_responsable=dato.getString(5)
            supervisor.setText(dato.getString(6))
            fecha.setText(dato.getString(7))
            item_fotos[0].ruta=dato.getString(8)
            item_fotos[1].ruta=dato.getString(9)
            item_fotos[2].ruta=dato.getString(10)
            // A slot counts as holding a photo when its stored path is longer than 10 characters;
            // an empty path leaves it marked empty, so a tap opens the camera.
            item_fotos[0].isEstado= dato.getString(8).length>10
            item_fotos[1].isEstado=dato.getString(9).length>10
            item_fotos[2].isEstado=dato.getString(10).length>10

                    // A FileNotFoundException here only leaves the signature image blank; the rest
                    // of the form still loads.
                    try {
                        val bitmap = ImageLoader.getInstance().setPath(firma_responsable).setSize(1024, 1024).load()
                        firma.setImageBitmap(bitmap)
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    }
            // Read-only mode also blocks typing by removing focus from the text fields and
            // disabling the spinner.
            if(noEditar==1){
                spnCuartel.isEnabled=false
                codigo.isFocusable=false
                area.isFocusable=false
                obs.isFocusable=false
                revisor.isFocusable=false
                supervisor.isFocusable=false
                revisor.isFocusable=false
                codigo.isFocusableInTouchMode=false
                area.isFocusableInTouchMode=false
                obs.isFocusableInTouchMode=false
                revisor.isFocusableInTouchMode=false
                supervisor.isFocusableInTouchMode=false
                revisor.isFocusableInTouchMode=false
            }

        }
        dato.close()
    }

    /**
     * Shows a drawing dialog whose title depends on opc, with 1 meaning the responsible person's
     * signature, the only value this class passes. On save the drawn bitmap goes to a file and
     * that path becomes firma_responsable.
     */
    fun PanelFirma(opc: Int) {
        val alerta = AlertDialog.Builder(this)
        mView = layoutInflater.inflate(R.layout.panel_firma, null)

        val titulo = mView.findViewById(R.id.textView_5) as TextView
        val guardar = mView.findViewById(R.id.button_2) as Button
        val cancelar = mView.findViewById(R.id.button2) as Button
        val borrar = mView.findViewById(R.id.button3) as Button
        val panel = mView.findViewById(R.id.panelView) as PanelFirma

        titulo.text = if (opc == 1) resources.getText(R.string.Firma_Responsable) else resources.getText(R.string.Firma_Evaluado)
        alerta.setView(mView)
        // Not cancelable, so the dialog closes only through its buttons.
        alerta.setCancelable(false)
        val dialog = alerta.create()
        dialog.show()

        borrar.setOnClickListener {
            panel.limpiar()
        }

        cancelar.setOnClickListener {
            dialog.cancel()
        }

        guardar.setOnClickListener {
            val btmap = panel.firma
            // When the panel returns no bitmap nothing changes and the dialog just closes.
            if (btmap != null) {
                val path = GuardarFirma(btmap)
                // An empty path means the directory or file couldn't be written; the previous
                // signature is kept and an error notice is shown.
                if (path.isNotEmpty()) {
                    firma.setImageBitmap(btmap)
                    firma_responsable = path
                } else {
                    FuncionesGenerales().notificacion(resources.getString(R.string.error_guardar), 1, this)
                }
            }
            dialog.cancel()
        }
    }

    /**
     * Writes the bitmap into MEDIA_DIRECTORY under external storage, named by the current time in
     * whole seconds, so 12345678 ms gives 12345.jpg. Returns the full path, or an empty string
     * when the directory can't be made or the write throws; it also sets mPath.
     */
    fun GuardarFirma(bitmap: Bitmap): String {
        val file = File(Environment.getExternalStorageDirectory(), MEDIA_DIRECTORY)
        // An existing directory counts as created; otherwise the result of mkdirs decides.
        var isDirectoryCreated = file.exists()

        if (isDirectoryCreated) {
            // existe
        } else if (file.mkdirs())
            isDirectoryCreated = true

        if (isDirectoryCreated) {
            val fileName = (System.currentTimeMillis() / 1000).toString() + ".jpg"
            mPath = Environment.getExternalStorageDirectory()
                .toString() + File.separator + MEDIA_DIRECTORY + File.separator + fileName

            val imageFile = File(mPath)
            val fout: FileOutputStream
            try {
                fout = FileOutputStream(imageFile)
                // use closes the stream even when compress throws.
                fout.use {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout)
                    fout.flush()
                }

            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                return ""
            } catch (e: IOException) {
                e.printStackTrace()

                return ""
            }

        }

        return if (isDirectoryCreated) mPath else ""
    }

    /**
     * Previews an existing signature file. Delete removes the file and clears firma_responsable
     * and the image; save closes this dialog and opens PanelFirma to draw a replacement.
     */
    fun EditarFirma(foto: String, opc: Int) {
        val alerta = AlertDialog.Builder(this)
        val mView = layoutInflater.inflate(R.layout.editar_fotos, null)
        val guardar = mView.findViewById(R.id.guardar) as Button
        val cancelar = mView.findViewById(R.id.salir) as Button
        val borrar = mView.findViewById(R.id.borrar) as Button
        val txtObser = mView.findViewById(R.id.txt_obser) as TextInputLayout
        val img = mView.findViewById(R.id.fotos) as ImageView

        txtObser.visibility = View.GONE

        try {
            val bitmap = ImageLoader.getInstance().setPath(foto).setSize(1024, 1024).load()
            img.setImageBitmap(bitmap)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }

        alerta.setCancelable(false)
        alerta.setView(mView)
        val dialog = alerta.create()
        dialog.show()

        cancelar.setOnClickListener {
            dialog.cancel()
        }

        borrar.setOnClickListener {
            val file = File(foto)
            file.delete()
            firma_responsable = ""
            firma.setImageResource(0)
            dialog.cancel()
        }

        guardar.setOnClickListener {
            dialog.cancel()
            PanelFirma(opc)
        }
    }
    /**
     * For a new record, Back asks for confirmation and isn't passed to super, so Back alone
     * doesn't close the screen; while editing or reading it passes straight through.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && id_interno==0) {
            val alertDialog = AlertDialog.Builder(this)
            alertDialog.setTitle(resources.getString(R.string.Alerta))
            alertDialog.setMessage(resources.getString(R.string.quiere_salir))
            alertDialog.setPositiveButton(
                resources.getString(R.string.si_)
            ) { _, _ -> finish() }

            alertDialog.setNegativeButton(
                resources.getString(R.string.Cancelar)
            ) { dialog, _ ->
                dialog.cancel()
            }
            alertDialog.create().show()
            return false
        }

        return super.onKeyDown(keyCode, event)
    }
    /**
     * Camera permission is checked before storage; a missing one is requested and the tap does
     * nothing else, so the user taps again after granting.
     */
    override fun OnclickItem(foto: Item_foto) {
        if(noEditar==0) {
            if (generales.PermissionCamara(this)) {
                if (generales.PermissionStorageManager(this)) {
                    // Remembered so onActivityResult can fill the right slot once the camera
                    // returns.
                    item_foto = foto
                    // An empty slot starts the capture flow; a filled one opens its preview.
                    if (!foto.isEstado) {
                        TomarFoto()
                    } else {
                        EditarFoto(foto)
                    }
                } else {
                    generales.requestStorageManager(this)
                }
            } else {
                generales.requestCamara(this)
            }
        }
    }


    /**
     * Asks for confirmation, then opens the camera.
     */
    fun TomarFoto() {
        val alerta = AlertDialog.Builder(this)
        val mView: View = layoutInflater.inflate(R.layout.cerrar_registro, null)
        val cerrar = mView.findViewById<View>(R.id.cerrar) as Button
        val cancelar = mView.findViewById<View>(R.id.cancelar) as Button
        val txtview = mView.findViewById<View>(R.id.titulo) as TextView
        cerrar.text = resources.getString(R.string.si_)
        txtview.text = resources.getString(R.string.tomar_foto)
        alerta.setView(mView)
        val dialog = alerta.create()
        dialog.show()
        cancelar.setOnClickListener { dialog.cancel() }
        cerrar.setOnClickListener {
            dialog.cancel()
            openCamera()
        }
    }

    /**
     * Preview of a filled slot. Delete removes the file and clears the slot with the matching
     * n_foto; save keeps the same path. Both rebuild the adapter so the strip redraws.
     */
    fun EditarFoto(foto: Item_foto) {
        val alerta = AlertDialog.Builder(this)
        val mView: View = layoutInflater.inflate(R.layout.editar_fotos, null)
        val guardar = mView.findViewById<View>(R.id.guardar) as Button
        val cancelar = mView.findViewById<View>(R.id.salir) as Button
        val borrar = mView.findViewById<View>(R.id.borrar) as Button
        val txtObser = mView.findViewById<View>(R.id.txt_obser) as TextInputLayout
        val img = mView.findViewById<View>(R.id.fotos) as ImageView
        txtObser.visibility = View.GONE
        try {
            val bitmap = ImageLoader.getInstance().setPath(foto.ruta).setSize(1024, 1024).load()
            img.setImageBitmap(bitmap)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        alerta.setCancelable(false)
        alerta.setView(mView)
        val dialog = alerta.create()
        dialog.show()

        cancelar.setOnClickListener { dialog.cancel() }

        borrar.setOnClickListener {
            val file = File(foto.ruta)
            file.delete()
            // Slots are matched by n_foto, and only the first match is changed.
            for (item_foto in item_fotos) {
                if (item_foto.n_foto == foto.n_foto) {
                    item_foto.obser = ""
                    item_foto.ruta = ""
                    item_foto.fecha_hora = ""
                    item_foto.isEstado = false
                    break
                }
            }
            // Views are cleared and a fresh adapter is set, so the strip is redrawn from
            // item_fotos.
            listafotos.removeAllViews()
            this.foto = AdatadorFotos(item_fotos, this, getScreenWidth() / 3, getScreenWidth() / 3)
            listafotos.adapter = this.foto
            dialog.cancel()
        }

        guardar.setOnClickListener {
            for (item_foto in item_fotos) {
                if (item_foto.n_foto == foto.n_foto) {
                    item_foto.obser = ""
                    item_foto.ruta = foto.ruta
                    item_foto.isEstado = true
                    break
                }
            }
            listafotos.removeAllViews()
            this.foto = AdatadorFotos(item_fotos, this, getScreenWidth() / 3, getScreenWidth() / 3)
            listafotos.adapter = this.foto
            dialog.cancel()
        }
    }


    /**
     * Builds a time-named target path in MEDIA_DIRECTORY and starts the camera with it as
     * EXTRA_OUTPUT, so the full image is written there; if the directory can't be made, no camera
     * opens.
     */
    private fun openCamera() {
        val file = File(Environment.getExternalStorageDirectory(), MEDIA_DIRECTORY)
        var isDirectoryCreated = file.exists()

        if (isDirectoryCreated) {
            // existe
        } else if (file.mkdirs())
            isDirectoryCreated = true

        if (isDirectoryCreated) {
            val fileName = (System.currentTimeMillis() / 1000).toString() + ".jpg"
            mPath = Environment.getExternalStorageDirectory()
                .toString() + File.separator + MEDIA_DIRECTORY + File.separator + fileName

            val newFile = File(mPath)
            val camIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

            // Below API 23 a plain file Uri is passed; from 23 on a content Uri from FileProvider
            // is used, whose authority packageName.fileprovider must be declared in the manifest.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
                camIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(newFile))

            }else{
                val authorities = "${applicationContext.packageName}.fileprovider"
                val imageUri = FileProvider.getUriForFile(this, authorities, newFile)
                camIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
            }

            startActivityForResult(camIntent, PHOTO_CODE)
        }
    }

    /**
     * Shows the image just captured at mPath. Cancel deletes that file; save stores mPath in the
     * slot whose n_foto matches foto and rebuilds the strip.
     */
    fun AgregarFoto(foto: Item_foto) {
        val alerta = AlertDialog.Builder(this)
        val mView: View = layoutInflater.inflate(R.layout.agregar_fotos, null)
        val guardar = mView.findViewById<View>(R.id.guardar) as Button
        val cancelar = mView.findViewById<Button>(R.id.salir)
        val txtObser = mView.findViewById<View>(R.id.txt_obser) as TextInputLayout
        val img = mView.findViewById<View>(R.id.fotos) as ImageView
        txtObser.visibility = View.GONE

        try {
            val file = File(mPath)
            // If the camera wrote no file, the preview stays empty but save still stores mPath.
            if(file.exists()) {
                val bitmap = ImageLoader.getInstance().setPath(mPath).setSize(1024, 1024).load()
                img.setImageBitmap(bitmap)
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }

        alerta.setCancelable(false)
        alerta.setView(mView)
        val dialog = alerta.create()
        dialog.show()
        cancelar.setOnClickListener {
            val file = File(mPath)
            file.delete()
            dialog.cancel()
        }

        guardar.setOnClickListener {
            for (item_foto in item_fotos) {
                if (item_foto.n_foto == foto.n_foto) {
                    item_foto.obser = ""
                    item_foto.ruta = mPath
                    item_foto.isEstado = true
                    break
                }
            }

            listafotos.removeAllViews()
            this.foto = AdatadorFotos(item_fotos, this, getScreenWidth() / 3, getScreenWidth() / 3)
            listafotos.adapter = this.foto
            dialog.cancel()
        }
    }



    fun getScreenWidth(): Int {
        return resources.displayMetrics.widthPixels
    }

    fun getScreenHeight(): Int {
        return resources.displayMetrics.heightPixels
    }

    /**
     * Returns spinner labels: the placeholder at index 0, then the cuarteles of campo sorted by
     * name. listaCuartel is cleared and refilled in the same order, so label i + 1 matches
     * listaCuartel[i]; with no rows only the placeholder remains.
     */
    fun getListaCuarteles(): List<String> {
        val listcuarteles: MutableList<String> = java.util.ArrayList()
        listaCuartel.clear()
        var flag = resources.getString(R.string.Seleccione_cuartel)
        listcuarteles.add(flag)
        val select = "select id_cuartel,nombre_cuartel from cuarteles where campo=?  ORDER BY cuarteles.nombre_cuartel ASC"
        // campo is passed as a bound argument rather than joined into the SQL.
        val consulta = db.rawQuery(select, arrayOf(campo))
        if (consulta.moveToFirst()) {
            do {
                listaCuartel += Item(consulta.getInt(0),consulta.getString(1))
                flag = consulta.getString(1)
                listcuarteles.add(flag)
            } while (consulta.moveToNext())
        }
        consulta.close()
        return listcuarteles
    }
    fun posicionSpnCuarteles(idcuartel:Int): Int {
        // Linear scan; an id not in the list, such as the 0 stored when no cuartel was chosen,
        // falls through to the placeholder position 0.
        for (f in 0 until listaCuartel.size) {
            if (listaCuartel[f].valor1 == idcuartel) {

                // +1 por el primer elemento "Seleccione cuartel" del spinner
                return f+1
            }
        }
        return 0
    }
    companion object {
        /**
         * Relative to the external storage root; photos and signatures are both written here.
         */
        private const val MEDIA_DIRECTORY = "AppSofia/Image"
        private const val APP_DIRECTORY = "AppSofia/"
    }
}
