/*
 * Shows a form for creating, editing or only viewing one row of the lavado_capacho table,
 * including up to three photo slots taken with the camera. onCreate reads the intent extras, opens
 * the database, fills the spinners and photo list and, when id_interno is non-zero, loads the row
 * through getDato. Saving goes to guardar (insert) or Editar (update), and both then finish with
 * result code 1. Photos follow a fixed chain: OnclickItem, then TomarFoto, openCamera, the camera
 * app, onActivityResult and finally AgregarFoto. That chain passes state through the item_foto and
 * mPath fields.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa

import android.app.Activity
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
import android.widget.TextView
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
import kotlinx.android.synthetic.main.activity_agregar_lavado_capacho.*
import java.io.File
import java.io.FileNotFoundException
import java.util.ArrayList
import java.util.Calendar

/**
 * The activity also acts as the photo adapter's click callback, so taps on a photo slot arrive in
 * OnclickItem.
 */
class AgregarLavadoCapacho : AppCompatActivity(), AdatadorFotos.OnclickAdatadorFotos {
    /**
     * A value of 1 makes the screen read-only: the save button is hidden, the date picker and
     * photo taps do nothing, and getDato disables the fields; 0 allows editing.
     */
    var noEditar: Int = 0

    lateinit var db: SQLiteDatabase
    lateinit var bd_sofia: BD_Sofia
    lateinit var generales: FuncionesGenerales
    lateinit var calendar: Calendar
    lateinit var item_foto: Item_foto
    /**
     * Request code used to match the camera result in onActivityResult.
     */
    private val PHOTO_CODE = 200

    private var usuario = ""
    /**
     * Stays "0" unless the intent carries a "campo" extra; it is written as id_predio and filters
     * the cuarteles query.
     */
    private var campo = "0"
    /**
     * Zero means a new record; any other value is the key of the row that getDato reads and Editar
     * updates.
     */
    private var id_interno = 0
    private var year = 0
    private var month = 0
    private var day = 0

    /**
     * Absolute path of the image file handed to the camera; openCamera sets it and AgregarFoto
     * reads or deletes it afterwards.
     */
    private var mPath = ""

    /**
     * Photo slots; guardar, Editar and getDato index entries 0 to 2, so the list must hold at
     * least three items.
     */
    var item_fotos: List<Item_foto> = ArrayList()

    /**
     * Cuartel rows in spinner order, offset by one because spinner position 0 is the "select"
     * placeholder.
     */
    var listaCuartel = mutableListOf<Item>()

    // Lista de valores para los spinner
    val listSiNo = mutableListOf<String>()

    // Adaptador de la lista de fotos
    lateinit var foto: AdatadorFotos

    lateinit var mView: View

