/*
 * Supplies the ViewModelStore for the activity's ViewModelLazy, so the view model is kept in the
 * activity's own store.
 */
package cl.reset.guillermo.appsofia.vista.agenda_asesor.nuevo_tarea;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProducer extends Lambda implements Function0 {
    final ComponentActivity activity;

    public ViewModelStoreProducer(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewModelStore invoke() {
        return activity.getViewModelStore();
    }
}
