/*
 * Shows a bottom sheet with select, modify and delete entries and reports the tapped one to the
 * host that attached it, with a stored time and date-time string. It is built by
 * Companion.newInstance and filled through setTime and setDateTime before display. The host
 * context must implement DateThreeListener. After any tap the sheet closes, whether or not an
 * option matched.
 */
package app.sheets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cl.reset.guillermo.appsofia.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class DateThreeOptionsSheet extends BottomSheetDialogFragment implements View.OnClickListener {
    public static final Companion Companion = new Companion();
    /**
     * Empty by default, so the listener receives a non-null string even if setDateTime was never
     * called.
     */
    private String dateTime = "";
    private DateThreeListener listener;
    private int time;

    public interface DateThreeListener {
        void onOptionSelected(int option, int time, String dateTime);
    }

    public static final class Companion {
        private Companion() {
        }

        public final DateThreeOptionsSheet newInstance() {
            return new DateThreeOptionsSheet();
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
        // All three entries share this sheet as their click handler, so onClick tells them apart
        // by view id.
        view.findViewById(R.id.textViewSelect).setOnClickListener(this);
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
        if (context instanceof DateThreeListener) {
            this.listener = (DateThreeListener) context;
            return;
        }
        // Attaching to a host that does not implement DateThreeListener throws here, which lets
        // onClick use the listener without checks.
        throw new RuntimeException(context + " must implement ItemClickListener");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Codes follow the entries: select 1, modify 2, delete 3; other ids forward nothing.
        if (id != R.id.textViewDelete) {
            if (id != R.id.textViewModify) {
                if (id == R.id.textViewSelect) {
                    this.listener.onOptionSelected(1, this.time, this.dateTime);
                }
            } else {
                this.listener.onOptionSelected(2, this.time, this.dateTime);
            }
        } else {
            this.listener.onOptionSelected(3, this.time, this.dateTime);
        }
        // Dismisses after every tap, so the listener sees at most one option each time the sheet
        // is shown.
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        return inflater.inflate(R.layout.sheet_select_diary, viewGroup, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference once the fragment is detached.
        this.listener = null;
    }
}
