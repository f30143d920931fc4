/*
 * Bottom-sheet dialog with two filter buttons. A tap reports an integer code, 0 for btn_nuevo or 1
 * for btn_aprobados, and then closes the sheet. The code goes to the function given through
 * setAction when one is set, and otherwise to the hosting context. onAttach requires that context
 * to implement FilterListener, and onDetach clears it. Instances come from FACTORY.create().
 * onCreateView inflates dialog_filter_dialog, then onViewCreated wires both buttons to this
 * sheet's own onClick.
 */
package app.sheets;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cl.reset.guillermo.appsofia.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class FilterSheet extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Shared factory instance; the null marker argument only routes to the private no-arg
     * constructor.
     */
    public static final Factory FACTORY = new Factory(null);


    public static final int MAX_ROWS = 8;
    private FilterListener listener;
    /**
     * Optional callback that receives the button code in place of the listener when it is
     * non-null.
     */
    private Function1 action;


    @Override
    public int getTheme() {
        return R.style.BottomSheetDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built with the style from getTheme so the sheet uses R.style.BottomSheetDialog.
        return new BottomSheetDialog(requireContext(), getTheme());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.btn_nuevo).setOnClickListener(this);
        // Both buttons share this sheet as their handler, and onClick tells them apart by view id.
        view.findViewById(R.id.btn_aprobados).setOnClickListener(this);
    }

    public final void setAction(final Function1 value) {
        // Null is rejected here, so once an action is set it cannot be cleared back to null
        // through this setter.
        Intrinsics.checkNotNullParameter(value, "action");
        action = value;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Attaching to a host that does not implement FilterListener throws RuntimeException, so
        // the sheet can only run inside such a host.
        if(context instanceof FilterListener){
            listener = (FilterListener) context;
        }else throw new RuntimeException(context + " must implement ItemClickListener");
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // a callback set through setAction takes precedence over the attached listener
        if (action != null) {
            switch(view.getId()){
                case R.id.btn_nuevo: {
                    // Tapping btn_nuevo passes 0 to the action, and tapping btn_aprobados passes
                    // 1.
                    action.invoke(0);
                    break;
                }
                case R.id.btn_aprobados: {
                    action.invoke(1);
                    break;
                }
            }
            // The early return keeps the listener from also being notified and dismiss from running a
            // second time.
            dismiss();
            return;
        }

        // Reached only when no action is set; onAttach either assigned listener or threw, so it is
        // non-null while attached.
        switch(view.getId()){
            case R.id.btn_nuevo: {
                listener.onFilterSelected(0);
                break;
            }
            case R.id.btn_aprobados: {
                listener.onFilterSelected(1);
                break;
            }
        }
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.dialog_filter_dialog,container, false);
    }

    @Override
    public void onDetach() {

        super.onDetach();
        listener = null;

    }

    public interface FilterListener {
        void onFilterSelected(int filter);
    }

    public static final class Factory {
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final FilterSheet create() {
            return new FilterSheet();
        }

        private Factory() {
        }
    }
}
