/*
 * Bottom sheet for a LaborEntry that offers a single choice. A tap on btn_generico reports option
 * 1 with the stored entry to the host's OptionListener, and the sheet then closes. btn_especifico
 * is hidden in onViewCreated and gets no click handler. The entry is given through setRecord
 * beforehand. onAttach takes the listener from the hosting context and throws when that context
 * does not implement OptionListener.
 */
package app.sheets;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.data.LaborEntry;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cl.reset.guillermo.appsofia.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class RecordOptionSheet extends BottomSheetDialogFragment implements View.OnClickListener {

    public static final Factory FACTORY = new Factory(null);



    public static final int MAX_ROWS = 8;
    private OptionListener listener;
    /**
     * Entry forwarded with the chosen option; it is null until setRecord is called.
     */
    private LaborEntry registro;


    @Override
    public int getTheme() {
        return R.style.BottomSheetDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(requireContext(), getTheme());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.btn_generico).setOnClickListener(this);
        // GONE removes the button from the layout space as well as from view, so it takes no taps.
        view.findViewById(R.id.btn_especifico).setVisibility(View.GONE);
    }

    public final void setRecord(final LaborEntry value) {
        Intrinsics.checkNotNullParameter(value, "value");
        registro = value;

    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        if(context instanceof OptionListener){
            // A host that is not an OptionListener causes a RuntimeException here, so a shown
            // sheet always has a listener.
            listener = (OptionListener) context;
        }else throw new RuntimeException(context + " must implement ItemClickListener");
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");

        // Only btn_generico is registered with this handler, so the switch has a single case and
        // always reports option 1.
        switch(view.getId()){
            case R.id.btn_generico: {
                listener.onOptionSelected(1,registro);
                break;
            }
        }
        // Closes the sheet once the listener has been told.
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.dialog_recors_options_dialog,container, false);
    }

    @Override
    public void onDetach() {

        super.onDetach();
        // Cleared so the sheet keeps no reference to the host after onDetach.
        listener = null;

    }

    public interface OptionListener {
        void onOptionSelected(int option, LaborEntry registro);
    }

    public static final class Factory {
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final RecordOptionSheet create() {
            return new RecordOptionSheet();
        }

        private Factory() {
        }
    }
}
