/*
 * Gives ViewModelLazy in ReferenciaQR the activity's default ViewModelProvider.Factory; the
 * factory is looked up only when this function is invoked.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StoreOwnerProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final ComponentActivity activity;

    @Override
    public final ViewModelProvider.Factory invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }

    public StoreOwnerProvider(ComponentActivity componentActivity) {
        super(0);

        this.activity = componentActivity;
    }
}
