/*
 * Activity holding a form that creates, edits or only shows one row of the local SQLite table
 * "reclamo". The form has three spinners, text fields that can also be filled by speech
 * recognition, two dates, two hand-drawn signatures saved as image files and three camera photos.
 * onCreate reads the extras; a nonzero id_interno loads the row through getDato and routes the
 * save button to Editar instead of Guardar. Several fields carry state between a dialog or
 * launched activity and its later callback: opcFecha, opcTextMicrofono, mPath and item_foto. When
 * noEditar is 1, every handler that would change the form returns without acting.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa

import android.app.DatePickerDialog
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.speech.RecognizerIntent
import android.text.Editable
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.asesor.PanelFirma
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales
import cl.reset.guillermo.appsofia.controlador.qc.AdatadorFotos
import cl.reset.guillermo.appsofia.modelo.qc.Item_foto

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.codec.ImageLoader

import kotlinx.android.synthetic.main.activity_reclamos.*

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import java.util.Locale
import java.util.Objects

class Reclamos : AppCompatActivity(),AdatadorFotos.OnclickAdatadorFotos{
    /**
     * 0 means the form is editable and 1 means read-only; every edit handler checks it, and
     * getDato also locks the fields and hides the save button when it is 1.
     */
    var noEditar=0
    /**
     * Primary key of the row being edited; 0 means a new record, which changes the save path, the
     * title and the back-key behaviour.
     */
    private var id_interno=0
    /**
     * Saved into the id_predio column only by Guardar; Editar leaves that column unchanged.
     */
    private var campo="0"
    private var usuario=""
    private var day = 0
    private var month = 0
    private var year = 0
    /**
     * Picks which date field showDate writes: 1 for fecha, 2 for fecha2. The calendario and
     * calendario2 handlers set it just before opening the picker.
     */
    private var opcFecha=1
    /**
     * The spinner position plus one is stored in the database, so "Proveedor" at position 3 is
     * saved as 4; getDato subtracts one to restore it.
     */
    private val fuentes= arrayOf("Quejas","Producto no conforme","Sugerencias","Proveedor","Otros")
    private val tipos= arrayOf("Correctiva","Preventiva","Mejora")
    private val cenceptos= arrayOf("Acción Completa","Acción Insuficiente")
    /**
     * File paths of the two signature images; an empty string means no signature yet, and it makes
     * the signature buttons open a fresh drawing panel instead of the edit dialog.
     */
    var firma_responsable=""
    var firma_evaluado=""
    /**
     * Full screen width in pixels; each photo cell is given a third of it.
     */
    val screenWidth: Int
        get() = this.resources.displayMetrics.widthPixels

