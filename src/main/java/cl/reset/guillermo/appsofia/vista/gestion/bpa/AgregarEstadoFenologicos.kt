/*
 * Creates, edits or only shows one row of the estado_fenologicos table. The form has a crop
 * spinner, plot and state spinners that depend on the crop, a date, a yes/no choice, an
 * observation and three photo slots. onCreate reads the launch extras, fills the crop spinner and
 * wires the listeners; choosing a crop calls generalRegistros, which reloads listaCuartel,
 * listaEstado and their spinners, while the listeners keep idCultivo, idCuartel and idEstado in
 * step. A non-zero id_interno makes getDato load the row and the save button call Editar instead
 * of guardar, and noEditar 1 locks the form. Photos pass through OnclickItem, TomarFoto,
 * openCamera, onActivityResult and AgregarFoto, which share mPath and item_foto.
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
import android.os.Handler
import android.provider.MediaStore
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.Spinner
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

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.codec.ImageLoader

import java.io.File
import java.io.FileNotFoundException
import java.util.Calendar

/**
 * Implements AdatadorFotos.OnclickAdatadorFotos, so a tap on a photo tile arrives in OnclickItem.
 */
class AgregarEstadoFenologicos : AppCompatActivity(), AdatadorFotos.OnclickAdatadorFotos {


lateinit var calendar : Calendar
/**
 * Ids chosen in the three spinners; 0 stands for the placeholder entry or no choice, and these are
 * the values guardar and Editar write.
 */
var idCultivo = 0
var idCuartel = 0
var idEstado = 0

private var usuario = ""
/**
 * Starts as "0" unless an extra overrides it; it is written as id_predio and is also the campo
 * filter in getListaCuarteles.
 */
private var campo = "0"
/**
 * Used only to size the photo tiles at a third of the width, so a 1080 px wide screen gives 360 px
 * square tiles.
 */
val screenWidth: Int
    get() = resources.displayMetrics.widthPixels
val screenHeight: Int
    get() = resources.displayMetrics.heightPixels
/**
 * Today's date, used only to open the DatePickerDialog; month stays zero-based as Calendar returns
 * it.
 */
private var year = 0
private var month = 0
private var day = 0
private var opcFecha = 1

lateinit var bd_sofia : BD_Sofia
lateinit var db : SQLiteDatabase
lateinit var mView : View
/**
 * 0 means a new record. Any other value is the row key that getDato reads and Editar updates.
 */
private var id_interno = 0
/**
 * 1 turns the screen read-only: no save button, no date picker, no photo taps and locked inputs.
 */
var noEditar = 0
var firma_responsable = ""

/**
 * Path of the file for the latest camera launch. openCamera sets it, and onActivityResult and
 * AgregarFoto read it, so it refers only to the most recent capture.
 */
private var mPath = ""
private  val PHOTO_CODE = 200
/**
 * Slot tapped in OnclickItem. It must be assigned before a capture result reaches AgregarFoto,
 * because it is lateinit.
 */
lateinit var item_foto: Item_foto
lateinit var foto: AdatadorFotos
/**
 * Photo slots shown in the strip. guardar, Editar and getDato index entries 0 to 2, so the list
 * must hold at least three.
 */
var item_fotos : List<Item_foto> = ArrayList()
lateinit var generales: FuncionesGenerales

companion object {
    private val MEDIA_DIRECTORY = "Image"
}

/**
 * Each list holds id/name pairs in the same order as its spinner entries after the placeholder, so
 * spinner position p maps to index p - 1.
 */
var listaCuartel: MutableList<Item> = ArrayList()
var listaCultivo: MutableList<Item> = ArrayList()
var listaEstado: MutableList<Item> = ArrayList()

override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_agregar_estado_fenologicos)
    // Extras are read only when a Bundle is present. A missing string key yields null, which
    // toString turns into the text "null".
    intent.extras?.let {
        usuario = intent.extras!!.getString("user").toString()
        campo = intent.extras!!.getString("campo").toString()
        id_interno = intent.extras!!.getInt("id_interno",0)
        noEditar = intent.extras!!.getInt("noEditar", 0)
    }
    generales = FuncionesGenerales()
    bd_sofia = BD_Sofia(this)
    db = bd_sofia.readableDatabase
    calendar = Calendar.getInstance()
    year = calendar.get(Calendar.YEAR)
    month = calendar.get(Calendar.MONTH)
    day = calendar.get(Calendar.DAY_OF_MONTH)
    item_fotos = Item_foto().listaFotos2()
    // New records start with the date from obtenerFecha; getDato overwrites it when an existing
    // row is loaded.
    findViewById<TextInputEditText>(R.id.fecha).setText(FuncionesGenerales().obtenerFecha())
    findViewById<RecyclerView>(R.id.listafotos).layoutManager = LinearLayoutManager(
        this,
        LinearLayoutManager.HORIZONTAL,
        false
    )

    // Each tile is a third of the screen width in both directions.
    foto = AdatadorFotos(item_fotos, this, screenWidth / 3, screenWidth / 3)
    findViewById<RecyclerView>(R.id.listafotos).adapter = foto

    val cultivo = ArrayAdapter<String>(
        this,
        R.layout.dimension_variedad,
        getListaCultivos()
    )
    findViewById<Spinner>(R.id.spnCultivo).setAdapter(cultivo)

    findViewById<Spinner>(R.id.spnCultivo).onItemSelectedListener =
        object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View,
                position: Int,
                id: Long
            ) {
                // The placeholder resets idCultivo to 0 and reloads the dependent spinners with id
                // 0. Any other entry is offset by the placeholder, so position 3 reads
                // listaCultivo[2].
                if (findViewById<Spinner>(R.id.spnCultivo).selectedItem.toString() == resources.getString(
                        R.string.Seleccione_cultivo
                    )
                ) {
                    // The list returned here is not used; generalRegistros calls getListaCuarteles
                    // again and binds that result to the spinner.
                    getListaCuarteles(0)
                    idCultivo = 0
                    generalRegistros(idCultivo)
                } else {
                    val ss = listaCultivo[position - 1].valor1
                    getListaCuarteles(ss)
                    idCultivo = listaCultivo[position - 1].valor1
                    generalRegistros(idCultivo)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

    /*
    *                  < ----- Spinner Cuartel ----- >
    * */
    findViewById<Spinner>(R.id.spnCuartel).onItemSelectedListener =
        object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View,
                position: Int,
                id: Long
            ) {
                // At position 0 (the placeholder) idCuartel is reset to 0.
                idCuartel = 0
                if (position > 0) {
                    idCuartel = if (findViewById<Spinner>(R.id.spnCuartel).selectedItem.toString() == resources.getString(
                            R.string.Seleccione_cuartel
                        )
                    )
                        0
                    else {
                        // Position 2, for example, reads listaCuartel[1].
                        listaCuartel[position - 1].valor1
                    }
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    /*
*                  < ----- Spinner Estado ----- >
* */
    findViewById<Spinner>(R.id.spnEstado).onItemSelectedListener =
        object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View,
                position: Int,
                id: Long
            ) {
                // At position 0 idEstado is reset to 0.
                idEstado = 0
                if (position > 0) {
                    idEstado = if (findViewById<Spinner>(R.id.spnCuartel).selectedItem.toString() == resources.getString(
                            R.string.Seleccione_estado
                        )
                    )
                        0
                    else {
                        listaEstado[position - 1].valor1
                    }
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

    // Only editable screens open the picker. It always starts at today's date, because year, month
    // and day are not updated from the text field.
    findViewById<ImageView>(R.id.calendario).setOnClickListener {
        if (noEditar == 0) {
            opcFecha = 1
            DatePickerDialog(this, myDateListener, year, month, day).show()
        }
    }

    findViewById<Button>(R.id.volver).setOnClickListener { finish() }

    // This runs after the listeners are attached, so the crop selection that getDato makes goes
    // through the crop listener and reloads the dependent lists.
    if (id_interno != 0) {
        findViewById<Button>(R.id.guardar).setText(resources.getText(R.string.editar))
        title = resources.getString(R.string.editar_estado_fenologicos)
        getDato()
    } else {
        title = resources.getString(R.string.agregar_estado_fenologicos)
    }

    // A single button serves both modes: it updates an existing row or inserts a new one.
    findViewById<Button>(R.id.guardar).setOnClickListener {
        if (id_interno != 0) {
            Editar()
        } else {
            guardar()
        }
    }

    // Runs after getDato, so the read-only title replaces the edit title set there.
    if (noEditar == 1) {
        findViewById<Button>(R.id.guardar).visibility = View.GONE
        this.title = resources.getString(R.string.EstadoFenologico_)
    }
}

/**
 * DatePicker months are zero-based, hence the + 1 before formatting.
 */
private val myDateListener =
    DatePickerDialog.OnDateSetListener { picker, selectedYear, selectedMonth, selectedDay ->
        showDate(selectedYear, selectedMonth + 1, selectedDay)
    }

/**
 * Builds year-MM-dd with zero padding, so day 5 of month 3 ends in "-03-05".
 */
private fun showDate(year: Int, month: Int, day: Int) {
    var dia = day.toString()
    var mes = month.toString()
    if (day < 10) dia = "0" + dia
    if (month < 10) mes = "0$month"
    findViewById<TextInputEditText>(R.id.fecha).setText("" + year + "-" + mes + "-" + dia)
}

/*
*                GUARDAR ESTADO FENOLOGICO
* */
fun guardar(){
    // Inserts a new row built from the widgets and the selected ids. fecha_creacion comes from
    // obtenerFecha, estado is fixed at 1, and existe is 1 when "si" is checked. The insert's
    // return value is not read: the caller always gets result code 1 and the screen closes.
    var cv = ContentValues()
    cv.put("id_predio",campo)
    cv.put("usuario",usuario)
    cv.put("variedad",idCultivo)
    cv.put("id_potrero",idCuartel)
    cv.put("estado_fenologico",idEstado)
    cv.put("existe",if (findViewById<RadioButton>(R.id.si).isChecked) 1 else 0)
    cv.put("fecha_creacion",FuncionesGenerales().obtenerFecha())
    cv.put("fecha",findViewById<TextInputEditText>(R.id.fecha).text.toString())
    cv.put("foto1", item_fotos[0].ruta)
    cv.put("foto2", item_fotos[1].ruta)
    cv.put("foto3", item_fotos[2].ruta)
    cv.put("estado",1)
    cv.put("observacion",findViewById<TextInputEditText>(R.id.obs).text.toString())
    Log.e("insert",cv.toString())
    db.insert("estado_fenologicos",null,cv)
    setResult(1,intent)
    finish()
}

/**
 * Updates the row whose id_interno matches. fecha_creacion and estado are not in the values, so
 * they keep what guardar stored.
 */
fun Editar(){
    var cv = ContentValues()
    cv.put("id_predio", campo)
    cv.put("usuario", usuario)
    cv.put("variedad", idCultivo)
    cv.put("id_potrero", idCuartel)
    cv.put("estado_fenologico", idEstado)
    cv.put("existe", if (findViewById<RadioButton>(R.id.si).isChecked) 1 else 0)
    cv.put("fecha", findViewById<TextInputEditText>(R.id.fecha).text.toString())
    cv.put("foto1", item_fotos[0].ruta)
    cv.put("foto2", item_fotos[1].ruta)
    cv.put("foto3", item_fotos[2].ruta)

    cv.put("observacion", findViewById<TextInputEditText>(R.id.obs).text.toString())
    Log.e("update", cv.toString())
    db.update("estado_fenologicos", cv,"id_interno="+id_interno,null)
    setResult(1, intent)
    finish()
}

override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    try{
        // Only a completed capture opens AgregarFoto. There
        // the preview is shown only if the file at mPath exists.
        if (requestCode == PHOTO_CODE && resultCode == RESULT_OK) {
            try {

                // Registers the new file with the media scanner; the callback only logs.
                // AgregarFoto opens straight away without waiting for the scan.
                MediaScannerConnection.scanFile(
                    this, arrayOf(mPath),
                    null
                ) { path, uri ->
                    Log.i(
                        "ExternalStorage", "Scanned $path:"
                    )
                    Log.i("ExternalStorage", "-> Uri = $uri")
                }
                AgregarFoto(item_foto)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }catch (e:Exception){e.printStackTrace()}
}

/**
 * Columns are read by position in the select list: 1 variedad, 2 id_potrero, 3 estado_fenologico,
 * 4 existe, 5 fecha, 6 to 8 photo paths, 9 observacion. If no row matches, the form keeps its
 * defaults.
 */
fun getDato() {
    var c = db.rawQuery(
        "select id_interno,variedad,id_potrero,estado_fenologico," +
                "existe,fecha,foto1,foto2,foto3,observacion " +
                "from estado_fenologicos where id_interno =" + id_interno, null
    )

    if (c.moveToFirst()) {
        var variedad = 0
        var id_potrero = 0
        var estado = 0

        variedad = c.getInt(1)
        id_potrero = c.getInt(2)
        estado = c.getInt(3)

        // The position comes from listaCultivo, which onCreate has already filled. An id that is
        // not listed selects the placeholder.
        findViewById<Spinner>(R.id.spnCultivo).setSelection(posicionSpnCultivos(variedad))
        if (c.getInt(4) == 0) {
            findViewById<RadioButton>(R.id.no).isChecked = true
            findViewById<RadioButton>(R.id.si).isChecked = false
        } else {
            findViewById<RadioButton>(R.id.si).isChecked = true
            findViewById<RadioButton>(R.id.no).isChecked = false
        }
        findViewById<TextInputEditText>(R.id.fecha).setText(c.getString(5))
        item_fotos[0].ruta = c.getString(6)
        item_fotos[1].ruta = c.getString(7)
        item_fotos[2].ruta = c.getString(8)
        // A stored path longer than ten characters marks the slot as holding a photo; anything
        // shorter counts as empty, so a tap opens the camera instead of the viewer.
        item_fotos[0].isEstado = c.getString(6).length > 10
        item_fotos[1].isEstado = c.getString(7).length > 10
        item_fotos[2].isEstado = c.getString(8).length > 10
        findViewById<TextInputEditText>(R.id.obs).setText(c.getString(9))

        // Espera a que el cultivo seleccionado cargue los cuarteles y estados
        Handler().postDelayed({
            // posicionSpnCuarteles and posicionSpnEstado search listaCuartel and listaEstado,
            // which are filled only after the crop listener has run generalRegistros.
            findViewById<Spinner>(R.id.spnCuartel)!!.setSelection(
                posicionSpnCuarteles(
                    id_potrero
                )
            )
            findViewById<Spinner>(R.id.spnEstado)!!.setSelection(
                posicionSpnEstado(
                    estado
                )
            )
        }, 1500)

        title = resources.getString(R.string.editar_estado_fenologicos)

        if (noEditar == 1) {
            // Each input is locked. For the text fields both isFocusable and
            // isFocusableInTouchMode are cleared, so they cannot be typed into.
            findViewById<Spinner>(R.id.spnCuartel).isEnabled = false
            findViewById<Spinner>(R.id.spnCultivo).isEnabled = false
            findViewById<Spinner>(R.id.spnEstado).isEnabled = false
            findViewById<TextInputEditText>(R.id.fecha).isFocusable = false
            findViewById<TextInputEditText>(R.id.obs).isFocusable = false
            findViewById<RadioButton>(R.id.si).isEnabled = false
            findViewById<RadioButton>(R.id.no).isEnabled = false

            findViewById<TextInputEditText>(R.id.fecha).isFocusableInTouchMode = false
            findViewById<TextInputEditText>(R.id.obs).isFocusableInTouchMode = false

            title = resources.getString(R.string.EstadoFenologico_)
        }
    }
    c.close()
}

override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
    // Only new records ask for confirmation. super.onKeyDown is skipped, so the default back
    // handling does not start here, and the activity closes only through the dialog's yes button.
    // Existing rows go straight to super.
    return if (keyCode == KeyEvent.KEYCODE_BACK && id_interno == 0) {
        val builder =
            AlertDialog.Builder(this)
        builder.setTitle(resources.getString(R.string.Alerta))
        builder.setMessage(resources.getString(R.string.quiere_salir))
        builder.setPositiveButton(resources.getString(R.string.si_)) { dialog, which -> finish() }
        builder.setNegativeButton(
            resources.getString(R.string.Cancelar)
        ) { dialog, id -> dialog.cancel() }
        builder.create().show()
        false
    } else super.onKeyDown(keyCode, event)
}

/**
 * Does nothing in read-only mode. Camera permission is checked before storage permission; when one
 * is missing, only that request is made, and the user has to tap again afterwards.
 */
override fun OnclickItem(foto: Item_foto) {
    if (noEditar == 0) {
        if (generales.PermissionCamara(this)) {

            if (generales.PermissionStorageManager(this)) {

                item_foto = foto
                // An empty slot leads to a new capture; a filled slot opens the viewer, which can
                // delete the photo.
                if (!foto.isEstado) {
                    this.TomarFoto()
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
 * Reuses the cerrar_registro layout with new labels. Confirming closes this dialog and then
 * launches the camera.
 */
fun TomarFoto() {
    var builder = AlertDialog.Builder(this)
    val inflater = layoutInflater
    val dialogView = inflater.inflate(R.layout.cerrar_registro, null)
    val guardar_cerrar = dialogView.findViewById<View>(R.id.cerrar) as Button
    val cancelar = dialogView.findViewById<View>(R.id.cancelar) as Button
    val etiqueta_cerrar = dialogView.findViewById<TextView>(R.id.titulo)
    guardar_cerrar.text = resources.getString(R.string.si_)
    etiqueta_cerrar.text = resources.getString(R.string.tomar_foto)

    builder.setView(dialogView)
    val dialog = builder.create()
    dialog.show()

    cancelar.setOnClickListener { dialog.cancel() }

    guardar_cerrar.setOnClickListener {
        dialog.cancel()
        openCamera()
    }
}

/**
 * Shows the stored photo scaled to 1024 x 1024. A FileNotFoundException is only logged, which
 * leaves the preview blank. The dialog cannot be cancelled from outside and closes only through
 * its buttons.
 */
fun EditarFoto(foto: Item_foto) {
    var builder = AlertDialog.Builder(this)
    val inflater = layoutInflater
    val dialogView = inflater.inflate(R.layout.editar_fotos, null)
    val guardar_item = dialogView.findViewById<View>(R.id.guardar) as Button
    val salir = dialogView.findViewById<View>(R.id.salir) as Button
    val borrar = dialogView.findViewById<View>(R.id.borrar) as Button
    val obser = dialogView.findViewById<View>(R.id.txt_obser) as TextInputLayout
    val fotos = dialogView.findViewById<View>(R.id.fotos) as ImageView
    obser.visibility = View.GONE

    try {
        val bitmap: Bitmap =
            ImageLoader.getInstance().setPath(foto.ruta).setSize(1024, 1024).load()
        fotos.setImageBitmap(bitmap)
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
    }

    builder.setCancelable(false)
    builder.setView(dialogView)
    val dialog = builder.create()
    dialog.show()

    salir.setOnClickListener { dialog.cancel() }

    // Deletes the file at once and clears the slot whose n_foto matches, so the strip shows it as
    // empty again.
    borrar.setOnClickListener {

        val f = File(foto.ruta)
        f.delete()

        for (i in item_fotos.indices) {
            if (item_fotos[i].n_foto == foto.n_foto) {

                item_fotos[i].obser = ""
                item_fotos[i].ruta = ""
                item_fotos[i].fecha_hora = ""
                item_fotos[i].isEstado = false
                break
            }
        }
        // Clears the old tiles and binds a new adapter, so the strip redraws from the updated
        // item_fotos.
        findViewById<RecyclerView>(R.id.listafotos).removeAllViews()
        this.foto = AdatadorFotos(item_fotos, this, screenWidth / 3, screenWidth / 3)
        findViewById<RecyclerView>(R.id.listafotos).adapter = this.foto
        dialog.cancel()
    }

    // Writes the same path back into the matching slot and keeps it marked as filled.
    guardar_item.setOnClickListener {
        for (i in item_fotos.indices) {
            if (item_fotos[i].n_foto == foto.n_foto) {

                item_fotos[i].obser = ""
                item_fotos[i].ruta = foto.ruta
                item_fotos[i].isEstado = true
                break
            }
        }
        findViewById<RecyclerView>(R.id.listafotos).removeAllViews()
        this.foto = AdatadorFotos(item_fotos, this, screenWidth / 3, screenWidth / 3)
        findViewById<RecyclerView>(R.id.listafotos).adapter = this.foto

        dialog.cancel()
    }
}

/**
 * Saves into an Image folder under external storage and creates it when missing; if creating it
 * fails, no camera is launched. The file name is the current time in whole seconds. Below API 23 a
 * file Uri is passed; from 23 on a FileProvider content Uri with authority packageName +
 * ".fileprovider" is used. The result returns through onActivityResult with PHOTO_CODE.
 */
private fun openCamera() {
    val file = File(
        Environment.getExternalStorageDirectory(),
        MEDIA_DIRECTORY)
    var isDirectoryCreated = file.exists()
    if (!isDirectoryCreated) {
        isDirectoryCreated = file.mkdirs()
    }
    if (isDirectoryCreated) {
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        val imageName = "$timestamp.jpg"
        mPath = (Environment.getExternalStorageDirectory()
            .toString() + File.separator + MEDIA_DIRECTORY
                + File.separator + imageName)
        val photoPath = File(mPath)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoPath))
        } else {
            val authority = applicationContext.packageName + ".fileprovider"
            val imageUri = FileProvider.getUriForFile(this, authority, photoPath)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        }
        startActivityForResult(intent, PHOTO_CODE)
    }
}

/**
 * Previews the capture only if the file at mPath exists. Leaving deletes that file, which throws
 * the capture away. Saving stores mPath in the slot whose n_foto matches the tapped item.
 */
fun AgregarFoto(foto: Item_foto) {
    var builder = AlertDialog.Builder(this)
    val inflater = layoutInflater
    val dialogView = inflater.inflate(R.layout.agregar_fotos, null)
    val guardar_item = dialogView.findViewById<View>(R.id.guardar) as Button
    val salir = dialogView.findViewById<View>(R.id.salir) as Button
    val obser = dialogView.findViewById<View>(R.id.txt_obser) as TextInputLayout
    val fotos = dialogView.findViewById<View>(R.id.fotos) as ImageView
    obser.visibility = View.GONE

    try {
        val file = File(mPath)
        if (file.exists()) {
            val bitmap: Bitmap =
                ImageLoader.getInstance().setPath(mPath).setSize(1024, 1024).load()
            fotos.setImageBitmap(bitmap)
        }
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
    }

    builder.setCancelable(false)
    builder.setView(dialogView)
    val dialog = builder.create()
    dialog.show()

    salir.setOnClickListener {
        val f = File(mPath)
        f.delete()
        dialog.cancel()
    }

    guardar_item.setOnClickListener {
        for (i in item_fotos.indices) {
            if (item_fotos[i].n_foto == foto.n_foto) {

                item_fotos[i].run {
                    this.obser = ""
                    ruta = mPath
                    isEstado = true
                }

                break
            }
        }

        findViewById<RecyclerView>(R.id.listafotos).removeAllViews()
        this.foto = AdatadorFotos(item_fotos, this, screenWidth / 3, screenWidth / 3)
        findViewById<RecyclerView>(R.id.listafotos).adapter = this.foto
        dialog.cancel()
    }
}

/*
*                   GET LISTA
* */
fun getListaCuarteles(id: Int) : List<String> {
    // Returns the placeholder followed by the plot names for campo and crop id, sorted by name.
    // listaCuartel is refilled in the same order. With no matching rows, only the placeholder
    // remains.
    val spinnerArray: MutableList<String> = ArrayList()
    listaCuartel.clear()
    spinnerArray.add(resources.getString(R.string.Seleccione_cuartel))
    var c : Cursor = db.rawQuery(
        "select id_cuartel,nombre_cuartel from cuarteles where campo=?  and cultivo =? ORDER BY cuarteles.nombre_cuartel ASC",
        arrayOf(campo, id.toString())
    )
    if (c.moveToFirst()) {
        do {
            listaCuartel.add(Item(c.getInt(0), c.getString(1)))
            spinnerArray.add(c.getString(1))
        } while (c.moveToNext())
    }
    c.close()
    return spinnerArray
}
/**
 * Lists every crop without a filter, placeholder first, and refills listaCultivo in step with the
 * names.
 */
fun getListaCultivos(): List<String>{
    val spinnerArray: MutableList<String> = ArrayList()
    listaCultivo.clear()
    spinnerArray.add(resources.getString(R.string.Seleccione_cultivo))

    val c : Cursor = db.rawQuery(
        "select id_cultivo,cultivo from cultivos ORDER BY cultivo ASC",
        null
    )
    if (c.moveToFirst()) {
        do {
            listaCultivo.add(Item(c.getInt(0), c.getString(1)))
            spinnerArray.add(c.getString(1))
        } while (c.moveToNext())
    }
    c.close()
    return spinnerArray
}
/**
 * Lists the states of crop id, with id placed as a number in the SQL text. The placeholder comes
 * first, and listaEstado is refilled in step.
 */
fun getListaEstadoFenologicos(id:Int): List<String>{
    val spinnerArray: MutableList<String> = ArrayList()
    listaEstado.clear()
    spinnerArray.add(resources.getString(R.string.Seleccione_estado))

    val c : Cursor = db.rawQuery(
        "select id_fenologico,estado from estado_fenologico where id_cultivo=$id ORDER BY estado ASC",
        null
    )
    if (c.moveToFirst()) {
        do {
            listaEstado.add(Item(c.getInt(0), c.getString(1)))
            spinnerArray.add(c.getString(1))
        } while (c.moveToNext())
    }
    c.close()
    return spinnerArray
}


/*
*                Get posicion
* */

fun posicionSpnCuarteles(position:Int):Int{
    // Turns a stored id into a spinner position, adding 1 for the placeholder: a match at index 2
    // returns 3. No match returns 0, which selects the placeholder.
    for (i in 0 until listaCuartel.size){
        if (listaCuartel[i].valor1==position){
            return i+1
        }
    }
    return 0
}

fun posicionSpnCultivos(position:Int):Int{
    // Same mapping over listaCultivo.
    for (i in 0 until listaCultivo.size){
        if (listaCultivo[i].valor1==position){
            return i+1
        }
    }
    return 0
}

fun posicionSpnEstado(position: Int): Int {
    // Same mapping over listaEstado.
    for (i in 0 until listaEstado.size){
        if (listaEstado[i].valor1==position){
            return i+1
        }
    }
    return 0
}


fun generalRegistros(id: Int){
    // Rebuilds the plot and state spinners for crop id. This refills listaCuartel and listaEstado,
    // which the position mapping in the listeners and in getDato depends on.
    val cuartel = ArrayAdapter<String>(
        this,
        R.layout.dimension_variedad,
        getListaCuarteles(id)
    )
    findViewById<Spinner>(R.id.spnCuartel).setAdapter(cuartel)


    val estado = ArrayAdapter<String>(
        this,
        R.layout.dimension_variedad,
        getListaEstadoFenologicos(id)
    )

    findViewById<Spinner>(R.id.spnEstado).setAdapter(estado)

}
}
