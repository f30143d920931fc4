/*
 * Holds typed references to the daily machine report form: date, status, shift, labor and unit
 * spinners, amount and note inputs, the calendar icon, the machinery and fuel list views, and the
 * add and save buttons. inflate creates the layout and hands it to bind, which looks up each view
 * by id in a fixed order. bind builds the binding only when all twelve are present; the first
 * absent id stops it with a NullPointerException naming that resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.widget.Button;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import com.google.android.material.textfield.TextInputEditText;
import cl.reset.guillermo.appsofia.controlador.gestion.ListaMaquinariaView;
import cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina.adapter.ListaCombustibleMaquinariaView;

import cl.reset.guillermo.appsofia.R;

/**
 * View binding of R.layout.activity_reporte_diario_maquina, written by hand like the generated ones from the fields its
 * screen reads.
 */
public final class ActivityReporteDiarioMaquinaBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final Spinner dateSpinner;
    public final TextInputEditText amountInput;
    public final ImageView calendarButton;
    public final Spinner statusSpinner;
    public final Spinner shiftSpinner;
    public final Spinner laborSpinner;
    public final Spinner unitSpinner;
    public final ListaMaquinariaView machineryList;
    public final Button addButton;
    public final ListaCombustibleMaquinariaView productList;
    public final TextInputEditText noteInput;
    public final Button saveButton;

    /**
     * Private, so bind is the only way to create a binding; it stores the references bind has
     * already checked, so every public field is non-null.
     */
    private ActivityReporteDiarioMaquinaBinding(@NonNull ConstraintLayout rootView, @NonNull Spinner dateSpinner, @NonNull TextInputEditText amountInput, @NonNull ImageView calendarButton, @NonNull Spinner statusSpinner, @NonNull Spinner shiftSpinner, @NonNull Spinner laborSpinner, @NonNull Spinner unitSpinner, @NonNull ListaMaquinariaView machineryList, @NonNull Button addButton, @NonNull ListaCombustibleMaquinariaView productList, @NonNull TextInputEditText noteInput, @NonNull Button saveButton) {
        this.rootView = rootView;
        this.dateSpinner = dateSpinner;
        this.amountInput = amountInput;
        this.calendarButton = calendarButton;
        this.statusSpinner = statusSpinner;
        this.shiftSpinner = shiftSpinner;
        this.laborSpinner = laborSpinner;
        this.unitSpinner = unitSpinner;
        this.machineryList = machineryList;
        this.addButton = addButton;
        this.productList = productList;
        this.noteInput = noteInput;
        this.saveButton = saveButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReporteDiarioMaquinaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReporteDiarioMaquinaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and then added by hand, so the returned binding wraps
        // the inflated root rather than parent. When attachToParent is true, parent must not be
        // null.
        View root = inflater.inflate(R.layout.activity_reporte_diario_maquina, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReporteDiarioMaquinaBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a lookup fails it holds exactly the id that
        // was not found, and missing reports that one.
        int id;
        // Checks run top to bottom and the method leaves at the first failure. For example, if
        // both statusSpinner and saveButton were absent, only statusSpinner would be named.
        id = R.id.dateSpinner;
        Spinner dateSpinner = ViewBindings.findChildViewById(rootView, id);
        if (dateSpinner == null) {
            return missing(rootView, id);
        }
        id = R.id.amountInput;
        TextInputEditText amountInput = ViewBindings.findChildViewById(rootView, id);
        if (amountInput == null) {
            return missing(rootView, id);
        }
        id = R.id.calendarButton;
        ImageView calendarButton = ViewBindings.findChildViewById(rootView, id);
        if (calendarButton == null) {
            return missing(rootView, id);
        }
        id = R.id.statusSpinner;
        Spinner statusSpinner = ViewBindings.findChildViewById(rootView, id);
        if (statusSpinner == null) {
            return missing(rootView, id);
        }
        id = R.id.shiftSpinner;
        Spinner shiftSpinner = ViewBindings.findChildViewById(rootView, id);
        if (shiftSpinner == null) {
            return missing(rootView, id);
        }
        id = R.id.laborSpinner;
        Spinner laborSpinner = ViewBindings.findChildViewById(rootView, id);
        if (laborSpinner == null) {
            return missing(rootView, id);
        }
        id = R.id.unitSpinner;
        Spinner unitSpinner = ViewBindings.findChildViewById(rootView, id);
        if (unitSpinner == null) {
            return missing(rootView, id);
        }
        id = R.id.machineryList;
        ListaMaquinariaView machineryList = ViewBindings.findChildViewById(rootView, id);
        if (machineryList == null) {
            return missing(rootView, id);
        }
        id = R.id.addButton;
        Button addButton = ViewBindings.findChildViewById(rootView, id);
        if (addButton == null) {
            return missing(rootView, id);
        }
        id = R.id.productList;
        ListaCombustibleMaquinariaView productList = ViewBindings.findChildViewById(rootView, id);
        if (productList == null) {
            return missing(rootView, id);
        }
        id = R.id.noteInput;
        TextInputEditText noteInput = ViewBindings.findChildViewById(rootView, id);
        if (noteInput == null) {
            return missing(rootView, id);
        }
        id = R.id.saveButton;
        Button saveButton = ViewBindings.findChildViewById(rootView, id);
        if (saveButton == null) {
            return missing(rootView, id);
        }
        // Reached only after all twelve lookups returned non-null views.
        return new ActivityReporteDiarioMaquinaBinding((ConstraintLayout) rootView, dateSpinner, amountInput, calendarButton, statusSpinner, shiftSpinner, laborSpinner, unitSpinner, machineryList, addButton, productList, noteInput, saveButton);
    }

    /**
     * Never returns: it resolves id to its full resource name, such as package:id/saveButton, and
     * throws NullPointerException with it. The generic return type lets each check in bind be
     * written as return missing(...) whatever type is expected.
     */
    private static <T> T missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
