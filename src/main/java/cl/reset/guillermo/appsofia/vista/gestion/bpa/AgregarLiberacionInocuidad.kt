/*
 * Shows a form to create, edit or view one food-safety release record held in the local SQLite
 * table liberacion_inocuidad. Extras from the launching Intent pick the mode: id_interno 0 creates
 * a row, a nonzero id loads that row through getDato, and noEditar 1 makes the form read only. Two
 * signatures are drawn in a dialog and saved as image files. Three photos are taken with the
 * camera and shown in a horizontal list. Files go under AppSofia/Image on external storage, and
 * their paths are stored with the row. The mPath field carries the path of the file being written
 * from openCamera or GuardarFirma to AgregarFoto.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.ContentValues
import android.content.Intent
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
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager

import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.asesor.PanelFirma
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales
import cl.reset.guillermo.appsofia.controlador.qc.AdatadorFotos
import cl.reset.guillermo.appsofia.modelo.qc.Item_foto

import com.google.android.material.textfield.TextInputLayout
import app.codec.ImageLoader

import kotlinx.android.synthetic.main.activity_agregar_liberacion_inocuidad.*

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.Calendar

/**
 * The activity passes itself to AdatadorFotos as the click listener, so taps on a photo cell come
 * back through OnclickItem.
 */
class AgregarLiberacionInocuidad : AppCompatActivity(), AdatadorFotos.OnclickAdatadorFotos {
    /**
     * Opened from BD_Sofia in onCreate; every later query, insert and update goes through this
     * handle.
     */
    lateinit var db: SQLiteDatabase
    lateinit var bd_sofia: BD_Sofia
    lateinit var generales: FuncionesGenerales
    /**
     * year, month and day start at today and seed the DatePickerDialog. month keeps Calendar's
     * zero-based value.
     */
    private var day = 0
    private var month:Int = 0
    lateinit var calendar: Calendar
    private var year:Int = 0
    lateinit var  mView:View
    private var usuario = ""
    /**
     * Stored in the id_predio column. It stays "0" when the Intent has no extras.
     */
    private var campo = "0"
    /**
     * Set to 1 before the date picker opens. No other code here reads it.
     */
    private var opcFecha = 1
    /**
     * 0 means a new record and guardar inserts it. Any other value selects the row that getDato
     * loads and Editar updates.
     */
    private var id_interno = 0
    /**
     * 1 means read only: the save button is hidden and the signature, date and photo handlers do
     * nothing.
     */
    var noEditar = 0
    /**
     * Path of the saved signature file, or "" when there is none. An empty value makes the tap
     * open the drawing panel rather than the edit dialog.
     */
    var firma_responsable = ""
    /**
     * Saved into the firma_jefe column, not a column of the same name.
     */
    var firma_evaluado = ""
    /**
     * Path of the file last chosen by openCamera or GuardarFirma. AgregarFoto reads it after the
     * camera returns.
     */
    private  var mPath:String = ""
    /**
     * Request code given to startActivityForResult and matched again in onActivityResult.
     */
    private  val PHOTO_CODE = 200
    lateinit var foto: AdatadorFotos
    lateinit var item_foto: Item_foto
    /**
     * guardar, Editar and getDato read indexes 0 to 2, so the list must hold at least three items.
     */
    var item_fotos:List<Item_foto> = ArrayList()


    /**
     * Divided by three to size each photo cell. For example, a 1080-pixel-wide screen gives
     * 360-pixel cells.
     */
    val screenWidth: Int
        get() = resources.displayMetrics.widthPixels

