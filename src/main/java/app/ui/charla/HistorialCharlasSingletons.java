/*
 * Creates one composable-lambda wrapper around VerButtonLambda when the class loads and returns it
 * through getVerButton. The key matches the lambda's trace key.
 */
package app.ui.charla;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function3;

public final class HistorialCharlasSingletons {
    public static final HistorialCharlasSingletons INSTANCE = new HistorialCharlasSingletons();

    public static Function3 verButton = ComposableLambdaKt.composableLambdaInstance(
            -598374939,
            false,
            VerButtonLambda.INSTANCE
    );

    public final Function3 getVerButton() {
        return verButton;
    }
}
