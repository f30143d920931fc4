/*
 * Supplies CreationExtras to a lazily built view model. It uses the producer's result when a
 * producer was given and it returns non-null, and otherwise falls back to the activity's default
 * extras. ReferenciaQR passes a null producer, so there the defaults are used.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0<? extends CreationExtras> extrasProducer;
    final ComponentActivity activity;

    @Override
    public final CreationExtras invoke() {
        Function0<? extends CreationExtras> function = this.extrasProducer;
        if (function != null) {
            CreationExtras createExtras = function.invoke();
            if (createExtras != null) {
                return createExtras;
            }
        }
        return this.activity.getDefaultViewModelCreationExtras();
    }

    public CreationExtrasProvider(Function0<? extends CreationExtras> function0, ComponentActivity componentActivity) {
        super(0);

        this.extrasProducer = function0;
        this.activity = componentActivity;
    }
}
