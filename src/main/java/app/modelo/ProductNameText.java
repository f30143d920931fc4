/*
 * Shows a product's name, taken from the Product2 passed as the first argument, as a
 * three-argument composable body stored in ReporteDiarioMaquinaSingletons as productNameText.
 * Unlike the fixed labels, Content has no skip test and emits the text on every call.
 */
package app.modelo;

import G9.Intrinsics;
import G9.Lambda;

import F9.Function3;

import app.data.Product2;

import V.TextKt;

import Y.Composer;
import Y.ComposerKt;

final class ProductNameText extends Lambda implements Function3 {
    public static final ProductNameText INSTANCE = new ProductNameText();

    ProductNameText() {
        super(3);
    }

    public final void Content(Product2 it, Composer composer, int changed) {
        // A null product throws here, before tracing starts.
        Intrinsics.checkNotNullParameter(it, "it");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(817704632, changed, -1, "com.example.app.vista.gestion.maquinaria.reporte_diario_maquina.ComposableSingletons$ReporteDiarioMaquina2Kt.lambda-10.<anonymous> (ReporteDiarioMaquina2.kt:443)");
        }
        String nombre_producto = it.getNombre_producto();
        // If getNombre_producto returns null, this check throws rather than passing null to Text.
        Intrinsics.checkNotNullExpressionValue(nombre_producto, "it.nombre_producto");
        // The change flags passed here are 0, where the fixed-string labels pass 6, because the
        // text comes from the product at run time.
        TextKt.Text(nombre_producto, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object first, Object second, Object third) {
        // The first argument must be a Product2; the caller supplies the row item here.
        Content((Product2) first, (Composer) second, ((Number) third).intValue());
        return t9.Unit.INSTANCE;
    }
}
