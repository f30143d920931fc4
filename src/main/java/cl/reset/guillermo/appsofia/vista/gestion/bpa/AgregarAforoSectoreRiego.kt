/*
 * Shows a form for one row of the aforos_sector_riego table and inserts it, updates it or only
 * displays it, depending on the intent extras. onCreate reads the extras and opens the database.
 * When id_interno is nonzero, it loads the row through getDato before the save button is wired,
 * and the button then calls Editar; otherwise it calls guardar. When noEditar is 1 the save button
 * is hidden, the date picker does nothing and getDato makes the loaded text fields non-focusable.
 * Both save paths set result code 1 and close the activity, and the back key asks for confirmation
 * only while adding a new row.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales
import kotlinx.android.synthetic.main.activity_agregar_aforo_sectore_riego.*
import java.util.Calendar

class AgregarAforoSectoreRiego : AppCompatActivity() {
    lateinit var bd_sofia: BD_Sofia
    lateinit var generales: FuncionesGenerales
    lateinit var db: SQLiteDatabase
    private var year = 0
    private var month = 0
    private var day = 0
    lateinit var calendar: Calendar
    /**
     * 1 switches the screen to read-only viewing; any other value, including the default 0 when
     * the extra is absent, leaves it editable.
     */
    var noEditar = 0

    /**
     * 0 means a new row; any other value is the id_interno key of the row to load and update.
     */
    private var id_interno = 0
    private var usuario = ""
    private var campo = "0"

    /**
     * DatePickerDialog reports a 0-based month, so 1 is added before formatting.
     */
    private val myDateListener: DatePickerDialog.OnDateSetListener = DatePickerDialog.OnDateSetListener { _, selectedYear, selectedMonth, selectedDay ->
        showDate(selectedYear, selectedMonth + 1, selectedDay)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_agregar_aforo_sectore_riego)
        val bundle = intent.extras
        if (bundle != null) {
            // Kotlin's toString on a null String gives the text null, so a missing user or campo
            // extra is stored as that text instead of keeping the defaults.
            usuario = bundle.getString("user").toString()
            campo = bundle.getString("campo").toString()
            id_interno = bundle.getInt("id_interno", 0)
            noEditar = bundle.getInt("noEditar",0)
        }

        generales = FuncionesGenerales()
        bd_sofia = BD_Sofia(this)
        db = bd_sofia.readableDatabase
        calendar = Calendar.getInstance()
        // The picker always opens on today's date, because these fields are set once here and
        // never updated from the chosen date.
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH)
        day = calendar.get(Calendar.DAY_OF_MONTH)

        title = resources.getString(R.string.Agregar_aforo_sectores_riego)






        calendario.setOnClickListener {
            if(noEditar==0) {
                DatePickerDialog(this, myDateListener, year, month, day).show()
            }
        }


        volver.setOnClickListener {
            finish()
        }

        if(id_interno != 0){
            guardar.text = resources.getText(R.string.editar)
            title = resources.getString(R.string.Editar_aforo_sectores_riego)
            getDato()

        }

        guardar.setOnClickListener {
            if (id_interno != 0) {
                Editar()
            } else {
                guardar()
            }

        }

        // This check runs after the edit branch, so its read-only title replaces the edit title.
        if(noEditar==1){
            guardar.visibility = View.GONE
            title = resources.getString(R.string.Aforo_sectores_riego)
        }


    }

    /**
     * Zero-pads day and month to two digits in year-month-day order; for example month 3 and day 7
     * give -03-07 after the year.
     */
    private fun showDate(year: Int, month: Int, day: Int) {
        var str_day = day.toString() + ""
        var str_month = month.toString() + ""
        if (day < 10) {
            str_day = "0" + str_day
        }
        if (month < 10) {
            str_month = "0$str_month"
        }
        fecha.setText(year.toString() + "-" + str_month + "-" + str_day)
    }

    fun guardar(){
        val registro = ContentValues()
        registro.put("id_predio",campo)
        registro.put("usuario", usuario)
        registro.put("fecha", fecha.text.toString())
        registro.put("variedad", variedad.text.toString())
        registro.put("sector", sector.text.toString())
        registro.put("centro_de_costo",centroCosto.text.toString())
        registro.put("lts_min", lts_min.text.toString())
        registro.put("presion", presion.text.toString())
        registro.put("encargado", encargado.text.toString())
        registro.put("fecha_creacion",generales.obtenerFecha())
        // Only inserts set estado to 1; Editar leaves the stored estado as it was.
        registro.put("estado",1)
        Log.e("insert",registro.toString())
        db.insert("aforos_sector_riego", null, registro)

        setResult(1, intent)
        finish()
    }

    /**
     * Writes the same columns as guardar except estado, and overwrites fecha_creacion with a fresh
     * obtenerFecha value; the where clause matches the row by id_interno.
     */
    fun Editar(){
        val registro = ContentValues()
        registro.put("id_predio",campo)
        registro.put("usuario", usuario)
        registro.put("fecha", fecha.text.toString())
        registro.put("variedad", variedad.text.toString())
        registro.put("sector", sector.text.toString())
        registro.put("centro_de_costo",centroCosto.text.toString())
        registro.put("lts_min", lts_min.text.toString())
        registro.put("presion", presion.text.toString())
        registro.put("encargado", encargado.text.toString())
        registro.put("fecha_creacion",generales.obtenerFecha())
        Log.e("update",registro.toString())
        db.update("aforos_sector_riego", registro, "id_interno=$id_interno", null)

        setResult(1, intent)
        finish()
    }


    fun getDato(){
        // Columns are read by position, so the select list order must match the indexes used
        // below. If no row matches, the fields stay empty and the read-only locking is not
        // applied.
        val c: Cursor = db.rawQuery("select fecha,variedad,sector,centro_de_costo,lts_min,presion,encargado from aforos_sector_riego where id_interno =$id_interno", null)
        if (c.moveToFirst()) {
            fecha.setText(c.getString(0))

            variedad.setText(c.getString(1))
            sector.setText(c.getString(2))
            centroCosto.setText(c.getString(3))
            lts_min.setText(c.getString(4))
            presion.setText(c.getString(5))
            encargado.setText(c.getString(6))

            if(noEditar==1){
                variedad.isFocusable = false
                variedad.isFocusableInTouchMode = false

                sector.isFocusable = false
                sector.isFocusableInTouchMode = false

                centroCosto.isFocusable = false
                centroCosto.isFocusableInTouchMode = false

                lts_min.isFocusable = false
                lts_min.isFocusableInTouchMode = false

                presion.isFocusable = false
                presion.isFocusableInTouchMode = false

                encargado.isFocusable = false
                encargado.isFocusableInTouchMode = false

            }
        }
        c.close()

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only while adding a new row: the default handling in super is skipped and the activity
        // closes only if the user confirms. In edit or view mode back behaves normally.
        if (keyCode == KeyEvent.KEYCODE_BACK && id_interno == 0) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(resources.getString(R.string.Alerta))
            builder.setMessage(resources.getString(R.string.quiere_salir))
            builder.setPositiveButton(resources.getString(R.string.si_)) { _, _ -> finish() }
            builder.setNegativeButton(resources.getString(R.string.Cancelar)) { dialog, id -> dialog.cancel() }
            builder.create().show()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }


}
