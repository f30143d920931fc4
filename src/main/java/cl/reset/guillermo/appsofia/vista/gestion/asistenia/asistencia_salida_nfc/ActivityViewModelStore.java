/*
 * Gives a ViewModelLazy the activity's own ViewModelStore, looked up on each invoke. The view
 * model built with it therefore lives in that activity's store and is shared through it.
 */
package cl.reset.guillermo.appsofia.vista.gestion.asistenia.asistencia_salida_nfc;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStore;

import androidx.activity.ComponentActivity;

public final class ActivityViewModelStore extends Lambda implements Function0 {
    final ComponentActivity activity;

    public ActivityViewModelStore(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewModelStore invoke() {
        return this.activity.getViewModelStore();
    }
}
