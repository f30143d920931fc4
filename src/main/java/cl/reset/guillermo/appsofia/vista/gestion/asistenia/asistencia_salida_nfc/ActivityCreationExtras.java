package cl.reset.guillermo.appsofia.vista.gestion.asistenia.asistencia_salida_nfc;

import functions.Action;

import jvm.Lambda;

import viewmodel.CreationExtras;

import activity.ComponentActivity;

/**
 * Extras come from the producer when it exists and returns non-null. Otherwise the activity's
 * default extras are used.
 */
public final class ActivityCreationExtras extends Lambda implements Action {
    final /* synthetic */ Action $extrasProducer;
    final /* synthetic */ ComponentActivity $this_viewModels;

    public ActivityCreationExtras(Action $extrasProducer, ComponentActivity $this_viewModels) {
        super(0);
        this.$extrasProducer = $extrasProducer;
        this.$this_viewModels = $this_viewModels;
    }

    @Override
    public final CreationExtras invoke() {
        Action action = this.$extrasProducer;
        CreationExtras extras;
        if (action == null || (extras = (CreationExtras) action.invoke()) == null) {
            CreationExtras defaultViewModelCreationExtras = this.$this_viewModels.getDefaultViewModelCreationExtras();
            return defaultViewModelCreationExtras;
        }
        return extras;
    }
}
