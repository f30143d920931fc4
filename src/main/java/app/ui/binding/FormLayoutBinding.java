/*
 * Binds form_layout, a form built from spinners, text inputs, buttons, labels and row containers,
 * to typed fields. Both inflate overloads create the tree and pass it to bind. bind resolves each
 * child by ID in a fixed order, throws on the first required one that is missing, and hands all
 * results to the private constructor. Field names often differ from the IDs they are read from, so
 * the lookups in bind are the only record of which view feeds which field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.reset.guillermo.appsofia.R;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the views of form_layout. Every field is non-null after bind except contenedorMoja and rowNine.
 * Those two are null when the inflated layout has no view with that ID.
 */
public final class FormLayoutBinding implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * Read from action_button, not from an ID matching its name; check bind before renaming or
     * moving a view in the layout.
     */
    public final Button aceptar;

    public final Button cancelar;

    public final TextInputEditText fecha;

    public final TextInputEditText moja;

    public final TextInputEditText dosis;

    public final ImageView botonFecha;

    public final TextView labelFive;

    public final TextView labelFour;

    public final TextView labelOne;

    public final TextView labelSix;

    public final TextView labelThree;

    public final TextView labelTwo;

    public final ConstraintLayout rowEight;

    public final ConstraintLayout rowFive;

    public final ConstraintLayout rowFour;

    public final ConstraintLayout rowNine;

    public final ConstraintLayout rowOne;

    public final ConstraintLayout rowSeven;

    public final ConstraintLayout rowSix;

    public final ConstraintLayout rowTen;

    /**
     * Looked up from R.id.row_three, which is why no rowThree field exists alongside the other
     * rows.
     */
    public final ConstraintLayout contenedorMoja;

    public final ConstraintLayout rowTwo;

    public final Spinner clasificacion;

    public final Button borrar;

    public final Spinner producto;

    public final Spinner tipo;

    public final Spinner unidad;

    public final Spinner subtipo;

    public final TextInputEditText cantidad;

    /**
     * Parameter order differs from lookup order in bind, so the call at the end of bind must match
     * this list position by position. Many slots share a type (ten ConstraintLayouts, six
     * TextViews, five Spinners), so swapping two of them still compiles and silently binds the
     * wrong view.
     */
    private FormLayoutBinding(
            ConstraintLayout root_,
            Button aceptar,
            Button cancelar,
            TextInputEditText fecha,
            TextInputEditText moja,
            TextInputEditText dosis,
            ImageView botonFecha,
            TextView labelFive,
            TextView labelFour,
            TextView labelOne,
            TextView labelSix,
            TextView labelThree,
            TextView labelTwo,
            ConstraintLayout rowEight,
            ConstraintLayout rowFive,
            ConstraintLayout rowFour,
            ConstraintLayout rowNine,
            ConstraintLayout rowOne,
            ConstraintLayout rowSeven,
            ConstraintLayout rowSix,
            ConstraintLayout rowTen,
            ConstraintLayout contenedorMoja,
            ConstraintLayout rowTwo,
            Spinner clasificacion,
            Button borrar,
            Spinner producto,
            Spinner tipo,
            Spinner unidad,
            Spinner subtipo,
            TextInputEditText cantidad
    ) {
        root = root_;
        this.aceptar = aceptar;
        this.cancelar = cancelar;
        this.fecha = fecha;
        this.moja = moja;
        this.dosis = dosis;
        this.botonFecha = botonFecha;
        this.labelFive = labelFive;
        this.labelFour = labelFour;
        this.labelOne = labelOne;
        this.labelSix = labelSix;
        this.labelThree = labelThree;
        this.labelTwo = labelTwo;
        this.rowEight = rowEight;
        this.rowFive = rowFive;
        this.rowFour = rowFour;
        this.rowNine = rowNine;
        this.rowOne = rowOne;
        this.rowSeven = rowSeven;
        this.rowSix = rowSix;
        this.rowTen = rowTen;
        this.contenedorMoja = contenedorMoja;
        this.rowTwo = rowTwo;
        this.clasificacion = clasificacion;
        this.borrar = borrar;
        this.producto = producto;
        this.tipo = tipo;
        this.unidad = unidad;
        this.subtipo = subtipo;
        this.cantidad = cantidad;
    }

    /**
     * Runs 27 required lookups and 2 optional ones in a fixed order starting with first_spinner. A
     * required lookup that returns null breaks out with id still naming it, so the exception
     * reports only the earliest missing ID in this order. For example, if both row_five and
     * label_two are absent, row_five is reported because it is checked first.
     */
    public static FormLayoutBinding bind(View view) {
        int id;
        missingId: {
            // The Spinner for first_spinner is stored as tipo; the local names here follow the
            // fields, not the IDs.
            id = R.id.first_spinner;
            Spinner tipo = ViewBindings.findChildViewById(view, id);
            if (tipo == null) {
                break missingId;
            }

            // action_button becomes aceptar, while cancel_button and submit_button further down
            // become cancelar and borrar.
            id = R.id.action_button;
            Button aceptar = ViewBindings.findChildViewById(view, id);
            if (aceptar == null) {
                break missingId;
            }

            // The ImageView from image_view is kept as botonFecha.
            id = R.id.image_view;
            ImageView botonFecha = ViewBindings.findChildViewById(view, id);
            if (botonFecha == null) {
                break missingId;
            }

            // text_input feeds cantidad; input_two, input_three and input_four below feed dosis,
            // moja and fecha, in that order.
            id = R.id.text_input;
            TextInputEditText cantidad = ViewBindings.findChildViewById(view, id);
            if (cantidad == null) {
                break missingId;
            }

            // second_spinner is stored as clasificacion.
            id = R.id.second_spinner;
            Spinner clasificacion = ViewBindings.findChildViewById(view, id);
            if (clasificacion == null) {
                break missingId;
            }

            id = R.id.row_one;
            ConstraintLayout rowOne = ViewBindings.findChildViewById(view, id);
            if (rowOne == null) {
                break missingId;
            }

            id = R.id.row_two;
            ConstraintLayout rowTwo = ViewBindings.findChildViewById(view, id);
            if (rowTwo == null) {
                break missingId;
            }

            // Optional view: may be null
            ConstraintLayout contenedorMoja = ViewBindings.findChildViewById(view, R.id.row_three);

            // The row_three lookup above passes its ID directly and never updates id, so id still
            // holds row_two until this assignment and row_three can never be the ID named in the
            // exception.
            id = R.id.row_four;
            ConstraintLayout rowFour = ViewBindings.findChildViewById(view, id);
            if (rowFour == null) {
                break missingId;
            }

            id = R.id.row_five;
            ConstraintLayout rowFive = ViewBindings.findChildViewById(view, id);
            if (rowFive == null) {
                break missingId;
            }

            id = R.id.row_six;
            ConstraintLayout rowSix = ViewBindings.findChildViewById(view, id);
            if (rowSix == null) {
                break missingId;
            }

            id = R.id.row_seven;
            ConstraintLayout rowSeven = ViewBindings.findChildViewById(view, id);
            if (rowSeven == null) {
                break missingId;
            }

            id = R.id.row_eight;
            ConstraintLayout rowEight = ViewBindings.findChildViewById(view, id);
            if (rowEight == null) {
                break missingId;
            }

            // Optional view: may be null
            ConstraintLayout rowNine = ViewBindings.findChildViewById(view, R.id.row_nine);

            // Like row_three, the row_nine lookup leaves id untouched, and its result is passed on
            // even when null.
            id = R.id.input_two;
            TextInputEditText dosis = ViewBindings.findChildViewById(view, id);
            if (dosis == null) {
                break missingId;
            }

            id = R.id.input_three;
            TextInputEditText moja = ViewBindings.findChildViewById(view, id);
            if (moja == null) {
                break missingId;
            }

            id = R.id.cancel_button;
            Button cancelar = ViewBindings.findChildViewById(view, id);
            if (cancelar == null) {
                break missingId;
            }

            id = R.id.row_ten;
            ConstraintLayout rowTen = ViewBindings.findChildViewById(view, id);
            if (rowTen == null) {
                break missingId;
            }

            id = R.id.input_four;
            TextInputEditText fecha = ViewBindings.findChildViewById(view, id);
            if (fecha == null) {
                break missingId;
            }

            // third_spinner is producto; fourth_spinner and fifth_spinner at the end become unidad
            // and subtipo.
            id = R.id.third_spinner;
            Spinner producto = ViewBindings.findChildViewById(view, id);
            if (producto == null) {
                break missingId;
            }

            id = R.id.submit_button;
            Button borrar = ViewBindings.findChildViewById(view, id);
            if (borrar == null) {
                break missingId;
            }

            // label_one through label_six map in order onto labelOne through labelSix.
            id = R.id.label_one;
            TextView labelOne = ViewBindings.findChildViewById(view, id);
            if (labelOne == null) {
                break missingId;
            }

            id = R.id.label_two;
            TextView labelTwo = ViewBindings.findChildViewById(view, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = R.id.label_three;
            TextView labelThree = ViewBindings.findChildViewById(view, id);
            if (labelThree == null) {
                break missingId;
            }

            id = R.id.label_four;
            TextView labelFour = ViewBindings.findChildViewById(view, id);
            if (labelFour == null) {
                break missingId;
            }

            id = R.id.label_five;
            TextView labelFive = ViewBindings.findChildViewById(view, id);
            if (labelFive == null) {
                break missingId;
            }

            id = R.id.label_six;
            TextView labelSix = ViewBindings.findChildViewById(view, id);
            if (labelSix == null) {
                break missingId;
            }

            id = R.id.fourth_spinner;
            Spinner unidad = ViewBindings.findChildViewById(view, id);
            if (unidad == null) {
                break missingId;
            }

            id = R.id.fifth_spinner;
            Spinner subtipo = ViewBindings.findChildViewById(view, id);
            if (subtipo == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, not the lookup order.
            // contenedorMoja and rowNine may be null here, while every other argument has passed
            // its check, and the cast throws ClassCastException if the root is not a
            // ConstraintLayout.
            return new FormLayoutBinding((ConstraintLayout) view, aceptar, cancelar, fecha, moja, dosis, botonFecha, labelFive, labelFour, labelOne, labelSix, labelThree, labelTwo, rowEight, rowFive, rowFour, rowNine, rowOne, rowSeven, rowSix, rowTen, contenedorMoja, rowTwo, clasificacion, borrar, producto, tipo, unidad, subtipo, cantidad);
        }
        // Only reached by a break, so id is always one of the required IDs, never row_three or
        // row_nine.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * No parent is given, so the root's layout parameters are not generated from a container.
     */
    public static FormLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FormLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the form's own root for bind rather than parent; when
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.form_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Returns the same ConstraintLayout that bind searched and cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
