/*
 * Exposes the six text views of one worker_detail card as fields. Either inflate overload creates
 * the card detached and hands it to bind. bind looks each view up in a fixed order and builds the
 * binding only if all six are found; otherwise it throws, naming the first missing ID. getRoot and
 * cardView both give the same CardView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.reset.guillermo.appsofia.R;

/** View binding of R.layout.worker_detail: one worker's row in the daily report (WorkerDetailAdapter). */
public final class WorkerDetailBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextView rutText;

    @NonNull
    public final TextView nombreText;

    @NonNull
    public final TextView apellidoText;

    @NonNull
    public final TextView predioText;

    @NonNull
    public final TextView codigoText;

    @NonNull
    public final TextView sueldoText;

    private WorkerDetailBinding(@NonNull CardView rootView, @NonNull TextView rutText, @NonNull TextView nombreText,
            @NonNull TextView apellidoText, @NonNull TextView predioText, @NonNull TextView codigoText,
            @NonNull TextView sueldoText) {
        this.rootView = rootView;
        // cardView is the root itself, so both fields refer to one view and either can be used to
        // style the card.
        this.cardView = rootView;
        this.rutText = rutText;
        this.nombreText = nombreText;
        this.apellidoText = apellidoText;
        this.predioText = predioText;
        this.codigoText = codigoText;
        this.sueldoText = sueldoText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static WorkerDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the card takes no layout params from one and is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WorkerDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The card is always inflated detached and then attached separately, so bind receives the
        // card itself; with attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.worker_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorkerDetailBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block with id still set to the view just
        // searched, so the throw below names the first missing one. For example, a card lacking
        // predio_text passes rut, nombre and apellido, then exits with id = R.id.predio_text.
        missingId: {
            id = R.id.rut_text;
            TextView rutText = ViewBindings.findChildViewById(rootView, id);
            if (rutText == null) {
                break missingId;
            }
            id = R.id.nombre_text;
            TextView nombreText = ViewBindings.findChildViewById(rootView, id);
            if (nombreText == null) {
                break missingId;
            }
            id = R.id.apellido_text;
            TextView apellidoText = ViewBindings.findChildViewById(rootView, id);
            if (apellidoText == null) {
                break missingId;
            }
            id = R.id.predio_text;
            TextView predioText = ViewBindings.findChildViewById(rootView, id);
            if (predioText == null) {
                break missingId;
            }
            id = R.id.codigo_text;
            TextView codigoText = ViewBindings.findChildViewById(rootView, id);
            if (codigoText == null) {
                break missingId;
            }
            id = R.id.sueldo_text;
            TextView sueldoText = ViewBindings.findChildViewById(rootView, id);
            if (sueldoText == null) {
                break missingId;
            }
            // Reached only when all six lookups succeed; the cast needs a CardView root and throws
            // ClassCastException otherwise.
            return new WorkerDetailBinding((CardView) rootView, rutText, nombreText, apellidoText, predioText, codigoText, sueldoText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
