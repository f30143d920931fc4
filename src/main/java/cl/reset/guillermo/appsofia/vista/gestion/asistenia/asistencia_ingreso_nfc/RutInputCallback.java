/*
 * Turns recognized speech into a check-in for AsistenciaIngresoNFC.
 */
package cl.reset.guillermo.appsofia.vista.gestion.asistenia.asistencia_ingreso_nfc;

import attendance.EntryViewModel;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class RutInputCallback extends Lambda implements Function1 {

    public final void handleRutInput(String text) {
        EntryViewModel viewModel = AsistenciaIngresoNFC.getViewModelOf(nfc);
        viewModel.setTypeCode(4);
        // Spaces are removed before the check-in, so "12 34" becomes "1234". Type code 4 marks the
        // voice path, and checkIn gets true here, while the other paths pass false.
        viewModel.checkIn(text.replace(" ", ""), true);
    }

    @Override
    public Object invoke(Object text) {
        this.handleRutInput((String)text);
        return Unit.INSTANCE;
    }

    final AsistenciaIngresoNFC nfc;

    RutInputCallback(AsistenciaIngresoNFC nfc) {
        super(1);
        this.nfc = nfc;
    }
}
