/*
 * Hands a ViewModelLazy the activity's default ViewModelProvider.Factory. The factory is read from
 * the activity each time invoke runs, not captured at construction, so it is fetched only when
 * needed.
 */
package cl.reset.guillermo.appsofia.vista.gestion.asistenia.asistencia_salida_nfc;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.ComponentActivity;

public final class ActivityViewModelFactory extends Lambda implements Function0 {
    final ComponentActivity activity;

    public ActivityViewModelFactory(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
