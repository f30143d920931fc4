/*
 * Shows a bottom sheet with four actions for one record and reports the chosen action to the host
 * activity. The host creates it with newInstance, stores the record id and date-time through the
 * setters, then shows it. onAttach keeps the host as the ItemClickListener, and onViewCreated
 * routes the four option views to onClick. onClick sends an option code with the stored id and
 * date-time back to the host, then closes the sheet.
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

class ActionBottomDialogFragment : BottomSheetDialogFragment(), View.OnClickListener {

    private var mListener: ItemClickListener? = null
     /**
      * Record id passed back in every callback; it stays 0 until setIdRegistro is called, so the
      * host must set it before the user taps an option.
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

        val view = inflater.inflate(R.layout.bottom_sheet, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ver_registro = view.findViewById<View>(R.id.ver_registro)
        ver_registro.setOnClickListener(this)
        val ver_detalle = view.findViewById<View>(R.id.ver_detalle)
        ver_detalle.setOnClickListener(this)
        val editar = view.findViewById<View>(R.id.editar)
        editar.setOnClickListener(this)
        val borrar = view.findViewById<View>(R.id.borrar)
        borrar.setOnClickListener(this)


    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement ItemClickListener; any other context makes attaching
        // fail with a RuntimeException that names the context.
        if (context != null && context is ItemClickListener) {
            mListener = context
        } else {
            throw RuntimeException(
                context.toString() + " must implement" + " ItemClickListener"
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Reading theme calls the getTheme override below, so the dialog is built with
        // BottomSheetDialogTheme.
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the host reference here means the listener is set only between onAttach and
        // onDetach.
        mListener = null
    }


    interface ItemClickListener {
        fun onItemClick(opc : Int, id_registro : Int, fecha_hora : String)
    }
    companion object {

        const val TAG = "ActionBottomDialog"

        @JvmStatic
        fun newInstance(): ActionBottomDialogFragment {
            return ActionBottomDialogFragment()
        }
    }

    override fun onClick(view: View) {
        // Codes depend on this sheet: ver_registro 1, ver_detalle 2, editar 3, borrar 4. The other
        // sheets use the same numbers for different actions, so the host must know which sheet
        // sent the code.
        when (view.id) {
            R.id.ver_registro -> mListener!!.onItemClick(1,id_registro,fecha_hora )
            R.id.ver_detalle -> mListener!!.onItemClick(2,id_registro,fecha_hora )
            R.id.editar -> mListener!!.onItemClick(3,id_registro,fecha_hora )
            R.id.borrar -> mListener!!.onItemClick(4,id_registro,fecha_hora )
        }
        // Runs after the callback, so the listener is still set while the host handles the option.
        dismiss()
    }
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

}
