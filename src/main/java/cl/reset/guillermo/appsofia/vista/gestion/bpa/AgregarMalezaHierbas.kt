/*
 * Screen for creating, editing or viewing one row of the SQLite table monitoreo_maleza_hiervas,
 * which holds a field sector, date, free-text weed data and an optional photo path. The intent
 * extras choose the mode: id_interno 0 inserts a new row, any other id loads that row for update,
 * and noEditar 1 shows it read-only. The cuartel spinner and listaCuartel are filled together, so
 * spinner position p maps to listaCuartel[p-1]. A photo goes from openCamera through
 * onActivityResult to AgregarFoto, and item_foto.ruta carries the chosen path into the imagen
 * column on save.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa

import android.Manifest
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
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

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider

import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales
import cl.reset.guillermo.appsofia.modelo.gestion.Item
import cl.reset.guillermo.appsofia.modelo.qc.Item_foto

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.codec.ImageLoader


import java.io.File
import java.io.FileNotFoundException
import java.util.ArrayList
import java.util.Calendar

/**
 * Every view is bound lazily, so it is looked up on first use, which must come after
 * setContentView in onCreate.
 */
class AgregarMalezaHierbas : AppCompatActivity() {
    private val fecha by lazy { findViewById<TextInputEditText>(R.id.fecha) }
    private val especie by lazy { findViewById<TextInputEditText>(R.id.especie) }
    private val variedad by lazy { findViewById<TextInputEditText>(R.id.variedad) }
    private val sector by lazy { findViewById<TextInputEditText>(R.id.sector) }
    private val tipoMaleza by lazy { findViewById<TextInputEditText>(R.id.tipoMaleza) }
    private val nivelDesarrollo by lazy { findViewById<TextInputEditText>(R.id.nivelDesarrollo) }
    private val obs by lazy { findViewById<TextInputEditText>(R.id.obs) }
    private val responsable by lazy { findViewById<TextInputEditText>(R.id.responsable) }
    private val spnCuartel by lazy { findViewById<Spinner>(R.id.spnCuartel) }
    private val calendario by lazy { findViewById<ImageView>(R.id.calendario) }
    private val foto by lazy { findViewById<ImageView>(R.id.foto) }
    private val guardar by lazy { findViewById<Button>(R.id.guardar) }
    private val volver by lazy { findViewById<Button>(R.id.volver) }
    /**
     * Assigned in onCreate; each one is used by later callbacks and would throw if read before
     * that.
     */
    lateinit var generales: FuncionesGenerales
    lateinit var bd_sofia: BD_Sofia
    lateinit var db: SQLiteDatabase
    lateinit var mView: View
    lateinit var calendar: Calendar
    /**
     * The date picker opens on these values. They are set once from today and never updated, so
     * after a pick the picker reopens on today again.
     */
    private var year: Int = 0
    private var month: Int = 0
    private var day: Int = 0
    /**
     * The row key: 0 means a new record; any other value switches guardar to update mode and loads
     * the row.
     */
    private var id_interno = 0
    /**
     * 1 makes the screen read-only; the calendar and photo clicks check it before doing anything.
     */
    var noEditar = 0
    private var usuario = ""
    /**
     * Used both as the id_predio value saved with the row and as the filter for the cuartel list.
     */
    private var campo = "0"
    private var opcFecha = 1
    /**
     * Absolute path of the latest camera capture, shared by openCamera, onActivityResult and
     * AgregarFoto.
     */
    private var mPath: String = ""

