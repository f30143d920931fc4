/*
 * Installs the claim form as the dialog content of a permission rationale controller. When invoked
 * with a controller, it wraps a new FormContent in a composable lambda and sets it as the
 * controller's dialog callback. The controller itself is passed along, so the form's gallery can
 * dispatch rationales back to it.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_reclamos;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import factory.history.PermissionRationaleController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

final class ReclamosHistorial2$ContentFactory extends Lambda implements Function1 {
    final Map $categories;
    final ReclamosHistorial2 this$0;

    ReclamosHistorial2$ContentFactory(Map map, ReclamosHistorial2 reclamosHistorial2) {
        super(1);
        this.$categories = map;
        this.this$0 = reclamosHistorial2;
    }

    /**
     * The composable key given here is the same value FormContent passes to its trace start. A
     * null receiver fails the Kotlin null check before the callback is set.
     */
    public final void configureContent(PermissionRationaleController permissionRationaleController) {
        Intrinsics.checkNotNullParameter(permissionRationaleController, "$this$$receiver");
        permissionRationaleController.setDialogCallback(ComposableLambdaKt.composableLambdaInstance(1818980719, true, new ReclamosHistorial2$ContentFactory$FormContent(this.$categories, this.this$0, permissionRationaleController)));
    }

    @Override
    public Object invoke(Object obj) {
        configureContent((PermissionRationaleController) obj);
        return Unit.INSTANCE;
    }
}
