/*
 * Lists the recommendations stored in the local SQLite database for one campo and fundo, and lets
 * the user open or delete them. onCreate reads the extras into fields, opens the database and
 * calls mostrar. mostrar builds Recomendacion rows and hands them to AdatadorPendiente, which
 * calls back into onclick with an action code. Action 1 opens Asesor for a result, and coming back
 * reloads the list. Every delete runs against four tables filtered by the same campo and fundo:
 * one entry at a time by fecha_hora, or all entries already uploaded (subido=1).
 */
package cl.reset.guillermo.appsofia.vista.asesor

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.asesor.AdatadorPendiente
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales
import cl.reset.guillermo.appsofia.controlador.general.Select_db
import cl.reset.guillermo.appsofia.modelo.asesor.Recomendacion
import kotlinx.android.synthetic.main.activity_historial__asesor.*

class Historial_Asesor : AppCompatActivity(),AdatadorPendiente.Lista{

    // Opened once in onCreate and shared by every query and delete here, so it must be assigned
    // before mostrar runs.
    lateinit var creaBaseDeDatos: BD_Sofia
    lateinit var db : SQLiteDatabase
    lateinit var adapter: AdatadorPendiente
    // Selects the query in mostrar: 0 lists every recommendation, and any other value lists only
    // uploaded ones.
    private var opc = 0
    private val listaMostrar = ArrayList<Recomendacion>()
    // String templates turn a missing extra into the text "null", and that text is then used as a
    // query argument.
    private  var campo = ""
    private  var fundo = ""
    private  var usuario = ""
    var select_db = Select_db()
    // Request code passed to startActivityForResult in onclick and checked again in
    // onActivityResult.
    private val Request= 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val idioma =  cl.reset.guillermo.appsofia.controlador.general.idioma()
        idioma.verificar_idioma(this)
        setContentView(R.layout.activity_historial__asesor)
        val bundle = intent.extras
        if(bundle != null){
            campo = "${bundle.getString("campo")}"
            fundo = "${bundle.getString("fundo")}"
            usuario = "${bundle.getString("usuario")}"
            // getInt returns 0 when the key is absent, so the full list is shown by default.
            opc = bundle.getInt("opc")
        }
        creaBaseDeDatos = BD_Sofia(this)
        // A writable handle is needed because the delete paths run execSQL on this same
        // connection.
        db = creaBaseDeDatos.writableDatabase

