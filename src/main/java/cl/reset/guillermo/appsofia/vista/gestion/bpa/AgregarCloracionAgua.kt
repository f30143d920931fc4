/*
 * Runs a form screen that creates, edits or shows read-only one record of the cloracion_agua table
 * in the local SQLite database. onCreate reads the intent extras, fills the cuartel spinner from
 * the cuarteles table and the frequency spinner, and, when an id_interno is given, loads that row
 * into the form through getDato. The save button sends the form to guardar (insert) or Editar
 * (update by id_interno); both set result 1 and close the screen. The signature is drawn in a
 * dialog and written as an image file under external storage, and only its file path is kept in
 * firma_responsable and stored in the firma column. Spinner position n of the cuartel list maps to
 * listaCuartel[n-1], so getListaCuarteles must fill that list before any position is saved or
 * restored.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.asesor.PanelFirma
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales
import cl.reset.guillermo.appsofia.modelo.gestion.Item

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.codec.ImageLoader

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.Calendar

class AgregarCloracionAgua : AppCompatActivity() {
    lateinit var bd_sofia: BD_Sofia
    private var usuario: String = ""
    private var campo: String = "0"
    /**
     * Zero means a new record is being created; any other value is the row key that getDato loads
     * and Editar updates.
     */
    private var id_interno: Int = 0
    lateinit var db: SQLiteDatabase
    lateinit var generales: FuncionesGenerales
    lateinit var mView: View
    /**
     * Path of the saved signature file, empty when there is none; it decides whether tapping the
     * signature opens a blank drawing panel or the dialog for the existing signature.
     */
    var firma_responsable = ""
    /**
     * 1 turns on read-only mode: the save button is hidden, taps on the date and signature do
     * nothing, and getDato disables the loaded fields.
     */
    var noEditar: Int = 0
    private var mPath = ""
    /**
     * Holds cuartel ids and names in the same order as the spinner entries, shifted by one because
     * spinner position 0 is the selection prompt.
     */
    var listaCuartel: MutableList<Item> = ArrayList()
    /**
     * The order of these entries matters, because the spinner position (0, 1 or 2) is what gets
     * stored in frecuencia and what getDato restores.
     */
    var listFrecuencia: MutableList<String> = ArrayList()


    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agregar_cloracion_agua)
        val myBundle = intent.extras
        if (myBundle != null) {
            usuario = ("" + myBundle.getString("user"))
            campo = ("" + myBundle.getString("campo"))
            id_interno = myBundle.getInt("id_interno", 0)
            noEditar = myBundle.getInt("noEditar", 0)
        }
        generales = FuncionesGenerales()
        bd_sofia = BD_Sofia(this)
        // This same handle is used for the queries and for the insert and update in guardar and
        // Editar.
        db = bd_sofia.readableDatabase

        // The date picker opens on today's date; these fields are set once here and are not
        // changed by a later pick.
        calendar = Calendar.getInstance()
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH)
        day = calendar.get(Calendar.DAY_OF_MONTH)

        listFrecuencia.add(resources.getString(R.string.Diario))
        listFrecuencia.add(resources.getString(R.string.Semanal))
        listFrecuencia.add(resources.getString(R.string.Anual))
        // getListaCuarteles runs here, before getDato, because posicionSpnCuarteles searches
        // listaCuartel to restore a saved cuartel.
        findViewById<Spinner>(R.id.spnCuartel).adapter =
            ArrayAdapter(this, R.layout.dimension_variedad, getListaCuarteles())
        findViewById<Spinner>(R.id.spnFrecuencia).adapter =
            ArrayAdapter(
                this,
                R.layout.dimension_variedad,
                listFrecuencia
            )
        findViewById<ImageView>(R.id.calendario).setOnClickListener(View.OnClickListener {
            if (noEditar == 0)
                DatePickerDialog(this, myDateListener, year, month, day).show()
        })

        findViewById<Button>(R.id.volver).setOnClickListener(View.OnClickListener {
            finish()
        })

        findViewById<ImageView>(R.id.firma).setOnClickListener(View.OnClickListener {
            if (noEditar == 0)
                // The signature is written to external storage, so the storage permission is
                // checked first; without it only the permission request is made and no dialog
                // opens.
                if (generales.PermissionStorageManager(this))
                    if (firma_responsable == "") {
                        PanelFirma(1)
                    } else {
                        EditarFirma(firma_responsable, 1)
                    }
                else {
                    generales.requestStorageManager(this)
                }
        })

        // The existing record is loaded only after both spinners have adapters, so the
        // setSelection calls in getDato have entries to select.
        if (id_interno != 0) {
            findViewById<Button>(R.id.guardar).text = resources.getText(R.string.editar)
            this.setTitle(resources.getString(R.string.editar_cloracion_agua))
            getDato()
        } else {
            title = resources.getString(R.string.agregar_cloracion_agua)

        }


        findViewById<Button>(R.id.guardar).setOnClickListener(View.OnClickListener {
            if (id_interno != 0)
                Editar()
            else
                guardar()
        })

        // Read-only mode comes last so its title replaces the edit title set above.
        if (noEditar == 1) {
            findViewById<Button>(R.id.guardar).visibility = View.GONE
            title = resources.getString(R.string.cloracion_agua)
        }

    }

    lateinit var calendar: Calendar
    private var year = 0
    private var month = 0
    private var day = 0
    /**
     * The picker gives 0-based months, so one is added; picking the fifth of March gives arg2 = 2,
     * passed on as month 3.
     */
    private val myDateListener =
        DatePickerDialog.OnDateSetListener { arg0, arg1, arg2, arg3 ->
            showDate(arg1, arg2 + 1, arg3)
        }

    @SuppressLint("SetTextI18n")
    private fun showDate(year: Int, month: Int, day: Int) {
        val a: String = day.toString() + ""
        val b: String = month.toString() + ""
        var day2: String = a
        var month2: String = b
        if (day < 10)
            day2 = "0$a"
        if (month < 10)
            month2 = "0$b"
        findViewById<TextInputEditText>(R.id.fecha).setText("" + year + "-" + month2 + "-" + day2)
    }

    /**
     * Inserts a new row from the form. fecha_hora and estado = 1 are set only here. For sitio, a
     * chosen spinner position p is read as listaCuartel[p-1], so position 2 stores
     * listaCuartel[1].valor1; the prompt stores 0.
     */
    fun guardar() {
        val datos = ContentValues()
        datos.put(
            "sitio",
            if (findViewById<Spinner>(R.id.spnCuartel).selectedItem != resources.getString(R.string.Seleccione_cuartel))
                listaCuartel[findViewById<Spinner>(R.id.spnCuartel).selectedItemPosition - 1].valor1 else 0
        )
        datos.put("supervisor", "" + findViewById<TextInputEditText>(R.id.supervisor).text)
        datos.put("frecuencia", findViewById<Spinner>(R.id.spnFrecuencia).selectedItemPosition)
        datos.put("obs", "" + findViewById<TextInputEditText>(R.id.obs).text)
        datos.put("nombre", "" + findViewById<TextInputEditText>(R.id.nombre).text)
        datos.put("firma", firma_responsable)
        datos.put("fecha", "" + findViewById<TextInputEditText>(R.id.fecha).text)
        datos.put("usuario", usuario)
        datos.put("id_predio", campo)
        datos.put("fecha_hora", generales.obtenerFechaHora())
        datos.put("estado", 1)
        Log.e("insert", datos.toString())
        db.insert("cloracion_agua", null, datos)
        setResult(1, intent);
        finish()
    }

    /**
     * Writes the same form fields as guardar into the row whose id_interno matches, but leaves
     * fecha_hora and estado as they already are.
     */
    fun Editar() {
        val datos = ContentValues()
        datos.put(
            "sitio",
            if (findViewById<Spinner>(R.id.spnCuartel).selectedItem != resources.getString(R.string.Seleccione_cuartel))
                listaCuartel[findViewById<Spinner>(R.id.spnCuartel).selectedItemPosition - 1].valor1 else 0
        )
        datos.put("supervisor", "" + findViewById<TextInputEditText>(R.id.supervisor).text)
        datos.put("frecuencia", findViewById<Spinner>(R.id.spnFrecuencia).selectedItemPosition)
        datos.put("obs", "" + findViewById<TextInputEditText>(R.id.obs).text)
        datos.put("nombre", "" + findViewById<TextInputEditText>(R.id.nombre).text)
        datos.put("firma", firma_responsable)
        datos.put("fecha", "" + findViewById<TextInputEditText>(R.id.fecha).text)
        datos.put("usuario", usuario)
        datos.put("id_predio", campo)

        Log.e("update", datos.toString())

        db.update("cloracion_agua", datos, "id_interno=$id_interno", null)
        setResult(1, intent)
        finish()
    }

    /**
     * Reads columns by their position in the select list (0 sitio through 6 fecha) and uses only
     * the first row; when no row matches, the form stays empty.
     */
    fun getDato() {
        val c: Cursor = db.rawQuery(
            "select sitio,supervisor,frecuencia,obs,nombre,firma,fecha from cloracion_agua where id_interno =$id_interno", null
        )

        if (c.moveToFirst()) {
            findViewById<Spinner>(R.id.spnCuartel).setSelection(posicionSpnCuarteles(c.getInt(0)))
            findViewById<TextInputEditText>(R.id.supervisor).setText(c.getString(1))
            findViewById<Spinner>(R.id.spnFrecuencia).setSelection(c.getInt(2))
            findViewById<TextInputEditText>(R.id.obs).setText(c.getString(3))
            findViewById<TextInputEditText>(R.id.nombre).setText(c.getString(4))
            firma_responsable = c.getString(5)
            findViewById<TextInputEditText>(R.id.fecha).setText(c.getString(6))

            // If the signature file cannot be found, the error is only logged and the signature
            // image stays blank, while firma_responsable keeps the stored path.
            try {
                val anotherBitmap =
                    ImageLoader.getInstance().setPath(firma_responsable).setSize(1024, 1024)
                        .load()
                findViewById<ImageView>(R.id.firma).setImageBitmap(anotherBitmap)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
            // In read-only mode the spinners are disabled and the text fields lose focusability,
            // so they cannot be typed into; the date stays protected by the noEditar check in the
            // calendar listener.
            if (noEditar == 1) {
                findViewById<Spinner>(R.id.spnCuartel).isEnabled = false
                findViewById<Spinner>(R.id.spnFrecuencia).isEnabled = false
                findViewById<TextInputEditText>(R.id.nombre).isFocusable = false
                findViewById<TextInputEditText>(R.id.obs).isFocusable = false
                findViewById<TextInputEditText>(R.id.supervisor).isFocusable = false
                findViewById<TextInputEditText>(R.id.nombre).isFocusableInTouchMode = false
                findViewById<TextInputEditText>(R.id.obs).isFocusableInTouchMode = false
                findViewById<TextInputEditText>(R.id.supervisor).isFocusableInTouchMode = false
            }
        }
        c.close()
    }

    /**
     * Shows the drawing dialog; opc 1 selects the responsible-signature title and any other value
     * the evaluated-signature title. The dialog cannot be dismissed from outside, so only its
     * buttons close it. On save, a drawn bitmap is written with GuardarFirma; on success it is
     * shown and its path is kept, on failure an error notice appears, and the dialog closes in
     * every case.
     */
    fun PanelFirma(opc: Int) {
        val builder = AlertDialog.Builder(this)
        // This assigns the class-level mView, so each opening of the panel replaces the view it
        // held before.
        mView = layoutInflater.inflate(R.layout.panel_firma, null)
        val titulo = mView.findViewById<TextView>(R.id.titulo)
        val guardar = mView.findViewById<Button>(R.id.guardar)
        val salir = mView.findViewById<Button>(R.id.salir)
        val borrar = mView.findViewById<Button>(R.id.borrar)
        val mpanel = mView.findViewById<PanelFirma>(R.id.panel)

        if (opc == 1) {
            titulo.text = resources.getText(R.string.Firma_Responsable)
        } else {
            titulo.text = resources.getText(R.string.Firma_Evaluado)
        }

        builder.setView(mView)
        builder.setCancelable(false)
        val dialog = builder.create()
        dialog.show()

        borrar.setOnClickListener(View.OnClickListener {
            mpanel.NuevoDibujo()
        })

        salir.setOnClickListener(View.OnClickListener {
            dialog.cancel()
        })

        guardar.setOnClickListener(View.OnClickListener {
            val bmp = mpanel.firma
            if (bmp != null) {
                val path_temp = GuardarFirma(bmp)
                if (path_temp.length > 0) {
                    findViewById<ImageView>(R.id.firma).setImageBitmap(bmp)
                    firma_responsable = path_temp
                } else {
                    val generales = FuncionesGenerales()
                    generales.notificacion(resources.getString(R.string.error_guardar), 1, this)
                }
            }
            dialog.cancel()
        })
    }

    /**
     * Returns the path of the written file, or an empty string when the directory cannot be
     * created or writing fails; callers treat an empty result as failure.
     */
    fun GuardarFirma(bmp: Bitmap): String {
        val file = File(Environment.getExternalStorageDirectory(), MEDIA_DIRECTORY)
        var isDirectoryCreated = file.exists()

        if (!isDirectoryCreated)
            isDirectoryCreated = file.mkdirs()

        return if (isDirectoryCreated) {
            // The file name is the current time in whole seconds since the epoch.
            val imageName = (System.currentTimeMillis() / 1000).toString() + ".jpg"
            mPath = Environment.getExternalStorageDirectory()
                .toString() + File.separator + MEDIA_DIRECTORY + File.separator + imageName
            val newFile = File(mPath)
            try {
                val fos = FileOutputStream(newFile)
                // use closes the stream even when compress or flush throws, and the catch blocks
                // below then turn the error into an empty path.
                fos.use {
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, fos)
                    fos.flush()
                }
                mPath
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                ""
            } catch (e1: IOException) {
                e1.printStackTrace()
                ""
            }
        } else
            ""

    }


    /**
     * Shows the current signature file in a dialog with the observation field hidden. Delete
     * removes the file, clears firma_responsable and blanks the form image. Save closes this
     * dialog and opens PanelFirma so a new signature can be drawn.
     */
    fun EditarFirma(foto: String, opc: Int) {
        val builder = AlertDialog.Builder(this)
        val mView = layoutInflater.inflate(R.layout.editar_fotos, null)
        val guardar = mView.findViewById<Button>(R.id.guardar)
        val salir = mView.findViewById<Button>(R.id.salir)
        val borrar = mView.findViewById<Button>(R.id.borrar)
        mView.findViewById<TextInputLayout>(R.id.txt_obser).visibility = View.GONE
        val fotos = mView.findViewById<ImageView>(R.id.fotos)
        try {
            val anotherBitmap =
                ImageLoader.getInstance().setPath(foto).setSize(1024, 1024).load()
            fotos.setImageBitmap(anotherBitmap)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        builder.setCancelable(false)
        builder.setView(mView)
        val dialog = builder.create()
        dialog.show()
        salir.setOnClickListener(View.OnClickListener {
            dialog.cancel()
        })
        borrar.setOnClickListener(View.OnClickListener {
            val fdelete = File(foto)
            fdelete.delete()
            firma_responsable = ""
            findViewById<ImageView>(R.id.firma).setImageResource(0)
            dialog.cancel()
        })

        guardar.setOnClickListener(View.OnClickListener {
            dialog.cancel()
            PanelFirma(opc)
        })
    }

    /**
     * Only for a new record does the back key ask for confirmation; finish runs only from the
     * positive button.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && id_interno == 0) {
            val builder = AlertDialog.Builder(this)

            //define el titulo
            builder.setTitle(resources.getString(R.string.Alerta))
            //define un mensaje
            builder.setMessage(resources.getString(R.string.quiere_salir))
            //define un boton como positivo
            builder.setPositiveButton(
                resources.getString(R.string.si_)
            ) { arg0, arg1 ->
                finish()
            }
            //define un boton como negativo.
            builder.setNegativeButton(
                resources.getString(R.string.Cancelar)
            ) { dialog, arg1 -> dialog.cancel() }

            //crea el AlertDialog
            val alertDialog = builder.create()
            //Muestra el alertDialog
            alertDialog.show()
            // super.onKeyDown is not reached for this key, so closing the screen is left to the
            // dialog's positive button.
            return false

        }
        return super.onKeyDown(keyCode, event)
    }

    @SuppressLint("Recycle")
    fun getListaCuarteles(): List<String> {
        val listaSpinner: MutableList<String> =
            ArrayList() // para el spinner
        listaCuartel.clear()
        var nombre = ""
        val primerDato = resources.getString(R.string.Seleccione_cuartel)
        listaSpinner.add(primerDato)

        val c: Cursor = db.rawQuery(
            "select id_cuartel,nombre_cuartel from cuarteles where campo=?  ORDER BY cuarteles.nombre_cuartel ASC",
            arrayOf(campo)
        )

        if (c.moveToFirst()) {
            do {
                listaCuartel.add(Item(c.getInt(0), c.getString(1)))
                nombre = c.getString(1)
                listaSpinner.add(nombre)
            } while (c.moveToNext())
        }
        c.close()
        return listaSpinner
    }

    /**
     * Returns the spinner position of the first cuartel whose id equals valor, which is its list
     * index plus one; when none matches (for example a stored sitio of 0) it returns 0, the
     * prompt.
     */
    fun posicionSpnCuarteles(valor: Int): Int {
        var position = 0
        for (i in 0..listaCuartel.size - 1) {
            if (listaCuartel[i].valor1 == valor) {
                position = i + 1

                break
            }
        }
        return position
    }

    /**
     * Signature files go in MEDIA_DIRECTORY, "AppSofia/Image", under the external storage root.
     */
    companion object {
        //directorios
        private const val APP_DIRECTORY = "AppSofia/"
        private const val MEDIA_DIRECTORY = APP_DIRECTORY + "Image"
    }
}
