/*
 * Shows a bottom sheet of select, modify and delete entries for one TareaDiariaCalendario and
 * reports the chosen option with that record to the host through onOptionSelected2. Before wiring
 * the buttons, onViewCreated parses the record's start date and compares it with the start of
 * today. If the record is in the past or its opc is 0, modify and delete are hidden and only
 * select stays. The record must be set with setRegistro before the view is created, and the host
 * context must implement ItemClickListener.
 */
package app.sheets;

import cl.reset.guillermo.appsofia.R;
import app.data.TareaDiariaCalendario;
import app.database.WorkerUtils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RecordOptionsSheet extends BottomSheetDialogFragment implements View.OnClickListener {
    private final WorkerUtils helper = new WorkerUtils();
    private ItemClickListener listener;
    /**
     * Read in onViewCreated for the date check and passed unchanged to the listener on every tap.
     */
    private TareaDiariaCalendario registro;
    public static final Companion Companion = new Companion();

    public interface ItemClickListener {
        void onOptionSelected2(int option, TareaDiariaCalendario tareaDiariaCalendario);
    }

    public static final class Companion {
        private Companion() {
        }

        public final RecordOptionsSheet newInstance() {
            return new RecordOptionsSheet();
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
        // Calendar fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND; zeroing them
        // gives local midnight at the start of today, in epoch milliseconds.
        Calendar calendar = Calendar.getInstance();
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        long today = calendar.getTime().getTime();
        // The start date is read as year-month-day with no time part, so it parses to local
        // midnight of that day and compares directly with today's midnight.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date;
        try {
            date = dateFormat.parse(this.registro.getFechaInicio());
        } catch (ParseException e) {
            // A start date not in yyyy-MM-dd form lets the ParseException escape onViewCreated.
            throw sneakyThrow(e);
        }
        // A null parse result becomes 0, which is below any current midnight and so counts as
        // past.
        long recordTime = date != null ? date.getTime() : 0;
        // Modify and delete are only offered when opc is set and the date is not in the past
        boolean editable = true;
        // The comparison is strict. A record starting today parses to exactly today's midnight,
        // equal to today, so it stays editable. One starting yesterday is a day's worth of
        // milliseconds lower, so it is locked.
        if (this.registro.getOpc() == 0 || recordTime < today) {
            editable = false;
        }
        view.findViewById(R.id.textViewSelect).setOnClickListener(this);
        view.findViewById(R.id.textViewModify).setOnClickListener(this);
        view.findViewById(R.id.textViewDelete).setOnClickListener(this);
        // Hidden buttons keep their listener, but a GONE view takes no taps, so only select can
        // fire for a locked record.
        view.findViewById(R.id.textViewDelete).setVisibility(editable ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.textViewModify).setVisibility(editable ? View.VISIBLE : View.GONE);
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
        throw new RuntimeException(context + " must implement ItemClickListener");
    }

    @Override
    public void onClick(View view) {
        // Select sends 1, modify 2 and delete 3; unmatched ids send nothing before the dismiss.
        switch (view.getId()) {
            case R.id.textViewDelete /*2131296482*/:
                this.listener.onOptionSelected2(3, this.registro);
                break;
            case R.id.textViewModify /*2131296964*/:
                this.listener.onOptionSelected2(2, this.registro);
                break;
            case R.id.textViewSelect /*2131300979*/:
                this.listener.onOptionSelected2(1, this.registro);
                break;
        }
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        return inflater.inflate(R.layout.sheet_select_diary, viewGroup, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference on detach.
        this.listener = null;
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