    /**
     * DatePickerDialog reports months from 0, so 1 is added before formatting.
     */
    private val myDateListener =
        DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth -> showDate(year, month + 1, dayOfMonth) }

    /**
     * Parallel to the spinner entries minus the placeholder; getListaCuarteles rebuilds it on
     * every call.
     */
    var listaCuartel: MutableList<Item> = ArrayList()

    //fotos
    private val PHOTO_CODE = 200
    /**
     * Photo state lives in the object returned by getInstance rather than in a field of this
     * activity; isEstado tells whether a photo is attached.
     */
    var item_foto: Item_foto = Item_foto.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agregar_maleza_hierbas)
        val extras = intent.extras
        if (extras != null) {
            // The empty-string concatenation turns a missing extra into the text "null" rather
            // than a Kotlin null.
            usuario = "" + extras.getString("user")
            campo = "" + extras.getString("campo")
            id_interno = extras.getInt("id_interno", 0)
            noEditar = extras.getInt("noEditar", 0)
        }
        this.generales = FuncionesGenerales()
        this.bd_sofia = BD_Sofia(this)
        // Set up here before the spinner, because getListaCuarteles below queries through db.
        this.db =bd_sofia.getReadableDatabase()
        this.calendar = Calendar.getInstance()
        this.year = calendar.get(Calendar.YEAR)
        this.month = calendar.get(Calendar.MONTH)
        this.day = calendar.get(Calendar.DAY_OF_MONTH)
        title = resources.getString(R.string.agregar_maleza)
        //------------------------------spinners--------------------------------------------------
        //            cuartel
        val adapter =
            ArrayAdapter(this, R.layout.dimension_variedad, getListaCuarteles())
        // The adapter must be set before getDato runs, because getListaCuarteles fills
        // listaCuartel as a side effect and posicionSpnCuarteles searches it.
        spnCuartel.adapter = adapter
        calendario.setOnClickListener {
            if (noEditar == 0) {
                opcFecha = 1
                DatePickerDialog(this, myDateListener, year, month, day).show()
            }
        }
        volver.setOnClickListener { finish() }
        // Camera permission is checked first, then storage permission. With both granted, the tap
        // either offers a new capture or opens the dialog for the photo already attached.
        foto.setOnClickListener {
            if (noEditar == 0) {
                if (generales.PermissionCamara(this)) {
                    if (generales.PermissionStorageManager(this)) {
                        if (!item_foto.isEstado) {
                            TomarFoto()
                        } else {
                            EditarFoto(item_foto)
                        }
                    } else {
                        generales.requestStorageManager(this)
                    }
                } else {
                    generales.requestCamara(this)
                }
            }
        }
        // Loading the row here puts its stored photo into item_foto, so a later photo tap goes to
        // EditarFoto instead of TomarFoto.
        if (id_interno != 0) {
            guardar.setText(resources.getText(R.string.editar))
            title = resources.getString(R.string.editar_maleza)
            getDato()
        }
        guardar.setOnClickListener {
            if (id_interno != 0) {
                Editar()
            } else {
                guardar()
            }
        }
        // Read-only mode hides the save button; getDato has already locked the fields when a row
        // was loaded.
        if(noEditar == 1){
            guardar.visibility = View.GONE
            title = resources.getString(R.string.Monitoreo_maleza_hierbas)
        }
    }

    /**
     * Zero-pads month and day so the text is always yyyy-MM-dd. For example, picking the fifth day
     * of the third month gives month index 2, passed here as 3, and the text ends in -03-05.
     */
    private fun showDate(year: Int, month: Int, day: Int) {
        var dia = "" + day
        var mes = "" + month
        if (day < 10) {
            dia = "0$day"
        }
        if (month < 10) {
            mes = "0$month"
        }
        fecha.setText("$year-$mes-$dia")
    }

    /**
     * Inserts a new row built from the form, marks it with estado 1, then returns result code 1
     * and closes the screen.
     */
    fun guardar() {
        val dato = ContentValues()
        dato.put("usuario", usuario)
        dato.put("id_predio", campo)
        // The placeholder stores 0. Any other position p stores listaCuartel[p-1].valor1. For
        // example, with two cuarteles, choosing the second one (spinner position 2) reads
        // listaCuartel[1].
        dato.put(
            "sitio",
            if (!spnCuartel.selectedItem.equals(resources.getString(R.string.Seleccione_cuartel))
            ) listaCuartel[spnCuartel.selectedItemPosition - 1].valor1 else 0
        )
        dato.put("fecha", "" + fecha.text)
        dato.put("especie", "" + especie.text)
        dato.put("variedad", "" + variedad.text)
        dato.put("sector", "" + sector.text)
        dato.put("tipo_maleza", "" + tipoMaleza.text)
        dato.put("nivel_desarrollo", "" + nivelDesarrollo.text)
        dato.put("observacion", "" + obs.text)
        dato.put("responsable", "" + responsable.text)
        dato.put("fecha_creacion", generales.obtenerFecha())
        dato.put("imagen", item_foto.ruta)
        dato.put("estado", 1)
        Log.e("insert", "" + dato.toString())
        db.insert("monitoreo_maleza_hiervas", null, dato)
        setResult(1, intent)
        finish()
    }

    /**
     * Writes the same columns as guardar, except estado, to the row matched by id_interno.
     * fecha_creacion is overwritten with the current date on every edit.
     */
    fun Editar() {
        val dato = ContentValues()
        dato.put("usuario", usuario)
        dato.put("id_predio", campo)
        dato.put(
            "sitio",
            if (!spnCuartel.selectedItem.equals(resources.getString(R.string.Seleccione_cuartel))
            ) listaCuartel[spnCuartel.selectedItemPosition - 1].valor1 else 0
        )
        dato.put("fecha", "" + fecha.text)
        dato.put("especie", "" + especie.text)
        dato.put("variedad", "" + variedad.text)
        dato.put("sector", "" + sector.text)
        dato.put("tipo_maleza", "" + tipoMaleza.text)
        dato.put("nivel_desarrollo", "" + nivelDesarrollo.text)
        dato.put("observacion", "" + obs.text)
        dato.put("responsable", "" + responsable.text)
        dato.put("fecha_creacion", generales.obtenerFecha())
        dato.put("imagen", item_foto.ruta)
        Log.e("update", "" + dato.toString())
        db.update(
            "monitoreo_maleza_hiervas",
            dato,
            "id_interno=$id_interno",
            null
        )
        setResult(1, intent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // This branch runs only when the camera returned a photo; a cancelled capture shows
            // no dialog.
            if (requestCode == PHOTO_CODE && resultCode == RESULT_OK) {
                try {
                    // Asks the media scanner to index the new file so that other apps can see it;
                    // the callback only logs the resulting path and uri.
                    MediaScannerConnection.scanFile(this, arrayOf(mPath), null
                    ) { path, uri ->
                        Log.i("ExternalStorage", "Scanned $path:")
                        Log.i("ExternalStorage", "-> Uri = $uri")
                    }
                    AgregarFoto()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Column indices 0 to 9 follow the order in the select list, so adding or reordering a column
     * means updating every getString and getInt index below.
     */
    fun getDato() {
        val c =db.rawQuery(
            "select " +
                    "fecha,sitio,especie,variedad,sector,tipo_maleza,nivel_desarrollo,observacion,responsable,imagen " +
                    "from monitoreo_maleza_hiervas where id_interno =" + id_interno, null
        )
        if (c.moveToFirst()) {
            fecha.setText(c.getString(0))
            // The stored sitio id is mapped back to a spinner position; an id that is not in the
            // list selects the placeholder at position 0.
            spnCuartel.setSelection(posicionSpnCuarteles(c.getInt(1)))
            especie.setText(c.getString(2))
            variedad.setText(c.getString(3))
            sector.setText(c.getString(4))
            tipoMaleza.setText(c.getString(5))
            nivelDesarrollo.setText(c.getString(6))
            obs.setText(c.getString(7))
            responsable.setText(c.getString(8))
            item_foto.ruta = c.getString(9)
            // A photo counts as attached only when the stored path is longer than ten characters,
            // so an empty imagen value leaves isEstado false.
            item_foto.isEstado = c.getString(9).length > 10
            // A missing image file is caught here, so the form still loads, just with the default
            // icon.
            try {
                foto.setImageBitmap(
                    ImageLoader.getInstance().setPath(item_foto.ruta)
                        .setSize(1024, 1024)
                        .load()
                )
                foto.scaleType = ImageView.ScaleType.FIT_XY
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
            // Read-only mode turns off focus on each text field and disables the spinner; the date
            // and photo are already guarded by noEditar in their click handlers.
            if (noEditar == 1) {
                especie.isFocusable = false
                especie.isFocusableInTouchMode = false
                variedad.isFocusable = false
                variedad.isFocusableInTouchMode = false
                sector.isFocusable = false
                sector.isFocusableInTouchMode = false
                tipoMaleza.isFocusable = false
                tipoMaleza.isFocusableInTouchMode = false
                nivelDesarrollo.isFocusable = false
                nivelDesarrollo.isFocusableInTouchMode = false
                obs.isFocusable = false
                obs.isFocusableInTouchMode = false
                responsable.isFocusable = false
                responsable.isFocusableInTouchMode = false
                spnCuartel.setEnabled(false)

            }
        }
        c.close()
    }

    /**
     * Before Android M, permissions are granted at install, so this returns true. Otherwise it
     * returns true only when storage and camera are both granted; if not, it requests both with
     * request code 100 and returns false.
     */
    private fun mayRequestStoragePermission(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true
        return if ((checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
        ) true else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                    ),
                    100
                )
            }
            false
        }
    }

    /**
     * Only a new, unsaved record asks for confirmation. There, super is skipped, so the default
     * back handling does not close the screen; only the dialog's yes button calls finish.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (id_interno == 0) {
                val alert = AlertDialog.Builder(this)
                alert.setTitle(resources.getString(R.string.Alerta))
                alert.setMessage(resources.getString(R.string.quiere_salir))
                alert.setPositiveButton(
                    resources.getString(R.string.si_)
                ) { dialog, whichButton -> finish() }
                alert.setNegativeButton(
                    resources.getString(R.string.Cancelar)
                ) { dialog, whichButton -> dialog.cancel() }
                alert.create().show()
                return false
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Confirmation dialog built from the cerrar_registro layout, whose close button is relabelled
     * yes. It closes before openCamera starts the capture.
     */
    fun TomarFoto() {
        val mBuilder = AlertDialog.Builder(this)
        var mView: View? = null
        mView = layoutInflater.inflate(R.layout.cerrar_registro, null)
        val cerrar = mView.findViewById<View>(R.id.cerrar) as Button
        val cancelar = mView.findViewById<View>(R.id.cancelar) as Button
        val titulo = mView.findViewById<View>(R.id.titulo) as TextView
        cerrar.text = resources.getString(R.string.si_)
        titulo.text = resources.getString(R.string.tomar_foto)
        mBuilder.setView(mView)
        val dialog = mBuilder.create()
        dialog.show()
        cancelar.setOnClickListener { dialog.cancel() }
        cerrar.setOnClickListener {
            dialog.cancel()
            openCamera()
        }
    }

    /**
     * Preview of the attached photo with delete and keep choices. setCancelable(false) means only
     * the dialog's own buttons can close it.
     */
    fun EditarFoto(item: Item_foto) {
        val mBuilder = AlertDialog.Builder(this)
        var mView: View? = null
        mView = layoutInflater.inflate(R.layout.editar_fotos, null)
        val guardar = mView.findViewById<View>(R.id.guardar) as Button
        val salir = mView.findViewById<View>(R.id.salir) as Button
        val borrar = mView.findViewById<View>(R.id.borrar) as Button
        val txt_obser = mView.findViewById<View>(R.id.txt_obser) as TextInputLayout
        val fotos = mView.findViewById<View>(R.id.fotos) as ImageView
        txt_obser.visibility = View.GONE
        try {
            fotos.setImageBitmap(
                ImageLoader.getInstance().setPath(item.ruta)
                    .setSize(1024, 1024)
                    .load()
            )
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        mBuilder.setCancelable(false)
        mBuilder.setView(mView)
        val dialog = mBuilder.create()
        dialog.show()
        salir.setOnClickListener { dialog.cancel() }
        // Deleting removes the file from storage, clears every item_foto field and puts the camera
        // icon back, so the next tap offers a new capture.
        borrar.setOnClickListener {
            val file = File(item.ruta)
            file.delete()
            item_foto.obser = ""
            item_foto.ruta = ""
            item_foto.fecha_hora = ""
            item_foto.isEstado = false
            foto.setImageDrawable(resources.getDrawable(R.drawable.camara3))
            foto.scaleType = ImageView.ScaleType.FIT_CENTER
            dialog.cancel()
        }
        guardar.setOnClickListener {
            item_foto.ruta = item.ruta
            item_foto.isEstado=true
            dialog.cancel()
        }
    }

    /**
     * Stores captures under MEDIA_DIRECTORY on external storage and creates the folder if needed;
     * if the folder cannot be created, no camera intent is sent.
     */
    private fun openCamera() {
        val file = File(Environment.getExternalStorageDirectory(),MEDIA_DIRECTORY)
        var isDirectoryCreated = file.exists()
        if (!isDirectoryCreated) isDirectoryCreated = file.mkdirs()
        if (isDirectoryCreated) {
            // The file name is the current time in whole seconds, for example 1700000000.jpg.
            val imageName = (System.currentTimeMillis() / 1000).toString() + ".jpg"
            mPath = Environment.getExternalStorageDirectory().toString() + File.separator + MEDIA_DIRECTORY + File.separator + imageName
            val newFile = File(mPath)
            val intent = Intent("android.media.action.IMAGE_CAPTURE")
            // Before Android M, a plain file uri is passed. From M on, a content uri from
            // FileProvider is used, and its authority must match the provider declared for the
            // app.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(newFile))
            } else {
                val authorities = applicationContext.packageName + ".fileprovider"
                val imageUri = FileProvider.getUriForFile(this, authorities, newFile)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
            }
            // The result comes back in onActivityResult under PHOTO_CODE, with mPath still holding
            // the target file.
            startActivityForResult(intent, PHOTO_CODE)
        }
    }

    /**
     * Shows the fresh capture from mPath for confirmation. The photo becomes attached only through
     * this dialog's save button.
     */
    fun AgregarFoto() {
        val mBuilder = AlertDialog.Builder(this)
        var mView: View? = null
        mView = layoutInflater.inflate(R.layout.agregar_fotos, null)
        val guardar = mView.findViewById<View>(R.id.guardar) as Button
        val salir = mView.findViewById<View>(R.id.salir) as Button
        val txt_obser = mView.findViewById<View>(R.id.txt_obser) as TextInputLayout
        val imagen = mView.findViewById<View>(R.id.fotos) as ImageView
        txt_obser.visibility = View.GONE
        try {
            if (File(mPath).exists()) {
                imagen.setImageBitmap(
                    ImageLoader.getInstance()
                        .setPath(mPath)
                        .setSize(1024, 1024)
                        .load()
                )
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        mBuilder.setCancelable(false)
        mBuilder.setView(mView)
        val dialog = mBuilder.create()
        dialog.show()
        // Leaving without saving deletes the captured file, so discarded shots do not stay in the
        // image folder.
        salir.setOnClickListener {
            val file = File(mPath)
            file.delete()
            dialog.cancel()
        }
        // Keeping the capture records its path in item_foto and shows it in place of the camera
        // icon; the path reaches the database only when guardar or Editar runs.
        guardar.setOnClickListener {
            item_foto.ruta = mPath
            item_foto.isEstado=true
            try {
                if (File(mPath).exists()) {
                    foto.setImageBitmap(
                        ImageLoader.getInstance()
                            .setPath(item_foto.ruta)
                            .setSize(1024, 1024)
                            .load()
                    )
                    foto.scaleType = ImageView.ScaleType.FIT_XY
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
            dialog.cancel()
        }
    }

    /**
     * Returns the spinner labels with the placeholder first, followed by the cuartel names of the
     * current campo sorted by name. It rebuilds listaCuartel in the same order, which gives the
     * one-position offset between the two lists.
     */
    fun getListaCuarteles(): List<String> {
        val lista: MutableList<String> = ArrayList()
        listaCuartel.clear()
        lista.add(resources.getString(R.string.Seleccione_cuartel))
        val c: Cursor =db.rawQuery(
            "select " +
                    "id_cuartel,nombre_cuartel from cuarteles where campo=?" +
                    "  ORDER BY cuarteles.nombre_cuartel ASC", arrayOf(campo)
        )
        if (c.moveToFirst()) {
            do {
                listaCuartel.add(
                    Item(
                        c.getInt(0),
                        c.getString(1)
                    )
                )
                lista.add(c.getString(1))
            } while (c.moveToNext())
        }
        c.close()
        return lista
    }

    // Spinner position of the given cuartel id; position 0 is the "select" placeholder
    fun posicionSpnCuarteles(id: Int): Int {
        // The first match wins. For example, a match at list index 1 returns spinner position 2.
        for (i in listaCuartel.indices) {
            if (listaCuartel[i].valor1 == id) {
                return i + 1
            }
        }
        return 0
    }

    companion object {
        /**
         * A relative folder under the external storage root, used by openCamera both for the
         * directory and for the file path.
         */
        private const val MEDIA_DIRECTORY = "AppSofia/Image"
        private const val APP_DIRECTORY = "AppSofia/"
    }
}
