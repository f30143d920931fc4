/*
 * Returns the activity's default ViewModelProvider factory each time it is invoked.
 * AgregarMalezaHierbas passes it to ViewModelLazy, which calls it when the view model is first
 * read.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.maleza_hierbas;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.ComponentActivity;

// Supplies the activity's default view model factory to the lazy view model.
public final class AgregarMalezaHierbas$DefaultFactorySupplier extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final ComponentActivity $this_viewModels;

    public AgregarMalezaHierbas$DefaultFactorySupplier(ComponentActivity componentActivity) {
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        // The lookup happens at call time, not when the supplier is built in the activity's
        // constructor.
        ViewModelProvider.Factory factory = this.$this_viewModels.getDefaultViewModelProviderFactory();
        return factory;
    }
}
