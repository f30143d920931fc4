/*
 * Supplies the CreationExtras that a ViewModelLazy uses when building a view model. An optional
 * producer is tried first; the activity's default extras are returned when that producer is
 * absent.
 */
package cl.reset.guillermo.appsofia.vista.gestion.asistenia.asistencia_salida_nfc;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.viewmodel.CreationExtras;

import androidx.activity.ComponentActivity;

public final class ActivityCreationExtras extends Lambda implements Function0 {
    final Function0 extrasProducer;
    final ComponentActivity activity;

    public ActivityCreationExtras(Function0 extrasProducer, ComponentActivity activity) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.activity = activity;
    }

    @Override
    public final CreationExtras invoke() {
        Function0 action = this.extrasProducer;
        CreationExtras extras;
        // The null check stops a missing producer from being invoked, and a producer that returns
        // null falls back to the defaults in the same way.
        if (action == null || (extras = (CreationExtras) action.invoke()) == null) {
            return this.activity.getDefaultViewModelCreationExtras();
        }
        return extras;
    }
}
