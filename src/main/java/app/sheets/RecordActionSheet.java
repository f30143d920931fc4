/*
 * Bottom sheet offering three actions on one CatalogItem. btn_modificacion reports code 1,
 * btn_anular reports 2 and btn_imprimir reports 3, each together with the stored item, to the
 * host's ActionListener, and the sheet then closes. The caller supplies the item through setRecord
 * before the user taps. onAttach takes the listener from the hosting context and throws if that
 * context does not implement ActionListener. onDetach drops the listener. The layout is
 * dialog_scale_actions_dialog, and its three buttons are wired to this sheet's onClick.
 */
package app.sheets;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.data.CatalogItem;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cl.reset.guillermo.appsofia.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class RecordActionSheet extends BottomSheetDialogFragment implements View.OnClickListener {

    public static final Factory FACTORY = new Factory(null);


    public static final int MAX_ROWS = 8;
    private ActionListener listener;
    /**
     * Item handed back with every action; it stays null if setRecord was never called, and it is
     * forwarded unchanged.
     */
    private CatalogItem registro;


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

        view.findViewById(R.id.btn_modificacion).setOnClickListener(this);
        view.findViewById(R.id.btn_anular).setOnClickListener(this);
        view.findViewById(R.id.btn_imprimir).setOnClickListener(this);
    }

    public final void setRecord(final CatalogItem value) {
        // Null is rejected, so a record that has been set is always non-null.
        Intrinsics.checkNotNullParameter(value, "value");
        registro = value;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        if(context instanceof ActionListener){
            // Any other kind of host makes attach throw RuntimeException, so listener is non-null
            // whenever onClick can run.
            listener = (ActionListener) context;
        }else throw new RuntimeException(context + " must implement ItemClickListener");
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The code depends only on the view id. For example, a tap on btn_anular calls
        // onActionSelected(2, registro).
        switch(view.getId()){
            case R.id.btn_modificacion: {
                listener.onActionSelected(1, registro);
                break;
            }
            case R.id.btn_anular: {
                listener.onActionSelected(2, registro);
                break;
            }
            case R.id.btn_imprimir: {
                listener.onActionSelected(3, registro);
                break;
            }
        }
        // The sheet closes right after the listener call returns.
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.dialog_scale_actions_dialog,container, false);
    }

    @Override
    public void onDetach() {

        super.onDetach();
        // Cleared so the sheet keeps no reference to the host after it detaches.
        listener = null;

    }

    public interface ActionListener {
        void onActionSelected(int action, CatalogItem registro);
    }

    public static final class Factory {
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final RecordActionSheet create() {
            return new RecordActionSheet();
        }

        private Factory() {
        }
    }
}
