/*
 * Runs a form that creates, edits or only shows one row of the registro_limpieza_lavado table for
 * the site passed as "campo", with date and time pickers and photo slots. The intent extras pick
 * the mode: id_interno 0 inserts through Guardar, a nonzero id_interno loads that row through
 * getDato and saves through Editar, and noEditar 1 locks the form. A tap on a photo slot goes
 * through OnclickItem, which checks permissions and then either asks to take a picture (TomarFoto,
 * openCamera, onActivityResult, AgregarFoto) or shows the stored one (EditarFoto). Every photo
 * dialog writes into the shared item_fotos list and rebuilds the adapter, and both save paths read
 * the paths of its first three entries.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.DatePickerDialog.OnDateSetListener
import android.app.TimePickerDialog
import android.app.TimePickerDialog.OnTimeSetListener
import android.content.ContentValues
import android.content.Intent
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
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager

import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales
import cl.reset.guillermo.appsofia.controlador.qc.AdatadorFotos
import cl.reset.guillermo.appsofia.modelo.qc.Item_foto

import com.google.android.material.textfield.TextInputLayout
import app.codec.ImageLoader

import kotlinx.android.synthetic.main.activity_agregar_registro_limpieza_lavado.*

import java.io.File
import java.io.FileNotFoundException
import java.util.Calendar
import java.util.Calendar.DATE
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR
import java.util.Calendar.getInstance

class AgregarRegistroLimpiezaLavado : AppCompatActivity(), AdatadorFotos.OnclickAdatadorFotos  {
    private var usuario: String = ""
    /**
     * Stored as id_predio on insert and on update, so it must hold the site key before either save
     * runs.
     */
    private var campo: String = "0"
    lateinit var generales: FuncionesGenerales
    /**
     * 0 means a new record. Any other value is the row key used by getDato and Editar, and it also
     * turns the save button into an edit button.
     */
    private var id_interno: Int = 0
    lateinit var bd_sofia: BD_Sofia
    lateinit var calendar: Calendar
    lateinit var db: SQLiteDatabase
    /**
     * 1 makes the screen read-only: the pickers and photo taps are ignored, and getDato locks the
     * fields. 0 allows editing.
     */
    var noEditar = 0
    /**
     * Starting values for the picker dialogs, set from the clock in onCreate. The picker listeners
     * take their own parameters and never write back here, so each dialog opens at the time the
     * screen was launched.
     */
    private var year=0
    private var month=0
    private var day=0
    private var hors=0
    private var min=0

    /**
     * Photo strip adapter. It is replaced by a new instance after every photo change instead of
     * being notified.
     */
    lateinit var foto: AdatadorFotos
    /**
     * Slot chosen in OnclickItem. It must be set before the camera returns, because
     * onActivityResult hands it to AgregarFoto.
     */
    lateinit var item_foto: Item_foto
    /**
     * Photo slots, matched by n_foto in the dialogs. Guardar, Editar and getDato index entries 0
     * to 2, so the list must hold at least three.
     */
    var item_fotos: List<Item_foto> = ArrayList()

    /**
     * Target file for the current capture. openCamera sets it, and onActivityResult and
     * AgregarFoto read it back after the camera app has written there.
     */
    private var mPath: String? = ""
    /**
     * Request code that onActivityResult uses to recognise the camera result.
     */
    private val PHOTO_CODE = 200
    /**
     * Paths removed from an existing record. The files are deleted only after Editar updates the
     * row, so leaving without saving keeps them on disk.
     */
    private val fotosBorradas = ArrayList<String?>()


    companion object {
        // Folder relative to the external storage root. openCamera creates it when missing.
        private const val MEDIA_DIRECTORY = "AppSofia/Image"
        private const val APP_DIRECTORY = "AppSofia/"
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agregar_registro_limpieza_lavado)

        // Missing extras leave the defaults in place, which means new-record mode with editing
        // allowed.
        val extras = intent.extras
        if (extras != null) {
            usuario = extras.getString("user").toString()
            campo = extras.getString("campo").toString()
            id_interno = extras.getInt("id_interno",0)
            noEditar = extras.getInt("noEditar",0)
        }
        title = resources.getString(R.string.agregar_limpieza_bano_lavado)

        generales = FuncionesGenerales()
        bd_sofia = BD_Sofia(this)
        db = bd_sofia.readableDatabase

        calendar = getInstance()
        year = calendar[YEAR]
        month = calendar[MONTH]
        day = calendar[DATE]
        hors= calendar[Calendar.HOUR_OF_DAY]
        min = calendar[Calendar.MINUTE]

        // Each thumbnail gets a third of the screen width for both arguments, so a 1080 px wide
        // screen gives 360 and 360.
        item_fotos = Item_foto().listaFotos2()
        listafotos.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        foto =  AdatadorFotos(item_fotos,this,getScreenWidth()/3,getScreenWidth()/3)
        listafotos.adapter = foto

        // Both pickers open only when editing is allowed. The read-only lock in getDato does not
        // cover these click handlers.
        calendario.setOnClickListener {
            if(noEditar==0) {
                val dialog = DatePickerDialog(this, myDateListener, year, month, day)
                dialog.show()
            }
        }

        horas.setOnClickListener {
            if(noEditar==0) {
                val dialog = TimePickerDialog(this, mytimeListener, hors, min, true)
                dialog.show()
            }
        }
        volver.setOnClickListener {
            finish()
        }
        // Runs after the adapter is built because getDato writes paths into item_fotos, and in
        // read-only mode it also hides the save button.
        if(id_interno!=0){
            guardar.text = resources.getText(R.string.editar)
            title = resources.getString(R.string.editar_limpieza_bano_lavado)
            getDato()
        }

        // The mode chosen at launch decides between update and insert, and both end the activity.
        guardar.setOnClickListener {
            if(id_interno!=0){
                Editar()

            }else {
                Guardar()
            }

        }

    }

    /**
     * DatePickerDialog reports a month from 0 to 11, hence the +1 before formatting.
     */
    private val myDateListener: OnDateSetListener =
        OnDateSetListener { _, year, month, day ->
            showDate(year, month + 1, day)
        }

    /**
     * Builds a zero-padded year-month-day string. For example, year y, month 3 and day 5 give
     * "y-03-05".
     */
    private fun showDate(year: Int, month: Int, day: Int) {
        var dias: String? = "" + day
        var meses: String? = "" + month

        if (day < 10) {
            dias = "0$day"
        }
        if (month < 10) {
            meses = "0$month"
        }

        fecha.setText("" + year + "-" + meses + "-" + dias)
    }

    /**
     * The dialog is opened with 24-hour mode, so h is in the range 0 to 23.
     */
    private val mytimeListener: OnTimeSetListener =
        OnTimeSetListener { _, h, min ->
            sacarHora(h, min)
        }

    /**
     * Builds hours and minutes padded to two digits, with seconds always set to 00. For example, 9
     * and 5 give "09:05:00".
     */
    @SuppressLint("SetTextI18n")
    private fun sacarHora(h: Int,min: Int) {
        var horas: String? = "" + h
        var mins: String? = "" + min

        if (h < 10) {
            horas = "0$h"
        }
        if (min < 10) {
            mins = "0$min"
        }

        hora.setText("$horas:$mins:00")
    }

    /**
     * Inserts a new row. The radio choices are stored as 1/0, an empty path is stored for an
     * unused slot, and estado is set to 1. The caller then gets result code 1 with the same intent
     * this activity was started with.
     */
    fun Guardar(){
        var valores = ContentValues()
        valores.put("id_predio",campo)
        valores.put("fecha_revision",fecha.text.toString())
        valores.put("hora",hora.text.toString())
        valores.put("identificacion_bano",identifica.text.toString())
        valores.put("tipo_bano",tipoBano.text.toString())
        valores.put("estacion_lavado",if (si_lavado.isChecked) 1 else 0)
        valores.put("ubicacion_bano",ubicacion.text.toString())
        valores.put("n_personas_bano",n_persona.text.toString())
        valores.put("limpio_sucio",if (limpio.isChecked) 1 else 0)
        valores.put("metodo_limpieza",metodoLimpieza.text.toString())
        valores.put("persona_responsable",responsable.text.toString())
        valores.put("observaciones",obs.text.toString())
        valores.put("foto1",item_fotos[0].ruta)
        valores.put("foto2",item_fotos[1].ruta)
        valores.put("foto3",item_fotos[2].ruta)
        valores.put("estado",1)
        Log.e("insert",valores.toString())
        db.insert("registro_limpieza_lavado",null,valores)
        setResult(1,intent)
        finish()

    }

    /**
     * Writes the same columns as Guardar for the row keyed by id_interno, but leaves estado as it
     * is.
     */
    fun Editar(){
        var valores = ContentValues()
        valores.put("id_predio",campo)
        valores.put("fecha_revision",fecha.text.toString())
        valores.put("hora",hora.text.toString())
        valores.put("identificacion_bano",identifica.text.toString())
        valores.put("tipo_bano",tipoBano.text.toString())
        valores.put("estacion_lavado",if (si_lavado.isChecked) 1 else 0)
        valores.put("ubicacion_bano",ubicacion.text.toString())
        valores.put("n_personas_bano",n_persona.text.toString())
        valores.put("limpio_sucio",if (limpio.isChecked) 1 else 0)
        valores.put("metodo_limpieza",metodoLimpieza.text.toString())
        valores.put("persona_responsable",responsable.text.toString())
        valores.put("observaciones",obs.text.toString())
        valores.put("foto1",item_fotos[0].ruta)
        valores.put("foto2",item_fotos[1].ruta)
        valores.put("foto3",item_fotos[2].ruta)
        Log.e("update",valores.toString())
        db.update("registro_limpieza_lavado",valores,"id_interno="+this.id_interno,null)
        // Files are removed only after the update, so the row stops pointing at them first.
        for (ruta in fotosBorradas) File(ruta).delete()
        setResult(1,intent)
        finish()

    }

    /**
     * Only the camera request is handled, and any exception is printed and swallowed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            when (requestCode) {
                PHOTO_CODE -> try {
                    // The scan of mPath runs whatever the result code is, and it adds the new
                    // picture to the media index.
                    MediaScannerConnection.scanFile(this,arrayOf(mPath),null,
                        { path, uri ->
                            Log.i("ExternalStorage", "Scanned $path:")
                            Log.i("ExternalStorage", "-> Uri = $uri")
                        })
                    // The preview dialog opens only for a completed capture. A cancelled capture
                    // leaves the slot untouched.
                    if (resultCode == Activity.RESULT_OK) AgregarFoto(item_foto)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * The cursor indices below follow the order of this select list, so a column added to the
     * query must also shift the indices after it.
     */
    fun getDato(){
        val cursor: Cursor = db.rawQuery("select fecha_revision,hora," +
                "identificacion_bano,tipo_bano,ubicacion_bano,n_personas_bano,persona_responsable," +
                "metodo_limpieza,observaciones,estacion_lavado,limpio_sucio,foto1,foto2,foto3 from registro_limpieza_lavado where id_interno ="
                +this.id_interno,null)
        if (cursor.moveToFirst()) {
            fecha.setText(cursor.getString(0))
            hora.setText(cursor.getString(1))
            identifica.setText(cursor.getString(2))
            tipoBano.setText(cursor.getString(3))
            ubicacion.setText(cursor.getString(4))
            n_persona.setText(cursor.getString(5))
            responsable.setText(cursor.getString(6))
            metodoLimpieza.setText(cursor.getString(7))
            obs.setText(cursor.getString(8))

            // A stored 1 selects the "yes" option, and any other value selects the "no" option.
            // The same rule holds for limpio_sucio below.
            if(cursor.getInt(9)==1){
                si_lavado.isChecked = true
                no_lavado.isChecked = false
            }else{
                si_lavado.isChecked = false
                no_lavado.isChecked = true
            }

            if(cursor.getInt(10)==1){
                limpio.isChecked = true
                sucio.isChecked = false
            }else{
                limpio.isChecked = false
                sucio.isChecked = true
            }

            item_fotos[0].ruta = cursor.getString(11)
            item_fotos[1].ruta = cursor.getString(12)
            item_fotos[2].ruta = cursor.getString(13)

            // Una ruta de más de 10 caracteres indica que la foto existe
            item_fotos[0].estado = (cursor.getString(11).length>10)
            item_fotos[1].estado = (cursor.getString(12).length>10)
            item_fotos[2].estado = (cursor.getString(13).length>10)

            // Removing focus stops text entry, hiding guardar blocks saving, and disabling the
            // radio buttons freezes the choices. OnclickItem checks noEditar on its own.
            if( noEditar==1) {
                fecha.isFocusable=false
                fecha.isFocusableInTouchMode =false
                hora.isFocusable=false
                hora.isFocusableInTouchMode =false
                identifica.isFocusable=false
                identifica.isFocusableInTouchMode =false
                tipoBano.isFocusable=false
                tipoBano.isFocusableInTouchMode =false
                ubicacion.isFocusable=false
                ubicacion.isFocusableInTouchMode =false
                n_persona.isFocusable=false
                n_persona.isFocusableInTouchMode =false
                metodoLimpieza.isFocusable=false
                metodoLimpieza.isFocusableInTouchMode =false
                responsable.isFocusable=false
                responsable.isFocusableInTouchMode =false
                obs.isFocusable=false
                obs.isFocusableInTouchMode =false
                guardar.visibility = View.GONE
                limpio.isEnabled = false
                sucio.isEnabled =false
                si_lavado.isEnabled = false
                no_lavado.isEnabled =false
                title = resources.getString(R.string.limpieza_bano_lavado)
            }
        }
        cursor.close()
    }

    /**
     * Only a new record asks for confirmation before leaving. Editing or viewing an existing
     * record goes straight to the default back handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && id_interno==0) {

            val builder = AlertDialog.Builder(this)
            builder.setTitle(resources.getString(R.string.Alerta))
            builder.setMessage(resources.getString(R.string.quiere_salir))

            builder.setPositiveButton(resources.getString(R.string.si_)) { _, _ ->
                finish()
            }
            builder.setNegativeButton(resources.getString(R.string.Cancelar)) { dialog, _ ->
                dialog.cancel()
            }
            builder.create().show()
            return false

        }
        return super.onKeyDown(keyCode, event)
    }


    /**
     * Used to size the photo thumbnails as a third of this width.
     */
    fun getScreenWidth(): Int {
        return resources.displayMetrics.widthPixels
    }
    fun getScreenHeight(): Int {
        return resources.displayMetrics.heightPixels
    }

    /**
     * Camera permission is checked before storage permission. When one is missing, the tap only
     * requests it, and the user must tap again once it is granted.
     */
    override fun OnclickItem(foto: Item_foto) {
        if( noEditar==0) {
            if (generales.PermissionCamara(this)) {
                if (generales.PermissionStorageManager(this)) {
                    item_foto = foto
                    // An empty slot leads to capture, and a filled slot opens the view/delete
                    // dialog.
                    if (!foto.estado) {
                        TomarFoto()
                    } else {
                        EditarFoto(foto)
                    }
                }else{
                    generales.requestStorageManager(this)
                }
            } else {
                generales.requestCamara(this)
            }
        }
    }


    /**
     * Reuses the cerrar_registro layout as a yes/cancel prompt, with its confirm button
     * relabelled. Only confirmation launches the camera.
     */
    fun TomarFoto(){
        val builder = androidx.appcompat.app.AlertDialog.Builder(this)
        val inflater = this.layoutInflater
        val dialogView: View = inflater.inflate(R.layout.cerrar_registro, null)
        val cerrar: Button = dialogView.findViewById(R.id.cerrar)
        val cancelar: Button = dialogView.findViewById(R.id.cancelar)
        val txt_titulo: TextView = dialogView.findViewById(R.id.titulo)
        cerrar.text = resources.getString(R.string.si_)
        txt_titulo.text = resources.getString(R.string.tomar_foto)
        builder.setView(dialogView)
        val dialog = builder.create()
        dialog.show()
        cancelar.setOnClickListener {
            dialog.cancel()
        }
        cerrar.setOnClickListener {
            dialog.cancel()
            openCamera()
        }
    }

    /**
     * Shows the stored picture bounded to 1024 by 1024. The dialog is not cancelable, so it closes
     * only through one of its three buttons.
     */
    fun EditarFoto(foto: Item_foto){
        val builder = androidx.appcompat.app.AlertDialog.Builder(this)
        val inflater = this.layoutInflater
        val dialogView: View = inflater.inflate(R.layout.editar_fotos, null)
        val guardar: Button = dialogView.findViewById(R.id.guardar)
        val salir: Button = dialogView.findViewById(R.id.salir)
        val borrar = dialogView.findViewById<Button>(R.id.borrar)
        var titulo_img: TextInputLayout = dialogView.findViewById<View>(R.id.txt_obser) as TextInputLayout
        val imagen: ImageView = dialogView.findViewById(R.id.fotos)
        titulo_img.visibility = View.GONE
        try {
            val customBitmap = ImageLoader.getInstance().setPath(foto.ruta).setSize(1024, 1024).load()
            imagen.setImageBitmap(customBitmap)
        } catch (ef: FileNotFoundException) {
            ef.printStackTrace()
        }
        builder.setCancelable(false)
        builder.setView(dialogView)
        val dialog = builder.create()
        dialog.show()
        salir.setOnClickListener {
            dialog.cancel()
        }

        borrar.setOnClickListener {
            // The slot is cleared, and the file is deleted from storage, at once for a new record
            // or when an existing record is saved. The next save then stores
            // an empty path for that photo.
            if (id_interno != 0) fotosBorradas.add(foto.ruta) else File(foto.ruta).delete()
            // Only the first slot with the same n_foto is cleared, and the loop then stops.
            for(item in item_fotos){
                if(item.n_foto == foto.n_foto) {
                    item.obser = ""
                    item.ruta = ""
                    item.fecha_hora = ""
                    item.estado = false
                    break
                }
            }
            // The old views are dropped and a new adapter is attached, so the strip redraws from
            // the changed list.
            listafotos.removeAllViews()
            this.foto =  AdatadorFotos(item_fotos,this,getScreenWidth()/3,getScreenWidth()/3)
            listafotos.adapter = this.foto
            dialog.cancel()
        }

        // Writes the slot's current path back and sets estado to true, so the slot stays filled.
        guardar.setOnClickListener {
            for(item in item_fotos){
                if(item.n_foto == foto.n_foto) {
                    item.obser = ""
                    item.ruta = foto.ruta
                    item.estado = true
                    break
                }
            }
            listafotos.removeAllViews()
            this.foto =  AdatadorFotos(item_fotos,this,getScreenWidth()/3,getScreenWidth()/3)
            listafotos.adapter = this.foto
            dialog.cancel()
        }
    }

    /**
     * When the folder cannot be created, the method returns without launching the camera, and
     * mPath keeps its old value.
     */
    private fun openCamera() {
        var file = File(Environment.getExternalStorageDirectory(), MEDIA_DIRECTORY)
        var isDirectoryCreated = file.exists()
        if (!isDirectoryCreated)
            isDirectoryCreated = file.mkdirs()
        if (isDirectoryCreated) {
            // The name uses whole seconds, so 1700000000123 ms gives "1700000000.jpg". Two
            // captures within the same second get the same path.
            val timestamp = (System.currentTimeMillis() / 1000).toString() + ".jpg"
            mPath = (Environment.getExternalStorageDirectory().toString() + File.separator
                    + MEDIA_DIRECTORY + File.separator + timestamp)
            val newFile = File(mPath)
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // Before API 23 a plain file URI is passed. From API 23 on, a FileProvider URI is
            // used, and its authority must match a provider declared as packageName plus
            // ".fileprovider".
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(newFile))
            } else {
                val mAuthority: String = this.applicationContext
                    .packageName + ".fileprovider"
                val imageUri = FileProvider.getUriForFile(this, mAuthority, newFile)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
            }
            startActivityForResult(intent, PHOTO_CODE)
        }
    }

    /**
     * Previews the file just captured at mPath before it is stored in the slot passed in. The
     * preview is skipped when the camera wrote nothing.
     */
    fun AgregarFoto(foto: Item_foto) {
        val builder = androidx.appcompat.app.AlertDialog.Builder(this)
        val inflater = this.layoutInflater
        val dialogView: View = inflater.inflate(R.layout.agregar_fotos, null)
        val guardar: Button = dialogView.findViewById(R.id.guardar)
        val salir: Button = dialogView.findViewById(R.id.salir)
        var titulo_img: TextInputLayout = dialogView.findViewById<View>(R.id.txt_obser) as TextInputLayout
        val imagen: ImageView = dialogView.findViewById(R.id.fotos)
        titulo_img.visibility = View.GONE
        try {
            if (File(mPath).exists()) {
                val customBitmap = ImageLoader.getInstance().setPath(mPath).setSize(1024, 1024).load()
                imagen.setImageBitmap(customBitmap)
            }
        } catch (ef: FileNotFoundException) {
            ef.printStackTrace()
        }
        builder.setCancelable(false)
        builder.setView(dialogView)
        val dialog = builder.create()
        dialog.show()
        // Leaving discards the capture by deleting the file, so the slot stays empty.
        salir.setOnClickListener {
            File(mPath).delete()
            dialog.cancel()
        }

        // The slot keeps the path string from mPath, which the next capture overwrites, so the
        // value has to be copied here before another photo is taken.
        guardar.setOnClickListener {
            for(item in item_fotos){
                if(item.n_foto == foto.n_foto) {
                    item.obser = ""
                    item.ruta = mPath
                    item.estado = true
                    break
                }
            }
            listafotos.removeAllViews()
            this.foto = AdatadorFotos(item_fotos, this,getScreenWidth()/3,getScreenWidth()/3)
            listafotos.adapter = this.foto
            dialog.cancel()
        }
    }


}