    val screenHeight: Int
        get() = resources.displayMetrics.heightPixels

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agregar_liberacion_inocuidad)
        // Extras are read before anything else because id_interno and noEditar decide the title,
        // the button text and whether getDato runs.
        val extras = intent.extras
        if (extras != null) {
            usuario = extras.getString("user").toString()
            campo = extras.getString("campo").toString()
            id_interno = extras.getInt("id_interno", 0)
            noEditar = extras.getInt("noEditar",0)
        }
        generales = FuncionesGenerales()
        bd_sofia = BD_Sofia(this)
        db = bd_sofia.readableDatabase
        calendar = Calendar.getInstance()
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH)
        day = calendar.get(Calendar.DAY_OF_MONTH)
        // The photo list is filled before the adapter is built and before getDato, which writes
        // into items 0 to 2.
        item_fotos = Item_foto().listaFotos2()
        title = getResources().getString(R.string.AgregarLiberacionInocuidad)
        listafotos.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false))
        foto = AdatadorFotos(item_fotos, this, screenWidth / 3, screenWidth / 3)
        listafotos.setAdapter(foto)


        calendario.setOnClickListener(View.OnClickListener {
            if (noEditar==0) {
                opcFecha = 1
                DatePickerDialog(this, myDateListener, year, month, day).show()
            }

        })

        volver.setOnClickListener(View.OnClickListener {
            finish()
        })

        firma1.setOnClickListener(View.OnClickListener {
            if (noEditar==0) {
                // Signatures are written to external storage, so storage permission is checked
                // first. Without it, only the permission request is made and no dialog opens.
                if (generales!!.PermissionStorageManager(this)) {
                    if (firma_responsable.equals("")) {
                        PanelFirma(1)
                    } else {
                        EditarFirma(firma_responsable, 1)
                    }
                } else {
                    generales!!.requestStorageManager(this)
                }
            }
        })

        firma2.setOnClickListener(View.OnClickListener {
            if (noEditar==0) {
                if (generales!!.PermissionStorageManager(this)) {
                    if (firma_evaluado.equals("")) {
                        PanelFirma(2)
                    } else {
                        EditarFirma(firma_evaluado, 2)
                    }
                } else {
                    generales!!.requestStorageManager(this)
                }
            }
        })

        // Edit mode: the button text and title change, and the stored row fills the form.
        if (id_interno!=0){
            guardar.setText(resources.getText(R.string.editar))
            title = getResources().getString(R.string.EditarLiberacionInocuidad)
            getDato()

        }
        // The listener chooses update or insert at click time from id_interno.
        guardar.setOnClickListener(View.OnClickListener {
            if (id_interno!=0){
                Editar()
            }else{
                guardar()
            }
        })

        // This runs after the edit-mode block, so in read-only mode this title replaces the edit
        // title.
        if (noEditar==1){
            guardar.visibility= View.GONE
            title = getResources().getString(R.string.LIBERACION_INOCUIDAD)
        }
    }


    /**
     * Zero-pads day and month to two digits and writes year-month-day into fecha. For example,
     * month 3 and day 5 produce text ending in -03-05, and month 12 with day 25 is left as -12-25.
     */
    private fun showDate(year: Int, month: Int, day: Int) {

        var s1 = day.toString() + ""
        var s2: String = month.toString() + ""
        if (day < 10) {
            s1 = "0$s1"
        }
        if (month < 10) {
            s2 = "0$month"
        }
        fecha.setText("$year-$s2-$s1")
    }

    // El mes del selector empieza en 0
    private val myDateListener =
        DatePickerDialog.OnDateSetListener { _, selectedYear, selectedMonth, selectedDay ->
            showDate(selectedYear, selectedMonth + 1, selectedDay)
        }

    /**
     * Inserts a new row from the form fields. Each checkbox becomes 1 or 0, and estado is always
     * 1. fecha_creacion and fecha_hora come from FuncionesGenerales. The three photo paths are
     * taken from items 0 to 2, so an empty slot stores "". The activity then returns result code 1
     * to its caller and closes.
     */
    fun guardar(){
        var values = ContentValues()
        values.put("id_predio",campo)
        values.put("usuario",usuario)
        values.put("codigo",codigo.text.toString())
        values.put("area",area.text.toString())
        values.put("razon_social",razon_social.text.toString())
        values.put("de",de.text.toString())
        values.put("para",para.text.toString())
        values.put("fecha_inicio",fecha.text.toString())
        values.put("fecha_creacion",generales.obtenerFecha())
        // These 1/0 values are read back in getDato, which treats only 1 as checked.
        values.put("precencia",if (precencia.isChecked) 1 else 0)
        values.put("precencia_mayores",if (precencia_mayores.isChecked) 1 else 0)
        values.put("pozas",if (pozas.isChecked) 1 else 0)
        values.put("contacto",if (contacto.isChecked) 1 else 0)
        values.put("obs",obs.text.toString())
        values.put("firma_responsable",firma_responsable)
        values.put("firma_jefe",firma_evaluado)
        values.put("revisor",revisor.text.toString())
        values.put("fecha_hora",generales.obtenerFechaHora())
        values.put("foto1",item_fotos[0].ruta)
        values.put("foto2",item_fotos[1].ruta)
        values.put("foto3",item_fotos[2].ruta)
        values.put("estado",1)
        Log.e("insert",values.toString())
        // The value returned by insert is not checked, so the activity finishes the same way
        // whether or not the row was added.
        db.insert("liberacion_inocuidad",null,values)
        setResult(1, intent)
        finish()


    }

    /**
     * Updates the row whose id_interno matches, writing the same columns as guardar except
     * fecha_hora. That column keeps its stored value, while fecha_creacion is replaced with the
     * current date. The activity returns result code 1 and closes.
     */
    fun Editar(){
        var values = ContentValues()
        values.put("id_predio",campo)
        values.put("usuario",usuario)
        values.put("codigo",codigo.text.toString())
        values.put("area",area.text.toString())
        values.put("razon_social",razon_social.text.toString())
        values.put("de",de.text.toString())
        values.put("para",para.text.toString())
        values.put("fecha_inicio",fecha.text.toString())
        values.put("fecha_creacion",generales.obtenerFecha())
        values.put("precencia",if (precencia.isChecked) 1 else 0)
        values.put("precencia_mayores",if (precencia_mayores.isChecked) 1 else 0)
        values.put("pozas",if (pozas.isChecked) 1 else 0)
        values.put("contacto",if (contacto.isChecked) 1 else 0)
        values.put("obs",obs.text.toString())
        values.put("firma_responsable",firma_responsable)
        values.put("firma_jefe",firma_evaluado)
        values.put("revisor",revisor.text.toString())
        values.put("foto1",item_fotos[0].ruta)
        values.put("foto2",item_fotos[1].ruta)
        values.put("foto3",item_fotos[2].ruta)
        values.put("estado",1)
        Log.e("update",values.toString())
        // The id is joined into the where clause as text, and no arguments array is passed.
        db.update("liberacion_inocuidad",values,"id_interno="+id_interno,null)
        setResult(1, intent)
        finish()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // This runs only when the camera returns RESULT_OK. item_foto was
            // set in OnclickItem before the camera opened. AgregarFoto loads a preview only if the
            // file at mPath exists.
            if (requestCode == PHOTO_CODE && resultCode == RESULT_OK) {
                try {
                    // Registers the new photo with the media store. The callback only logs the
                    // scanned path and its Uri.
                    MediaScannerConnection.scanFile(this, arrayOf(mPath), null) { path, uri ->
                        Log.i("ExternalStorage", "Scanned $path:")
                        Log.i("ExternalStorage", "-> Uri = $uri")
                    }
                    AgregarFoto(item_foto)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Loads the row for id_interno into the form, the signature fields and the three photo items.
     * Columns are read by position, so the order in the select list must match the indexes below.
     * If no row matches, the form is left as it was.
     */
    fun getDato(){
        val cursor = db.rawQuery("select codigo,area,razon_social,de,para,fecha_inicio,precencia,precencia_mayores,pozas,contacto,obs,revisor,firma_responsable,firma_jefe,foto1,foto2,foto3,estado from liberacion_inocuidad where id_interno =" + id_interno, null)
        if (cursor.moveToFirst()) {
            codigo.setText(cursor.getString(0))
            area.setText(cursor.getString(1))
            razon_social.setText(cursor.getString(2))
            de.setText(cursor.getString(3))
            para.setText(cursor.getString(4))
            fecha.setText(cursor.getString(5))
            precencia.setChecked(cursor.getInt(6)==1)
            precencia_mayores.setChecked(cursor.getInt(7)==1)
            pozas.setChecked(cursor.getInt(8)==1)
            contacto.setChecked(cursor.getInt(9)==1)
            obs.setText(cursor.getString(10))
            revisor.setText(cursor.getString(11))
            this.firma_responsable = cursor.getString(12)
            this.firma_evaluado = cursor.getString(13)
            item_fotos[0].ruta = cursor.getString(14)
            item_fotos[1].ruta = cursor.getString(15)
            item_fotos[2].ruta = cursor.getString(16)
            // A photo slot counts as taken when its stored path is longer than ten characters. An
            // empty path leaves it false, so a tap on that slot offers the camera instead of the
            // edit dialog.
            item_fotos[0].isEstado = cursor.getString(14).length > 10
            item_fotos[1].isEstado = cursor.getString(15).length > 10
            item_fotos[2].isEstado = cursor.getString(16).length > 10
            try {
                // A missing signature file is caught and logged, and the ImageView is left empty.
                val bitmap = ImageLoader.getInstance().setPath(firma_responsable).setSize(1024, 1024).load()
                firma1.setImageBitmap(bitmap)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
            try {
                val bitmap = ImageLoader.getInstance().setPath(firma_evaluado).setSize(1024, 1024).load()
                firma2.setImageBitmap(bitmap)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }

            // In read-only mode the text fields cannot take focus and the checkboxes are disabled.
            // The save button is hidden separately in onCreate.
            if (noEditar==1){
                codigo.setFocusable(false)
                codigo.setFocusableInTouchMode(false)

                area.setFocusable(false)
                area.setFocusableInTouchMode(false)

                razon_social.setFocusable(false)
                razon_social.setFocusableInTouchMode(false)

                de.setFocusable(false)
                de.setFocusableInTouchMode(false)

                para.setFocusable(false)
                para.setFocusableInTouchMode(false)

                revisor.setFocusable(false)
                revisor.setFocusableInTouchMode(false)

                obs.setFocusable(false)
                obs.setFocusableInTouchMode(false)

                precencia.setEnabled(false)

                precencia_mayores.setEnabled(false)

                pozas.setEnabled(false)

                contacto.setEnabled(false)

            }
        }
        cursor.close()

    }

    /**
     * Opens a modal drawing dialog for signature 1 (responsible) or 2 (evaluated). On save, the
     * panel's bitmap is written with GuardarFirma. Only when a non-empty path comes back is that
     * path stored in the matching field and the bitmap shown on firma1 or firma2. Otherwise an
     * error notification is shown. The dialog closes in both cases, including when the panel
     * returned no bitmap.
     */
    fun PanelFirma(opc:Int) {
        val builder = AlertDialog.Builder(this)
        // Assigned to the mView field, so it is replaced each time this dialog opens.
        mView = layoutInflater.inflate(R.layout.panel_firma, null)

        val titulo = mView.findViewById<TextView>(R.id.titulo)
        val guardar = mView.findViewById<Button>(R.id.guardar)
        val salir = mView.findViewById<Button>(R.id.salir)
        val borrar = mView.findViewById<Button>(R.id.borrar)
        val firma = mView.findViewById<View>(R.id.panel) as PanelFirma
        titulo.text = if (opc == 1) resources.getText(R.string.Firma_Responsable) else resources.getText(R.string.Firma_Evaluado)
        builder.setView(mView)
        // Not cancelable, so the dialog closes only through salir or guardar.
        builder.setCancelable(false)
        val dialog = builder.create()
        dialog.show()
        borrar.setOnClickListener(View.OnClickListener { firma.NuevoDibujo()})

        salir.setOnClickListener(View.OnClickListener { dialog.cancel() })
        guardar.setOnClickListener(View.OnClickListener {
            var bp: Bitmap?
            val bitmap = firma.firma
            bp = bitmap
            if (bp != null) {
                if (opc == 1) {
                    val url = GuardarFirma(bp)
                    if (url.length > 0) {
                        firma1.setImageBitmap(bp)
                        firma_responsable=url
                    } else {
                        FuncionesGenerales().notificacion(
                            resources.getString(R.string.error_guardar),
                            1,
                            this
                        )
                    }
                } else {
                    val url = GuardarFirma(bp)
                    if (url.length > 0) {
                        firma2.setImageBitmap(bp)
                        firma_evaluado=url
                    } else {
                        FuncionesGenerales().notificacion(
                            resources.getString(R.string.error_guardar),
                            1,
                            this
                        )
                    }
                }


            }
            dialog.cancel()
        })
    }

    /**
     * Writes the bitmap as PNG at quality 100 into AppSofia/Image and returns the full path. It
     * returns "" when the folder cannot be created or the write fails, and callers test for that.
     * The file name is the current time in whole seconds plus .jpg, and the path is also left in
     * mPath.
     */
    fun GuardarFirma(bitmap: Bitmap): String {
        var filename: String
        val file = File(Environment.getExternalStorageDirectory(), Companion.MEDIA_DIRECTORY)

        // mkdirs runs only when the folder is missing. Its result decides whether a file is
        // written at all.
        var isDirectoryCreated = file!!.exists()
        if (!isDirectoryCreated) {
            isDirectoryCreated = file!!.mkdirs()
        }
        if (isDirectoryCreated) {
            val d = System.currentTimeMillis() / 1000
            val name = "$d.jpg"
            filename = name
            mPath =
                Environment.getExternalStorageDirectory().toString() + File.separator + Companion.MEDIA_DIRECTORY + File.separator + filename

            val filePath = File(mPath)
            try {
                val fos = FileOutputStream(filePath)
                try {
                    // The finally block closes the stream even when compress or flush throws. The
                    // IOException is then caught below and yields "".
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                    fos.flush()
                } finally {
                    fos.close()
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                return ""
            } catch (e: IOException) {
                e.printStackTrace()
                return ""
            }

        } else {
            return ""
        }
        return mPath
    }

    /**
     * Shows a stored signature with three choices. borrar deletes the file and clears the field
     * and its ImageView. guardar closes this dialog and opens PanelFirma to draw a new signature.
     * salir just closes. The observation input in the shared layout is hidden.
     */
    fun EditarFirma(foto:String,opc:Int){
        val builder = AlertDialog.Builder(this)
        var mView =  layoutInflater.inflate(R.layout.editar_fotos, null)

        val guardar = mView.findViewById<Button>(R.id.guardar)
        val salir = mView.findViewById<Button>(R.id.salir)
        val borrar = mView.findViewById<Button>(R.id.borrar)
        val txt_obser = mView.findViewById<TextInputLayout>(R.id.txt_obser)
        txt_obser.visibility =View.GONE
        val fotos = mView.findViewById<ImageView>(R.id.fotos)
        try {
            val bitmap = ImageLoader.getInstance().setPath(foto).setSize(1024, 1024).load()
            fotos.setImageBitmap(bitmap)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }

        builder.setCancelable(false)
        builder.setView(mView)
        val dialog = builder.create()
        dialog.show()
        salir.setOnClickListener(View.OnClickListener { dialog.cancel() })
        borrar.setOnClickListener(View.OnClickListener {
            // The return value of delete is ignored, so the field is cleared even if the file
            // stays on disk.
            File(foto).delete()
            if (opc == 1) {
                firma_responsable = ""
                firma1.setImageResource(0)
            } else {
                firma_evaluado = ""
                firma2.setImageResource(0)
            }
            dialog.cancel()
        })

        guardar.setOnClickListener(View.OnClickListener {
            dialog.cancel()
            PanelFirma(opc)
        })
    }

    /**
     * For a new record, Back asks for confirmation and finishes only on "yes". Returning false
     * keeps the default Back handling from closing the screen at once. Edits and read-only views
     * use the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && id_interno==0) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(this.resources.getString(R.string.Alerta))
            builder.setMessage(this.resources.getString(R.string.quiere_salir))
            builder.setPositiveButton(this.resources.getString(R.string.si_)) { dialog, which -> finish()}
            builder.setNegativeButton(this.resources.getString(R.string.Cancelar)) { dialog, which -> dialog.cancel() }
            builder.create().show()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Handles a tap on a photo cell. In editable mode it checks camera permission, then storage
     * permission, and requests whichever is missing first. When both are granted, it remembers the
     * tapped item for onActivityResult. It then offers a new photo for an empty slot, or the edit
     * dialog for a taken one.
     */
    override fun OnclickItem(foto: Item_foto) {
        if (noEditar==0) {
            if (generales!!.PermissionCamara(this)) {
                if (generales!!.PermissionStorageManager(this)) {
                    item_foto = foto
                    if (!foto.isEstado) {
                        TomarFoto()
                    } else {
                        EditarFoto(foto)
                    }
                } else {
                    generales!!.requestStorageManager(this)
                }
            } else {
                generales!!.requestCamara(this)
            }
        }
    }

    /**
     * Asks for confirmation before opening the camera. The dialog closes before openCamera runs.
     */
    fun TomarFoto(){
        val builder = AlertDialog.Builder(this)
        val mView = layoutInflater.inflate(R.layout.cerrar_registro, null)
        val cerrar = mView.findViewById<Button>(R.id.cerrar)
        val cancelar = mView.findViewById<Button>(R.id.cancelar)
        val titulo = mView.findViewById<TextView>(R.id.titulo)
        cerrar.text = resources.getString(R.string.si_)
        titulo.text = resources.getString(R.string.tomar_foto)
        builder.setView(mView)
        val dialog = builder.create()
        dialog.show()
        cancelar.setOnClickListener(View.OnClickListener { dialog.cancel() })

        cerrar.setOnClickListener(View.OnClickListener {
            dialog.cancel()
            openCamera()
        })
    }

    /**
     * Shows a taken photo. borrar deletes its file and clears the item with the same n_foto.
     * guardar writes the same path back and marks the item as taken. Either action rebuilds the
     * adapter so the list shows the new state.
     */
    fun EditarFoto(foto: Item_foto){
        val builder = AlertDialog.Builder(this)
        val mView = layoutInflater.inflate(R.layout.editar_fotos, null)

        val guardar = mView.findViewById<Button>(R.id.guardar)
        val salir = mView.findViewById<Button>(R.id.salir)
        val borrar = mView.findViewById<Button>(R.id.borrar)
        val txt_obser = mView.findViewById<TextInputLayout>(R.id.txt_obser)
        val fotos = mView.findViewById<ImageView>(R.id.fotos)
        txt_obser.visibility = View.GONE
        try {
            val bitmap = ImageLoader.getInstance().setPath(foto.ruta).setSize(1024, 1024).load()
            fotos.setImageBitmap(bitmap)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        builder.setCancelable(false)
        builder.setView(mView)
        val dialog = builder.create()
        dialog.show()
        salir.setOnClickListener(View.OnClickListener { dialog.cancel() })
        borrar.setOnClickListener(View.OnClickListener {
            File(foto.ruta).delete()
            // Items are matched by n_foto rather than by reference, and the loop stops at the
            // first match.
            for (item_f in item_fotos) {
                if (item_f.n_foto == foto.n_foto) {
                    item_f.obser = ""
                    item_f.ruta = ""
                    item_f.fecha_hora = ""
                    item_f.isEstado = false
                    break
                }
            }
            // A new adapter is built over the same list instead of notifying the old one.
            listafotos.removeAllViews()
            this.foto = AdatadorFotos(item_fotos, this, screenWidth / 3, screenWidth / 3)
            listafotos.adapter = this.foto
            dialog.cancel()
        })

        guardar.setOnClickListener {
            for (item_f in item_fotos) {
                if (item_f.n_foto == foto.n_foto) {
                    item_f.obser = ""
                    item_f.ruta = foto.ruta
                    item_f.isEstado = true
                    break
                }
            }
            listafotos.removeAllViews()
            this.foto =
                AdatadorFotos(item_fotos, this, screenWidth / 3, screenWidth / 3)
            listafotos.adapter = this.foto
            dialog.cancel()
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun openCamera() {
        var filename: String
        val file = File(Environment.getExternalStorageDirectory(), Companion.MEDIA_DIRECTORY)
        var isDirectoryCreated = file!!.exists()
        if (!isDirectoryCreated) {
            isDirectoryCreated = file!!.mkdirs()
        }
        if (isDirectoryCreated) {
            val d = System.currentTimeMillis() / 1000
            val name = "$d.jpg"
            filename = name
            mPath =
                Environment.getExternalStorageDirectory().toString() + File.separator + Companion.MEDIA_DIRECTORY + File.separator + filename

            val photoFile = File(mPath)
            val intent : Intent
            if (Build.VERSION.SDK_INT< Build.VERSION_CODES.M) {
                intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile))
            } else {
                intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                val providerFile = this.applicationContext.packageName+".fileprovider"
                val imageUri = FileProvider.getUriForFile(this,providerFile,photoFile)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
            }
            startActivityForResult(intent,PHOTO_CODE)
        }
    }

    /**
     * Previews the photo at mPath after the camera returns. salir deletes that file. guardar
     * stores mPath in the item with the tapped item's n_foto, marks it as taken, and rebuilds the
     * adapter.
     */
    fun AgregarFoto(foto: Item_foto) {
        val builder = AlertDialog.Builder(this)
        val mView = layoutInflater.inflate(R.layout.agregar_fotos, null)
        val guardar = mView.findViewById<Button>(R.id.guardar)
        val salir = mView.findViewById<Button>(R.id.salir)
        val txt_obser = mView.findViewById<TextInputLayout>(R.id.txt_obser)
        val fotos = mView.findViewById<ImageView>(R.id.fotos)
        txt_obser.visibility =View.GONE

        try {
            val archivo = File(mPath)
            // The preview loads only when the camera actually wrote the file. Otherwise the
            // ImageView stays empty but the dialog still opens.
            if (archivo.exists()) {
                val bitmap = ImageLoader.getInstance().setPath(mPath).setSize(1024, 1024).load()
                fotos.setImageBitmap(bitmap)
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        builder.setCancelable(false)
        builder.setView(mView)
        val dialog = builder.create()
        dialog.show()
        salir.setOnClickListener(View.OnClickListener {
            File(mPath).delete()
            dialog.cancel()
        })

        guardar.setOnClickListener {
            for (item_f in item_fotos) {
                if (item_f.n_foto == foto.n_foto) {
                    item_f.obser = ""
                    item_f.ruta = mPath
                    item_f.isEstado = true
                    break
                }
            }
            listafotos.removeAllViews()
            this.foto =
                AdatadorFotos(item_fotos, this, screenWidth / 3, screenWidth / 3)
            listafotos.adapter = this.foto
            dialog.cancel()
        }
    }

    /**
     * Both folder constants combine to AppSofia/Image, which sits under the external storage root
     * for signatures and photos.
     */
    companion object {
        private const val  APP_DIRECTORY = "AppSofia/"
        private const val  MEDIA_DIRECTORY  = "$APP_DIRECTORY"+"Image"
    }

}
