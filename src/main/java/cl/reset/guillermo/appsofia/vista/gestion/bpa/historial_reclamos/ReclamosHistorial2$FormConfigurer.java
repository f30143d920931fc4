/*
 * Configures the history factory's input settings for claims. The clear hook reloads the current
 * property's claims through FieldListSupplier. The input-changed hook maps a record to its display
 * entries through DetailFieldsMapper.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_reclamos;

import app.sofia.data.ClaimDao;

import factory.history.FactoryInputConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

final class ReclamosHistorial2$FormConfigurer extends Lambda implements Function1 {
    final ClaimDao $claimDao;
    final Map $categories;
    final ReclamosHistorial2 $historial;

    ReclamosHistorial2$FormConfigurer(ClaimDao claimDao, ReclamosHistorial2 reclamosHistorial2, Map map) {
        super(1);
        this.$claimDao = claimDao;
        this.$historial = reclamosHistorial2;
        this.$categories = map;
    }

    /**
     * Both hooks reuse the DAO and the categories map captured from the activity, the same
     * instances that the form content and submitter use. A null receiver fails the Kotlin null
     * check before either hook is set.
     */
    public final void configure(FactoryInputConfig factoryInputConfig) {
        Intrinsics.checkNotNullParameter(factoryInputConfig, "$this$$receiver");
        factoryInputConfig.setOnClear(new ReclamosHistorial2$FormConfigurer$FieldListSupplier(this.$claimDao));
        factoryInputConfig.setOnInputChanged(new ReclamosHistorial2$FormConfigurer$DetailFieldsMapper(this.$historial, this.$categories));
    }

    @Override
    public Object invoke(Object obj) {
        configure((FactoryInputConfig) obj);
        return Unit.INSTANCE;
    }
}
