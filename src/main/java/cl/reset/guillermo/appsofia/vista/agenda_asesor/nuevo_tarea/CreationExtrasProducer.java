/*
 * Supplies the CreationExtras used when the activity's view model is created. A given producer
 * wins only if it exists and returns non-null extras; otherwise the activity's default extras are
 * used.
 */
package cl.reset.guillermo.appsofia.vista.agenda_asesor.nuevo_tarea;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProducer extends Lambda implements Function0 {
    final Function0 extrasProducer;
    final ComponentActivity activity;

    public CreationExtrasProducer(Function0 extrasProducer, ComponentActivity activity) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.activity = activity;
    }

    @Override
    public final CreationExtras invoke() {
        Function0 producer = extrasProducer;
        // Both a null producer and a null result fall through to the defaults. NuevaTarea passes
        // null here, so it always gets the defaults.
        if (producer != null) {
            CreationExtras extras = (CreationExtras) producer.invoke();
            if (extras != null) {
                return extras;
            }
        }
        // Falls back to the activity's default extras
        return activity.getDefaultViewModelCreationExtras();
    }
}