        // The user goes under the key "user". This screen is started with startActivity, not for a
        // result, so returning from it does not trigger a reload.
        ingreso.setOnClickListener {
            startActivity(
                Intent(this, NuevaRecomendacion::class.java)
                    .putExtra("user", usuario)
                    .putExtra("campo", campo)
                    .putExtra("fundo", fundo)
                    .setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
            )
        }
        mostrar()
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.menu_historial_asesor, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.borrar) {
            BorrarHistorial()
        }
        // Delegates to super even after handling the delete item.
        return super.onOptionsItemSelected(item)
    }
    // Deletes the already uploaded records of the current campo/fundo
    fun  BorrarSync(){
        // Only rows flagged subido=1 are removed from each of the four tables, so entries not yet
        // uploaded survive.
        db.execSQL("delete from recomendacion where subido=1 and campo = ? and fundo = ?", arrayOf<Any>(campo, fundo))
        db.execSQL("delete from recomendacion_muestra where subido=1 and campo = ? and fundo = ?", arrayOf<Any>(campo, fundo))
        db.execSQL("delete from recomendacion_producto where subido=1 and campo = ? and fundo = ?", arrayOf<Any>(campo, fundo))
        db.execSQL("delete from recomendacion_fotos where subido=1 and campo = ? and fundo = ?", arrayOf<Any>(campo, fundo))

        // Closes the screen instead of refreshing the list.
        finish()

    }

    fun mostrar(){
        // Clears the previous list and rows so repeated calls from restartActivity do not
        // duplicate entries.
        lista.removeAllViews()
        listaMostrar.clear()
        var consulta =""
        if(opc == 0){
            consulta = "select fecha_hora, cuartels, asesor, titulo,fecha_programacion,hora_programacion,estado,subido from recomendacion where  campo = ? and fundo = ? ORDER BY fecha_hora DESC"
        }else{
            consulta = "select fecha_hora, cuartels, asesor, titulo,fecha_programacion,hora_programacion,estado,subido from recomendacion where  campo = ? and fundo = ? and subido = 1 ORDER BY fecha_hora DESC"
        }
        val cursor = db.rawQuery(consulta,
            arrayOf(campo, fundo))
        // moveToFirst is false on an empty result, so the loop is skipped and the list stays
        // empty.
        if (cursor.moveToFirst()) {
            do {
                val fecha_hora = cursor.getString(0)
                val cuartel = cursor.getString(1)
                val asesor =cursor.getString(2)
                val titulo = cursor.getString(3)
                val fecha_programacion = cursor.getString(4)
                val hora_programacion= cursor.getString(5)
                val estado  = cursor.getInt(6)
                val subido  = cursor.getInt(7)
                var cuar=""
                // A null cuartels column leaves cuar empty rather than calling nombreCuartel.
                if(!cursor.isNull(1)){
                    cuar = nombreCuartel(cuartel)
                }
                // The stored asesor value is resolved through Select_db before it is shown.
                val asesor2 = select_db.buscaAsesor(asesor,this)
                val Asesor = cl.reset.guillermo.appsofia.modelo.asesor.Recomendacion(fecha_hora,cuar,asesor2,titulo,fecha_programacion,hora_programacion,estado,subido)
                listaMostrar.add(Asesor)
            } while (cursor.moveToNext())
        }
        cursor.close()
        // Even when empty, the adapter below is still set, so an old list never stays on screen.
        if(listaMostrar.isEmpty()==true){
            FuncionesGenerales().notificacion(resources.getString(R.string.No_hay_datos), 1,this)
        }
        adapter = AdatadorPendiente(listaMostrar, this)
        lista.adapter = adapter
        lista.layoutManager = LinearLayoutManager(this)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?){
        // Any exception during the result handling is swallowed without feedback.
        try{
            super.onActivityResult(requestCode,resultCode,data)
            if(requestCode==Request){
                restartActivity()
            }
        }catch (e: Exception){
        }
    }
    // A reload only re-queries and rebinds the adapter; the activity itself is not recreated.
    fun restartActivity(){
        mostrar()
    }
    fun BorrarHistorial() {
        val Builder = AlertDialog.Builder(this)
        val view = layoutInflater.inflate(R.layout.cerrar_registro, null)
        val borrar = view.findViewById<Button>(R.id.cerrar)
        val cancelar = view.findViewById<Button>(R.id.cancelar)
        val _titulo = view.findViewById<TextView>(R.id.titulo)
        borrar.text = resources.getString(R.string.si_)
        _titulo.text = resources.getString(R.string.Esta_seguro_quiere_borrar3)
        Builder.setView(view)
        val dialog = Builder.create()
        dialog.show()
        cancelar.setOnClickListener {
            dialog.cancel()
        }
        borrar.setOnClickListener {
            BorrarSync()
            dialog.cancel()

        }
    }
    // This opc is the adapter's action code and shadows the field opc; here it is sent on as the
    // "opc" extra with value 1.
    override fun onclick(recomendacion: cl.reset.guillermo.appsofia.modelo.asesor.Recomendacion, opc: Int) {
        if(opc==1) {
            val intent = Intent(this, Asesor::class.java)
            intent.putExtra("fecha_hora", recomendacion.fecha_hora)
            intent.putExtra("estado", recomendacion.estado)
            intent.putExtra("subido", recomendacion.subido)
            intent.putExtra("campo", campo)
            intent.putExtra("fundo", fundo)
            intent.putExtra("tipo", 1)
            intent.putExtra("opc", opc)
            startActivityForResult(intent, Request)
        }else if(opc==2){
           borrarRegistro(recomendacion)
        }
    }
    // Turns a comma-separated list of cuartel ids into their names, one per line
    fun nombreCuartel(cuartel:String):String{
        // Example: "3,,7" splits into "3", "" and "7". The empty piece is skipped, and an id with
        // no cuarteles row adds nothing. Names A and B are joined as "A\nB\n".
        var cuart = cuartel
        var nombre_cuar1 = ""
        var nombre_cuart1 = StringBuilder()
        val cuartel = cuart.split(",")
        for (a in cuartel) {
            if(a != ""){
                var cur = db.rawQuery("select nombre_cuartel  from cuarteles where id_cuartel= ?", arrayOf(a))
                if (cur.moveToFirst()) {
                    nombre_cuart1.append(cur.getString(0)).append("\n")
                }
                cur.close()
            }
        }
        nombre_cuar1 = nombre_cuart1.toString()
        // Drops the trailing newline so "A\nB\n" becomes "A\nB". An empty builder is returned
        // unchanged.
        if (nombre_cuar1.length > 0) {
            nombre_cuar1 = nombre_cuart1.substring(0, nombre_cuart1.toString().length - 1)
        }
        return nombre_cuar1
    }
    fun borrarRegistro(recomendacion: cl.reset.guillermo.appsofia.modelo.asesor.Recomendacion){
        val Builder = AlertDialog.Builder(this)
        val view = layoutInflater.inflate(R.layout.cerrar_registro, null)
        val _titulo = view.findViewById<TextView>(R.id.titulo)
        val borrar = view.findViewById<Button>(R.id.cerrar)
        _titulo.text = resources.getString(R.string.Esta_seguro_quiere_borrar2)
        val cancelar = view.findViewById<Button>(R.id.cancelar)
        Builder.setView(view)
        val dialog = Builder.create()
        dialog.show()
        cancelar.setOnClickListener {
            dialog.cancel()
        }
        borrar.setOnClickListener {
            // The match uses fecha_hora with campo and fundo whatever the subido flag, so an entry
            // not yet uploaded is also removed from all four tables.
            db.execSQL("delete from recomendacion where fecha_hora= ? and campo = ? and fundo = ?", arrayOf<Any?>(recomendacion.fecha_hora, campo, fundo))
            db.execSQL("delete from recomendacion_muestra where fecha_hora= ? and campo = ? and fundo = ?", arrayOf<Any?>(recomendacion.fecha_hora, campo, fundo))
            db.execSQL("delete from recomendacion_producto where fecha_hora= ? and campo = ? and fundo = ?", arrayOf<Any?>(recomendacion.fecha_hora, campo, fundo))
            db.execSQL("delete from recomendacion_fotos where fecha_hora= ? and campo = ? and fundo = ?", arrayOf<Any?>(recomendacion.fecha_hora, campo, fundo))

            dialog.cancel()
            // finish followed by startActivity(intent) relaunches this screen with its original
            // extras, giving a fresh list without the deleted entry.
            finish()
            startActivity(intent)
        }
    }

}
