/*
 * Shows a bottom sheet with modify and delete entries for one GeoPointRecord and passes the chosen
 * option, together with that record, to the host that attached it. The record is set through
 * setRegistro before the sheet is shown, and the host context must implement OtherRecordListener.
 * It inflates the same layout as DateOptionsSheet but sends codes 2 and 3 instead of 1 and 2.
 */
package app.sheets;

import app.data.GeoPointRecord;
import cl.reset.guillermo.appsofia.R;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class OtherRecordSheet extends BottomSheetDialogFragment implements View.OnClickListener {
    public static final Companion Companion = new Companion();
    private OtherRecordListener listener;
    /**
     * Null until setRegistro is called; onClick forwards whatever is stored, null included, since
     * nothing here checks it.
     */
    private GeoPointRecord registro;

    /**
     * Static shortcut that delegates to Companion.newInstance, so callers can use either form.
     */
    public static OtherRecordSheet newInstance() {
        return Companion.newInstance();
    }

    public interface OtherRecordListener {
        void onOptionSelected(int option, GeoPointRecord geoPointRecord);
    }

    public static final class Companion {
        private Companion() {
        }

        public final OtherRecordSheet newInstance() {
            return new OtherRecordSheet();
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
        view.findViewById(R.id.textViewModify).setOnClickListener(this);
        view.findViewById(R.id.textViewDelete).setOnClickListener(this);
    }

    public final void setRegistro(GeoPointRecord value) {
        this.registro = value;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OtherRecordListener) {
            this.listener = (OtherRecordListener) context;
            return;
        }
        // Attaching to a host that does not implement OtherRecordListener throws, so a click while
        // the sheet is attached has a listener to call.
        throw new RuntimeException(context + " must implement ItemClickListener");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Modify sends 2 and delete sends 3; any other id sends nothing, and the sheet dismisses
        // either way.
        if (id != R.id.textViewDelete) {
            if (id == R.id.textViewModify) {
                this.listener.onOptionSelected(2, this.registro);
            }
        } else {
            this.listener.onOptionSelected(3, this.registro);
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
        // Releases the host once the fragment is detached.
        this.listener = null;
    }
}
