/*
 * Creates four composable-lambda wrappers when the class loads: one each around the Aceptar,
 * Guardar and Terminar button lambdas and one around the form lambda. Each wrapper is exposed
 * through a getter. Each integer key matches the key that its lambda passes to traceEventStart.
 */
package app.ui.charla;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class CharlaSeguridadSingletons {
    public static final CharlaSeguridadSingletons INSTANCE = new CharlaSeguridadSingletons();

    /**
     * These fields are public static and not final, so reassigning one changes what its getter
     * returns.
     */
    public static Function3 aceptarButton = ComposableLambdaKt.composableLambdaInstance(
            -1077836533,
            false,
            AceptarButtonLambda.INSTANCE
    );

    public static Function3 guardarButton = ComposableLambdaKt.composableLambdaInstance(
            880737332,
            false,
            GuardarButtonLambda.INSTANCE
    );

    public static Function3 terminarButton = ComposableLambdaKt.composableLambdaInstance(
            -561912105,
            false,
            TerminarButtonLambda.INSTANCE
    );

    /**
     * Function4 matches the form lambda's four arguments: panel state, record, composer and change
     * mask.
     */
    public static Function4 formContent = ComposableLambdaKt.composableLambdaInstance(
            950001606,
            false,
            FormContentLambda.INSTANCE
    );

    public final Function3 getAceptarButton() {
        return aceptarButton;
    }

    public final Function3 getGuardarButton() {
        return guardarButton;
    }

    public final Function3 getTerminarButton() {
        return terminarButton;
    }

    public final Function4 getFormContent() {
        return formContent;
    }
}
