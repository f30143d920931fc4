/*
 * Builds the CreationExtras that ViewModelLazy hands to the factory when AgregarMalezaHierbas
 * first creates its view model.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.maleza_hierbas;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.viewmodel.CreationExtras;

import androidx.activity.ComponentActivity;

// Uses the given extras producer if it yields a value, else the activity's default creation extras.
public final class AgregarMalezaHierbas$CreationExtrasSupplier extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    /**
     * Can be null. AgregarMalezaHierbas passes null, so there the activity's default extras are
     * always used.
     */
    final Function0<CreationExtras> $extrasProducer;
    final ComponentActivity $this_viewModels;

    public AgregarMalezaHierbas$CreationExtrasSupplier(Function0 function0, ComponentActivity componentActivity) {
        super(0);
        this.$extrasProducer = function0;
        this.$this_viewModels = componentActivity;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras creationExtras;
        Function0<CreationExtras> function0 = this.$extrasProducer;
        // Example: a producer that returns null falls back to the defaults, just like a missing
        // producer.
        return (function0 == null || (creationExtras = (CreationExtras) function0.invoke()) == null) ? this.$this_viewModels.getDefaultViewModelCreationExtras() : creationExtras;
    }
}