//metodos para microfono
    private val Text_CODE = 400
    /**
     * Chooses the text field that receives the next speech result: 1 descripcion, 2
     * Identificacion, 3 accion, 4 observacion.
     */
    private var opcTextMicrofono=1
    lateinit var db : SQLiteDatabase
    lateinit var calendar : Calendar
    lateinit var generales : FuncionesGenerales
    lateinit var bd_sofia: BD_Sofia
    lateinit var foto: AdatadorFotos
    lateinit var mView : View
    lateinit var item_foto: Item_foto
    /**
     * Path of the most recent file created by openCamera or GuardarFirma; AgregarFoto later reads
     * it to show and store the captured photo.
     */
    private var mPath =""
    private val PHOTO_CODE =200
    /**
     * Photo slots shown in the horizontal list. Guardar, Editar and getDato read indexes 0 to 2,
     * so the list must hold at least three items.
     */
    var item_fotos : List<Item_foto> = ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reclamos)
        val extras = intent.extras
        if (extras != null) {
            usuario = "" + extras.getString("user")
            campo = "" + extras.getString("campo")
            // Extras are read before any view setup, because noEditar and id_interno decide below
            // whether the row is loaded and whether handlers act.
            id_interno = extras.getInt("id_interno", 0)
            noEditar=extras.getInt("noEditar",0)
        }
        setTitle(resources.getString(R.string.agregarReclamos))

        generales =FuncionesGenerales()
        bd_sofia = BD_Sofia(this)
        db = bd_sofia!!.readableDatabase
        // The pickers start on today's date each time; a date picked earlier is not fed back in as
        // the starting value.
        calendar = Calendar.getInstance()
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH)
        day = calendar.get(Calendar.DAY_OF_MONTH)
        item_fotos=Item_foto().listaFotos2()

        listafotos.layoutManager= LinearLayoutManager(this,RecyclerView.HORIZONTAL,false)
        // The adapter calls back OnclickItem on this activity when a photo cell is tapped.
        foto= AdatadorFotos(item_fotos,this,screenWidth/3,screenWidth/3)
        listafotos.adapter=foto

        spnFuente.adapter= ArrayAdapter(this, R.layout.dimension_variedad,fuentes)
        spnTipo.adapter= ArrayAdapter(this, R.layout.dimension_variedad,tipos)
        spnConcepto.adapter= ArrayAdapter(this, R.layout.dimension_variedad,cenceptos)
        calendario.setOnClickListener {
            if(noEditar==0) {
                opcFecha=1
                DatePickerDialog(this, myDateListener, year, month, day).show()
            }
        }

        calendario2.setOnClickListener {
            if(noEditar==0) {
                opcFecha=2
                DatePickerDialog(this, myDateListener, year, month, day).show()
            }
        }
        volver.setOnClickListener { finish() }


        // Each microphone button records its target field in opcTextMicrofono before launching
        // recognition, because the result arrives later in onActivityResult.
        microfono7.setOnClickListener {
            opcTextMicrofono=1
            CargarAudioText()
        }
        microfono1.setOnClickListener {
            opcTextMicrofono=2
            CargarAudioText()
        }
        microfono8.setOnClickListener {
            opcTextMicrofono=3
            CargarAudioText()
        }
        microfono9.setOnClickListener {
            opcTextMicrofono=4
            CargarAudioText()
        }

        firma1.setOnClickListener{
            if(noEditar==0) {
                // Drawing or editing a signature needs storage permission, since the signature is
                // written as a file; without it the permission is requested and nothing else
                // happens, so the user has to tap again.
                if (generales!!.PermissionStorageManager(this)) {
                    if (firma_responsable == "") {

                        PanelFirma(1)
                    } else {
                        EditarFirma(firma_responsable, 1)
                    }
                } else {
                    generales!!.requestStorageManager(this)
                }
            }
        }
        firma2.setOnClickListener{
            if(noEditar==0) {
                if (generales!!.PermissionStorageManager(this)) {
                    if (firma_evaluado == "") {

                        PanelFirma(2)
                    } else {
                        EditarFirma(firma_evaluado, 2)
                    }
                } else {
                    generales!!.requestStorageManager(this)
                }
            }
        }
        // Loading the row is done after the spinners get their adapters, so getDato's setSelection
        // calls have entries to select, and before the save handler is set.
        if(id_interno!=0){
            guardar.text=resources.getText(R.string.editar)
            setTitle(resources.getString(R.string.editarReclamos))
            getDato()
        }
        guardar.setOnClickListener{
            if(id_interno!=0) {
                Editar()
            }else{
                Guardar()
            }
        }
    }

    /**
     * Builds a year-month-day string with zero-padded month and day. Example: the picker returns
     * month 0 and day 5, the listener adds one to the month, and the result is year-01-05.
     */
    private fun showDate(year: Int, month: Int, day: Int) {
        var sday=""+day
        var smonth=""+month
        if(day<10)sday="0$sday"
        if(month<10)smonth="0$smonth"
        if(opcFecha==1) {
            fecha.setText("$year-$smonth-$sday")
        }else{
            fecha2.setText("$year-$smonth-$sday")
        }
    }

    /**
     * DatePickerDialog gives a 0-based month, so one is added here before formatting.
     */
    private val myDateListener = DatePickerDialog.OnDateSetListener { _, selectedYear, selectedMonth, selectedDay -> showDate(selectedYear, selectedMonth + 1, selectedDay) }


    /**
     * Starts free-form speech recognition in the device language; when no app can handle the
     * intent, a notification is shown instead of crashing.
     */
    fun CargarAudioText(){
        if(noEditar==0) {
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault())
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Ingrese la información requerida.")
            try {
                startActivityForResult(intent, Text_CODE)
            } catch (e: ActivityNotFoundException) {
                FuncionesGenerales().notificacion("Genero un error al cargar aplicación", 2, this)
            }
        }
    }

    /**
     * Inserts a new row from the form and returns result code 1 to the caller before closing.
     * Spinner columns get position plus one, and estado is always set to 1 on insert.
     */
    fun Guardar(){

        val values = ContentValues()
        values.put("fuente", spnFuente.selectedItemPosition+1)
        values.put("detector", detector.text.toString())
        values.put("fecha_deteccion", fecha.text.toString())
        values.put("descripcion", descripcion.text.toString())
        values.put("responsable", responsable.text.toString())
        values.put("firma_responsable", firma_responsable)
        values.put("identificacion", Identificacion.text.toString())
        values.put("accion", accion.text.toString())
        values.put("tipo", spnTipo.selectedItemPosition+1)
        values.put("responsable_evaluador", Evaluacion.text.toString())
        values.put("firma_evaluado", firma_evaluado)
        values.put("concepto_evaluacion", spnConcepto.selectedItemPosition+1)
        values.put("fecha_evaluacion", fecha2.text.toString())
        values.put("observaciones", observacion.text.toString())
        // Owner data (id_predio and usuario) is written only on insert; Editar does not touch
        // these columns.
        values.put("id_predio", campo)
        values.put("usuario", usuario)
        values.put("estado", 1)
        // Empty photo slots are saved with whatever ruta and obser the slot holds at that moment.
        values.put("foto1",item_fotos[0].ruta)
        values.put("foto2",item_fotos[1].ruta)
        values.put("foto3",item_fotos[2].ruta)
        values.put("foto_obser1",item_fotos[0].obser)
        values.put("foto_obser2",item_fotos[1].obser)
        values.put("foto_obser3",item_fotos[2].obser)
        Log.e("insert",values.toString())
        this.db!!.insert("reclamo", null, values)
        setResult(1, intent)
        finish()
    }

    /**
     * Updates the row matching id_interno with the same form columns as Guardar, except id_predio,
     * usuario and estado, which keep their stored values.
     */
    fun Editar(){
        val values = ContentValues()
        values.put("fuente", spnFuente.selectedItemPosition+1)
        values.put("detector", detector.text.toString())
        values.put("fecha_deteccion", fecha.text.toString())
        values.put("descripcion", descripcion.text.toString())
        values.put("responsable", responsable.text.toString())
        values.put("firma_responsable", firma_responsable)
        values.put("identificacion", Identificacion.text.toString())
        values.put("accion", accion.text.toString())
        values.put("tipo", spnTipo.selectedItemPosition+1)
        values.put("responsable_evaluador", Evaluacion.text.toString())
        values.put("firma_evaluado", firma_evaluado)
        values.put("concepto_evaluacion", spnConcepto.selectedItemPosition+1)
        values.put("fecha_evaluacion", fecha2.text.toString())
        values.put("observaciones", observacion.text.toString())
        values.put("foto1",item_fotos[0].ruta)
        values.put("foto2",item_fotos[1].ruta)
        values.put("foto3",item_fotos[2].ruta)
        values.put("foto_obser1",item_fotos[0].obser)
        values.put("foto_obser2",item_fotos[1].obser)
        values.put("foto_obser3",item_fotos[2].obser)
        Log.e("update",values.toString())
        // The key comes from the int extra and is placed directly into the where clause.
        this.db!!.update("reclamo", values, "id_interno=$id_interno", null)
        setResult(1, intent)
        finish()
    }

    /**
     * Handles both launched activities: speech results (Text_CODE) and camera captures
     * (PHOTO_CODE). The outer try keeps an exception from either branch from closing the activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {

        if (requestCode == Text_CODE) {
            if (resultCode == RESULT_OK && null != data) {

                val result = data
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)

                when (opcTextMicrofono) {
                    // Only the first recognition hypothesis is used, and it is appended after a
                    // space, so repeated dictation adds to the field instead of replacing it.
                    1 -> descripcion.setText(Objects.requireNonNull(descripcion.text).toString()+" "+ (result?.get(0) ?: ""))
                    2 -> Identificacion.setText(Objects.requireNonNull(Identificacion.text).toString()+" "+(result?.get(0) ?: ""))
                    3 -> accion.setText(Objects.requireNonNull(accion.getText()).toString()+" "+(result?.get(0) ?: ""))
                    4 -> observacion.setText(Objects.requireNonNull(observacion.getText()).toString()+" "+(result?.get(0) ?: ""))
                }
            }
        }

            // The add-photo dialog opens only when the camera returned RESULT_OK. The dialog skips
            // the preview when no file exists at mPath.
            if(requestCode == PHOTO_CODE && resultCode == RESULT_OK) {
                try {
                    // The scan registers the new photo file with the media store; the callback
                    // only logs the path and uri.
                    MediaScannerConnection.scanFile(this, arrayOf<String>(mPath), null) { path, uri ->
                        Log.i("ExternalStorage", "Scanned $path:")
                        Log.i("ExternalStorage", "-> Uri = $uri")
                    }
                    // item_foto is the slot saved in OnclickItem before the camera was opened.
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
     * Fills the form from the row matching id_interno; nothing changes if no row matches. The
     * column order in the select must match the cursor indexes used below.
     */
    fun getDato(){
        var cursor = db!!.rawQuery("select fuente,tipo,concepto_evaluacion,detector,fecha_deteccion,descripcion,responsable" +
                ",identificacion,accion,responsable_evaluador,fecha_evaluacion,observaciones,firma_responsable,firma_evaluado," +
                "foto1,foto2,foto3,foto_obser1,foto_obser2,foto_obser3,estado" +
                " from reclamo where id_interno =$id_interno", null)
        if (cursor.moveToFirst()) {
            // The stored value minus one gives the spinner position, so a stored 1 selects the
            // first entry.
            spnFuente.setSelection(cursor.getInt(0)-1)
            spnTipo.setSelection(cursor.getInt(1)-1)
            spnConcepto.setSelection(cursor.getInt(2)-1)
            detector.setText(cursor.getString(3))
            fecha.setText(cursor.getString(4))
            descripcion.setText(cursor.getString(5))
            responsable.setText(cursor.getString(6))
            Identificacion.setText(cursor.getString(7))
            accion.setText(cursor.getString(8))
            Evaluacion.setText(cursor.getString(9))
            fecha2.setText(cursor.getString(10))
            observacion.setText(cursor.getString(11))
            firma_responsable=cursor.getString(12)
            firma_evaluado=cursor.getString(13)
            item_fotos[0].ruta=cursor.getString(14)
            item_fotos[1].ruta=cursor.getString(15)
            item_fotos[2].ruta=cursor.getString(16)
            item_fotos[0].obser=cursor.getString(17)
            item_fotos[1].obser=cursor.getString(18)
            item_fotos[2].obser=cursor.getString(19)
            // A slot is marked as holding a photo only when its path is longer than ten
            // characters, so an empty path marks it empty and a tap on it will open the camera.
            item_fotos[0].isEstado=cursor.getString(14).length>10
            item_fotos[1].isEstado=cursor.getString(15).length>10
            item_fotos[2].isEstado=cursor.getString(16).length>10
            try {
                // The signature images are decoded at up to 1024 by 1024 pixels; a missing file is
                // only logged and leaves the button without an image.
                val bitmap: Bitmap = ImageLoader.getInstance().setPath(cursor.getString(12)).setSize(1024, 1024).load()
                firma1.setImageBitmap(bitmap) } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
            try {
                val bitmap: Bitmap = ImageLoader.getInstance().setPath(cursor.getString(13)).setSize(1024, 1024).load()
                firma2.setImageBitmap(bitmap) } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
            // Read-only mode: text fields stop taking focus, the save button is hidden, and each
            // spinner is given a one-item adapter with the stored choice so no other value can be
            // picked.
            if(noEditar==1){
                detector.isFocusable=false
                detector.isFocusableInTouchMode=false
                descripcion.isFocusable=false
                descripcion.isFocusableInTouchMode=false
                responsable.isFocusable=false
                responsable.isFocusableInTouchMode=false
                Identificacion.isFocusable=false
                Identificacion.isFocusableInTouchMode=false
                accion.isFocusable=false
                accion.isFocusableInTouchMode=false
                responsable.isFocusable=false
                responsable.isFocusableInTouchMode=false
                observacion.isFocusable=false
                observacion.isFocusableInTouchMode=false
                Evaluacion.isFocusable=false
                Evaluacion.isFocusableInTouchMode=false
                guardar.visibility=View.GONE
                var adapter= ArrayAdapter(this, R.layout.dimension_variedad,arrayOf(fuentes[cursor.getInt(0)-1]))
                var adapter2= ArrayAdapter(this, R.layout.dimension_variedad,arrayOf(tipos[cursor.getInt(1)-1]))
                var adapter3= ArrayAdapter(this, R.layout.dimension_variedad,arrayOf(cenceptos[cursor.getInt(2)-1]))
                spnFuente.adapter= adapter
                spnTipo.adapter= adapter2
                spnConcepto.adapter= adapter3
                setTitle(resources.getString(R.string.Reclamos))
            }
        }
        cursor.close()
    }
    /**
     * Shows a non-cancelable dialog holding the drawing panel; opc 1 targets the responsible
     * signature and opc 2 the evaluated one. Saving writes the drawing through GuardarFirma and
     * stores the returned path only when it is not empty.
     */
    fun PanelFirma(opc: Int){
        val builder: AlertDialog.Builder = AlertDialog.Builder(this!!)
        mView = layoutInflater.inflate(R.layout.panel_firma, null)
        var titulo = mView.findViewById<TextView>(R.id.titulo)
        var guardar = mView.findViewById<Button>(R.id.guardar)
        var salir = mView.findViewById<Button>(R.id.salir)
        var borrar = mView.findViewById<Button>(R.id.borrar)

        var panel = mView.findViewById<PanelFirma>(R.id.panel)
        if (opc == 1) {
            titulo.setText(resources.getText(R.string.Firma_Responsable))
        } else {
            titulo.setText(resources.getText(R.string.Firma_Evaluado))
        }
        builder.setView(mView)
        builder.setCancelable(false)
        val dialog: AlertDialog = builder.create()
        dialog.show()
        borrar.setOnClickListener(View.OnClickListener {
            // Clears the drawing so the user can start again without closing the dialog.
            panel!!.NuevoDibujo()
        })

        salir.setOnClickListener(View.OnClickListener {

            dialog.cancel()
        })
        guardar.setOnClickListener(View.OnClickListener {
            // When the panel gives no bitmap, the dialog simply closes and the current signature
            // stays as it was.
            var bitmap: Bitmap? = panel!!.firma
            if (bitmap != null) {
                if(opc==1){
                   var url= GuardarFirma(bitmap!!)
                    if(url.length>0) {
                        firma1.setImageBitmap(bitmap)
                        firma_responsable = url
                    }else{
                        FuncionesGenerales().notificacion(resources.getString(R.string.error_guardar),1,this)
                    }
                }else {
                    var url= GuardarFirma(bitmap!!)
                    if(url.length>0) {
                        firma2.setImageBitmap(bitmap)
                        firma_evaluado = url
                    }else{
                        FuncionesGenerales().notificacion(resources.getString(R.string.error_guardar),1,this)
                    }
                }
            }
            dialog.cancel()

        })
    }
    /**
     * Writes the signature bitmap to a file named after the current time in seconds under
     * MEDIA_DIRECTORY and returns its path, or an empty string when opening or writing the file
     * fails. It also sets mPath, the field openCamera uses.
     */
    fun GuardarFirma(bitmap: Bitmap):String{
        val direccion = File(Environment.getExternalStorageDirectory(), MEDIA_DIRECTORY)
        var dir_creado = true
        if (!direccion.exists()) {
            dir_creado = direccion.mkdirs()
        }
        if (dir_creado) {
            // Names are unique only to the second, so two saves within the same second reuse the
            // same file name.
            val nombre_foto = System.currentTimeMillis() / 1000
            val imagename = "$nombre_foto.jpg"
            mPath = Environment.getExternalStorageDirectory().toString() + File.separator + MEDIA_DIRECTORY + File.separator + imagename
            val nuevoarchivo = File(mPath)
            try {

                val out: FileOutputStream
                out = FileOutputStream(nuevoarchivo)
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.flush()
                out.close()
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                return ""
            } catch (e: IOException) {
                e.printStackTrace()
                return ""
            }
        }
        return mPath
    }

    /**
     * Shows an existing signature with the photo-editing layout, hiding its observation field.
     * Delete removes the file and clears the stored path so the next tap draws a new one; Save
     * closes this dialog and opens PanelFirma to redraw.
     */
    fun EditarFirma(foto:String, opc: Int) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this!!)
        val inflate = layoutInflater.inflate(R.layout.editar_fotos, null)
        var guardar = inflate.findViewById<Button>(R.id.guardar)
        var salir = inflate.findViewById<Button>(R.id.salir)
        var borrar = inflate.findViewById<Button>(R.id.borrar)
        var obser = inflate.findViewById<TextInputLayout>(R.id.txt_obser)
        obser.visibility=View.GONE
        var fotos=inflate.findViewById<ImageView>(R.id.fotos)
        try {
            val bitmap: Bitmap = ImageLoader.getInstance().setPath(foto).setSize(1024, 1024).load()
            fotos.setImageBitmap(bitmap)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        builder.setCancelable(false)
        builder.setView(inflate)
        val dialog: AlertDialog = builder.create()
        dialog.show()
        salir.setOnClickListener(View.OnClickListener { dialog.cancel() })
        borrar.setOnClickListener {
            File(foto).delete()
            if(opc==1) {
                firma_responsable=""
                firma1.setImageResource(0)
            }else{
                firma_evaluado=""
                firma2.setImageResource(0)
            }
            dialog.cancel()
        }
        guardar.setOnClickListener(View.OnClickListener {
            dialog.cancel()
            PanelFirma(opc)
        })
    }

    /**
     * On a new record the back key asks for confirmation first. Returning without calling super
     * keeps the activity open until "yes" is chosen; records being edited close normally.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        if ((keyCode == KeyEvent.KEYCODE_BACK) && id_interno ==0){
            val builder = android.app.AlertDialog.Builder(this)
            builder.setTitle(this.resources.getString(R.string.Alerta))
            builder.setMessage(this.resources.getString(R.string.quiere_salir))
            builder.setPositiveButton(this.resources.getString(R.string.si_)) { _, _ -> finish() }
            builder.setNegativeButton(this.resources.getString(R.string.Cancelar)) { dialog, _ ->dialog.cancel() }
            builder.create().show()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Called by the photo adapter. Camera permission is checked first, then storage; if either is
     * missing it is requested and the tap is dropped. An empty slot starts a capture, and a filled
     * slot opens the edit dialog.
     */
    override fun OnclickItem(foto: Item_foto) {
        if(noEditar==0) {
            if (generales!!.PermissionCamara(this)) {
                if (generales!!.PermissionStorageManager(this)) {
                    // Saved so the camera result, which arrives later in onActivityResult, knows
                    // which slot to fill.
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
     * Asks for confirmation with the cerrar_registro layout, relabelled, before launching the
     * camera.
     */
    fun TomarFoto(){
        val builder: AlertDialog.Builder = AlertDialog.Builder(this!!)
        val inflate = layoutInflater.inflate(R.layout.cerrar_registro, null)
        var guardar = inflate.findViewById<Button>(R.id.cerrar)
        var salir = inflate.findViewById<Button>(R.id.cancelar)
        val titulo = inflate.findViewById<TextView>(R.id.titulo)
        guardar.text=resources.getString(R.string.si_)
        titulo.text=resources.getString(R.string.tomar_foto)
        builder.setView(inflate)
        val dialog: AlertDialog = builder.create()
        dialog.show()
        salir.setOnClickListener(View.OnClickListener { dialog.cancel() })
        guardar.setOnClickListener(View.OnClickListener {
            dialog.cancel()
            openCamera()
        })
    }

    /**
     * Shows a stored photo with its observation. Delete removes the file and clears the slot
     * matched by n_foto; Save updates the observation and keeps the path. Both rebuild the list
     * adapter so the cell redraws.
     */
    fun EditarFoto(foto: Item_foto) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this!!)
        val inflate = layoutInflater.inflate(R.layout.editar_fotos, null)
        var guardar = inflate.findViewById<Button>(R.id.guardar)
        var salir = inflate.findViewById<Button>(R.id.salir)
        var borrar = inflate.findViewById<Button>(R.id.borrar)
        var obser = inflate.findViewById<TextInputEditText>(R.id.obser)
        var fotos=inflate.findViewById<ImageView>(R.id.fotos)
        if(foto.obser!="") {
            obser.setText(foto.obser)
        }
        try {
            val bitmap: Bitmap = ImageLoader.getInstance().setPath(foto.ruta).setSize(1024, 1024).load()
            fotos.setImageBitmap(bitmap)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        builder.setCancelable(false)
        builder.setView(inflate)
        val dialog: AlertDialog = builder.create()
        dialog.show()
        salir.setOnClickListener(View.OnClickListener { dialog.cancel() })
        borrar.setOnClickListener{
            File(foto.ruta).delete()
            for(item_foto in item_fotos){
                // Slots are matched by n_foto rather than by object, so the update lands on the
                // list entry even if foto is a different instance.
                if(item_foto.n_foto==foto.n_foto){
                    item_foto.ruta=""
                    item_foto.obser=""
                    item_foto.fecha_hora=""
                    item_foto.isEstado=false
                    break
                }
            }
            // A new adapter is built over the same list instead of notifying the old one; the list
            // is refreshed from item_fotos either way.
            listafotos.removeAllViews()
            this.foto= AdatadorFotos(item_fotos ,this,screenWidth/3,screenWidth/3)
            listafotos.adapter=this.foto
            dialog.cancel()
        }
        guardar.setOnClickListener(View.OnClickListener {
            for(item_foto in item_fotos){
                if(item_foto.n_foto==foto.n_foto){
                    item_foto.obser=Objects.requireNonNull<Editable?>(obser.text).toString()
                    item_foto.ruta=foto.ruta
                    item_foto.isEstado=true
                    break
                }
            }
            listafotos.removeAllViews()
            this.foto= AdatadorFotos(item_fotos ,this,screenWidth/3,screenWidth/3)
            listafotos.adapter=this.foto
            dialog.cancel()
        })
    }
    /**
     * Creates the media directory when needed, picks a time-based file name in mPath and asks the
     * camera app to write the full-size image there through a FileProvider uri. Nothing is
     * launched if the directory cannot be created.
     */
    private fun openCamera() {

        val direccion = File(Environment.getExternalStorageDirectory(), MEDIA_DIRECTORY)
        var dir_creado = true
        if (!direccion.exists()) {
            dir_creado = direccion.mkdirs()
        }

        if (dir_creado) {
            val nombre_foto = System.currentTimeMillis() / 1000
            val imagename = "$nombre_foto.jpg"
            mPath = Environment.getExternalStorageDirectory().toString() + File.separator + MEDIA_DIRECTORY + File.separator + imagename
            val nuevoarchivo = File(mPath)

            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

            // This authority must match a FileProvider declared for the app, otherwise
            // getUriForFile throws.
            val authorities = applicationContext.packageName + ".fileprovider"
            val imageUri = FileProvider.getUriForFile(this, authorities, nuevoarchivo)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
            startActivityForResult(intent, PHOTO_CODE)
        }
    }
    /**
     * acciones despues de tomar foto
     */
    fun AgregarFoto(foto: Item_foto) {
        // Reached only from onActivityResult after a successful capture. Save stores mPath and the
        // typed observation in the slot matched by n_foto, and Cancel deletes the captured file so
        // no orphan image remains.
        val builder: AlertDialog.Builder = AlertDialog.Builder(this!!)
        val inflate = layoutInflater.inflate(R.layout.agregar_fotos, null)
        var guardar = inflate.findViewById<Button>(R.id.guardar)
        var salir = inflate.findViewById<Button>(R.id.salir)
        var obser = inflate.findViewById<TextInputEditText>(R.id.obser)
        var fotos=inflate.findViewById<ImageView>(R.id.fotos)
        if(foto.obser!="") {
            obser.setText(foto.obser)
        }
        try {
            val f = File(mPath)
            if(f.exists()) {
                val bitmap: Bitmap = ImageLoader.getInstance().setPath(mPath).setSize(1024, 1024).load()
                fotos.setImageBitmap(bitmap)
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        builder.setCancelable(false)
        builder.setView(inflate)
        val dialog: AlertDialog = builder.create()
        dialog.show()
        salir.setOnClickListener{
            File(mPath).delete()
            dialog.cancel()
        }
        guardar.setOnClickListener(View.OnClickListener {
            for(item_foto in item_fotos){
                if(item_foto.n_foto==foto.n_foto){
                    item_foto.obser=Objects.requireNonNull<Editable?>(obser.text).toString()
                    item_foto.ruta=mPath
                    item_foto.isEstado=true
                    break
                }
            }
            listafotos.removeAllViews()
            this.foto= AdatadorFotos(item_fotos ,this,screenWidth/3,screenWidth/3)
            listafotos.adapter=this.foto
            dialog.cancel()
        })
    }
    companion object {
        /**
         * Relative to the external storage root, so files end up under AppSofia/Image there.
         */
        private const val APP_DIRECTORY = "AppSofia/"
        private const val MEDIA_DIRECTORY = APP_DIRECTORY + "Image"
    }

}
