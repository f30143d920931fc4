package cl.reset.guillermo.appsofia.vista.gestion.asistenia.asistencia_salida_nfc;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.viewmodel.CreationExtras;

import androidx.activity.ComponentActivity;

/**
 * Extras come from the producer when it exists and returns non-null. Otherwise the activity's
 * default extras are used.
 */
public final class ActivityCreationExtras extends Lambda implements Function0 {
    final /* synthetic */ Function0 $extrasProducer;
    final /* synthetic */ ComponentActivity $this_viewModels;

    public ActivityCreationExtras(Function0 $extrasProducer, ComponentActivity $this_viewModels) {
        super(0);
        this.$extrasProducer = $extrasProducer;
        this.$this_viewModels = $this_viewModels;
    }

    @Override
    public final CreationExtras invoke() {
        Function0 action = this.$extrasProducer;
        CreationExtras extras;
        if (action == null || (extras = (CreationExtras) action.invoke()) == null) {
            CreationExtras defaultViewModelCreationExtras = this.$this_viewModels.getDefaultViewModelCreationExtras();
            return defaultViewModelCreationExtras;
        }
        return extras;
    }
}
