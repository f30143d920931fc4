/*
 * Gives ViewModelLazy the activity's ViewModelStore, so getViewModel returns the instance kept in
 * this activity's store instead of building a new one each call.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final ComponentActivity activity;

    @Override
    public final ViewModelStore invoke() {
        return this.activity.getViewModelStore();
    }

    public ViewModelStoreProvider(ComponentActivity componentActivity) {
        super(0);

        this.activity = componentActivity;
    }
}
