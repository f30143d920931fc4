/*
 * Lets the user return products that are pending in the warehouse, reading them from the local
 * SQLite database through PendienteBodega.getList with the argument 2 and showing them in a
 * RecyclerView. Tapping a row opens a quantity dialog, which is capped at the row's pending
 * amount. A confirmation dialog then inserts a movimiento_bodega header and a
 * movimiento_producto_bodega line, deletes or reduces the producto_pendiente row, and finishes the
 * activity. The user, campo and fundo values come from the launching intent, and campo is written
 * into each movement.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bodega

import android.content.ContentValues
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales
import cl.reset.guillermo.appsofia.controlador.general.idioma
import cl.reset.guillermo.appsofia.modelo.gestion.PendienteBodega

class DevolucionProductos : AppCompatActivity() {
    private var user: String =""
    /**
     * Written into the campo column of every movimiento_bodega row that cerrarRegistro inserts.
     */
    private var campo: String =""
    private var fundo: String? = null

    /**
     * Shared by mostrarRegistro and the adapter, which holds this same list instance.
     */
    private val listPendiente= mutableListOf<PendienteBodega>()
    lateinit var myAppAdapter2: MyAppAdapter2
    fun getFundo(): String? {
        return fundo
    }

    fun setFundo(fundo: String?) {
        this.fundo = fundo
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        idioma().verificar_idioma(this)

        setContentView(R.layout.activity_devolucion_productos)
        val bundle= intent.extras

        if (bundle != null) {
            // getString returns null for a missing key and toString turns that into the text
            // "null". Without any extras, the fields keep their initial values.
            user =bundle.getString("user").toString()
            campo =bundle.getString("campo").toString()
            fundo =bundle.getString("fundo").toString()
        }
    mostrarRegistro()
    }
    /**
     * Rebuilds the screen from the database on every call: it clears the list, reloads it,
     * attaches a new adapter and closes the database. Any exception ends the method silently, so
     * no error is shown.
     */
    fun mostrarRegistro() {
        try {
            // Needed because the method runs again from onRestart and would otherwise append
            // duplicate rows.
            listPendiente.clear()

            val admin = BD_Sofia(this)
            val db = admin.readableDatabase
            val pendiente = PendienteBodega()

            val lista = pendiente.getList(db, 2)
            listPendiente.addAll(lista)

            // With no rows, it shows a notice of type 3 but still attaches an empty adapter, so
            // the list appears blank.
            if (listPendiente.isEmpty()) {
                val funcionesGenerales = FuncionesGenerales()
                funcionesGenerales.notificacion(
                    resources.getString(R.string.No_hay_datos),
                    3,
                    this
                )
            }

            myAppAdapter2 = MyAppAdapter2(listPendiente)
            val listaList = findViewById<RecyclerView>(R.id.lista)
            listaList.setHasFixedSize(true)
            listaList.layoutManager = LinearLayoutManager(this)
            listaList.adapter = myAppAdapter2
            // The rows are already copied into listPendiente, so the database can be closed here.
            db.close()
        } catch (ex: java.lang.Exception) {
        }
    }
    /**
     * Reloads when the activity returns to the foreground, so database changes made while it was
     * stopped appear.
     */
    override fun onRestart() {
        mostrarRegistro()
        super.onRestart()
    }

    /**
     * Shows an editable quantity for one pending row. The minus and plus buttons step by 1,
     * clamped between 0 and the pending amount. Save accepts only a value above 0 and at most the
     * pending amount, then hands it to cerrarRegistro.
     */
    fun IngresarCantidad(bodega:PendienteBodega){
        val dialog: AlertDialog.Builder =  AlertDialog.Builder(this)
        val inflater: LayoutInflater = layoutInflater
        val dialogView: View = inflater.inflate(R.layout.ingresar_pendiente_bodega, null)
        dialogView.findViewById<TextView>(R.id.nombre_producto).setText(bodega.getNombreProducto())
        val btnGuardar=dialogView.findViewById<Button>(R.id.guardar)
        val btnCancelar=dialogView.findViewById<Button>(R.id.salir)
        val menos=dialogView.findViewById<ImageView>(R.id.meno)
        val mas=dialogView.findViewById<ImageView>(R.id.max)

        val cantidad=dialogView.findViewById<EditText>(R.id.cantidad)
        val obs=dialogView.findViewById<EditText>(R.id.obs)
        // Starts at the full pending amount, so saving straight away means a full return.
        cantidad.setText(bodega.getCantidad().toString())

        dialog.setView(dialogView)
        val dialog2 = dialog.create()
        dialog2.show()

        menos.setOnClickListener {
            if(cantidad.text.isNotEmpty()){
                val x=cantidad.text.toString().toDouble()-1
                // Never goes below zero: 0.5 minus 1 gives -0.5, which is written as "0.0". An
                // empty field becomes "0".
                if(x>0){
                    cantidad.setText(x.toString())
                }else{
                    cantidad.setText(0.0.toString())
                }
            }else{
                cantidad.setText("0")
            }
        }
        mas.setOnClickListener {
            if(cantidad.text.isNotEmpty()){
                var x=cantidad.text.toString().toDouble()+1

                // No se puede superar la cantidad pendiente
                if(x> bodega.getCantidad()!!){
                    // Example: with 3 pending and a field of "2.5", plus gives 3.5, which is
                    // clamped to 3.0.
                    x= bodega.getCantidad()!!.toDouble()
                }

                cantidad.setText(x.toString())
            }else{
                // An empty field becomes "1" without the pending cap. The save check below still
                // compares the value against the pending amount.
                cantidad.setText("1")
            }
        }

        btnCancelar.setOnClickListener {
            dialog2.cancel()
        }
        btnGuardar.setOnClickListener {
            // An empty field or a value of 0 or less gets the debe_ingresar_cantidad notice.
            if(cantidad.text.isNotEmpty() && cantidad.text.toString().toDouble()>0.toDouble()){

                // Exactly the pending amount is allowed. Anything above it shows ExcedeCantidad
                // followed by the pending amount.
                if (cantidad.text.toString().toDouble() <= bodega.getCantidad()!!) {
                    // The input dialog closes before the confirmation dialog opens, so only one
                    // dialog is on screen.
                    dialog2.cancel()
                    cerrarRegistro(bodega, cantidad.text.toString().toDouble(), obs.text.toString())

                }else{
                    FuncionesGenerales().notificacion(resources.getString(R.string.ExcedeCantidad)+bodega.getCantidad(), 1, applicationContext)
                }

            }else{
                FuncionesGenerales().notificacion(resources.getString(R.string.debe_ingresar_cantidad), 1, applicationContext)
            }
        }

    }

    /**
     * Asks for confirmation, then writes the return. The two inserts and the pending update run
     * one after another on the same connection, and the activity finishes at the end.
     */
    fun cerrarRegistro(bodega: PendienteBodega, cantidad: Double, obs: String) {
        val dialog: AlertDialog.Builder =  AlertDialog.Builder(this)
        val inflater: LayoutInflater = layoutInflater
        val dialogView: View = inflater.inflate(R.layout.cerrar_registro, null)

        val txtTitulo1=dialogView.findViewById<TextView>(R.id.titulo)
        val btnCerrar1=dialogView.findViewById<Button>(R.id.cerrar)

        txtTitulo1.text = resources.getString(R.string.Esta_seguro_quiere_guardar)

        val btnCancelar1=dialogView.findViewById<Button>(R.id.cancelar)

        btnCerrar1.text = resources.getString(R.string.Guardar)
        btnCancelar1.text = resources.getString(R.string.salir)

        dialog.setView(dialogView)
        val dialog4 = dialog.create()
        dialog4.show()

        btnCancelar1.setOnClickListener {
            dialog4.cancel()
        }
        btnCerrar1.setOnClickListener {
            val admin = BD_Sofia(this)
            val db = admin.getReadableDatabase()

            val funcionesGenerales=FuncionesGenerales()
            // Read once and stored in both rows, so the header and its product line carry the same
            // fecha_hora value.
            val fechaHora=funcionesGenerales.obtenerFechaHora()

            val registroMovimiento= ContentValues()
            registroMovimiento.put("campo", campo)
            registroMovimiento.put("id_cuartel", bodega.getId_area_operativa())
            // The pending row's id_interno is stored as text in the rut column.
            registroMovimiento.put("rut", bodega.getId_interno().toString())
            registroMovimiento.put("transacción", 0)
            registroMovimiento.put("fecha", funcionesGenerales.obtenerFecha())
            registroMovimiento.put("fecha_hora", fechaHora)
            registroMovimiento.put("observacion", obs)
            registroMovimiento.put("opcion", "1")
            registroMovimiento.put("estado", 1)

            db.insert("movimiento_bodega", null, registroMovimiento)


            val registroMovimientoProducto= ContentValues()
            registroMovimientoProducto.put("fecha_hora", fechaHora)
            registroMovimientoProducto.put("id_producto", bodega.getId_producto_bodega())
            registroMovimientoProducto.put("cantidad", cantidad)
            // retorno 1 marks this product line as a return.
            registroMovimientoProducto.put("retorno", 1)
            registroMovimientoProducto.put("id_maquinaria", 0)
            registroMovimientoProducto.put("estado", 1)

            db.insert("movimiento_producto_bodega", null, registroMovimientoProducto)

// Devolución total elimina el pendiente; parcial descuenta la cantidad devuelta
if( cantidad==bodega.getCantidad()){
    // A full return removes the pending row. Example: 5 pending and 5.0 returned deletes it.
    db.delete("producto_pendiente", "id_interno ="+bodega.getId_interno(), null)

}else{
    // A partial return subtracts the amount in SQL. Example: 5 pending and 2.0 returned runs
    // cantidad-2.0, which leaves 3.
    db.execSQL("update producto_pendiente set cantidad= cantidad-$cantidad  where  id_interno =" + bodega.getId_interno())
}
            Toast.makeText(
                applicationContext,
                resources.getString(R.string.Guardar),
                Toast.LENGTH_LONG
            ).show()
            // The activity closes right after saving, so this list is not refreshed here.
            finish()


            dialog4.cancel()
        }
    }


    /**
     * Declared inner so that a row click can call the activity's IngresarCantidad.
     */
    inner class MyAppAdapter2(list: MutableList<PendienteBodega>): RecyclerView.Adapter<MyAppAdapter2.ViewHolder>() {

        var list: MutableList<PendienteBodega>

        var opc = 0
        init {
            this.list = list
        }

        /**
         * Looks up the row's views once per inflated layout, so binding only sets values.
         */
        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {

            var fecha: TextView
            var cuartel: TextView
            var faena: TextView
            var labor: TextView

            var img: ImageView
            var estado:ImageView
            var item: CardView
            var producto:TextView
            var cantidad:TextView
            var txtFaena:TextView
            var txtLabor:TextView

            init {
                fecha = v.findViewById(R.id.fecha)
                cuartel = v.findViewById(R.id.cuartel)
                img = v.findViewById(R.id.img)
                item = v.findViewById(R.id.item)
                estado=v.findViewById(R.id.estado)
                faena=v.findViewById(R.id.faena)
                labor=v.findViewById(R.id.labor)

                producto=v.findViewById(R.id.productos)
                cantidad=v.findViewById(R.id.cantidad)

                txtFaena=v.findViewById(R.id.txtFaena)
                txtLabor=v.findViewById(R.id.txtLabor)


            }
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_pendiente_bodega, parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int){

            val data: PendienteBodega = list[position]

            holder.fecha.setText(data.getFecha_operacion())
            holder.cuartel.setText(data.getArea_operativa())

            // Faena and labor, with their labels, show when this value is null or non-zero. Only 0
            // hides them.
            val nOpcion=data.getId_tabla_externa()

            if (nOpcion==null || nOpcion!=0){
                holder.faena.setText(data.getFaena())
                holder.labor.setText(data.getLabor())
                // Both branches set visibility because recycled holders keep the state of the row
                // they showed before.
                holder.faena.visibility=View.VISIBLE
                holder.labor.visibility=View.VISIBLE
                holder.txtFaena.visibility=View.VISIBLE
                holder.txtLabor.visibility=View.VISIBLE
            }else{
                holder.faena.visibility=View.GONE
                holder.labor.visibility=View.GONE
                holder.txtFaena.visibility=View.GONE
                holder.txtLabor.visibility=View.GONE
            }


            holder.producto.setText(data.getNombreProducto())
            holder.cantidad.setText(data.getCantidad().toString() )

            val item = holder.item

            // Set on every bind so the listener captures the row now shown, not the one a recycled
            // holder showed before.
            item.setOnClickListener {
                IngresarCantidad(data)
            }
        }
        override fun getItemCount(): Int {
            return list.size
        }
    }
}
