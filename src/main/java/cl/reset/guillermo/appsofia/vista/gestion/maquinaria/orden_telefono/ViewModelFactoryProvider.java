/*
 * Hands ViewModelLazy the activity's default ViewModelProvider.Factory, which is used to create
 * SprayOrderViewModel. It is read at the first access to the view model, not at construction.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.orden_telefono;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final ComponentActivity activity;

    public ViewModelFactoryProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        // Returns the activity's default factory each time it is asked.
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
