/*
 * Configures the history list on the receiver FactoryInputConfig using three callbacks.
 * FieldsProvider, which loads the user's records, is registered as onClear. LabeledFieldsBuilder
 * is registered for input changes. ItemContent becomes the composable drawn for each item.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_liberacion_Inicuidad;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.sofia.data.FoodSafetyReleaseDao;
import factory.history.FactoryInputConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FormContentBuilder extends Lambda implements Function1 {
    final FoodSafetyReleaseDao dao;
    final HistorialLiberacionInocuidad2 activity;

    FormContentBuilder(FoodSafetyReleaseDao dao, HistorialLiberacionInocuidad2 activity) {
        super(1);
        this.dao = dao;
        this.activity = activity;
    }

    /**
     * All three callbacks are new objects on every call, and they share this builder's DAO and
     * activity.
     */
    public final void build(FactoryInputConfig $this$$receiver) {
        Intrinsics.checkNotNullParameter($this$$receiver, "$this$$receiver");
        FieldsProvider listDataProvider = new FieldsProvider(this.dao);
        LabeledFieldsBuilder onUpdateHandler = new LabeledFieldsBuilder(this.activity);
        $this$$receiver.setOnClear(listDataProvider);
        $this$$receiver.setOnInputChanged(onUpdateHandler);
        // The key 353385215 is the same one ItemContent uses in its trace call.
        $this$$receiver.setItemContent(ComposableLambdaKt.composableLambdaInstance(353385215, true,
        new ItemContent(this.activity)));
    }

    @Override
    public Object invoke(Object obj) {
        this.build((FactoryInputConfig) obj);
        return Unit.INSTANCE;
    }
}
