/*
 * Shows a bottom sheet with two entries, guardar and salir, for one TareaDiariaCalendario and
 * reports the choice with that record to the host that attached it. The record must be set with
 * setRegistro before the view is built; otherwise the sheet dismisses itself without wiring any
 * button. The host context must implement this class's own ItemClickListener, whose method is
 * onOptionSelected rather than RecordOptionsSheet's onOptionSelected2.
 */
package app.sheets;

import cl.reset.guillermo.appsofia.R;
import app.data.TareaDiariaCalendario;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class RecordTwoOptionsSheet extends BottomSheetDialogFragment implements View.OnClickListener {
    private ItemClickListener listener;
    /**
     * Passed unchanged to the listener with either option.
     */
    private TareaDiariaCalendario registro;
    public static final Companion Companion = new Companion();

    public interface ItemClickListener {
        void onOptionSelected(int option, TareaDiariaCalendario tareaDiariaCalendario);
    }

    public static final class Companion {
        private Companion() {
        }

        public final RecordTwoOptionsSheet newInstance() {
            return new RecordTwoOptionsSheet();
        }
    }

    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogTheme;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        return new BottomSheetDialog(requireContext(), getTheme());
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // A sheet the system recreates (on rotation) has no record, as setRegistro is not called
        // again, so it closes.
        if (this.registro == null) {
            dismiss();
            return;
        }
        view.findViewById(R.id.textViewGuardar).setOnClickListener(this);
        view.findViewById(R.id.textViewSalir).setOnClickListener(this);
    }

    public final void setRegistro(TareaDiariaCalendario value) {
        this.registro = value;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ItemClickListener) {
            this.listener = (ItemClickListener) context;
            return;
        }
        // Attaching to a host without ItemClickListener throws, so onClick can call the listener
        // directly.
        throw new RuntimeException(context + " must implement ItemClickListener");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Guardar sends 1 and salir sends 2; other ids send nothing, and the sheet closes in every
        // case.
        if (id == R.id.textViewGuardar) {
            this.listener.onOptionSelected(1, this.registro);
        } else if (id == R.id.textViewSalir) {
            this.listener.onOptionSelected(2, this.registro);
        }
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // The inflated layout must contain textViewGuardar and textViewSalir, since onViewCreated
        // looks up both and sets listeners on them.
        return inflater.inflate(R.layout.sheet_select_four, viewGroup, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the host reference on detach.
        this.listener = null;
    }
}
