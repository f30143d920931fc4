/*
 * Callback for the date picker in the add-product dialog. It writes the formatted date into the
 * dialog's fecha field and stores year, month and day in the view model. The next picker opened
 * through mostrarSelectorFechaSolicitud therefore starts at the chosen date.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.orden_telefono;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model.quantity.SprayOrderViewModel;
import app.ui.binding.FormLayoutBinding;

final class SolicitudDateSetListener extends Lambda<Unit> implements Function4<String, Integer, Integer, Integer, Unit> {
    final FormLayoutBinding binding;
    final SprayOrderViewModel viewModel;

    SolicitudDateSetListener(FormLayoutBinding formLayoutBinding, SprayOrderViewModel sprayOrderViewModel) {
        // Arity 4 matches the four parameters of Function4.
        super(4);
        this.binding = formLayoutBinding;
        this.viewModel = sprayOrderViewModel;
    }

    @Override
    public Unit invoke(String date, Integer year, Integer month, Integer day) {
        // Unboxes the Integer arguments, so a null year, month or day throws NullPointerException.
        aplicarFecha(date, year.intValue(), month.intValue(), day.intValue());
        return Unit.INSTANCE;
    }

    public final void aplicarFecha(String date, int year, int month, int day) {
        // date must be non-null; year, month and day are stored exactly as the picker passes them.
        Intrinsics.checkNotNullParameter(date, "date");
        this.binding.fecha.setText(date);
        this.viewModel.setYear(year);
        this.viewModel.setMonth(month);
        this.viewModel.setDay(day);
    }
}
