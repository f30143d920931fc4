/*
 * Lets the user add or edit one row of the local SQLite table registro_cloro_laminas_detalle,
 * including a hand-drawn signature kept as an image file. onCreate reads the intent extras, and a
 * nonzero id_interno switches the screen to edit mode, where getDato fills the form from the
 * stored row. The save button calls Editar in edit mode or guardar in add mode. Both write the
 * form, set result code 1 and finish. Tapping the signature opens PanelFirma or EditarFirma;
 * GuardarFirma writes the drawn bitmap to external storage and puts its path in firma_responsable,
 * which is saved to the firma column.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa

import android.Manifest
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.asesor.PanelFirma
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales
import com.google.android.material.textfield.TextInputLayout
import app.codec.ImageLoader
import kotlinx.android.synthetic.main.activity_agregar_cloro_laminas_detalle.*
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.Calendar

class AgregarCloroLaminasDetalle : AppCompatActivity() {
    lateinit var generales: FuncionesGenerales
    lateinit var bd_sofia: BD_Sofia
    lateinit var db: SQLiteDatabase
    lateinit var calendar: Calendar
    /**
     * Path of the saved signature file, or empty when there is none. The firma click listener uses
     * it to choose between drawing a new signature and reviewing the existing one, and EditarFirma
     * resets it to empty when the file is deleted.
     */
    var firma_responsable = ""
    lateinit var mView: View
    /**
     * Taken from the "fecha_hora" extra and stored as id_padre by guardar, linking the new detail
     * row to its parent record. Editar does not change it.
     */
    var fecha_hora = ""
    private var day = 0
    /**
     * Zero means add mode. Any other value is the row key used by getDato and Editar. getInt
     * returns 0 when the extra is absent, so a missing extra also means add mode.
     */
    private var id_interno  = 0
    private var month: Int = 0
    private var year: Int = 0
    private var usuario = ""
    private var campo = "0"

    //Ruta donde se guardara las imagenes
    private var mPath = ""

    /**
     * Both paths are relative to the external storage root, so signatures land in AppSofia/Image
     * there.
     */
    companion object {
        private val APP_DIRECTORY =
            "AppSofia/" //nombre directorio que creara para guardar las fotos que se tome
        private val MEDIA_DIRECTORY =
            "${APP_DIRECTORY}Image" //nombre que tendra el subdirectorio en donde se guardara las fotos
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agregar_cloro_laminas_detalle)

        val extras = intent.extras
        if (extras != null) {
            // A string template turns a missing extra into the literal text "null" rather than a
            // Kotlin null.
            usuario = "${extras.getString("user")}"
            campo = "${extras.getString("campo")}"
            id_interno = extras.getInt("id_interno")
            fecha_hora = "${extras.getString("fecha_hora")}"
        }

        generales = FuncionesGenerales()
        bd_sofia = BD_Sofia(this)
        db = bd_sofia.readableDatabase


        // Today's year, month and day become the date picker's starting values. Calendar.MONTH is
        // zero-based, which matches what DatePickerDialog expects.
        calendar = Calendar.getInstance()
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH)
        day = calendar.get(Calendar.DAY_OF_MONTH)

        val calendario= findViewById<ImageView>(R.id.calendario)
        calendario.setOnClickListener {
                DatePickerDialog(
                    this, myDateListener, year, month, day
                ).show()
        }


        val volver = findViewById<Button>(R.id.volver)
        volver.setOnClickListener {
            finish()
        }

        val firma = findViewById<ImageView>(R.id.firma)
        firma.setOnClickListener {
            // The permission check comes before both dialogs because each one reads or writes
            // signature files on storage.
            if (generales.PermissionStorageManager(this)) {
                when (firma_responsable) {
                    "" -> {
                        PanelFirma(1)
                    }
                    else -> {
                        EditarFirma(firma_responsable, 1)
                    }
                }
            } else {
                generales.requestStorageManager(this)
            }

        }

        // In edit mode the save button is relabelled and the existing row is loaded into the form
        // before any click handler can run.
        if (id_interno != 0){
            val b= findViewById<Button>(R.id.guardar)
            b.text = resources.getText(R.string.editar)
            title = resources.getString(R.string.editar_cloro_laminas_detalle)
            getDato()
        }else {
            title = resources.getString(R.string.agregar_cloro_laminas_detalle)
        }

        val guardar_= findViewById<Button>(R.id.guardar)
        guardar_.setOnClickListener {
           if (id_interno != 0){
               Editar()
           }else {
               guardar()
           }

        }
    }


    //Fecha
    private val myDateListener =
        DatePickerDialog.OnDateSetListener { picker, selectedYear, selectedMonth, selectedDay -> showDate(selectedYear, selectedMonth + 1, selectedDay) }

    /**
     * The month arrives already converted to 1-12 because myDateListener adds 1 to the picker's
     * zero-based month. Day and month are zero-padded to two digits. For example, picking the
     * fourth month, ninth day gives month 3+1=4, so the text becomes year-04-09.
     */
    private fun showDate(year: Int, month: Int, day: Int) {
        var day_aux = "" + day
        var month_aux = "" + month
        if (day < 10) {
            day_aux = "0$day_aux"
        }
        if (month < 10) {
            month_aux = "0$month"
        }

        fecha.setText((year.toString() + "-" + month_aux + "-" + day_aux))
    }


    /*Funcion para guardar el detalle de cloro de las laminas*/

    fun guardar() {
        // All values are read straight from the form fields. estado is always 1 on insert. The
        // return value of insert is not checked, so result code 1 is sent even if no row was
        // added.
        val registro = ContentValues()
        registro.put("id_padre", fecha_hora)
        registro.put("fecha", fecha.text.toString())
        registro.put("n_bins", nBins.text.toString())
        registro.put("litros_agua", litroAgua.text.toString())
        registro.put("responsable", resposable.text.toString())
        registro.put("firma", firma_responsable)
        registro.put("usuario",usuario)
        registro.put("id_predio",campo)
        registro.put("fecha_creacion", generales.obtenerFecha())
        registro.put("estado", 1)
        Log.e("insert", registro.toString())
        db.insert("registro_cloro_laminas_detalle", null, registro)

        // Result code 1 with the original intent tells the caller that the screen closed after
        // saving rather than through volver or back.
        setResult(1, intent)
        finish()
    }

    /*Funcion para editar el detalle de cloro de las laminas*/
    fun Editar() {
        // Unlike guardar, this leaves id_padre and estado untouched. It does overwrite
        // fecha_creacion with a fresh generales.obtenerFecha() value.
        val registro = ContentValues()
        registro.put("fecha", fecha.text.toString())
        registro.put("n_bins", nBins.text.toString())
        registro.put("litros_agua", litroAgua.text.toString())
        registro.put("responsable", resposable.text.toString())
        registro.put("firma", firma_responsable)
        registro.put("usuario",usuario)
        registro.put("id_predio",campo)
        registro.put("fecha_creacion", generales.obtenerFecha())
        Log.e("update", registro.toString())
        db.update("registro_cloro_laminas_detalle", registro, "id_interno=" + id_interno, null)

        setResult(1, intent)
        finish()
    }


    fun getDato(){
        // The column order here fixes the cursor indices used below: 0 fecha, 1 n_bins, 2
        // litros_agua, 3 responsable, 4 firma.
        val cursor = db.rawQuery("select " +
                "fecha," +
                "n_bins," +
                "litros_agua," +
                "responsable," +
                "firma" +
                " from registro_cloro_laminas_detalle where id_interno =$id_interno",null)
        // When no row matches id_interno, the form stays empty and firma_responsable keeps its
        // empty value.
        if (cursor.moveToFirst()){
            fecha.setText(cursor.getString(0))
            nBins.setText(cursor.getString(1))
            litroAgua.setText(cursor.getString(2))
            resposable.setText(cursor.getString(3))
            firma_responsable = cursor.getString(4)
            // The signature is loaded from its stored path, limited by setSize(1024, 1024). A
            // FileNotFoundException is only logged, so a missing file leaves the signature view
            // blank while the path stays in firma_responsable.
            try {
                val bitmap = ImageLoader.getInstance().setPath(firma_responsable).setSize(1024, 1024).load()
                firma.setImageBitmap(bitmap)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
        }

        cursor.close()

    }


    /*-------------------------------------------------------------------------------------------
Panel para firmar el registros laminas detalle
 */
    fun PanelFirma(opc: Int) {
        // opc picks the dialog title: 1 shows the responsible-person caption, and any other value
        // shows the evaluated-person caption. This screen always passes 1.
        val builder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        mView = inflater.inflate(R.layout.panel_firma, null)

        val titulo = mView.findViewById<TextView>(R.id.titulo)
        val guardar = mView.findViewById<Button>(R.id.guardar)
        val salir = mView.findViewById<Button>(R.id.salir)
        val borrar = mView.findViewById<Button>(R.id.borrar)
        val panel: PanelFirma = mView.findViewById(R.id.panel)
        titulo.text = if (opc == 1) {
            resources.getText(R.string.Firma_Responsable)
        } else {
            resources.getText(R.string.Firma_Evaluado)
        }


        builder.setView(mView)
        // The dialog cannot be cancelled by touching outside it, so only salir or guardar close
        // it.
        builder.setCancelable(false)
        val dialog = builder.create()
        dialog.show()

        borrar.setOnClickListener { panel.NuevoDibujo() }

        salir.setOnClickListener { dialog.cancel() }

        // If panel.firma is null, the dialog just closes and nothing changes. If GuardarFirma
        // returns an empty string, an error notification appears and the previous signature path
        // and image stay as they were.
        guardar.setOnClickListener {
            val bitmap = panel.firma
            if (bitmap != null) {
                val respuesta = GuardarFirma(bitmap)
                if (respuesta.isNotEmpty()) {
                    firma.setImageBitmap(bitmap)
                    firma_responsable = respuesta
                } else {
                    FuncionesGenerales().notificacion(
                        resources.getString(R.string.error_guardar), 1, this
                    )
                }
            }
            dialog.cancel()
        }
    }

    /*-------------------------------------------------------------------------------------------
        Funcion que guarda la firma en la galeria y retorna el path de a donde la guardo
         */
    fun GuardarFirma(bitmap: Bitmap): String {
        // The directory is created with mkdirs only if it is missing. If it can neither be found
        // nor created, nothing is written and the method returns an empty string.
        val directorio = File(Environment.getExternalStorageDirectory(), MEDIA_DIRECTORY)
        var directorioCreado = directorio.exists()
        if (!directorioCreado) {
            directorioCreado = directorio.mkdirs()
        }
        if (directorioCreado) {
            // The file name is the current time in whole seconds. For example, 12345678 ms gives
            // 12345.jpg.
            val nombreImagen = (System.currentTimeMillis() / 1000).toString() + ".jpg"
            mPath = Environment.getExternalStorageDirectory().toString() + File.separator + MEDIA_DIRECTORY +
                    File.separator + nombreImagen
            val archivo = File(mPath)
            try {
                val stream: OutputStream = FileOutputStream(archivo)
                // use closes the stream even when compress or flush throws, and the catch blocks
                // then turn the failure into an empty return value.
                stream.use {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    stream.flush()
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                return ""
            } catch (e: IOException) {
                e.printStackTrace()
                return ""
            }
        }
        // The caller treats any non-empty value as success. mPath also keeps the most recent path
        // as a field.
        return if (directorioCreado) mPath else ""
    }

    // Funcion que permite mostrar y editar las fotos
    fun EditarFirma(foto: String, opc: Int) {
        val builder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        val mView = inflater.inflate(R.layout.editar_fotos, null)

        val guardar = mView.findViewById<View>(R.id.guardar) as Button
        val salir = mView.findViewById<View>(R.id.salir) as Button
        val borrar = mView.findViewById<View>(R.id.borrar) as Button
        val txt_obser = mView.findViewById<View>(R.id.txt_obser) as TextInputLayout
        txt_obser.visibility = View.GONE
        val fotos = mView.findViewById<View>(R.id.fotos) as ImageView
        // A missing file is only logged, so the dialog still opens with an empty image and borrar
        // and guardar stay usable.
        try {
            val bitmap: Bitmap = ImageLoader.getInstance().setPath(foto).setSize(1024, 1024).load()
            fotos.setImageBitmap(bitmap)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }

        builder.setCancelable(false)
        builder.setView(mView)
        val dialog = builder.create()
        dialog.show()

        salir.setOnClickListener { dialog.cancel() }
        borrar.setOnClickListener {
            File(foto).delete()
            firma_responsable = ""
            // Resource id 0 clears the ImageView, so the signature area shows no image.
            firma.setImageResource(0)
            dialog.cancel()
        }
        guardar.setOnClickListener{
            dialog.cancel()
            PanelFirma(opc)
        }
    }

    //Permiso de camara y escritura
    private fun mayRequestStoragePermission(): Boolean {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            true
        } else if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            && checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        ) {
            true
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                    ), 100
                )
            }
            false
        }
    }

    /**
     * Only in add mode does back ask for confirmation before leaving, because the unsaved form
     * would be lost. super.onKeyDown is skipped there, and the activity finishes only when the
     * user picks the yes option. Edit mode and all other keys use the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (id_interno  == 0){
                val d = AlertDialog.Builder(this)
                d.setTitle(resources.getString(R.string.Alerta))
                d.setMessage(resources.getString(R.string.quiere_salir))
                d.setPositiveButton(resources.getString(R.string.si_)) { dialogInterface, i -> finish() }
                d.setNegativeButton(resources.getString(R.string.Cancelar)
                ) { dialog, i -> dialog.cancel() }
                val alertDialog = d.create()
                alertDialog.show()
                return false
            }

        }
        return super.onKeyDown(keyCode, event)
    }
}
