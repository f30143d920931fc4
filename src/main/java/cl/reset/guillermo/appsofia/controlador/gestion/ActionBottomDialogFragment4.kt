/*
 * Shows a bottom sheet of six sections for one record, each with a count label, and reports the
 * chosen section to the host. The host creates it with newInstance, sets the record id and
 * date-time, and may pass the six count strings through setDatos. It then shows the sheet.
 * onViewCreated wires the six section views to onClick and copies the counts into their labels.
 * onClick sends a code from 1 to 6 with the id and date-time to the host, then closes the sheet.
 */
package cl.reset.guillermo.appsofia.controlador.gestion

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cl.reset.guillermo.appsofia.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ActionBottomDialogFragment4 : BottomSheetDialogFragment(), View.OnClickListener {

    private var mListener: ItemClickListener? = null
     /**
      * Returned unchanged in the callback; it defaults to 0 until setIdRegistro is called.
      */
     var id_registro : Int = 0

    fun setIdRegistro(id_registro: Int) {
        this.id_registro = id_registro
    }
    var fecha_hora: String = ""

    fun setFechaHora(fecha_hora: String){
        this.fecha_hora = fecha_hora
    }

    /**
     * Starts as six "0" strings from getDatos, so the labels show zero counts if setDatos is never
     * called.
     */
    var list = getDatos()

    /**
     * Must be called before the view is created to affect the labels. The list needs at least six
     * entries, because onViewCreated reads indexes 0 to 5 and a shorter list throws
     * IndexOutOfBoundsException.
     */
    fun setDatos(list: List<String>){
        this.list = list
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.bottom_sheet4, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val estadoFenologicos = view.findViewById<View>(R.id.estadoFenologicos)
        estadoFenologicos.setOnClickListener(this)
        val monitoreo = view.findViewById<View>(R.id.monitoreo)
        monitoreo.setOnClickListener(this)
        val recomendacion = view.findViewById<View>(R.id.recomendacion)
        recomendacion.setOnClickListener(this)

        val otros = view.findViewById<View>(R.id.otros)
        otros.setOnClickListener(this)

        val galeria = view.findViewById<View>(R.id.galeria)
        galeria.setOnClickListener(this)


        val firmaDigital = view.findViewById<View>(R.id.firmaDigital)
        firmaDigital.setOnClickListener(this)


        // The list order is fixed: 0 estado fenologico, 1 plagas, 2 fitosanitaria, 3 otras
        // recomendaciones, 4 galeria, 5 firma. For example, a list of "2","0","1","0","5","1"
        // shows 5 on countGaleria.
        val estadoFenologico = view.findViewById<TextView>(R.id.countEstadoFenologico)
        estadoFenologico.text = list[0]

        val plagas = view.findViewById<TextView>(R.id.countPlagas)
        plagas.text = list[1]

        val fitoSanitaria = view.findViewById<TextView>(R.id.countFitoSanitaria)
        fitoSanitaria.text = list[2]

        val otrasRecomendaciones = view.findViewById<TextView>(R.id.countOtrasRecomendacion)
        otrasRecomendaciones.text = list[3]

        val fotos = view.findViewById<TextView>(R.id.countGaleria)
        fotos.text = list[4]

        val firma = view.findViewById<TextView>(R.id.countFirma)
        firma.text = list[5]
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A context that is not this class's ItemClickListener makes attaching throw a
        // RuntimeException.
        if (context != null && context is ItemClickListener) {
            mListener = context
        } else {
            throw RuntimeException(
                context.toString() + " must implement" + " ItemClickListener"
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // theme comes from getTheme, so the dialog uses BottomSheetDialogTheme.
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }


    interface ItemClickListener {
        fun onItemClick(opc : Int, id_registro : Int, fecha_hora : String)
    }
    companion object {

        const val TAG = "ActionBottomDialog"

        @JvmStatic
        fun newInstance(): ActionBottomDialogFragment4 {
            return ActionBottomDialogFragment4()
        }

    }

    override fun onClick(view: View) {
        // Each code matches the list index of the section's count plus one. For example, galeria
        // sends 5 and its count is at list[4].
        when (view.id) {
            R.id.estadoFenologicos -> mListener!!.onItemClick(1,id_registro,fecha_hora )
            R.id.monitoreo -> mListener!!.onItemClick(2,id_registro,fecha_hora )
            R.id.recomendacion -> mListener!!.onItemClick(3,id_registro,fecha_hora )
            R.id.otros -> mListener!!.onItemClick(4,id_registro,fecha_hora )
            R.id.galeria -> mListener!!.onItemClick(5,id_registro,fecha_hora )
            R.id.firmaDigital -> mListener!!.onItemClick(6,id_registro,fecha_hora )
        }
        // The sheet closes after the listener call.
        dismiss()
    }

    /**
     * Builds the default counts: a new mutable list holding exactly six "0" entries, one for each
     * label filled in onViewCreated.
     */
    fun getDatos() : List<String>{
        var list = mutableListOf<String>()
        list.add("0")
        list.add("0")
        list.add("0")
        list.add("0")
        list.add("0")
        list.add("0")
        return list
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

}
