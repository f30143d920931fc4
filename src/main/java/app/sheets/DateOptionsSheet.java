/*
 * Shows a themed bottom sheet with modify and delete entries and reports which one the user tapped
 * to the host that attached it, along with a stored time value and date-time string. The caller
 * builds it with Companion.newInstance and stores the time and date-time with the setters before
 * showing it. The host context must implement DateListener, or attaching throws. onClick maps the
 * tapped view to an option code, forwards the stored values, then closes the sheet.
 */
package app.sheets;

import cl.reset.guillermo.appsofia.R;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class DateOptionsSheet extends BottomSheetDialogFragment implements View.OnClickListener {
    public static final Companion Companion = new Companion();
    /**
     * Starts as an empty string, so a sheet shown without setDateTime still passes a non-null
     * value to the listener.
     */
    private String dateTime = "";
    private DateListener listener;
    /**
     * Stays 0 unless setTime is called before a tap.
     */
    private int time;

    public interface DateListener {
        void onOptionSelected(int option, int time, String dateTime);
    }

    public static final class Companion {
        private Companion() {
        }

        public final DateOptionsSheet newInstance() {
            return new DateOptionsSheet();
        }
    }

    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogTheme;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // The dialog uses the same theme that getTheme returns, so the sheet's style comes from
        // one resource.
        return new BottomSheetDialog(requireContext(), getTheme());
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        view.findViewById(R.id.textViewModify).setOnClickListener(this);
        view.findViewById(R.id.textViewDelete).setOnClickListener(this);
    }

    public final void setDateTime(String fechaHora) {
        this.dateTime = fechaHora;
    }

    public final void setTime(int time) {
        this.time = time;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DateListener) {
            this.listener = (DateListener) context;
            return;
        }
        // Fails as soon as the sheet attaches to a host that does not implement DateListener, so
        // onClick can call the listener without a check.
        throw new RuntimeException(context + " must implement ItemClickListener");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Modify reports option 1 and delete reports option 2; a tap from any other view reports
        // nothing but still dismisses the sheet.
        if (id != R.id.textViewDelete) {
            if (id == R.id.textViewModify) {
                this.listener.onOptionSelected(1, this.time, this.dateTime);
            }
        } else {
            this.listener.onOptionSelected(2, this.time, this.dateTime);
        }
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        return inflater.inflate(R.layout.sheet_non_diary, viewGroup, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached sheet holds no reference to the host context.
        this.listener = null;
    }
}
