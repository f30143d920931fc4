/*
 * Records rows in the telvorix_bandeja table for today's date from a single screen backed by the
 * local SQLite database. onCreate fills spinners with classifications and categories, and the
 * classification choice reloads the cuartel spinner through CargarCuartels. Choosing a cuartel
 * shows its crop and variety names. Saving runs the validation chain, then RegistroTelvorix
 * inserts the row, refreshes the daily totals and shows a dialog that closes itself. Each spinner
 * keeps a prompt string at position 0, so the matching model lists are read at position minus one.
 */
package cl.reset.guillermo.appsofia.vista.gestion.telvorix

import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales
import cl.reset.guillermo.appsofia.controlador.general.idioma
import cl.reset.guillermo.appsofia.modelo.gestion.Clasificacion
import cl.reset.guillermo.appsofia.modelo.gestion.Cuartel
import cl.reset.guillermo.appsofia.modelo.gestion.Item
import cl.reset.guillermo.appsofia.vista.gestion.telvorix.historial_telvorix_badejas_peso.HistorialTelvorixBadejasPeso

class TerminoTelvorix5 : AppCompatActivity() {
    /**
     * Views resolve lazily on first use, so none may be touched before setContentView runs in
     * onCreate.
     */
    private val totalBadejas by lazy { findViewById<TextView>(R.id.totalBadejas) }
    private val totalPeso by lazy { findViewById<TextView>(R.id.totalPeso) }
    private val cajaClasificacion by lazy { findViewById<View>(R.id.cajaClasificacion) }
    private val clasificacion by lazy { findViewById<Spinner>(R.id.clasificacion) }
    private val Categoria by lazy { findViewById<Spinner>(R.id.Categoria) }
    private val cuartel by lazy { findViewById<Spinner>(R.id.cuartel) }
    private val cultivo by lazy { findViewById<TextView>(R.id.cultivo) }
    private val variedad by lazy { findViewById<TextView>(R.id.variedad) }
    private val cantidad by lazy { findViewById<EditText>(R.id.cantidad) }
    private val peso by lazy { findViewById<EditText>(R.id.peso) }
    private val guardar by lazy { findViewById<Button>(R.id.guardar) }
    /**
     * Opened writable in onCreate and used by the lookups, the totals and the insert;
     * CargarCuartels opens its own readable connection instead.
     */
    lateinit var db: SQLiteDatabase
    lateinit var creaBaseDeDatos: BD_Sofia
    var esCosecha:String ?= null
    /**
     * Filled from the extras "campo", "user" and "fundo"; they stay "" when there are no extras.
     * Only campo reaches a query or the saved row.
     */
    var campo:String? =  ""
    var usuario:String? = ""
    var fundo:String?=""
    //Cuarteles
    private val listaCrt: MutableList<String> = ArrayList()
    var cuartels:MutableList<Cuartel> = ArrayList()
    //Clasificacion
    private val listaClasif:MutableList<String> = ArrayList()
    var clasif:MutableList<Clasificacion> = ArrayList()

    /**
     * Same offset rule as the cuarteles: lcategorias has the prompt first, and lcategoria[k]
     * belongs to spinner position k+1.
     */
    var lcategoria:MutableList<Item> = ArrayList()
    var lcategorias:MutableList<String> = ArrayList()
    /**
     * "0" means no classification filter; this value is saved into the "zona" column.
     */
    var id_clasificacion="0"
    /**
     * Set once in onCreate, so the totals and every saved row use the date the screen was opened.
     */
    var fecha=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        idioma().verificar_idioma(this)
        setContentView(R.layout.activity_termino_telvorix5)

        val extra = intent.extras
        if (extra!=null){
            campo = extra.getString("campo")
            usuario = extra.getString("user")
            fundo = extra.getString("fundo")
        }
        creaBaseDeDatos= BD_Sofia(this)
        db = creaBaseDeDatos.writableDatabase
        fecha=FuncionesGenerales().obtenerFecha()
        // Needs db and fecha assigned first, which is why these lines come after them.
        totalBadejas.text=buscarTotalBandejas()
        totalPeso.text=buscarTotalPeso()

        title=resources.getString(R.string.pesaje_bandejas)

