/*
 * Shows a form for entering one water analysis and saves it as a row of the analisis_de_agua
 * SQLite table, filed under the "campo" value passed in the Intent. The Intent extras set the
 * mode. A zero id_interno starts a blank form with the current date and time, and saving inserts a
 * row. A nonzero id_interno loads that row through getData, and saving updates it. With noEditar=1
 * the loaded form is locked read-only and the save button is hidden. The date and time pickers
 * write formatted text into the fields through showDate and sacarHora. Both save paths set result
 * code 1 and close the screen.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales
import com.google.android.material.textfield.TextInputEditText
import java.util.Calendar

class AnalisisAgua : AppCompatActivity() {
    /**
     * Every view is looked up lazily on first access, so none of these may be read before
     * setContentView in onCreate.
     */
    private val FechaRecepcion by lazy { findViewById<TextInputEditText>(R.id.FechaRecepcion) }
    private val SolicitadoPor by lazy { findViewById<TextInputEditText>(R.id.SolicitadoPor) }
    private val CodigoMuestra by lazy { findViewById<TextInputEditText>(R.id.CodigoMuestra) }
    private val SitioMuestreo by lazy { findViewById<TextInputEditText>(R.id.SitioMuestreo) }
    private val horaMuestra by lazy { findViewById<TextInputEditText>(R.id.horaMuestra) }
    private val muestreadoPor by lazy { findViewById<TextInputEditText>(R.id.muestreadoPor) }
    private val estadoTiempo by lazy { findViewById<TextInputEditText>(R.id.estadoTiempo) }
    private val temp by lazy { findViewById<TextInputEditText>(R.id.temp) }
    private val ph by lazy { findViewById<TextInputEditText>(R.id.ph) }
    private val turbiedad by lazy { findViewById<TextInputEditText>(R.id.turbiedad) }
    private val conductividad by lazy { findViewById<TextInputEditText>(R.id.conductividad) }
    private val cloro by lazy { findViewById<TextInputEditText>(R.id.cloro) }
    private val residual by lazy { findViewById<TextInputEditText>(R.id.residual) }
    private val dureza by lazy { findViewById<TextInputEditText>(R.id.dureza) }
    private val alcalinidad by lazy { findViewById<TextInputEditText>(R.id.alcalinidad) }
    private val cloruros by lazy { findViewById<TextInputEditText>(R.id.cloruros) }
    private val sulfatos by lazy { findViewById<TextInputEditText>(R.id.sulfatos) }
    private val nitritos by lazy { findViewById<TextInputEditText>(R.id.nitritos) }
    private val hierro by lazy { findViewById<TextInputEditText>(R.id.hierro) }
    private val aluminio by lazy { findViewById<TextInputEditText>(R.id.aluminio) }
    private val CaliformesTotales by lazy { findViewById<TextInputEditText>(R.id.CaliformesTotales) }
    private val escherichiaColi by lazy { findViewById<TextInputEditText>(R.id.escherichiaColi) }
    private val spnTipoAgua by lazy { findViewById<Spinner>(R.id.spnTipoAgua) }
    private val calendario by lazy { findViewById<ImageView>(R.id.calendario) }
    private val hora by lazy { findViewById<ImageView>(R.id.hora) }
    private val guardar by lazy { findViewById<Button>(R.id.guardar) }
    private val volver by lazy { findViewById<Button>(R.id.volver) }
    /**
     * Written into the usuario column only when a new row is inserted.
     */
    private var usuario: String?=""
    /**
     * Stored as id_predio on insert, and also required to match when getData loads an existing
     * row.
     */
    private var campo: String?="0"
    /**
     * 0 means a new record; any other value is the row key used by getData and Editar.
     */
    private var id_interno=0
    lateinit var generales:FuncionesGenerales
    lateinit var db:SQLiteDatabase
    /**
     * Filled once in onCreate with the current date and time and used only as the pickers'
     * starting values; picking a value does not change them, so a reopened picker starts at the
     * current moment again.
     */
    private var day = 0
    private var month: Int = 0
    private var year: Int = 0
    private var min:Int=0
    private var horas:Int=0
    /**
     * 1 locks the loaded form and hides saving; 0 lets the pickers open.
     */
    var noEditar=0
    lateinit var calendar:Calendar
    lateinit var bd_sofia:BD_Sofia
    /**
     * A spinner position is stored as position+1, so "Tratada" is saved as 1 and the second entry
     * as 2.
     */
    private val tipos= arrayOf("Tratada","Naciniento/Pozo")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_analisis_agua)
        val extras=intent.extras
        if (extras!=null){
            usuario=extras.getString("user")
            campo=extras.getString("campo")
            id_interno=extras.getInt("id_interno",0)
            noEditar=extras.getInt("noEditar",0)
        }
        val context=this
        generales=FuncionesGenerales()
        bd_sofia=BD_Sofia(context)
        // One writable database is kept for the activity's lifetime and shared by the insert, the
        // update and the query.
        db=bd_sofia.writableDatabase
        calendar = Calendar.getInstance()
        year = calendar[Calendar.YEAR]
        // Calendar months are zero-based, which is what DatePickerDialog expects as input.
        month = calendar[Calendar.MONTH]
        horas= calendar[Calendar.HOUR_OF_DAY]
        min= calendar[Calendar.MINUTE]
        day = calendar.get(Calendar.DAY_OF_MONTH)
        val adaptertipos= ArrayAdapter(context,R.layout.dimension_variedad,tipos)
        spnTipoAgua.adapter=adaptertipos
        title=resources.getString(R.string.Agregar_analisis_agua)
        // When noEditar is not 0 the click is ignored, so read-only records cannot be changed
        // through the pickers.
        calendario.setOnClickListener {
            if (noEditar==0)
                DatePickerDialog(this, myDateListener, year, month, day).show()
        }
        hora.setOnClickListener {
            if (noEditar==0)
                TimePickerDialog(this,mytimeListener,horas,min,true).show()
        }
        // getData runs after the edit title is set, so in read-only mode its own title replaces
        // this one.
        if (id_interno!=0){
            guardar.text=resources.getText(R.string.editar)
            title=resources.getString(R.string.Editar_analisis_agua)
            getData()
        }else{
            FechaRecepcion.setText(generales.obtenerFecha())
            horaMuestra.setText(generales.obtenerHora())
        }
        guardar.setOnClickListener {
            if (id_interno!=0){
                Editar()
            }else{
                Guardar()
            }
        }
        volver.setOnClickListener {
            finish()
        }
    }

    /**
     * Expects a month that is already 1-based and zero-pads day and month to two digits; for
     * example, day 7 and month 3 become "-03-07" after the year.
     */
    private fun showDate(year:Int ,month:Int,day:Int){
        var dia=""+day
        var mes=""+month
        if (day<10)
            dia="0"+day
        if (month<10)
            mes="0"+month
        FechaRecepcion.setText("$year-$mes-$dia")
    }
    /**
     * The picker reports a zero-based month, so 1 is added before formatting.
     */
    private val myDateListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
        showDate(year, month + 1, dayOfMonth)
    }
    private val mytimeListener = TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute -> sacarHora(hourOfDay,minute) }
    /**
     * Builds a new row from every field as raw text, with no validation, so empty fields are
     * stored as empty strings. It adds id_predio, usuario and estado=1, which Editar never writes.
     * The return value of insert is ignored, so result 1 is set even if the insert fails.
     */
    fun Guardar(){
        val values=ContentValues()
        values.put("id_predio",campo)
        values.put("fecha_de_recepcion",FechaRecepcion.text.toString())
        values.put("solicitado_por",SolicitadoPor.text.toString())
        values.put("codigo_de_muestra",CodigoMuestra.text.toString())
        values.put("sitio_de_muestreo",SitioMuestreo.text.toString())
        values.put("hora_de_muestreo",horaMuestra.text.toString())
        // Turns the zero-based spinner position into the stored code; getData subtracts 1 to
        // reverse this.
        values.put("tipo_de_agua",spnTipoAgua.selectedItemPosition+1)
        values.put("estado_del_tiempo",estadoTiempo.text.toString())
        values.put("muestreado_por",muestreadoPor.text.toString())
        values.put("califormes_totales",CaliformesTotales.text.toString())
        values.put("escherichia_coli",escherichiaColi.text.toString())
        values.put("temperatura",temp.text.toString())
        values.put("ph",ph.text.toString())
        values.put("cloro",cloro.text.toString())
        values.put("residual",residual.text.toString())
        values.put("turbiedad",turbiedad.text.toString())
        values.put("hierro",hierro.text.toString())
        values.put("nitritos",nitritos.text.toString())
        values.put("aluminio",aluminio.text.toString())
        values.put("cloruros",cloruros.text.toString())
        values.put("sulfatos",sulfatos.text.toString())
        values.put("dureza",dureza.text.toString())
        values.put("alcalinidad",alcalinidad.text.toString())
        values.put("conductividad",conductividad.text.toString())
        values.put("usuario",usuario)
        values.put("estado",1)
        // Logs every column value at error level under the tag "inset" before writing.
        Log.e("inset",values.toString())
        db.insert("analisis_de_agua",null, values)
        setResult(1,intent)
        finish()
    }
    /**
     * Writes the same measurement columns as Guardar but leaves id_predio, usuario and estado as
     * they are. The row is matched by id_interno alone. Because id_interno is an Int,
     * concatenating it into the where clause always yields a plain number.
     */
    fun Editar(){
        val values=ContentValues()
        values.put("fecha_de_recepcion",FechaRecepcion.text.toString())
        values.put("solicitado_por",SolicitadoPor.text.toString())
        values.put("codigo_de_muestra",CodigoMuestra.text.toString())
        values.put("sitio_de_muestreo",SitioMuestreo.text.toString())
        values.put("hora_de_muestreo",horaMuestra.text.toString())
        values.put("tipo_de_agua",spnTipoAgua.selectedItemPosition+1)
        values.put("estado_del_tiempo",estadoTiempo.text.toString())
        values.put("muestreado_por",muestreadoPor.text.toString())
        values.put("califormes_totales",CaliformesTotales.text.toString())
        values.put("escherichia_coli",escherichiaColi.text.toString())
        values.put("temperatura",temp.text.toString())
        values.put("ph",ph.text.toString())
        values.put("cloro",cloro.text.toString())
        values.put("residual",residual.text.toString())
        values.put("turbiedad",turbiedad.text.toString())
        values.put("hierro",hierro.text.toString())
        values.put("nitritos",nitritos.text.toString())
        values.put("aluminio",aluminio.text.toString())
        values.put("cloruros",cloruros.text.toString())
        values.put("sulfatos",sulfatos.text.toString())
        values.put("dureza",dureza.text.toString())
        values.put("alcalinidad",alcalinidad.text.toString())
        values.put("conductividad",conductividad.text.toString())
        Log.e("inset",values.toString())
        db.update("analisis_de_agua",values,"id_interno="+id_interno,null)
        setResult(1,intent)
        finish()
    }
    fun getData(){
        // Column order here fixes the cursor indices read below. Index 0 (id_interno) is selected
        // but never read. Adding or reordering a column means shifting every getString index that
        // follows it.
        val cursor=db.rawQuery("select  id_interno,fecha_de_recepcion,solicitado_por," +
                "codigo_de_muestra,sitio_de_muestreo,hora_de_muestreo,tipo_de_agua,estado_del_tiempo," +
                "muestreado_por,califormes_totales,escherichia_coli,temperatura,ph,cloro,residual,turbiedad," +
                "hierro,nitritos,aluminio,cloruros,sulfatos,dureza,alcalinidad,conductividad from analisis_de_agua" +
                " where id_predio =? and id_interno=?",arrayOf(campo.toString(),id_interno.toString()))
        // If no row matches both campo and id_interno, the form stays blank and the read-only
        // locks are not applied.
        if (cursor.moveToFirst()){
            FechaRecepcion.setText(cursor.getString(1))
            SolicitadoPor.setText(cursor.getString(2))
            CodigoMuestra.setText(cursor.getString(3))
            SitioMuestreo.setText(cursor.getString(4))
            horaMuestra.setText(cursor.getString(5))
            // A stored code of 1 selects position 0; a code of 0 or NULL would give -1.
            spnTipoAgua.setSelection(cursor.getInt(6)-1)
            estadoTiempo.setText(cursor.getString(7))
            muestreadoPor.setText(cursor.getString(8))
            CaliformesTotales.setText(cursor.getString(9))
            escherichiaColi.setText(cursor.getString(10))
            temp.setText(cursor.getString(11))
            ph.setText(cursor.getString(12))
            cloro.setText(cursor.getString(13))
            residual.setText(cursor.getString(14))
            turbiedad.setText(cursor.getString(15))
            hierro.setText(cursor.getString(16))
            nitritos.setText(cursor.getString(17))
            aluminio.setText(cursor.getString(18))
            cloruros.setText(cursor.getString(19))
            sulfatos.setText(cursor.getString(20))
            dureza.setText(cursor.getString(21))
            alcalinidad.setText(cursor.getString(22))
            conductividad.setText(cursor.getString(23))
            // Each text field is locked by turning off both kinds of focus, so the field cannot be
            // typed into by keyboard or touch.
            if (noEditar==1){
                FechaRecepcion.isFocusable=false
                FechaRecepcion.isFocusableInTouchMode=false
                SolicitadoPor.isFocusable=false
                SolicitadoPor.isFocusableInTouchMode=false
                CodigoMuestra.isFocusable=false
                CodigoMuestra.isFocusableInTouchMode=false
                SitioMuestreo.isFocusable=false
                SitioMuestreo.isFocusableInTouchMode=false
                horaMuestra.isFocusable=false
                horaMuestra.isFocusableInTouchMode=false
                // A spinner is disabled instead, because its selection is changed by taps rather
                // than by focus.
                spnTipoAgua.isEnabled=false
                estadoTiempo.isFocusable=false
                estadoTiempo.isFocusableInTouchMode=false
                muestreadoPor.isFocusable=false
                muestreadoPor.isFocusableInTouchMode=false
                CaliformesTotales.isFocusable=false
                CaliformesTotales.isFocusableInTouchMode=false
                escherichiaColi.isFocusable=false
                escherichiaColi.isFocusableInTouchMode=false
                temp.isFocusable=false
                temp.isFocusableInTouchMode=false
                ph.isFocusable=false
                ph.isFocusableInTouchMode=false
                cloro.isFocusable=false
                cloro.isFocusableInTouchMode=false
                residual.isFocusable=false
                residual.isFocusableInTouchMode=false
                turbiedad.isFocusable=false
                turbiedad.isFocusableInTouchMode=false
                hierro.isFocusable=false
                hierro.isFocusableInTouchMode=false
                nitritos.isFocusable=false
                nitritos.isFocusableInTouchMode=false
                aluminio.isFocusable=false
                aluminio.isFocusableInTouchMode=false
                cloruros.isFocusable=false
                cloruros.isFocusableInTouchMode=false
                sulfatos.isFocusable=false
                sulfatos.isFocusableInTouchMode=false
                dureza.isFocusable=false
                dureza.isFocusableInTouchMode=false
                alcalinidad.isFocusable=false
                alcalinidad.isFocusableInTouchMode=false
                conductividad.isFocusable=false
                conductividad.isFocusableInTouchMode=false
                title=resources.getString(R.string.Analisis_agua)
                // Hiding save removes the only path to Editar, so nothing can be written in
                // read-only mode.
                guardar.visibility=View.GONE
            }
        }
        // Closed after use whether or not a row was found.
        cursor.close()
    }
    /**
     * Formats a 24-hour time with seconds fixed at zero; for example, hour 9 and minute 5 become
     * "09:05:00".
     */
    private fun sacarHora(hora:Int,min:Int){
        var horita=""+hora
        var minuto=""+min
        if (hora<10)
            horita="0$hora"
        if (min<10)
            minuto="0$min"
        horaMuestra.setText("$horita:$minuto:00")
    }
    /**
     * Only new, unsaved records ask for confirmation on back. For them super is not called, so the
     * press alone does not close the screen; only the "yes" button calls finish. Other keys, and
     * any back press while editing, fall through to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && id_interno==0) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(resources.getString(R.string.Alerta))
            builder.setMessage(resources.getString(R.string.quiere_salir))
            builder.setPositiveButton(resources.getString(R.string.si_)) { _, _ ->
                finish()
            }
            builder.setNegativeButton(resources.getString(R.string.Cancelar)) { dialog, _ ->
                dialog.cancel()
            }
            val alertDialog = builder.create()
            alertDialog.show()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }
}
