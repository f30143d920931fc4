/*
 * Supplies the CreationExtras for building a view model. It prefers the value from the optional
 * extrasProvider and falls back to the activity's default extras. ViewModelStoreSupplier and
 * ViewModelFactorySupplier read the store and factory from the same kind of activity.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina;

import androidx.activity.ComponentActivity;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasSupplier extends Lambda implements Function0 {
    final Function0 extrasProvider;
    final ComponentActivity activity;

    public CreationExtrasSupplier(Function0 extrasProvider, ComponentActivity activity) {
        super(0);
        this.extrasProvider = extrasProvider;
        this.activity = activity;
    }

    @Override
    public final CreationExtras invoke() {
        Function0 provider = extrasProvider;
        // A missing provider and a provider that returns null both lead to the default extras.
        if (provider != null) {
            CreationExtras extras = (CreationExtras) provider.invoke();
            if (extras != null) {
                return extras;
            }
        }
        return activity.getDefaultViewModelCreationExtras();
    }
}
