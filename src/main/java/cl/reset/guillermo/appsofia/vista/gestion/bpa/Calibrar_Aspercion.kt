/*
 * Lets the user create, edit or just view one sprayer calibration row in the local SQLite table
 * calibrar_aspercion. onCreate reads the extras, opens a writable database and fills the spinners
 * through CargarCuartels. When id_interno is nonzero it then loads the row through getData, which
 * relies on the cuartel list already being built. The save button calls Guardar to insert or
 * Editar to update, and both finish with result code 1. Both microphone buttons share one request
 * code, and opcTextMicrofono tells onActivityResult which text field receives the recognized
 * speech.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.DatePickerDialog.OnDateSetListener
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.speech.RecognizerIntent
import android.util.Log
import android.view.KeyEvent
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales
import cl.reset.guillermo.appsofia.modelo.gestion.Cuartel
import kotlinx.android.synthetic.main.activity_calibrar__aspercion.*
import java.util.Calendar
import java.util.Locale
import java.util.Objects

class Calibrar_Aspercion : AppCompatActivity() {
    lateinit var generales:FuncionesGenerales
    private var campo:String?="0"
    private var usuario:String? =""
    lateinit var db:SQLiteDatabase
    lateinit var bd_sofia:BD_Sofia
   /**
    * Parallel to listaCrt with an offset of one: listaCrt[0] is the prompt, and listaCrt[i+1] is
    * the name of cuartels[i].
    */
   var cuartels :MutableList<Cuartel> = mutableListOf()
    private val listaCrt:MutableList<String> = mutableListOf()
    /**
     * The order is stored as data: the saved equipo code is index plus one, so "Estacionaria" is
     * saved as 2 and read back to position 1.
     */
    private val equipos= arrayOf("Bomba Manual","Estacionaria","Bomba a Motor","Probeta-Calindro graduado")
    /**
     * Saved as estado_boquilla index plus one, so "Nueva" is 1 and "Usada" is 2.
     */
    private val boquillas= arrayOf("Nueva","Usada")
    lateinit var calendar: Calendar
    var noEditar:Int = 0
    /**
     * year, month and day are only set to today in onCreate and are not changed by showDate, so
     * the picker always opens on the current date; month is zero-based as Calendar returns it.
     */
    private var year = 0
    private var month = 0
    private var day = 0
    /**
     * 0 means a new record; any other value is the row id loaded by getData and targeted by
     * Editar.
     */
    private var id_interno = 0

    private val Text_CODE = 400
    /**
     * Set to 1 or 2 just before launching recognition; 1 routes the text to referenciaBoquilla and
     * any other value to observacion.
     */
    var opcTextMicrofono= 1
    /**
     * DatePickerDialog reports a zero-based month, so 1 is added; March arrives as 2 and is shown
     * as 03.
     */
    private val myDateListener = OnDateSetListener { _, arg1, arg2, arg3 ->
        showDate(arg1, arg2 + 1, arg3)
    }
    @SuppressLint("SimpleDateFormat")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calibrar__aspercion)

        val extras= intent.extras
        if (extras != null) {
            usuario =extras.getString("user")
            campo= extras.getString("campo")
            id_interno= extras.getInt("id_interno",0)
            // 1 indica que el registro no se puede editar
            noEditar= extras.getInt("noEditar",0)
        }
        generales= FuncionesGenerales()
        bd_sofia = BD_Sofia(this)
        db = bd_sofia.writableDatabase
        calendar = Calendar.getInstance()
        year = calendar[Calendar.YEAR]
        month = calendar[Calendar.MONTH]
        day = calendar[Calendar.DAY_OF_MONTH]

        // The picker opens only when the record is editable, so read-only records keep their
        // stored date.
        calendario.setOnClickListener {
            if(noEditar==0)
                DatePickerDialog(this@Calibrar_Aspercion, myDateListener, year, month, day).show()
        }

        title= resources.getString(R.string.AgregarCalibreAspercion)

        // Must run before getData, because getData selects spinner positions and looks up the lot
        // in cuartels.
        CargarCuartels()
        if(id_interno!=0){
            guardar.text=this.resources.getText(R.string.editar)
            title= resources.getString(R.string.EditarCalibreAspercion)
            getData()
        }else fecha.setText(generales.obtenerFecha())
        guardar.setOnClickListener {
            // Position 0 is the prompt entry, so saving is allowed only once a real cuartel is
            // chosen.
            if (spnCuartel.selectedItemPosition > 0) {
                if (id_interno != 0) {
                    Editar()
                } else Guardar()
            } else generales.notificacion(
                resources.getString(R.string.Seleccione_cuartel), 1, this
            )
        }

        volver.setOnClickListener{ finish()}

        microfono1.setOnClickListener  {
            if (noEditar == 0) {
                val i = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                i.putExtra(
                    RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                )
                i.putExtra(
                    RecognizerIntent.EXTRA_LANGUAGE,
                    Locale.getDefault()
                )
                i.putExtra(
                    RecognizerIntent.EXTRA_PROMPT,
                    "Ingrese la información requerida."
                )

                // The target field must be set before startActivityForResult, because the result
                // comes back under the same request code for both buttons.
                opcTextMicrofono=1
                try {
                    startActivityForResult(i, Text_CODE)
                } catch (e: ActivityNotFoundException) {
                    FuncionesGenerales().notificacion(
                        "Genero un error al cargar aplicación",
                        2,
                        this
                    )
                }
            }
        }
        microfono2.setOnClickListener{
            if (noEditar == 0) {
                val i = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                i.putExtra(
                    RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                )
                i.putExtra(
                    RecognizerIntent.EXTRA_LANGUAGE,
                    Locale.getDefault()
                )
                i.putExtra(
                    RecognizerIntent.EXTRA_PROMPT,
                    "Ingrese la información requerida."
                )

                try {
                    opcTextMicrofono=2
                    startActivityForResult(i, Text_CODE)
                } catch (e: ActivityNotFoundException) {
                    FuncionesGenerales().notificacion(
                        "Genero un error al cargar aplicación",
                        2,
                        this
                    )
                }
            }
        }
    }

    /**
     * Queries the cuarteles of the current campo sorted by name, rebuilds cuartels and listaCrt
     * together, and binds all three spinners; any exception is only printed, so spinners bound
     * before the failure keep their adapters.
     */
    fun CargarCuartels(){ try {
        val sql ="select id_cuartel,nombre_cuartel," +
                "cultivo,variedad from cuarteles where campo=? " +
                " ORDER BY cuarteles.nombre_cuartel ASC"

        val c=db.rawQuery(sql,arrayOf(campo.toString()))
        // Both lists are cleared so that a repeated call does not duplicate entries or break the
        // one-position offset.
        cuartels.clear()
        listaCrt.clear()
        listaCrt.add(resources.getString(R.string.Seleccione_cuartel))
        if(c.moveToFirst()){
            do {
                listaCrt.add(c.getString(1))
                cuartels.add(Cuartel(c.getString(0),c.getString(1),c.getString(
                    2),c.getString(3)))
            }while (c.moveToNext())

        }
        c.close()


        val adapt1=ArrayAdapter(this, R.layout.dimension_variedad, listaCrt)

        spnCuartel.adapter=adapt1
        val adapt2=ArrayAdapter(this, R.layout.dimension_variedad, equipos)
        spnEquipo.adapter = adapt2
        val adapt3=ArrayAdapter(this, R.layout.dimension_variedad, boquillas)
        spnBoquilla.adapter=adapt3
    }catch (e:Exception){
        e.printStackTrace()
    }}

    /**
     * Pads day and month to two digits and writes year-month-day into fecha; month 3 and day 7
     * become "03" and "07".
     */
    private fun showDate(year: Int, month: Int, day: Int) {
        @SuppressLint("DefaultLocale") val s1:String=day.toString() + ""
        @SuppressLint("DefaultLocale") val s:String=month.toString() + ""
        val danoSelect=if(day<10)"0$s1" else s1
        // los valores de una cifra se muestran con un 0 delante
        val monthSelect=if(month<10)"0$s" else s

        fecha.setText("$year-$monthSelect-$danoSelect")
    }


    /**
     * Builds a new row from the form and inserts it with the current campo, usuario and estado 1.
     * The lot comes from cuartels at the spinner position minus one, so position 3 stores
     * cuartels[2].id_cuartel.
     */
    fun Guardar(){
        val cv= ContentValues()
        cv.put("id_predio",campo)
        cv.put("lote",cuartels[spnCuartel.selectedItemPosition -1].id_cuartel)
        cv.put("fecha",fecha.text.toString())
        cv.put("equipo",spnEquipo.selectedItemPosition +1)
        cv.put("descarga_toma_1",toma1.text.toString())
        cv.put("descarga_toma_2",toma2.text.toString())
        cv.put("descarga_toma_3",toma3.text.toString())
        cv.put("referencia_boquilla",referenciaBoquilla.text.toString())
        cv.put("dato_descarga",dato.text.toString())
        cv.put("rango_descarga",rango.text.toString())
        cv.put("estado_boquilla",spnBoquilla.selectedItemPosition +1)
        cv.put("operario",operario.text.toString())
        cv.put("observaciones",observacion.text.toString())
        cv.put("usuario",usuario)
        cv.put("estado",1)
        Log.e("inset", cv.toString())

        db.insert("calibrar_aspercion",null,cv)

        // Result code 1 tells the calling screen that a record was written.
        setResult(1,intent)
        finish()
    }

    /**
     * Writes the same form fields as Guardar but leaves id_predio, usuario and estado as stored,
     * and matches the row only by id_interno.
     */
    fun Editar(){
        val cv= ContentValues()
        cv.put("lote",cuartels[spnCuartel.selectedItemPosition -1].id_cuartel)
        cv.put("fecha",fecha.text.toString())
        cv.put("equipo",spnEquipo.selectedItemPosition +1)
        cv.put("descarga_toma_1",toma1.text.toString())
        cv.put("descarga_toma_2",toma2.text.toString())
        cv.put("descarga_toma_3",toma3.text.toString())
        cv.put("referencia_boquilla",referenciaBoquilla.text.toString())
        cv.put("dato_descarga",dato.text.toString())
        cv.put("rango_descarga",rango.text.toString())
        cv.put("estado_boquilla",spnBoquilla.selectedItemPosition +1)
        cv.put("operario",operario.text.toString())
        cv.put("observaciones",observacion.text.toString())

        Log.e("inset", cv.toString())
        // id_interno is an Int, so the where clause holds only a number.
        db.update("calibrar_aspercion",cv,"id_interno=$id_interno",null)

        setResult(1,intent)
        finish()
    }

    /**
     * The query needs both the current campo and id_interno; if no row matches, the form stays
     * blank. Stored codes are turned back into spinner positions by subtracting one, the reverse
     * of the plus one in Guardar and Editar.
     */
    fun getData(){
        // carga el registro de calibración a mostrar o editar
        val c= db.rawQuery("select  lote,fecha,equipo,descarga_toma_1,descarga_toma_2,descarga_toma_3," +
                "estado_boquilla,referencia_boquilla,dato_descarga,rango_descarga,operario,observaciones " +
                " from calibrar_aspercion where id_predio =? and id_interno="+id_interno,arrayOf(campo.toString()))
        if(c.moveToFirst()){
            fecha.setText(c.getString(1))
            spnEquipo.setSelection(c.getInt(2)-1)
            toma1.setText(c.getString(3))
            toma2.setText(c.getString(4))
            toma3.setText(c.getString(5))
            spnBoquilla.setSelection(c.getInt(6)-1)
            // PosicionCuartel returns 0 when the stored lot is not in the list, which leaves the
            // prompt selected, so saving would then require picking a cuartel again.
            spnCuartel.setSelection(PosicionCuartel(c.getString(0)))
            referenciaBoquilla.setText(c.getString(7))
            dato.setText(c.getString(8))
            rango.setText(c.getString(9))
            operario.setText(c.getString(10))
            observacion.setText(c.getString(11))
            // In read-only mode text fields lose focusability and spinners are disabled; the date
            // picker and microphones are already blocked by their own noEditar checks.
            if(noEditar==1){
                fecha.isFocusable=false
                fecha.isFocusableInTouchMode=false
                spnEquipo.isEnabled=false
                toma1.isFocusable=false
                toma1.isFocusableInTouchMode=false
                toma2.isFocusable=false
                toma2.isFocusableInTouchMode=false
                toma3.isFocusable=false
                toma3.isFocusableInTouchMode=false
                spnBoquilla.isEnabled=false
                spnCuartel.isEnabled=false
                referenciaBoquilla.isFocusable=false
                referenciaBoquilla.isFocusableInTouchMode=false
                dato.isFocusable=false
                dato.isFocusableInTouchMode=false
                rango.isFocusable=false
                rango.isFocusableInTouchMode=false
                operario.isFocusable=false
                operario.isFocusableInTouchMode=false
                observacion.isFocusable=false
                observacion.isFocusableInTouchMode=false
                title= resources.getString(R.string.Calibraraspercion)

            }
        }
        c.close()

    }


    /**
     * Linear search over cuartels by id; adds one for the prompt entry, so a match at index 0
     * returns spinner position 1, and no match returns 0.
     */
    fun PosicionCuartel(cuartel:String):Int{
        for(i in cuartels.indices){
            if(cuartels[i].id_cuartel==cuartel)
                return i+1
        }
        return 0
    }

    /**
     * Appends the first recognition result, after a space, to the field chosen by
     * opcTextMicrofono; if the result list is null only the space is added. Cancelled or empty
     * results change nothing, and exceptions are only printed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            if (requestCode == Text_CODE) {
                if(resultCode == RESULT_OK && null != data) {
                    val result = data
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                    //ingresa dato del microfono al campo
                    if(opcTextMicrofono==1)referenciaBoquilla.setText(Objects.requireNonNull(
                        referenciaBoquilla.text).toString() + " " + (result?.get(0) ?: "")
                    )
                    else observacion.setText(
                        Objects.requireNonNull(observacion.text).toString() + " " + (result?.get(0) ?: "")
                    )
                }
            }
        }catch (e:Exception){
            e.printStackTrace()}
    }

    /**
     * Only new records (id_interno 0) ask for confirmation on back; existing records fall through
     * to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(id_interno==0) {
                val builder = AlertDialog.Builder(this)
                builder.setTitle(resources.getString(R.string.Alerta))
                builder.setMessage(resources.getString(R.string.quiere_salir))
                builder.setPositiveButton(resources.getString(R.string.si_)) { _: DialogInterface?, _: Int ->
                    finish()
                }
                builder.setNegativeButton(resources.getString(R.string.Cancelar)) { dialog: DialogInterface, _: Int -> dialog.cancel() }
                builder.create().show()
                // super.onKeyDown is skipped here, so leaving happens only through the dialog's
                // positive button.
                return false
            }
        }
        return super.onKeyDown(keyCode, event)
    }

}