    /**
     * Order matters here: the spinner is filled through getListaCuarteles before getDato runs,
     * because posicionSpnCuarteles searches listaCuartel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agregar_lavado_capacho)

        // Obtengo los bundle
        val bundle = intent.extras
        // With no extras, the defaults stay in place: empty user, campo "0", a new record,
        // editable.
        if (bundle != null) {
            usuario = bundle.getString("user").toString()
            campo = bundle.getString("campo").toString()
            id_interno = bundle.getInt("id_interno", 0)
            noEditar = bundle.getInt("noEditar", 0)
        }

        // "No" is added first and "Si" second, so position 0 means 0 and position 1 means 1 when
        // getDato selects stored flags.
        listSiNo.add(resources.getString(R.string.no_))
        listSiNo.add(resources.getString(R.string.si_))

        generales = FuncionesGenerales()
        bd_sofia = BD_Sofia(this)
        db = bd_sofia.readableDatabase

        calendar = Calendar.getInstance()
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH)
        day = calendar.get(Calendar.DAY_OF_MONTH)

        item_fotos = Item_foto().listaFotos2()
        listafotos.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // Each photo cell is sized to one third of the screen width in both dimensions; for
        // example, a 1080-pixel-wide screen gives 360 x 360 cells.
        foto = AdatadorFotos(item_fotos, this, getScreenWidth() / 3, getScreenWidth() / 3)
        listafotos.adapter = foto


        // Every yes/no spinner shares listSiNo, so they all show the same two options.
        spnCuartel.adapter = ArrayAdapter(this, R.layout.dimension_variedad, getListaCuarteles())
        spnLavado.adapter = ArrayAdapter(this, R.layout.dimension_variedad, listSiNo)
        spnColgado.adapter = ArrayAdapter(this, R.layout.dimension_variedad, listSiNo)
        spnEnjuagado.adapter = ArrayAdapter(this, R.layout.dimension_variedad, listSiNo)

        calendario.setOnClickListener {
            if (noEditar == 0) DatePickerDialog(this, myDateListener, year, month, day).show()
        }

        // Inicializar botón salir
        volver.setOnClickListener {
            finish()
        }

        // When editing, the title and button text change, and the stored values fill the form
        // before the listeners below can be used.
        if (id_interno != 0) {
            guardar.text = resources.getText(R.string.editar)
            title = resources.getString(R.string.editar_lavado_capacho)
            getDato()
        } else {
            title = resources.getString(R.string.agregar_lavado_capacho)
        }

        // The same button either inserts or updates, depending on id_interno when it is clicked.
        guardar.setOnClickListener {
            if (id_interno != 0)
                Editar()
            else
                guardar()
        }

        // This runs after the edit branch, so in read-only mode its title overrides the edit
        // title.
        if (noEditar == 1) {
            guardar.visibility = View.GONE
            title = resources.getString(R.string.lavado_capacho)
        }

    }

    /**
     * The picker reports zero-based months, so one is added; picking month index 2 shows month 3.
     */
    private val myDateListener =
        DatePickerDialog.OnDateSetListener { _, i, i2, i3 -> showDate(i, i2 + 1, i3) }

    /**
     * Pads day and month to two digits, so year Y, month 3, day 5 becomes "Y-03-05".
     */
    private fun showDate(year: Int, month: Int, day: Int) {
        var day1 = "" + day
        var month1 = "" + month
        if (day < 10) day1 =
            "0$day"
        if (month < 10) month1 =
            "0$month"

        fecha.setText("$year-$month1-$day1")
    }

    /**
     * Builds an insert from the current form values; both the spinners and the photo slots are
     * read at the moment of the click.
     */
    fun guardar() {
        val cv = ContentValues()
        cv.put("id_predio", campo)
        cv.put("usuario", usuario)
        // The placeholder stores 0; otherwise the spinner position minus one picks the cuartel, so
        // position 3 stores valor1 of listaCuartel[2].
        cv.put(
            "sitio",
            if (spnCuartel.selectedItem == resources.getString(R.string.Seleccione_cuartel)) 0 else
                listaCuartel[spnCuartel.selectedItemPosition - 1].valor1
        )
        cv.put("supervisor", supervisor.text.toString())
        cv.put("n_capuchos", n_capacho.text.toString())
        // Flags are stored as 1 only when the selected text equals the "si" string, and 0
        // otherwise.
        cv.put(
            "lavado",
            if (spnLavado.selectedItem == resources.getString(R.string.si_)) 1 else 0
        )
        cv.put(
            "enjuagado",
            if (spnEnjuagado.selectedItem == resources.getString(R.string.si_)) 1 else 0
        )
        cv.put(
            "colgado",
            if (spnColgado.selectedItem == resources.getString(R.string.si_)) 1 else 0
        )
        cv.put("variedad_cosechada", variedad.text.toString())
        cv.put("welnolin", welnolin.text.toString())
        cv.put("responsable", responsable.text.toString())
        cv.put("horafecha", generales.obtenerFechaHora())
        cv.put("fecha", fecha.text.toString())

        // Empty slots store whatever ruta they currently hold; after a delete that is "".
        cv.put("foto1", item_fotos[0].ruta)
        cv.put("foto2", item_fotos[1].ruta)
        cv.put("foto3", item_fotos[2].ruta)
        // Only the insert sets estado; Editar leaves the stored value untouched.
        cv.put("estado", 1)
        Log.e("insert", cv.toString())
        db.insert("lavado_capacho", null, cv)

        // Result code 1 tells the calling screen that a row was written.
        setResult(1, intent)
        finish()
    }

