/*
 * Collects the twenty-four child views of the layout_fuel_report_form layout into final typed
 * fields, including two custom list views, ListaCombustibleMaquinariaView and ListaMaquinariaView.
 * Both inflate methods build the tree and pass its root to bind. bind looks up each id in one
 * fixed sequence and casts every hit to the field's declared class. It stops at the first id with
 * no view and throws a NullPointerException naming it. Several fields are filled from ids whose
 * names differ from the field names, so the pairings in bind, not the names, decide which view
 * each field holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.gestion.ListaMaquinariaView;
import cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina.adapter.ListaCombustibleMaquinariaView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FuelReportFormBinding implements ViewBinding {
    /**
     * The numeric or text content of this input is not parsed here; reading and validating its
     * text is left to the code that holds the binding.
     */
    public final TextInputEditText amountInput;

    /**
     * dateSpinner and dateButton are separate views with separate ids. Both must be present in the
     * layout for bind to succeed.
     */
    public final Spinner dateSpinner;

    /**
     * Filled from the reportDateText id.
     */
    public final TextView dateText;

    public final LinearLayout buttonRow;

    public final ConstraintLayout formSummaryLayout;

    public final ConstraintLayout formLayout;

    public final LinearLayout rowLayout;

    /**
     * The cast in bind requires the view under the fuelList id to be a
     * ListaCombustibleMaquinariaView or a subclass of it. Any other class raises
     * ClassCastException.
     */
    public final ListaCombustibleMaquinariaView fuelList;

    public final ConstraintLayout fuelLayout;

    /**
     * Filled from the reportFooterText id.
     */
    public final TextView footerText;

    /**
     * Filled from the reportIconImage id. It is the first lookup in bind, so a layout missing
     * every id reports this one.
     */
    public final ImageView iconImage;

    /**
     * Filled from the view whose id is titleText. Renaming either side in the layout must keep
     * this pairing, or bind throws.
     */
    public final Spinner unitSpinner;

    public final TextView valueText;

    public final ConstraintLayout summaryDetailLayout;

    /**
     * Typed as TextView, so any TextView subclass declared under the photoButton id satisfies the
     * cast.
     */
    public final TextView photoButton;

    public final ImageView photoImage;

    /**
     * Filled from the reportLabelText id.
     */
    public final TextView labelText;

    public final TextView dateButton;

    /**
     * Filled from the reportTypeSpinner id. It is separate from the other four spinners.
     */
    public final Spinner typeSpinner;

    /**
     * The view under the machineryList id must be a ListaMaquinariaView or a subclass of it.
     */
    public final ListaMaquinariaView machineryList;

    public final TextInputEditText noteInput;

    /**
     * noteLayout and noteInput are looked up independently. bind does not derive one from the
     * other, so both ids must exist.
     */
    public final TextInputLayout noteLayout;

    /**
     * Filled from the view whose id is subtitleText, cast to Spinner.
     */
    public final Spinner statusSpinner;

    public final Spinner shiftSpinner;

    /**
     * Exposed only through getRoot. It is the same view passed to bind, cast to ConstraintLayout.
     */
    private final ConstraintLayout root;

    /**
     * Takes the root plus twenty-four views in bind's lookup order, not in the order the fields
     * are declared. The single call in bind passes all twenty-five arguments by position. Among
     * them are six TextViews, five Spinners and four further ConstraintLayouts, so two of the same
     * type can be swapped without a compile error.
     */
    private FuelReportFormBinding( @NonNull ConstraintLayout root,
        @NonNull ImageView iconImage, @NonNull TextView dateText,
        @NonNull Spinner dateSpinner, @NonNull ConstraintLayout formSummaryLayout,
        @NonNull ConstraintLayout formLayout, @NonNull ConstraintLayout fuelLayout,
        @NonNull ListaCombustibleMaquinariaView fuelList, @NonNull Spinner unitSpinner,
        @NonNull TextView footerText, @NonNull Spinner typeSpinner,
        @NonNull TextInputEditText amountInput, @NonNull ImageView photoImage,
        @NonNull LinearLayout buttonRow, @NonNull Spinner statusSpinner, @NonNull TextView valueText,
        @NonNull LinearLayout rowLayout, @NonNull ConstraintLayout summaryDetailLayout,
        @NonNull ListaMaquinariaView machineryList, @NonNull TextInputEditText noteInput,
        @NonNull TextInputLayout noteLayout, @NonNull TextView photoButton,
        @NonNull TextView labelText, @NonNull Spinner shiftSpinner, @NonNull TextView dateButton) {
        this.root = root;
        this.iconImage = iconImage;
        this.dateText = dateText;
        this.dateSpinner = dateSpinner;
        this.formSummaryLayout = formSummaryLayout;
        this.formLayout = formLayout;
        this.fuelLayout = fuelLayout;
        this.fuelList = fuelList;
        this.unitSpinner = unitSpinner;
        this.footerText = footerText;
        this.typeSpinner = typeSpinner;
        this.amountInput = amountInput;
        this.photoImage = photoImage;
        this.buttonRow = buttonRow;
        this.statusSpinner = statusSpinner;
        this.valueText = valueText;
        this.rowLayout = rowLayout;
        this.summaryDetailLayout = summaryDetailLayout;
        this.machineryList = machineryList;
        this.noteInput = noteInput;
        this.noteLayout = noteLayout;
        this.photoButton = photoButton;
        this.labelText = labelText;
        this.shiftSpinner = shiftSpinner;
        this.dateButton = dateButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static FuelReportFormBinding bind(@NonNull View rootView) {
        // id is updated before every lookup and read only after a miss. For example, if the first
        // twelve lookups succeed and buttonRow is absent, id equals R.id.buttonRow when control
        // leaves the nested ifs, and the message names buttonRow. New views need their id
        // assignment placed before the lookup, at the matching depth.
        int id = R.id.reportIconImage;
        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconImage != null) {
            id = R.id.reportDateText;
            TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dateText != null) {
                id = R.id.dateSpinner;
                Spinner dateSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
                if (dateSpinner != null) {
                    id = R.id.formSummaryLayout;
                    // formSummaryLayout, formLayout, fuelLayout and summaryDetailLayout are found
                    // as descendants of rootView and are distinct from the root ConstraintLayout
                    // itself.
                    ConstraintLayout formSummaryLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (formSummaryLayout != null) {
                        id = R.id.formLayout;
                        ConstraintLayout formLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                        if (formLayout != null) {
                            id = R.id.fuelLayout;
                            ConstraintLayout fuelLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                            if (fuelLayout != null) {
                                id = R.id.fuelList;
                                // This cast succeeds only for the custom list class. A plain
                                // RecyclerView under this id throws ClassCastException before the
                                // null check.
                                ListaCombustibleMaquinariaView fuelList = (ListaCombustibleMaquinariaView) ViewBindings.findChildViewById(rootView, id);
                                if (fuelList != null) {
                                    id = R.id.titleText;
                                    // The titleText id is cast to Spinner here. Whatever view the
                                    // layout declares under that id must be a Spinner.
                                    Spinner unitSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
                                    if (unitSpinner != null) {
                                        id = R.id.reportFooterText;
                                        TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (footerText != null) {
                                            id = R.id.reportTypeSpinner;
                                            Spinner typeSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
                                            if (typeSpinner != null) {
                                                id = R.id.amountInput;
                                                // TextInputEditText comes from the Material
                                                // components library. The layout must use that class
                                                // or a subclass under amountInput.
                                                TextInputEditText amountInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
                                                if (amountInput != null) {
                                                    id = R.id.photoImage;
                                                    ImageView photoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                    if (photoImage != null) {
                                                        id = R.id.buttonRow;
                                                        LinearLayout buttonRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (buttonRow != null) {
                                                            id = R.id.subtitleText;
                                                            // The subtitleText id is cast to Spinner here and
                                                            // stored as statusSpinner.
                                                            Spinner statusSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
                                                            if (statusSpinner != null) {
                                                                id = R.id.valueText;
                                                                TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (valueText != null) {
                                                                    id = R.id.rowLayout;
                                                                    LinearLayout rowLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                    if (rowLayout != null) {
                                                                        id = R.id.summaryDetailLayout;
                                                                        ConstraintLayout summaryDetailLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                        if (summaryDetailLayout != null) {
                                                                            id = R.id.machineryList;
                                                                            // This is the second custom view cast. Like
                                                                            // fuelList, it fails with ClassCastException rather
                                                                            // than the missing-view message if the class
                                                                            // differs.
                                                                            ListaMaquinariaView machineryList = (ListaMaquinariaView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (machineryList != null) {
                                                                                id = R.id.noteInput;
                                                                                TextInputEditText noteInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
                                                                                if (noteInput != null) {
                                                                                    id = R.id.noteLayout;
                                                                                    TextInputLayout noteLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (noteLayout != null) {
                                                                                        id = R.id.photoButton;
                                                                                        TextView photoButton = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (photoButton != null) {
                                                                                            id = R.id.reportLabelText;
                                                                                            TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (labelText != null) {
                                                                                                id = R.id.shiftSpinner;
                                                                                                Spinner shiftSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (shiftSpinner != null) {
                                                                                                    id = R.id.dateButton;
                                                                                                    // dateButton is the last lookup, so it is reported
                                                                                                    // only when every earlier id resolved.
                                                                                                    TextView dateButton = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (dateButton != null) {
                                                                                                        // Reached only after all twenty-four lookups return
                                                                                                        // non-null. No partially filled binding is ever
                                                                                                        // created.
                                                                                                        return new FuelReportFormBinding((ConstraintLayout) rootView, iconImage, dateText, dateSpinner, formSummaryLayout, formLayout, fuelLayout, fuelList, unitSpinner, footerText, typeSpinner, amountInput, photoImage, buttonRow, statusSpinner, valueText, rowLayout, summaryDetailLayout, machineryList, noteInput, noteLayout, photoButton, labelText, shiftSpinner, dateButton);
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the id kept in id into its package:type/entry form. That form
        // is appended to the fixed prefix of the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FuelReportFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach. The returned root has no layout params from a container
        // until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FuelReportFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false here. The view is added by hand below so bind gets the inflated
        // root, not the parent an attached inflate returns. A true attachToParent needs a non-null
        // parent, or addView throws.
        View root = inflater.inflate(R.layout.layout_fuel_report_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