        try{
            var cursor= db!!.rawQuery("select id_clasificacion,descripcion  from cuartel_clasificacion ORDER BY descripcion ASC",null)
            listaClasif.add(resources.getString(R.string.Seleccione_clasificacion))
            if (cursor.moveToFirst()) {
                do {
                    val n: String = cursor.getString(1)
                    listaClasif.add(n)
                    var cuartelClasif= Clasificacion(cursor.getString(0),cursor.getString(1))
                    clasif.add(cuartelClasif)
                } while (cursor.moveToNext())
            }
            // With no classifications, the filter box is hidden and all cuarteles of campo load at
            // once. Otherwise the cuarteles load when the classification spinner reports its
            // initial prompt selection.
            if(clasif.size==0){
                cajaClasificacion.visibility=View.GONE
                CargarCuartels("0")
            }
            val adaptadorC = ArrayAdapter(this, R.layout.dimension_variedad, listaClasif)
            clasificacion.adapter = adaptadorC

            clasificacion.onItemSelectedListener =object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View,
                    position: Int,
                    id: Long
                ) {
                    // The prompt is detected by its text, and any other position maps to
                    // clasif[position-1]. For example, position 2 reads clasif[1].
                    if( clasificacion.selectedItem.toString()==resources.getString(R.string.Seleccione_clasificacion)){
                        CargarCuartels("0")
                        id_clasificacion="0"
                    } else{
                        CargarCuartels(clasif[position-1].tipo)
                        id_clasificacion=clasif[position-1].tipo
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }

            cursor.close()
            // There is no ORDER BY here, so categories appear in whatever order SQLite returns
            // them.
            cursor= db!!.rawQuery("select id_interno,descripcion from categoria_telvorix",null)
            lcategorias.add(resources.getString(R.string.seleccione_categoria))
            if (cursor.moveToFirst()) {
                do {
                    var ac = Item(cursor.getInt(0),cursor.getString(1))
                    lcategoria.add(ac)
                    lcategorias.add(cursor.getString(1))
                } while (cursor.moveToNext())
            }
            cursor.close()
            val adaptadorCg = ArrayAdapter(this, R.layout.dimension_variedad, lcategorias)
            Categoria.adapter = adaptadorCg
        }catch (ex:Exception){
            ex.printStackTrace()
        }
        guardar.setOnClickListener{
            // Checks run in order: cuartel, categoria, cantidad, peso. Only the first failure is
            // shown. cantidad rejects "", "0" and ".", but "00" passes. peso rejects only "" and
            // ".", so a weight of "0" is accepted.
            if(cuartel.selectedItem.toString()!= resources.getString(R.string.Seleccione_cuartel)){
                if(Categoria.selectedItem.toString()!= resources.getString(R.string.seleccione_categoria)){
                    if( cantidad.text.toString().length>0 && cantidad.text.toString()!="0" &&cantidad.text.toString()!="."){
                        if ( peso.text.toString().length>0 && peso.text.toString()!="."){
                            RegistroTelvorix()
                        } else{
                            FuncionesGenerales().notificacion(resources.getString(R.string.ingrese_peso_neto),1,this)
                        }
                    }else{
                        FuncionesGenerales().notificacion(resources.getString(R.string.debe_ingresar_cantidad),1,this)
                    }
                }else{
                    FuncionesGenerales().notificacion(resources.getString(R.string.seleccione_categoria),1,this)
                }
            }else{
                FuncionesGenerales().notificacion(resources.getString(R.string.Seleccione_cuartel),1,this)
            }
        }
    }
    /**
     * An id_c of "0" lists every cuartel of campo. Any other value adds a clasificacion filter by
     * appending id_c to the SQL text. A null campo is sent as the string "null".
     */
    fun CargarCuartels(id_c:String){
        try{
            val conn= BD_Sofia(this)
            val db = conn!!.readableDatabase
            var cursor:Cursor
            if (id_c=="0"){
                cursor= db!!.rawQuery("select id_cuartel,nombre_cuartel,cultivo,variedad from cuarteles where campo=?  ORDER BY cuarteles.nombre_cuartel ASC",arrayOf(campo.toString()))
            }else {
                cursor = db!!.rawQuery("select id_cuartel,nombre_cuartel,cultivo,variedad from cuarteles where campo=? and clasificacion =" + id_c + "  ORDER BY cuarteles.nombre_cuartel ASC", arrayOf(campo.toString()))
            }
            // Both lists are cleared together so labels and objects keep the one-index offset
            // after every reload.
            cuartels.clear()
            listaCrt.clear()
            listaCrt.add(resources.getString(R.string.Seleccione_cuartel))
            if (cursor.moveToFirst()) {
                do {
                    val n: String = cursor.getString(1)
                    listaCrt.add(n)
                    var cuartelselect= Cuartel(cursor.getString(0),cursor.getString(1)
                        ,cursor.getString(2),cursor.getString(3))
                    cuartels.add(cuartelselect)
                } while (cursor.moveToNext())
            }
            cursor.close()
            val adaptadorC = ArrayAdapter(this, R.layout.dimension_variedad, listaCrt)
            // Each call replaces the adapter and the listener. The selection returns to the
            // prompt, so cultivo and variedad are cleared.
            cuartel.adapter = adaptadorC
            cuartel.onItemSelectedListener =object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(arg0: AdapterView<*>?) {


                }

                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    view: View,
                    i: Int,
                    l: Long
                ) {
                    // Position 0 is the prompt and blanks the labels. Any other position reads
                    // cuartels[i-1] and looks up the crop and variety names by id.
                    if (cuartel.selectedItemPosition!=0){
                        var cuartelselect= cuartels[i-1]
                        cultivo.text=buscarCultivo(cuartelselect.getCultivo())
                        variedad.text=buscarVariedad(cuartelselect.getVariedad())
                    }else{
                        variedad.text=""
                        cultivo.text=""
                    }

                }

            }
        }catch (ex:Exception){

        }
    }

    /**
     * Reuses R.layout.layout as a confirmation: it sets the title, blanks the rut field and hides
     * the name. A Handler created on the main thread cancels the dialog after 2000 ms.
     */
    fun RegistroGuardado(){
            val builder = AlertDialog.Builder(this)
            val view = layoutInflater.inflate(R.layout.layout, null)
            view.findViewById<TextView>(R.id.titulo).text= resources.getString(R.string.Registro_guardado)
            val rut = view.findViewById<TextView>(R.id.rut)
            val nombre_trabajador = view.findViewById<TextView>(R.id.nombre)
            rut.text = ""
            nombre_trabajador.visibility = View.GONE
            builder.setView(view)
            val dialog = builder.create()
            dialog.show()
            Handler().postDelayed({
                dialog.cancel()
            }, 2000)

    }
    /**
     * Reached only through the validation chain, so both spinner positions are at least 1 and the
     * minus-one indexing is in range.
     */
    fun RegistroTelvorix(){
        val valores = ContentValues() // Contenerdor de valores
        valores.put("fecha_hora",FuncionesGenerales().obtenerFechaHora())
        valores.put("fecha",fecha)
        valores.put("hora",FuncionesGenerales().obtenerHora())
        valores.put("temporada",FuncionesGenerales().obtenerAnos())
        // The value of campo is stored in the "fundo" column; the fundo extra is not written.
        valores.put("fundo",campo)
        valores.put("zona",id_clasificacion)
        var cuartelselect= cuartels[cuartel.selectedItemPosition-1]
        valores.put("cuartel",cuartelselect.getId_cuartel())
        valores.put("cultivo",cuartelselect.getCultivo())
        valores.put("variedad",cuartelselect.getVariedad())
        valores.put("cantidad",if(cantidad.text.toString().length>0){ cantidad.text.toString()}else{"0"})
        // The stored value is valor1 of the Item at the selected category position minus one.
        valores.put("tipo_categoria",lcategoria[Categoria.selectedItemPosition-1].valor1)
        valores.put("peso",if(peso.text.toString().length>0){ peso.text.toString()}else{"0"})
        // The insert's return value is not checked. The totals are re-queried from the table
        // afterwards instead of being added up locally.
        db.insert("telvorix_bandeja", null, valores)
        totalBadejas.text=buscarTotalBandejas()
        totalPeso.text=buscarTotalPeso()
        // The inputs are cleared, but the spinner selections stay, so several weighings for the
        // same cuartel can be entered in a row.
        cantidad.setText("")
        peso.setText("")
        RegistroGuardado()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_telvorix,menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId){
            R.id.historial_record->{
                // Opens the history screen with the extra "opc" set to 1. Falling through to super
                // keeps default handling for other items.
                startActivity(Intent(this, HistorialTelvorixBadejasPeso::class.java).putExtra("opc",1))
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Returns "" when no row matches the id. cursor.use closes the cursor on every path.
     */
    fun buscarCultivo(id:String):String{
        val cursor=db.rawQuery("select cultivo from cultivos where id_cultivo=?",arrayOf(id))
        return cursor.use { if(cursor.moveToNext()){
            cursor.getString(0)
        }else{""} }
    }

    /**
     * Same pattern as buscarCultivo, reading the nombre column from variedades.
     */
    fun buscarVariedad(id:String):String{
        val cursor=db.rawQuery("select nombre from variedades where id_variedad=?",arrayOf(id))
        return cursor.use { if(cursor.moveToNext()){
            cursor.getString(0)
        }else{""} }
    }
    fun buscarTotalBandejas():String{
        // ifnull turns a day with no rows into 0 instead of NULL, so the label shows "0". For
        // example, rows with cantidad 3 and 5 give "8".
        val cursor=db.rawQuery("select ifnull(sum(cantidad),0) from telvorix_bandeja where fecha=?",arrayOf(fecha))
        return cursor.use { if(cursor.moveToNext()){
            cursor.getString(0)
        }else{"0"} }
    }

    fun buscarTotalPeso():String{
        val cursor=db.rawQuery("select ifnull(sum(peso),0) from telvorix_bandeja where fecha=?",arrayOf(fecha))
        return cursor.use { if(cursor.moveToNext()){
            cursor.getString(0)
        }else{"0"} }
    }

    /**
     * Re-reads both totals when the activity comes back from being stopped, so rows changed
     * meanwhile are reflected.
     */
    override fun onRestart() {
        totalBadejas.text=buscarTotalBandejas()
        totalPeso.text=buscarTotalPeso()
        super.onRestart()
    }
}
