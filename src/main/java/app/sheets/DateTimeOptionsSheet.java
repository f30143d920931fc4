/*
 * Shows a bottom sheet with four entries (alert, view map, on map and on time) and reports the
 * tapped one to the host that attached it, with a stored time and date-time string. The caller
 * builds it with Companion.newInstance and sets the time and date-time before showing it. The host
 * context must implement DateTimeListener. The option codes sent here run from 3 to 6, not from 1.
 */
package app.sheets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class DateTimeOptionsSheet extends BottomSheetDialogFragment implements View.OnClickListener {
    public static final Companion Companion = new Companion();
    private DateTimeListener listener;
    private int time;
    /**
     * Empty until setDateTime is called, so the listener never receives null from a sheet whose
     * date-time was not set.
     */
    private String dateTime = "";

    public interface DateTimeListener {
        void onOptionSelected(int option, int time, String dateTime);
    }

    public static final class Companion {
        private Companion() {
        }

        public final DateTimeOptionsSheet newInstance() {
            return new DateTimeOptionsSheet();
        }
    }

    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogTheme;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // The dialog is built from q1() and the theme from getTheme.
        return new BottomSheetDialog(q1(), getTheme());
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The four entries share one handler; onClick switches on the view id.
        view.findViewById(R.id.textViewAlert).setOnClickListener(this);
        view.findViewById(R.id.textViewViewMap).setOnClickListener(this);
        view.findViewById(R.id.textViewOnMap).setOnClickListener(this);
        view.findViewById(R.id.textViewOnTime).setOnClickListener(this);
    }

    public final void setDateTime(String fechaHora) {
        this.dateTime = fechaHora;
    }

    public final void setTime(int i) {
        this.time = i;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DateTimeListener) {
            this.listener = (DateTimeListener) context;
            return;
        }
        // A host that does not implement DateTimeListener makes attaching throw, so onClick can
        // call the listener without a check.
        throw new RuntimeException(context + " must implement ItemClickListener");
    }

    @Override
    public void onClick(View view) {
        // Mapping: alert 3, view map 4, on map 5, on time 6. The case order follows the id
        // constants, not the code order. Unmatched ids report nothing.
        switch (view.getId()) {
            case R.id.textViewAlert /*2131296278*/:
                this.listener.onOptionSelected(3, this.time, this.dateTime);
                break;
            case R.id.textViewOnMap /*2131296282*/:
                this.listener.onOptionSelected(5, this.time, this.dateTime);
                break;
            case R.id.textViewOnTime /*2131296283*/:
                this.listener.onOptionSelected(6, this.time, this.dateTime);
                break;
            case R.id.textViewViewMap /*2131296284*/:
                this.listener.onOptionSelected(4, this.time, this.dateTime);
                break;
        }
        // H1() runs after every tap, matched or not.
        H1();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        return inflater.inflate(R.layout.sheet_select_datetime, viewGroup, false);
    }

    @Override
    public void w0() {
        super.w0();
        // Drops the listener reference after the superclass w0 runs.
        this.listener = null;
    }
}
