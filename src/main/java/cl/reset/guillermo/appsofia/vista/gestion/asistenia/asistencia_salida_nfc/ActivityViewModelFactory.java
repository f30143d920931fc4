package cl.reset.guillermo.appsofia.vista.gestion.asistenia.asistencia_salida_nfc;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.ComponentActivity;

/**
 * Supplies the activity's default factory to ViewModelLazy when the view model is first created.
 */
public final class ActivityViewModelFactory extends Lambda implements Function0 {
    final /* synthetic */ ComponentActivity $this_viewModels;

    public ActivityViewModelFactory(ComponentActivity $this_viewModels) {
        super(0);
        this.$this_viewModels = $this_viewModels;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return this.$this_viewModels.getDefaultViewModelProviderFactory();
    }
}
