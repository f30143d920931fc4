/*
 * Gives ViewModelLazy the activity's ViewModelStore, so EntryViewModel is kept per activity and
 * retained across configuration changes.
 */
package cl.reset.guillermo.appsofia.vista.gestion.asistenia.asistencia_ingreso_nfc;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStore;

import androidx.activity.ComponentActivity;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    @Override
    public final ViewModelStore invoke() {
        return this.activity.getViewModelStore();
    }

    final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
