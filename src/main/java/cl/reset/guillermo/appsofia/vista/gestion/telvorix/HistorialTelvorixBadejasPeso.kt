/*
 * Shows, per date, the total tray count and weight stored in the telvorix_bandeja table, and lets
 * the user open the rows of one date. onCreate opens a readable database handle once. cargarDatos
 * runs the grouped query into list and attaches a fresh AdatadorItem to the RecyclerView, and
 * onResume runs it again so edits and deletes made on the detail screen show on return. The
 * adapter binds each Item to one row view and starts the detail activity with that row's date as
 * the "fecha" extra.
 */
package cl.reset.guillermo.appsofia.vista.gestion.telvorix

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia
import cl.reset.guillermo.appsofia.controlador.general.idioma
import cl.reset.guillermo.appsofia.modelo.gestion.Item
import kotlinx.android.synthetic.main.activity_historial_telvorix_badejas_peso.*

class HistorialTelvorixBadejasPeso : AppCompatActivity() {
    // Screen listing telvorix_bandeja totals per fecha. Tapping a row opens
    // HistorialTelvorixBadejasPesoDetalle for that date.
    lateinit var sofia: BD_Sofia
    // Opened once in onCreate and reused by every cargarDatos call, including the ones from
    // onResume.
    lateinit var db: SQLiteDatabase
    // Refilled in place by cargarDatos and passed to the adapter, so the activity and the adapter
    // hold the same list object.
    var list = mutableListOf<Item>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        idioma().verificar_idioma(this)
        setContentView(R.layout.activity_historial_telvorix_badejas_peso)
        sofia = BD_Sofia(this)
        db = sofia.readableDatabase
        cargarDatos()
        title = resources.getString(R.string.Historial)
    }

    // Builds one item per fecha by summing cantidad and peso over all telvorix_bandeja rows of that
    // date, newest date first. Example: two rows on one date with cantidad 3 and 5 and peso 10.5
    // and 4.0 give one item with 8 and 14.5.
    fun cargarDatos() {
        // Clearing first keeps repeated reloads from onResume from appending duplicate dates.
        list.clear()
        listaTelvorix.removeAllViews()
        listaTelvorix.layoutManager = LinearLayoutManager(this)
        var c =
            db.rawQuery(
                "select sum(cantidad),sum(peso),fecha from telvorix_bandeja " +
                        "GROUP BY fecha order by fecha DESC ",
                null
            )
        // moveToFirst is false when the table has no rows, so the list stays empty and the adapter
        // shows nothing.
        if (c.moveToFirst()) {
            do {
                list.add(
                    Item(
                        c.getInt(0), c.getDouble(1),                       c.getString(2)
                    )
                )
            } while (c.moveToNext())
        }
        c.close()
        // A new adapter is built on every reload rather than notifying the old one.
        listaTelvorix.adapter = AdatadorItem(list, this)

    }
    override fun onResume() {
        super.onResume()
        cargarDatos()
    }
    class AdatadorItem(
        var list: List<Item>,
        var ctx: Context
    ) :
        RecyclerView.Adapter<AdatadorItem.ViewHolder>() {

        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            var cantidad: TextView = v.findViewById(R.id.totalBadejas)
            var peso: TextView = v.findViewById(R.id.totalPeso)
            var fecha: TextView = v.findViewById(R.id.fecha)
            var item: ConstraintLayout = v.findViewById(R.id.item)
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_telvorix_bandejas_peso, parent, false)
            return ViewHolder(view)
        }
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val Item = list[position]
            // Concatenating with "" turns the Int total into text for the TextView.
            holder.cantidad.text = "" + Item.valor1
            holder.peso.text = Item.valor5.toString()
            holder.fecha.text = "" + Item.valor2
            // The listener sits on the row's root layout, so a tap anywhere on the row opens that
            // date.
            holder.item.setOnClickListener() {
                // The "fecha" extra key must match the one HistorialTelvorixBadejasPesoDetalle reads
                // in onCreate.
                ctx.startActivity(Intent(ctx, HistorialTelvorixBadejasPesoDetalle::class.java).putExtra("fecha", list[position].valor2))
            }
        }
        override fun getItemCount() = list.size
    }
}
