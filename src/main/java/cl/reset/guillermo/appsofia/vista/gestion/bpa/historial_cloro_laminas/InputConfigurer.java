package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_cloro_laminas;

import g0.c_2;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import screen.ListConfig;

/**
 * Sets up the list: FieldsProvider loads the rows, ItemMapper gives each row's labelled values,
 * and ContentRenderer draws its clickable content.
 */
final class InputConfigurer extends Lambda implements Function1 {

    final HistorialCloroLaminas2 laminas;
    final Map frecuencia;

    InputConfigurer(HistorialCloroLaminas2 laminas, Map frecuencia) {
        super(1);
        this.laminas = laminas;
        this.frecuencia = frecuencia;
    }

    public final void configure(ListConfig config) {
        config.setDataSource(FieldsProvider.INSTANCE);
        config.setItemFields(new ItemMapper(laminas, frecuencia));
        config.setItemContent(c_2.c(-965979107, true, new ContentRenderer(laminas)));
    }

    @Override
    public Object invoke(Object o) {
        configure((ListConfig) o);
        return Unit.INSTANCE;
    }
}
