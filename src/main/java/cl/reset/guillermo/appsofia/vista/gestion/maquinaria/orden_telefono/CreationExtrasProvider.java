/*
 * Supplies the CreationExtras that ViewModelLazy uses when it builds SprayOrderViewModel. A
 * producer given by the caller takes priority, and the activity's default extras are the fallback.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.orden_telefono;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0<CreationExtras> extrasProducer;
    final ComponentActivity activity;

    public CreationExtrasProvider(Function0<CreationExtras> extrasProducer, ComponentActivity activity) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.activity = activity;
    }

    @Override
    public final CreationExtras invoke() {
        Function0<CreationExtras> extrasProducer = this.extrasProducer;
        // NuevaOrdenAplicacion passes null as the producer, so for that screen the activity's
        // default extras are always used. A producer that returns null also falls through to the
        // defaults.
        if (extrasProducer != null) {
            CreationExtras creationExtras = extrasProducer.invoke();
            if (creationExtras != null) {
                return creationExtras;
            }
        }
        return this.activity.getDefaultViewModelCreationExtras();
    }
}
