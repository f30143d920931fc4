package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_cloro_laminas;

import g0.c_2;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import screen.FormConfig;

/**
 * Sets up the add/edit sheet. Its body is FormContent, which shares the cuartel and frequency maps
 * built in onCreate.
 */
final class SheetConfigurer extends Lambda implements Function1 {

    final HistorialCloroLaminas2 laminas;
    final Map cuarteles;
    final Map frecuencia;

    SheetConfigurer(HistorialCloroLaminas2 laminas, Map cuarteles, Map frecuencia) {
        super(1);
        this.laminas = laminas;
        this.cuarteles = cuarteles;
        this.frecuencia = frecuencia;
    }

    public final void configure(FormConfig config) {
        config.setContent(c_2.c(-565619178, true, new FormContent(laminas, cuarteles, frecuencia)));
    }

    @Override
    public Object invoke(Object o) {
        configure((FormConfig) o);
        return Unit.INSTANCE;
    }
}
