/*
 * Lets ViewModelLazy read the activity's ViewModelStore at call time, so the view model of
 * AgregarMalezaHierbas is kept in, and reused from, the activity's own store.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.maleza_hierbas;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStore;

import androidx.activity.ComponentActivity;

// Supplies the activity's ViewModelStore to the lazy view model.
public final class AgregarMalezaHierbas$ViewModelStoreSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final ComponentActivity $this_viewModels;

    public AgregarMalezaHierbas$ViewModelStoreSupplier(ComponentActivity componentActivity) {
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override
    public final ViewModelStore invoke() {
        // The store is read on each call and is not cached in this object.
        ViewModelStore viewModelStore = this.$this_viewModels.getViewModelStore();
        return viewModelStore;
    }
}
