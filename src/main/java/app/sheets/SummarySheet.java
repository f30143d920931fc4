/*
 * Shows a bottom sheet of six tappable options plus six text fields filled from a list of values,
 * and reports the chosen option, with a stored Recommendation, to the host that attached it. The
 * caller sets the values with setItems and the recommendation with setSelectedItem before the view
 * is created. Without setItems, the fields show six "0" defaults. The host context must implement
 * SummaryListener, or attaching throws, and each tap forwards an option code from 1 to 6 and then
 * dismisses the sheet.
 */
package app.sheets;

import app.model.Recommendation;
import cl.reset.guillermo.appsofia.R;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class SummarySheet extends BottomSheetDialogFragment implements View.OnClickListener {
    public static final Companion Companion = new Companion();
    /**
     * Starts with six "0" entries, so onViewCreated can read indices 0 to 5 even if setItems was
     * never called.
     */
    private List items = createDefaultItems();
    private SummaryListener listener;
    /**
     * Null until setSelectedItem is called; onClick forwards it without a check.
     */
    private Recommendation selectedItem;

    public interface SummaryListener {
        void onOptionSelected(int option, Recommendation recommendation);
    }

    public static final class Companion {
        private Companion() {
        }

        public final SummarySheet newInstance() {
            return new SummarySheet();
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
        view.findViewById(R.id.textViewAdvice).setOnClickListener(this);
        view.findViewById(R.id.textViewPre).setOnClickListener(this);
        view.findViewById(R.id.textViewWai).setOnClickListener(this);
        view.findViewById(R.id.textViewOption4).setOnClickListener(this);
        view.findViewById(R.id.textViewHi).setOnClickListener(this);
        // The six text fields below read items by fixed position, so the list must hold at least
        // six entries, each a CharSequence, or the get or the cast throws; entries past index 5
        // are ignored.
        view.findViewById(R.id.textViewOption6).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.textViewLow1)).setText((CharSequence) this.items.get(0));
        ((TextView) view.findViewById(R.id.textViewLow2)).setText((CharSequence) this.items.get(1));
        ((TextView) view.findViewById(R.id.textViewVar1)).setText((CharSequence) this.items.get(2));
        ((TextView) view.findViewById(R.id.textViewPro1)).setText((CharSequence) this.items.get(3));
        ((TextView) view.findViewById(R.id.textViewPro2)).setText((CharSequence) this.items.get(4));
        ((TextView) view.findViewById(R.id.textViewHi3)).setText((CharSequence) this.items.get(5));
    }

    /**
     * Builds a new mutable list on each call, so clearing it later in setItems does not affect
     * other instances.
     */
    public final List createDefaultItems() {
        ArrayList list = new ArrayList();
        list.add("0");
        list.add("0");
        list.add("0");
        list.add("0");
        list.add("0");
        list.add("0");
        return list;
    }

    public final void setItems(List list) {
        // Replaces the contents in place rather than the reference. Passing fewer than six entries
        // leaves the list too short: setItems with three strings leaves size 3, and items.get(3)
        // throws when the view is built.
        this.items.clear();
        this.items.addAll(list);
    }

    public final void setSelectedItem(Recommendation item) {
        this.selectedItem = item;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SummaryListener) {
            this.listener = (SummaryListener) context;
            return;
        }
        // A host without SummaryListener fails here, so onClick can call the listener without a
        // check.
        throw new RuntimeException(context + " must implement ItemClickListener");
    }

    @Override
    public void onClick(View view) {
        // Codes by entry: advice 1, pre 2, wai 3, textViewOption4 4, hi 5, textViewOption6 6. The
        // case order follows the id values, not the codes.
        switch (view.getId()) {
            case R.id.textViewAdvice /*2131296990*/:
                this.listener.onOptionSelected(1, this.selectedItem);
                break;
            case R.id.textViewHi /*2131297777*/:
                this.listener.onOptionSelected(5, this.selectedItem);
                break;
            case R.id.textViewOption6 /*2131297755*/:
                this.listener.onOptionSelected(6, this.selectedItem);
                break;
            case R.id.textViewPre /*2131299276*/:
                this.listener.onOptionSelected(2, this.selectedItem);
                break;
            case R.id.textViewOption4 /*2131299429*/:
                this.listener.onOptionSelected(4, this.selectedItem);
                break;
            case R.id.textViewWai /*2131299579*/:
                this.listener.onOptionSelected(3, this.selectedItem);
                break;
        }
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        return inflater.inflate(R.layout.sheet_select_resume, viewGroup, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference on detach.
        this.listener = null;
    }
}
