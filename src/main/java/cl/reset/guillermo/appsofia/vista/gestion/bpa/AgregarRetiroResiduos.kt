/*
 * Handles adding, editing or viewing one waste-removal record in the local SQLite table
 * retiro_residuos. onCreate reads the caller's extras, fills the site spinner from the cuarteles
 * of the given campo and the classification spinner, and when id_interno is nonzero loads the
 * stored row into the form through getDato. listaCuartel runs parallel to the site spinner but one
 * place behind it, because position 0 holds a prompt entry; saving and posicionSpnCuarteles both
 * rely on that offset. The save button inserts or updates the row, returns result code 1 and
 * closes the screen, while noEditar set to 1 hides that button and locks the fields.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa

import android.app.DatePickerDialog
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.Log
import android.widget.ArrayAdapter
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales
import cl.reset.guillermo.appsofia.modelo.gestion.Item
import kotlinx.android.synthetic.main.activity_agregar_retiro_residuos.*
import java.util.Calendar

class AgregarRetiroResiduos : AppCompatActivity() {
    lateinit var generales: FuncionesGenerales
    lateinit var bd_sofia: BD_Sofia
    private var day: Int = 0
    private var month: Int = 0
    private var year: Int = 0
    private var usuario = ""
    /**
     * Serves both as id_predio on save and as the filter for cuarteles, so with no extras the form
     * lists and saves under "0".
     */
    private var campo = "0"
    var listClasif: MutableList<String> = mutableListOf()
    /**
     * A value of 1 turns the screen into a read-only view of an existing record.
     */
    var noEditar = 0
    lateinit var db: SQLiteDatabase
    /**
     * Filled only by getListaCuarteles; entry i holds the site shown at spinner position i + 1.
     */
    var listaCuartel = mutableListOf<Item>()
    /**
     * A value of 0 means a new record; any other value names the row that getDato loads and Editar
     * updates.
     */
    private var id_interno: Int = 0
    lateinit var calendar: Calendar
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agregar_retiro_residuos)
        val b = this.intent.extras
        if (b != null) {
            usuario = b.getString("user").toString()
            campo = b.getString("campo").toString()
            id_interno = b.getInt("id_interno",0)
            noEditar = b.getInt("noEditar",0)
        }
        listClasif.add(resources.getString(R.string.peligroso))
        listClasif.add(resources.getString(R.string.no_peligroso))
        generales = FuncionesGenerales()
        bd_sofia = BD_Sofia(this)
        db = bd_sofia.readableDatabase
        //calendario
        calendar = Calendar.getInstance()
        // The date picker always opens on today's date, not on the fecha loaded from an existing
        // record.
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH)
        day = calendar.get(Calendar.DAY_OF_MONTH)


        title = resources.getString(R.string.agregar_retiro_residuos)

        // The site adapter must be built before getDato runs, because posicionSpnCuarteles reads
        // listaCuartel, which this call fills.
        spnCuartel.adapter =
            ArrayAdapter(this, R.layout.dimension_variedad, getListaCuarteles())
        // Position 0 is the dangerous class and position 1 the non-dangerous one; that position is
        // what gets stored as clasificacion.
        spnClasificacion.adapter =
            ArrayAdapter(this, R.layout.dimension_variedad, listClasif)


        calendario.setOnClickListener {
            if (noEditar == 0)
                DatePickerDialog(this, myDateListener, year, month, day).show()
        }
        volver.setOnClickListener {
            finish()
        }

        // This runs after both adapters are set, so the setSelection calls in getDato have entries
        // to select.
        if (id_interno != 0) {
            guardar.text = resources.getText(R.string.editar)
            title = resources.getString(R.string.editar_retiro_residuos)
            getDato()

        }

        guardar.setOnClickListener {
            if (id_interno != 0)
                Editar()
            else
                guardar()
        }
        if (noEditar == 1) {
            guardar.visibility = Button.GONE
            title = resources.getString(R.string.retiro_residuos)
        }

    }

    /**
     * DatePicker months are zero-based, so one is added before formatting.
     */
    private val myDateListener =
        DatePickerDialog.OnDateSetListener { _, y, m, d ->
            showDate(
                y,
                m + 1,
                d
            )
        }

    /**
     * Pads day and month to two digits, so month 3 and day 7 become "03" and "07", and writes the
     * date as year-month-day.
     */
    private fun showDate(year: Int, month: Int, day: Int) {
        var dia: String = day.toString() + ""
        var mes: String = month.toString() + ""
        if (day < 10) {
            dia = "0$dia"
        }
        if (month < 10) {
            mes = "0$month"
        }

        fecha.setText("$year-$mes-$dia")
    }

    fun guardar() {
        val insert = ContentValues()

        insert.put("id_predio", campo)
        insert.put("usuario", usuario)
        insert.put("fechahora", generales.obtenerFechaHora())
        // Maps the spinner position back to a site id by removing the prompt offset: position 3
        // reads listaCuartel[2].valor1, while the prompt entry stores 0.
        insert.put(
            "sitio",
            if (spnCuartel.selectedItem != resources.getString(R.string.Seleccione_cuartel))
                listaCuartel[spnCuartel.selectedItemPosition - 1].valor1
            else 0
        )
        insert.put("supervisor", supervisor.text.toString())
        insert.put("fecha", fecha.text.toString())
        insert.put(
            "tipo_residuo",
            tipoResiduo.text.toString()
        )
        insert.put("clasificacion", spnClasificacion.selectedItemPosition)
        insert.put("cantidad", cantidad.text.toString())
        insert.put("guia_despacho", guia.text.toString())
        insert.put("traslado_a", trasladoA.text.toString())
        insert.put("responsable", responsable.text.toString())
        // Only inserts set estado; Editar leaves the stored value unchanged.
        insert.put("estado", 1)
        Log.e("insert", insert.toString())
        db.insert("retiro_residuos", null, insert)

        // Result code 1 tells the calling screen that a row was written.
        setResult(1, intent)
        finish()
    }

    fun Editar() {
        val update = ContentValues()

        update.put("id_predio", campo)
        update.put("usuario", usuario)
        // fechahora is taken again from generales.obtenerFechaHora on every edit, so the row
        // carries the time of its latest save.
        update.put("fechahora", generales.obtenerFechaHora())
        update.put(
            "sitio",
            if (spnCuartel.selectedItem != resources.getString(R.string.Seleccione_cuartel))
                listaCuartel[spnCuartel.selectedItemPosition - 1].valor1
            else 0
        )
        update.put("supervisor", supervisor.text.toString())
        update.put("fecha", fecha.text.toString())
        update.put("tipo_residuo", tipoResiduo.text.toString())
        update.put("clasificacion", spnClasificacion.selectedItemPosition)
        update.put("cantidad", cantidad.text.toString())
        update.put("guia_despacho", guia.text.toString())
        update.put("traslado_a", trasladoA.text.toString())
        update.put("responsable", responsable.text.toString())
        Log.e("update", update.toString())
        // Rewrites every form column of the single row whose id_interno matches this screen's id.
        db.update(
            "retiro_residuos", update, "id_interno=" +
                    id_interno, null
        )

        setResult(1, intent)
        finish()
    }

    fun getDato() {
        // The column order here fixes the cursor indexes 0 to 8 read below.
        val cursor = db.rawQuery(
            "select sitio,supervisor,fecha,tipo_residuo,clasificacion,cantidad,guia_despacho,traslado_a,responsable from retiro_residuos where id_interno =" +
                    id_interno, null
        )
        // If no row matches, the form stays empty and a later save updates nothing.
        if (cursor.moveToFirst()) {
            // Turns the stored site id into a spinner position; an id missing from the list
            // selects the prompt entry.
            spnCuartel.setSelection(posicionSpnCuarteles(cursor.getInt(0)))
            supervisor.setText(cursor.getString(1))
            fecha.setText(cursor.getString(2))
            tipoResiduo.setText(
                cursor.getString(3)
            )
            spnClasificacion.setSelection(cursor.getInt(4))
            cantidad.setText(cursor.getString(5))
            guia.setText(cursor.getString(6))
            trasladoA.setText(cursor.getString(7))
            responsable.setText(cursor.getString(8))
            // In read-only mode the text fields stop taking focus and the spinners are disabled,
            // so the loaded values cannot be changed.
            if (noEditar == 1) {
                fecha.isFocusable = false
                fecha.isFocusableInTouchMode = false
                supervisor.isFocusable = false
                supervisor.isFocusableInTouchMode = false
                tipoResiduo.isFocusable = false
                tipoResiduo.isFocusableInTouchMode = false
                cantidad.isFocusable = false
                cantidad.isFocusableInTouchMode = false
                guia.isFocusable = false
                guia.isFocusableInTouchMode = false
                responsable.isFocusable = false
                responsable.isFocusableInTouchMode = false
                trasladoA.isFocusable = false
                trasladoA.isFocusableInTouchMode = false
                spnCuartel.isEnabled = false
                spnClasificacion.isEnabled = false
            }
        }
        cursor.close()
    }

    //lista de cuarteles que se mostrara en el spinner
    fun getListaCuarteles(): MutableList<String> {
        val listaTraer = mutableListOf<String>()
        // Clearing first keeps listaCuartel aligned with the freshly built name list if this is
        // called again.
        listaCuartel.clear()
        // The prompt sits at position 0, which is why every later index is shifted by one.
        listaTraer.add(resources.getString(R.string.Seleccione_cuartel))
        val cursor =
            db.rawQuery(
                "select id_cuartel,nombre_cuartel from cuarteles where campo=?" +
                        "  ORDER BY cuarteles.nombre_cuartel ASC", arrayOf(campo)
            )

        if (cursor.moveToFirst()) {
            do {
                listaCuartel.add(Item(cursor.getInt(0), cursor.getString(1)))
                listaTraer.add(cursor.getString(1))
            } while (cursor.moveToNext())
        }
        cursor.close()
        return listaTraer
    }

    /**
     * Returns the spinner position for a site id: an id found at listaCuartel index 2 gives 3, and
     * an id not found gives 0, the prompt.
     */
    fun posicionSpnCuarteles(position: Int): Int {
        for (i in 0..listaCuartel.size - 1) {
            if (listaCuartel[i].valor1 == position)
                return i + 1
        }
        return 0
    }
}
