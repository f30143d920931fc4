/*
 * Shows a bottom sheet with three actions for one record: view, edit and delete. The host creates
 * it with newInstance, sets the record id and date-time through the setters, and shows it. The
 * host activity attached in onAttach receives the chosen code along with those values. The sheet
 * dismisses itself after each tap.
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

class ActionBottomDialogFragment3 : BottomSheetDialogFragment(), View.OnClickListener {

    private var mListener: ItemClickListener? = null
     /**
      * Record id returned with every option; it is 0 unless setIdRegistro was called before the
      * tap.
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

        val view = inflater.inflate(R.layout.bottom_sheet3, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ver_registro = view.findViewById<View>(R.id.ver_registro)
        ver_registro.setOnClickListener(this)
        val editar = view.findViewById<View>(R.id.editar)
        editar.setOnClickListener(this)
        val borrar = view.findViewById<View>(R.id.borrar)
        borrar.setOnClickListener(this)


    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement this fragment's own ItemClickListener interface; otherwise
        // attaching throws a RuntimeException.
        if (context != null && context is ItemClickListener) {
            mListener = context
        } else {
            throw RuntimeException(
                context.toString() + " must implement" + " ItemClickListener"
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the getTheme override, so this sheet gets BottomSheetDialogTheme like the other
        // sheets.
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the listener ties it to the attach period.
        mListener = null
    }


    interface ItemClickListener {
        fun onItemClick(opc : Int, id_registro : Int, fecha_hora : String)
    }
    companion object {

        const val TAG = "ActionBottomDialog"

        @JvmStatic
        fun newInstance(): ActionBottomDialogFragment3 {
            return ActionBottomDialogFragment3()
        }
    }

    override fun onClick(view: View) {
        // Numbering for this sheet: ver_registro 1, editar 2, borrar 3. For example, tapping
        // borrar on a record with id 7 calls onItemClick(3, 7, fecha_hora).
        when (view.id) {
            R.id.ver_registro -> mListener!!.onItemClick(1,id_registro,fecha_hora )
            R.id.editar -> mListener!!.onItemClick(2,id_registro,fecha_hora )
            R.id.borrar -> mListener!!.onItemClick(3,id_registro,fecha_hora )
        }
        // Closes after the listener call.
        dismiss()


    }
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

}
