/*
 * Exposes a single composable lambda, built at class load around MicInputLambda under the key its
 * trace event also uses.
 */
package ui.form;

import F9.Function2;
import g0.ComposableLambdaKt;

public final class MicInputComposables {
    public static final MicInputComposables INSTANCE = new MicInputComposables();

    public static Function2 micLambda = ComposableLambdaKt.composableLambdaInstance(399564380, false, MicInputLambda.INSTANCE);

    public final Function2 getMicLambda() {
        return micLambda;
    }
}
