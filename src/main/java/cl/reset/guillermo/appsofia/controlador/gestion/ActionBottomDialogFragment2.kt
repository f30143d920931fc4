/*
 * Shows a bottom sheet with only edit and delete actions for one record and reports the choice to
 * the host activity. The host creates it with newInstance, sets the record id and date-time, and
 * shows it. The host, taken in onAttach, receives a code plus those two values, and the sheet then
 * closes itself.
 */
package cl.reset.guillermo.appsofia.controlador.gestion

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cl.reset.guillermo.appsofia.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ActionBottomDialogFragment2 : BottomSheetDialogFragment(), View.OnClickListener {

    private var mListener: ItemClickListener? = null
     /**
      * Sent unchanged with each callback; it defaults to 0 until setIdRegistro runs, and
      * fecha_hora works the same way with setFechaHora.
      */
     var id_registro : Int = 0

    fun setIdRegistro(id_registro: Int) {
        this.id_registro = id_registro
    }
    var fecha_hora: String = ""

    fun setFechaHora(fecha_hora: String){
        this.fecha_hora = fecha_hora
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.bottom_sheet2, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val editar = view.findViewById<View>(R.id.editar)
        editar.setOnClickListener(this)
        val borrar = view.findViewById<View>(R.id.borrar)
        borrar.setOnClickListener(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a context that does not implement this class's ItemClickListener throws a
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
        // theme resolves through getTheme, giving BottomSheetDialogTheme.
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
        fun newInstance(): ActionBottomDialogFragment2 {
            return ActionBottomDialogFragment2()
        }
    }

    override fun onClick(view: View) {
        // Here editar sends 1 and borrar sends 2, unlike ActionBottomDialogFragment, where the
        // same actions send 3 and 4.
        when (view.id) {
            R.id.editar -> mListener!!.onItemClick(1,id_registro,fecha_hora )
            R.id.borrar -> mListener!!.onItemClick(2,id_registro,fecha_hora )
        }
        // The sheet closes after each handled tap, so one sheet yields at most one option per tap.
        dismiss()
    }
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

}
