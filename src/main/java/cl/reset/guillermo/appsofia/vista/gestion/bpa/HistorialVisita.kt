/*
 * Shows the visits stored in the local database as two lists, pending and history, in one
 * RecyclerView, with two tabs that switch which list is bound. mostar_trabajador reloads both
 * lists and binds the one chosen by estado. It runs on create, on restart and after a visit is
 * closed in the confirmation dialog. The adapter decides per row whether a tap closes the visit
 * through cerrarRegistro or opens RegistroVisita through editarRegistro with the visit id.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales
import cl.reset.guillermo.appsofia.controlador.general.idioma
import cl.reset.guillermo.appsofia.modelo.bpa.Visita
import kotlinx.android.synthetic.main.activity_historial_visita.*
import kotlinx.android.synthetic.main.cerrar_registro.view.*

class HistorialVisita : AppCompatActivity() {
    // Replaced on every reload and tab switch. It wraps visitaP or visitaH directly, so clearing
    // those lists also changes what the adapter currently shown holds until a new adapter is set.
    lateinit var myAppAdapter2: MyAppAdapter2
    private val visitaP =  mutableListOf<Visita>()
    private val visitaH =  mutableListOf<Visita>()

    // Selected tab: 1 is pending and 0 is history. It starts at 1 to match the pending tab
    // highlighted in onCreate.
    private var estado: Int =1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        idioma().verificar_idioma(this)
        setContentView(R.layout.activity_historial_visita)
        pendiente.setTextColor(getColor(R.color.bootstrap_alert_cross_default))
        mostar_trabajador()
    }
    // Rebuilds both lists from the database and binds the list of the selected tab.
    fun mostar_trabajador(){
        try {
            visitaP.clear()
            visitaH.clear()
            val BaseDatos = BD_Sofia(this).readableDatabase
            val baseDato = Visita().getDatas(BaseDatos)
            // Open visits go to the pending list, everything else to the history
            for (i in baseDato) {
                    // For example, estado_visita 1 with estado 1 goes to pending, while
                    // estado_visita 1 with estado 0, or any estado_visita 0, goes to history.
                    if(i.estado_visita==1&&i.estado==1) {
                        visitaP.add(i)
                    }else{
                        visitaH.add(i)
                    }
            }
            // The notice appears only when both lists are empty, so an empty selected tab next to
            // a non-empty other tab shows no message.
            if (visitaP.isEmpty()&&visitaH.isEmpty()){
                FuncionesGenerales().notificacion(
                    resources.getString(R.string.No_hay_datos),
                    3,
                    this
                )
            }
            // Choosing by estado keeps the user on the same tab after a reload, for example after
            // closing a visit from the pending tab.
            myAppAdapter2 = MyAppAdapter2(if (estado == 1) visitaP else visitaH)
            lista.setHasFixedSize(true)
            lista.layoutManager = LinearLayoutManager(this)
            lista.adapter = myAppAdapter2
            BaseDatos.close()
        } catch (e: Exception) {
        }
    }

    fun pendiente(view: View?) {
        // Tapping the tab that is already selected does nothing, so the list is not rebound.
        if (estado!=1) {
            estado = 1
            historial.setTextColor(getColor(R.color.gpvch_black))
            pendiente.setTextColor(getColor(R.color.bootstrap_alert_cross_default))
            lista.removeAllViews()
            myAppAdapter2 = MyAppAdapter2(visitaP)
            lista.setHasFixedSize(true)
            lista.layoutManager = LinearLayoutManager(this)
            lista.adapter = myAppAdapter2
        }
    }

    @SuppressLint("WrongConstant")
    fun ingresaVisita(view: View) {
        val intent = Intent(this, RegistroVisita::class.java)
        // Assigning flags replaces any flags already set on the intent instead of adding to them.
        intent.flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
        startActivity(intent)
    }

    fun historial(view: View) {
        if(estado!=0) {
            estado = 0
            pendiente.setTextColor(getColor(R.color.gpvch_black))
            historial.setTextColor(getColor(R.color.bootstrap_alert_cross_default))
            lista.removeAllViews()
            myAppAdapter2 = MyAppAdapter2(visitaH)
            lista.setHasFixedSize(true)
            lista.layoutManager = LinearLayoutManager(this)
            lista.adapter = myAppAdapter2
        }
    }
    @SuppressLint("WrongConstant")
    fun cerrarRegistro(id: Int) {
        val myDialog = AlertDialog.Builder(this)
        val inflater = this.layoutInflater
        val myView = inflater.inflate(R.layout.cerrar_registro, null)
        val myTitulo=  myView.titulo
        val botonCerrar = myView.cerrar
        myTitulo.setText(resources.getString(R.string.IngresarSalidaVisita))
        val btnCancelar = myView.cancelar

        btnCancelar.setText(resources.getString(R.string.No))
        botonCerrar.setText(resources.getString(R.string.si_))

        myDialog.setView(myView)
        val dialog = myDialog.create()

        dialog.show()
        btnCancelar.setOnClickListener({ view ->
            dialog.cancel()
        })

        // Marks the visit as finished with the current date and time
        botonCerrar.setOnClickListener({
            val BaseDatos = BD_Sofia(applicationContext).readableDatabase
            val data = ContentValues()
            data.put("fecha_termino", FuncionesGenerales().obtenerFecha())
            data.put("hora_termino", FuncionesGenerales().obtenerHora())
            data.put("estado_visita", 0)
            data.put("estado", 1)
            // The where clause is built from the Int id and matches that single visit. Setting
            // estado_visita to 0 makes the reload below move the visit from pending to history.
            BaseDatos.update("visita", data, "id_visita=" + id, null)
            lista.removeAllViews()
            // estado is unchanged, so the pending tab is rebuilt without the closed visit.
            mostar_trabajador()
            dialog.cancel()
        })
    }

    @SuppressLint("WrongConstant")
    fun editarRegistro(visita: Visita) {
        val intent = Intent(this, RegistroVisita::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
        // RegistroVisita gets the visit under the key "id"; ingresaVisita starts it without this
        // extra.
        intent.putExtra("id", visita.id_visita)
        startActivity(intent)
    }

    override fun onRestart() {
        // Reloads when returning from RegistroVisita so that added or edited visits appear.
        mostar_trabajador()
        super.onRestart()
    }
    inner class MyAppAdapter2 (var list: List<Visita>) :
        RecyclerView.Adapter<MyAppAdapter2.ViewHolder>() {
        var opc: Int = 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyAppAdapter2.ViewHolder {
            val inflatedView = LayoutInflater.from(parent.context).inflate(
                R.layout.item_visita, parent, false)
            return ViewHolder(
                inflatedView
            )
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: MyAppAdapter2.ViewHolder, position: Int) {
            val item: Visita = list.get(position)
                // Rows with estado_visita 1 and 0 fill the same four texts; only closed visits (0)
                // also get the vista_p color below.
                if (item.estado_visita==1) {
                    holder.nombre.text = item.nombre
                    holder.pantete.text = item.patente
                    holder.fecha.text = item.fecha_inicio
                    holder.hora.text = item.hora_inicio
                }
            // Restores the image's original background on every bind, so a recycled row that was
            // colored for a closed visit does not keep that color.
            holder.img.background = holder.fondo?.newDrawable()
            if (item.estado_visita==0) {
                holder.nombre.text = item.nombre
                holder.pantete.text = item.patente
                holder.fecha.text = item.fecha_inicio
                holder.hora.text = item.hora_inicio
                holder.img.setBackgroundColor(getColor(R.color.vista_p))
            }
            // The edit icon shows only for estado 1 and the estado icon only for estado 0; the
            // edit click checks estado again before editing.
            if(item.estado==1){
                holder.editar.visibility=View.VISIBLE
            }else{
                holder.editar.visibility=View.GONE
            }
            if(item.estado==0){
                holder.estado.visibility=View.VISIBLE
            }else{
                holder.estado.visibility=View.GONE
            }
            holder.editar.setOnClickListener{
                if(item.estado==1) {
                    editarRegistro(item)
                }}
            // Open visits are closed on tap, others are opened for editing
            holder.item.setOnClickListener{
                // For example, estado_visita 1 with estado 1 opens the close dialog, and estado 0
                // opens editing. A row with estado_visita 0 and estado 1 does nothing on a card
                // tap; it can only be edited through the edit icon.
                if (item.estado_visita==1&&item.estado==1) {
                    cerrarRegistro(item.id_visita)
                }else if (item.estado==0){
                    editarRegistro(item)
                }
            }

        }

        /**
         * Looks up the row's views once, when the row is inflated, so later binds reuse them.
         */
        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            var nombre: TextView
            var pantete: TextView
            var fecha: TextView
            var hora: TextView
            var img: ImageView
            var item:CardView
            var editar:ImageView
            var estado:ImageView
            /**
             * Constant state of the image's background taken from the layout, which
             * onBindViewHolder uses to build a fresh copy on each bind.
             */
            var fondo: Drawable.ConstantState?

            init {
                nombre = v.findViewById(R.id.nombre)
                pantete = v.findViewById(R.id.pantete)
                fecha = v.findViewById(R.id.fecha)
                hora = v.findViewById(R.id.hora)
                img = v.findViewById(R.id.img)
                // Captured before any bind changes the background, so it holds the layout's
                // original drawable state rather than the vista_p color.
                fondo = img.background?.constantState
                item=v.findViewById(R.id.item)
                editar=v.findViewById(R.id.editar)
                estado=v.findViewById(R.id.estado)
            }
        }
    }
}
