package cl.reset.guillermo.appsofia.vista.gestion.bpa;

import app.ui.charla.CharlaSeguridadSingletons;

import factory.history.FactoryInputConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Holds no state, so a single shared INSTANCE is used. It sets the form's submit button to the one
 * from CharlaSeguridadSingletons.
 */
final class AbrirLista extends Lambda implements Function1 {
    public static final AbrirLista INSTANCE = new AbrirLista();

    AbrirLista() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((FactoryInputConfig) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(FactoryInputConfig $this$$receiver) {
        Intrinsics.checkNotNullParameter($this$$receiver, "$this$$receiver");
        $this$$receiver.setOnSubmitForm(CharlaSeguridadSingletons.INSTANCE.getGuardarButton());
    }
}