    /**
     * Writes the same columns as guardar except estado, and horafecha is refreshed to the current
     * time on every edit.
     */
    fun Editar() {
        val cv = ContentValues()
        cv.put("id_predio", campo)
        cv.put("usuario", usuario)
        cv.put(
            "sitio",
            if (spnCuartel.selectedItem == resources.getString(R.string.Seleccione_cuartel)) 0 else
                listaCuartel[spnCuartel.selectedItemPosition - 1].valor1
        )
        cv.put("supervisor", supervisor.text.toString())
        cv.put("n_capuchos", n_capacho.text.toString())
        cv.put(
            "lavado",
            if (spnLavado.selectedItem == resources.getString(R.string.si_)) 1 else 0
        )
        cv.put(
            "enjuagado",
            if (spnEnjuagado.selectedItem == resources.getString(R.string.si_)) 1 else 0
        )
        cv.put(
            "colgado",
            if (spnColgado.selectedItem == resources.getString(R.string.si_)) 1 else 0
        )
        cv.put("variedad_cosechada", variedad.text.toString())
        cv.put("welnolin", welnolin.text.toString())
        cv.put("responsable", responsable.text.toString())
        cv.put("horafecha", generales.obtenerFechaHora())
        cv.put("fecha", fecha.text.toString())
        cv.put("foto1", item_fotos[0].ruta)
        cv.put("foto2", item_fotos[1].ruta)
        cv.put("foto3", item_fotos[2].ruta)

        Log.e("update", cv.toString())
        // Only the row whose id_interno matches is updated.
        db.update("lavado_capacho", cv, "id_interno=$id_interno", null)

        setResult(1, intent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode,resultCode,data)
        try {
            // A successful camera result leads to AgregarFoto for the slot saved in item_foto.
            if (requestCode == PHOTO_CODE && resultCode == Activity.RESULT_OK) {
                // The scan only registers the new file with the media store; the preview in
                // AgregarFoto reads mPath directly.
                try {
                    MediaScannerConnection.scanFile(
                        this, arrayOf(mPath), null
                    ) { path, uri ->
                        Log.i("ExternalStorage", "Scanned $path:")
                        Log.i("ExternalStorage", "-> Uri = $uri")
                    }

                    // item_foto was set in OnclickItem before the camera was launched, so the
                    // picture goes to the slot that was tapped.
                    AgregarFoto(item_foto)

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The select list order matches the getInt and getString indexes below; adding or reordering
     * columns shifts every index.
     */
    fun getDato() {

        val c =
            db.rawQuery(
                "select sitio,supervisor,fecha,n_capuchos,lavado,enjuagado,colgado,variedad_cosechada,welnolin,responsable,foto1,foto2,foto3 from lavado_capacho where id_interno =" + id_interno,
                null
            )
        // When no row matches, the form stays empty and the fields stay enabled.
        if (c.moveToFirst()) {
            // A stored sitio that is not found in listaCuartel selects position 0, the
            // placeholder.
            spnCuartel.setSelection(posicionSpnCuarteles(c.getInt(0)))
            supervisor.setText(c.getString(1))
            fecha.setText(c.getString(2))
            n_capacho.setText(c.getString(3))

            // Los valores 0/1 guardados coinciden con las posiciones No/Si del spinner
            spnLavado.setSelection(c.getInt(4))
            spnEnjuagado.setSelection(c.getInt(5))
            spnColgado.setSelection(c.getInt(6))

            variedad.setText(c.getString(7))
            welnolin.setText(c.getString(8))
            responsable.setText(c.getString(9))
            // Paths are written into the shared slot objects, so a later guardar or Editar saves
            // them again unchanged unless the user edits the slot.
            item_fotos[0].ruta = c.getString(10)
            item_fotos[1].ruta = c.getString(11)
            item_fotos[2].ruta = c.getString(12)
            // A slot counts as holding a photo only if its stored path is longer than 10
            // characters; an empty path gives false, so tapping that slot opens the camera rather
            // than the preview.
            item_fotos[0].isEstado = c.getString(10).length > 10
            item_fotos[1].isEstado = c.getString(11).length > 10
            item_fotos[2].isEstado = c.getString(12).length > 10

            // Both focus flags are cleared so the text fields take no keyboard input in either
            // touch or key mode.
            if (noEditar == 1) {
                spnCuartel.isEnabled = false
                spnLavado.isEnabled = false
                spnEnjuagado.isEnabled = false
                spnColgado.isEnabled = false
                fecha.isFocusable = false
                supervisor.isFocusable = false
                n_capacho.isFocusable = false
                variedad.isFocusable = false
                welnolin.isFocusable = false
                responsable.isFocusable = false

                fecha.isFocusableInTouchMode = false
                supervisor.isFocusableInTouchMode = false
                n_capacho.isFocusableInTouchMode = false
                variedad.isFocusableInTouchMode = false
                welnolin.isFocusableInTouchMode = false
                responsable.isFocusableInTouchMode = false

            }

        }
        c.close()
    }


    /**
     * The exit confirmation appears only for new records; when editing, back is passed to the
     * default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        //Captura la tecla que se presiona y la compara para ejecutar una acción
        return if (keyCode == KeyEvent.KEYCODE_BACK && id_interno == 0) { // BACK (back button pressed). Ir hacia atrás
            // Confirming with "si" closes the screen without saving; cancel keeps the form open.
            val builder = AlertDialog.Builder(this)
            builder.setTitle(resources.getString(R.string.Alerta))
            builder.setMessage(resources.getString(R.string.quiere_salir))

            builder.setPositiveButton(resources.getString(R.string.si_)) { _, _ ->
                finish()
            }
            builder.setNegativeButton(
                resources.getString(R.string.Cancelar)
            ) { dialog, _ -> dialog.cancel() }

            val dialog = builder.create()
            dialog.show()
            false
        } else {
            super.onKeyDown(keyCode, event)
        }

    }

    ///////////////////////////////////////////////MANEJO DE IMAGENES
    override fun OnclickItem(foto: Item_foto) {
        // Camera permission is checked first, then storage; a missing permission only sends a
        // request, and the user must tap again after granting it.
        if (noEditar == 0) {
            if (generales.PermissionCamara(this)) {
                if (generales.PermissionStorageManager(this)) {
                    // Remembers the tapped slot so onActivityResult can pass it to AgregarFoto
                    // once the camera returns.
                    item_foto = foto
                    // Empty slots start a new capture; filled slots open the preview with delete
                    // and save.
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
     * Confirmation dialog shown before the camera opens; only the "si" button continues to
     * openCamera.
     */
    fun TomarFoto() {
        val builder = AlertDialog.Builder(this)
        val view: View =
            this.layoutInflater.inflate(R.layout.cerrar_registro, null)
        val btnsi = view.findViewById<Button>(R.id.cerrar)
        val btncan = view.findViewById<Button>(R.id.cancelar)
        val titulo = view.findViewById<TextView>(R.id.titulo)
        btnsi.text = resources.getString(R.string.si_)
        titulo.text = resources.getString(R.string.tomar_foto)

        builder.setView(view)
        val dialog = builder.create()
        dialog.show()
        btncan.setOnClickListener { dialog.cancel() }

        btnsi.setOnClickListener {
            dialog.cancel()
            openCamera()
        }
    }

    /**
     * Preview dialog for a slot that already has a photo; setCancelable(false) means it closes
     * only through its buttons.
     */
    fun EditarFoto(foto: Item_foto) {
        val builder = AlertDialog.Builder(this)
        val view: View = this.layoutInflater.inflate(R.layout.editar_fotos, null)
        val btnSave = view.findViewById<Button>(R.id.guardar)
        val btnSalir = view.findViewById<Button>(R.id.salir)
        val btnBorrar = view.findViewById<Button>(R.id.borrar)
        val obser = view.findViewById<TextInputLayout>(R.id.txt_obser)
        val img = view.findViewById<ImageView>(R.id.fotos)

        // The observation field is hidden, and every save or delete path sets obser to "".
        obser.visibility = View.GONE

        try {

            // setSize caps the preview decode at 1024 x 1024 so that full-size camera images
            // are not decoded in full.
            val bitmap = ImageLoader.getInstance().setPath(foto.ruta).setSize(1024, 1024).load()
            // If decoding fails with FileNotFoundException, the dialog still opens with an empty
            // image view.
            img.setImageBitmap(bitmap)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }

        builder.setCancelable(false)
        builder.setView(view)
        val dialog = builder.create()
        dialog.show()

        btnSalir.setOnClickListener { dialog.cancel() }

        // Deletes the image file and clears the slot that has the same n_foto; the database row
        // keeps the old path until guardar or Editar runs.
        btnBorrar.setOnClickListener {
            File(foto.ruta).delete()
            // Slots are matched by n_foto rather than by object identity, and the loop stops at
            // the first match.
            for (fot in item_fotos) {
                if (fot.n_foto == foto.n_foto) {
                    fot.obser = ""
                    fot.ruta = ""
                    fot.fecha_hora = ""
                    fot.isEstado = false
                    break
                }
            }
            // A new adapter is built and attached instead of notifying the old one, so the list
            // redraws from item_fotos.
            listafotos.removeAllViews()
            this.foto =
                AdatadorFotos(item_fotos, this, getScreenWidth() / 3, getScreenWidth() / 3)
            listafotos.adapter = this.foto
            dialog.cancel()
        }

        // Marks the matching slot as filled with the path it already had.
        btnSave.setOnClickListener {
            for (fot in item_fotos) {
                if (fot.n_foto == foto.n_foto) {
                    fot.obser = ""
                    fot.ruta = foto.ruta
                    fot.isEstado = true
                    break
                }
            }
            listafotos.removeAllViews()
            this.foto =
                AdatadorFotos(item_fotos, this, getScreenWidth() / 3, getScreenWidth() / 3)
            listafotos.adapter = this.foto
            dialog.cancel()
        }

    }

    /**
     * Creates the image folder under external storage if needed; if the folder cannot be created,
     * no camera is launched and nothing is shown.
     */
    private fun openCamera() {
        val file = File(Environment.getExternalStorageDirectory(), MEDIA_DIRECTORY)
        var isDirectoryCreated = file.exists()
        var fileImage: File

        if (!isDirectoryCreated) isDirectoryCreated = file.mkdirs()

        if (isDirectoryCreated) {
            // The file name is the current time in whole seconds followed by ".jpg".
            val timestamp = (System.currentTimeMillis() / 1000).toString() + ".jpg"
            mPath =
                (Environment.getExternalStorageDirectory().toString() + File.separator + MEDIA_DIRECTORY
                        + File.separator + timestamp)
            fileImage = File(mPath)

            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            val path: Uri
            // Below API 23 a plain file Uri is passed to the camera; from 23 on, a FileProvider
            // content Uri is used.
            if (Build.VERSION.SDK_INT < 23) {
                path = Uri.fromFile(fileImage)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, path)
            } else {
                // The authority is the package name plus ".fileprovider", and it must match a
                // provider declared for the app.
                val photoURI = FileProvider.getUriForFile(
                    this,
                    "${applicationContext.packageName}.fileprovider", fileImage
                )
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            }
            // The result returns to onActivityResult with PHOTO_CODE; the camera writes the image
            // to mPath.
            startActivityForResult(intent, PHOTO_CODE)
        }
    }

    /**
     * Preview of the photo just taken at mPath; the slot is filled only if the user presses save.
     */
    fun AgregarFoto(foto: Item_foto) {
        val builder = AlertDialog.Builder(this)
        val view: View = this.layoutInflater.inflate(R.layout.agregar_fotos, null)
        val btnSave = view.findViewById<Button>(R.id.guardar)
        val btnSalir = view.findViewById<Button>(R.id.salir)
        val obser = view.findViewById<TextInputLayout>(R.id.txt_obser)
        val img = view.findViewById<ImageView>(R.id.fotos)
        obser.visibility = View.GONE


        try {

            // The existence check skips decoding when the camera wrote no file, and the dialog
            // still opens.
            if (File(mPath).exists()) {
                val bitmap = ImageLoader.getInstance().setPath(mPath).setSize(1024, 1024).load()
                img.setImageBitmap(bitmap)
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }

        builder.setCancelable(false)
        builder.setView(view)
        val dialog = builder.create()
        dialog.show()

        // Leaving the dialog deletes the captured file, so it is never stored in the record.
        btnSalir.setOnClickListener {
            File(mPath).delete()
            dialog.cancel()
        }
        // Stores mPath in the slot whose n_foto matches the tapped one and marks that slot as
        // filled.
        btnSave.setOnClickListener {
            for (fot in item_fotos) {
                if (fot.n_foto == foto.n_foto) {
                    fot.obser = ""
                    fot.ruta = mPath
                    fot.isEstado = true
                    break
                }
            }

            listafotos.removeAllViews()
            this.foto =
                AdatadorFotos(item_fotos, this, getScreenWidth() / 3, getScreenWidth() / 3)
            listafotos.adapter = this.foto
            dialog.cancel()
        }

    }

    /////////////////////////////////Tamaño pantalla/////////////////////////////////////
    fun getScreenWidth(): Int {
        return resources.displayMetrics.widthPixels
    }

    fun getScreenHeight(): Int {
        return resources.displayMetrics.heightPixels
    }

    ////////////////////////////////LISTADO DE LOS SPINNERS///////////////////////////////
    //Metodo que retorna lista cuarteles para llenar el spinner//
    fun getListaCuarteles(): List<String> {
        val list = mutableListOf<String>()
        // Clearing first keeps listaCuartel aligned with the returned list, and the placeholder
        // added next fills position 0 so that position i + 1 maps to listaCuartel[i].
        listaCuartel.clear()
        list.add(resources.getString(R.string.Seleccione_cuartel))
        val c =
            db.rawQuery(
                "select id_cuartel,nombre_cuartel from cuarteles where campo=?  ORDER BY cuarteles.nombre_cuartel ASC",
                arrayOf(campo)
            )
        if (c.moveToFirst()) {
            do {
                // Stores id_cuartel as the Item's first value, which is the valor1 that guardar
                // stores and posicionSpnCuarteles compares.
                listaCuartel.add(Item(c.getInt(0), c.getString(1)))
                list.add(c.getString(1))
            } while (c.moveToNext())
        }
        c.close()
        return list
    }

    /**
     * Inverse of the position-minus-one lookup in guardar: a cuartel at listaCuartel[2] returns
     * spinner position 3, and an unknown id returns 0.
     */
    fun posicionSpnCuarteles(result: Int): Int {
        for (i in listaCuartel.indices) {
            if (listaCuartel[i].valor1 == result) {
                return i + 1
            }
        }
        return 0
    }

    /**
     * The media folder is "AppSofia/Image", relative to the external storage root.
     */
    companion object {
        private const val APP_DIRECTORY = "AppSofia/"
        private const val MEDIA_DIRECTORY = APP_DIRECTORY + "Image"
    }
}
