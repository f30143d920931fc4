/*
 * Android screen that adds or edits one row of liberacion_inocuidad_especies, tied to a parent
 * through fecha_hora and to a field through campo. onCreate reads the intent extras, opens the
 * local database and fills the cuartel spinner from the cuarteles of that campo. If id_interno is
 * nonzero it loads the stored row. Choosing a cuartel shows its species and variety, looked up in
 * cultivos and variedades. Guardar inserts a row and Editar updates one; both return result 1 and
 * finish. The spinner entries and listaCuartel share an index, with the spinner one ahead because
 * of its placeholder entry.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa

import android.app.AlertDialog
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales
import cl.reset.guillermo.appsofia.modelo.gestion.Item
import com.google.android.material.textfield.TextInputEditText
import java.util.Calendar

class AgregarLiberacionInocuidadDetalle : AppCompatActivity() {
    lateinit var mView: View
    lateinit var calendar : Calendar
    private var usuario : String = ""
    /**
     * Field key used to filter every lookup query; stays "0" when no extras arrive.
     */
    private var campo : String = "0"
    /**
     * Zero means add mode and any other value means edit mode. The value is also the key used in
     * the WHERE clauses of getDato and Editar.
     */
    private var id_interno : Int =0

    private var year: Int =0
    private var month: Int =0
    private var day: Int =0
    var fecha_hora : String = ""

    /**
     * Kept in step with the spinner: spinner position p (p ≥ 1) maps to listaCuartel[p-1]. valor1
     * is compared with the stored cuartel column, and valor3 and valor4 are passed to getCultivo
     * and getVariedad.
     */
    var listaCuartel: MutableList<Item> = mutableListOf()
    lateinit var bd_sofia : BD_Sofia
    lateinit var generales: FuncionesGenerales
    lateinit var db : SQLiteDatabase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agregar_liberacion_inocuidad_detalle)

        val bundle =intent.extras
        if (bundle != null){
            // A missing string extra gives null, and toString() turns it into the text "null", not
            // an empty string.
            usuario = bundle.getString("user").toString()
            campo = bundle.getString("campo").toString()
            fecha_hora=  bundle.getString("fecha_hora").toString()
            id_interno= bundle.getInt("id_interno",0)
        }

        generales= FuncionesGenerales()
        bd_sofia= BD_Sofia(this)
        db = bd_sofia.readableDatabase

        calendar = Calendar.getInstance()
        year =calendar[Calendar.YEAR]
        month =calendar[Calendar.MONTH]
        day =calendar[Calendar.DAY_OF_MONTH]

        //lista de cuarteles
        var spn_cuartel= findViewById<Spinner>(R.id.spnCuartel) as Spinner
        // getListaCuarteles must run before getDato and before any save, because it fills
        // listaCuartel, which both depend on.
        spn_cuartel.adapter = ArrayAdapter(this, R.layout.dimension_variedad, getListaCuarteles())
        spn_cuartel.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {}

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long){
                // Position 0 holds the placeholder text, so it is excluded before indexing. For
                // example, position 3 reads listaCuartel[2].
                if (spn_cuartel.selectedItem != resources.getString(R.string.Seleccione_cuartel)){
                    findViewById<TextInputEditText>(R.id. especie).setText(getCultivo(listaCuartel[position-1].valor3))
                    findViewById<TextInputEditText>(R.id. variedad).setText(getVariedad(listaCuartel[position-1].valor4))
                }else{
                    findViewById<TextInputEditText>(R.id. especie).setText("")
                    findViewById<TextInputEditText>(R.id. variedad).setText("")
                }

            }

        }
        findViewById<Button>(R.id.volver).setOnClickListener {
            finish()
        }
        // getDato runs after the adapter is set so that setSelection can find the stored cuartel
        // among the loaded entries.
        if (id_interno!=0){
            findViewById<Button>(R.id.guardar).setText(resources.getText(R.string.editar))
            title = resources.getString(R.string.EditarLiberacionInocuidadDetalle)
            getDato()
        }else{
            title = resources.getString(R.string.AgregarLiberacionInocuidadDetalle)
        }
        findViewById<Button>(R.id.guardar).setOnClickListener{
            // Saving is blocked while the placeholder is selected, so in guardar and Editar the
            // "0"/0 branches are not reached through this button.
            if (spn_cuartel.selectedItem != resources.getString(R.string.Seleccione_cuartel)){
                if (id_interno!=0){
                    Editar()
                }else{
                    guardar()
                }
            }else{
                Toast.makeText(this, resources.getString(R.string.Seleccione_cuartel), Toast.LENGTH_LONG).show()
            }

        }

    }
    /**
     * Inserts a new detail row with estado 1, id_predio set to campo and id_padre set to
     * fecha_hora. Species, variety and cuartel come from the selected cuartel entry, not from the
     * text fields.
     */
    fun guardar(){
        val contentValues = ContentValues()
        contentValues.put("id_predio", campo)
        contentValues.put("id_padre", fecha_hora)
        contentValues.put("usuario", usuario)
        contentValues.put("especie", if (findViewById<Spinner>(R.id.spnCuartel).selectedItem != resources.getString(R.string.Seleccione_cuartel)) listaCuartel[findViewById<Spinner>(R.id.spnCuartel).selectedItemPosition- 1].valor3 else  "0")
        contentValues.put("variedad", if (findViewById<Spinner>(R.id.spnCuartel).selectedItem != resources.getString(R.string.Seleccione_cuartel)) listaCuartel[findViewById<Spinner>(R.id.spnCuartel).selectedItemPosition- 1].valor4 else  "0")
        contentValues.put("cuartel", if (findViewById<Spinner>(R.id.spnCuartel).selectedItem != resources.getString(R.string.Seleccione_cuartel)) listaCuartel[findViewById<Spinner>(R.id.spnCuartel).selectedItemPosition- 1].valor1 else  0)
        contentValues.put("estado", 1)
        db.insert("liberacion_inocuidad_especies", null, contentValues)
        // Result code 1 with the original intent tells the calling screen that a row was written.
        setResult(1, intent)
        finish()
    }
    /**
     * Rewrites only id_padre, especie, variedad and cuartel. id_predio, usuario and estado keep
     * their stored values.
     */
    fun Editar(){
        val contentValues = ContentValues()
        contentValues.put("id_padre", fecha_hora)
        contentValues.put("especie", if (findViewById<Spinner>(R.id.spnCuartel).selectedItem != resources.getString(R.string.Seleccione_cuartel)) listaCuartel[findViewById<Spinner>(R.id.spnCuartel).selectedItemPosition- 1].valor3 else  "0")
        contentValues.put("variedad", if (findViewById<Spinner>(R.id.spnCuartel).selectedItem != resources.getString(R.string.Seleccione_cuartel)) listaCuartel[findViewById<Spinner>(R.id.spnCuartel).selectedItemPosition- 1].valor4 else  "0")
        contentValues.put("cuartel", if (findViewById<Spinner>(R.id.spnCuartel).selectedItem != resources.getString(R.string.Seleccione_cuartel)) listaCuartel[findViewById<Spinner>(R.id.spnCuartel).selectedItemPosition- 1].valor1 else  0)
        db.update("liberacion_inocuidad_especies", contentValues, "id_interno=$id_interno", null)
        setResult(1, intent)
        finish()
    }

    /**
     * Fills the form from the row with this id_interno. If no row matches, the fields stay empty
     * and the spinner stays on the placeholder.
     */
    fun getDato(){
        val cursor = db.rawQuery("select especie,variedad,cuartel from liberacion_inocuidad_especies where id_interno =$id_interno", null)
        if (cursor.moveToFirst()){
            findViewById<TextInputEditText>(R.id.especie).setText(getCultivo(cursor.getString(0)))
            findViewById<TextInputEditText>(R.id.variedad).setText(getVariedad(cursor.getString(1)))
            findViewById<Spinner>(R.id.spnCuartel).setSelection(posicionSpnCuarteles(cursor.getInt(2)))
        }
        cursor.close()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only in add mode does Back open a confirmation dialog, so unsaved input is not lost
        // silently. In edit mode the key goes to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (id_interno == 0)) {
            val alertDialog = AlertDialog.Builder(this)
            alertDialog.setTitle(this.resources.getString(R.string.Alerta))
            alertDialog.setMessage(this.resources.getString(R.string.quiere_salir))
            alertDialog.setPositiveButton(this.resources.getString(R.string.si_)) { dialog, id -> finish()}
            alertDialog.setNegativeButton(this.resources.getString(R.string.Cancelar)) { dialog, id ->
                dialog.cancel()
            }
            val alert = alertDialog.create()
            alert.show()
            // Returns without calling super, so the dialog alone decides whether the screen
            // closes.
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Rebuilds both lists from scratch, with the placeholder first and cuarteles in name order.
     * Clearing listaCuartel keeps a repeated call from adding duplicates and breaking the position
     * offset.
     */
    fun getListaCuarteles(): List<String>{
        val listado : MutableList<String> = mutableListOf()
        listaCuartel.clear()

        listado.add(this!!.resources.getString(R.string.Seleccione_cuartel))
        val cursor = db.rawQuery("select id_cuartel,nombre_cuartel,cultivo,variedad from cuarteles where campo=?  ORDER BY cuarteles.nombre_cuartel ASC", arrayOf(this!!.campo))
        if (cursor.moveToFirst()){
            do {
                this!!.listaCuartel.add(
                    Item(
                        cursor.getInt(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        false
                    )
                )
                listado.add(cursor.getString(1))
            }while (cursor.moveToNext())
        }
        cursor.close()
        return listado
    }

    // Spinner position of the cuartel; offset by one for the placeholder entry
    fun posicionSpnCuarteles(position : Int): Int{
        // For example, with listaCuartel ids [7, 3, 9] and a stored cuartel of 3, the match is at
        // i=1 and the result is 2. An empty list or no match returns 0, the placeholder.
        if (listaCuartel.size - 1>=0){
            for (i in 0..listaCuartel.size - 1 ){
                if (listaCuartel[i].valor1 == position ){
                    return i+1
                }
            }
        }
        return 0
    }

    /**
     * Returns the cultivo name for an id within the current campo, or an empty string when no row
     * matches.
     */
    fun getCultivo(id: String): String{
        var respuesta=""
        val cursor = db.rawQuery("select cultivo from cultivos where campo=? and id_cultivo =?", arrayOf(this!!.campo, id))
        if (cursor.moveToFirst()){
            respuesta= cursor.getString(0)
        }
        cursor.close()
        return  respuesta
    }
    /**
     * Same lookup pattern as getCultivo, but against variedades. It returns an empty string when
     * the id is unknown for this campo.
     */
    fun getVariedad(id: String): String{
        var respuesta=""
        val cursor = db.rawQuery("select nombre from variedades where campo=? and id_variedad =?", arrayOf(this!!.campo, id))
        if (cursor.moveToFirst()){
            respuesta= cursor.getString(0)
        }
        cursor.close()
        return  respuesta
    }
}
