/*
 * Shows a bottom sheet with select, out, modify and delete entries and reports the tapped one to
 * the host that attached it, with a stored time and date-time string. The caller builds it with
 * Companion.newInstance and sets the values with setTime and setDateTime before showing it. The
 * host context must implement TimeListener. After any tap, matched or not, onClick calls H1().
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

public class TimeOptionsSheet extends BottomSheetDialogFragment implements View.OnClickListener {
    public static final Companion Companion = new Companion();
    /**
     * Empty by default, so the listener gets a non-null string if setDateTime was skipped.
     */
    private String dateTime = "";
    private TimeListener listener;
    /**
     * Defaults to 0 until setTime runs.
     */
    private int time;

    public interface TimeListener {
        void onOptionSelected(int option, int time, String dateTime);
    }

    public static final class Companion {
        private Companion() {
        }

        public final TimeOptionsSheet newInstance() {
            return new TimeOptionsSheet();
        }
    }

    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogTheme;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // Builds the dialog from q1() with the theme from getTheme.
        return new BottomSheetDialog(q1(), getTheme());
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Four entries share this handler and are told apart by view id in onClick.
        view.findViewById(R.id.textViewSelect).setOnClickListener(this);
        view.findViewById(R.id.textViewOut).setOnClickListener(this);
        view.findViewById(R.id.textViewModify).setOnClickListener(this);
        view.findViewById(R.id.textViewDelete).setOnClickListener(this);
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
        if (context instanceof TimeListener) {
            this.listener = (TimeListener) context;
            return;
        }
        // A host without TimeListener makes attaching throw, so onClick can rely on the listener.
        throw new RuntimeException(context + " must implement ItemClickListener");
    }

    @Override
    public void onClick(View view) {
        // Select 1, out 2, modify 3, delete 4; ids not listed send nothing.
        switch (view.getId()) {
            case R.id.textViewDelete /*2131296482*/:
                this.listener.onOptionSelected(4, this.time, this.dateTime);
                break;
            case R.id.textViewModify /*2131296964*/:
                this.listener.onOptionSelected(3, this.time, this.dateTime);
                break;
            case R.id.textViewOut /*2131300977*/:
                this.listener.onOptionSelected(2, this.time, this.dateTime);
                break;
            case R.id.textViewSelect /*2131300979*/:
                this.listener.onOptionSelected(1, this.time, this.dateTime);
                break;
        }
        H1();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        return inflater.inflate(R.layout.sheet_select_time, viewGroup, false);
    }

    @Override
    public void w0() {
        super.w0();
        // Clears the host reference after super.w0() runs.
        this.listener = null;
    }
}
