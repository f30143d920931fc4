/*
 * A zero-argument function object that finishes the Anticipo activity it holds, so AnticipoScreen
 * can close its host.
 */
package cl.reset.guillermo.appsofia.vista.gestion.trabajadores.anticipo;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class AnticipoFinishAction extends Lambda implements Function0 {
    final Anticipo anticipo;

    public final void finishAnticipo() {
        anticipo.finish();
    }

    @Override
    public Object invoke() {
        finishAnticipo();
        return Unit.INSTANCE;
    }

    AnticipoFinishAction(Anticipo anticipo) {
        // Arity 0 matches Function0.
        super(0);
        this.anticipo = anticipo;
    }
}
