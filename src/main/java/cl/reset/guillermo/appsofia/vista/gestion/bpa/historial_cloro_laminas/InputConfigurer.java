/*
 * Configures the history list input by registering three callbacks: the log loader for the
 * session's campo, the mapper that turns a record into summary items, and the row renderer with
 * the detail action.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_cloro_laminas;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import factory.history.FactoryInputConfig;

final class InputConfigurer extends Lambda implements Function1 {

    final HistorialCloroLaminas2 laminas;
    final Map frecuencia;

    InputConfigurer(HistorialCloroLaminas2 laminas, Map frecuencia) {
        super(1);
        this.laminas = laminas;
        this.frecuencia = frecuencia;
    }

    /**
     * The mapper and the renderer share the activity and the frequency map passed to the
     * constructor, so list labels use the same frequency names as the form.
     */
    public final void configure(FactoryInputConfig config) {
        config.setOnClear(FieldsProvider.INSTANCE);
        config.setOnInputChanged(new ItemMapper(laminas, frecuencia));
        config.setItemContent(new ContentRenderer(laminas).getContent());
    }

    @Override
    public Object invoke(Object config) {
        configure((FactoryInputConfig) config);
        return Unit.INSTANCE;
    }
}
