/*
 * Receives the text recognised by speech input, marks the source with step 4 and asks the view
 * model to load the worker from that text with spaces removed.
 */
package cl.reset.guillermo.appsofia.vista.gestion.asistenia.asistencia_salida_nfc;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import asistencia.AsistenciaViewModel;

import kotlin.text.StringsKt;

import kotlin.Unit;

final class RutInputCallback extends Lambda implements Function1 {

    final AsistenciaSalidaNFC nfc;

    RutInputCallback(AsistenciaSalidaNFC nfc) {
        super(1);

        this.nfc = nfc;

    }

    public final void invoke(String text) {
        Intrinsics.checkNotNullParameter(text, "text");



        AsistenciaViewModel viewModel = AsistenciaSalidaNFC.getViewModelOf(nfc);

        viewModel.setStep(4);
        // Spaces are removed case-sensitively, so "12 345 678" becomes "12345678"; other
        // whitespace stays.
        viewModel.loadWorker(StringsKt.replace(text, " ", "", false), true);
    }

    @Override
    public Object invoke(Object o) {
        invoke((String) o);
        return Unit.INSTANCE;
    }
}
